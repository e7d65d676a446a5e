/*
 * Toggles a keyboard lock on the web view screen. The click flips activity.keyboardLocked and
 * swaps the button icon. When it locks, a background task loops while the flag stays true, hiding
 * the soft keyboard whenever a view has focus. The next click clears the flag and that ends the
 * loop.
 */
package app.download;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common.ui.BackgroundTask;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;

public class KeyboardToggleListener implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final WebActivity activity;

    public KeyboardToggleListener(WebActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View view) {
        if (activity.keyboardLocked) {
            activity.keyboardLocked = false;
            activity.keyboardButton.setImageDrawable(activity.getDrawable(R.drawable.ic_clone_keyboard));
        } else {
            // The flag is set before the task starts, so the loop condition is already true when
            // it first runs.
            activity.keyboardLocked = true;
            activity.keyboardButton.setImageDrawable(activity.getDrawable(R.drawable.ic_keyboard_close));

            // keep hiding the soft keyboard while the lock is on
            new BackgroundTask(activity) {
                @Override
                public void doInBackground() {
                    // Reads the flag each pass, which is how the unlocking click stops this task.
                    while (KeyboardToggleListener.this.activity.keyboardLocked) {
                        if (inputMethodManager != null) {
                            if (activity.getCurrentFocus() != null)
                                inputMethodManager.hideSoftInputFromWindow(KeyboardToggleListener.this.activity.webView.getWindowToken(), 0);
                        }
                    }
                }

                @Override
                public void onPostExecute() {

                }
            }.execute();
        }
    }
}
