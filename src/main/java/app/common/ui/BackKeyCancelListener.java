/*
 * Dismisses the held dialog when a Back key event reaches it, and returns false so the event still
 * goes on to the dialog's default handling.
 */
package app.common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyCancelListener implements DialogInterface.OnKeyListener {
	public final Dialog dialog;

	public BackKeyCancelListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		// The key action is not checked, so a press and a release both lead here.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}
		return false;
	}
}
