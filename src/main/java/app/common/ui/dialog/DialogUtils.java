/*
 * Static helpers with no state of their own: findDialogView prepares a dialog's window and then
 * looks up one of its views, putString writes one preference, and the two builder helpers start a
 * StringBuilder from given text. Each call stands alone, so they can be made in any order.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Small helpers shared by the dialogs and preference writers of every tool.
 */
public class DialogUtils {

    /**
     * Gives the dialog's window a transparent background, so the layout's own shape shows instead
     * of the default frame, and returns the view with that id. The first argument is unused.
     */
    public static View findDialogView(int unused, Window window, Dialog dialog, int id) {
        // The view lookup below finds views only once the dialog's content view has been set.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog.findViewById(id);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value, but the call reports no write failure.
        preferences.edit().putString(key, value).apply();
    }

    public static StringBuilder builderOf(String first, String second) {
        // For example, builderOf("ab", "c") returns a builder holding "abc".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
