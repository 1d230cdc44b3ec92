/*
 * Robolectric tests of the consent popup that checks its text and icon, its two policy links, its
 * allow and reject callbacks and its tips panel. Each test builds the popup over a plain Activity
 * through open(), which records every callback name into clicks in order. The popup is never shown
 * as a window; the tests click views in its content view directly. The isSplashActivity flag
 * decides whether the permission group is visible.
 */
package com.pelvenia.color.paint.cn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvenia.color.paint.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionAccessPopTest {
    private Activity activity;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time, but
     * it is shared by all popups a single test opens.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns only the content view, and the listener is set before that view is taken.
     */
    private View open(boolean isSplashActivity) {
        PermissionAccessPop pop = new PermissionAccessPop(activity, isSplashActivity);
        pop.setClickListener(new PermissionAccessPop.IPermissionAccessListener() {
            public void onClickAllow() { clicks.add("allow"); }
            public void onClickReject() { clicks.add("reject"); }
        });
        return pop.getContentView();
    }

    @Test
    public void consentPopupShowsTheAppAndTakesTheAnswer() {
        View root = open(true);
        assertEquals("感谢您使用花花填色", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("著作权人：示例甲公司　登记号：2020SR0337001",
                ((TextView) root.findViewById(R.id.tv_app_author)).getText().toString());
        // Compares the resource the icon drawable was created from, read through the Robolectric
        // shadow, instead of comparing drawables.
        assertEquals(R.mipmap.app_icon, shadowOf(((ImageView) root.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, root.findViewById(R.id.group_permission_access).getVisibility());

        View allow = root.findViewById(R.id.btn_allow);
        allow.performClick();
        // The popup turns allow off once it is tapped, while reject stays active and its tap is
        // still recorded after allow.
        assertFalse(allow.isClickable());
        root.findViewById(R.id.tv_reject).performClick();
        assertEquals(List.of("allow", "reject"), clicks);
    }

    @Test
    public void policyLinksOpenTheChannelPages() {
        Spanned content = (Spanned) ((TextView) open(true).findViewById(R.id.tv_content)).getText();
        // The next two checks tie links[0] to the privacy policy text and links[1] to the service
        // agreement text.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        assertEquals("《服务协议》", content.subSequence(content.getSpanStart(links[1]), content.getSpanEnd(links[1])).toString());
        // Each link, clicked with no view, starts an activity whose data string is the page
        // address, read back in the same order.
        links[0].onClick(null);
        assertEquals("http://docs-b.example/privacy_policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(null);
        assertEquals("http://docs-b.example/terms_of_use.htm", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tipsPanelOpensTakesItsTapsAndClosesAndConsentHidesOffTheSplash() {
        View root = open(true);
        // Attaching the root to the activity's window lets the views be laid out and lets real
        // touch events be routed to them.
        activity.setContentView(root);
        View tips = root.findViewById(R.id.rl_fcm_tp);
        root.findViewById(R.id.iv_fcm_tips).performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // Lets layout and any posted work finish, so btn_allow has its final position and size
        // before the touch is aimed at it.
        shadowOf(Looper.getMainLooper()).idle();
        View allow = root.findViewById(R.id.btn_allow);
        // The centre of the allow button, from getX and getY (which are relative to its parent)
        // plus half its width and height.
        float x = allow.getX() + allow.getWidth() / 2f, y = allow.getY() + allow.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A down and up at the allow button's centre, sent while the tips panel is open, reached
        // neither listener.
        assertEquals(List.of(), clicks);
        root.findViewById(R.id.iv_fcm_close).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        // A popup opened off the splash screen hides the permission group.
        assertEquals(View.GONE, open(false).findViewById(R.id.group_permission_access).getVisibility());
    }
}
