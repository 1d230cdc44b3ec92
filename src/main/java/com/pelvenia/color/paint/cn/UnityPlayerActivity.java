/*
 * Hosts the Unity player inside this activity's layout, forwards lifecycle, memory, configuration,
 * focus and input events to it, and exposes public methods for the game side to call for sharing,
 * saving to the album, links, store pages and payment UI. Work that must touch views is posted
 * through mHandler, which runs on the main looper. Several pieces of state are shared across
 * calls. mPurchasePb is shown by startPay and hidden again on the next onResume. mWebLinkData is
 * filled once from the launching intent in onCreate and handed out once by getWebLinkData.
 * isInterGame and timer are set by startGame and cleared by exitGame, and they control both how
 * BACK is handled and the interstitial schedule.
 */
package com.pelvenia.color.paint.cn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelvenia.color.paint.cn.mc.WebViewActivity;
import com.pelvenia.color.paint.cn.social.ShareUtil;
import com.pelvenia.color.paint.cn.tencent.QQLogInActivity;
import com.pelvenia.color.paint.cn.utility.AdChannelUtil;
import com.reyun.tracking.sdk.Tracking;
import com.priletec.ads.AdsCallbackCenter;
import com.priletec.ads.AdsManager;
import com.priletec.analytics.Analytics;
import com.priletec.tools.CommonUtils;
import com.priletec.tools.FileUtils;
import com.priletec.tools.SingleMediaScanner;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注释：java与unity交互类
 */
