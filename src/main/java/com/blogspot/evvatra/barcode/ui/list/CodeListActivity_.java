/*
 * Wires the code list screen to its layout: views are bound and click listeners attached once the
 * content view is set, and control then passes to the base activity's initViews. onCreate swaps in
 * this activity's own notifier while init_ runs, so the activity registers itself on that
 * notifier; the previous notifier is then restored. Each setContentView overload notifies that
 * notifier, which calls onViewChanged to look up the toolbar, list, drawer and floating buttons
 * and to attach listeners that forward to base methods. Options menu items map to the sort and
 * search actions, and loadMetadata is moved onto a background executor.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.scaner.ScannerSettings;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeListActivity_ extends CodeListBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before setContentView, because it creates the scanner settings and the
        // code store that initViews uses, and it registers this activity while this activity's
        // notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the view fields are filled only after
        // this line.
        setContentView(R.layout.code_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for this non-generic form of the activity's own lookup.
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below the Eclair API level, a first back press without repeat is sent to onBackPressed,
        // so the base class collapses the expanded floating buttons there too; the event still
        // goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        scanner = new ScannerSettings(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        codeStore = SharedCodeList.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews reads these fields, so they are all assigned before initViews runs at the end
        // of this method.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        emptyView = hasViews.findViewById(R.id.code_list__tip);
        drawerMenu = ((DrawerMenuView) hasViews.findViewById(R.id.code_list__drawer_menu));
        listView = ((ListView) hasViews.findViewById(R.id.code_list__list));
        floatingButtons = ((CodeListFloatingButtonsView) hasViews.findViewById(R.id.code_list__floating_buttons));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.code_list__drawer));
        {
            // Each drawer entry gets its listener only when its view exists in the layout; a
            // missing id is skipped instead of throwing.
            View view = hasViews.findViewById(R.id.drawer_menu__add);
            if (view!= null) {
                view.setOnClickListener(new AddMenuClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.drawer_menu__scan);
            if (view!= null) {
                view.setOnClickListener(new CodeListActivity_.ScanMenuClickListener());
            }
        }
        {
            View view = hasViews.findViewById(R.id.drawer_menu__scanner_options_select_app);
            if (view!= null) {
                view.setOnClickListener(new CodeListActivity_.SelectAppMenuClickListener());
            }
        }
        {
            View view = hasViews.findViewById(R.id.drawer_menu__rate);
            if (view!= null) {
                view.setOnClickListener(new CodeListActivity_.RateMenuClickListener());
            }
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new CodeListActivity_.CodeListClickListener());
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.list_menu__sort_by_desc:
                sortByDescription();
                break;
            case R.id.list_menu__search:
                openSearch(item);
                break;
            case R.id.list_menu__sort_by_name:
                sortByName();
                break;
            case R.id.list_menu__sort_by_time:
                sortByTime();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void loadMetadata() {
        // Every refresh calls this method, so the base loop that computes each code's display text
        // runs on the executor and not on the calling thread.
        BackgroundExecutor.execute(new CodeListActivity_.CodeListLoadTask("", 0, ""));
    }

    // Runs the base class metadata loading on a background thread
    public class CodeListLoadTask
        extends BackgroundExecutor.Task
    {

        CodeListLoadTask(String id, int delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            // The qualified super call reaches the base implementation; calling loadMetadata here
            // would re-enter this override and queue another task.
            CodeListActivity_.super.loadMetadata();
        }

    }

    public class CodeListClickListener
        implements AdapterView.OnItemClickListener
    {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // pos is a position in the filtered list on screen, and openItem maps it back to the
            // store index.
            openItem(pos);
        }

    }

    public class ScanMenuClickListener
        implements View.OnClickListener
    {


        @Override
        public void onClick(View view) {
            openScanner();
        }

    }

    public class SelectAppMenuClickListener
        implements View.OnClickListener
    {


        @Override
        public void onClick(View view) {
            selectScanApp();
        }

    }

    public class RateMenuClickListener
        implements View.OnClickListener
    {


        @Override
        public void onClick(View view) {
            openRatePage();
        }

    }

}
