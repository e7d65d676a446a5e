/*
 * Dismiss callback that releases the native ad stored in the activity's nativeAd field when the
 * dialog closes. The null check covers a dialog closed before any ad loaded.
 */
package app.textstatus.listeners;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainCategory;

public class TextStatusCategoryDismissListener implements DialogInterface.OnDismissListener{
    public final TextStatusMainCategory category;

    public TextStatusCategoryDismissListener(TextStatusMainCategory activity) {
        this.category = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (category.nativeAd != null) {
            category.nativeAd.destroy();
        }
    }
}
