/*
 * Shows the pager's codes as a list and closes with a result code that tells the calling
 * PagerActivity what to do next. The adapter reads the same static PagerController.codes list the
 * pager uses, so nothing is passed in the intent. Back goes through AbstractActivity's press-twice
 * rule.
 */
package com.blogspot.calviren.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.commons.activities.AbstractActivity;

public class ListActivity extends AbstractActivity
{
	public ListActivity() 
	{
		super("com.example.barcode", R.array.whats_new_dialog_message_chenges, R.string.about_dialog_message, R.drawable.ico5b);
	}
	
	@Override
	protected final Boolean interceptBack() 
	{
		// Null makes AbstractActivity.onKeyDown use the press-twice rule: the first Back shows a
		// hint, and a second one within 2500 ms moves the task to the background instead of
		// finishing this list.
		return null;
	}
	
	@Override
	protected final boolean handleMenuItem(int itemId) 
	{
		if(itemId == R.id.main_menu_add)
		{
			// The menu item reuses the button handler; add ignores its view, so null is fine here.
			add(null);
			return true;
		}
		return false;
	}

	public void add(View view)
	{
		// PagerActivity handles RESULT_FIRST_USER + 1 by adding a page; Back's RESULT_CANCELED adds none.
		setResult(RESULT_FIRST_USER + 1, new Intent());
		finish();
	}
	
	@Override
	protected final Integer getMenuResId() 
	{
		return R.menu.main_menu;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qrcode_list);
		((ImageButton)findViewById(R.id.switch_button)).setImageResource(R.drawable.ic_menu_pages2);
		findViewById(R.id.about).setVisibility(View.GONE);

        // The adapter and PagerActivity share the static PagerController.codes list, so the list
        // always matches the pages without copying them.
        final CodeListAdapter adapter = new CodeListAdapter(this, this, PagerController.codes);
        ListView listView = (ListView)findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CodeItemClickListener(this));
	}

	public void switchView(View view)
	{
		// RESULT_OK falls into the default branch of PagerActivity.onActivityResult, so the pager
		// comes back unchanged.
		setResult(RESULT_OK, new Intent());
		finish();
	}
}
