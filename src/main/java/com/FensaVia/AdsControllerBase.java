/*
 * Ad banner contract: place it in a layout, toggle it, follow lifecycle calls.
 */
package com.FensaVia;

import android.widget.LinearLayout;

public interface AdsControllerBase {
	void createView(LinearLayout ll, int index);
	
	void show(boolean f);
	
	void onPause();

	void onResume();

	void onDestroy();
}
