/*
 * Click handler for the gift button in the ad dialog. It resets the activity's gift icon, closes
 * the dialog and destroys the stored native ad, if there is one.
 */
package app.textstatus.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainCategory;

public class TextStatusCategoryGiftClickListener implements View.OnClickListener{
    public final TextStatusMainCategory category;
    public final Dialog dialog;

    public TextStatusCategoryGiftClickListener(TextStatusMainCategory activity, Dialog dialog) {
        this.category = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        // gift_icon is looked up in the activity's own layout, not in the dialog.
        ImageView img2 = category.findViewById(R.id.gift_icon);
        img2.setImageDrawable(category.getDrawable(R.drawable.ic_gift_box));

        dialog.dismiss();

        // nativeAd is still null if the dialog closes before onNativeAdLoaded has run.
        if (category.nativeAd != null) {
            category.nativeAd.destroy();
        }
    }
}
