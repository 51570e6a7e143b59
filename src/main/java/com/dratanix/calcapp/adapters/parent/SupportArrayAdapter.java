package com.dratanix.calcapp.adapters.parent;

import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * With field id 0, ArrayAdapter's own getView treats the whole row layout as the TextView.
 */
public class SupportArrayAdapter<T> extends ArrayAdapter<T>
{

	/**
	 * Constructor
	 *
	 * @param context The current context.
	 * @param resource The resource ID for a layout file containing a TextView to use when
	 *                 instantiating views.
	 */
	public SupportArrayAdapter(@NonNull Context context, @LayoutRes int resource)
	{
		// Starting from a fresh ArrayList keeps add and addAll usable.
		super(context, resource, 0, new ArrayList<T>());
	}
	public SupportArrayAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId)
	{
		super(context, resource, textViewResourceId, new ArrayList<T>());
	}

	public SupportArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull T[] objects)
	{
		// Arrays.asList gives a fixed-size list backed by the array, so add, addAll and remove on
		// this adapter throw UnsupportedOperationException.
		super(context, resource, 0, Arrays.asList(objects));
	}
	public SupportArrayAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull T[] objects)
	{
		super(context, resource, textViewResourceId, Arrays.asList(objects));
	}

	public SupportArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<T> objects)
	{
		super(context, resource, 0, objects);
	}

	public SupportArrayAdapter(@NonNull Context context, @LayoutRes int resource, @IdRes int textViewResourceId, @NonNull List<T> objects)
	{
		super(context, resource, textViewResourceId, objects);
	}


	/**
	 * Adds the specified collection at the end of the array.
	 *
	 * @param collection The collection to add at the end of the array.
	 */
	@Override
	public void addAll(Collection<? extends T> collection)
	{
		// ArrayAdapter.addAll exists only from API 11, so older devices add items one at a time.
		if (Build.VERSION.SDK_INT >= 11)
		{
			super.addAll(collection);
		} else
		{
			supportAddAll(collection);
		}
	}

	/**
	 * Adds the specified items at the end of the array.
	 */
	public void supportAddAll(Collection<? extends T> collection)
	{
		// Each add can notify observers, so this refreshes once per item.
		for (T e : collection)
		{
			add(e);
		}
	}
}
