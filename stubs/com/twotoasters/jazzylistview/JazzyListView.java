// Stand-in for the JazzyListView library, which no registry serves: a ListView whose rows fade
// and slide in as scrolling brings them into view.
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Rows animate from scroll callbacks the view registers on itself. Unlike the library, which
 * passes on a scroll listener the app sets, a later setOnScrollListener call here replaces this
 * one, and rows stop animating.
 */
public class JazzyListView extends ListView implements AbsListView.OnScrollListener {

    private int transitionEffect;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /** The effect number is kept; this stand-in gives every effect the same animation. */
    public void setTransitionEffect(int transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int last = firstVisibleItem + visibleItemCount - 1;
        if (firstVisible >= 0) {
            for (int position = firstVisibleItem; position <= last; position++) {
                if (position < firstVisible || position > lastVisible) {
                    animateIn(getChildAt(position - firstVisibleItem), position < firstVisible);
                }
            }
        }
        firstVisible = firstVisibleItem;
        lastVisible = last;
    }

    private void animateIn(View row, boolean fromTop) {
        if (row == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(0, 0, fromTop ? -row.getHeight() : row.getHeight(), 0));
        set.setDuration(300);
        row.startAnimation(set);
    }
}
