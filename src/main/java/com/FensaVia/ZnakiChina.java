/*
 * Shows one sign chosen by the caller. The intent extra "ZnakChina" carries a drawable resource
 * id, and onCreate switches on it to set the header image and title and to build two
 * FragmentDescription pages for a ViewPager. The toolbar shows an up arrow in place of the drawer
 * indicator, and the drawer is locked closed. The toggle therefore only keeps the action bar in
 * step through onPostCreate and onConfigurationChanged. The ad controller is created in onCreate
 * and then follows the activity's pause, resume and destroy callbacks.
 */
package com.FensaVia;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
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

public class ZnakiChina extends AppCompatActivity {

	/**
	 * Assigned in onCreate; onOptionsItemSelected, onPostCreate and onConfigurationChanged all use
	 * it and rely on onCreate having run first.
	 */
	private ActionBarDrawerToggle toggle;
	/**
	 * Stays null until onCreate builds it, which is why each lifecycle forwarder checks for null
	 * first.
	 */
	private AdMobController ads;

	@Override
	public void onDestroy() {
		// The ad controller is torn down after the activity's own teardown.
		super.onDestroy();
		if (ads != null) {
			ads.onDestroy();
		}
	}

	@Override
	public void onPause() {
		// Ads are paused before super.onPause, the reverse of onResume, where they resume only
		// after the activity has resumed.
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
		setContentView(R.layout.znakchina);

		LinearLayout layout = findViewById(R.id.Linear1);
		// Built right after setContentView because it needs the Linear1 container from this
		// layout.
		ads = new AdMobController(this, layout, 0);

		// setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this,
					R.color.primary_dark));
		}

		Toolbar toolbar = findViewById(R.id.toolbar_znak_china);
		setSupportActionBar(toolbar);

		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout_znak_china);

		toggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		toggle.setDrawerIndicatorEnabled(false); // disable 'hamburger to arrow' drawable
		drawerLayout.addDrawerListener(toggle);
		// Shows the up arrow; with the drawer indicator disabled, its clicks are handled directly
		// in onOptionsItemSelected rather than by the toggle.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Locked closed, the drawer cannot be swiped open on this screen.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		Bundle b = getIntent().getExtras();
		// The extra is a drawable resource id, compared below against the sign drawables.
		// Bundle.getInt yields 0 when the key is absent, and since no resource id is 0, that case
		// falls to the default branch.
		int znak = b.getInt("ZnakChina");

		TextView tvz = findViewById(R.id.textChinaZnak);
		ImageView zoImage = findViewById(R.id.imageChinaZnak);

		// Image, title and pages are filled on every creation, a recreation from saved state
		// included.
		{
			ViewPager pager = findViewById(R.id.pager_znak_china);
			// adapter
			ArrayList<Fragment> fragments = new ArrayList<>();

			// Each case adds the same two pages in the same order, men text first and
			// compatibility text second, then sets the matching image and title. For example,
			// R.drawable.china_tiger gives pages built from tiger_op and tiger_s, the china_tiger
			// image and the tiger title.
			switch (znak) {
				case R.drawable.china_krisa:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.krisa_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.krisa_s)));
					zoImage.setImageResource(R.drawable.china_krisa);
					tvz.setText(R.string.krisa);
					break;
				case R.drawable.china_bik:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.bik_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.bik_s)));
					zoImage.setImageResource(R.drawable.china_bik);
					tvz.setText(R.string.bik);
					break;
				case R.drawable.china_tiger:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.tiger_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.tiger_s)));
					zoImage.setImageResource(R.drawable.china_tiger);
					tvz.setText(R.string.tiger);
					break;
				case R.drawable.china_rabbit:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.rabbit_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.rabbit_s)));
					zoImage.setImageResource(R.drawable.china_rabbit);
					tvz.setText(R.string.rabbit);
					break;
				case R.drawable.china_drakon:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.dragon_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.dragon_s)));
					zoImage.setImageResource(R.drawable.china_drakon);
					tvz.setText(R.string.dragon);
					break;
				case R.drawable.china_snake:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.snake_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.snake_s)));
					zoImage.setImageResource(R.drawable.china_snake);
					tvz.setText(R.string.snake);
					break;
				case R.drawable.china_horse:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.horse_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.horse_s)));
					zoImage.setImageResource(R.drawable.china_horse);
					tvz.setText(R.string.horse);
					break;
				case R.drawable.china_sheep:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.sheep_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.sheep_s)));
					zoImage.setImageResource(R.drawable.china_sheep);
					tvz.setText(R.string.sheep);
					break;
				case R.drawable.china_obezyana:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.obezyana_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.obezyana_s)));
					zoImage.setImageResource(R.drawable.china_obezyana);
					tvz.setText(R.string.obezyana);
					break;
				case R.drawable.china_petux:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.petux_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.petux_s)));
					zoImage.setImageResource(R.drawable.china_petux);
					tvz.setText(R.string.petux);
					break;
				case R.drawable.china_dog:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.dog_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.dog_s)));
					zoImage.setImageResource(R.drawable.china_dog);
					tvz.setText(R.string.dog);
					break;
				// This case takes its texts and title from the svinya strings, not from names
				// matching the drawable.
				case R.drawable.china_kaban:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.svinya_op)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.svinya_s)));
					zoImage.setImageResource(R.drawable.china_kaban);
					tvz.setText(R.string.svinya);
					break;

				// Any other id, including the 0 from a missing extra, still yields two pages, so
				// the pager is not left empty; they show the error string under the china_znaki
				// image.
				default:
					fragments.add(FragmentDescription.newInstance(getString(R.string.men), getString(R.string.error)));
					fragments.add(FragmentDescription.newInstance(getString(R.string.compatibility), getString(R.string.error)));
					zoImage.setImageResource(R.drawable.china_znaki);
					tvz.setText(R.string.error);
					break;
			}

			PagerDescriptionAdapter pagerAdapter = new PagerDescriptionAdapter(getSupportFragmentManager(), fragments);
			pager.setAdapter(pagerAdapter);
			// The first argument makes ViewPager draw pages from last to first while the cube
			// transformer animates them.
			pager.setPageTransformer(true, new CubeOutTransformer());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The home check comes first: with the drawer indicator disabled the toggle does not treat
		// the arrow as its own, so this branch is what makes the arrow go back.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		// Any other item is offered to the toggle, then to the default handling.
		if (toggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// syncState runs after saved state is restored, so the indicator matches the drawer's
		// current open or closed state.
		toggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can reload its resources when the activity receives a
		// configuration change itself.
		toggle.onConfigurationChanged(newConfig);
	}
}
