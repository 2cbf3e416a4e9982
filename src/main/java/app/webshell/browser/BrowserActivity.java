/*
 * Runs a configurable single-screen web shell. onCreate reads ConfigFlags to set orientation, full
 * screen, capture blocking, welcome and legal pages, ads and startup dialogs. It also builds the
 * home URL with a device id and subscribes to EventDispatcher messages. init picks one of two
 * SwipeBackWebView instances, wires a BrowserController and BrowserWebViewClient, configures
 * WebSettings and loads either the launching intent's URL or the home page through jump. File
 * uploads wait in three ValueCallback fields that onActivityResult answers, with releaseUplaod
 * answering any still pending. Address-bar input goes through formatUrl into loadUrl, and
 * isDownloadUrl probes a link over HTTP before handing it to DownloadCheckRunnable.
 */
package app.webshell.browser;

import altador.fajajaedeai.bbefhhbhejj.webview.BrowserController;
import altador.fajajaedeai.bbefhhbhejj.webview.BrowserWebViewClient;
import altador.fajajaedeai.bbefhhbhejj.webview.SwipeBackWebView;
import app.client.core.scanner.activity.CameraUtil;
import app.client.core.scanner.activity.CaptureActivity;
import app.browser.core.util.BannerAdLoader;
import app.browser.core.util.ConfigLoader;
import app.browser.core.util.PermissionUtils;
import app.browser.core.util.PreferenceUtils;
import app.browser.core.util.SplashController;
import app.browser.core.util.EventDispatcher;
import app.browser.core.util.ImageShareHelper;
import app.browser.core.util.AppHelper;
import app.browser.core.util.EventMessage;
import app.browser.core.util.NativeAdManager;
import app.browser.core.util.DeviceRegistration;
import app.browser.core.util.AppConfig;
import app.browser.core.util.ToastUtils;
import app.browser.core.util.AppUtils;
import app.browser.core.util.ConfirmDialog;
import app.browser.core.util.NoOpTouchListener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that owns both the welcome/legal overlay and the browser UI; most behaviour is switched
 * by static ConfigFlags values rather than by state saved in this class.
 */
public class BrowserActivity extends Activity {
    /**
     * Time of the last "press again to exit" toast in exit(); a second press within 2000 ms of it
     * ends the process. It starts at 0, so the first press always shows the toast.
     */
    private static long lastBackPressTime = 0;

    static String[] presetValues = {Base64Util.decodeString(""),
            Base64Util.decodeString("")};

    /**
     * Created in init and handed to BrowserWebViewClient, so the page client and this activity
     * share one controller.
     */
    public BrowserController webViewHelper;
    /**
     * Loaded from preferences by checkFullScreen and reported by isFullScreenMode; nothing else
     * writes it.
     */
    private boolean fullScreenEnabled;

    /**
     * Looked up in onCreate only to toggle visibility against the pull-to-refresh frame; page
     * loading goes through webView.
     */
    private SwipeBackWebView defaultWebView;
    /**
     * The WebView actually used for browsing, chosen in init; it is null until init runs, which is
     * why loadUrl, onBackPressed, onNewIntent and onDestroy check it.
     */
    SwipeBackWebView webView;

    public static final int MODE_NONE = 0;
    /**
     * Request code shared by openFileChooseProcess and openFilesChooseProcess and matched in the
     * second half of onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST = 10000;
    public static final int FLAG_ONE = 1;
    private static final int SDK_LEVEL = 14;

    /**
     * Single-Uri upload callback; answered by the camera result (code 11), by the chooser result,
     * or with null by releaseUplaod.
     */
    public ValueCallback<Uri> uploadCallback;


    private ImageButton backButton, forwardButton; //后退，前进
    private ImageButton moreButton; //主页，收藏夹,退出 弹出框
    private ImageButton exitButton;
    private ImageButton homeButton; //home按钮
    private ImageView qrCodeIcon;

    EditText searchText;

    private Button cancelButton;
    /**
     * Alpha values for the back and forward buttons: 120 of 255 is roughly 47% opacity for an
     * unavailable direction, 255 fully opaque.
     */
    private final int DISABLED_ALPHA = 120;
    private final int ENABLED_ALPHA = 255;

    private static final int STATE_ENABLED = 1;
    private final int INITIAL_VALUE = 0;

    private ProgressBar progressBar;
    private static final int MAX_PROGRESS = 100;

    /**
     * Multi-Uri upload callback; it takes priority over uploadCallback in both the camera and
     * chooser branches of onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Answered only for request code 0 and by releaseUplaod, which passes Uri.parse("") instead of
     * null.
     */
    private ValueCallback<Uri> fileChooserCallback;

    boolean pageLoaded = false;

    int loadCount = 0;

    Uri imageUri;

    // 启动页
    ViewGroup welcomeLayout;
    public Activity activity;
    // 欢迎页分布
    RelativeLayout addLayout; // 欢迎页面布局广告位置
    ImageView welcomeImage; // 欢迎页面
    FrameLayout lawLayout; // 法律的界面
    WebView lawWebView; // 法律的界面
    TextView disagreeText; // 法律的界面不同意
    TextView agreeText; // 法律的界面同意
    TextView countDownText;
    /**
     * Holds at most one storage-permission dialog; checkPermission dismisses the previous one
     * before showing a new one, so repeated calls do not stack dialogs.
     */
    private AlertDialog dialog;
    private String id = Base64Util.decodeString("");

