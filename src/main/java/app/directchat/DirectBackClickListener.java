/*
 * Click handler that forwards each tap to the held ChatDirect screen's onBackPressed, so the
 * button behaves as a back press on that screen.
 */
package app.directchat;

import android.view.View;

import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectBackClickListener implements View.OnClickListener{
        public final ChatDirect chatDirect;
        public DirectBackClickListener(ChatDirect chat) {
            this.chatDirect = chat;
        }

        @Override
        public void onClick(View view) {
            chatDirect.onBackPressed();
        }
    }
