/*
 * Feeds Item rows to a list view using the content_photo_item layout: a sign drawable, two lines
 * of text and a photo that Picasso loads from the item's Uri.
 */
package com.FensaVia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyFotoAdapter extends BaseAdapter {

	private ArrayList<Item> data = new ArrayList<Item>();
	private Context context;
	
	/**
	 * A null list keeps the empty default, so the adapter shows no rows; a non-null list is held
	 * by reference.
	 */
	MyFotoAdapter(Context context, ArrayList<Item> data) {		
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
	    if(convertView == null){
	        convertView = inflater.inflate(R.layout.content_photo_item, parent, false);
	    }
	    
        ImageView znak = convertView.findViewById(R.id.image);
	    
	    TextView header = convertView.findViewById(R.id.text_name);
	    TextView subheader = convertView.findViewById(R.id.text_opisanie);
	    ImageView photo = convertView.findViewById(R.id.photo);
	    
        // getZnak must return a drawable resource ID, because the value goes to setImageResource.
        znak.setImageResource(data.get(position).getZnak());
	    header.setText(data.get(position).getHeader());
	    subheader.setText(data.get(position).getSubHeader());
	    // Loads the photo into the reused view; if loading fails, the face drawable is shown
	    // instead.
	    Picasso.get().load(data.get(position).getUri())
	    		.error(R.drawable.face)
	    		.into(photo);
	    return convertView;
	}

}
