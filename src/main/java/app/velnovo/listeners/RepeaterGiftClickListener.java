/*
 * Click handler for the gift button in the repeater's ad dialog. It puts back the gift icon image,
 * closes the dialog and destroys the stored native ad, if present.
 */
package app.velnovo.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.VelnoVo.MainVelnoVo;

public class RepeaterGiftClickListener implements View.OnClickListener{
    public final MainVelnoVo repeater;
    public final Dialog dialog;

    public RepeaterGiftClickListener(MainVelnoVo activity, Dialog dialog) {
        this.repeater = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        // gift_icon is found in the activity's layout rather than in the dialog.
        ImageView img2 = repeater.findViewById(R.id.gift_icon);
        img2.setImageDrawable(repeater.getDrawable(R.drawable.ic_gift_box));

        dialog.dismiss();

        // The field stays null when the dialog closes before an ad loads.
        if (repeater.nativeAd != null) {
            repeater.nativeAd.destroy();
        }
    }
}
