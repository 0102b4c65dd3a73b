/*
 * Builds a scrolling list of the twelve Chinese zodiac signs and opens a detail screen for the one
 * tapped. onCreateView reads names and descriptions from string resources and pairs them by index
 * with drawable IDs from Utilits.ChinaImage in row maps. A SimpleAdapter binds those maps to row
 * views on a JazzyListView. The click handler reads the drawable ID back from the tapped row and
 * sends it to the ZnakiChina activity. The row list and the hm field are rebuilt on each
 * onCreateView call.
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

public class FragmentZnakiChina extends Fragment implements IGetTitle {

    private static final String IMGKEY = "imgkey";
    private static final String NAMEKEY = "namekey";
    private static final String DATEKEY = "datekey";
    
    private int mCurrentTransitionEffect = 6;	
 
    /**
     * Scratch reference that each build step and each click overwrites; nothing reads it between
     * those uses.
     */
    private HashMap<String, Object> hm;
	private ArrayList<HashMap<String, Object>> Znaki_China;	
 	
 	/**
 	 * Stays null until setTitle is called, because nothing in this class assigns it.
 	 */
 	private String title;
 	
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
        
        String krisa = getString(R.string.krisa);
        String bik = getString(R.string.bik);
        String tiger = getString(R.string.tiger);
		String rabbit = getString(R.string.rabbit);
		String drakon = getString(R.string.dragon);
		String snake = getString(R.string.snake);
		String horse = getString(R.string.horse);
		String sheep = getString(R.string.sheep);
		String obezyana = getString(R.string.obezyana);
		String petux = getString(R.string.petux);
		String dog = getString(R.string.dog);
		String kaban = getString(R.string.svinya); 		

        String krisa_y = getString(R.string.krisa_y);
        String bik_y = getString(R.string.bik_y);
        String tiger_y = getString(R.string.tiger_y);
		String rabbit_y = getString(R.string.rabbit_y);
		String drakon_y = getString(R.string.dragon_y);
		String snake_y = getString(R.string.snake_y);
		String horse_y = getString(R.string.horse_y);
		String sheep_y = getString(R.string.sheep_y);
		String obezyana_y = getString(R.string.obezyana_y);
		String petux_y = getString(R.string.petux_y);
		String dog_y = getString(R.string.dog_y);
		String kaban_y = getString(R.string.svinya_y);

		// Both arrays follow the same order as the cases of Utilits.ChinaImage, so index j names,
		// describes and pictures the same sign; reordering one array without the others mismatches
		// the rows.
		String[] text_name = {krisa,bik,tiger,rabbit,drakon,snake,horse,sheep,obezyana,
						   petux,dog,kaban};
								
		String[] text_opisanie = {krisa_y,bik_y,tiger_y,rabbit_y,drakon_y,snake_y,
						   horse_y,sheep_y,obezyana_y,petux_y,dog_y,kaban_y};
       
       
        JazzyListView list_Znaki_China = rootView.findViewById(R.id.list_items);
	        
        Znaki_China = new ArrayList<HashMap<String, Object>>();
        
        // знаки зодиака по китайскому календарю
        for (int j = 0; j < 12; j++) {
			// Each row map stores the drawable resource ID under IMGKEY; the adapter shows it as
			// the image and the click handler reuses it to identify the sign.
			hm = new HashMap<String, Object>();
        	hm.put(IMGKEY, Utilits.ChinaImage(j));
        	hm.put(NAMEKEY, text_name[j]);
        	hm.put(DATEKEY, text_opisanie[j]);
        	Znaki_China.add(hm);
        }
        
        // Массив имен атрибутов, из которых будут читаться данные
        String[] from = { IMGKEY, NAMEKEY, DATEKEY };
        // Массив ID View-компонентов, в которые будут вставлять данные
        int[] to = { R.id.image, R.id.text_name,R.id.text_opisanie};
        // данные для списка (знаки китайского календаря)
        SimpleAdapter adapter_Znaki_China = new SimpleAdapter(getActivity(), Znaki_China, R.layout.content_item, from, to);
                     
        list_Znaki_China.setAdapter(adapter_Znaki_China);
        list_Znaki_China.setTransitionEffect(mCurrentTransitionEffect);
        
    	list_Znaki_China.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View view,
    	        int position, long id) {
    	    	// The position indexes Znaki_China directly because the adapter shows the list in
    	    	// its stored order.
    	    	hm = Znaki_China.get(position); 
    	    	// The extra is a drawable resource ID, not the 0 to 11 index, so position 0 sends
    	    	// R.drawable.china_krisa.
    	    	startChinaOpisanie((Integer)hm.get(IMGKEY));
    	    	
    	    }
    	});	
		
        return rootView;
    }

	private void startChinaOpisanie(int znakNumber) {
		Intent myIntent = new Intent();
		myIntent.putExtra("ZnakChina", znakNumber);
		myIntent.setClass(getActivity().getApplicationContext(), ZnakiChina.class);
		startActivity(myIntent);
	}    

}
