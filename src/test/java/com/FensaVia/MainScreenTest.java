/*
 * Checks the main screen's header: today's date sentence with its western and Chinese signs, and
 * the two sign images. Every expected value is derived from today's Calendar through Utilits, so
 * the test follows whatever day it runs on.
 */
package com.FensaVia;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsTodaysDateSignAndYearSign() {
        ZnakiZodiaka main = AppHost.startMain().get();
        Calendar today = Calendar.getInstance();
        int western = Utilits.ZodiakImage(Utilits.Zodiak(today.get(Calendar.MONTH), today.get(Calendar.DATE)));
        // Maps the year to an index into yearNames, which starts at krisa; e.g. 2020 − 4 = 2016,
        // 2016 % 12 = 0, krisa.
        int year = (today.get(Calendar.YEAR) - 4) % 12;
        int chinese = Utilits.ChinaImage(year);
        int[] yearNames = {R.string.krisa, R.string.bik, R.string.tiger, R.string.rabbit, R.string.dragon,
                R.string.snake, R.string.horse, R.string.sheep, R.string.obezyana, R.string.petux,
                R.string.dog, R.string.svinya};
        String[] months = {"января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа",
                "сентября", "октября", "ноября", "декабря"};

        String text = ((TextView) main.findViewById(R.id.now_text)).getText().toString();
        // %02d pads the day to two digits, e.g. 5 March reads "05 марта".
        assertEquals(String.format("Сегодня %02d %s %d, знак зодиака %s, год %s.",
                today.get(Calendar.DATE), months[today.get(Calendar.MONTH)], today.get(Calendar.YEAR),
                main.getString(Utilits.clickZnak(western)), main.getString(yearNames[year])), text);
        assertEquals(western, shownDrawable(main.findViewById(R.id.now_image)));
        assertEquals(chinese, shownDrawable(main.findViewById(R.id.imageChinaZnak)));
    }

    /**
     * Robolectric records the resource id a drawable was created from, so images can be compared
     * with R.drawable ids; it works only for drawables loaded from resources.
     */
    static int shownDrawable(android.view.View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
