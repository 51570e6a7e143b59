/*
 * Assembles multi-line display text from string resources. The about text joins five paragraphs
 * with a blank line between each, and the address joins three lines with single newlines. Neither
 * result ends in a newline.
 */
package com.dratanix.calcapp.helpers.utility;

import android.content.Context;

import com.dratanix.calcapp.R;

public class CalcAppUtil extends DMCUtility {

	public static String buildAboutAppText(Context context) {
		StringBuilder result = new StringBuilder();
		String newLine = "\n";

		// The result runs para 1, a blank line, para 2, and so on through para 5.
		result.append(context.getString(R.string.about_app_para_1));
		result.append(newLine);
		result.append(newLine);
		result.append(context.getString(R.string.about_app_para_2));
		result.append(newLine);
		result.append(newLine);
		result.append(context.getString(R.string.about_app_para_3));
		result.append(newLine);
		result.append(newLine);
		result.append(context.getString(R.string.about_app_para_4));
		result.append(newLine);
		result.append(newLine);
		result.append(context.getString(R.string.about_app_para_5));

		return result.toString();
	}
	
	public static String buildAddressText(Context context) {
		StringBuilder result = new StringBuilder();
		String newLine = "\n";
		
		// For example, lines "A", "B" and "C" give "A\nB\nC".
		result.append(context.getString(R.string.contact_us_address_line_1));
		result.append(newLine);
		result.append(context.getString(R.string.contact_us_address_line_2));
		result.append(newLine);
		result.append(context.getString(R.string.contact_us_address_line_3));
		
		return result.toString();
	}
}
