/*
 * Converts between sign indexes, drawable IDs and name string IDs for the zodiac lists. Zodiak
 * turns a month and day into an index, from 0 for kozerog to 11 for strelets, that matches
 * ZodiakImage, and ChinaImage maps 0 to 11 onto the Chinese sign drawables. clickZnak turns a
 * Western sign drawable back into its name string. Each lookup returns -1, or R.string.error for
 * clickZnak, when the input is outside its known set.
 */
package com.FensaVia;

public class Utilits {

    /**
     * The month runs from 0 to 11, starting with January, and each month splits at one cutoff day:
     * earlier days get the index equal to the month, and later days get the next index. For
     * example, month 2, day 25 is past cutoff 21, so it gives 3, which ZodiakImage maps to oven.
     * The day is not range-checked, and any other month gives -1.
     */
    public static int Zodiak(int month, int day) {
		int z_number = -1;
		switch (month) {
		case 0:
			if (day < 21)
				z_number = 0;
			if (day >= 21)
				z_number = 1;
			break;
		case 1:
			if (day < 20)
				z_number = 1;
			if (day >= 20)
				z_number = 2;
			break;
		case 2:
			if (day < 21)
				z_number = 2;
			if (day >= 21)
				z_number = 3;
			break;
		case 3:
			if (day < 21)
				z_number = 3;
			if (day >= 21)
				z_number = 4;
			break;
		case 4:
			if (day < 21)
				z_number = 4;
			if (day >= 21)
				z_number = 5;
			break;
		case 5:
			if (day < 22)
				z_number = 5;
			if (day >= 22)
				z_number = 6;
			break;
		case 6:
			if (day < 23)
				z_number = 6;
			if (day >= 23)
				z_number = 7;
			break;
		case 7:
			if (day < 24)
				z_number = 7;
			if (day >= 24)
				z_number = 8;
			break;
		case 8:
			if (day < 24)
				z_number = 8;
			if (day >= 24)
				z_number = 9;
			break;
		case 9:
			if (day < 23)
				z_number = 9;
			if (day >= 23)
				z_number = 10;
			break;
		case 10:
			if (day < 23)
				z_number = 10;
			if (day >= 23)
				z_number = 11;
			break;
		case 11:
			if (day < 22)
				z_number = 11;
			// December from day 22 onward wraps around to index 0.
			if (day >= 22)
				z_number = 0;
			break;
		default:
			break;
		}

		return z_number;
	}
    
    public static int ZodiakImage(int image_position) {
		int image = -1;
		switch (image_position) {
		case 0:
			image = R.drawable.kozerog;
			break;
		case 1:
			image = R.drawable.vodoley;
			break;
		case 2:
			image = R.drawable.ribi;
			break;
		case 3:
			image = R.drawable.oven;
			break;
		case 4:
			image = R.drawable.telets;
			break;
		case 5:
			image = R.drawable.bliznetsi;
			break;
		case 6:
			image = R.drawable.rak;
			break;
		case 7:
			image = R.drawable.lev;
			break;
		case 8:
			image = R.drawable.deva;
			break;
		case 9:
			image = R.drawable.vesi;
			break;
		case 10:
			image = R.drawable.skorpion;
			break;
		case 11:
			image = R.drawable.strelets;
			break;
		default:
			break;
		}

		return image;
	}    
    
    public static int ChinaImage(int image_position) {
    	int image = -1;
		switch (image_position) {
		case 0:
			image = R.drawable.china_krisa;
			break;
		case 1:
			image = R.drawable.china_bik;
			break;
		case 2:
			image = R.drawable.china_tiger;
			break;
		case 3:
			image = R.drawable.china_rabbit;
			break;
		case 4:
			image = R.drawable.china_drakon;
			break;
		case 5:
			image = R.drawable.china_snake;
			break;
		case 6:
			image = R.drawable.china_horse;
			break;
		case 7:
			image = R.drawable.china_sheep;
			break;
		case 8:
			image = R.drawable.china_obezyana;
			break;
		case 9:
			image = R.drawable.china_petux;
			break;
		case 10:
			image = R.drawable.china_dog;
			break;
		case 11:
			image = R.drawable.china_kaban;
			break;
		default:
			break;
		}

		return image;
	}
    
	/**
	 * Only the twelve ZodiakImage drawables are recognized; a Chinese sign drawable or -1 falls
	 * through to the default.
	 */
	static int clickZnak(int image){
		int name;
		
		switch(image) {
			case R.drawable.oven:  name = R.string.oven; break;
			case R.drawable.telets:  name = R.string.telets; break;
			case R.drawable.bliznetsi: name = R.string.bliznetsi; break;
			case R.drawable.rak: name = R.string.rak; break;
			case R.drawable.lev: name = R.string.lev; break;
			case R.drawable.skorpion: name = R.string.skorpion; break;
			case R.drawable.deva: name = R.string.deva; break;
			case R.drawable.kozerog: name = R.string.kozerog; break;
			case R.drawable.ribi: name = R.string.ribi; break;
			case R.drawable.strelets: name = R.string.strelets; break;
			case R.drawable.vesi: name = R.string.vesi; break;
			case R.drawable.vodoley: name = R.string.vodoley; break;
			
			default: name = R.string.error; break;
		}		
		
		return name;
	}
    
    
}
