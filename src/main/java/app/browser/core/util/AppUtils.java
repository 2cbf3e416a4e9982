/*
 * Holds process-wide static helpers for the browser. initApp records the Context, measures the
 * screen, loads configuration, starts the X5 web environment and, when ads are enabled,
 * initialises the ad SDK. Storage paths are resolved in two steps once storage permission is
 * granted: UpdateExternCard fixes SDCardDir, then setDecorPath copies it into CurrentAppPath.
 * getLocalName turns a URL into a short local file name, and prefers any name that putEndLocalName
 * recorded earlier for the same URL.
 */
package app.browser.core.util;

import app.webshell.browser.R;
import app.webshell.browser.ConfigFlags;
import app.webshell.browser.BrowserActivity;
import app.webshell.browser.Base64Util;
import app.webshell.browser.MainApplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * App通用工具类
 */
public class AppUtils {
    /**
     * getLocalName tries these suffixes after the key, in array order, and the first one found in
     * the lowercased URL wins.
     */
    static public String[] image_end_files={Base64Util.decodeString(""),
            Base64Util.decodeString(""),Base64Util.decodeString(""),
            Base64Util.decodeString(""),Base64Util.decodeString(""),

    };
    /**
     * These are tried only when no image suffix matched, again in array order.
     */
    static public String[] vedio_end_files={
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
            Base64Util.decodeString(""), Base64Util.decodeString(""),
    };