    // 官方欢迎页广广告
    SplashController adLoader;
    /**
     * Written by checkPermission and by onRequestPermissionsResult for request code 1; it is the
     * value checkPermission returns.
     */
    private boolean storagePermissionGranted = false;
    FrameLayout websiteFrame;

    Handler mainHandler = AppConfig.getHandler();

    public static boolean isNetportUrl(String url) {
        if (url != null && !url.equals("")) {
            return url.toLowerCase().startsWith(Base64Util.decodeString(""))
                    || url.toLowerCase().startsWith(Base64Util.decodeString(""))
                    || url.split("\\.").length > 2;
        }
        return false;
    }

    /**
     * Answers synchronously. It returns true only when access is already held; when a dialog is
     * shown it returns false and the grant arrives later through the dialog listeners or
     * onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        storagePermissionGranted = false;
        // On Android R and later the check is for all-files access through
        // Environment.isExternalStorageManager rather than a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断是否有访问所有文件权限
            if (!Environment.isExternalStorageManager()) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new AlertDialog.Builder(this).setTitle(R.string.eabaajfbebh)
                        .setMessage(R.string.dajcdefaeak)
                        .setNegativeButton(R.string.ebaaebhbeea, new StorageDialogNegativeListener(this))
                        .setPositiveButton(R.string.aageaaaieac, new StorageDialogPositiveListener(this)).create();
                dialog.show();
            } else {
                //有访问所有文件权限
                storagePermissionGranted = true;
            }
        } else {
            // The comparison is strictly greater than M, so API 23 itself falls through to the
            // else branch and counts as granted without any check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // 检查该权限是否已经获取
                // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
                if (ActivityCompat.checkSelfPermission(this, Base64Util.decodeString("")) != PackageManager.PERMISSION_GRANTED) {

                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = new AlertDialog.Builder(this).setTitle(R.string.eabaajfbebh)
                            .setMessage(R.string.dajcdefaeak)
                            .setPositiveButton(R.string.aageaaaieac, new PermissionDialogPositiveListener(this)).create();
                    dialog.show();
                } else {
                    storagePermissionGranted = true;
                }
            } else {
                storagePermissionGranted = true;
            }
        }

        return storagePermissionGranted;
    }

    /**
     * Lists the activities that handle a configured action and category, then lowercases each app
     * label. It launches the first app whose label contains one of three configured substrings
     * explicitly with the URL. If none matches, it falls back to a system chooser, but only when
     * some activity can resolve the plain view intent; otherwise nothing happens.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Base64Util.decodeString(""), null);
        intent.addCategory(Base64Util.decodeString(""));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        String action = Base64Util.decodeString("");
        if (activities != null && activities.size() > 0) {
            for (ResolveInfo info : activities) {
                String packageLabel = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (packageLabel.contains(Base64Util.decodeString("")) ||
                        packageLabel.contains(Base64Util.decodeString("")) ||
                        packageLabel.contains(Base64Util.decodeString(""))) {

                    Intent intentExplicit = new Intent();
                    intentExplicit.setAction(action);
                    intentExplicit.setData(Uri.parse(url));
                    intentExplicit.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    // Returns right after the first matching app starts, so later matches are
                    // never considered.
                    context.startActivity(intentExplicit);
                    return;
                }
            }
        }
        Intent intentBrowserForChose = new Intent();
        intentBrowserForChose.setAction(action);
        intentBrowserForChose.setData(Uri.parse(url));
        if (intentBrowserForChose.resolveActivity(context.getPackageManager()) != null) {
            intentBrowserForChose.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intentBrowserForChose, context.getString(R.string.deacaadeeib)));
        }
    }

    /**
     * Receives the delayed message 1 posted from onCreate; onDestroy clears its queue so no
     * pending message outlives the activity.
     */
    Handler messageHandler = new BrowserMessageHandler(this);

    /**
     * Runs only once agreement is known, from onCreate when the stored flag matches or the welcome
     * page is off. It starts Umeng only when ConfigFlags carries an app key, and shows the
     * permission prompt when configured.
     */
    final void givePermissionEx() {
        if (!ConfigFlags.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.init(this, 1, null);//设备信息采集
        }
        if (ConfigFlags.replaceflag_IS_SHOW_PERMISSION_ONLOAD) ImageShareHelper.givePermissionSimple(this, false);
    }


    // 页面布局初始化启动创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;

