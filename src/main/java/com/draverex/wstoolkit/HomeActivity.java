/*
 * Home screen that builds a fixed list of thirteen tool entries, each an icon and a string
 * resource. The entries appear in a three-column vertical staggered grid through ToolsAdapter. The
 * search field, more-apps button and add-tools button are wired to listeners that receive this
 * activity. When the appconfigwsver preference equals "3.4", the activity finishes and opens the
 * app's store page. Exiting with back takes two presses within four seconds.
 */
package com.draverex.wstoolkit;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import tools.util.AdHelper;
import tools.util.MoreAppsClickListener;
import tools.util.SearchQueryListener;
import tools.util.ToolsDialogListener;
import ui.home.tools.ToolsAdapter;
import app.model.FaceItem;
import app.common.ui.PreferenceStore;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class HomeActivity extends Activity {

    public RecyclerView toolsView;
    public LinearLayout mainLayout;
    public ArrayList<FaceItem> tools = new ArrayList<>();
    public PreferenceStore prefs;


    public ToolsAdapter toolsAdapter;
    public SearchView searchView;

    public ImageView homeTitle;
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The feature is requested before super.onCreate, which still places it ahead of
        // setContentView as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeTitle = (ImageView)findViewById(R.id.homeTitle);
        // This is the same name ActivityStart gives to its splash logo transition, which makes
        // this title the shared element the logo animates into.
        homeTitle.setTransitionName("profile");
        prefs = new PreferenceStore(this);
        toolsView =(RecyclerView) findViewById(R.id.recyclerView);
        searchView = (SearchView) (findViewById(R.id.searchView));
        mainLayout = ((LinearLayout) findViewById(R.id.mainLayout));
        // Adding, removing or hiding children of the main layout is animated.
        mainLayout.setLayoutTransition((new LayoutTransition()));
        findViewById(R.id.more_apps).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.add_tools).setOnClickListener(new ToolsDialogListener(this));
        AdHelper.initAds(this);

        if(prefs.prefs.getString("appconfigwsver","").equals("3.4")){
            finish();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit"));
            startActivity(i);
        }
        // The order of these entries is the grid's display order. The list's size also feeds the
        // search hint below, so 13 entries give "Search in 13 Tools".
        tools.add(new FaceItem(R.drawable.ic_ws_clone, getString(R.string.whatsapp_clone)));
        tools.add(new FaceItem(R.drawable.ic_direct_chat, getString(R.string.direct_chat)));
        tools.add(new FaceItem(R.drawable.ic_status_saver, getString(R.string.status_saver)));
        tools.add(new FaceItem(R.drawable.ic_ws_cleaner, getString(R.string.whatsapp_cleaner)));
        tools.add(new FaceItem(R.drawable.ic_zenberia, getString(R.string.ascii_faces)));
        tools.add(new FaceItem(R.drawable.ic_repeater_text, getString(R.string.text_repeater)));
        tools.add(new FaceItem(R.drawable.ic_text_status, getString(R.string.text_status)));
        tools.add(new FaceItem(R.drawable.ic_fakestatus, getString(R.string.fakestatus)));
        tools.add(new FaceItem(R.drawable.ic_fakecall, getString(R.string.fakecall)));
        tools.add(new FaceItem(R.drawable.ic_text_emoji, getString(R.string.text_to_emoji)));
        tools.add(new FaceItem(R.drawable.ic_gallery, getString(R.string.whatsapp_gallery)));
        tools.add(new FaceItem(R.drawable.ic_shake_open, getString(R.string.shake_to_open)));
        tools.add(new FaceItem(R.drawable.ic_hidemsg, getString(R.string.hidemsg)));

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL); //3 columns and direction vertical
        toolsAdapter = new ToolsAdapter(this, tools);
        toolsView.setAdapter(toolsAdapter);
        toolsView.setLayoutManager(staggeredGridLayoutManager);
        toolsView.setItemAnimator(new DefaultItemAnimator());
        // The search text field sits nested inside the SearchView's child layouts.
        AutoCompleteTextView searchText = ((AutoCompleteTextView) ((LinearLayout) ((LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2)).getChildAt(1)).getChildAt(0));
        // With one argument, setTextSize takes scaled pixels, so 14 here means 14sp.
        searchText.setTextSize(14);
        View searchPlate = searchView.findViewById(R.id.search_bar);
        // When the lookup finds nothing or a view that is not a LinearLayout, the plate is left
        // without a layout transition.
        if (searchPlate != null && searchPlate instanceof  LinearLayout) {
            LinearLayout sPlate = (LinearLayout) searchPlate;
            sPlate.setLayoutTransition((new LayoutTransition()));
        }
        searchView.setQueryHint("Search in " + tools.size() + " Tools");
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

    }

    /**
     * The first back press sets this flag, and a delayed task clears it four seconds later.
     */
    public boolean exitPressed = false;
    @Override
    public void onBackPressed() {

        // A second press inside the four-second window finishes the activity with no exit
        // animation.
        if(exitPressed){finish();overridePendingTransition(0,0);}
        else{
            exitPressed = true;
            Toast.makeText(this,"Back again to exit",Toast.LENGTH_SHORT).show();
            // For example, a press at 0 s shows the toast, a press at 3 s exits, and a press at 5
            // s starts the cycle again. Each first press posts its own reset task.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 4000);
        }
    }

}
