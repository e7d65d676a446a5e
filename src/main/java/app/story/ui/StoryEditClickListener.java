/*
 * Builds and shows a modal edit dialog for one story row. The caption and last-updated fields are
 * prefilled from adapter.items, while the image and the play marker come from the file captured
 * when the row was bound. On Update, the list entry is replaced with a new StoryItem built from
 * the two fields and that same file.
 */
package app.story.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.draverex.wstoolkit.R;

import app.story.model.StoryItem;

import java.io.File;

/**
 * Opens an edit dialog for one story; the holder's position at click time is used both to read
 * and to replace the entry in adapter.items.
 */
public class StoryEditClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final File file;
    public final StoryAdapter.StoryViewHolder holder;

    public StoryEditClickListener(StoryAdapter adapter, File file, StoryAdapter.StoryViewHolder holder) {
        this.adapter   = adapter;
        this.file      = file;
        this.holder    = holder;
    }

    @Override
    public void onClick(View v) {
        // Read once per click; the Update handler below writes to this same index, even if rows
        // move while the dialog is open.
        final int position = holder.getAdapterPosition();
        Dialog dialog = new Dialog(adapter.activity, R.style.DialogAnim);
        dialog.setContentView(R.layout.fakestatus_dg);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Glide.with(adapter.activity).load(file).into((ImageView) dialog.findViewById(R.id.dgImageHolder));

        final EditText lastUpdatedInput = dialog.findViewById(R.id.enterLastedUpdated);
        final EditText captionInput = dialog.findViewById(R.id.enterCaption);

        captionInput.setText(adapter.items.get(position).caption);
        lastUpdatedInput.setText(adapter.items.get(position).lastUpdated);

        // Same case-sensitive .mp4 test as the adapter row, so the dialog's play marker matches
        // the row's.
        if (file.getPath().endsWith(".mp4")) {
            dialog.findViewById(R.id.playBtn).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.playBtn).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.updateBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old entry is replaced rather than mutated, and the bound file is kept; empty
                // inputs are stored as empty strings, never as null.
                adapter.items.set(position, new StoryItem(
                        captionInput.getText().toString(),
                        lastUpdatedInput.getText().toString(),
                        file)
                );

                Toast.makeText(adapter.activity, "Updated", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Taps outside the dialog don't close it, so it closes only through Update, Cancel or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
