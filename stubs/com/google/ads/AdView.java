// Stand-in for the old AdMob SDK, which no registry serves: a banner view with no ad network
// behind it, so every request ends with onFailedToReceiveAd.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}
}
