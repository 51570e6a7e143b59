/*
 * Reads a text asset into one String, decoding it as UTF-8 and joining its lines with no separator
 * between them. It returns null when the asset cannot be opened or read.
 */
package com.dratanix.calcapp.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetHelper {

	public static String getStringFromFile(Context ctx, String assetName){

        AssetManager assetManager = ctx.getAssets();
        StringBuilder str = new StringBuilder();
        InputStream in = null;
        try {
            in = assetManager.open(assetName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String i;
            // readLine strips line endings, so an asset holding "a\nb" comes back as "ab".
            while ((i = reader.readLine()) != null) {
                str.append(i);
            }
            return str.toString();
        } catch (IOException e) {
            Log.e("AssetHelper", "Error opening asset " + assetName);
        }
        finally {
            // Runs after both the return and the logged failure, so the asset stream is closed on
            // either path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("AssetHelper", "Error closing asset " + assetName);
                }
            }
        }

        return null;
	}
}
