/*
 * Shows one status text as a vertically scrollable page, and copies that text to the clipboard
 * when the page is tapped. The one-argument constructor stores the text in the arguments bundle,
 * and onActivityCreated reads it back from there. That read uses v, so onCreateView must already
 * have inflated the layout.
 */
package com.dorraro.jyoti.indianlanguages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torratro.yes.app.one.R;

public class ExpandedFragment extends Fragment{

	View v;
	String textToDisplay;
	float textSize;
	
	// The system re-creates a restored page through this constructor; the text comes back from
	// the arguments.
	public ExpandedFragment()
	{
	}
	
	public ExpandedFragment(String textToDisplay)
	{
		this.textToDisplay=textToDisplay;
		Bundle args=new Bundle();
		args.putString("textToDisplay",textToDisplay);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v=inflater.inflate(R.layout.expanded_pager,container,false);
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	
	
		super.onActivityCreated(savedInstanceState); 
		// Reading from the arguments rather than the field keeps the text for a fragment rebuilt
		// through the empty constructor.
		textToDisplay=getArguments().getString("textToDisplay");
		
		// The text size follows the screen height stored by the hosting activity. For example, a
		// 1920 px tall screen gives 80 px.
		textSize=StaticVariablesStatus.screenHeight/24F;
		
		TextView text=(TextView) v.findViewById(R.id.statusText);
		text.setMovementMethod(new ScrollingMovementMethod());
		
		text.setText(textToDisplay);
		
		
		// COMPLEX_UNIT_PX applies the value as raw pixels, so the user's font scaling does not
		// enlarge it further.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		
		text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				 ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
				    ClipData clip = ClipData.newPlainText("Status Quote for sharing",textToDisplay);
				    clipboard.setPrimaryClip(clip);
					Toast.makeText(getActivity().getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
				
				
			}
		});
		
	}
}
