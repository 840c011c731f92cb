package com.dorraro.kohli.foreignlanguages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorraro.jyoti.indianlanguages.ExpandedFragment;
import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;

import java.util.ArrayList;

/**
 * One ExpandedFragment page per status, in list order.
 */
public class ExpandedPagerAdapterKohli extends FragmentStatePagerAdapter
{
	ArrayList<String> statusMsgs;
	int screenHeight;

	public ExpandedPagerAdapterKohli(FragmentManager fm, ArrayList<String> status_message, int screenHeight)
	{
		super(fm);
		this.statusMsgs = status_message;
		this.screenHeight = screenHeight;
	}

	@Override
	public Fragment getItem(int position)
	{
		// ExpandedFragment sizes its text from StaticVariablesStatus.screenHeight, which nothing
		// else on this path sets.
		StaticVariablesStatus.screenHeight = screenHeight;
		return new ExpandedFragment(statusMsgs.get(position));
	}

	@Override
	public int getCount()
	{
		return statusMsgs.size();
	}
}
