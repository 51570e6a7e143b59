/*
 * Reads the current text of an EditText as a String, returning null when the widget holds no text
 * object at all.
 */
package com.dratanix.calcapp.utils;

import android.widget.EditText;

public final class EditTextUtils
{
	private static final String TAG = EditTextUtils.class.getSimpleName();
	private EditTextUtils() {}


	public static String getValue(final EditText editText)
	{
		if(editText.getText() == null) { return null; }
		else                           { return editText.getText().toString(); }
	}
}
