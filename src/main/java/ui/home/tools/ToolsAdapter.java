/*
 * RecyclerView adapter for the searchable tools list. allTools holds every tool and shownTools the
 * list currently displayed; both start as the same list object. getFilter builds a Filter whose
 * performFiltering picks allTools for an empty query, or else a new list of copied items whose
 * normalized label contains the query, and whose publishResults swaps that list into shownTools
 * and switches between the recycler view and an empty-state layout looked up in the activity. Each
 * bound row gets a ToolItemClickListener that resolves its tool by position in shownTools.
 */
package ui.home.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FaceItem;

import com.draverex.wstoolkit.R;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Refers to the same object as allTools whenever the query is empty.
     */
    public ArrayList<FaceItem> shownTools = new ArrayList<>();
    public ArrayList<FaceItem> allTools = new ArrayList<>();
    public Activity activity;

    public ToolsAdapter(final Activity activity, final ArrayList<FaceItem> arrayList) {
        this.allTools = arrayList;
        this.shownTools = allTools;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ToolViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.wstoolkit_tools_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        ArrayList<FaceItem> arrayList = this.shownTools;
        // A null list counts as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        ToolViewHolder viewHolder = (ToolViewHolder) holder;
        FaceItem item = shownTools.get(i);
        // getCode's result is passed to setImageResource, so it has to be a drawable resource id.
        viewHolder.icon.setImageResource(item.getCode());
        viewHolder.name.setText(item.text);

        final View itemView = viewHolder.itemView;
        View mainItem = itemView.findViewById(R.id.mainItem);
        // Each bind makes a new listener that carries this row's position, replacing the previous
        // one.
        mainItem.setOnClickListener(new ToolItemClickListener(this, i));
    }

    /**
     * Uses the same stripping and lowercasing as SearchQueryListener, so "Fake Status" becomes
     * "fakestatus" and matches the query "status"; matches come back as new FaceItem objects with
     * the same code and text.
     */
    public final List<FaceItem> filterTools(String str) {
        List<FaceItem> arrayList = new ArrayList<>();
        for (int i = 0; i < allTools.size(); i++) {
            if (allTools.get(i).text.replace("\n", "")
                    .replace("&", "")
                    .replace(" ", "")
                    .toLowerCase()
                    .contains(str))
                arrayList.add(new FaceItem(allTools.get(i).code, allTools.get(i).text));
        }
        return arrayList;
    }

    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            // Filter runs performFiltering on a background thread and publishResults on the main
            // thread, so the view lookups and the shownTools swap happen on the UI thread.
            protected android.widget.Filter.FilterResults performFiltering(CharSequence charSequence) {
                List<FaceItem> filteredList = charSequence.length() == 0
                        ? allTools
                        : filterTools(charSequence.toString().toLowerCase());
                android.widget.Filter.FilterResults filterResults = new android.widget.Filter.FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, android.widget.Filter.FilterResults filterResults) {
                // The cast holds because both branches of performFiltering store an ArrayList in
                // values.
                shownTools = (ArrayList<FaceItem>) filterResults.values;
                final LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.noToolsFoundLayout);
                final RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
                // An empty result hides the list and shows noToolsFoundLayout; the adapter is
                // notified only in the branch that shows results.
                if (shownTools.size() == 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    ToolsAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    public class ToolViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public ImageView icon;
        public AppCompatTextView name;

        public ToolViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.toolIcon);
            name = view.findViewById(R.id.toolName);
        }
    }
}
