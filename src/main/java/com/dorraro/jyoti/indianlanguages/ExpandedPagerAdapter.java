/*
 * Supplies the expanded pager with one new ExpandedFragment per status string, page i showing
 * element i. The list is held by reference, so getCount follows its current size.
 */
package com.dorraro.jyoti.indianlanguages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ExpandedPagerAdapter extends FragmentStatePagerAdapter{

	ArrayList<String> statusMsgs;
	
	public ExpandedPagerAdapter(FragmentManager fm,ArrayList<String> status_message) {
		super(fm);
		this.statusMsgs=status_message;
	}

	@Override
	public Fragment getItem(int position) {
		
		return new ExpandedFragment(statusMsgs.get(position));
	}

	@Override
	public int getCount() 
	{
		return statusMsgs.size();
	}

	
}