        // Orientation is fixed from configuration before any layout is inflated; onKeyDown
        // restores the same value after full-screen video.
        setRequestedOrientation(ConfigFlags.replaceflag_IS_VERTICAL?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 屏幕方向默认为竖屏

        // An intent that brought an existing task to the front finishes this new instance at once
        // and returns before setContentView, so none of the later setup runs.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Agreement to the terms is read from stored config and compared with an expected value;
        // turning off the welcome page forces it to true, so SDK setup and the permission prompt
        // run immediately.
        boolean bIsAgreedXieyi = ConfigLoader.GetConfig(BrowserActivity.this,
                Base64Util.decodeString(""),
                Base64Util.decodeString("")).equals(Base64Util.decodeString(""));

        if(!ConfigFlags.replaceflag_IS_SHOW_WELCOME){
            bIsAgreedXieyi = true;
        }
        if(bIsAgreedXieyi){
            givePermissionEx();
        }

        //全屏相关设置
        if (ConfigFlags.replaceflag_IS_FULL_SCREEN){
            // requestWindowFeature must be called before setContentView, which is why the
            // full-screen block comes before the layout is inflated.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Color.parseColor throws IllegalArgumentException if the configured status-bar color is
        // not a valid color string.
        AppConfig.setStatusBarColor(BrowserActivity.this, Color.parseColor(ConfigFlags.replaceflag_STATUSBARCOLOR));

        setContentView(R.layout.fgaaicbcebs); // 页面布局xml

        homeUrl = ConfigFlags.replaceflag_mHomeUrl;

        homeUrl += (homeUrl.contains("?") ? "&" : "?") + Base64Util.decodeString("") + DeviceRegistration.getUniqueId(this);

        // Paired with EventDispatcher.unregister in onDestroy; events then arrive in message() on
        // the main thread.
        EventDispatcher.register(this); //订阅web页面推送过来的消息


        // 获取从外部浏览器通过intent进入时携带过来的url
        Intent caller = this.getIntent();
        if (caller != null) {
            try {
                // Intents without data throw NullPointerException on getData().toString(), which
                // the generic catch swallows; intentUrl then stays null and jump loads homeUrl
                // instead.
                intentUrl = new URL(caller.getData().toString());
            } catch (MalformedURLException woops) {
                woops.printStackTrace();
            } catch (Exception ex){ }
        }

        // 判断当前SDK版本，启用硬件加速
        try {
            // Hardware acceleration is requested only on Honeycomb and later, and any failure is
            // ignored so startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception ignored) {}


        adInfoText = (TextView) this.findViewById(R.id.txtAdInfo);
        welcomeLayout = (ViewGroup) this.findViewById(R.id.divWelcome);
        websiteLayout = (LinearLayout) this.findViewById(R.id.divWebsite);
        defaultWebView  = (SwipeBackWebView) this.findViewById(R.id.webview1);

        // 防录屏，不允许截屏
        if (!ConfigFlags.replaceflag_IS_ALLOW_CAPTURE) {
            // FLAG_SECURE makes the system block screenshots and keep the window out of screen
            // recordings.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // 初始化按钮监听
        initBtnListenser();

        // 下拉刷新
        PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) this.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Exactly one of webview1 and the pull-to-refresh frame is visible; init uses the same
        // flag to choose between webview1 and webview2 as the active WebView.
        defaultWebView.setVisibility(ConfigFlags.replaceflag_IS_WEB_DOWNPULL?View.GONE:View.VISIBLE);
        ptrFrame.setVisibility(ConfigFlags.replaceflag_IS_WEB_DOWNPULL?View.VISIBLE:View.GONE);


        /*下拉刷新功能代码Start*/

        // 设置显示最后更新时刷新时间提醒文本
        ptrFrame.setLastUpdateTimeRelateObject(this);

        // 设置下拉刷新监听器
        ptrFrame.setPtrHandler(new RefreshHandler(this, ptrFrame));

        // 延迟10毫秒发送消息1
        messageHandler.sendEmptyMessageDelayed(1, 10);

        /*下拉刷新功能代码End*/

        // 获取信息流广告
        if (ConfigFlags.replaceflag_IS_SHOW_AD) NativeAdManager.getInstance().getAd(BrowserActivity.this, ConfigFlags.replaceflag_infoFlowAd);

        // 弹出窗口提示框
        if (ConfigFlags.replaceflag_IS_SHOW_TIPSDIALOG) ConfirmDialog.show(BrowserActivity.this, ConfigFlags.replaceflag_TIPS_DIALOG_INFO, ConfigFlags.replaceflag_TIPS_DIALOG_URL, ConfigFlags.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);

        // 启动时检查版本更新
        if (ConfigFlags.replaceflag_IS_SHOW_CHECKVERSION) AppHelper.show(BrowserActivity.this, ConfigFlags.replaceflag_CHECKVERSION_URL, ConfigFlags.replaceflag_CHECKVERSION_EVERYTIME);

        // 弹出窗口机器码注册提示框
        if (ConfigFlags.replaceflag_IS_SHOW_REGMACHINE) DeviceRegistration.show(BrowserActivity.this, ConfigFlags.replaceflag_REGMACHINE_TIPS, ConfigFlags.replaceflag_REGMACHINE_SECRET);

        // The span is parsed as whole minutes; zero or a negative value skips the popup timer, and
        // a non-numeric value throws NumberFormatException here.
        if (Integer.parseInt(ConfigFlags.replaceflag_POPVEDIOAD_SPAN) > 0){
            PopVideoAd();
        }

        // 欢迎页判断显示
        welcomeLayout.setVisibility(ConfigFlags.replaceflag_IS_SHOW_WELCOME?View.VISIBLE : View.GONE);

        EditText inputText = new EditText(this);
        inputText.setOnTouchListener(new NoOpTouchListener(this));

        // 获取浏览器主界面的布局和信息
        downloadInfoLabel = (TextView) this.findViewById(R.id.mSingleDownloadInfoLabel);
        downloadButton  = (Button) this.findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton  = (Button) this.findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton  = (Button) this.findViewById(R.id.mSingleDownloadCancelBtn);
        downloadView = this.findViewById(R.id.divDownload);

        if (!ConfigFlags.replaceflag_IS_ALLOW_CAPTURE) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // 是否显示欢迎页面
        if(!ConfigFlags.replaceflag_IS_SHOW_WELCOME){
            // Without a welcome page the rest of onCreate is skipped; init then calls jump
            // directly so the site loads without the overlay.
            return;
        }

        // 获取欢迎页面布局广告位置
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);

        // 获取欢迎页面布局控件
        welcomeImage = (ImageView) this.findViewById(R.id.iv_welcome);

        // 获取欢迎页面布局隐私条约
        lawWebView = (WebView) this.findViewById(R.id.bbffbgdeebn);
        lawLayout = (FrameLayout) this.findViewById(R.id.iv_Law);

        disagreeText = (TextView) this.findViewById(R.id.tv_disagree);
        agreeText = (TextView) this.findViewById(R.id.tv_agree);

        websiteFrame = (FrameLayout) this.findViewById(R.id.frmWebsite);

        countDownText = (TextView) this.findViewById(R.id.counterDown);

        // 是否显示法律文件
        if (!bIsAgreedXieyi && ConfigFlags.replaceflag_IS_SHOW_REGLAWS) {
            if (countDownText != null) countDownText.setVisibility(View.GONE);
            if (lawLayout != null) lawLayout.setVisibility(View.VISIBLE);
        } else {
            if (lawLayout != null) lawLayout.setVisibility(View.GONE);
            initWelcome();
        }

        // 欢迎页面各按钮点击事件
        this.findViewById(R.id.tv_disagree).setOnClickListener(new ToastClickListener(this));

        this.findViewById(R.id.tv_agree).setOnClickListener(new JumpConfigClickListener(this));

        this.findViewById(R.id.iv_welcome).setOnClickListener(new LawsAgreeListener(this, bIsAgreedXieyi));

        this.findViewById(R.id.counterDown).setOnClickListener(new LawsAgreeFinalListener(this, bIsAgreedXieyi));

        this.findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkClickListener(this));

        this.findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkClickListener(this));

