package com.priletec.analytics;

/**
 * Keeps the receiver of Reyun results.
 */
public class Analytics {
    /**
     * Lazily created without synchronization, like AdsManager; call instance() from one thread.
     */
    private static Analytics instance;

    static public Analytics instance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    private AdsReYunCallback reYunCallback;

    public void setReYunCallback(AdsReYunCallback callback) {
        this.reYunCallback = callback;
    }

    public interface AdsReYunCallback {
        void onReYunResult(String str);
    }
}
