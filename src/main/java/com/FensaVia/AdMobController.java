/*
 * Shows one AdMob smart banner inside a given LinearLayout and limits how often it asks for a new
 * ad. The constructor picks an ad unit from PubID at random, initializes MobileAds with it, adds
 * the banner at the given index and loads a first ad. show switches the banner between visible and
 * gone and reloads at most once per REQUEST_TIMEOUT milliseconds. The lifecycle methods pass
 * pause, resume and destroy on to the banner.
 */
package com.FensaVia;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class AdMobController implements AdsControllerBase {

	private AdView adView;
	private Context context;
	private long last;
	private String id;
	private final static int REQUEST_TIMEOUT = 30000;

	private static final String[] PubID = { "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2" };

	public AdMobController(Context context, LinearLayout ll, int index) {
		this.context = context;
		this.id = RandomID();
		MobileAds.initialize(this.context, id);
		createView(ll, index);
		// Set one timeout in the past, so a show(true) even 1 ms later passes the
		// more-than-30000-ms test and loads again.
		last = System.currentTimeMillis() - REQUEST_TIMEOUT;
	}

	public void createView(LinearLayout ll, int index) {
		adView = new AdView(context);
		adView.setAdUnitId(id);
		adView.setAdSize(AdSize.SMART_BANNER);

		ll.addView(adView, index);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public void show(boolean f) {
		if(adView == null){
			return;
		}
		adView.setVisibility(f ? View.VISIBLE : View.GONE);
		if (f) {
			if ((System.currentTimeMillis() - last) > REQUEST_TIMEOUT) {
				last = System.currentTimeMillis();
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		}
	}

	private String RandomID() {
		Random r = new Random();
		return PubID[r.nextInt(PubID.length)];
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
	}
}
