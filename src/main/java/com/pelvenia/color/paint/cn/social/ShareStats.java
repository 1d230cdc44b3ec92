package com.pelvenia.color.paint.cn.social;

/**
 * Hands a share result to the callback kept by ShareUtil.startShare, when there is one.
 */
public class ShareStats {

    /**
     * code: 0 complete, 1 error, 2 cancel.
     */
    public static void record(int code, String msg) {
        ShareUtil.ShareCallback callback = ShareUtil.sShareCallback;
        if (callback != null) {
            callback.onShareResult(code, msg);
        }
    }
}
