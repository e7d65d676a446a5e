/*
 * Click handler that opens the category screen's ad dialog by passing the activity it was built
 * with to the static TextStatusMainCategory.showAdDialog.
 */
package app.textstatus.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainCategory;

public class TextStatusCategoryActionClickListener implements View.OnClickListener {
    public final TextStatusMainCategory category;

    public TextStatusCategoryActionClickListener(TextStatusMainCategory activity) {
        this.category = activity;
    }

    @Override
    public void onClick(View v) {
        TextStatusMainCategory.showAdDialog(category);
    }
}
