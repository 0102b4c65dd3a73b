/*
 * Feeds ItemMenu rows to a list view, inflating left_menu_drawer for each new row and filling its
 * text and image from the item at that position.
 */
package com.FensaVia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapterMenu extends BaseAdapter {

	private ArrayList<ItemMenu> data = new ArrayList<ItemMenu>();
	private Context context;
	
	/**
	 * A null list leaves the empty default in place, so getCount returns 0; otherwise the caller's
	 * list is kept by reference, not copied.
	 */
	MyAdapterMenu(Context context, ArrayList<ItemMenu> data) {		
        if(data != null){ 
            this.data = data; 
        }
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = LayoutInflater.from(context);
	    // Inflates a new row only when no recycled row is offered; a reused row is refilled below,
	    // so every view must be set each time.
	    if(convertView == null){
	        convertView = inflater.inflate(R.layout.left_menu_drawer, parent, false);
	    }
	    
	    TextView name = convertView.findViewById(R.id.textView_menu);
	    ImageView img = convertView.findViewById(R.id.imageView_menu);
	    
	    name.setText(data.get(position).getHeader());
	    img.setImageBitmap(data.get(position).getBitmap());
	    
	    return convertView;
	}

}
