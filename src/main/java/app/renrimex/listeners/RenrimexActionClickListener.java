package app.renrimex.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.RenriMex.Renrimex;

/**
 * Sends a view click to Renrimex.showGiftDialog for this owner.
 */
public class RenrimexActionClickListener implements View.OnClickListener {
    public final Renrimex owner;

    public RenrimexActionClickListener(final Renrimex owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        Renrimex.showGiftDialog(owner);
    }
}
