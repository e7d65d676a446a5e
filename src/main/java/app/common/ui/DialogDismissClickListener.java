/*
 * Dismisses the held dialog whenever the view this listener is attached to is clicked.
 */
package app.common.ui;

import android.app.Dialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
