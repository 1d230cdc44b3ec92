package com.pelvenia.color.paint.cn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvenia.color.paint.cn.mc.WebViewActivity;
import com.pelvenia.color.paint.cn.social.QQShareActivity;
import com.pelvenia.color.paint.cn.social.ShareUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Rule public EngineMessages engine = new EngineMessages();
    private ActivityController<UnityPlayerActivity> ctrl;
    private UnityPlayerActivity act;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(ShareUtil.class, "mSharePath", new HashMap<String, String>());
        ctrl = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        act = ctrl.get();
    }

    private Intent next() { return shadowOf(act).getNextStartedActivity(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private List<String> sent(String obj) {
        return engine.all().stream().filter(m -> m.startsWith(obj + " ")).collect(Collectors.toList());
    }

    private File picture() throws IOException {
        File f = new File(act.getCacheDir(), "pic.png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    private static UnityPlayerActivity game(Intent intent) {
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
    }

    private static Intent view(String uri) { return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)); }

    private void back() { act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); }

    @Test
    public void start() {
        ViewGroup root = act.findViewById(R.id.unity_root);
        assertTrue(root.getChildAt(0) instanceof UnityPlayer);
        assertEquals(R.id.purchase_pb, root.getChildAt(1).getId());
        assertEquals(List.of("SPLASH_FAILED"), engine.ads());
        ctrl.pause().resume();
        assertEquals(List.of("SPLASH_FAILED", "SPLASH_FAILED"), engine.ads());
    }

    @Test
    public void deepLink() {
        UnityPlayerActivity a = game(view("app://colorbynumber/pic?id=7"));
        assertEquals("app://colorbynumber/pic?id=7", a.getWebLinkData());
        assertEquals("", a.getWebLinkData());
    }

    @Test
    public void deepLinkRules() {
        assertEquals("app://ColorByNumber/x", game(view("app://ColorByNumber/x")).getWebLinkData());
        assertEquals("", game(view("app://other/x")).getWebLinkData());
        assertEquals("", game(new Intent(Intent.ACTION_SEND, Uri.parse("app://colorbynumber/x"))).getWebLinkData());
        assertEquals("", game(new Intent(Intent.ACTION_VIEW)).getWebLinkData());
    }

    @Test
    public void settings() {
        act.onClickSettingPolicy(null);
        assertEquals("http://docs-b.example/privacy_policy.html", next().getDataString());
        act.onClickSettingTerms(null);
        assertEquals("http://docs-b.example/terms_of_use.htm", next().getDataString());
        act.onClickSettingFeedback(null);
        assertEquals("请联系：contact@example.com", ShadowToast.getTextOfLatestToast());
        act.startSettingPage();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + act.getPackageName(), settings.getDataString());
    }

    @Test
    public void appChecks() {
        assertEquals(0, act.checkDyInstall());
        assertEquals(0, act.checkQQInstall());
        assertEquals(0, act.openUrlScheme("com.example.app", "exapp://open"));
        assertNull(next());
        for (String pkg : new String[]{"com.ss.android.ugc.aweme", "com.tencent.mobileqq", "com.example.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(act.getPackageManager()).installPackage(info);
        }
        assertEquals(1, act.checkDyInstall());
        assertEquals(1, act.checkQQInstall());
        assertEquals(1, act.openUrlScheme("com.example.app", "exapp://open"));
        assertEquals("exapp://open", next().getDataString());
    }

    @Test
    public void startWeb() {
        act.startWeb("https://example.com/help", "Help");
        assertNull(next());
        idle();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", web.getTitle().toString());
    }

    @Test
    public void store() {
        act.startShop("https://shop.example/app");
        assertEquals("https://shop.example/app", next().getDataString());
        act.startStoreReview();
        assertEquals("market://details?id=" + act.getPackageName(), next().getDataString());
        String url = "market://details?id=x";
        assertEquals("0", act.checkStore(url));
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(view(url), new ResolveInfo());
        assertEquals("1", act.checkStore(url));
    }

    @Test
    public void saveToAlbum() throws IOException {
        String path = picture().getPath();
        act.saveToAlbum("Gallery", "OnSaved", act, path, 0);
        act.saveToAlbum("Gallery", "OnSaved", act, path, 0);
        assertEquals(List.of("Gallery OnSaved 0", "Gallery OnSaved 0"), sent("Gallery"));
        assertEquals(1, shadowOf(act.getContentResolver()).getInsertStatements().size());
        assertNotNull(ShareUtil.mSharePath.get(path));
    }

    @Test
    public void saveToAlbumOnOldAndroidCopiesOrSends2() throws IOException {
        int sdk = Build.VERSION.SDK_INT;
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            File src = picture();
            act.saveToAlbum("Gallery", "OnSaved", act, src.getPath(), 0);
            File copy = new File(Environment.getExternalStorageDirectory(), "pic.png");
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
            act.saveToAlbum("Gallery", "OnSaved", act, act.getCacheDir() + "/none.png", 0);
            assertEquals(List.of("Gallery OnSaved 0", "Gallery OnSaved 2"), sent("Gallery"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void startPay() {
        View bar = act.findViewById(R.id.purchase_pb);
        act.startPay("{}", "vivo");
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        ctrl.pause().resume();
        idle();
        assertEquals(View.GONE, bar.getVisibility());
    }

    private QQShareActivity share(String path) {
        act.startShare("{\"app\":\"qq\",\"type\":\"img\",\"path\":\"file://" + path
                + "\",\"title\":\"T\",\"desc\":\"D\",\"content\":\"u\"}");
        QQShareActivity share = Robolectric.buildActivity(QQShareActivity.class, next()).setup().get();
        idle();
        return share;
    }

    @Test
    public void startShare() throws IOException {
        assertTrue(share(picture().getPath()).isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(share("/no/such.png").isFinishing());
        assertEquals("image file not found: /no/such.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutInfoFinishesAtOnce() {
        assertTrue(Robolectric.buildActivity(QQShareActivity.class).create().get().isFinishing());
    }

    @Test
    public void startGameAndExitGame() {
        act.startGame();
        back();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        act.exitGame();
        back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());
        back();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("exit 0", assertThrows(SecurityException.class, UnityPlayerActivityTest::idle).getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void startGameAgainOrDestroyCancelsTheAdTimer() {
        act.startGame();
        Timer first = act.timer;
        act.startGame();
        Timer second = act.timer;
        ctrl.pause().stop().destroy();
        for (Timer timer : new Timer[]{first, second}) {
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override public void run() {}
            }, 1));
        }
    }
}
