/*
 * Wraps the ad SDK. A one-time init sets a static flag that get() checks. The show methods build
 * an ad slot from ConfigFlags and load either a reward video or an interaction ad through the
 * SDK's native loader, with a listener from this package. Every public show method returns at once
 * when ConfigFlags.replaceflag_IS_SHOW_AD is false. init must run before any show call, because
 * get() throws otherwise. All state is static, so the click count and the init flag are shared
 * across the whole process.
 */
package app.browser.core.util;

import app.webshell.browser.R;
import app.webshell.browser.ConfigFlags;
import app.webshell.browser.MainApplication;
import app.webshell.browser.Base64Util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Hashtable;

public class AdManager {
    static TTNativeExpressAd mTTAd;
    private static boolean sInit;
    /**
     * Throws a RuntimeException while sInit is false, so a show call made before init(Context)
     * fails here.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException(Base64Util.decodeString(""));
        }
        return TTAdSdk.getAdManager();
    }
    public static void init(Context context) {
        doInit(context);
    }
    private static Hashtable<String,String> hsAdLoadStatus=new Hashtable<String, String>();

    private static void doInit(Context context) {
        // The flag turns repeated init calls into no-ops, so this path initialises the SDK only
        // once per process.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context),null);
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(ConfigFlags.replaceflag_CSJ_APP_KEY)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }
    /**
     * 全屏广告
     */
    public static void showFullAd(Activity activity) {
        if(ConfigFlags.replaceflag_IS_SHOW_AD==false){ return ; }
        // Uses the reward code id, and RewardVideoListener receives the result of the load.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ConfigFlags.replaceflag_rewardsAd)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        AdManager.get().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoListener(activity));
    }

    /**
     * 启动重复的广告请求.避免广告单一
     */
    static void showRepeatAd() {
        // Throws NumberFormatException if the configured span is not an integer, and sends nothing
        // when the span is zero or less.
        if (Integer.parseInt(ConfigFlags.replaceflag_POPVEDIOAD_SPAN)>0) {
	      EventDispatcher.sendEvent(new EventMessage<>(MainApplication.errorId));
        }
    }
    private static boolean isLoaded=false;
    private static int clickCount=0;
    public static void addRandomAd(Activity activity) {
        if(ConfigFlags.replaceflag_IS_SHOW_AD==false){ return ; }
        // The first call only arms the counter, so clicks are counted from the second call on.
        if(isLoaded==false){ isLoaded=true;return;}
        clickCount+=1;
        // Multiples of 7 are tested before multiples of 4, so count 28 shows the popup. Counts 4,
        // 8 and 12 show the full ad, counts 7, 14 and 21 show the popup, and every other count
        // shows nothing.
        if(clickCount%7==0){
            addPopupAd(activity);
        }else{
            if(clickCount%4==0){
                showFullAd(activity);
            }else{
              //广告不显示
            }
        }
    }
    public static void addRandomAd(boolean isAdd,Activity activity) {
        if(ConfigFlags.replaceflag_IS_SHOW_AD==false){ return ; }
        // Math.random() is in [0,1), so the sum runs from 1 to 10000 and the remainder is 0 or 1.
        // A remainder of 0 shows the popup and 1 shows the full ad.
        int adLevel= (int)(Math.random()*10000+1)%2;
        if(adLevel==0){
            addPopupAd(activity);
        }else{
            if(adLevel==1){
                showFullAd(activity);
            }else{
            }
        }
    }

    public static void addPopupAd(Activity activity){
        if(ConfigFlags.replaceflag_IS_SHOW_AD==false){ return ; }
        // The template size follows AppUtils.screenWidth, which initApp fills. With a 1080 px
        // width the request is 720 by 1080, and before initScreen runs both values are 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ConfigFlags.replaceflag_popAd)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(AppUtils.screenWidth*2/3,AppUtils.screenWidth)
                .setImageAcceptedSize(2,3)
                .build();
        AdManager.get().createAdNative(activity).loadInteractionExpressAd(adSlot, new PopupAdListener(activity));
    }

    static void bindAdListener(TTNativeExpressAd ad) {
        int interactionType=ad.getInteractionType();
        // Binds the interaction listener for the given ad to the NativeAdManager singleton.
        ad.setExpressInteractionListener(new AdInteractionListener(NativeAdManager.getInstance()));
    }
}