    /**
     * setDecorPath fills this from SDCardDir, and it ends in a slash once a non-null directory has
     * been copied.
     */
    public static String CurrentAppPath="";
    // 字符串转换为文件名, –
    public static String getLocalName(String url){
        String fileName;
        String key=Base64Util.decodeString("");
        try {
            // A name recorded by putEndLocalName wins over any name derived below.
            if(urlFileNameMap != null){
                if(urlFileNameMap.containsKey(url)){
                    return  urlFileNameMap.get(url);
                }
            }
            // With no slash, lastIndexOf gives -1 and substring throws, so the catch returns the
            // URL unchanged. Otherwise the default name keeps its leading slash and its original
            // case.
            int startIndex=url.lastIndexOf("/");
            fileName=url.substring(startIndex);
            String temp=url;

            //先按照长链接的MD5来保存文件名
            boolean charrecognized=false;
            // Hex digest of the whole URL, used in place of the last segment when that segment
            // still carries query characters.
            String digest=HashUtils.getMessageDigest(temp.getBytes());

            // When the decoded key appears, everything after its first occurrence is cut off and
            // the last path segment becomes the name. That name comes from the lowercased URL, so
            // its case is lost.
            if(url.toLowerCase().contains(key)){
                charrecognized=true;
                int suffixIndex=url.toLowerCase().indexOf(key);
                temp=url.toLowerCase().substring(0,suffixIndex)+key;

                //去掉?号参数 和=符号
                fileName=temp.substring(temp.lastIndexOf("/"));
                if(fileName.contains("=") || fileName.contains("&")){
                    fileName=digest+key;
                }
            }

            if(!charrecognized){
                for(int i=0;i<image_end_files.length;i++){
                    if(url.toLowerCase().contains(image_end_files[i])){
                        charrecognized=true;
                        int suffixIndex=url.toLowerCase().indexOf(image_end_files[i]);
                        temp=url.toLowerCase().substring(0,suffixIndex)+image_end_files[i];

                        //去掉?号参数
                        fileName=temp.substring(temp.lastIndexOf("/"));

                        // A segment that still holds = or & is a query string rather than a file
                        // name, so the digest plus the suffix replaces it.
                        if(fileName.contains("=") || fileName.contains("&")){
                            fileName=digest+image_end_files[i];
                        }
                        break;
                    }
                }
            }
            if(!charrecognized){
                for(int i=0;i<vedio_end_files.length;i++){
                    if(url.toLowerCase().contains(vedio_end_files[i])){
                        charrecognized=true;
                        int suffixIndex=url.toLowerCase().indexOf(vedio_end_files[i]);
                        temp=url.toLowerCase().substring(0,suffixIndex)+vedio_end_files[i];

                        //去掉?号参数
                        fileName=temp.substring(temp.lastIndexOf("/"));

                        if(fileName.contains("=") || fileName.contains("&")){
                            fileName=digest+vedio_end_files[i];
                        }
                        break;
                    }
                }
            }

            // Keeps only the last 30 characters. A 36-character name such as "/" plus 35 letters
            // keeps its final 30, which drops the leading slash, and the replace then removes any
            // slash left.
            int allowedLength=30;
            if(fileName.length() > allowedLength ){
                fileName=fileName.substring(fileName.length()-allowedLength,fileName.length());
            }
            fileName=fileName.replace("/","");
            return fileName;
        } catch (Exception e) {
            // Any failure lands here. A null URL, for example, throws at lastIndexOf and is
            // returned as null.
            return url;
        }
    }
    /**
     * putEndLocalName creates this map lazily, so getLocalName skips the lookup until the first
     * name is recorded.
     */
    private static Map<String,String> urlFileNameMap =null;
    public static void putEndLocalName(String url,String fileName){
        String file=fileName;
        if(urlFileNameMap == null){
            urlFileNameMap= new HashMap<String,String>();
        }
    
        // The first name recorded for a URL is kept, and later ones are ignored.
        if(urlFileNameMap.containsKey(url)){
            return;
        }

        // For a value such as filename="report.pdf" the part after the first = is taken and quotes
        // and ] are removed, giving report.pdf. In a=b=c only b is kept. A value with nothing
        // after = splits into a single part and stores nothing.
        if(fileName != null && fileName.contains("=")){
            String[] parts= fileName.split("=");
            if(parts != null && parts.length>=2){
                file=parts[1].replace("\"","");
                file=file.replace("]","");
                urlFileNameMap.put(url,file);
            }
        }else{
            // A null name is stored as well, so getLocalName later returns null for that URL.
            urlFileNameMap.put(url,fileName);
        }
    }
    /**
     * The value "/" marks the directory as not yet resolved, and UpdateExternCard replaces it
     * once.
     */
    public static String SDCardDir="/";
    /**
     * The context must be a BrowserActivity, or the cast throws ClassCastException.
     */
    public static void startDownload(String url,Context context){
        ((BrowserActivity)context).down(url);
    }
    /**
     * 初始化 根目录
     */
    protected static void UpdateExternCard(Context context) {
        // Runs only while SDCardDir still holds the default, so the first resolved directory is
        // kept.
        if(AppUtils.SDCardDir.equals("/")==false){
            return;
        }
        if(StorageUtils.externalMemoryAvailable()==true){
            // A storage root of /storage/emulated/0 and a package app.pkg give
            // /storage/emulated/0/.app.pkg/, a dot-prefixed folder named after the package.
            AppUtils.SDCardDir= GetFilePath(Environment.getExternalStorageDirectory())+"."+context.getPackageName()+"/";
        }
    }
    private static  String GetFilePath(File file)
    {
        String dir=file.getPath();
        // A slash is added only when the path lacks one.
        if(dir.endsWith("/")==true){ return  dir ;}
        return dir+"/" ;
    }
    public static void setDecorPath(Context context,boolean flag) {
        if (Environment.getExternalStorageDirectory() != null
                && context != null) {
            // Copies the directory that UpdateExternCard resolved, so this must run after it.
            CurrentAppPath = SDCardDir;
            if(CurrentAppPath==null){ return;}
            if(CurrentAppPath.endsWith("/")==false){
                CurrentAppPath=CurrentAppPath+"/";
            }
        }
    }
    public static  boolean isSurportMSC=true;
    public static void permissionSuccessByExternalStorage(Context context) {
        // The directory has to be resolved before setDecorPath copies it, which fixes this order.
        UpdateExternCard(context);
        setDecorPath(context,true);
    }

