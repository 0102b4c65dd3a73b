/*
 * Holds one row of the photo list for MyFotoAdapter: znak is a drawable resource ID shown as the
 * sign image, header and subHeader are the two lines of text, and uri points to the photo that
 * Picasso loads.
 */
package com.FensaVia;

import android.net.Uri;

public class Item {
	
	int znak;
	String header;
	String subHeader;
	Uri uri;
	
	Item(int znak, String header, String subHeader, Uri uri) {
		this.znak = znak;
		this.header = header;
		this.subHeader = subHeader;
		this.uri = uri;
	}
	
	public int getZnak() {
		return znak;
	}
	public void setZnak(int znak) {
		this.znak = znak;
	}
	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getSubHeader() {
		return subHeader;
	}
	public void setSubHeader(String subHeader) {
		this.subHeader = subHeader;
	}
	public Uri getUri() {
		return uri;
	}
	public void setUri(Uri uri) {
		this.uri = uri;
	}

}
