/*
 * Click handler that empties the ChatDirect screen's number input and resets its hint to the
 * enterNumber string resource.
 */
package app.directchat;

import android.view.View;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectClearNumberListener implements View.OnClickListener{
        public final ChatDirect chat;
        public DirectClearNumberListener(ChatDirect chat) {
            this.chat = chat;
        }

        @Override
        public void onClick(View view) {
            // The hint is set before the text is cleared, so it is in place when the field shows
            // empty.
            chat.numberInput.setHint(R.string.enterNumber);
            chat.numberInput.setText("");
        }
    }
