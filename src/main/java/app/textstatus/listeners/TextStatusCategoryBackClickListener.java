/*
 * Click handler for a back button that sends the tap through the activity's onBackPressed, so the
 * button and the system back key take the same path.
 */
package app.textstatus.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainCategory;

public class TextStatusCategoryBackClickListener implements View.OnClickListener {
    public final TextStatusMainCategory category;

    public TextStatusCategoryBackClickListener(TextStatusMainCategory activity) {
        this.category = activity;
    }

    @Override
    public void onClick(View v) {
        category.onBackPressed();
    }
}
