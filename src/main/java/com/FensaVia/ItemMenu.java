/*
 * Holds one menu row for MyAdapterMenu: the label text and the bitmap drawn beside it.
 */
package com.FensaVia;

import android.graphics.Bitmap;

public class ItemMenu {

	String header;
	Bitmap bmp;
	
	ItemMenu(String header, Bitmap bmp) {
		this.header = header;
		this.bmp = bmp;
	}
	
	public String getHeader() {
		return header;
	}
	
	public void setHeader(String header) {
		this.header = header;
	}
	
	public Bitmap getBitmap() {
		return bmp;
	}
	
	public void setBitmap(Bitmap bmp) {
		this.bmp = bmp;
	}		
	
}
