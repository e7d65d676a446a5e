/*
 * Turns typed text into block letters drawn with a chosen emoji, and lets the user copy, share or
 * clear the result. convert finds each letter or digit in GLYPH_CHARS, takes the 5x5 pattern at
 * the same index in GLYPHS, and writes one emoji or EMPTY_CELL per cell, row by row. onCreate
 * wires the buttons: Convert fills previewField, copy and share read previewField, and clear
 * empties it. The gift dialog and banner follow the same ad pattern as the other tools, with the
 * banner tied to the activity lifecycle.
 */
package com.draverex.wstoolkit.tools.RenriMex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;
import app.renrimex.listeners.RenrimexActionClickListener;
import app.renrimex.listeners.RenrimexAdFailedCallback;
import app.renrimex.listeners.RenrimexAdLoadedCallback;
import app.renrimex.listeners.RenrimexBackClickListener;
import app.renrimex.listeners.RenrimexDismissListener;
import app.renrimex.listeners.RenrimexGiftClickListener;
import tools.util.AdHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

import java.util.Locale;

/**
 * Text to Emoji: draws a text as big letters, one under another, whose filled cells are an emoji.
 */
public class Renrimex extends Activity {

    /** The characters that have a shape, in the order of GLYPHS. */
    public static final String GLYPH_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /** Five rows of five cells for each character of GLYPH_CHARS; '#' is a filled cell. */
    public static final String[] GLYPHS = {
            ".###.,#...#,#####,#...#,#...#", "####.,#...#,####.,#...#,####.", ".####,#....,#....,#....,.####",
            "####.,#...#,#...#,#...#,####.", "#####,#....,####.,#....,#####", "#####,#....,####.,#....,#....",
            ".####,#....,#..##,#...#,.####", "#...#,#...#,#####,#...#,#...#", "#####,..#..,..#..,..#..,#####",
            "..###,...#.,...#.,#..#.,.##..", "#...#,#..#.,###..,#..#.,#...#", "#....,#....,#....,#....,#####",
            "#...#,##.##,#.#.#,#...#,#...#", "#...#,##..#,#.#.#,#..##,#...#", ".###.,#...#,#...#,#...#,.###.",
            "####.,#...#,####.,#....,#....", ".###.,#...#,#.#.#,#..#.,.##.#", "####.,#...#,####.,#..#.,#...#",
            ".####,#....,.###.,....#,####.", "#####,..#..,..#..,..#..,..#..", "#...#,#...#,#...#,#...#,.###.",
            "#...#,#...#,#...#,.#.#.,..#..", "#...#,#...#,#.#.#,##.##,#...#", "#...#,.#.#.,..#..,.#.#.,#...#",
            "#...#,.#.#.,..#..,..#..,..#..", "#####,...#.,..#..,.#...,#####",
            ".###.,#..##,#.#.#,##..#,.###.", "..#..,.##..,..#..,..#..,.###.", ".###.,#...#,..##.,.#...,#####",
            "####.,....#,.###.,....#,####.", "#...#,#...#,#####,....#,....#", "#####,#....,####.,....#,####.",
            ".###.,#....,####.,#...#,.###.", "#####,....#,...#.,..#..,..#..", ".###.,#...#,.###.,#...#,.###.",
            ".###.,#...#,.####,....#,.###."
    };
    /** An empty cell: an em space and a four-per-em space, about as wide as one emoji. */
    public static final String EMPTY_CELL = "\u2003\u2005";

    public NativeAd nativeAd;
    public AdView adView;
    public EditText inputField, emojiField, previewField;

