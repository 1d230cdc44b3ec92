/*
 * Runs one QQ share described by a JSON string in the shareInfo extra, then closes itself.
 * onCreate parses the JSON, fills a Bundle and calls either the friend share or the QQ zone
 * publish, with this activity as the listener. shareFinished is set once onCreate gets past the
 * share branch and is cleared by any result. onComplete, onError and onCancel record an outcome
 * code and finish, and each resume schedules a check that finishes the activity if the flag is
 * still set.
 */
package com.pelvenia.color.paint.cn.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QQShareActivity extends Activity implements IUiListener {
    private boolean shareFinished;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            String gameInfo = getIntent().getStringExtra("shareInfo");
            // Without share data there is nothing to do, so the activity closes at once.
            if (TextUtils.isEmpty(gameInfo)) {
                finish();
                return;
            }

            // getString throws when a key is missing, so all six keys read below must be present;
            // any exception lands in the catch, and shareFinished stays false.
            JSONObject object = new JSONObject(gameInfo);
            String shareApp = object.getString("app");
            String shareType = object.getString("type");
            String shareImgPath = object.getString("path").replace("file://", "");
            Log.e("XYZ==imgPath", shareImgPath);
            String shareTitle = object.getString("title");
            String shareDesc = object.getString("desc");
            String shareUrl = object.getString("content");

            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            Bundle params = new Bundle();
            params.putString("title", shareTitle);
            if ("qq".equalsIgnoreCase(shareApp)) {
                // 分享给QQ好友
                params.putString("summary", shareDesc);
                params.putInt("req_type", 5);
                params.putString("appName", "花花填色YOUR_QQ_APP_ID");
                params.putString("imageLocalUrl", shareImgPath);
                tencent.shareToQQ(this, params, this);
            } else if ("qq_zone".equalsIgnoreCase(shareApp)) {
                // 分享给QQ空间好友
                ArrayList<String> uris = new ArrayList<>();
                uris.add(shareImgPath);
                params.putInt("req_type", 3);
                params.putStringArrayList("imageUrl", uris);
                tencent.publishToQzone(this, params, this);
            }
            // Also reached when app matches neither name; in that case no share was started, but
            // the flag is still set.
            shareFinished = true;
        } catch (Exception e) {
            Log.e("XYZ==share", e.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared before the result is passed to the SDK with this activity as the
        // listener.
        shareFinished = false;
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        shareFinished = false;
        // Outcome codes are 0 for complete, 1 for error with the SDK's message, and 2 for cancel.
        ShareStats.record(0, "onComplete");
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        shareFinished = false;
        ShareStats.record(1, uiError.errorMessage);
        finish();
    }

    @Override
    public void onCancel() {
        shareFinished = false;
        ShareStats.record(2, "onCancel");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 300 ms delay gives a result callback time to clear shareFinished before finishIfDone
        // reads it.
        handler.postDelayed(this::finishIfDone, 300);
    }

    private void finishIfDone() {
        if (shareFinished) {
            finish();
        }
    }
}
