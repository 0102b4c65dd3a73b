// Stand-in for the HTextView library, which no registry serves: a TextView that fades new text in.
package com.hanks.htextview.fade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class FadeTextView extends TextView {

    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(1000);
        startAnimation(fade);
    }
}