    /**
     * Each letter or digit becomes five rows followed by a blank line; any other character becomes
     * a blank line.
     */
    public static String convert(String text, String emoji) {
        StringBuilder out = new StringBuilder();
        // Uppercasing with Locale.ENGLISH keeps 'i' mapping to 'I'. Under a Turkish default locale
        // it would become a dotted capital I, which is not in GLYPH_CHARS and would then give only
        // a blank line.
        for (char c : text.toUpperCase(Locale.ENGLISH).toCharArray()) {
            // A character's position in GLYPH_CHARS is also its position in GLYPHS, so both must
            // keep the same order and length of 36 entries.
            int index = GLYPH_CHARS.indexOf(c);
            if (index >= 0) {
                // Example: 'H' is at index 7, "#...#,#...#,#####,#...#,#...#". Its first row gives
                // the emoji, three empty cells, the emoji again, then a newline.
                for (String row : GLYPHS[index].split(",")) {
                    for (char cell : row.toCharArray()) {
                        // Every character other than '#' counts as empty. If the emoji field is
                        // empty, filled cells add nothing and only the empty cells remain.
                        out.append(cell == '#' ? emoji : EMPTY_CELL);
                    }
                    out.append('\n');
                }
            }
            // A newline is added after every input character. Each letter therefore ends with a
            // blank line, and a space or punctuation mark gives one blank line alone; "A B" yields
            // five rows, two blank lines, five rows and one blank line.
            out.append('\n');
        }
        return out.toString();
    }

    /**
     * Swaps in the open gift icon and shows a non-cancelable dialog while a native ad loads.
     */
    public static void showGiftDialog(Renrimex m) {
        ((ImageView) m.findViewById(R.id.gift_icon)).setImageDrawable(m.getDrawable(R.drawable.ic_gift_box_open));
        // The dialog is created before the native ad load starts so that both callbacks receive
        // it.
        Dialog dialog = new Dialog(m, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        RenrimexAdLoadedCallback readyListener = new RenrimexAdLoadedCallback(m, dialog);
        RenrimexAdFailedCallback adListener = new RenrimexAdFailedCallback(m, dialog);
        new AdLoader.Builder(m, AdHelper.getNativeAdUnitId()).forNativeAd(readyListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        // Because setCancelable(false) follows, back presses cannot close this dialog; only its
        // listeners and the ad callbacks can.
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new RenrimexGiftClickListener(m, dialog));
        dialog.setOnDismissListener(new RenrimexDismissListener(m));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renrimex_main);
        // Ads are initialised before the banner load on the next line.
        AdHelper.initAds(this);
        adView = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        findViewById(R.id.back_btn).setOnClickListener(new RenrimexBackClickListener(this));
        findViewById(R.id.gift_box).setOnClickListener(new RenrimexActionClickListener(this));

        inputField = findViewById(R.id.emojiTextInput);
        emojiField = findViewById(R.id.emojiInput);
        previewField = findViewById(R.id.emojiPreview);

        findViewById(R.id.convertEmoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is required; an empty emoji field still converts.
                if (inputField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // The preview is replaced, not appended to, and it changes only here and in
                    // clear.
                    previewField.setText(convert(inputField.getText().toString(), emojiField.getText().toString()));
                }
            }
        });

        findViewById(R.id.copyEmoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Convert text before copy", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The clip is labelled with the typed text, and its content is the whole emoji
                    // drawing.
                    clipboard.setPrimaryClip(ClipData.newPlainText(inputField.getText().toString(), previewField.getText().toString()));
                    Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.shareEmoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Convert text to share", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        Intent iText = new Intent();
                        iText.setAction(Intent.ACTION_SEND);
                        iText.putExtra(Intent.EXTRA_TEXT, previewField.getText().toString());
                        iText.setType("text/plain");
                        // The intent is sent without a chooser. An exception such as no app
                        // accepting text/plain is printed and the tap then does nothing.
                        startActivity(iText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Clears only the preview, as Text Repeater's clear does.
        findViewById(R.id.clearEmoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this, copy and share show their prompts again, since both test
                // previewField for empty.
                previewField.setText("");
            }
        });
    }

    /** Fills the gift dialog's ad view. */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        AdHelper.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed here, paused in onPause and destroyed in onDestroy. The null check
        // covers a screen without a banner.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animation ids remove the closing transition.
        overridePendingTransition(0, 0);
    }
}
