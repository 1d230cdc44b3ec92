package com.bean;

/**
 * The remote config that AdsManager reads with Gson, e.g. {"isShowInter": true}.
 */
public class BeanRemoteConfig {

    /**
     * Whether interstitials may be shown; false when the key is missing.
     */
    public boolean isShowInter;
}
