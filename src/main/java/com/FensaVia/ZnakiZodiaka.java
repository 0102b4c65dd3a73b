/*
 * Runs the main screen: a navigation drawer menu, a header line naming today's date with two sign
 * names picked for it, and a three-page ViewPager whose last page is a contacts fragment. onCreate
 * builds the menu, computes the header from the current Calendar and wires the pager. The page
 * listener, requestContactsPermissions and onRequestPermissionsResult share the fcon and
 * first_load fields, so contacts are loaded once. That load happens either right away when
 * READ_CONTACTS is already granted, or after the user grants it. An ad controller created in
 * onCreate follows the pause, resume and destroy callbacks.
 */
package com.FensaVia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.RotateUpTransformer;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;

public class ZnakiZodiaka extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Built in onCreate; the positions of its four entries are the positions the drawer click
     * switch tests, so reordering one needs the other changed too.
     */
    private ArrayList<ItemMenu> list_menu;

    private ActionBarDrawerToggle toggle;
    /**
     * The contacts page; both the page listener and the permission result call loadContactInfo on
     * it, so it must be the instance the pager actually holds.
     */
    private FragmentContacts fcon;
    private AdMobController ads;

    // smena view - для прав SnackBar
    private View mLayout;

    // для отслеживания на фрагменте контактов
    private Boolean first_load;
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are passed
     * to the superclass.
     */
    private static final int REQUEST_CONTACTS = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ads != null) {
            ads.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // As in ZnakiChina, ads pause before the activity pauses and resume only after it has
        // resumed.
        if (ads != null) {
            ads.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ads != null) {
            ads.onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.znakizodiaka);

        LinearLayout layout = findViewById(R.id.main_znak);
        // The same container serves as the ad host and as the anchor view for every Snackbar in
        // the permission flow.
        mLayout = layout;
        ads = new AdMobController(this, layout, 0);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }

        // заполняем list menu
        list_menu = new ArrayList<>();
        // Icons are decoded to bitmaps once here; the order about, date, send, exit matches switch
        // cases 0 to 3 below.
        list_menu.add(new ItemMenu(getString(R.string.about), BitmapFactory.decodeResource(getResources(), R.drawable.question)));
        list_menu.add(new ItemMenu(getString(R.string.znak_date), BitmapFactory.decodeResource(getResources(), R.drawable.date_before)));
        list_menu.add(new ItemMenu(getString(R.string.send_pril), BitmapFactory.decodeResource(getResources(), R.drawable.send)));
        list_menu.add(new ItemMenu(getString(R.string.exit), BitmapFactory.decodeResource(getResources(), R.drawable.exit)));

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_main);

        toggle = new ActionBarDrawerToggle(this, drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        toggle.setDrawerIndicatorEnabled(true); // enable 'hamburger to arrow' drawable
        drawerLayout.addDrawerListener(toggle);
        // With the indicator enabled, the home button is consumed by the toggle in
        // onOptionsItemSelected and opens or closes the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView listView = findViewById(R.id.lv_navigation_drawer_main);
        MyAdapterMenu adapter = new MyAdapterMenu(this, list_menu);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // Position is the index into list_menu; a position without a case does nothing
                // except close the drawer.
                switch (position) {
                    case 0:
                        // About
                        Intent i = new Intent();
                        i.setClass(getApplicationContext(), About.class);
                        startActivity(i);

                        break;
                    case 1:
                        // date
                        DateDialog dialog = new DateDialog();
                        dialog.show(getSupportFragmentManager(), "dlg");

                        break;
                    case 2:
                        // Send to friends
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/*");
                        // A plain-text share: the chooser offers any app that accepts text, titled
                        // with the send_pril string.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ZnakiZodiaka");
                        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.send_pril));
                        startActivity(shareIntent);

                        break;
                    case 3:
                        //Exit
                        finish();

                        break;
                }
                // Runs after every item, exit included, since finish does not return early;
                // drawerLayout is a captured local and must stay effectively final.
                drawerLayout.closeDrawers();
            }
        });

        // Both arrays hold twelve names, and the index arithmetic on mz and mc below relies on
        // their order.
        String[] zodiak = {getString(R.string.oven), getString(R.string.telets),
                getString(R.string.bliznetsi), getString(R.string.rak), getString(R.string.lev),
                getString(R.string.deva), getString(R.string.vesi), getString(R.string.skorpion),
                getString(R.string.strelets), getString(R.string.kozerog), getString(R.string.vodoley),
                getString(R.string.ribi)};

        String[] chinazodiak = {getString(R.string.krisa), getString(R.string.bik),
                getString(R.string.tiger), getString(R.string.rabbit), getString(R.string.dragon),
                getString(R.string.snake), getString(R.string.horse), getString(R.string.sheep),
                getString(R.string.obezyana), getString(R.string.petux), getString(R.string.dog),
                getString(R.string.svinya)};

        Calendar date1 = Calendar.getInstance();

        String data;

        // Day and month are zero-padded to two digits so StartDateFormat can slice fixed
        // positions; for 5 March 2021, data becomes 05-03-2021.
        if (date1.get(Calendar.DATE) < 10) {
            data = "0" + date1.get(Calendar.DATE);
        }
        else {
            data = String.valueOf(date1.get(Calendar.DATE));
        }

        // Calendar.MONTH counts from 0, hence the +1 for display.
        if ((date1.get(Calendar.MONTH) + 1) < 10) {
            data = data + "-" + "0" + (date1.get(Calendar.MONTH) + 1);
        }
        else {
            data = data + "-" + (date1.get(Calendar.MONTH) + 1);
        }

        data = data + "-" + date1.get(Calendar.YEAR);

        // Utilits.Zodiak receives the zero-based month and the day of month, unlike the one-based
        // month written into data.
        int mz = Utilits.Zodiak(date1.get(Calendar.MONTH), date1.get(Calendar.DATE));

        // Worked example: 2020 gives (2020 - 4) % 12 = 0, the first chinazodiak entry, and 2021
        // gives 1.
        int mc = (date1.get(Calendar.YEAR) - 4) % 12;

        String znak;
        String china;

        // Rotates mz by three places into zodiak: 0, 1 and 2 map to entries 9, 10 and 11, and 3 to
        // 11 map to 0 to 8, so mz must lie in 0..11.
        if (mz < 3) {
            znak = zodiak[mz + 9];
        }
        else {
            znak = zodiak[mz - 3];
        }

        china = chinazodiak[mc];

        ImageView zoImage = findViewById(R.id.now_image);
        // The image helpers receive the raw mz and mc, not the rotated zodiak index.
        zoImage.setImageResource(Utilits.ZodiakImage(mz));

        ImageView chinaImage = findViewById(R.id.imageChinaZnak);
        chinaImage.setImageResource(Utilits.ChinaImage(mc));

        TextView tvz = findViewById(R.id.now_text);
        // The header is the now string, the spelled-out date, now_znak and the sign name, now_year
        // and the chinazodiak name, then a period.
        tvz.setText(getString(R.string.now) + StartDateFormat(data) + getString(R.string.now_znak) + znak + getString(R.string.now_year) + china + ".");

        // для работы с правами
        first_load = true;

        // The pager is set up on every creation, a recreation from saved state included.
        {
            ViewPager pager = findViewById(R.id.pager_main);
            // With three pages, a limit of 2 keeps every page alive whichever one is shown, so the
            // contacts fragment stays attached while the user is on page 0.
            pager.setOffscreenPageLimit(2);

            FragmentZnakiZodiaka fzodiak = new FragmentZnakiZodiaka();
            fzodiak.setTitle(getString(R.string.app_name));

            FragmentZnakiChina fchinazodiak = new FragmentZnakiChina();
            fchinazodiak.setTitle(getString(R.string.east_znak));

            // The permission result handler below also uses fcon. On recreation it is the contacts
            // page that the fragment manager restored under the pager's tag for position 2.
            fcon = (FragmentContacts) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_main + ":2");
            // On a first launch nothing has been restored under that tag, so a fresh contacts
            // fragment is made.
            if (fcon == null) {
                fcon = new FragmentContacts();
            }
            fcon.setTitle(getString(R.string.contact));

            // adapter
            ArrayList<Fragment> fragments = new ArrayList<>();

            // List order is page order, so the contacts page sits at position 2, the one the
            // listener below watches.
            fragments.add(fzodiak);
            fragments.add(fchinazodiak);
            fragments.add(fcon);

            PagerDescriptionAdapter pagerAdapter = new PagerDescriptionAdapter(getSupportFragmentManager(), fragments);
            pager.setAdapter(pagerAdapter);
            // The first argument draws pages from last to first during the transition.
            pager.setPageTransformer(true, new RotateUpTransformer());

            // прикрутим слушатель на переключение viewpager
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Acts only while first_load is set and the contacts page is selected. After a
                // successful load the flag stops later visits from reloading. If permission is
                // missing or refused, the flag stays true, so the next visit to page 2 asks again.
                public void onPageSelected(int position) {
                    if ((first_load) && (position == 2)) {
                        // проверяем доступ
                        if (ActivityCompat.checkSelfPermission(ZnakiZodiaka.this,
                                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                            // нет доступа - покажем диалог
                            requestContactsPermissions();
                        }
                        else {
                            // грузим контакты
                            fcon.loadContactInfo();
                            first_load = false;
                        }
                    }
                }
            });
        }
    }

    private void requestContactsPermissions() {
        // This is true when the user has refused before without choosing not to be asked again. In
        // that case an indefinite Snackbar explains the need, and its OK action makes the same
        // request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a SnackBar with a button to request the missing permission.
            Snackbar.make(mLayout, R.string.permission_contacts_rationale,
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request the permission
                    ActivityCompat.requestPermissions(ZnakiZodiaka.this, new String[]{Manifest.permission.READ_CONTACTS},
                            REQUEST_CONTACTS);
                }
            }).show();

        }
        else {
            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_CONTACTS is handled here; other codes go to the superclass so requests made
        // elsewhere still get their results.
        if (requestCode == REQUEST_CONTACTS) {
            // Received permission result for contacts permission.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // Contacts permission has been granted, contacts can be loaded
                Snackbar.make(mLayout, R.string.permission_available_contacts,
                        Snackbar.LENGTH_SHORT).show();
                // грузим контакты
                fcon.loadContactInfo();
                // Cleared only after PermissionUtil.verifyPermissions accepts grantResults and
                // contacts have loaded, matching the already-granted path in onPageSelected.
                first_load = false;
            }
            else {
                // A refusal leaves first_load true, so selecting the contacts page again repeats
                // the request.
                Snackbar.make(mLayout, R.string.permissions_not_granted,
                        Snackbar.LENGTH_SHORT).show();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle sees the item first; with the indicator enabled it consumes the home button
        // and toggles the drawer.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer's restored open or closed state once creation has
        // finished.
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggle.onConfigurationChanged(newConfig);
    }

    /**
     * Turns the dd-mm-yyyy string built in onCreate into day, month name and year. pos is the
     * first dash, the month is the two characters after it, the day is the two before it, and the
     * year is the four starting four places after it. For 05-03-2021, pos is 2 and mmes is 03,
     * giving 05, the March string and 2021 separated by spaces.
     */
    private String StartDateFormat(String data1) {
        String ret = "Error date format";

        int pos = data1.indexOf("-");
        int mes;

        String mmes = data1.substring(pos + 1, pos + 3);

        try {
            // A non-numeric month returns the preset Error date format text.
            mes = Integer.parseInt(mmes);
        }
        catch (NumberFormatException e) {
            return ret;
        }

        // Months outside 1..12 give Error ~ instead; the switch has a case for every value that
        // passes this check.
        if ((mes > 0) && (mes < 13)) {

            // Every case uses the same slices of data1 and differs only in the month string
            // resource.
            switch (mes) {
                case 1:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.January) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 2:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.February) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 3:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.March) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 4:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.April) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 5:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.May) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 6:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.June) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 7:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.July) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 8:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.August) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 9:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.September) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 10:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.October) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 11:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.November) + " " + data1.substring(pos + 4, pos + 8);
                    break;
                case 12:
                    ret = data1.substring(pos - 2, pos) + " " + getString(R.string.December) + " " + data1.substring(pos + 4, pos + 8);
                    break;
            }

        }
        else {
            ret = "Error ~";
        }

        return ret;
    }
}
