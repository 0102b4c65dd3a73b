/*
 * Shows the detail screen for one sign, chosen by a string resource id that the launching intent
 * carries under "ZnakZodiaka". onCreate sets up the banner controller, the toolbar and a drawer
 * that stays locked closed. A switch on that id then fills a header text and two images, and
 * builds five FragmentDescription pages that PagerDescriptionAdapter hands to a ViewPager with a
 * cube transition. The toolbar's home button only goes back, and the other lifecycle overrides
 * forward their calls to the banner controller and the drawer toggle that onCreate created.
 */
package com.FensaVia;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;

import java.util.ArrayList;

public class Znak extends AppCompatActivity {
    /**
     * Assigned in onCreate and then used without a null check by onPostCreate,
     * onOptionsItemSelected and onConfigurationChanged, so each of those relies on onCreate having
     * reached the line that creates it.
     */
    private ActionBarDrawerToggle toggle;//для Drawer

    /**
     * Built in onCreate from the banner container; each lifecycle override forwards to it only
     * when it is non-null, so a lifecycle call made while it is still unset does nothing instead
     * of throwing.
     */
    private AdMobController ads;

    @Override
    public void onDestroy() {
        // The superclass runs first, then the controller gets its own onDestroy call, the reverse
        // of the order used in onPause.
        super.onDestroy();
        if (ads != null) {
            ads.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // The controller is paused before super.onPause, and onResume resumes it only after
        // super.onResume, so its pause and resume calls always sit inside the activity's own
        // resumed period.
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
        setContentView(R.layout.znak);

// банеры
        LinearLayout layout = findViewById(R.id.linearads);
        // The banner container comes from the layout inflated just above, so setContentView must
        // run first or findViewById would return null and the controller would get no container.
        ads = new AdMobController(this, layout, 0);

// меняем цвет статус-бара
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version
            // guard; on older devices the call is skipped and the status bar keeps its default
            // colour.
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }

// находим тулбар
        Toolbar toolbar = findViewById(R.id.toolbar_znak);
// устанавливаем его в качестве текущего тулбара
        setSupportActionBar(toolbar);

// находим drawer
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_znak);

        // The toggle is created without a toolbar argument, so it works through the activity's
        // support action bar; setSupportActionBar above must therefore run first, as must the
        // getSupportActionBar() call below, which would return null otherwise.
        toggle = new ActionBarDrawerToggle(Znak.this, drawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // With the drawer indicator disabled the toolbar shows the plain up arrow enabled below
        // instead of the drawer icon, and toggle.onOptionsItemSelected stops treating the home
        // button as a request to open the drawer.
        toggle.setDrawerIndicatorEnabled(false);

// устанавливаем drawer toggle в качестве слушателя DrawerListener
        drawerLayout.addDrawerListener(toggle);

// отображаем кнопку на Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

// блокируем drawer в закрытом состоянии
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

// принимаем id строки знака зодиака
        Bundle b = getIntent().getExtras();
        // getInt returns 0 when the key is absent, and resource ids are never 0, so a missing
        // value matches no case and lands in the default branch. The value must be a string
        // resource id, because every case compares it with an R.string constant and the header
        // shows getString(s).
        int s = b.getInt("ZnakZodiaka");

//находим текстовые поля и картинки
        final TextView textZnakOpisanie = findViewById(R.id.textZnakOpisanie);
        final ImageView imageZnakOpisanie = findViewById(R.id.imageZnakOpisanie);
        final ImageView imageZnakStixiya = findViewById(R.id.imageStixiya);
// заполняем экран при каждом создании activity, пересозданной тоже
        {
// находим ViewPager
            ViewPager pager = findViewById(R.id.pager_znak);
            // Pages appear in the order they are added: every case, default included, adds exactly
            // five, titled men, man, woman, compatibility and stixiya in that order. The finished
            // list is passed to PagerDescriptionAdapter together with the support fragment
            // manager. The pager is then given the cube transformer with reverse drawing order
            // turned on.
            ArrayList<Fragment> fragmentsArrayList = new ArrayList<>();
//добавляем во фрагменты нужный контент
            switch (s) {
                // Each of the twelve cases follows one pattern: four pages use the sign's
                // _opisanie string with no suffix and with the suffixes _m, _w and _s. A fifth
                // page shows one of the shared strings fire, land, wind or water. imageZnakStixiya
                // then gets the drawable with that same shared name.
                case R.string.oven:
//заполняем адаптер строками для него
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.oven_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.oven_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.oven_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.oven_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.fire)));

