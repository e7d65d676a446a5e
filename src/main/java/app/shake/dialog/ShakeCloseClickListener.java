package app.shake.dialog;

import android.view.View;

import com.draverex.wstoolkit.tools.ShakeShortcut.ShakeMain;

public class ShakeCloseClickListener implements View.OnClickListener {
    public final ShakeMain main;

    public ShakeCloseClickListener(ShakeMain main) {
        this.main = main;
    }

    /**
     * Closing first goes through the static showAdDialog for this activity.
     */
    @Override
    public void onClick(View view) {
        ShakeMain.showAdDialog(main);
    }
}
