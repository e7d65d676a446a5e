/*
 * Click handler that resets the activity's gift icon, closes the dialog and destroys any stored
 * native ad.
 */
package app.fakecall;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;

    public class FakeCallGiftClickListener implements View.OnClickListener{
        public final FakeCallMain main;
        public final Dialog dialog;
        public FakeCallGiftClickListener(FakeCallMain main, Dialog dialog) {
            this.main = main;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            ((ImageView) main.findViewById(R.id.gift_icon)).setImageDrawable(main.getDrawable(R.drawable.ic_gift_box));
                // gift_icon is looked up on the activity, not the dialog; the null check covers a
                // tap before any ad has loaded.
                dialog.dismiss();
                if(main.nativeAd != null)
                main.nativeAd.destroy();

        }

    }
