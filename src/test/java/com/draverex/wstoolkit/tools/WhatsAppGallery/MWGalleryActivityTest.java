package com.draverex.wstoolkit.tools.WhatsAppGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draverex.wstoolkit.HomeTile;
import com.draverex.wstoolkit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MWGalleryActivityTest {
    static final String IMAGES = "WhatsApp/Media/WhatsApp Images";

    @Before
    public void host() {
        GalleryHost.install();
    }

    private MWGalleryActivity open() {
        Intent intent = HomeTile.open(R.string.whatsapp_gallery);
        return Robolectric.buildActivity(MWGalleryActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(MWGalleryActivity gallery, int id) {
        return gallery.findViewById(id);
    }

    @Test
    public void listsImages() throws Exception {
        GalleryHost.grant();
        GalleryHost.media(IMAGES, "a.jpg", "b.jpeg", ".nomedia", "c.txt");
        MWGalleryActivity gallery = open();
        RecyclerView grid = grid(gallery, R.id.imgGridRecyclerView);
        GalleryHost.waitFor(() -> grid.getAdapter() != null && grid.getVisibility() == View.VISIBLE);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
