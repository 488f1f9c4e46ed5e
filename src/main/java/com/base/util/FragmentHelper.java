package com.base.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper
{

	/**
	 * Removes a fragment with the same tag, then adds the given fragment to the container.
	 *
	 * @param addBackStack whether the transaction is added to the back stack
	 * @param onOff whether the pop-in / pop-out animations are used
	 */
	public static void replaceFragment(FragmentActivity fragmentActivity, Fragment fragment, int groupId, boolean addBackStack, boolean onOff) {
		// Does nothing for a null activity or fragment.
		if (fragmentActivity == null || fragment == null) return;

		// The simple class name is the tag, so any fragment of the same class, in any container,
		// is removed first.
		String tag = fragment.getClass().getSimpleName();
		FragmentManager fm = fragmentActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		Fragment fragmentByTag = fm.findFragmentByTag(tag);
		if (fragmentByTag != null) {
			transaction.remove(fragmentByTag);
		}

		if (addBackStack) {
			transaction.addToBackStack(tag);
		}

		// Set after the remove, so only the add uses these animations. The arguments are enter,
		// exit, pop-enter and pop-exit.
		if (onOff) {
			transaction.setCustomAnimations(io.zallerio.virtualapp.R.anim.pop_in, io.zallerio.virtualapp.R.anim.anim_not_change,
					io.zallerio.virtualapp.R.anim.anim_not_change, io.zallerio.virtualapp.R.anim.pop_out);
		}

		// Adds rather than replaces, so other fragments in the container stay. Allowing state loss
		// avoids an exception after state is saved, but the change may be lost.
		transaction
				.add(groupId, fragment, tag)
				.commitAllowingStateLoss();
	}

}
