/*
 * Click handler that opens ShakeMain's gift dialog. It keeps the activity it was built with and
 * passes it to the static showAdDialog on every tap.
 */
package app.shake.dialog;

import android.view.View;

import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

public class ShakeGiftBoxClickListener implements View.OnClickListener {
    public final ShakeMain main;

    public ShakeGiftBoxClickListener(ShakeMain main) {
        this.main = main;
    }

    /**
     * Opens the gift dialog through the static showAdDialog for this activity.
     */
    @Override
    public void onClick(View view) {
        ShakeMain.showAdDialog(main);
    }
}
