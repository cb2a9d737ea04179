// Stand-in for Google Mobile Ads' AdListener (not served here): override what you need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
