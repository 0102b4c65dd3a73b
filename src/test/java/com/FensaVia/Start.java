package com.FensaVia;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as the manifest says (its launcher activity, ZnakiZodiaka) under Robolectric and
 * prints what the screen shows. Left out of the test run; README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class Start {

    @Test
    public void start() {
        ZnakiZodiaka activity = AppHost.startMain().get();
        print(activity.getWindow().getDecorView());
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager_main)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            System.out.println("page " + (i + 1) + ": " + pages.getPageTitle(i));
        }
    }

    private static void print(View view) {
        if (!view.isShown() || view.getAlpha() == 0f || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
