// A plain stand-in for the ad service's listener: onAdLoaded() is called when an interstitial is ready.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
