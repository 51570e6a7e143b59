/*
 * Plain Java helpers with no Android dependency, shared with AndroidUtil and CalcAppUtil through
 * inheritance: rounding, a great-circle distance, character counting and trimming, array search,
 * simple markup replacement, numeric string checks and file deletion. Every method is static and
 * keeps no state.
 */
package com.dratanix.calcapp.helpers.utility;

import java.io.File;

public class DMCUtility {
	
	/**
	 * Scales up, rounds half up, then scales back: round(1.2345, 2) gives 123.45, then 123, then
	 * 1.23.
	 */
	public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    long factor = (long) Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}
	
	public static double gps2m(double lat, double lng, double center_lat,
			double center_lng) {
		// Degrees per radian; dividing by it converts each coordinate to radians.
		double pk = 180 / Math.PI;

		double a1 = lat / pk;
		double a2 = lng / pk;
		double b1 = center_lat / pk;
		double b2 = center_lng / pk;

		double t1 = Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2);
		double t2 = Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2);
		double t3 = Math.sin(a1) * Math.sin(b1);
		// Spherical law of cosines. tt is the central angle in radians. Rounding can push the sum
		// just above 1 for identical points, so it is capped there.
		double tt = Math.acos(Math.min(1.0, t1 + t2 + t3));

		// Scales the central angle by the constant 6367, so points one radian apart give 6367.
		return tt * 6367.0;
	}
	
	public static int characterCount(String value, char character) {
		// Counts by removing every occurrence and comparing lengths: "banana" with 'a' gives 6 - 3
		// = 3.
		String temp = value.replace(String.valueOf(character), "");
		return value.length() - temp.length();
	}
	
	public static String trim(String value, char[] characters) {
		value = trimStart(value, characters);
		value = trimEnd(value, characters);
		
		return value;
	}
	
	public static String trimStart(String value, char[] characters) {
		if(value == null || value.equals("")) {
			return value;
		}
		
		String result = value;
		
		// i walks the original string while result loses one leading character per match, so
		// "xxab" with {'x'} gives "ab".
		for(int i = 0; i < value.length() && arrayContains(characters, value.charAt(i)); i++) {
			result = result.substring(1);
		}
		
		return result;
	}
	
	public static String trimEnd(String value, char[] characters) {
		if(value == null || value.equals("")) {
			return value;
		}
		
		String result = value;
		
		// Drops one trailing character per match: "abxx" with {'x'} gives "ab". A string made only
		// of trim characters becomes empty.
		for(int i = value.length() - 1; i >= 0 && arrayContains(characters, value.charAt(i)); i--) {
			result = result.substring(0, result.length() - 1);
		}
		
		return result;
	}
	
	public static boolean arrayContains(char[] obj, char valueToFind) {
		for(int i = 0; i < obj.length; i++) {
			if(obj[i] == valueToFind) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean arrayContains(String[] obj, String valueToFind) {
		for(int i = 0; i < obj.length; i++) {
			if(obj[i].equals(valueToFind)) {
				return true;
			}
		}
		
		return false;
	}
	
	public static String replaceHTMLMarkup(String value) {
		// Each pair of asterisks around non-empty text becomes italic tags: "a *b* c" gives "a
		// <i>b</i> c".
		return value.replaceAll("\\*([^*]+)\\*", "<i>$1</i>");
	}
	
	public static String replaceEnd(String value, String replacementText, String replaceWith) {
		if(value.endsWith(replacementText) == false) {
			return value;
		}
		
		// Because value ends with replacementText, lastIndexOf finds that suffix: "file.txt" with
		// ".txt" and ".csv" gives "file.csv".
		return value.substring(0, value.lastIndexOf(replacementText)) + replaceWith;
	}
	
	public static boolean isInteger(String value) {
		if(value == null || value.equals("")) {
			return false;
		}
		
		try {
			// Values outside the int range fail: "2147483648" is false here but true for isLong.
			Integer.parseInt(value);
			return true;
		}
		catch(NumberFormatException e) {
			return false;
		}
	}
	
	public static boolean isLong(String value) {
		if(value == null || value.equals("")) {
			return false;
		}
		
		try {
			Long.parseLong(value);
			return true;
		}
		catch(NumberFormatException e) {
			return false;
		}
	}
	
	public static boolean isDouble(String value) {
		if(value == null || value.equals("")) {
			return false;
		}
		
		try {
			// Accepts any form that parseDouble takes, such as "1e3".
			Double.parseDouble(value);
			return true;
		}
		catch(NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * A plain file is deleted itself. For a directory only its contents, subdirectories included,
	 * are deleted, and the directory remains.
	 */
	public static boolean recursiveFileDelete(File directory) {
		boolean success = true;
		if(!directory.isDirectory()) {
			return directory.delete();
		}
		
	    for(String fileName : directory.list()) {
	    	File file = new File(directory, fileName);
	    	// After the first failure the && skips the remaining entries. A subdirectory is
	    	// emptied by the recursive call and then removed by file.delete().
	    	success = success && recursiveFileDelete(file) && (!file.exists() || file.delete());
	    }
	    
		return success;
	}
}
