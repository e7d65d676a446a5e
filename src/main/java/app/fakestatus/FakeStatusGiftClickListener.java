/*
 * Click handler that resets the activity's gift icon to the gift box drawable, closes the dialog
 * and destroys any stored native ad.
 */
package app.fakestatus;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    public class FakeStatusGiftClickListener implements View.OnClickListener{
        public final FakeStatusMain main;
        public final Dialog dialog;
        public FakeStatusGiftClickListener(FakeStatusMain main, Dialog dialog) {
            this.main = main;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            ((ImageView) main.findViewById(R.id.gift_icon)).setImageDrawable(main.getDrawable(R.drawable.ic_gift_box));
            // The icon is found on the activity, not on the dialog, and is reset before the dialog
            // is dismissed.
            dialog.dismiss();
            // nativeAd stays null until FakeStatusAdReadyListener stores an ad, so this can run
            // before one has loaded.
            if(main.nativeAd != null)
                main.nativeAd.destroy();

        }

    }
