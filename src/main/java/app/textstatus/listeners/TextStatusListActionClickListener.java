/*
 * Click handler that opens the list screen's ad dialog by passing its activity to the static
 * TextStatusMainList.showAdDialog.
 */
package app.textstatus.listeners;

import android.view.View;

import com.draverex.wstoolkit.tools.TextStatus.TextStatusMainList;

public class TextStatusListActionClickListener implements View.OnClickListener{
    public final TextStatusMainList list;

    public TextStatusListActionClickListener(TextStatusMainList activity) {
        this.list = activity;
    }

    @Override
    public void onClick(View v) {
        TextStatusMainList.showAdDialog(list);
    }
}
