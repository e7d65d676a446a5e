/*
 * Dismisses the held dialog on a Back key event and leaves the event unconsumed by returning
 * false.
 */
package app.common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	public final Dialog dialog;

	public BackKeyDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		// Press and release both match, because only the key code is compared.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}
		return false;
	}
}
