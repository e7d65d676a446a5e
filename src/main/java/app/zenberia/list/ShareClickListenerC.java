/*
 * Hands one row's string to another app as a plain-text ACTION_SEND intent. The string is read
 * from the adapter's items when the button is clicked, and the intent is started from the
 * adapter's context.
 */
package app.zenberia.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Sharing button click listener
 */
public class ShareClickListenerC implements View.OnClickListener {

    public final AsciiListAdapterC adapter;
    public final int position;

    public ShareClickListenerC(AsciiListAdapterC adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String itemToShare = adapter.items[position];
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, itemToShare);
        try {
            adapter.context.startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(adapter.context, "Some problems", Toast.LENGTH_SHORT).show();
        }

    }

}
