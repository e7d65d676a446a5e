/*
 * Feeds each change of search text to the tools adapter's filter after stripping newlines,
 * ampersands and spaces and lowercasing, the same normalization ToolsAdapter applies to tool
 * names, so "fake c" matches "Fake Call".
 */
package tools.util;

import androidx.appcompat.widget.SearchView;

import com.draverex.wstoolkit.HomeActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final HomeActivity activity;

    public SearchQueryListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        try {
            String searchText = str
                    .replace("\n", "")
                    .replace("&", "")
                    .replace(" ", "")
                    .toLowerCase();
            activity.toolsAdapter.getFilter().filter(searchText);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
