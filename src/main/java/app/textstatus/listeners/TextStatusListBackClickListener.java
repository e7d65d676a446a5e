/*
 * Click handler that routes a back button tap through the list activity's onBackPressed, so it
 * matches the system back key.
 */
package app.textstatus.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainList;

public class TextStatusListBackClickListener implements View.OnClickListener{
    public final TextStatusMainList list;

    public TextStatusListBackClickListener(TextStatusMainList activity) {
        this.list = activity;
    }

    @Override
    public void onClick(View v) {
        list.onBackPressed();
    }
}
