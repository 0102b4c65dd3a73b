/*
 * Tests the main screen's western and Chinese list pages, the Znak and ZnakiChina screens their
 * rows open, those screens' fallbacks for ids that name no sign, their recreation, and Utilits'
 * date-to-sign and image-to-name mappings. The list helper turns the pager to a page so its view
 * exists, and tapRow checks a row's texts and returns the intent its tap starts. The start helper
 * runs a screen through its whole start-up and lets posted work finish. The page texts of a sign
 * screen are read with AppHost.pages, which turns to every page.
 */
package com.FensaVia;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.FensaVia.MainScreenTest.shownDrawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    /** The list on a page of the main screen. */
    static ListView list(ZnakiZodiaka main, int page) {
        // Turning to the page first makes sure its fragment's view has been created before the
        // list is looked up.
        return AppHost.turnTo((ViewPager) main.findViewById(R.id.pager_main), page).findViewById(R.id.list_items);
    }

    /** Checks a row of a page's list and returns the intent that tapping it starts. */
    private static Intent tapRow(ZnakiZodiaka main, int page, int row, String... shown) {
        ListView list = list(main, page);
        // Every list page has twelve rows, one per sign.
        assertEquals(12, list.getCount());
        View view = list.getAdapter().getView(row, null, list);
        assertEquals(shown[0], ((TextView) view.findViewById(R.id.text_name)).getText().toString());
        assertEquals(shown[1], ((TextView) view.findViewById(R.id.text_opisanie)).getText().toString());
        // Clicks with the row's position and the adapter's own id for it, as a real tap passes
        // them.
        list.performItemClick(view, row, list.getItemIdAtPosition(row));
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends AppCompatActivity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and makes the screen visible; idle then lets posted
        // work such as pager layout finish.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.idle();
        return activity;
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void westernRowOpensItsSignWithFivePages() {
        ZnakiZodiaka main = AppHost.startMain().get();
        ListView list = list(main, 0);
        int[] elements = {R.drawable.fire, R.drawable.land, R.drawable.wind, R.drawable.water};
        for (int row = 0; row < 12; row++) {
            View view = list.getAdapter().getView(row, null, list);
            // Row r shows sign index (r + 3) % 12, so row 0 is index 3, the sign that starts on 21
            // March, and row 3 is index 6, Рак. Elements cycle every four rows: fire, land, wind,
            // water.
            assertEquals(Utilits.ZodiakImage((row + 3) % 12), shownDrawable(view.findViewById(R.id.image)));
            assertEquals(elements[row % 4], shownDrawable(view.findViewById(R.id.photo)));
        }
        // Row 3 reads "Рак" with its date range and opens Znak with R.string.rak.
        Intent intent = tapRow(main, 0, 3, "Рак", "22 июня – 22 июля");
        assertEquals(Znak.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.rak, intent.getIntExtra("ZnakZodiaka", 0));

        Znak znak = start(Znak.class, intent);
        assertShowsRak(znak);

        shadowOf(znak).clickMenuItem(android.R.id.home);
        // The toolbar's home button finishes the sign screen.
        assertTrue(znak.isFinishing());
    }

    /** Checks that a Znak screen shows Рак: title, pictures and its five pages. */
    private static void assertShowsRak(Znak znak) {
        assertEquals("Рак", text(znak, R.id.textZnakOpisanie));
        assertEquals(R.drawable.rak, shownDrawable(znak.findViewById(R.id.imageZnakOpisanie)));
        assertEquals(R.drawable.water, shownDrawable(znak.findViewById(R.id.imageStixiya)));
        // Five pages in a fixed order, each title followed by its text.
        assertEquals(Arrays.asList("Общее: " + znak.getString(R.string.rak_opisanie),
                "Мужчина: " + znak.getString(R.string.rak_opisanie_m),
                "Женщина: " + znak.getString(R.string.rak_opisanie_w),
                "Совместимость: " + znak.getString(R.string.rak_opisanie_s),
                "Стихия: " + znak.getString(R.string.water)),
                AppHost.pages(znak.findViewById(R.id.pager_znak)));
    }

    @Test
    public void chineseRowOpensItsSignWithTwoPages() {
        ZnakiZodiaka main = AppHost.startMain().get();
        ListView list = list(main, 1);
        for (int row = 0; row < 12; row++) {
            View view = list.getAdapter().getView(row, null, list);
            // Chinese row r shows ChinaImage(r); row 11 is Свинья, whose years are listed 12
            // apart.
            assertEquals(Utilits.ChinaImage(row), shownDrawable(view.findViewById(R.id.image)));
        }
        Intent intent = tapRow(main, 1, 11, "Свинья", "2007, 2019, 2031, 2043");
        assertEquals(ZnakiChina.class.getName(), intent.getComponent().getClassName());
        // The Chinese screen is keyed by a drawable id, china_kaban, not by a string id.
        assertEquals(R.drawable.china_kaban, intent.getIntExtra("ZnakChina", 0));

        ZnakiChina china = start(ZnakiChina.class, intent);
        assertShowsSvinya(china);

        shadowOf(china).clickMenuItem(android.R.id.home);
        assertTrue(china.isFinishing());
    }

    /** Checks that a ZnakiChina screen shows Свинья: title, picture and its two pages. */
    private static void assertShowsSvinya(ZnakiChina china) {
        assertEquals("Свинья", text(china, R.id.textChinaZnak));
        assertEquals(R.drawable.china_kaban, shownDrawable(china.findViewById(R.id.imageChinaZnak)));
        assertEquals(Arrays.asList("Общее: " + china.getString(R.string.svinya_op),
                "Совместимость: " + china.getString(R.string.svinya_s)),
                AppHost.pages(china.findViewById(R.id.pager_znak_china)));
    }

    @Test
    public void unknownSignIdsGiveTheErrorScreens() {
        // R.string.error names no sign, so Znak falls back to "Ошибка", the icon for both images,
        // and "Ошибка" on all five pages.
        Intent intent = new Intent().putExtra("ZnakZodiaka", R.string.error);
        Znak znak = start(Znak.class, intent.setClass(AppHost.context(), Znak.class));
        assertEquals("Ошибка", text(znak, R.id.textZnakOpisanie));
        assertEquals(R.drawable.icon, shownDrawable(znak.findViewById(R.id.imageZnakOpisanie)));
        assertEquals(R.drawable.icon, shownDrawable(znak.findViewById(R.id.imageStixiya)));
        assertEquals(Arrays.asList("Общее: Ошибка", "Мужчина: Ошибка", "Женщина: Ошибка",
                "Совместимость: Ошибка", "Стихия: Ошибка"), AppHost.pages(znak.findViewById(R.id.pager_znak)));

        // oven is a western drawable, not a Chinese one, so ZnakiChina falls back to the
        // china_znaki image and "Ошибка" texts.
        intent = new Intent().putExtra("ZnakChina", R.drawable.oven);
        ZnakiChina china = start(ZnakiChina.class, intent.setClass(AppHost.context(), ZnakiChina.class));
        assertEquals("Ошибка", text(china, R.id.textChinaZnak));
        assertEquals(R.drawable.china_znaki, shownDrawable(china.findViewById(R.id.imageChinaZnak)));
        assertEquals(Arrays.asList("Общее: Ошибка", "Совместимость: Ошибка"),
                AppHost.pages(china.findViewById(R.id.pager_znak_china)));
    }

    @Test
    public void recreatedSignScreensKeepTheirContent() {
        Intent intent = new Intent(AppHost.context(), Znak.class).putExtra("ZnakZodiaka", R.string.rak);
        // recreate destroys and rebuilds the screen from the same intent; the rebuilt one must
        // pass the same checks as a fresh one.
        ActivityController<Znak> znak = Robolectric.buildActivity(Znak.class, intent).setup().recreate();
        AppHost.idle();
        assertShowsRak(znak.get());

        intent = new Intent(AppHost.context(), ZnakiChina.class).putExtra("ZnakChina", R.drawable.china_kaban);
        ActivityController<ZnakiChina> china = Robolectric.buildActivity(ZnakiChina.class, intent).setup().recreate();
        AppHost.idle();
        assertShowsSvinya(china.get());
    }

    @Test
    public void zodiakTakesEachSignFromItsFirstDayAndWrapsAtTheYearEnd() {
        // Month is zero-based: 20 January gives 0 and 21 January gives 1, so each sign begins on
        // the day checked here.
        assertEquals(0, Utilits.Zodiak(0, 20));
        assertEquals(1, Utilits.Zodiak(0, 21));
        assertEquals(2, Utilits.Zodiak(2, 20));
        assertEquals(3, Utilits.Zodiak(2, 21));
        assertEquals(11, Utilits.Zodiak(11, 21));
        // 22 December wraps back to index 0, and month 12, which lies outside 0–11, gives −1.
        assertEquals(0, Utilits.Zodiak(11, 22));
        assertEquals(-1, Utilits.Zodiak(12, 1));
    }

    @Test
    public void clickZnakGivesErrorForAnIdThatIsNoWesternSign() {
        // clickZnak maps a western sign's drawable id to its name's string id; a Chinese drawable
        // or −1 gives R.string.error.
        assertEquals(R.string.oven, Utilits.clickZnak(R.drawable.oven));
        assertEquals(R.string.error, Utilits.clickZnak(R.drawable.china_krisa));
        assertEquals(R.string.error, Utilits.clickZnak(-1));
    }
}
