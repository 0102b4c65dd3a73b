/*
 * Robolectric shadow that replaces AdView's pause, resume and destroy with appends to calls,
 * keeping their order; tests read the list through Shadow.extract on the banner.
 */
package com.FensaVia;

import com.google.android.gms.ads.AdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

/** Records which of the banner's lifecycle calls reach it. */
@Implements(AdView.class)
public class ShadowAdView extends ShadowView {

    final List<String> calls = new ArrayList<>();

    @Implementation
    protected void pause() {
        calls.add("pause");
    }

    @Implementation
    protected void resume() {
        calls.add("resume");
    }

    @Implementation
    protected void destroy() {
        calls.add("destroy");
    }
}
