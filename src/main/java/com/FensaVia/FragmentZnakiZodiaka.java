/*
 * Builds a list of the twelve Western zodiac signs, each with its date range and an element
 * picture, and opens a detail screen for the one tapped. onCreateView pairs string resources with
 * drawable IDs from Utilits.ZodiakImage and with a fixed element array in row maps, which a
 * SimpleAdapter binds to the row views. On a click, Utilits.clickZnak turns the row's sign
 * drawable into a string resource ID, which is sent to the Znak activity.
 */
package com.FensaVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentZnakiZodiaka extends Fragment implements IGetTitle {

    private static final String IMGKEY = "imgkey";
    private static final String IMGSTIXIYA = "imgstixiya";
    private static final String NAMEKEY = "namekey";
    private static final String DATEKEY = "datekey";

    private int mCurrentTransitionEffect = 9;

    /**
     * Scratch reference that the build loop and the click handler overwrite; nothing reads it
     * between those uses.
     */
    private HashMap<String, Object> hm;
	/**
	 * Stays null until setTitle is called, because nothing in this class assigns it.
	 */
	private String title;
	private ArrayList<HashMap<String, Object>> Znaki;
    
    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_items, container, false);
        
		String oven = getString(R.string.oven);
		String telets = getString(R.string.telets);
		String bliznetsi = getString(R.string.bliznetsi);
		String rak = getString(R.string.rak);
		String lev = getString(R.string.lev);
		String deva = getString(R.string.deva);
		String vesi = getString(R.string.vesi);
		String skorpion = getString(R.string.skorpion);
		String strelets = getString(R.string.strelets);
		String kozerog = getString(R.string.kozerog);
		String vodoley = getString(R.string.vodoley);
		String ribi = getString(R.string.ribi); 
		
		String oven_date = getString(R.string.oven_date);
		String telets_date = getString(R.string.telets_date);
		String bliznetsi_date = getString(R.string.bliznetsi_date);
		String rak_date = getString(R.string.rak_date);
		String lev_date = getString(R.string.lev_date);
		String deva_date = getString(R.string.deva_date);
		String vesi_date = getString(R.string.vesi_date);
		String skorpion_date = getString(R.string.skorpion_date);
		String strelets_date = getString(R.string.strelets_date);
		String kozerog_date = getString(R.string.kozerog_date);
		String vodoley_date = getString(R.string.vodoley_date);
		String ribi_date = getString(R.string.ribi_date);	           
       
		// The names and date strings run from oven to ribi, while Utilits.ZodiakImage numbers the
		// signs from kozerog, so index i here matches ZodiakImage index i+3 wrapped at 12.
		String[] text_name = { oven, telets, bliznetsi, rak, lev,
								deva, vesi, skorpion, strelets, kozerog,
								vodoley, ribi };
								
		String[] text_opisanie = { oven_date, telets_date, bliznetsi_date, rak_date, lev_date,
								deva_date, vesi_date, skorpion_date, strelets_date, kozerog_date,
								vodoley_date, ribi_date};
       
        JazzyListView list_Znaki = rootView.findViewById(R.id.list_items);
        
        Znaki = new ArrayList<HashMap<String, Object>>();
                
        // The element pictures repeat fire, land, wind, water every four rows, in step with the
        // row order that starts at oven.
        int[] imgstixiya = { R.drawable.fire, R.drawable.land, R.drawable.wind, R.drawable.water, R.drawable.fire, R.drawable.land,
        						R.drawable.wind, R.drawable.water, R.drawable.fire, R.drawable.land, R.drawable.wind, R.drawable.water};
         
		for (int i = 0; i < 12; i++) {
			hm = new HashMap<String, Object>();
        	// Shifts the index by 3 with wrap-around, the same as (i + 3) % 12: i = 0 gives 3
        	// (oven), i = 8 gives 11 (strelets), i = 9 gives 0 (kozerog) and i = 11 gives 2
        	// (ribi).
        	if (i < 9) hm.put(IMGKEY, Utilits.ZodiakImage(i+3));
			else hm.put(IMGKEY, Utilits.ZodiakImage(i-9));
			hm.put(IMGSTIXIYA, imgstixiya[i]);
			hm.put(NAMEKEY, text_name[i]);	
			hm.put(DATEKEY, text_opisanie[i]);
			Znaki.add(hm);
		}
		
        // Массив имен атрибутов, из которых будут читаться данные
        String[] from = { IMGKEY, NAMEKEY, DATEKEY, IMGSTIXIYA  };
        // Массив ID View-компонентов, в которые будут вставлять данные
        int[] to = { R.id.image, R.id.text_name,R.id.text_opisanie, R.id.photo };
        // данные для списка (знаки зодиака)

        SimpleAdapter adapter_Znaki = new SimpleAdapter(getActivity(), Znaki, R.layout.content_photo_item, from, to);
                
        list_Znaki.setAdapter(adapter_Znaki);
        list_Znaki.setTransitionEffect(mCurrentTransitionEffect);
        
    	list_Znaki.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View view,
    	        int position, long id) {
    	    	hm = Znaki.get(position); 
    	    	// The cast works because the loop stores an Integer drawable ID under IMGKEY.
    	    	startZnakOpisanie((Integer)hm.get(IMGKEY));
    	    	
    	    }
    	});	
		
        return rootView;
    }

	private void startZnakOpisanie(int znakNumber) {
		Intent myIntent = new Intent();
		// clickZnak maps the drawable ID to the sign's name string ID, so the extra is an R.string
		// value; it is R.string.error if the drawable is not one of the twelve signs.
		myIntent.putExtra("ZnakZodiaka", Utilits.clickZnak(znakNumber));
		myIntent.setClass(getActivity().getApplicationContext(), Znak.class);
		startActivity(myIntent);
	}
    
}
