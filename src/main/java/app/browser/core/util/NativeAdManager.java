/*
 * Keeps one shared manager that requests native express ads from the ad SDK by code id, tracking
 * refresh state per code. getAd returns null at once when the ad flag is off. Otherwise it lazily
 * creates the TTAdNative and starts an asynchronous load whose results go to
 * ExpressAdLoadListener. bind wraps single views into lists and forwards them to the list overload
 * with an AdInteractionListener.
 */
package app.browser.core.util;

import app.webshell.browser.ConfigFlags;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdManager {

    private static NativeAdManager instance;

    private TTAdNative mTTAdNative;
    TTNativeExpressAd TTNativeExpressAd;
    Context context;
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    /**
     * Refresh state keyed by code id; getAd sets it true before each load.
     */
    HashMap<String, Boolean> refreshMap = new HashMap<>();


    private NativeAdManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                instance = new NativeAdManager();
            }
        }
        return instance;
    }

    private void setRefreshing(String codeId, boolean b) {
        refreshMap.put(codeId, b);
    }


    public TTNativeExpressAd getAd(Context context, String codeId) {

        if (!ConfigFlags.replaceflag_IS_SHOW_AD) {
            return null;
        }

        if (mTTAdNative == null) {
            // The loader is built once, from the first context passed in, and reused for later
            // code ids.
            mTTAdNative = AdManager.get().createAdNative(context);
        }
        setRefreshing(codeId, true);

        // Asks for up to three ads, using 400 by 320 as both the express view size and the image
        // size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 320)
                .setImageAcceptedSize(400, 320).setAdCount(3)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this, context));
        // The load is asynchronous, so this returns the field's current value, not an ad from this
        // request.
        return TTNativeExpressAd;
    }

    public void bind(String tag, final Activity activity, TTNativeExpressAd TTNativeExpressAd, ViewGroup pView, View tView, View v) {
        List<View> viewList = new ArrayList<View>();
        // tView is the first list's single entry. The second list gets v when it is given,
        // otherwise tView again.
        viewList.add(tView);
        List<View> reView = new ArrayList<View>();
        if (v != null) {
            reView.add(v);
        } else {
            reView.add(tView);
        }
        bind(tag, activity, TTNativeExpressAd, pView, viewList, reView, new AdInteractionListener(this));
    }


    public void bind(String tag, final Activity activity, TTNativeExpressAd TTNativeExpressAd, ViewGroup pView, List<View> tView, List<View> v, TTNativeAd.AdInteractionListener interactionListener) {
    }
}
