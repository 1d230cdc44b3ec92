/*
 * Robolectric tests of the QQ sign-in screen that read back the JSON results it reports to the
 * game engine. Each result is an engine message made of a fixed prefix followed by a JSON object,
 * and results() strips the prefix and parses what follows. The first test starts sign-in from the
 * game activity and expects a single success result. The second test feeds activity results
 * straight into the screen and checks the state each one reports.
 */
package com.pelvenia.color.paint.cn.tencent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelvenia.color.paint.cn.EngineMessages;
import com.pelvenia.color.paint.cn.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QQLogInActivityTest {
    /**
     * Login-result messages begin with this text, and the rest of each message is the JSON result.
     */
    private static final String PREFIX = "LoginManager OnQQLoginResult ";
    @Rule public EngineMessages engine = new EngineMessages();

    /**
     * Keeps only login-result messages, in the order the engine received them; a tail that is not
     * JSON throws JSONException and fails the test.
     */
    private List<JSONObject> results() throws Exception {
        List<JSONObject> results = new ArrayList<>();
        for (String m : engine.all()) {
            if (m.startsWith(PREFIX)) results.add(new JSONObject(m.substring(PREFIX.length())));
        }
        return results;
    }

    @Test
    public void qqLogin() throws Exception {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        game.qqLogin();
        // The screen is built from the intent the game activity tried to start, so it receives
        // whatever extras qqLogin put in that intent.
        QQLogInActivity login = Robolectric.buildActivity(QQLogInActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Runs the callbacks that the stubbed SDK posts to the main looper, so the result is
        // reported before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        List<JSONObject> results = results();
        assertEquals(1, results.size());
        JSONObject result = results.get(0);
        // info is a JSON string nested inside the result, so it is parsed a second time.
        JSONObject info = new JSONObject(result.getString("info"));
        assertEquals("success", result.getString("state"));
        assertFalse(result.getString("openid").isEmpty());
        assertEquals(result.getString("openid"), info.getString("openid"));
        assertEquals("UVHnlKjmiLc@", info.getString("Nickname"));
        assertTrue(login.isFinishing());
    }

    private void loginResult(int resultCode, Intent data) {
        // The activity is only created, not started or resumed, so onActivityResult is the only
        // thing that acts on it; every outcome must finish the activity.
        QQLogInActivity login = Robolectric.buildActivity(QQLogInActivity.class).create().get();
        shadowOf(login).callOnActivityResult(11101, resultCode, data);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginStatesFromActivityResult() throws Exception {
        loginResult(Activity.RESULT_CANCELED, new Intent());
        loginResult(Activity.RESULT_OK, null);
        // A response that carries only an openid and no token.
        loginResult(Activity.RESULT_OK, new Intent().putExtra("key_response", "{\"openid\":\"x\"}"));
        List<String> states = new ArrayList<>();
        for (JSONObject r : results()) states.add(r.getString("state") + r.getString("openid") + r.getString("info"));
        // Each expected string is state, openid and info joined together; the first two cases
        // therefore report an empty openid and info.
        assertEquals(List.of("cancel", "error", "error1"), states);
    }
}
