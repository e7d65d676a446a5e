/*
 * RecyclerView adapter for a grid of image thumbnails, which also holds the multi-select state
 * shared with the listener classes around it. Each bind loads the thumbnail with Glide, attaches a
 * tap listener and a long-press listener, and paints the check mark from selectedFiles.
 * toggleSelection flips one cell and publishes the new count through the GalleryViewModel, whose
 * observer shows or hides the bottom bar. The bar's buttons read and clear the same public fields.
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

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;

import com.draverex.wstoolkit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.model.GalleryViewModel;
import app.gallery.model.VideoItem;

public class ImageGalleryAdapter extends RecyclerView.Adapter {
    /**
     * This flag is static, so every instance of this adapter shares it. The count observer resets
     * it when the count reaches "0".
     */
    public static boolean selectionMode;
    public boolean allSelected;
    /**
     * This field is assigned in onCreateViewHolder, and the listeners that post counts use it, so
     * they expect at least one holder to have been created.
     */
    public GalleryViewModel selectionViewModel;

    public Activity activity;
    /**
     * This is the list passed to the constructor, not a copy, and the delete listener refills it
     * in place.
     */
    public ArrayList<VideoItem> items;
    public int mediaType;
    /**
     * The selection is kept as File objects. File equality compares path names, which is what
     * contains and remove below rely on.
     */
    public List<File> selectedFiles = new ArrayList();

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView checkMark;
        public ImageView thumbnail;

        public ImageViewHolder(View v) {
            super(v);
            this.thumbnail = v.findViewById(R.id.img);
            this.checkMark = v.findViewById(R.id.checkBoxV);
            this.container = v.findViewById(R.id.mainL);
        }
    }

    public ImageGalleryAdapter(Activity act, ArrayList<VideoItem> items, int i) {
        this.activity = act;
        this.mediaType = i;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whats_gallery_row_img, viewGroup, false);
        // The model is fetched on every holder creation. ViewModelProvider returns the same
        // instance for the same owner, so the field keeps referring to one model for the activity.
        this.selectionViewModel = new ViewModelProvider((ViewModelStoreOwner) this.activity).get(GalleryViewModel.class);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        VideoItem p = this.items.get(i);
        String str = p.path;
        if (str != null) {
            // Load the image file into the thumbnail view
            Glide.with(this.activity).load(new File(str)).into(imageViewHolder.thumbnail);
        }
        // Listeners are rebuilt on every bind because holders are recycled. The position captured
        // here is the one this bind was made for.
        imageViewHolder.itemView.setOnClickListener(new OpenImageListener(this, imageViewHolder, i));
        imageViewHolder.itemView.setOnLongClickListener(new ImageLongClickListener(this, imageViewHolder));
        // Both branches set the check mark and the foreground, so a recycled holder never keeps
        // the look of the item it showed before.
        if (str != null && this.selectedFiles.contains(new File(p.path))) {
            imageViewHolder.checkMark.setVisibility(View.VISIBLE);
            imageViewHolder.container.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));
            return;
        }
        imageViewHolder.checkMark.setVisibility(View.GONE);
        imageViewHolder.container.setForeground(new ColorDrawable(0));
    }

    @Override
    public int getItemCount() {
        ArrayList<VideoItem> arrayList = this.items;
        // A null list is treated as an empty grid.
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * The cell's check mark visibility serves as its selection state: GONE means the tap selects
     * it, and anything else deselects it. The count is then published as a string, so three
     * selected files give "3".
     */
    public final void toggleSelection(ImageViewHolder imageViewHolder) {
        if (!selectionMode) {
            selectionMode = true;
        }
        // getAdapterPosition gives the item's current position rather than the one from bind time.
        File f = new File(this.items.get(imageViewHolder.getAdapterPosition()).path);
        if (imageViewHolder.checkMark.getVisibility() == View.GONE) {
            imageViewHolder.checkMark.setVisibility(View.VISIBLE);
            imageViewHolder.container.setForeground(new ColorDrawable(Color.parseColor("#ADFFFFFF")));
            this.selectedFiles.add(f);
        } else {
            imageViewHolder.checkMark.setVisibility(View.GONE);
            imageViewHolder.container.setForeground(new ColorDrawable(0));
            this.selectedFiles.remove(f);
        }
        this.selectionViewModel.setProgress(String.valueOf(this.selectedFiles.size()));
    }

    /**
     * The file is deleted only if its path exists. Any exception is printed and swallowed, so one
     * failing file does not stop the caller's loop.
     */
    public void deleteFile(String str) {
        File file = new File(str);
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
