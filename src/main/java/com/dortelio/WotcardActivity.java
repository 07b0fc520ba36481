/*
 * Hosts the card game view on a screen with no title bar and adds a banner ad that starts out
 * hidden. onCreate stores the activity's private preferences in a static field of WotcardView,
 * inflates the layout, and adds the ad to the root RelativeLayout. It then fetches the view's
 * thread and links the view back to this activity. showAd and hideAd share the shown flag and post
 * visibility changes to the UI thread. The back key is handed to the view, and the process exits
 * when the view returns true.
 */
package com.dortelio;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class WotcardActivity extends Activity implements AdListener {

	
	WotcardView.WotcardThread mWotcardThread;
	WotcardView mWotcardView;
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assigned before the layout is inflated, so the settings are in place when WotcardView is
		// created.
		WotcardView.settings = getPreferences(MODE_PRIVATE);		
		setContentView(R.layout.wotcardlayout);
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		
        adView.setAdListener(this);
		
		RelativeLayout layout=findViewById(R.id.relativeLayout1);
		layout.addView(adView);
		
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		// The ad is requested now but stays hidden until showAd is called.
		adView.setVisibility(View.GONE);
		
		mWotcardView=findViewById(R.id.whot);
		mWotcardThread=mWotcardView.getThread();
		mWotcardView.wotcardActivity=this;
	}
	/**
	 * Invoked when the Activity loses user focus.
	 */
	protected void onPause() {
		super.onPause();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	/**
	 * Standard override to get key-press events.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * Standard override to get key-release events.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			if(mWotcardView.DoBackButton()){
				System.exit(-1);
			}			
		}
		// Every key release returns true and is treated as handled, including back when the view
		// returns false.
		return true;		
	}
	
	/**
	 * Only a change of state posts work. Repeated showAd calls while shown, or hideAd calls while
	 * hidden, do nothing.
	 */
	boolean shown = false;
	void showAd() {
		if (!shown) {
			shown = true;
			runOnUiThread(new Thread() {
				public void run() {
					adView.setEnabled(true);
					adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	void hideAd() {
		if (shown) {
			shown = false;
			runOnUiThread(new Thread() {
				public void run() {
					try {
						adView.setEnabled(false);
						adView.setVisibility(View.GONE);
					} catch (Exception err) {
					}
				}
			});
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
	/**
	 * Set in onCreate. showAd and hideAd depend on it being assigned first.
	 */
	public static AdView adView;

}
