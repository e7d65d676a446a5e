/*
 * Click handler that marks the plain option as chosen: it shows the WhatsApp indicator, hides the
 * business one and saves "wa" under DCState.
 */
package app.directchat;

import android.view.View;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;

import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectWhatsAppSelectListener implements View.OnClickListener{
        public final ChatDirect chat;
        public DirectWhatsAppSelectListener(ChatDirect suggestions) {
            this.chat = suggestions;
        }



        @Override
        public void onClick(View view) {
            chat.businessIndicator.setVisibility(View.INVISIBLE);
            chat.whatsAppIndicator.setVisibility(View.VISIBLE);
            // The toast appears only when the saved state lacks "wa", so repeat taps stay silent;
            // the empty default makes the first tap show it.
            if (!chat.prefHelper.prefs.getString("DCState", "").contains("wa"))
                Toast.makeText(chat, "WhatsApp is Selected", Toast.LENGTH_SHORT).show();
            DialogUtils.putString(chat.prefHelper.prefs, "DCState", "wa");
        }

    }
