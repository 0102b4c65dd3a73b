package com.FensaVia;

import android.content.Context;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Hosts the app as a device would: sets up the manifest's PicassoProvider, starts the launcher. */
final class AppHost {

    static ActivityController<ZnakiZodiaka> startMain() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.FensaVia.com.squareup.picasso");
        ActivityController<ZnakiZodiaka> main = Robolectric.buildActivity(ZnakiZodiaka.class).setup();
        idle();
        return main;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns the pager to a page, as a swipe would, and returns that page's view. */
    static View turnTo(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
    }

    /** Each page of a pager as "title: text", turning to every page so that all are shown. */
    static List<String> pages(ViewPager pager) {
        List<String> pages = new ArrayList<>();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView text = turnTo(pager, i).findViewById(R.id.opisanie);
            pages.add(adapter.getPageTitle(i) + ": " + text.getText());
        }
        return pages;
    }

    /** The first text view under view that reads text, or null. */
    static View findText(View view, String text) {
        return find(view, TextView.class, text);
    }

    /** The first view under view of the given type that, if text is given, reads it; or null. */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what the main looper has due, frames and short animations included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
