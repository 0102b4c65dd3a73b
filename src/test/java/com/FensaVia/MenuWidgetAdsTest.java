/*
 * Exercises the drawer menu's four rows, the home-screen widget, the ad banners on three screens
 * and PermissionUtil.verifyPermissions. The drawer is driven as a user would: open with the
 * toolbar toggle, click a row, then play the slide so that open and closed states are real. AdView
 * is replaced by ShadowAdView, so banner lifecycle calls are recorded and checked in order instead
 * of reaching the ads SDK. Started activities are read back from shadows rather than run.
 */
package com.FensaVia;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import static com.FensaVia.MainScreenTest.shownDrawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applies ShadowAdView to every AdView created in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdView.class)
public class MenuWidgetAdsTest {

    /** Opens the drawer with the toolbar's toggle, picks a row and checks that the drawer closes. */
    private static void pick(ZnakiZodiaka main, int row) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);
        // android.R.id.home is the toolbar's toggle button, which opens the drawer.
        shadowOf(main).clickMenuItem(android.R.id.home);
        // Without playing the slide the drawer is still moving, and isDrawerOpen would not yet
        // report the new state.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView menu = main.findViewById(R.id.lv_navigation_drawer_main);
        menu.performItemClick(menu.getChildAt(row), row, row);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Plays the drawer's slide frame by frame, as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 20 ms give 1.2 s of looper time; each computeScroll moves the drawer one
        // step, as a draw pass would.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerMenuOpensAboutSignByDateShareAndExit() {
        ZnakiZodiaka main = AppHost.startMain().get();
        ListView menu = main.findViewById(R.id.lv_navigation_drawer_main);
        // Each label is read by building the row through the adapter, so all rows are read,
        // including any not laid out.
        String[] rows = new String[menu.getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.textView_menu)).getText().toString();
        }
        assertEquals(Arrays.asList("О программе", "Знак по дате рождения", "Поделиться", "Выход"), Arrays.asList(rows));

        // Row 0 starts About; the test builds About from that intent and checks its texts and that
        // imageView1 has an animation set.
        pick(main, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        About screen = Robolectric.buildActivity(About.class, about).create().get();
        assertEquals(screen.getString(R.string.fullversion), ((TextView) screen.findViewById(R.id.textView4)).getText().toString());
        assertEquals(screen.getString(R.string.fullveradr), ((TextView) screen.findViewById(R.id.textView5)).getText().toString());
        assertEquals(screen.getString(R.string.privacy_policy), ((TextView) screen.findViewById(R.id.textView_polisy)).getText().toString());
        assertNotNull(screen.findViewById(R.id.imageView1).getAnimation());

        // Row 1 shows a DialogFragment tagged "dlg" whose date picker starts at today; 25 March
        // 1990 must then open Znak with oven.
        pick(main, 1);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dlg");
        View slider = dialog.getDialog().getWindow().getDecorView();
        DatePicker picker = (DatePicker) AppHost.find(slider, DatePicker.class, null);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        picker.updateDate(1990, Calendar.MARCH, 25);
        AppHost.findText(slider, "OK").performClick();
        AppHost.idle();
        // Passes whether the fragment has dropped its dialog or only hidden it.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        Intent znak = shadowOf(main).getNextStartedActivity();
        assertEquals(Znak.class.getName(), znak.getComponent().getClassName());
        assertEquals(R.string.oven, znak.getIntExtra("ZnakZodiaka", 0));

        pick(main, 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Поделиться", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));

        // Row 3 finishes the activity.
        pick(main, 3);
        assertTrue(main.isFinishing());
    }

    @Test
    public void widgetShowsTodaysSignAndOpensTheMainScreen() {
        // createWidget runs the provider's update for a new widget id and inflates the views it
        // sets, so getViewFor returns a view that can be inspected and clicked.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppHost.context()));
        int id = widgets.createWidget(ZnakWidgetProvider.class, R.layout.widget);
        View widget = widgets.getViewFor(id);
        Calendar today = Calendar.getInstance();
        int sign = Utilits.ZodiakImage(Utilits.Zodiak(today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        assertEquals(AppHost.context().getString(Utilits.clickZnak(sign)),
                ((TextView) widget.findViewById(R.id.widget_text)).getText().toString());
        assertEquals(sign, shownDrawable(widget.findViewById(R.id.widget_image)));

        // Clicking widget_view fires the pending intent it holds; the activity it starts is
        // recorded on the application's shadow.
        widget.findViewById(R.id.widget_view).performClick();
        Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZnakiZodiaka.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void eachScreenPutsTheBannerFirstAndPassesItsLifecycleOn() {
        ActivityController<ZnakiZodiaka> main = AppHost.startMain();
        // One intent serves both sign screens: Znak reads "ZnakZodiaka" and ZnakiChina reads
        // "ZnakChina".
        Intent intent = new Intent().putExtra("ZnakZodiaka", R.string.lev).putExtra("ZnakChina", R.drawable.china_dog);
        ActivityController<Znak> znak = Robolectric.buildActivity(Znak.class, intent).setup();
        ActivityController<ZnakiChina> china = Robolectric.buildActivity(ZnakiChina.class, intent).setup();
        for (ActivityController<?> screen : Arrays.asList(main, znak, china)) {
            // Each screen keeps its banner in a different container: main_znak, linearads or
            // Linear1.
            int container = screen == main ? R.id.main_znak : screen == znak ? R.id.linearads : R.id.Linear1;
            View banner = ((LinearLayout) screen.get().findViewById(container)).getChildAt(0);
            assertTrue(banner instanceof AdView);
            // setup has already resumed each screen once, so the expected list begins with
            // "resume"; stop adds nothing, so only resume, pause and destroy reach the banner.
            screen.pause().resume().pause().stop().destroy();
            ShadowAdView shadow = Shadow.extract(banner);
            assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"), shadow.calls);
        }

        LinearLayout layout = new LinearLayout(AppHost.context());
        // The controller puts its banner at child 0 of the given layout; show(false) hides it with
        // GONE and show(true) makes it VISIBLE again.
        AdMobController ads = new AdMobController(AppHost.context(), layout, 0);
        ads.show(false);
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        ads.show(true);
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
    }

    @Test
    public void verifyPermissionsNeedsEveryResultGranted() {
        // An empty result array counts as not granted, and one denied entry is enough to fail.
        assertFalse(PermissionUtil.verifyPermissions(new int[0]));
        assertFalse(PermissionUtil.verifyPermissions(new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertTrue(PermissionUtil.verifyPermissions(new int[] {PackageManager.PERMISSION_GRANTED}));
    }
}