        this.findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));

        this.countDownText.setVisibility(View.GONE);

        // The countdown starts only when the terms are not required or already accepted. It runs
        // 3000 ms in 1000 ms ticks, and the counter text is visible only if IS_SHOW_COUNTER is
        // set.
        if ((ConfigFlags.replaceflag_IS_SHOW_REGLAWS && bIsAgreedXieyi) || !ConfigFlags.replaceflag_IS_SHOW_REGLAWS) {
            this.countDownText.setVisibility(ConfigFlags.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
            new WelcomeCountDownTimer(this,3 * 1000 ,1000).start();
        }
    }

    /**
     * Only hides the overlay; it neither loads a page nor touches the WebView.
     */
    public void hideWelcome(){
        welcomeLayout.setVisibility(View.GONE);
    }

    View downloadView;

    Button downloadButton;
    Button pauseButton;
    TextView downloadInfoLabel;

    // 单个文件下载界面布局
    public void down(String url){
        downloadView.setVisibility(View.VISIBLE);

        downloadButton.setOnClickListener(new DownloadClickListener(this, url));
        downloadButton.performClick();

        cancelButton.setOnClickListener(new PauseAndHideListener(this));
        pauseButton.setOnClickListener(new PauseAllClickListener(this));
    }

    // 欢迎页加载
    private void initWelcome() {
        String name = Base64Util.decodeString("");

        // 如果欢迎页面无效，则直接加载隐私条约
        if(ConfigFlags.replaceflag_IS_SHOW_REGLAWS && !ConfigLoader.GetConfig(BrowserActivity.this,
                Base64Util.decodeString(""),
                Base64Util.decodeString("")).equals(name)){
            startActivity(new Intent(this, BrowserActivity.class));
            finish();
            return;
        }

        if (ConfigFlags.replaceflag_IS_SHOW_AD){
            // The banner loads into the welcome page's ad area only when ads are enabled; adLoader
            // is otherwise left null.
            adLoader = new BannerAdLoader(this);
            adLoader.load(addLayout);
        }
    }

    // 跳转主页面
    final void jump(){
        websiteLayout.setVisibility(View.VISIBLE);
        if (intentUrl == null) {
            // 加载主页
            webView.loadUrl(homeUrl);
        } else {
            webView.loadUrl(intentUrl.toString());
        }
        welcomeLayout.setVisibility(View.GONE);
    }

    /***************************弹视频广告页代码开始********************************/

    String homeUrl  = "";
    private URL intentUrl;
    ViewGroup websiteLayout;
    TextView adInfoText;

    /**
     * Timer length is the configured span in minutes converted to milliseconds, ticking every
     * second. Example: a span of "5" gives 5*1000*60 = 300000 ms.
     */
    private void PopVideoAd() {
        if (ConfigFlags.replaceflag_IS_SHOWADTIME) adInfoText.setVisibility(View.VISIBLE);
        new PopVideoAdTimer(this, Integer.parseInt(ConfigFlags.replaceflag_POPVEDIOAD_SPAN)*1000*60,1000).start();
    }

    /***************************弹视频广告页代码结束********************************/

    public String formatLongToTimeStr(Long seconds) {
        int hour = 0;
        int minute = 0;
        int second = seconds.intValue();

        if (second > 60) {
            minute = second / 60; // 取整
            second = second % 60; // 取余
        }

        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        return ((hour > 0) ? hour + Base64Util.decodeString("") : "") + ((minute > 0) ? minute + Base64Util.decodeString("") : "") + second + Base64Util.decodeString("");
    }

    /**
     * Asks for the needed permission first, then shows the source dialog; the dialog does not wait
     * for the permission result.
     */
    public void openImageChooserActivity() {
        ImageShareHelper.givePermission(this);
        selectImage();
    }

    /**
     * Creates a timestamp-named file in the app's private files directory. It passes its
     * FileProvider URI (authority is the package name plus a suffix) to the capture intent and
     * stores it in cameraPhotoUri for the request-code 11 branch of onActivityResult.
     */
    final void openCarcme(){
        Intent takePictureIntent = new Intent (Base64Util.decodeString("")) ;
        File photoFile = new File(getFilesDir(), System.currentTimeMillis() + Base64Util.decodeString(""));
        // mkdirs makes sure the files directory exists; an existing file of the same name is
        // deleted so the camera writes a fresh one.
        if (! photoFile.exists()) {
            photoFile.getParentFile().mkdirs() ;
        } else if (photoFile.exists()){
            photoFile.delete();
        }
        try {
            takePictureIntent.putExtra(Base64Util.decodeString(""), cameraPhotoUri = FileProvider.getUriForFile(this,
                    getPackageName() + Base64Util.decodeString(""), photoFile));
            startActivityForResult(takePictureIntent,11);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, e.getMessage());
            releaseUplaod();
        }
    }

    // 刷新相册
    private void afterOpenCamera() {
        File file = new File(getFilesDir(), System.currentTimeMillis() + Base64Util.decodeString(""));
        // 最后通知图库更新
        addImageGallery(file);
    }

    Uri cameraPhotoUri;

    /**
     * Inserts a row into the shared MediaStore images table with the file's absolute path and one
     * more configured column value.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(Base64Util.decodeString(""), file.getAbsolutePath());
        values.put(Base64Util.decodeString(""), Base64Util.decodeString(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Opens a chooser for a single content selection; the result comes back under
     * FILE_CHOOSER_REQUEST.
     */
    final void openFileChooseProcess() { //弹出文件选择文件
        Intent i =new Intent(Base64Util.decodeString(""));
        i.addCategory(Base64Util.decodeString(""));
        i.setType(Base64Util.decodeString(""));
        startActivityForResult(
                Intent.createChooser(i,Base64Util.decodeString("")),FILE_CHOOSER_REQUEST);
    }

    final void openFilesChooseProcess() { //弹出批量历史选择图片
        Intent intent = new Intent(Base64Util.decodeString(""));
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, Base64Util.decodeString("")),FILE_CHOOSER_REQUEST);
    }

    /**
     * Offers three upload sources, handled by ImageSourceClickListener; cancelling the dialog
     * releases all pending callbacks so the page's file request finishes empty.
     */
    protected void selectImage() { //选择操作方式
        final String[] items = { getString(R.string.cfagjafaegs), getString(R.string.eiaccicbejm), getString(R.string.fabiebcbefq) };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new ImageSourceClickListener(this));
        builder.setOnCancelListener(new ReleaseUploadCancelListener(this));
        builder.show();
    }


    /**
     * Answers each pending upload callback with an empty result and clears it. The page's file
     * request thus completes, and no callback can be answered twice.
     */
    final void releaseUplaod(){ // 释放上传回调
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(Uri.parse(""));
            fileChooserCallback = null;
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback= null;
        }

        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback= null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, Base64Util.decodeString("")+requestCode+Base64Util.decodeString("")+resultCode+Base64Util.decodeString("")+intent);

        // 回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (fileChooserCallback != null) {
                        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        fileChooserCallback.onReceiveValue(result);
                        fileChooserCallback = null;
                    }
                    break;
                case 11:
                    if (filePathCallback != null) {
                        // The camera result is the URI prepared in openCarcme, not data from the
                        // returned intent; filePathCallback wins when both callbacks are set.
                        filePathCallback.onReceiveValue(new Uri[]{cameraPhotoUri});
                        filePathCallback= null;
                    }else if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(cameraPhotoUri);
                        uploadCallback= null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED){
            releaseUplaod();
        }

        if(requestCode == FILE_CHOOSER_REQUEST){
            // Nothing is pending, for example after releaseUplaod ran in the cancel branch above,
            // so there is nothing to answer.
            if (uploadCallback == null && filePathCallback == null) return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (filePathCallback != null) { // 文件（图片或相册）
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadCallback != null) { // 其它（拍照或录音）
                // A result code other than OK or CANCELED reaches here with result null, which
                // still completes the upload request.
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null)
            return;

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Reads the stored full-screen choice, defaulting to false, keeps it for isFullScreenMode and
     * passes it to fullScreen.
     */
    public void checkFullScreen() {
        fullScreenEnabled = PreferenceUtils.getBoolean(this, "", false);
        // show full screen & cancel full screen mode
        fullScreen(fullScreenEnabled);
    }

    public void fullScreen(boolean enable) {

    }

    /**
     * Hides or shows the search bar and navigation bar, but only those enabled in configuration.
     * The progress bar and status bar are always switched.
     */
    public void showFullScreen(boolean enable) {
        int status = enable ? View.GONE : View.VISIBLE;

        if (ConfigFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR) findViewById(R.id.topSearchBar).setVisibility(status);
        if (ConfigFlags.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR) findViewById(R.id.bottomNavigateBar).setVisibility(status);
        findViewById(R.id.progressBar1).setVisibility(enable ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!enable);
    }

    /**
     *  描述：修改启动状态栏.
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask sets the flag when the value is the flag
        // itself and clears it when the value is 0.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return fullScreenEnabled;
    }

    /**
     * Lazily adds one full-size container to the window's decor view; later calls reuse it instead
     * of adding another.
     */
    private void initVedioView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup)getWindow().getDecorView()).addView(videoContainer, params);
        }
    }

    private LinearLayout videoContainer;

    /**
     * Dims a navigation button when the WebView has no history in that direction and restores full
     * opacity otherwise.
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()){ //判断是否可以返回
            backButton.setAlpha(ENABLED_ALPHA);} else{
            backButton.setAlpha(DISABLED_ALPHA);}
        if (view.canGoForward()) //判断是否可以前进
            forwardButton.setAlpha(ENABLED_ALPHA);
        else
            forwardButton.setAlpha(DISABLED_ALPHA);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at its first page does it fall through to the
        // exit flow.
        if (webView != null && webView.canGoBack()) {
            webView.goBack(); //返回了
        }
        else {
            exit();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait clears full screen and forces the status bar; landscape does the reverse, so
        // videos rotated to landscape fill the screen.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    //退出程序
    public void exit(){
        // Without the exit dialog, back works as a double press. Press at t=0 shows the toast, and
        // a second press at t=1500 ms (gap of 2000 or less) finishes and kills the process with
        // System.exit(0). A second press at t=2500 ms only shows the toast again.
        if (!ConfigFlags.replaceflag_IS_SHOW_EXITDIALOG) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000){
                Toast.makeText(getApplicationContext(), getString(R.string.gdcaabdaeee), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            if (ConfigFlags.replaceflag_IS_SHOW_AD) {
                // 获取信息流广告
                TTNativeExpressAd ttNativeExpressAd = NativeAdManager.getInstance().getAd(BrowserActivity.this, ConfigFlags.replaceflag_infoFlowAd);

                if (ttNativeExpressAd != null) {
                    ActionDialog actionDialog = new ActionDialog(BrowserActivity.this);

                    actionDialog.setPositiveButton(getString(R.string.ccabdfehecl), new ActionDialogPositiveListener(this));
                    actionDialog.setAd(ttNativeExpressAd);
                    actionDialog.show();
                } else {
                    new MessageDialog(BrowserActivity.this)
                            .setTitleEx(activity.getString(R.string.eabaajfbebh))
                            .setMessageEx(getString(R.string.jfdeeibbedf))
                            .setNegativeButton(activity.getString(R.string.aageaaaieac), new AdExitNegativeListener(this))
                            .setPositiveButton(getString(R.string.dabejjdheca), new AdExitPositiveListener(this)).show();
                }
            } else {
                new MessageDialog(BrowserActivity.this)
                        .setTitleEx(activity.getString(R.string.eabaajfbebh))
                        .setMessageEx(getString(R.string.jfdeeibbedf))
                        .setNegativeButton(activity.getString(R.string.aageaaaieac), new ExitNegativeListener(this))
                        .setPositiveButton(getString(R.string.dabejjdheca), new ExitPositiveListener(this)).show();
            }
        }
    }

    /**
     * Puts the page title into the address field. When the title contains any of four configured
     * substrings, it replaces the page with a configured URL. A null title throws on contains.
     */
    public void onReceivedTitle(String title) {
        searchText.setText(title);

        if (title.contains(Base64Util.decodeString("")) ||
                title.contains(Base64Util.decodeString("")) ||
                title.contains(Base64Util.decodeString("")) ||
                title.contains(Base64Util.decodeString(""))) {
            webView.loadUrl(Base64Util.decodeString(""));
        }
    }

    private void checkVertical() {
        // Timer of 1500 ms in 500 ms ticks, started when a success event arrives in message().
        new VerticalCheckTimer(this, 1500,500).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 updates the flag. An empty grantResults array, which can happen when
        // the request is interrupted, counts as denied.
        switch (requestCode){
            case 1:
                // grantResults[0]分别表示是否同意权限
                if (grantResults.length > 0 && grantResults[0] == (PackageManager.PERMISSION_GRANTED)){
                    storagePermissionGranted = true;
                } else {
                    storagePermissionGranted = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setMax(MAX_PROGRESS);
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.bhcfjbgfedr);
            progressBar.setProgressDrawable(drawable);
        } catch (Exception e){}
    }

    private static final String TAG = "==";

    public void clearClipboard(){
        // Re-sets the current clip and then clears the text; any exception from the clipboard
        // service is swallowed.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Base64Util.decodeString(""));
        if (clipboard != null) {
            try{
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                clipboard.setText(null);
            } catch (Exception e){}
        }
    }

    /**
     * Must run after setContentView, since it looks up views. The WebView id follows the same flag
     * onCreate used for visibility. initProgressBar runs before BrowserController is built because
     * the controller receives progressBar.
     */
    final void init() {
        int layoutId = ConfigFlags.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1;

        webView = (SwipeBackWebView) this.findViewById(layoutId);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);// 设置webview充满父布局

        // When copying is disabled, long presses go to CopyLongClickListener and a
        // clipboard-clearing task is posted after 2 seconds on a new handler, which it receives.
        if (!ConfigFlags.replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new CopyLongClickListener(BrowserActivity.this));
            Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearRunnable(BrowserActivity.this, handler), 2 * 1000);
        }

        initProgressBar();

        // 初始化各种事件方法监听
        webView.setWebViewPage(this);
        // Downloads requested by pages go to WebDownloadListener; setWebViewPage gives the WebView
        // a reference back to this activity.
        webView.setDownloadListener(new WebDownloadListener(this)); //设置下载监听
        webViewHelper = new BrowserController(this, webView, progressBar, activity);

        ImageShareHelper.saveBitmap(this, webView);

        initProgressBar();

        webView.setWebViewClient(new BrowserWebViewClient(webViewHelper));


        // 配置浏览器各种参数
        WebSettings settings = webView.getSettings();
        // Settings enable JavaScript, DOM storage, app cache and geolocation and disable zoom.
        // Cache, database and geolocation data live in private app directories named from
        // configured strings.
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(false); // 关闭缩放
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件

        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);// 扩大比例的缩放

        settings.setSupportMultipleWindows(false); // 不支持多窗口
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true); // 设置支持使用javaScript
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置最大缓存
        settings.setAppCachePath(this.getDir(Base64Util.decodeString(""), Context.MODE_PRIVATE)
                .getPath()); // 设置缓存路径
        settings.setDatabasePath(this.getDir(Base64Util.decodeString(""), Context.MODE_PRIVATE)
                .getPath());// 设置数据库缓存路径
        settings.setGeolocationDatabasePath(this.getDir(Base64Util.decodeString(""),
                Context.MODE_PRIVATE).getPath());

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 设置插件支持

        // Without a welcome page, init loads the site itself; otherwise loading waits for the
        // welcome flow to call jump.
        if (!ConfigFlags.replaceflag_IS_SHOW_WELCOME) {
            jump();
        }

        long startTime = System.currentTimeMillis();

        String result = Base64Util.decodeString("")+  (System.currentTimeMillis() - startTime);
        TbsLog.d(Base64Util.decodeString(""),result);

        // createInstance must precede getInstance().sync(); the sync pushes cookies to persistent
        // storage.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();

        CookieSyncManager.getInstance().sync();
    }

    private void enableX5FullscreenFunc() {

        // The extension is used only when getX5WebViewExtension returns non-null; otherwise the
        // misc call is skipped. Two boolean flags and an integer go in the Bundle.
        if (webView.getX5WebViewExtension() != null) {

            Bundle data = new Bundle();

            data.putBoolean(Base64Util.decodeString(""), true);
            data.putBoolean(Base64Util.decodeString(""), false);
            data.putInt(Base64Util.decodeString(""), 2);

            webView.getX5WebViewExtension().invokeMiscMethod(Base64Util.decodeString(""), data);
        }
    }

    /**
     * Opens an intent-scheme or external link in another app. Adding BROWSABLE and clearing
     * component and selector means the page-supplied URI cannot name an explicit target; only
     * activities that accept browsable intents resolve. If none does, a configured fallback intent
     * is built from the raw URL; every failure is only logged.
     */
    final void startThirdpartyApp(String url){
        try {
            Context context = this;

            Intent intentNew = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intentNew.addCategory(Intent.CATEGORY_BROWSABLE);
            intentNew.setComponent(null);
            intentNew.setSelector(null);

            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intentNew, 0);
            if (resolveInfo == null) { //resolveActivity
                if( url.contains( Base64Util.decodeString("") ) ){
                    intentNew = new Intent(Base64Util.decodeString(""));
                    Uri uri = Uri.parse(url);
                    intentNew.setData(uri);
                } else {
                    intentNew = new Intent(Base64Util.decodeString(""), Uri.parse(url));
                }
            }

            context.startActivity(intentNew);

        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Returns true only for URLs starting with one of four configured prefixes; a null url throws.
     */
    final boolean urlCanLoad(String url){
        return url.startsWith(Base64Util.decodeString("")) ||
                url.startsWith(Base64Util.decodeString("")) ||
                url.startsWith(Base64Util.decodeString("")) ||
                url.startsWith(Base64Util.decodeString(""));
    }

    /**
     * Binds the toolbar views, applies the configured visibility of the top and bottom bars and
     * attaches listeners; onCreate calls it right after setting the layout.
     */
    private void initBtnListenser() {
        backButton =   (ImageButton) findViewById(R.id.btnBack1);
        forwardButton =   (ImageButton) findViewById(R.id.btnForward1);
        exitButton =   (ImageButton) findViewById(R.id.btnExit1);
        homeButton =   (ImageButton) findViewById(R.id.btnHome1);

        searchText = (EditText) findViewById(R.id.search_text);
        moreButton = (ImageButton) findViewById(R.id.btnMore);
        qrCodeIcon = (ImageView) findViewById(R.id.QR_code_icon);

        findViewById(R.id.topSearchBar).setVisibility(ConfigFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(ConfigFlags.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));

        // 前进
        forwardButton.setOnClickListener(new ForwardButtonListener(this));

        //回车键可以搜索
        searchText.setOnKeyListener(new UrlEnterKeyListener(this));

        moreButton.setOnClickListener(new MoreButtonListener(this));

        searchText.setOnFocusChangeListener(new UrlFocusListener(this));

        // 输入文本变化
        searchText.addTextChangedListener(new InputTextWatcher(this));

        homeButton.setOnClickListener(new ReloadAdClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new CameraClickListener(this));
    }

    final void openCamera(){
        // CaptureActivity opens only when CameraUtil reports the camera usable; otherwise a short
        // toast is shown.
        if (CameraUtil.isCameraCanUse())
            startActivity(new Intent(this, CaptureActivity.class));
        else
            Toast.makeText(this, getString(R.string.ecjaaabaedt), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during full-screen video leaves video mode first by restoring orientation and bars.
        // When video plays inside the browser and history exists, it also goes back one page and
        // consumes the key. Other cases, including no history, use default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && MainApplication.isVideoFullScreen){
            MainApplication.isVideoFullScreen = false;

            setRequestedOrientation(ConfigFlags.replaceflag_IS_VERTICAL?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 屏幕方向默认为竖屏
            showFullScreen(false);
            if (ConfigFlags.replaceflag_IS_FULLVIDEO_INBROWSER){
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        changGoForwardButton(webView);
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    final void requestPermissions(){
        String permission  = Base64Util.decodeString("");
        // Requests one permission through PermissionUtils; ToastCallback handles the outcome.
        PermissionUtils.requestPermissions(this, new ToastCallback(this), permission);
    }

    public void loadUrl(String url) {
        // Before init has assigned webView, calls are silently dropped.
        if (webView == null) {
            return;
        }
        String newUrl = formatUrl(url);

        webView.loadUrl(newUrl);
        webView.requestFocus();
    }

    public String formatUrl(String url){
        String formatted = "";
        if (isNetportUrl(url)){

            String prefix = Base64Util.decodeString("");
            if (url != null && url.contains(prefix)) {
                String stripped = url.replaceAll(prefix,"");
                // If stripping leaves nothing, for example when the input was only the prefix, url
                // is left as it was.
                if(!stripped.equals("")) url = prefix + stripped;
            }

            String secondPrefix = Base64Util.decodeString("");
            if (url != null && url.contains(secondPrefix)) {
                String stripped = url.replaceAll(secondPrefix,"");
                if(!stripped.equals("")) url = secondPrefix + stripped;
            }

            String mark = Base64Util.decodeString("");
            if (url != null && url.contains(mark)) {
                String stripped = url.replaceAll(mark,"");
                if(!stripped.equals("")) url = prefix + stripped;
            }

            mark = Base64Util.decodeString("");
            if (url != null && url.contains(mark)) {
                String stripped = url.replaceAll(mark,"");
                if(!stripped.equals("")) url = prefix + stripped;
            }

            formatted = url;
            if (!formatted.contains(prefix) &&
                    !formatted.contains(secondPrefix))
                formatted = prefix + formatted;
        } else if (url != null) {
            formatted = ConfigFlags.replaceflag_search_engine_baidu + url;
        }
        return formatted;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(EventMessage<String> msg) {
        if (msg.getCode() == MainApplication.notifyId) {
            loadUrl(msg.getData());
        }

        if(msg.getCode() == MainApplication.errorId){
            // 启动视频广告页面
            PopVideoAd();
        }

        if(msg.getCode() == MainApplication.successId) {
            // 检查UI变换，vertical
            checkVertical();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if(intent != null && webView !=null && intent.getData()!=null){
            webView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * For URLs with a configured prefix, builds a JavaScript snippet that embeds the URL twice. It
     * posts the snippet on webView so LoadJsRunnable runs it on the UI thread.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(Base64Util.decodeString(""))) {
            String code = Base64Util.decodeString("")
                    + url + Base64Util.decodeString("")
                    + url
                    + Base64Util.decodeString("");
            code = Base64Util.decodeString("") + code;
            webView.post(new LoadJsRunnable(BrowserActivity.this, code));
        }
    }

    // 判断是否是下载文件
    public boolean isDownloadUrl(Context context, String url) {
        if(!ConfigFlags.replaceflag_IS_ALLOW_DOWNLOAD){
            AppUtils.showToast(context, context.getString(R.string.ieadbfccehs));
            return false;
        }

        if (url.startsWith(Base64Util.decodeString(""))) {
            AppUtils.showToast(this, context.getString(R.string.baicdeeceip));
            downBlobUrl(url);
            return true;
        }

        HttpURLConnection con = null;
        try {
            // getHeaderFields performs a blocking network request, so this method must be called
            // off the main thread; the follow-up is moved back with runInMainThread.
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            Map<String, List<String>> headerField = con.getHeaderFields();
            List<String> list = headerField.get(Base64Util.decodeString(""));
            // A missing header, or one whose text contains the configured marker, means the link
            // is treated as a normal page and false is returned.
            if(list == null || list.toString().contains(Base64Util.decodeString(""))) return false;
            List<String> list1 = headerField.get(Base64Util.decodeString(""));
            if(list1 != null){
                // When the second header exists, its text is saved for this URL through
                // AppUtils.putEndLocalName.
                AppUtils.putEndLocalName(url, list1.toString());
            }
            con.disconnect();
            con = null;
        } catch (Exception e) {
            // Any failure, including a malformed URL or network error, means the link is not
            // treated as a download.
            e.printStackTrace();
            return false;
        } finally {
            if (con != null) con.disconnect();
        }

        // DownloadCheckRunnable does the rest on the main thread; true is returned before it runs.
        AppConfig.runInMainThread(new DownloadCheckRunnable(BrowserActivity.this, context, url));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler drops pending messages, such as the delayed message 1, before the
        // WebView is destroyed and the event subscription removed.
        if (messageHandler != null) messageHandler.removeCallbacksAndMessages(null);
        if (webView != null) webView.destroy();
        EventDispatcher.unregister(this);
        super.onDestroy();
    }
}
