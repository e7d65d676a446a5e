package app.zenberia.ui;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.ZenbeRia.ZenbeRiaMainActivity;

/**
 * Gift dialog button click listener
 */
public class GiftClickListener implements View.OnClickListener {

    public final ZenbeRiaMainActivity activity;
    public final Dialog dialog;

    public GiftClickListener(ZenbeRiaMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Resets the activity's gift icon to the closed box before the dialog closes.
        int sdkInt = Build.VERSION.SDK_INT;
        ((ImageView) activity.findViewById(R.id.gift_icon)).setImageDrawable(
                activity.getDrawable(R.drawable.ic_gift_box));

        // Any dismiss listener set on the dialog also runs, so nativeAd.destroy() can be reached from
        // both paths.
        dialog.dismiss();

        // Null until an ad has loaded; the check stops an early dismiss from throwing.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
    }


}
