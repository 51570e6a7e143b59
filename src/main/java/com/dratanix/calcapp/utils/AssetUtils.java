package com.dratanix.calcapp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** -----------------------------------------------------------------------------------------------
 * Utilities that help with Android assets.
 * -----------------------------------------------------------------------------------------------
 */
public final class AssetUtils
{
	private static final String TAG = AssetUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private AssetUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	public static String readFileIntoString(final Context context, final String path)
	{
		// Assumes UTF-8 assets; for another charset, pass its name to the three-argument overload.
		return readFileIntoString(context, path, "UTF-8");
	}

	/**
	 * Reads a whole text asset into one string. readLine drops line terminators, so "a\nb" comes
	 * back as "ab". An IOException, including a missing asset or an unknown encoding name, is
	 * rethrown unchecked with only its message.
	 */
	public static String readFileIntoString(final Context context, final String path, final String encoding) {
		final StringBuilder sb = new StringBuilder();
		try
		{
			final InputStream file = context.getAssets().open(path);
			final BufferedReader inputReader = new BufferedReader(new InputStreamReader(file, encoding));
			String line;

			while ((line = inputReader.readLine()) != null)
			{
				sb.append(line);
			}
			inputReader.close();
		}
		catch (final IOException ioe)
		{
			ioe.printStackTrace();
			throw new RuntimeException(ioe.getMessage());
		}

		return sb.toString();
	}

	/** -------------------------------------------------------------------------------------------
	 * Loads an image from assets into a Bitmap object.
	 * @param context Android Context.
	 * @param path Asset path of the image.
	 * @param resourceId Resource Id of an image if it exists in resources and not in assets folder.
	 * @return Bitmap object, or null if there is no context or the image couldn't be decoded.
	 * --------------------------------------------------------------------------------------------
	 */
	public static Bitmap getImageFromAssets(final Context context, final String path, final int resourceId)
	{
		// Without a context there are no assets or resources to read, so the method returns null.
		if(context == null) { return null; }

		AssetManager assets = context.getAssets();
		if(assets == null)
		{
			// Integer.MAX_VALUE means "no resource fallback". Any other id is decoded from
			// resources when the asset manager is unavailable.
			if(resourceId == Integer.MAX_VALUE) { return null; }
			else                                { return BitmapFactory.decodeResource(context.getResources(), resourceId); }
		}

		try
		{
			// A missing asset makes open throw, which surfaces as a RuntimeException rather than
			// null.
			InputStream inputStream = assets.open(path);
			try
			{
				return BitmapFactory.decodeStream(inputStream);
			}
			finally
			{
				// Closed in finally, so the stream is released whether decoding returns a bitmap
				// or null.
				inputStream.close();
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
	}
}
