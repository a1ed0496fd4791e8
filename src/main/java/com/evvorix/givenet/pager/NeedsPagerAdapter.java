/*
 * Maps each needs tab title to its list fragment by exact match: Needs gives the requirement list,
 * Drives the NGO drive list and Surplus the surplus list. The titles array sets the tab count and
 * labels.
 */
package com.evvorix.givenet.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvorix.givenet.listing.NgoDriveListFragment;
import com.evvorix.givenet.listing.RequirementListFragment;
import com.evvorix.givenet.listing.SurplusListFragment;

public class NeedsPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;

	public NeedsPagerAdapter(FragmentManager fm,String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {

		if (titles[position].equals("Needs"))
			return new RequirementListFragment();
		else if (titles[position].equals("Drives"))
			return new NgoDriveListFragment();
		else if (titles[position].equals("Surplus"))
			return new SurplusListFragment();

		// Any other title, including a different capitalization, returns null.
		return null;

	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
