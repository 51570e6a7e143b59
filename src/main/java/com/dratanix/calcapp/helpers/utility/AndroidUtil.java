/*
 * Android helpers built on the plain utilities of DMCUtility: cursor column reads, keyboard
 * hiding, network and display queries, share, mail and browser intents, app version lookup and
 * bitmap loading from assets. Each method is static and stands alone, taking whatever Context it
 * needs from the caller. When no app can handle an intent, the launch methods show the given
 * string resource as a short toast instead of throwing.
 */
package com.dratanix.calcapp.helpers.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class AndroidUtil extends DMCUtility {
	
	/**
	 * The column must exist, because getColumnIndex gives -1 for an unknown name, and the cursor
	 * must already be positioned on a row.
	 */
	public static String getStringFromCursor(Cursor cursor, String key) {
		return cursor.getString(cursor.getColumnIndex(key));
	}
	
	public static int getIntFromCursor(Cursor cursor, String key) {
		return cursor.getInt(cursor.getColumnIndex(key));
	}
	
	public static float getFloatFromCursor(Cursor cursor, String key) {
		return cursor.getFloat(cursor.getColumnIndex(key));
	}
	
	public static void hideKeyBoard(Context context, View view) {
		// Returns quietly when nothing has focus, for example when FragmentHelper passes a null
		// current focus.
		if(context == null || view == null) {
			return;
		}
		
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A connection that is still being set up counts as available.
	    return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
	}

	public static Intent createShareIntent(String text, Uri uri) {
		Intent share = null;
		try {
			share = new Intent(Intent.ACTION_SEND);
			// The intent is declared as an image share even when only text is attached.
			share.setType("image/*");
	        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	        
	        if(text != null && text.equals("") == false) {
	        	share.putExtra(Intent.EXTRA_TEXT, text);
	        }
	        if(uri != null && uri.toString().equals("") == false) {
	        	share.putExtra(Intent.EXTRA_STREAM, uri);
	        	// setFlags replaces the earlier flags, so with a stream attached the intent
	        	// carries only the read grant for the uri.
	        	share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return share;
	}
	
	public static void launchEmail(Context context, String emailAddress, int emailTitleResource, int errorResource) {
		try {
	        // Encoding the address keeps characters such as spaces from breaking the mailto uri.
	        String uriText = "mailto:" + Uri.encode(emailAddress);
	        Intent myIntent = new Intent(Intent.ACTION_SENDTO);
	        myIntent.setData(Uri.parse(uriText));
	        Intent i = Intent.createChooser(myIntent, context.getString(emailTitleResource));
	        // A device with no app for the mailto intent lands in the ActivityNotFoundException
	        // catch; any other failure is only printed.
	        context.startActivity(i);
		}
		catch(ActivityNotFoundException e) {
			Toast.makeText(context, errorResource, Toast.LENGTH_SHORT).show();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void launchWebsite(Context context, String urlString, int errorString) {
		try {
			// Prefix a scheme when the url has none
			if(urlString.startsWith("http://") == false && urlString.startsWith("https://") == false) {
				urlString = "http://" + urlString;
			}
			
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(urlString));
			context.startActivity(i);
		}
		catch(ActivityNotFoundException e) {
			Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String appVersion(Context context) {
		// Stays empty when the package lookup fails.
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}
	
	public static boolean isBlackBerry10Device() {
		return "qnx".equalsIgnoreCase(System.getProperty("os.name"));
	}
	
	public static boolean isDisplayHeightLessOrEqual(Context context, int pixels) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		
		// Compares the default display's height in pixels, so a height of 800 against a limit of
		// 800 gives true.
		return metrics.heightPixels <= pixels;
    }
	
	public static Bitmap getImageFromAssets(Context context, String asset) {
		// Integer.MAX_VALUE marks that no backup resource was given.
		return getImageFromAssets(context, asset, Integer.MAX_VALUE);
	}
	
	public static Bitmap getImageFromAssets(Context context, String asset, int backupResourceId) {
	    AssetManager assetManager = context.getAssets();
	    InputStream input;
	    
	    if(assetManager != null) {
		    try {
		        input = assetManager.open(asset);
		        try {
		        	// A stream that opens but does not decode returns null here, and the backup
		        	// resource is not tried.
		        	return BitmapFactory.decodeStream(input);
		        } finally {
		        	input.close();
		        }
		    } catch (IOException e) {
		    	Log.e("AndroidUtil.getImageFromAssets", String.format("Unable to open file (%s) in assets.", asset));
		    }
	    }
	    
	    // Reached only when the asset could not be opened or there was no AssetManager.
	    if(backupResourceId == Integer.MAX_VALUE) {
	    	return null;
	    }
	    
	    return BitmapFactory.decodeResource(context.getResources(), backupResourceId);
	}
	
	/**
	 * Tries asset first, then fallbackAsset, and returns null when neither opens or there is no
	 * AssetManager.
	 */
	public static Bitmap getImageFromAssets(Context context, String asset, String fallbackAsset) {
		Bitmap image = null;
	    AssetManager assetManager = context.getAssets();
	    InputStream input = null;
	    
	    if(assetManager != null) {
		    try {
		        input = assetManager.open(asset);
		    } catch (IOException e) {
		    	Log.e("AndroidUtil.getImageFromAssets", String.format("Unable to open file (%s) in assets. Trying backup file (%s)", asset, fallbackAsset));
		    
		    	try {
					input = assetManager.open(fallbackAsset);
				} catch (IOException e1) {
					return null;
				}
		    }
	    }
	    else {
	    	return null;
	    }

        try {
        	// Only one stream is open at this point: whichever of the two assets opened.
        	image = BitmapFactory.decodeStream(input);
        } finally {
        	if(input != null) {
        		try {
					input.close();
				} catch (IOException e) {}
        	}
        }
			
	    return image;
	}
	
	@SuppressWarnings("deprecation")
	public static Point deviceScreenSize(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point displaySize;
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			displaySize = new Point();
			display.getSize(displaySize);
		}
		else {
			// getWidth and getHeight have been deprecated since level 13, but are still required for lower levels
			displaySize = new Point(display.getWidth(), display.getHeight());
		}
		
		return displaySize;
	}
	
	public static float getDensityScale(Context context) {
		// The density scale is 1.0 at the 160 dpi baseline and 2.0 at 320 dpi.
		return context.getResources().getDisplayMetrics().density;
	}
	
	public static int convertDpToPx(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int)(dp * getDensityScale(context) + 0.5f);
	}
	
	public static int convertDpToPx(Context context, float dp) {
		return (int)(dp * getDensityScale(context) + 0.5f);
	}
	
	public static boolean assetsContainsFile(Context context, String dir, String file) throws IOException {
		// Lists only the direct entries of dir, so a file inside a subfolder is not found; an
		// IOException from list reaches the caller.
		String[] files = context.getResources().getAssets().list(dir);
		return arrayContains(files, file);
	}
}
