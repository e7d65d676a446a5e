/*
 * Copies one row's string to the system clipboard and shows a short toast that names it. The
 * adapter and position are fixed when the row is bound. The string itself is looked up in the
 * adapter's items only when the button is clicked.
 */
package app.zenberia.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Copy button click listener
 */
public class CopyClickListenerB implements View.OnClickListener {

    public final AsciiListAdapterB adapter;
    public final int position;

    public CopyClickListenerB(AsciiListAdapterB adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String copiedString = adapter.items[position];
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "ZenbeRia" is only the clip's label; the copied content is the item string.
        ClipData clip = ClipData.newPlainText("ZenbeRia", copiedString);
        // Setting the clip replaces whatever primary clip the clipboard held before.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(adapter.context, adapter.items[position] + " Copied!", Toast.LENGTH_SHORT).show();
    }
}
