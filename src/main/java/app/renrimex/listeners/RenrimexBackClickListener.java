/*
 * Forwards every click on its view to the owner's onBackPressed, so the view acts like the back
 * key.
 */
package app.renrimex.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.RenriMex.Renrimex;

public class RenrimexBackClickListener implements View.OnClickListener {
    public final Renrimex owner;

    public RenrimexBackClickListener(final Renrimex owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.onBackPressed();
    }
}