    public static int screenWidth=0;
    public static  int screenHeight=0;
    public static int sStatusBarHight=0 ;
    private static void initScreen(Context context){
        String service=Base64Util.decodeString("");
        // Reads the default display size in pixels from the WindowManager named by the decoded
        // service string. screenWidth later sets the popup ad size in AdManager.
        int width= ((WindowManager) context.getSystemService(service)).getDefaultDisplay().getWidth();
        int height= ((WindowManager) context.getSystemService(service)).getDefaultDisplay().getHeight();

        screenWidth=width;
        screenHeight=height;
        sStatusBarHight= StatusBarUtils.getStatusHeight(context);
    }
    /**
     * Toast信息
     * @param msg
     */
    public static void showToast(Context context,String msg){
        // An Activity posts the toast to its UI thread, so worker threads can call this with an
        // Activity. Any other Context shows the toast on the calling thread.
        if(context instanceof Activity){
            Activity activity=(Activity)context;
            activity.runOnUiThread(new ShowToastRunnable(context,msg));
        }else{
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
    private static Context instance;
    public static Context getInstance(){
        // Returns null until initApp has run.
        return instance;
    }
    public static void initApp(Context context) {
        instance = context;
        // The screen is measured before configuration and ads are set up, so AdManager.addPopupAd
        // sees the measured width.
        initScreen(context);
        ConfigLoader.GetAllConfig(context);
        QbSdk.initX5Environment(context,new WebInitCallback());
        if(ConfigFlags.replaceflag_IS_SHOW_AD){
            // AdManager.init sets its ready flag. TTAdSdk.init is then called again below with
            // TextureView off and multi-process support on.
            AdManager.init(context);
            final TTAdConfig config = new TTAdConfig.Builder()
                    .appId(ConfigFlags.replaceflag_CSJ_APP_KEY)
                    .useTextureView(false)
                    .appName(context.getString(R.string.app_name))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .directDownloadNetworkType(new int[]{4})
                    .supportMultiProcess(true) //是否支持多进程
                    .build();
            TTAdSdk.init(context, config , null);
        }
    }
    public static void openUrl(Context context, String url) {
        // The context is not used. The URL travels as event data to whichever receiver handles
        // MainApplication.notifyId.
        EventMessage<String> eventMessage = new EventMessage<>(MainApplication.notifyId);
        eventMessage.setData(url);
        EventDispatcher.sendEvent(eventMessage);
    }
    public static String getMetaData(Context context, String name) {
        try {
            // A missing package and an absent metadata bundle both land in the catch and return an
            // empty string.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(name,"");
        } catch (Exception e) {
            return "";
        }
    }
    public static String md5(String key) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            MessageDigest mDigest = MessageDigest.getInstance("");
            byte digest[] = mDigest.digest(key.getBytes());
            String result = "";
            for (byte b : digest) {
                // Masking with 0xFF maps each byte to 0–255, and single digits get a leading zero.
                // Byte -1 gives ff and byte 10 gives 0a, and the whole result is upper-cased at
                // the end.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                result += hex;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 主动强制回收
     */
    public static void releaseImageViewResouce(View imageView) {
        if(imageView==null){return;}
        Drawable drawable = imageView.getBackground();
        // Only a BitmapDrawable background is recycled. The view keeps the drawable, so it must
        // not be drawn with this background afterwards.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void goActivity(Activity activity,Class<?> cls) {
        // Starting a new task is the default.
        goActivity(activity,cls,true);
    }

    public static void goActivity(Context context, Class<?> cls, boolean isNewTask) {
        if(context==null){ return ;}
        try {
            Intent mIntent=new Intent(context, cls);
            if(isNewTask==true){
                // CLEAR_TASK together with NEW_TASK removes the task's existing activities, so the
                // target becomes the only one.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            // A failed start is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public static void setLayoutParams(View layout,int width, int height){
        if(layout != null){
            ViewGroup.LayoutParams lp=layout.getLayoutParams();
            // A view not yet added to a parent can have no layout params, and then nothing
            // changes.
            if(lp != null){
                lp.height = height;
                lp.width = width;
                layout.setLayoutParams(lp);
            }
        }
    }
}
