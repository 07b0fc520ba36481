// Stand-in for the old AdMob SDK, which no registry serves: the size of an ad view.
package com.google.ads;

public enum AdSize {
	BANNER
}
