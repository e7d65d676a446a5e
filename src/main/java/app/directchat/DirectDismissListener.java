/*
 * Dismiss handler that destroys the native ad stored on the ChatDirect screen when the dialog
 * closes, and does nothing while no ad has been stored.
 */
package app.directchat;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.DirectChat.ChatDirect;

    public class DirectDismissListener implements DialogInterface.OnDismissListener {
        public final ChatDirect chat;

        public DirectDismissListener(ChatDirect suggestions) {
            this.chat = suggestions;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (chat.nativeAd != null)
                chat.nativeAd.destroy();
        }

    }
