// A plain stand-in for the ad service's banner size.
package com.google.android.gms.ads;

public class AdSize {
	/** The standard banner. */
	public static final AdSize a = new AdSize();
}
