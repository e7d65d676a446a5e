/*
 * Handles a tap on the gift control: restores the activity's gift icon, dismisses the dialog and
 * destroys the stored native ad if one exists.
 */
package app.shake.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

public class ShakeGiftClickListener implements View.OnClickListener {
    public final ShakeMain main;
    public final Dialog dialog;

    public ShakeGiftClickListener(ShakeMain main, Dialog dialog) {
        this.main   = main;
        this.dialog = dialog;
    }

    /**
     * gift_icon is found through the activity rather than the dialog, so it must be part of the
     * activity's layout.
     */
    @Override
    public void onClick(View view) {
        ((ImageView) main.findViewById(R.id.gift_icon))
                .setImageDrawable(main.getDrawable(R.drawable.ic_gift_box));

        dialog.dismiss();

        // destroy() is called only if an ad has been stored.
        if (main.nativeAd != null) {
            main.nativeAd.destroy();
        }
    }
}
