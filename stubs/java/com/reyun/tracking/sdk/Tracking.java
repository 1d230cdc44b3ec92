// Stand-in for the Reyun tracking SDK: nothing is tracked, so there is nothing to flush on exit.
package com.reyun.tracking.sdk;

public class Tracking {
    public static void exitSdk() {
    }
}
