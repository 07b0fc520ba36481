// Stand-in for the old AdMob SDK, which no registry serves: a request for one ad.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
