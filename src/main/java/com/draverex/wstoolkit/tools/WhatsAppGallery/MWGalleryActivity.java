package com.draverex.wstoolkit.tools.WhatsAppGallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draverex.wstoolkit.R;

/** Placeholder until the gallery lands (replaced by the gallery branch). */
public class MWGalleryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_top_bar);
    }
}
