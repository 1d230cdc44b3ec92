/*
 * Connects the host activity to a splash ad flow. fetchSplashAd launches SplashAdActivity, and a
 * failure to start it is reported to the engine as SPLASH_FAILED. As a vivo SplashAdListener, the
 * class forwards dismissal, no-fill, display and click events to EventManager and
 * AdsCallbackCenter. On dismissal it also closes mVivoSplashAd if that field is non-null.
 * checkAndRequestPermissions collects the runtime permissions not yet granted, then either fetches
 * the ad at once or asks the user for them.
 */
package com.ixsatra.feature;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.example.feature_event.EventManager;
import com.ixsatra.feature.oo.Util;
import com.priletec.ads.AdsCallbackCenter;
import com.priletec.ads.SplashAdActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

public class Splash implements SplashAdListener {
    private VivoSplashAd mVivoSplashAd;
    private static final int FETCH_TIME_OUT = 4000;
    private final Activity mActivity;
    private SplashAdParams adParams;
    private static final String APP_TITLE = "ViVo广告联盟";
    private static final String APP_DESC = "让天下没有难做的广告"; //app的描述信息
    /**
     * Filled by checkAndRequestPermissions; nothing in this class clears it, so entries from
     * earlier calls remain.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    public Splash(Activity activity)
    {
        mActivity = activity;
    }

    public void fetchSplashAd() {
        try{
            // The ad itself is handled by the launched activity, not by this object.
            Intent intent = new Intent(mActivity, SplashAdActivity.class);
            mActivity.startActivity(intent);
        }catch (Exception e)
        {
            Util.printAdLog("splash Exception :" +e.getMessage());
            AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
        }

    }
    @Override
    public void onADDismissed() {
         Util.printAdLog("splash onADDismissed");
        EventManager.instance.onSplashAdDismissed();
        // Dismissal is reported to the engine as SPLASH_IMPRESSION; there is no separate close
        // message.
        AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");
        // runOnUiThread runs the close immediately if this callback is already on the UI thread,
        // and posts it otherwise.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVivoSplashAd != null) {
                    mVivoSplashAd.close();
                }
            }
        });
    }

    @Override
    public void onNoAD(AdError adError) {
        // A no-fill uses the same SPLASH_FAILED message as a launch failure.
        AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
        Util.printAdLog("splash onAdFailed : " + adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        // The display event reaches only EventManager; no engine message is sent here.
        Util.printAdLog("splash onAdShow :");
        EventManager.instance.onSplashAdShowed();
    }

    @Override
    public void onADClicked() {
        EventManager.instance.onSplashAdClicked();
        AdsCallbackCenter.sendMessageToEngine("SPLASH_CLICK");
    }

    private void checkAndRequestPermissions() {
        // Each of the four permissions is checked on its own, and only the ones not granted are
        // added to the list.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }


        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }


        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }


        // Example: if all four are granted, the list stays empty and the ad is fetched at once. If
        // only location is denied, only that permission is requested, and no fetch happens in this
        // method.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            // The result arrives in the activity under REQUEST_PERMISSIONS_CODE (100).
            ActivityCompat.requestPermissions(mActivity,
                    mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Returns true only when both phone-state and storage permissions are granted; calendar and
     * location are not considered.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            return false;
        }
        return true;
    }
}
