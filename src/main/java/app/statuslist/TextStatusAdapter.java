/*
 * Shows an array of text statuses as list rows, one per element. A tap copies the row's text to
 * the clipboard, and a long press offers to share it. Each getView call inflates a fresh row and
 * wires both listeners to its statustl container, capturing the row position. Sharing goes through
 * a chooser first; if starting that throws, a plain send intent with FLAG_ACTIVITY_NEW_TASK is
 * started instead.
 */
package app.statuslist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draverex.wstoolkit.R;

public class TextStatusAdapter extends BaseAdapter {
    public Activity activity;
    public String[] texts;
    public LayoutInflater inflater;

    public TextStatusAdapter(Activity activity, String[] texts) {
        this.activity = activity;
        this.texts = texts;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the array, so an empty array shows no rows.
        return texts.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing convertView, which is what the
        // ViewHolder lint suppression covers.
        View view = inflater.inflate(R.layout.txtstatus_item_list, null);

        TextView statusTxt = (TextView) view.findViewById(R.id.textView);

        statusTxt.setText(texts[position]);

        RelativeLayout statusContainer = (RelativeLayout) view.findViewById(R.id.statustl);

        statusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is captured, so the text is read from the texts field at tap
                // time, not when the row was built.
                String textStatus = texts[position];

                ClipboardManager clipboardManager =
                        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                // "Copied Text" is only the clip's label; the status text itself is the copied
                // content.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", textStatus));

                Toast.makeText(activity, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        statusContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String textStatus = texts[position];
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WSToolkit Text Statuses");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textStatus);
                    activity.startActivity(Intent.createChooser(sendIntent, "Where you want to share ?"));
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback drops the subject and the chooser and starts the send intent
                    // directly with the new-task flag.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textStatus);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(shareIntent);
                }

                // Returning true consumes the long press, so the click's copy does not follow it.
                return true;
            }
        });

        return view;
    }
}
