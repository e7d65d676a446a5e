/*
 * Closes the dialog passed at construction when the view is clicked; the adapter argument is not
 * kept.
 */
package ui.home.tools;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(ToolsAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
