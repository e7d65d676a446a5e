/*
 * Binds a grid of gallery items and tracks which of them the user has selected. Each item is
 * identified by the URI that DocumentFile.fromTreeUri gives for its path. toggleSelection adds or
 * removes that URI in selectedUris and posts the new count to a GalleryViewModel as text.
 * onBindViewHolder rebuilds the check mark and overlay from the same list, so recycled rows show
 * the right state. Click and long-click listeners are created on each bind with the holder and the
 * position.
 */
package app.gallery.actions;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.GalleryViewModel;
import app.gallery.model.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.draverex.wstoolkit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ItemHolder> {

    /**
     * Backing list, shared with DeleteClickListener, which clears and refills it in place.
     * getItemCount treats a null list as empty.
     */
    public ArrayList<VideoItem> items;
    /**
     * Static, so it is shared by every adapter instance. In this class toggleSelection only ever
     * sets it to true.
     */
    public static boolean selectionStarted = false;
    public Activity activity;
    public int lastPosition;
    public int viewMode;
    public GalleryViewModel viewModel;
    public boolean allSelected;
    /**
     * Holds tree document URIs, not raw paths, so every comparison with an item must convert the
     * item's path the same way.
     */
    public List<Uri> selectedUris = new ArrayList<>();

    public GalleryAdapter(Activity activity,ArrayList<VideoItem> items) {
        this.activity = activity;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

        VideoItem item = items.get(position);
        String thumbnailPath = item.path;

        if (thumbnailPath != null) {
            Glide.with(activity).load(thumbnailPath).transition(new DrawableTransitionOptions().crossFade()).into(holder.thumbnail);
        }
        holder.itemView.setOnClickListener(new VideoClickListener(this, holder, position));
        holder.itemView.setOnLongClickListener(new VideoLongClickListener(this, holder));

        // Selection is stored by URI rather than by position, so it stays correct after the list
        // shifts and rows are rebound. A null path is never shown as selected.
        if (thumbnailPath != null && selectedUris.contains(DocumentFile.fromTreeUri(activity, Uri.parse(item.path)).getUri())) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.overlay.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.overlay.setForeground(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_gallery_row_video, parent, false);
        // Fetched for each new holder, so the model is set before any holder can reach
        // toggleSelection. The cast requires the activity to be a ViewModelStoreOwner.
        viewModel= new ViewModelProvider((ViewModelStoreOwner) activity).get(GalleryViewModel.class);
        return new ItemHolder(view);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkBox;
        public FrameLayout overlay;

        public ItemHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            checkBox = itemView.findViewById(R.id.checkBoxV);
            overlay = itemView.findViewById(R.id.mainL);
        }
    }
    /**
     * Chooses add or remove from the row's visible check mark rather than by searching
     * selectedUris, so the two must stay in step; onBindViewHolder keeps them aligned.
     */
    public final void toggleSelection(final GalleryAdapter.ItemHolder holder) {
        if (!selectionStarted) {
            selectionStarted = true;
        }

        // getAdapterPosition gives the holder's current place, which can differ from the position
        // captured when the row was bound.
        Uri uri = DocumentFile.fromTreeUri(activity, Uri.parse(items.get(holder.getAdapterPosition()).path)).getUri();
        if (holder.checkBox.getVisibility() == View.GONE) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.overlay.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));
            selectedUris.add(uri);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.overlay.setForeground(new ColorDrawable(Color.TRANSPARENT));
            selectedUris.remove(uri);
        }
        // The count is published as a string. For example, selecting a third item posts "3".
        viewModel.setProgress(String.valueOf(selectedUris.size()));
    }
}
