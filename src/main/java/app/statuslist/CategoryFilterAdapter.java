/*
 * Shows a fixed set of category names in a list, marks the one equal to the saved "gridviewN"
 * preference, and narrows the list by case-insensitive substring search. visibleItems drives what
 * the list shows and starts as the full array. allItems is the search source and is rebuilt from
 * the array in getView. The Filter computes matches in performFiltering, then swaps them into
 * visibleItems in publishResults and calls notifyDataSetChanged to redraw.
 */
package app.statuslist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.common.ui.PreferenceStore;

import com.draverex.wstoolkit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryFilterAdapter extends BaseAdapter implements Filterable {
    /**
     * Source for both lists; each list gets its own ArrayList copy, so filtering never changes
     * this array.
     */
    public String[] categories = new String[]{
            "Best",
            "Clever",
            "Cool",
            "Cute",
            "Fitness",
            "Funny",
            "Life",
            "Love",
            "Motivation",
            "Sad",
            "Savage",
            "Selfie",
            "Song"
    };

    public Activity activity;
    public ArrayList<String> visibleItems;
    public ArrayList<String> allItems;

    public LayoutInflater inflater;

    public PreferenceStore prefs;

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.txtstatus_main_list, null);

        // Rebuilt on every row draw; searchCategories and the empty-constraint case read this
        // list, so filtering relies on getView having run at least once.
        allItems = new ArrayList<String>(Arrays.asList(categories));

        prefs = new PreferenceStore(activity);

        TextView name = (TextView) view.findViewById(R.id.name);

        name.setText(visibleItems.get(position));

        // Only an exact, case-sensitive match gets the checkpoint; when nothing is saved, the ""
        // default matches no category.
        if (visibleItems.get(position).toString().equals(prefs.prefs.getString("gridviewN", ""))) {
            (view.findViewById(R.id.checkpoint)).setVisibility(View.VISIBLE);
        } else {
            (view.findViewById(R.id.checkpoint)).setVisibility(View.GONE);
        }

        return view;
    }

    public CategoryFilterAdapter(Activity activity) {
        this.activity = activity;
        this.visibleItems = new ArrayList<String>(Arrays.asList(categories));
        this.inflater = LayoutInflater.from(activity);
    }

    public List<String> searchCategories(String query) {
        List<String> matchedCategories = new ArrayList<>();
        // The query arrives already lowercased from performFiltering. For example, "co" matches
        // "Cool" through "cool" but not "Clever".
        for (int i = 0; i < allItems.size(); i++)
            if (allItems.get(i).toLowerCase().contains(query))
                matchedCategories.add(allItems.get(i));

        return matchedCategories;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int i) {
        return visibleItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                visibleItems = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                List<String> model;

                // An empty constraint restores the full list instead of searching.
                if (constraint.length() == 0)
                    model = allItems;
                else
                     model = searchCategories(constraint.toString().toLowerCase());

                FilterResults result = new FilterResults();
                result.values = model;

                return result;
            }
        };

        return filter;
    }
}
