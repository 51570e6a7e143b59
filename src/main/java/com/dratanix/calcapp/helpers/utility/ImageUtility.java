package com.dratanix.calcapp.helpers.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtility extends DMCUtility {

	public static Bitmap drawableToBitmap (Drawable drawable) {
	    if (drawable instanceof BitmapDrawable) {
	        // Returns the drawable's own bitmap, not a new one.
	        return ((BitmapDrawable)drawable).getBitmap();
	    }

	    int width = drawable.getIntrinsicWidth();
	    // Drawables without a fixed size report -1, and a bitmap needs sides of at least 1.
	    width = width > 0 ? width : 1;
	    int height = drawable.getIntrinsicHeight();
	    height = height > 0 ? height : 1;

	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap); 
	    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    drawable.draw(canvas);

	    return bitmap;
	}

	public static Bitmap roundTopCorners(Bitmap bitmap, int roundPixelSize)
	{
	    int width = bitmap.getWidth();
	    int height = bitmap.getHeight();
	    Bitmap roundCornerBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(roundCornerBitMap);
	    Paint paint = new Paint();
	    Rect rect = new Rect(0, 0, width, height);
	    RectF rectF = new RectF(rect);
	    float roundPx = roundPixelSize;

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(0xff424242);
	    // Only the alpha of this opaque mask matters: SRC_IN below keeps bitmap pixels where the
	    // mask is drawn and drops the rounded-off corners.
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	    //src/in

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    // square off everything below the top corners
	    Rect frontRect = new Rect(0, roundPixelSize, width, height);

	    //src
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	    paint.setColor(0xff424242);

	    // SRC overwrites the rows from roundPixelSize down with opaque mask, so the bottom corners
	    // are square again before the bitmap is drawn in a second time.
	    canvas.drawRect(frontRect, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    return roundCornerBitMap;
	}

	public static Bitmap blurImage(Bitmap original, int percentToBlur){

	    Bitmap blurred = original;
	    int oWidth = original.getWidth();
	    int oHeight = original.getHeight();

	    // A side of 1 cannot shrink further, so only the upscale to the same size runs.
	    if (oWidth > 1 && oHeight > 1) {
	    	//first scale down
	    	double ratio = (1 - percentToBlur / 100.0);
	    	// No side goes below 1, which createScaledBitmap needs; 100 percent gives one pixel.
	    	blurred = Bitmap.createScaledBitmap(original, Math.max(1, (int)(oWidth * ratio)), Math.max(1, (int)(oHeight * ratio)), true);
	    }
	    blurred = Bitmap.createScaledBitmap(blurred, oWidth, oHeight, true);
	    return blurred;
	}
	
	public static String bitmapToBase64String(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality value. Base64.DEFAULT breaks the output into
		// lines.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] bytes = stream.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	public static String getMimeTypeFromUri( Context context, Uri uri ) {
		// Returns null when the resolver has no type for the uri.
		return context.getContentResolver().getType(uri);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree)
	{
		Matrix matrix = new Matrix();
		matrix.postRotate(rotationAngleDegree);
		// Angles other than multiples of 90 give a bitmap sized to the rotated bounding box.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap createSafeScaledBitmap(Bitmap bitmap, int scaleWidth, int scaleHeight, boolean filterOption) {
		if (scaleWidth == 0 || scaleHeight == 0) {
			Log.e("ImageUtility", "CreateSafeScaledBitmap error" + Thread.currentThread().getStackTrace().toString());
			return bitmap;
		} else {
			return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, filterOption);
		}
	}

	public static float getAspectFitScale(Bitmap bitmap, int destinationWidth, int destinationHeight) {
		float widthKoeff = (float) destinationWidth / bitmap.getWidth();
		float heightKoeff = (float) destinationHeight / bitmap.getHeight();
		// The smaller factor is taken, so the scaled bitmap fits inside the destination. Example:
		// 200x100 into 100x100 gives 0.5 and 1.0, so 0.5 and 100x50.
		float scale = widthKoeff <= heightKoeff ? widthKoeff : heightKoeff;
		return scale;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		int scaleWidth = (int) (bitmap.getWidth() * scale);
		int scaleHeight = (int) (bitmap.getHeight() * scale);

		// createScaledBitmap rejects zero sides, so a scale that rounds a side down to 0 keeps the
		// original.
		if (scaleWidth == 0 || scaleHeight == 0) return bitmap;

		return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
	}

	public static Bitmap scaleBitmapToAspectFit(Bitmap bitmap, int destinationWidth, int destinationHeight) {
		float scale = getAspectFitScale(bitmap, destinationWidth, destinationHeight);
		return scaleBitmap(bitmap, scale);
	}

	// CROPPING BY FACE //
	public static Bitmap cropImageToViewAspectAroundFace(Bitmap bmp, View view) {

		int imageHeight = bmp.getHeight();
		int imageWidth = bmp.getWidth();

		// A square image is already the target shape. When no face is found the image is returned
		// uncropped, so the result may not be square.
		if (imageHeight == imageWidth) {
			return bmp;
		}

		android.media.FaceDetector faceDetector;
		android.media.FaceDetector.Face[] faces;
		// Calculating midpoint if needed
		android.graphics.PointF MidTwoEyes = new android.graphics.PointF();

		Bitmap workingBmp = bmp;

		// FaceDetector needs an even width
		if (imageWidth % 2 == 1) {
			workingBmp = Bitmap.createBitmap(bmp, 0, 0, imageWidth - 1, imageHeight);
			// The detected face is limited to one. Trimming the right column leaves x coordinates
			// matching the original image.
			faceDetector = new FaceDetector(imageWidth - 1, imageHeight, 1);
		} else {
			faceDetector = new FaceDetector(imageWidth, imageHeight, 1);
		}
		faces = new FaceDetector.Face[1];

		//make sure we are using RGB_565
		workingBmp = workingBmp.copy(android.graphics.Bitmap.Config.RGB_565, true);
		int facesFound = faceDetector.findFaces(workingBmp, faces);

		if (facesFound > 0) {
			//--------------------face found------------------------
			int squareSize = imageWidth < imageHeight ? imageWidth : imageHeight;
			int cropX1;
			int cropY1;

			//calculate midpoint
			faces[0].getMidPoint(MidTwoEyes);

			Log.i("CropAroundFace", "Face Found At (" + MidTwoEyes.x + "," + MidTwoEyes.y + ")");

			//calculate offset for square around face so face is centered in the square--------------------
			int newX1 = (int) (MidTwoEyes.x - (squareSize / 2.0));
			int newY1 = (int) (MidTwoEyes.y - (squareSize / 2.0));

			boolean keepHorizontal;
			boolean keepVertical;

			// check if the midpoint created an out of bounds condition
			if (newX1 < 0 || newX1 + squareSize > imageWidth) {
				keepHorizontal = false;
			} else {
				keepHorizontal = true;
			}
			if (newY1 < 0 || newY1 + squareSize > imageHeight) {
				keepVertical = false;
			} else {
				keepVertical = true;
			}

			// out of bounds: push the square against the nearer edge
			if (keepHorizontal) {
				cropX1 = newX1;
			} else if (MidTwoEyes.x <= imageWidth / 2) {
				cropX1 = 0;
			} else {
				cropX1 = imageWidth - squareSize;
			}
			if (keepVertical) {
				cropY1 = newY1;
			} else if (MidTwoEyes.y <= imageHeight / 2) {
				cropY1 = 0;
			} else {
				cropY1 = imageHeight - squareSize;
			}
			// Do the Crop
			bmp = Bitmap.createBitmap(bmp, cropX1, cropY1, squareSize, squareSize);
		}

		return bmp;
	}

	public static PointF findFaceMidpoint(Bitmap bmp) {
		android.media.FaceDetector faceDetector;
		android.media.FaceDetector.Face[] faces;
		Bitmap workingBmp = bmp;

		int imageHeight = workingBmp.getHeight();
		int imageWidth = workingBmp.getWidth();

		//Check for blank images
		if (imageWidth <= 1 && imageHeight <= 1){
			// Only images where both sides are at most 1 are skipped. Returns null also when no
			// face is found.
			return null;
		}

		// FaceDetector needs an even width
		if (imageWidth % 2 == 1) {
			workingBmp = Bitmap.createBitmap(workingBmp, 0, 0, imageWidth - 1, imageHeight);
			faceDetector = new FaceDetector(imageWidth - 1, imageHeight, 1);
		} else {
			faceDetector = new FaceDetector(imageWidth, imageHeight, 1);
		}
		faces = new FaceDetector.Face[1];

		//make sure we are using RGB_565
		workingBmp = workingBmp.copy(Bitmap.Config.RGB_565, true);
		int facesFound = faceDetector.findFaces(workingBmp, faces);

		if (facesFound > 0) {
			android.graphics.PointF midTwoEyes = new android.graphics.PointF();
			faces[0].getMidPoint(midTwoEyes);
			return midTwoEyes;
		} else {
			return null;
		}
	}

	/**
	 * Expects the point in this bitmap's pixel coordinates, such as the result of findFaceMidpoint
	 * on the same bitmap.
	 */
	public static Bitmap cropImageToSquareAroundPoint(Bitmap bmp, PointF midTwoEyes) {
		int imageHeight = bmp.getHeight();
		int imageWidth = bmp.getWidth();
		int squareSize = imageWidth < imageHeight ? imageWidth : imageHeight;
		int cropX1 = 0;
		int cropY1 = 0;

		if (imageWidth == imageHeight) {
			return bmp;
		}

		// Otherwise make the crop, centered by default
		if (imageWidth < imageHeight) {
			cropX1 = 0;
			cropY1 = (imageHeight - imageWidth) / 2;
		} else {
			cropX1 = (imageWidth - imageHeight) / 2;
			cropY1 = 0;
		}
		if (midTwoEyes != null)
		{
			//calculate offset for square around the point so the point is centered in the square--------------------
			int newX1 = (int) (midTwoEyes.x - (squareSize / 2.0));
			int newY1 = (int) (midTwoEyes.y - (squareSize / 2.0));

			boolean keepHorizontal;
			boolean keepVertical;

			// check if the midpoint created an out of bounds condition
			if (newX1 < 0 || newX1 + squareSize > imageWidth) {
				keepHorizontal = false;
			} else {
				keepHorizontal = true;
			}
			if (newY1 < 0 || newY1 + squareSize > imageHeight) {
				keepVertical = false;
			} else {
				keepVertical = true;
			}

			// out of bounds: push the square against the nearer edge
			if (keepHorizontal) {
				cropX1 = newX1;
			} else if (midTwoEyes.x <= imageWidth / 2) {
				cropX1 = 0;
			} else {
				cropX1 = imageWidth - squareSize;
			}
			if (keepVertical) {
				cropY1 = newY1;
			} else if (midTwoEyes.y <= imageHeight / 2) {
				cropY1 = 0;
			} else {
				cropY1 = imageHeight - squareSize;
			}
		}

		return Bitmap.createBitmap(bmp, cropX1, cropY1, squareSize, squareSize);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth)
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth)
			{
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public static Bitmap decodeBitmapForRequiredDimensions(Bitmap bitmap, int reqWidth, int reqHeight)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Bounds are only known after encoding, so the bitmap is first compressed to JPEG in
		// memory and decoded twice from those bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		byte[] bitmapdata = bos.toByteArray();
		ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);

        // Calculate inSampleSize
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bs, null, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		// The first decode read the whole stream to fill outWidth and outHeight. Without this
		// rewind to position 0 the second decode would see no data.
		bs.reset();// rewind the stream for the second decode
		return BitmapFactory.decodeStream(bs, null, options);
	}

	/** Loaded bitmap, scaled down! Can help to reduce out of memory exceptions for large files! */
	public static Bitmap decodeBitmapForRequiredDimensions(Uri fileUri, int reqWidth, int reqHeight)
	{
		final String imagePath = fileUri.getPath();

		return decodeBitmapForRequiredDimensions(imagePath, reqWidth, reqHeight);
	}

	/** Loaded bitmap, scaled down! Can help to reduce out of memory exceptions for large files! */
	public static Bitmap decodeBitmapForRequiredDimensions(File file, int reqWidth, int reqHeight)
	{
		final String imagePath = file.getAbsolutePath();

		return decodeBitmapForRequiredDimensions(imagePath, reqWidth, reqHeight);
	}

	/** Loaded bitmap, scaled down! Can help to reduce out of memory exceptions for large files! */
	public static Bitmap decodeBitmapForRequiredDimensions(String imagePath, int reqWidth, int reqHeight)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// Calculate inSampleSize
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(imagePath, options);
	}

	public static Bitmap decodeBitmapFromFile(File file)
	{
		final String imagePath = file.getAbsolutePath();

		return decodeBitmapFromPath(imagePath);
	}

	public static Bitmap decodeBitmapFromPath(String fileName)
	{
	    final File predicted = new File(fileName);
	    // A missing file gives null instead of a decode attempt.
	    if (predicted.exists())
	    {
	    	return BitmapFactory.decodeFile(fileName, null);
	    }
	    else
	    {
	        return null;
	    }
	}

	/** Saves the bitmap to location fileUri, returns true if successful */
	public static boolean saveBitmapToLocation(Bitmap bitmap, Uri fileUri, Bitmap.CompressFormat format, int quality)
	{
		final String path = fileUri.getPath();
		return saveBitmapToLocation(bitmap, path, format, quality);
	}

	/** Saves the bitmap to file, returns true if successful */
	public static boolean saveBitmapToLocation(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality)
	{
		final String path = file.getAbsolutePath();
		return saveBitmapToLocation(bitmap, path, format, quality);
	}

	public static boolean saveBitmapToLocation(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality)
	{
		boolean result = false;
		FileOutputStream outStream = null;
		try
		{
			outStream = new FileOutputStream(path);

			result = bitmap.compress(format, quality, outStream);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The stream is closed whether or not compress threw. A failure to open or write is
			// logged and gives false.
			if (outStream != null)
			{
				try
				{
					outStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}


}
