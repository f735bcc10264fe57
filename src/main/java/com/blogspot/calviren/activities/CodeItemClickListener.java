/*
 * Ends the list screen as soon as a row is picked, passing back where the pick was.
 */
package com.blogspot.calviren.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A pick in ListActivity closes it with RESULT_FIRST_USER and the picked page's index as the
 * Integer extra "POS", which PagerActivity.onActivityResult shows.
 */
class CodeItemClickListener implements AdapterView.OnItemClickListener
{
	private final ListActivity listActivity;
	
	CodeItemClickListener(ListActivity listActivity)
	{
		this.listActivity = listActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A back press would leave RESULT_CANCELED, so RESULT_FIRST_USER marks a real pick.
		// setResult has to come before finish for the result to be delivered.
		listActivity.setResult(Activity.RESULT_FIRST_USER, new Intent().putExtra("POS", Integer.valueOf(position)));
		listActivity.finish();
	}
}
