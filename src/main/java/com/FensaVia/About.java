/*
 * Shows the about screen: after setting the about layout it fills three text views from the
 * fullversion, fullveradr and privacy_policy string resources and starts the aboutanim animation
 * on imageView1.
 */
package com.FensaVia;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, as findViewById finds nothing before it is inflated.
		setContentView(R.layout.about);
		TextView about = findViewById(R.id.textView4);
		about.setText(getString(R.string.fullversion));
		TextView googlePlay = findViewById(R.id.textView5);
		googlePlay.setText(getString(R.string.fullveradr));	
		
		TextView polisy = findViewById(R.id.textView_polisy);
		polisy.setText(getString(R.string.privacy_policy));
		
		ImageView znak = findViewById(R.id.imageView1);
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.aboutanim);
		znak.startAnimation(anim);
	}

}
