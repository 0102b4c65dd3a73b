/*
 * Tests the main pager's third page, which lists contacts' birthdays with their western sign,
 * under Robolectric with a fake contacts provider. Before each test five contacts are inserted,
 * and the tests expect exactly two rows from them. Turning to the page asks for READ_CONTACTS,
 * shows a rationale Snackbar first, or loads at once if access is already granted. Each test feeds
 * the permission result to the activity with request code 1 itself. AsyncTask work runs inline
 * unless a test swaps in a paused executor to hold loading across recreation.
 */
package com.FensaVia;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.contacts.ContactsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static com.FensaVia.MainScreenTest.shownDrawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Used both to grant the shadow application the permission and as the permissions argument of
     * onRequestPermissionsResult, so the two always agree.
     */
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    @Before
    public void fillContacts() {
        // Must run before the inserts below, so that resolver calls to contacts URIs reach this
        // provider.
        Robolectric.setupContentProvider(ContactsStore.class, ContactsContract.AUTHORITY);
        // With an inline executor, an AsyncTask's background work runs inside execute, so loaded
        // rows are in the list as soon as the looper has run the posted results.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Only Анна and Борис appear in the expected rows. Вера has no event row, and no rows come
        // from Глеб's unpadded "1990-3-5" or Дарья's anniversary. Борис's year-less "--07-04" is
        // shown as "04 июля" with no year.
        contact("Борис", "--07-04", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        contact("Анна", "1990-03-25", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        contact("Вера", null, 0);
        contact("Глеб", "1990-3-5", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        contact("Дарья", "2001-05-05", ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY);
    }

    /** Material's SnackbarManager is static: a Snackbar left showing would hold back the next test's. */
    @After
    public void letSnackbarsEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Inserts a contact with only a display name, then, if a date is given, an Event data row
     * linked to it by the id in the returned URI's last path segment; with a null date the type is
     * not used.
     */
    private static void contact(String name, String date, int type) {
        ContentResolver resolver = AppHost.context().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri contact = resolver.insert(ContactsContract.Contacts.CONTENT_URI, values);
        if (date != null) {
            values = new ContentValues();
            values.put(ContactsContract.Data.CONTACT_ID, contact.getLastPathSegment());
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Event.START_DATE, date);
            values.put(ContactsContract.CommonDataKinds.Event.TYPE, type);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
    }

    /**
     * Goes through AppHost.turnTo, so the page's fragment view exists and its start-up code, such
     * as the permission request, has run before this returns.
     */
    private static void select(ZnakiZodiaka main, int page) {
        AppHost.turnTo((ViewPager) main.findViewById(R.id.pager_main), page);
    }

    /**
     * Builds a row with no recycled view and joins the image's resource id, name and description
     * with spaces, e.g. oven's id + " Анна 25 марта 1990 г.".
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return shownDrawable(row.findViewById(R.id.image)) + " "
                + ((TextView) row.findViewById(R.id.text_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.text_opisanie)).getText();
    }

    @Test
    public void grantedPageListsBirthdaysWithSignsAndOpensThem() {
        ZnakiZodiaka main = AppHost.startMain().get();
        select(main, 2);
        // Turning to page 2 without the permission records a request whose first entry is
        // READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(CONTACTS);
        // The test delivers the result itself, as the system would after the permission dialog.
        main.onRequestPermissionsResult(1, CONTACTS, new int[] {PackageManager.PERMISSION_GRANTED});
        // Runs the posted work, including showing the Snackbar that confirms access.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.findText(main.getWindow().getDecorView(), "Доступ к контактам получен.").isShown());

        ListView list = SignScreensTest.list(main, 2);
        assertEquals(2, list.getCount());
        // 25 March gives the oven image and 4 July gives rak; Анна comes first.
        assertEquals(R.drawable.oven + " Анна 25 марта 1990 г.", row(list, 0));
        assertEquals(R.drawable.rak + " Борис 04 июля", row(list, 1));

        // Turning away and back must not load the contacts a second time: the count stays 2, not
        // 4.
        select(main, 0);
        select(main, 2);
        assertEquals(2, list.getCount());

        // Position 1 is Борис, so the started Znak screen gets R.string.rak under "ZnakZodiaka".
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Znak.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.rak, intent.getIntExtra("ZnakZodiaka", 0));
    }

    @Test
    public void recreatedMainScreenKeepsItsPagesAndLoadsContactsOnGrant() {
        ActivityController<ZnakiZodiaka> controller = AppHost.startMain();
        select(controller.get(), 2);
        // The rebuilt activity still has its three pages, and the grant result delivered to it,
        // not to the old instance, must still fill the list.
        ZnakiZodiaka main = controller.recreate().get();
        AppHost.idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter().getCount());
        shadowOf(main.getApplication()).grantPermissions(CONTACTS);
        main.onRequestPermissionsResult(1, CONTACTS, new int[] {PackageManager.PERMISSION_GRANTED});
        AppHost.idle();
        assertEquals(2, SignScreensTest.list(main, 2).getCount());
    }

    @Test
    public void contactsLoadingOrLoadedOutliveARotationOnce() {
        // A paused executor holds the AsyncTask's work until runAll, so the recreation below
        // happens while loading is still pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS);
        ActivityController<ZnakiZodiaka> controller = AppHost.startMain();
        select(controller.get(), 2);
        controller.recreate();
        // Loading started before the rotation now finishes; the rebuilt screen must show its rows
        // once, two and not zero or four.
        background.runAll();
        AppHost.idle();
        assertEquals(2, SignScreensTest.list(controller.get(), 2).getCount());

        select(controller.get(), 0);
        // A second rotation after loading has finished, with page 0 showing, must still leave two
        // rows in the same order.
        controller.recreate();
        background.runAll();
        AppHost.idle();
        ListView list = SignScreensTest.list(controller.get(), 2);
        assertEquals(2, list.getCount());
        assertEquals(R.drawable.oven + " Анна 25 марта 1990 г.", row(list, 0));
    }

    @Test
    public void withPermissionAlreadyGrantedThePageLoadsAtOnce() {
        // Granted before start, so no request is made and no Snackbar is waited on.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS);
        ZnakiZodiaka main = AppHost.startMain().get();
        select(main, 2);
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(2, SignScreensTest.list(main, 2).getCount());
    }

    @Test
    public void refusalLeavesTheListEmpty() {
        ZnakiZodiaka main = AppHost.startMain().get();
        select(main, 2);
        // Denial shows the refusal message, and the list gets no adapter at all, not an empty one.
        main.onRequestPermissionsResult(1, CONTACTS, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.findText(main.getWindow().getDecorView(), "Доступ к контактам не дан.").isShown());
        assertNull(SignScreensTest.list(main, 2).getAdapter());
    }

    @Test
    public void rationaleSnackbarAsksOnlyOnOk() {
        // With a rationale due, turning to the page shows the rationale Snackbar and makes no
        // request until its OK action is clicked.
        shadowOf(AppHost.context().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        ZnakiZodiaka main = AppHost.startMain().get();
        select(main, 2);
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(AppHost.findText(main.getWindow().getDecorView(), main.getString(R.string.permission_contacts_rationale)).isShown());
        assertTrue(AppHost.findText(main.getWindow().getDecorView(), "OK").performClick());
        assertNotNull(shadowOf(main).getLastRequestedPermission());
    }
}
