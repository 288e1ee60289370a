// A plain stand-in for the ad service's full-screen ad: an ad is ready as soon as it is asked
// for, and showing it writes a log line. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String unitId) {
	}

	/** Loads an ad: it is ready at once, and the listener hears of it. */
	public void loadAd(AdRequest request) {
		ready = true;
		if (listener != null) {
			// The listener is called here, before loadAd returns; the library calls it later,
			// after a network fetch.
			listener.onAdLoaded();
		}
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public boolean isLoaded() {
		return ready;
	}

	/** Shows the ready ad. */
	public void show() {
		if (ready) {
			Log.i("InterstitialAd", "interstitial ad shown");
			ready = false;
		}
	}
}
