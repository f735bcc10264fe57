/*
 * Hosts the paged code editor and builds its PagerController in onCreate. It seeds the first page
 * from shared plain text, from a first-run sample, or as one empty page. Back and the switch
 * button open ListActivity for a result, and onActivityResult turns that result code into adding a
 * page or showing a chosen position. The controller's page count is static state, read before any
 * seeding.
 */
package com.blogspot.calviren.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.commons.activities.AbstractActivity;
import com.blogspot.evvatra.commons.adapters.PageAdapter;
import com.blogspot.evvatra.commons.helpers.Setting;
import com.blogspot.calviren.adapters.PageAdapterFactory;
import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.calviren.pages.Page;

public class PagerActivity extends AbstractActivity
{
	private static final String logTag = PagerActivity.class.getSimpleName();
	/**
	 * Created in onCreate; every handler dereferences it, so none may run before onCreate.
	 */
	private PagerController pagerController;
	private View pagerContainer;
	
	public PagerActivity() 
	{
		super("com.example.barcode", R.array.whats_new_dialog_message_chenges, R.string.about_dialog_message, R.drawable.ico5b);
	}

	@Override
	protected final Boolean interceptBack() 
	{
		// Back first ends editing, unless the page being edited is the only one and is empty. For
		// example, a single empty page in edit mode fails the test and opens the list instead.
		// Either way this returns true, so the base class never closes or backgrounds the pager.
		final Page currentPage = pagerController.getCurrentPage();
		if(currentPage.isEditing()  && (pagerController.getPageCount() != 1 || currentPage.hasContent()))
		{
			currentPage.stopEditing();
			return true;
		}
		switchView(null);
		return true;
	}
	
	@Override
	protected final boolean handleMenuItem(int itemId) 
	{
		if(itemId == R.id.main_menu_add)
		{
			pagerController.addPage(true);
			return true;
		}
		return false;
	}

	public void add(View view)
	{
		pagerController.addPage(true);
	}
	
	@Override
	protected final Integer getMenuResId() 
	{
		return R.menu.main_menu;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(resultCode)
		{
		    case RESULT_FIRST_USER + 1:
		    	// A page added because the list asked for it passes false, while the menu and the
		    	// button pass true.
		    	pagerController.addPage(false);
		    	break;
		    	
		    case RESULT_FIRST_USER:
		        // RESULT_FIRST_USER needs an Intent carrying an Integer "POS" extra; the cast and
		        // unboxing need that value present.
		        final int selectedPage = (Integer)data.getSerializableExtra("POS");
		        pagerController.showPage(selectedPage);
		        break;
		    	
		    default:
		    	// Other codes, such as RESULT_OK from ListActivity.switchView and RESULT_CANCELED
		    	// from Back, leave the pages as they are.
		    	break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.d(logTag, "onCreate BEGIN");
		// Window flags and requestWindowFeature must come before setContentView; the platform
		// rejects a feature request once content is set.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_pager);
		pagerContainer = findViewById(R.id.pager_container);
		
		final PageAdapter adapter = new PageAdapterFactory(this).create();
		pagerController = new PagerController(pagerContainer, getLayoutInflater(), adapter, new AboutPanel(findViewById(R.id.about)));
		
		final Intent intent = getIntent();
		final String action = intent.getAction();
        final String type = intent.getType();

        // Shared plain text becomes a QR page when it is 1 to 512 characters long. For example,
        // 600 characters show the too-long toast and add nothing, and null or empty text shows the
        // empty toast.
        if(Intent.ACTION_SEND.equals(action) && type != null && "text/plain".equals(type))
        {
            final String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if(text != null && text.length() != 0)
            {
            	if(text.length() > 512)
            	{
	                Toast.makeText(this, R.string.code_validate_too_long, Toast.LENGTH_SHORT).show();
	            }
            	else
            	{
            		pagerController.addCode(BarcodeType.QR_Code, MaterialColor.Transparent, text, "", false, true);
            	}
            }
            else
            {
                Toast.makeText(this, R.string.code_validate_empty, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
	        // The first-run flag is cleared before the sample is added, and the zero-count check
	        // skips seeding when pages already exist in the static controller state.
	        if((Boolean)Setting.FIRST_RUN.get(this) && PagerController.getPageCount() == 0)
	        {
	        	Setting.FIRST_RUN.set(this, false);
	        	pagerController.addCode(BarcodeType.QR_Code, MaterialColor.Transparent, "http://app.example/barcode", "Barcode Generator in Google Play", false, true);
	            pagerController.addCode(BarcodeType.QR_Code, MaterialColor.Transparent, "", "", true, true);
	        }
	        else if(PagerController.getPageCount() == 0)
	        {
	            pagerController.addCode(BarcodeType.QR_Code, MaterialColor.Transparent, "", "", true, true);
	        }
        }
		
		// super.onCreate runs last, so the what's-new dialog from AbstractActivity appears after
		// the layout and the pages exist.
		super.onCreate(savedInstanceState);
	}
	
	
	public void switchView(View view)
	{
		// Request code 0 is never checked; onActivityResult branches only on the result code.
		startActivityForResult(new Intent(this, ListActivity.class), 0);
	}
}
