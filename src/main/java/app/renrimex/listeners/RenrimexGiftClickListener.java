package app.renrimex.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.RenriMex.Renrimex;

/**
 * Resets the owner's gift icon to ic_gift_box, closes the dialog, then calls destroy() on any loaded ad.
 */
public class RenrimexGiftClickListener implements View.OnClickListener {
    public final Renrimex owner;
    public final Dialog dialog;

    public RenrimexGiftClickListener(final Renrimex owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The icon is looked up in the owner's layout, not in the dialog.
        ImageView image = (ImageView) owner.findViewById(R.id.gift_icon);
        image.setImageDrawable(owner.getDrawable(R.drawable.ic_gift_box));
        dialog.dismiss();
        // nativeAd is null until an ad has loaded.
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }
    }
}
