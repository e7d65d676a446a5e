/*
 * Shows a list of gallery items in a swipeable pager, starting at the page the caller passed, and
 * keeps track of which page is on screen. The delete button opens a bottom sheet. Its confirm
 * listener is handed this activity and the sheet. removeImage takes the item out of the list the
 * adapter shares, refreshes the pager, and closes the viewer once nothing is left. Back leaves
 * without an exit animation.
 */
package com.draverex.wstoolkit.tools.WhatsAppGallery;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.DeleteImageListener;
import app.gallery.ImagePagerAdapter;
import app.gallery.model.VideoItem;

import com.draverex.wstoolkit.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Full-screen viewer of the gallery's images ("ImageDataFile", from "Position"): swipe between
 * them, zoom, and delete the one shown.
 */
public class ImageViewersGallery extends AppCompatActivity {
    public ArrayList<VideoItem> images;
    public int currentPosition;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_gallery_viewer);
        getSupportActionBar().hide();
        // This list is the same object handed to the adapter below, so removing from it in
        // removeImage changes what the pager shows.
        images = (ArrayList<VideoItem>) getIntent().getSerializableExtra("ImageDataFile");
        // With no "Position" extra the viewer opens on the first item.
        currentPosition = getIntent().getIntExtra("Position", 0);
        viewPager = findViewById(R.id.imagePager);
        pagerAdapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition equal to the page on screen after every swipe, not just
                // the page the viewer opened on.
                currentPosition = position;
            }
        });
        findViewById(R.id.deleteImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
    }

    /**
     * Asks in a bottom sheet; its confirm button deletes the shown image.
     */
    public void showDeleteDialog() {
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.BottomDeleteSheetTheme);
        sheet.setContentView(R.layout.delete_dialog);
        sheet.findViewById(R.id.deleteConfirmBtn).setOnClickListener(new DeleteImageListener(this, sheet));
        sheet.show();
    }

    /**
     * Drops a deleted image from the pager; closes the viewer when none is left.
     */
    public void removeImage(int position) {
        // The item leaves the list before notifyDataSetChanged, so the adapter re-reads the
        // shorter list; in the other order it would still count the removed item.
        images.remove(position);
        pagerAdapter.notifyDataSetChanged();
        if (images.isEmpty()) {
            // finish only queues the close, so the method still goes on to read the pager's
            // current item.
            finish();
        }
        currentPosition = viewPager.getCurrentItem();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations makes the screen disappear without a transition.
        overridePendingTransition(0, 0);
    }
}