                    imageZnakOpisanie.setImageResource(R.drawable.oven);
                    imageZnakStixiya.setImageResource(R.drawable.fire);
                    // The header reuses s itself, so it always shows exactly the string whose id
                    // was passed in the intent.
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.telets:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.telets_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.telets_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.telets_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.telets_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.land)));

                    imageZnakOpisanie.setImageResource(R.drawable.telets);
                    imageZnakStixiya.setImageResource(R.drawable.land);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.bliznetsi:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.bliznetsi_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.bliznetsi_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.bliznetsi_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.bliznetsi_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.wind)));

                    imageZnakOpisanie.setImageResource(R.drawable.bliznetsi);
                    imageZnakStixiya.setImageResource(R.drawable.wind);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.rak:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.rak_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.rak_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.rak_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.rak_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.water)));

                    imageZnakOpisanie.setImageResource(R.drawable.rak);
                    imageZnakStixiya.setImageResource(R.drawable.water);
                    textZnakOpisanie.setText(getString(s));
                    break;
                // Example: for s == R.string.lev the pages get lev_opisanie, lev_opisanie_m,
                // lev_opisanie_w, lev_opisanie_s and fire. The two images become the drawables lev
                // and fire, and the header shows getString(R.string.lev).
                case R.string.lev:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.lev_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.lev_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.lev_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.lev_opisanie_s)));
                    // The fifth page and the second image share a name in every case; here fire is
                    // the same pair that the oven and strelets cases use.
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.fire)));

                    imageZnakOpisanie.setImageResource(R.drawable.lev);
                    imageZnakStixiya.setImageResource(R.drawable.fire);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.deva:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.deva_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.deva_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.deva_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.deva_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.land)));

                    imageZnakOpisanie.setImageResource(R.drawable.deva);
                    imageZnakStixiya.setImageResource(R.drawable.land);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.vesi:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.vesi_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.vesi_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.vesi_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.vesi_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.wind)));

                    imageZnakOpisanie.setImageResource(R.drawable.vesi);
                    imageZnakStixiya.setImageResource(R.drawable.wind);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.skorpion:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.skorpion_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.skorpion_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.skorpion_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.skorpion_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.water)));

                    imageZnakOpisanie.setImageResource(R.drawable.skorpion);
                    imageZnakStixiya.setImageResource(R.drawable.water);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.strelets:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.strelets_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.strelets_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.strelets_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.strelets_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.fire)));

                    imageZnakOpisanie.setImageResource(R.drawable.strelets);
                    imageZnakStixiya.setImageResource(R.drawable.fire);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.kozerog:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.kozerog_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.kozerog_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.kozerog_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.kozerog_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.land)));

                    imageZnakOpisanie.setImageResource(R.drawable.kozerog);
                    imageZnakStixiya.setImageResource(R.drawable.land);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.vodoley:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.vodoley_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.vodoley_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.vodoley_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.vodoley_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.wind)));

                    imageZnakOpisanie.setImageResource(R.drawable.vodoley);
                    imageZnakStixiya.setImageResource(R.drawable.wind);
                    textZnakOpisanie.setText(getString(s));
                    break;
                case R.string.ribi:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.ribi_opisanie)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.ribi_opisanie_m)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.ribi_opisanie_w)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.ribi_opisanie_s)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.water)));

                    imageZnakOpisanie.setImageResource(R.drawable.ribi);
                    imageZnakStixiya.setImageResource(R.drawable.water);
                    textZnakOpisanie.setText(getString(s));
                    break;
                // Reached for 0 or for any id other than the twelve listed. It still builds five
                // pages, so the pager keeps the same shape, but every page carries the error text
                // and both images show the icon drawable.
                default:
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.error)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.man), getString(R.string.error)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.woman), getString(R.string.error)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.error)));
                    fragmentsArrayList.add(FragmentDescription.newInstance(getString(R.string.stixiya), getString(R.string.error)));

                    imageZnakOpisanie.setImageResource(R.drawable.icon);
                    imageZnakStixiya.setImageResource(R.drawable.icon);
                    // Here the setText(int) overload resolves the resource, while the cases above
                    // pass an already resolved getString(s).
                    textZnakOpisanie.setText(R.string.error);
                    break;
            }

// Присоединяем адаптер и присваиваем его ViewPager'у.
// в адаптер передаем список фрагментов.
            pager.setAdapter(new PagerDescriptionAdapter(getSupportFragmentManager(), fragmentsArrayList));

// устанавливаем анимацию перелистывания
            pager.setPageTransformer(true, new CubeOutTransformer());
        }
    }

    // обработка выбора пунктов меню
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled first and only goes back. With the indicator disabled the
        // toggle would not claim this id anyway, and the drawer is locked closed, so there is
        // nothing for it to open.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other item goes to the toggle first and then to the superclass; the toggle returns
        // true only for an item it consumed.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // синхронизация состояния
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after onCreate and after any saved state has been restored, so the
        // toggle's indicator matches the drawer's real open or closed state; it needs the toggle
        // that onCreate created.
        toggle.syncState();
    }

    // передача изменений в конфигурации
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for configuration changes that the activity handles itself instead of
        // being recreated; the toggle is passed the new configuration so it can adjust along with
        // the activity.
        toggle.onConfigurationChanged(newConfig);
    }

}
