// Stand-in for the vivo ad SDK (ad service): where an ad's back button leads.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    // The stand-in ads have no back button, so the values are not kept.
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
