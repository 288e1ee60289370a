// A plain stand-in for the ad service's full-screen ad: an ad is ready as soon as it is asked
// for, and showing it writes a log line. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private a listener;
	private boolean ready;

	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
	}

	/** Loads an ad: it is ready at once, and the listener hears of it. */
	public void a(AdRequest request) {
		ready = true;
		if (listener != null) {
			listener.a();
		}
	}

	public void a(a adListener) {
		listener = adListener;
	}

	/** Whether an ad is ready. */
	public boolean a() {
		return ready;
	}

	/** Shows the ready ad. */
	public void b() {
		if (ready) {
			Log.i("InterstitialAd", "interstitial ad shown");
			ready = false;
		}
	}
}
