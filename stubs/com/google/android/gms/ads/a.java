// A plain stand-in for the ad service's listener: a() is called when an interstitial is ready.
package com.google.android.gms.ads;

public abstract class a {
	public void a() {
	}
}
