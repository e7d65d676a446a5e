/*
 * Binds video items into a grid and tracks selected items as File objects. onBindViewHolder loads
 * each thumbnail from the item's file, attaches OpenVideoListener and VideoLongClickListener, and
 * draws the checked state from selectedFiles. toggleSelection flips a cell, updates selectedFiles
 * and publishes the count through GalleryViewModel. deleteFile removes one file by path.
 */
package app.gallery.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draverex.wstoolkit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.model.GalleryViewModel;
import app.gallery.model.VideoItem;

public class VideoGalleryAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoItem> items;
    public Activity activity;
    public int viewMode;
    /**
     * Static, so every instance shares it; within this class only toggleSelection sets it, and
     * only to true.
     */
    public static boolean selectionMode = false;
    /**
     * File.equals compares pathnames, so contains and remove match any File built from the same
     * path string.
     */
    public List<File> selectedFiles = new ArrayList<>();
    public GalleryViewModel viewModel;
    public boolean allSelected;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_gallery_row_video, parent, false);
        // The activity must be a ViewModelStoreOwner, and every adapter on it gets the same
        // GalleryViewModel. viewModel is null until a holder has been created.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(GalleryViewModel.class);
        return new VideoHolder(view);
    }

    public VideoGalleryAdapter(Activity activity, ArrayList<VideoItem> files) {
        this.activity = activity;
        this.items = files;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        VideoItem file = items.get(position);

        String path = file.path;
        if (path != null) {
            // Glide loads from a File here, unlike the raw path string the image grid passes.
            Glide.with(activity).load(new File(path)).into(videoHolder.thumbnail);

        }

        videoHolder.itemView.setOnClickListener(new OpenVideoListener(this, videoHolder, position));

        videoHolder.itemView.setOnLongClickListener(new VideoLongClickListener(this, videoHolder));

        // The check is restored on every bind because holders are reused; a null path draws the
        // cell unchecked.
        if (path != null && selectedFiles.contains(new File(file.path))) {
            videoHolder.checkBox.setVisibility(View.VISIBLE);
            videoHolder.container.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));

        } else {
            videoHolder.checkBox.setVisibility(View.GONE);
            videoHolder.container.setForeground(new ColorDrawable(0));
        }

    }

    /**
     * A missing file is skipped, a false result from delete is ignored and an exception is only
     * printed, so callers get no signal of failure.
     */
    public void deleteFile(String path) {
        File file = new File(path);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void toggleSelection(VideoHolder holder) {
        if (!selectionMode) {
            selectionMode = true;
        }
        // Uses the holder's current adapter position to find the item.
        VideoItem file = items.get(holder.getAdapterPosition());
        File selectedFile = new File(file.path);

        // Checkbox visibility decides select versus deselect, so it must match selectedFiles.
        if (holder.checkBox.getVisibility() == View.GONE) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.container.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));
            selectedFiles.add(selectedFile);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.container.setForeground(new ColorDrawable(0));
            selectedFiles.remove(selectedFile);
        }
        viewModel.setProgress(String.valueOf(selectedFiles.size()));
    }


    public class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, checkBox;
        public FrameLayout container;

        public VideoHolder(@NonNull View view) {
            super(view);

            thumbnail = view.findViewById(R.id.img);
            checkBox = view.findViewById(R.id.checkBoxV);
            container = view.findViewById(R.id.mainL);
        }
    }
}
