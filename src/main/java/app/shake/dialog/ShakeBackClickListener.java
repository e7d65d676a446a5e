/*
 * Forwards a click on its view to ShakeMain's onBackPressed, so the view behaves like a back
 * press.
 */
package app.shake.dialog;

import android.view.View;

import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

public class ShakeBackClickListener implements View.OnClickListener {
    public final ShakeMain main;

    public ShakeBackClickListener(ShakeMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        main.onBackPressed();
    }
}
