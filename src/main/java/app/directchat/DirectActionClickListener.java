/*
 * Click handler that passes the held ChatDirect screen to the static ChatDirect.showAdDialog on
 * every tap; the only state it keeps is that screen reference.
 */
package app.directchat;

import android.view.View;

import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectActionClickListener implements View.OnClickListener{
        public final ChatDirect chat;
        public DirectActionClickListener(ChatDirect chat) {
            this.chat = chat;
        }

        @Override
        public void onClick(View view) {
            ChatDirect.showAdDialog(chat);
        }
    }
