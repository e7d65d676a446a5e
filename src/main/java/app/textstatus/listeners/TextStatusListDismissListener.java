/*
 * Dismiss callback that destroys the list activity's stored native ad when the dialog closes. It
 * skips the call when no ad has loaded.
 */
package app.textstatus.listeners;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainList;

public class TextStatusListDismissListener implements DialogInterface.OnDismissListener{
    public final TextStatusMainList list;

    public TextStatusListDismissListener(TextStatusMainList activity) {
        this.list = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (list.nativeAd != null) {
            list.nativeAd.destroy();
        }
    }
}
