package com.dratanix.calcapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public final class ScreenshotUtils
{
	private static final String TAG = ScreenshotUtils.class.getSimpleName();

	private ScreenshotUtils() {}


	//=================================================================================================
	// UTILS
	//=================================================================================================

	/**
	 * Chooses the correct screenshot engine implementation depending on the input view Class type.
	 */
	public static Bitmap ScreenshotView(final View view)
	{
		// ScrollView and GridView get strategies that capture content beyond the visible area. Any
		// other view, ListView included, is captured from its drawing cache at its current size.
		ViewScreenshot<?> engine;
		if(view instanceof ScrollView) { engine = new ScrollViewScreenshot((ScrollView)view); }
		else if(view instanceof GridView) { engine = new GridViewScreenshot((GridView)view); }
		else { engine = new BasicViewScreenshot(view); }

		return engine.renderBitmap();
	}


	//=================================================================================================
	// PRIVATE STRATEGY CLASSES
	//=================================================================================================

	private static abstract class ViewScreenshot<T>
	{
		protected T mViewToScreenshot;
		public ViewScreenshot(final T view) { mViewToScreenshot = view; }
		protected Bitmap loadBitmapFromView(final View v, final int width, final int height)
		{
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			// Re-lays out v at the bitmap's width and height before drawing it into the bitmap.
			v.layout(0, 0, width, height);
			v.draw(c);
			return b;
		}
		protected Bitmap loadBitmapFromViewDrawingCache(final View v)
		{
			// The view must already have a non-zero size, since the cache is built from its
			// current layout.
			v.setDrawingCacheEnabled(true);
			v.buildDrawingCache();
			// Copied before disabling, because turning the drawing cache off releases the cached
			// bitmap.
			Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
			v.setDrawingCacheEnabled(false);
			return b;
		}
		public abstract Bitmap renderBitmap();
	}

	private static class BasicViewScreenshot extends ViewScreenshot<View>
	{
		public BasicViewScreenshot(final View view) { super(view); }
		@Override
		public Bitmap renderBitmap() { return loadBitmapFromViewDrawingCache(mViewToScreenshot); }
	}

	private static class ScrollViewScreenshot extends ViewScreenshot<ScrollView>
	{
		public ScrollViewScreenshot(final ScrollView view) { super(view); }
		@Override
		public Bitmap renderBitmap()
		{
			// Get the scroll view's content size.
			int totalWidth = mViewToScreenshot.getChildAt(0).getWidth();
			int totalHeight = mViewToScreenshot.getChildAt(0).getHeight();

			// The ScrollView's first child must be laid out; its full size, not the viewport, sets
			// the bitmap size.
			return loadBitmapFromView(mViewToScreenshot, totalWidth, totalHeight);
		}
	}

	private static class GridViewScreenshot extends ViewScreenshot<GridView>
	{
		public GridViewScreenshot(final GridView view) { super(view); }
		@Override
		public Bitmap renderBitmap()
		{
			try
			{
				// Get the adapter to get all the elements.
				ListAdapter gridViewAdapter = mViewToScreenshot.getAdapter();
				// Get all objects in list.
				int totalCount = gridViewAdapter.getCount();

				// Initialize the height of the bitmap.
				int totalHeight = 0;
				// Measured item views, drawn one below the other afterwards.
				List<View> mViewList = new ArrayList<View>();

				// An empty adapter leaves totalHeight at 0, which Bitmap.createBitmap rejects, so
				// there is then no screenshot (null).
				for (int i = 0; i < totalCount; i++)
				{
					// A null convertView yields fresh item views, so the grid's on-screen children
					// aren't reused.
					View listItem = gridViewAdapter.getView(i, null, mViewToScreenshot);
					// Each item is measured at the grid's full width with unbounded height. Items
					// stack one per row, whatever the grid's column count.
					listItem.measure(View.MeasureSpec.makeMeasureSpec(mViewToScreenshot.getWidth(), View.MeasureSpec.EXACTLY),
					                 View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

					// Increase the overall height of the bitmap.
					totalHeight += listItem.getMeasuredHeight();
					mViewList.add(listItem);
				}

				if (totalHeight == 0) { return null; }

				// Initialize the bitmap with the total height of all items.
				Bitmap mBitmap = Bitmap.createBitmap(mViewToScreenshot.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);

				Canvas c = new Canvas(mBitmap);

				int locationY = 0;
				Paint paint = new Paint();

				for (int i = 0; i < mViewList.size(); i++)
				{
					View view = mViewList.get(i);
					view.measure(View.MeasureSpec.makeMeasureSpec(mViewToScreenshot.getWidth(), View.MeasureSpec.EXACTLY),
					             View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					// These item views have no parent, so nothing else lays them out; layout is
					// needed before drawing.
					view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
					Bitmap itemBitmap = loadBitmapFromViewDrawingCache(view);
					c.drawBitmap(itemBitmap, 0f, locationY, paint);
					// Advancing by the drawn height makes each item start where the previous one
					// ended.
					locationY += itemBitmap.getHeight();
					// Each item bitmap is recycled right after drawing, so only one is alive
					// alongside the result.
					itemBitmap.recycle();
				}

				return mBitmap;
			}
			catch (OutOfMemoryError e)
			{
				e.printStackTrace();
				// Logged, then rethrown so the caller still sees the out-of-memory failure.
				throw e;
			}
		}
	}

	private static class ListViewScreenshot extends ViewScreenshot<ListView>
	{
		public ListViewScreenshot(final ListView view) { super(view); }
		@Override
		public Bitmap renderBitmap()
		{
			// Not implemented; always returns null.
			return null;
		}
	}

}
