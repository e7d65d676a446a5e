/*
 * Binds image items into a grid of thumbnails and keeps a selection of Uris that the listeners in
 * this package read and change. onBindViewHolder loads the thumbnail, attaches click and
 * long-click listeners and draws the checked state from selectedUris. toggleSelection flips one
 * cell, updates selectedUris and publishes its size through GalleryViewModel. selectionMode is
 * static, so every instance shares it.
 */
package app.gallery.actions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.draverex.wstoolkit.R;

import java.util.ArrayList;
import java.util.List;

import app.gallery.model.GalleryViewModel;
import app.gallery.model.VideoItem;

/**
 * Grid adapter for images. Selection holds Uris from fromTreeUri, and every path-to-Uri
 * conversion must use that same call so that contains and remove match.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter {
    public int type;
    public Activity activity;
    public ArrayList<VideoItem> items;
    public static boolean selectionMode = false;
    /**
     * Being a List, contains and remove rely on Uri.equals and scan linearly.
     */
    public List<Uri> selectedUris = new ArrayList<>();
    public GalleryViewModel viewModel;
    /**
     * Set to true when SelectAllListener selects every item, and to false when it or
     * CancelSelectionListener clears the selection.
     */
    public boolean allSelected;

    public ImageGalleryAdapter(Activity activity, ArrayList<VideoItem> files, int type){
        this.activity=activity;
        this.type=type;
        this.items=files;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_gallery_row_img,parent,false);
        // ViewModelProvider returns the same GalleryViewModel for the same activity, so all
        // adapters on it share one instance. viewModel stays null until the first holder is
        // created.
        viewModel = new ViewModelProvider((ViewModelStoreOwner)activity).get(GalleryViewModel.class);
        return new ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items==null?0:items.size();
    }
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder)holder;
        final String path= (items.get(position)).path;
        if(path!=null){

            // Glide loads from the raw path string, while selection matching goes through
            // DocumentFile.fromTreeUri.
            Glide.with(activity).load(path).transition(new DrawableTransitionOptions().crossFade()).into(imageHolder.thumbnail);
        }
        // New listeners are made on each bind, so the position ImageClickListener captures matches
        // this bind.
        imageHolder.itemView.setOnClickListener(new ImageClickListener(this, imageHolder, position));

        imageHolder.itemView.setOnLongClickListener(new ImageLongClickListener(this, imageHolder));

        // The check is restored on every bind because recycled holders may still show another
        // item's state. An item with a null path is drawn unchecked.
        if (path != null && selectedUris.contains(DocumentFile.fromTreeUri(activity, Uri.parse(path)).getUri())) {
            imageHolder.checkBox.setVisibility(View.VISIBLE);
            // A mostly opaque white overlay marks a selected cell; ColorDrawable(0) removes it.
            imageHolder.container.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));

        } else {
            imageHolder.checkBox.setVisibility(View.GONE);
            imageHolder.container.setForeground(new ColorDrawable(0));
        }
    }

    public final void toggleSelection(ImageHolder holder) {
        if (!selectionMode) {
            selectionMode = true;
        }
        // getAdapterPosition gives the holder's current position, not the one from bind time.
        Uri selectedUri = DocumentFile.fromTreeUri(activity, Uri.parse(items.get(holder.getAdapterPosition()).path)).getUri();

        // Checkbox visibility decides whether this call selects or deselects, so it must stay in
        // step with selectedUris.
        if (holder.checkBox.getVisibility() == View.GONE) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.container.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));

            selectedUris.add(selectedUri);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.container.setForeground(new ColorDrawable(0));
            selectedUris.remove(selectedUri);
        }
        viewModel.setProgress(String.valueOf(selectedUris.size()));
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, checkBox;
        public FrameLayout container;

        public ImageHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.img);
            checkBox = view.findViewById(R.id.checkBoxV);
            container = view.findViewById(R.id.mainL);
        }
    }
}
