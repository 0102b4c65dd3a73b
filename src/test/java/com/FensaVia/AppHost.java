package com.FensaVia;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Hosts the app as a device would: sets up the manifest's PicassoProvider, starts the launcher. */
final class AppHost {

    static ActivityController<ZnakiZodiaka> startMain() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.FensaVia.com.squareup.picasso");
        ActivityController<ZnakiZodiaka> main = Robolectric.buildActivity(ZnakiZodiaka.class).setup();
        idle();
        return main;
    }

    /** Runs what the main looper has due, frames and short animations included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
