// Stand-in for the ad service's SDK: the banner size that AdMobController asks for.
package com.google.android.gms.ads;

public class AdSize {

    /** Full screen width, height chosen by the service. */
    public static final AdSize SMART_BANNER = new AdSize();
}
