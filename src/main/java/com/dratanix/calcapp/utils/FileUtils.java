package com.dratanix.calcapp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** -----------------------------------------------------------------------------------------------
 *  General file utilities.
 *  ----------------------------------------------------------------------------------------------
 */
public final class FileUtils
{
	private static final String TAG = FileUtils.class.getSimpleName();


	//=================================================================================================
	// CTOR
	//=================================================================================================

	private FileUtils() { }


	//=================================================================================================
	// UTILS
	//=================================================================================================

	/** -------------------------------------------------------------------------------------------
	 * Copy a file from the assets directory into an internal file on the system.
	 * @param context Reference to a Context.
	 * @param assetPath The file path & name.
	 * @param destPath Destination file.
	 * @return True if copy was successful, False otherwise.
	 * --------------------------------------------------------------------------------------------
	 */
	public static boolean copyFileFromAssets(final Context context, final String assetPath, final String destPath)
	{
		// Only the name part of this path is used downstream; see the File overload.
		final File file = new File(destPath);
		return copyFileFromAssets(context, assetPath, file);
	}

	/** -------------------------------------------------------------------------------------------
	 * Determine external (SDCard) storage state.
	 *
	 * @return True, if the external (SDCard) storage is mounted, False otherwise.
	 * --------------------------------------------------------------------------------------------
	 */
	public static boolean canWriteToExternal()
	{
		// Only MEDIA_MOUNTED counts. A read-only mount reports false.
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/** -------------------------------------------------------------------------------------------
	 * Gets the external (SDCard) storage directory.
	 *
	 * @return File object.
	 * --------------------------------------------------------------------------------------------
	 */
	public static File externalDirectory()
	{
		return Environment.getExternalStorageDirectory();
	}

	/** -------------------------------------------------------------------------------------------
	 * Gets the internal storage directory.
	 *
	 * @param context The Application Context.
	 * @return File object.
	 * --------------------------------------------------------------------------------------------
	 */
	public static File internalDirectory(final Context context)
	{
		return context.getFilesDir();
	}

	/** -------------------------------------------------------------------------------------------
	 * Create a file on the system.
	 *
	 * @param context the Application Context.
	 * @param path The file path & name.
	 * @return File object containing instance of the file object on the system.
	 * @throws IOException Thrown by File.createNewFile()
	 * --------------------------------------------------------------------------------------------
	 */
	public static File createFile(final Context context, final String path) throws IOException
	{
		return createFile(context, new File(path), false);
	}

	/** -------------------------------------------------------------------------------------------
	 * Create a file on the system.
	 *
	 * @param context Reference to a Context.
	 * @param path The file path & name.
	 * @param overwrite If true, the file should be deleted before creating a new one.
	 * @return File object containing instance of the file object on the system.
	 * @throws IOException Thrown by File.createNewFile()
	 * --------------------------------------------------------------------------------------------
	 */
	public static File createFile(final Context context, final String path, final boolean overwrite) throws IOException
	{
		return createFile(context, new File(path), overwrite);
	}

	/** -------------------------------------------------------------------------------------------
	 * Create a file on the system.
	 *
	 * @param context Reference to a Context.
	 * @param file A File object.
	 * @return File object containing instance of the file object on the system.
	 * @throws IOException Thrown by File.createNewFile()
	 * --------------------------------------------------------------------------------------------
	 */
	public static File createFile(final Context context, final File file) throws IOException
	{
		return createFile(context, file, false);
	}

	/** -------------------------------------------------------------------------------------------
	 * Create a file on the system.
	 *
	 * @param context Reference to a Context.
	 * @param file A File object.
	 * @param overwrite If true, the file should be deleted before creating a new one.
	 * @return File object containing instance of the file object on the system.
	 * @throws IOException Thrown by File.createNewFile()
	 * --------------------------------------------------------------------------------------------
	 */
	public static File createFile(final Context context, final File file, final boolean overwrite) throws IOException
	{
		// Deleting first means createNewFile below makes a fresh empty file instead of keeping the
		// old content.
		if(overwrite && file.exists()) { file.delete(); }

		final File parent = file.getParentFile();
		// Missing parent directories are created first, so createNewFile doesn't fail for lack of
		// them. A bare file name has no parent and is created in the working directory.
		if(parent != null && !parent.exists()) { parent.mkdirs(); }

		// An existing file is returned as is. Null means the file neither existed nor could be
		// created.
		if(file.exists() || file.createNewFile()) { return file; }
		else                                      { return null; }
	}

	/**
	 * Copies an asset into the app's private files directory. Only destFile's name is kept, so any
	 * directories in its path are ignored. Any IOException, including a missing asset, gives
	 * false.
	 */
	public static boolean copyFileFromAssets(final Context context, final String assetPath, final File destFile)
	{
		AssetManager assetManager = context.getAssets();

		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = assetManager.open(assetPath);
			// Without MODE_APPEND, an existing file of that name is truncated and overwritten.
			out = context.openFileOutput(destFile.getName(), Context.MODE_PRIVATE);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		}
		catch(IOException e)
		{
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/** -------------------------------------------------------------------------------------------
	 * Copy a file by reading the input stream into an output stream.
	 *
	 * @param in InputStream to copy from.
	 * @param out OutputStream to write to.
	 * @throws IOException Thrown by InputStream.read() or OutputStream.write().
	 * --------------------------------------------------------------------------------------------
	 */
	private static void copyFile(InputStream in, OutputStream out) throws IOException
	{
		// Copies in 1024-byte chunks. Only the count actually read is written, so a short final
		// chunk isn't padded.
		byte[] buffer = new byte[1024];
		int read;
		// read returns -1 only at end of stream. Neither stream is closed here; that is left to
		// the caller.
		while((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
	}

}
