/*
 * Click handler for the gift button in the list screen's ad dialog. It restores the gift icon
 * image, dismisses the dialog and destroys any native ad the activity holds.
 */
package app.textstatus.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainList;

public class TextStatusListGiftClickListener implements View.OnClickListener {
    public final TextStatusMainList list;
    public final Dialog dialog;

    public TextStatusListGiftClickListener(TextStatusMainList activity, Dialog dialog) {
        this.list = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // The icon belongs to the activity's layout, not to the dialog.
        ImageView img2 = list.findViewById(R.id.gift_icon);
        img2.setImageDrawable(list.getDrawable(R.drawable.ic_gift_box));

        dialog.dismiss();

        // The field is null if no ad reached onNativeAdLoaded before the dialog closed.
        if (list.nativeAd != null) {
            list.nativeAd.destroy();
        }
    }
}
