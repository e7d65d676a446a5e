/*
 * Click handler that marks the business option as chosen: it shows the business indicator, hides
 * the other and saves "wb" under the DCState preference.
 */
package app.directchat;

import android.view.View;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;

import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectWhatsAppBusinessSelectListener implements View.OnClickListener{

        public final ChatDirect chat;
        public DirectWhatsAppBusinessSelectListener(ChatDirect suggestions) {
            this.chat = suggestions;
        }



        @Override
        public void onClick(View view) {
            chat.businessIndicator.setVisibility(View.VISIBLE);
            chat.whatsAppIndicator.setVisibility(View.INVISIBLE);
            // The toast appears only when the saved state lacks "wb", so repeat taps stay silent;
            // with the empty default the first tap always shows it.
            if (!chat.prefHelper.prefs.getString("DCState", "").contains("wb"))

                Toast.makeText(chat, "WhatsApp Business is Selected", Toast.LENGTH_SHORT).show();
            DialogUtils.putString(chat.prefHelper.prefs, "DCState", "wb");
        }



    }
