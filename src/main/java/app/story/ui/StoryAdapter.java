/*
 * Supplies a RecyclerView with rows built from a list of StoryItem entries. Each row loads the
 * item's file through Glide, shows a play marker for .mp4 paths, and opens an edit dialog when
 * clicked. The list passed to the constructor is held by reference, and the edit dialog writes its
 * changes back into that same list.
 */
package app.story.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draverex.wstoolkit.R;

import app.story.model.StoryItem;

import java.io.File;
import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {
    public Activity activity;
    /**
     * The empty list from the initializer is always replaced by the constructor argument.
     */
    public ArrayList<StoryItem> items = new ArrayList<>();

    public StoryAdapter(ArrayList<StoryItem> items, Activity act) {
        this.items = items;
        this.activity = act;
    }

    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fakestory_content, parent, false);

        // The preferences are opened but not read here.
        activity.getSharedPreferences("com.draverex.wstoolkit", Context.MODE_PRIVATE);

        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, final int position) {
        File file = items.get(position).file;

        Glide.with(activity).load(file).into(holder.contentImage);

        // endsWith is case-sensitive, so clip.mp4 gets the play marker but clip.MP4 does not.
        if (file.getPath().endsWith(".mp4")) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else {
            holder.playButton.setVisibility(View.GONE);
        }

        // A new listener on each bind carries this row's holder, whose position is read at click
        // time, so a row shifted by a removal still edits its own item.
        holder.itemView.setOnClickListener(new StoryEditClickListener(this, file, holder));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImage;
        public ImageView playButton;

        public StoryViewHolder(@NonNull View view) {
            super(view);

            this.contentImage   = view.findViewById(R.id.contentHolder);
            this.playButton     = view.findViewById(R.id.playBtn);
        }
    }
}