public class UnityPlayerActivity extends Activity
        implements IUnityPlayerLifecycleEvents, Analytics.AdsReYunCallback {

    /**
     * Created in onCreate. Every lifecycle, memory and input handler below dereferences it, so
     * those handlers depend on onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;
    private ViewGroup mUnityRoot;
    private boolean mIsActive;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     * onDestroy drops any that are still pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the interstitial schedule started by startGame. exitGame cancels it and sets it back
     * to null, and onDestroy cancels it if it is still set.
     */
    Timer timer;
    /**
     * True only between startGame and exitGame; while it is set, BACK is passed to Unity instead
     * of opening the exit dialog of AdsManager.
     */
    private boolean isInterGame = false;
    /**
     * Made visible by startPay and hidden in onResume when the activity comes back to the front.
     */
    private ProgressBar mPurchasePb;
    /**
     * Full deep-link URI string, kept until getWebLinkData reads it once.
     */
    private String mWebLinkData;


    @Override
    protected void onCreate(Bundle bundle) {
        // A window feature must be requested before setContentView, so this call comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        Analytics.instance().setReYunCallback(this);
        // The "unity" extra is passed through the hook and written back under the same key, so
        // later readers of the intent see the adjusted value. It can be null when the extra is
        // absent.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);
        setContentView(R.layout.activity_main);
        mPurchasePb = findViewById(R.id.purchase_pb);
        mUnityRoot = findViewById(R.id.unity_root);
        // The activity is passed both as context and as the lifecycle-event listener, so
        // onUnityPlayerUnloaded and onUnityPlayerQuitted are delivered here. The player is added
        // at index 0, so any other children of the root are drawn above it.
        mUnityPlayer = new UnityPlayer(this, this);
        mUnityRoot.addView(mUnityPlayer, 0);
        mUnityPlayer.requestFocus();
        //定向深度
        disposeDeepLink();
    }

    /**
     * Override point for subclasses. The base version returns its argument unchanged, including
     * null.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * args is ignored. The URL is chosen from the build channel by UrlUtil.
     */
    public void onClickSettingPolicy(String[] args) {
        // privacy policy
        UrlUtil.openUrl(UrlUtil.getUrlForPrivacyPolicy(this), this);
    }

    public void onClickSettingFeedback(String[] args) {
        Toast.makeText(this, "请联系：contact@example.com", Toast.LENGTH_LONG).show();
    }

    public void onClickSettingTerms(String[] args) {
        UrlUtil.openUrl(UrlUtil.getUrlForTermOfUse(this), this);
    }

    private void onClickFeedBackBtn(String[] args) {
        runOnUiThread(() -> {
            Toast.makeText(UnityPlayerActivity.this, "如果遇到任何问题,请发送邮件至feedback@example.com", Toast.LENGTH_LONG).show();
        });
    }

    private void quitGame(String[] args) {
    }

    /**
     * Returns a fixed URL, whatever the args or the channel.
     */
    private String retrivePolicyUrl(String[] args) {
        return "https://docs-a.example/privacy-policy.html";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mIsActive is cleared only when no process of this package is at foreground importance,
        // so being stopped behind another screen of this app leaves it set.
        if (!isAppOnForeground()) {
            mIsActive = false;
        }

    }


    /**
     * 程序是否在前台运行
     */
    @SuppressLint("WrongConstant")
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // A null process list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        // A process counts only when its name equals the package name exactly, so processes whose
        // names add a suffix to the package never match.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    // 检测抖音是否安装
    public int checkDyInstall() {
        // Returns an int, 1 when the package named here is installed and 0 when it is not.
        if (!ShareUtil.isAppExist(this, "com.ss.android.ugc.aweme")) {// 未安装
            return 0;
        } else {
            return 1;
        }
    }

    // 已安装对应应用时通过scheme打开
    public int openUrlScheme(String packageName, String url) {
        // Returns 0 both when the target package is missing and when parsing or starting the VIEW
        // intent throws, for example when nothing handles the scheme. It returns 1 only after
        // startActivity succeeds.
        if (ShareUtil.isAppExist(this, packageName)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return 1;
            } catch (Exception ex) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed first. Pending handler posts and the interstitial timer are then
        // cancelled, so no queued task runs against the torn-down activity. The tracking SDK is
        // exited after super.onDestroy.
        mUnityPlayer.destroy();
        mHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
        super.onDestroy();
        Tracking.exitSdk();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏仍在显示的购买进度条
        if (mPurchasePb != null && mPurchasePb.getVisibility() == View.VISIBLE) {
            // The progress bar is hidden through a post, so the change runs after onResume has
            // returned.
            mHandler.post(() -> mPurchasePb.setVisibility(View.GONE));
        }
        mUnityPlayer.resume();
        // Sent on every resume, not only on the first launch.
        AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
    }


    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When the player unloads, the whole task goes to the background and the activity is not
        // finished.
        moveTaskToBack(true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to the player. Every other trim level
        // reaches only the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // All key-up events go to the player, including BACK, even though onKeyDown passes BACK on
        // only while a game is running.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK outside a game opens the exit dialog through AdsManager. Every key that is not BACK
        // is consumed here and never reaches the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isInterGame) {
                return mUnityPlayer.injectEvent(event);
            } else {
                AdsManager.instance().onDestroy(UnityPlayerActivity.this);
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public void startWeb(String url, String msg) {
        // Posted to the main thread, so callers on any thread can use it. A launch failure is
        // caught and its message passed to logE.
        mHandler.post(() -> {
            try {
                WebViewActivity.launch(UnityPlayerActivity.this, url, msg);
            } catch (Exception ex) {
                logE("Unity", ex.getMessage());
            }
        });

    }

    public void startShop(String url) {
        AdChannelUtil.openShop(this, url);
    }

    public void startStoreReview() {
        AdChannelUtil.checkStoreReview(this);
    }

    public String checkStore(String url) {
        return AdChannelUtil.checkStore(this, url);
    }


    public void WechatLogin() {
    }


    public void DouYinLogin() {
    }

    public int checkWXInstall() {
        return 0;
    }

    public void startSettingPage() {
        // Opens the system app-details settings screen for this package through a "package:" URI.
        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    /**
     * obj and event must be non-null. If either one is empty, nothing is sent. The Unity call is
     * made by reflection, and every exception it throws is swallowed.
     */
    private static void sendUnityMessage(String obj, String event, String err) {
        if (obj.length() == 0 || event.length() == 0)
            return;

        try {
            Class.forName("com.unity3d.player.UnityPlayer").getMethod("UnitySendMessage",
                    String.class, String.class, String.class).invoke(null, obj, event, err);
        } catch (Exception ex) {
        }
    }

    /**
     * FileOutputStream truncates an existing dstFile, so the copy replaces whatever was there.
     */
    private static int copyFile(File srcFile, File dstFile) {
        try (InputStream in = new FileInputStream(srcFile);
             OutputStream out = new FileOutputStream(dstFile)) {

            // Copies until read returns 0 or -1. Any exception gives -1, and the streams are
            // closed either way.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Result codes sent to Unity are "0" for saved and "2" for a failed copy. No message is sent
     * when the permission check fails. Above API 28, type 0 saves an image and type 1 a video, and
     * any other type sends nothing. At API 28 or lower, the file is copied to the root of external
     * storage under its last path segment, so "/x/y/pic.png" becomes "<external>/pic.png". It is
     * then media-scanned as "image/png" for type 0 and as "video/mp4" for every other type.
     */
    public static void saveToAlbumV2(String obj, String event, Context context, String path, int type) {
        if (android.os.Build.VERSION.SDK_INT > 28) {
            if (CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (type == 0) {
                    FileUtils.saveImage(context, new File(path));
                    sendUnityMessage(obj, event, "0");
                } else if (type == 1) {
                    FileUtils.saveVideo(context, new File(path));
                    sendUnityMessage(obj, event, "0");
                }
            } else {
                CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            if (CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                File dataFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + Uri.parse(path).getLastPathSegment());
                File srcFile = new File(path);
                ArrayList<String> paths = new ArrayList<>();
                ArrayList<String> types = new ArrayList<>();
                int ret = copyFile(srcFile, dataFile);
                if (ret == 0) {
                    paths.add(dataFile.getAbsolutePath());
                    if (type == 0) {
                        types.add("image/png");
                    } else {
                        types.add("video/mp4");
                    }
                    SingleMediaScanner scanner = new SingleMediaScanner(context,
                            paths, types);
                    scanner.scanFile();
                    sendUnityMessage(obj, event, "0");
                } else {
                    sendUnityMessage(obj, event, "2");
                }
            } else {
                CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

    }

    public void saveToAlbum(String obj, String event, Context context, String path, int type) {
        // From Android Q onward, the file is always saved through saveImage whatever the type. The
        // result is cached in ShareUtil.mSharePath keyed by the source path, so saving the same
        // path again skips the save and still reports "0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!ShareUtil.mSharePath.containsKey(path)) {
                String str = FileUtils.saveImage(context, new File(path));
                ShareUtil.mSharePath.put(path, str);
            }
            UnityPlayer.UnitySendMessage(obj, event, "0");
        } else {
            saveToAlbumV2(obj, event, context, path, type);
        }
    }

    public void qqLogin() {
        startActivity(new Intent(this, QQLogInActivity.class));
    }

    public int CheckPayInstall(String obj, String event) {
        return 0;
    }

    public void startPay(String productInfo, String payType) {
        try {
            logE("Unity", "startPay==" + productInfo + " " + payType);
            // The bar is shown through mHandler so the view is changed on the main thread. It
            // stays visible until the next onResume hides it.
            mHandler.post(() -> mPurchasePb.setVisibility(View.VISIBLE));
        } catch (Exception ex) {
        }
    }


    public void sendEmail(String email, String subject, String body) {

    }

    public void logE(String tag, Object msg) {

    }

    public void startShare(String url) {
        logE("CJY==share", url);
        // Only state 1 produces a toast, and it is posted through mHandler so the toast is created
        // on the main thread.
        ShareUtil.startShare(this, url, (int state, String msg) -> {
            if (state == 1) {
                mHandler.post(() -> {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    public int checkQQInstall() {
        if (!ShareUtil.isAppExist(this, "com.tencent.mobileqq")) {// 未安装
            return 0;
        } else {
            return 1;
        }
    }


    public void joinQQGroup(String key) {
        logE("CJY==joinQQ", key);
    }

    /**
     * 游戏定向深度
     */
    public void disposeDeepLink() {
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        // The link is stored only for a VIEW action, compared without case, that carries data, and
        // only when the host equals "colorbynumber" ignoring case. The whole URI string is kept,
        // not just its query.
        if (Intent.ACTION_VIEW.equalsIgnoreCase(action) && uri != null) {
            logE("CJY==deepLink==uri", uri.toString());
            if ("colorbynumber".equalsIgnoreCase(uri.getHost())) {
                mWebLinkData = uri.toString();
            }
        }
    }

    /**
     * 获取网页传值data
     */
    public String getWebLinkData() {
        // The stored link is handed out once: the first call returns it and resets the field to
        // "", so a second call returns "". Null and empty both return "".
        if (TextUtils.isEmpty(mWebLinkData)) {
            return "";
        } else {
            String link = mWebLinkData;
            mWebLinkData = "";
            return link;
        }
    }


    public void uploadAdjustUserDataToServer(String userId, String email) {
    }

    public void startGame() {
        // Set before the timer starts, so BACK goes to the player from this point on.
        isInterGame = true;
        Log.d("ads", "st artgame1");
        if (timer != null) timer.cancel();
        timer = new Timer();
        // Runs on a Timer thread: the first check is 30000 ms after start, then every 90000 ms.
        // Calling again without exitGame replaces the old timer, and onDestroy cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("ads", "startgame");
                // Each tick runs on the Timer thread and shows an interstitial only if AdsManager
                // reports one ready at that moment. A tick with none ready is simply skipped.
                if (AdsManager.instance().hasInterstitial(UnityPlayerActivity.this)) {
                    AdsManager.instance().showInterstitial(UnityPlayerActivity.this, "ingame");
                }
            }
        }, 30000, 90000);
    }

    public void exitGame() {
        // Clearing the flag sends BACK back to the AdsManager path. Setting timer to null lets
        // onDestroy and a later startGame skip a second cancel.
        isInterGame = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Log.d("ads", "exitGame");
    }

    public void logAdjustEvent(String eventName) {
    }

    public boolean hasIntersPage(long duration) {
        return false;
    }

    @Override
    public void onReYunResult(String str) {
    }

    public void getDouyinAuthData() {
    }
}
