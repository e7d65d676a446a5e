/*
 * Click handler that resets the screen's gift icon to the gift box drawable, closes the dialog and
 * destroys any stored native ad.
 */
package app.directchat;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectGiftClickListener implements View.OnClickListener{
        public final ChatDirect chat;
        public final Dialog dialog;
        public DirectGiftClickListener(ChatDirect suggestions, Dialog dialog) {
            this.chat = suggestions;
            this.dialog = dialog;

        }

        @Override
        public void onClick(View view) {
            ((ImageView) chat.findViewById(R.id.gift_icon)).setImageDrawable(chat.getDrawable(R.drawable.ic_gift_box));
                // gift_icon is found on the activity, not in the dialog; the null check covers a
                // tap before any ad has loaded.
                dialog.dismiss();
                if(chat.nativeAd != null)
                chat.nativeAd.destroy();

        }

    }
