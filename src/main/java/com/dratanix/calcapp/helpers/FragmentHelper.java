/*
 * Manages child fragments that share one container by hiding and showing them instead of replacing
 * them. findOrCreateFragment keeps one instance per class, tagged with its simple class name, and
 * leaves it hidden. showFragment then hides the current fragment and reveals the chosen one, and
 * the fragment it returns becomes the caller's new current. Both commit with state loss allowed,
 * so they still run after the host's state is saved.
 */
package com.dratanix.calcapp.helpers;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dratanix.calcapp.helpers.utility.AndroidUtil;

public class FragmentHelper {

	public static <T> Fragment findOrCreateFragment (int containerId, FragmentManager childFragmentManager, Class<T> frag) {
		FragmentTransaction ft = childFragmentManager.beginTransaction();

		String tag = frag.getSimpleName();
		Fragment fragment = childFragmentManager.findFragmentByTag(tag);
		try {
			if (fragment == null) {
				try {
					fragment = (Fragment) frag.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
					Log.e("findOrCreateFragment", e.toString());
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					Log.e("findOrCreateFragment", e.toString());
				}
				ft.add(containerId, fragment, tag);
			}

			ft.hide(fragment);
		}
		finally {
			ft.commitAllowingStateLoss();
		}

		return fragment;
	}

	public static Fragment showFragment(Activity activity, FragmentManager childFragmentManager, Fragment currentFragment, Fragment modalFragment) {
        if(modalFragment == null){
            // A null target does nothing: no transaction is started and the caller keeps its
            // current fragment.
            return currentFragment;
        }

        FragmentTransaction ft = childFragmentManager.beginTransaction();

		try {
            AndroidUtil.hideKeyBoard(activity, activity.getCurrentFocus());

            if (currentFragment != null) {
                ft.hide(currentFragment);
            }

            ft.show(modalFragment);
		}
		finally {
			ft.commitAllowingStateLoss();
		}

		return modalFragment;
	}
}
