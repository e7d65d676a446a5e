/*
 * Robolectric tests that drive the splash and home screens the way a person would. Each test
 * builds activities through their lifecycle, moves the main looper forward in virtual time with
 * idle, and reads started intents, dialogs and toasts from Robolectric shadows. Tile taps go
 * through HomeTile, which binds the app's own adapter and clicks the tile view. Preferences and
 * package-manager entries are set before the screen under test is built, so the activity reads
 * them when it starts.
 */
package com.draverex.wstoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ui.AppUpdateListener;
import app.common.ui.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * This is the application Robolectric creates for the test. Preferences, the package manager
     * and the connectivity shadow below all come from this one instance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks whose delay falls within millis of virtual time, so delayed steps
     * such as the splash handover fire without real waiting. idle(0) runs only tasks that are
     * already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashHandsOverToHome() {
        // setup() runs create, start and resume. The test expects the splash's delayed handover to
        // fall within the 300 ms that follow.
        Activity splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        idle(300);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUpdateFlagShowsTheUpdateDialogInsteadOfHome() {
        // A stored "appconfigwsver" value set before the splash starts makes it show the update
        // dialog and start nothing. "3.4" is the same value the immediate-update test expects to
        // be written.
        new PreferenceStore(context).putString("appconfigwsver", "3.4");
        Activity splash = Robolectric.buildActivity(ActivityStart.class).setup().get();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The update button opens the store page of this app and finishes the splash, as the next
        // two assertions check.
        dialog.findViewById(R.id.update_now_bt).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit",
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void availableImmediateUpdateStoresTheFlag() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The fake manager reports an update with version code 35. Once the looper runs, the
        // success listener gets that info, writes "3.4" under the flag key and starts the
        // immediate update flow.
        FakeAppUpdateManager manager = new FakeAppUpdateManager(home);
        manager.setUpdateAvailable(35);
        manager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(new PreferenceStore(home), manager, home));
        idle(0);
        assertEquals("3.4", new PreferenceStore(home).prefs.getString("appconfigwsver", ""));
        assertTrue(manager.isImmediateFlowVisible());
    }

    @Test
    public void gridListsThirteenToolsAndSearchFiltersThem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The grid starts unfiltered with all thirteen tools, and the query hint shows that count.
        assertEquals(13, home.toolsAdapter.getItemCount());
        assertEquals("Search in 13 Tools", home.searchView.getQueryHint().toString());
        // The query differs in case from the label and carries a trailing space, yet two tiles are
        // expected to match, with fakestatus first.
        home.searchView.setQuery("FAKE ", false);
        idle(0);
        assertEquals(2, home.toolsAdapter.getItemCount());
        assertEquals(context.getString(R.string.fakestatus), home.toolsAdapter.shownTools.get(0).text);
        // When a query matches no tile, the recycler view is hidden and the no-tools layout is
        // shown in its place.
        home.searchView.setQuery("nothing like it", false);
        idle(0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noToolsFoundLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void everyToolTileOpensItsScreen() {
        // Twelve of the thirteen tiles are listed here. status_saver is left out because it opens
        // a prompt or another app rather than a screen of this app, and it is tested separately
        // below.
        int[] tools = {R.string.direct_chat, R.string.whatsapp_cleaner, R.string.ascii_faces,
                R.string.text_repeater, R.string.text_status, R.string.fakestatus, R.string.fakecall,
                R.string.text_to_emoji, R.string.whatsapp_gallery, R.string.shake_to_open, R.string.hidemsg,
                R.string.whatsapp_clone};
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int tool : tools) {
            Intent intent = HomeTile.open(home, tool);
            // Each target activity is built from the component class named in the tile's intent.
            // Every tool screen is expected to have a back button.
            Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            assertNotNull(screen.findViewById(R.id.back_btn));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cloneNeedsANetwork() {
        // With no active network info, the clone tile starts nothing and shows the connection
        // toast. This open overload builds its own home screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(HomeTile.open(R.string.whatsapp_clone));
        assertEquals("Check Internet Connection And Try Again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusSaverOpensTheAppOrItsStorePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // While the status saver package is missing, the tile starts nothing and shows a prompt.
        // Its download button opens that package's store page, and its later button dismisses the
        // prompt.
        assertNull(HomeTile.open(home, R.string.status_saver));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.download_now).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.draverex.statussaver",
                shadowOf(home).getNextStartedActivity().getDataString());
        prompt.findViewById(R.id.laterbtn).performClick();
        assertTrue(!prompt.isShowing());

        // Installing the package and registering a launcher activity for it lets the same tile
        // resolve and return a launch intent for that package. The double-brace block builds an
        // anonymous ResolveInfo whose activityInfo points at that package.
        PackageInfo saver = new PackageInfo();
        saver.packageName = "com.draverex.statussaver";
        shadowOf(context.getPackageManager()).installPackage(saver);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(saver.packageName);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = saver.packageName;
            activityInfo.name = "Main";
        }});
        assertEquals(saver.packageName, HomeTile.open(home, R.string.status_saver).getComponent().getPackageName());
    }

    @Test
    public void moreAppsAndAboutDialogs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The more-apps dialog's checkout button opens the developer's store page.
        home.findViewById(R.id.more_apps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkout_btn).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        home.findViewById(R.id.add_tools).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The version text puts a newline between "Version " and the number.
        assertEquals("Version \n3.4", ((TextView) about.findViewById(R.id.ver_info)).getText().toString());
        about.findViewById(R.id.ratebtn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit",
                shadowOf(home).getNextStartedActivity().getDataString());
        about.findViewById(R.id.sharebtn).performClick();
        // The started intent holds the share intent under EXTRA_INTENT, the way a chooser wraps
        // its target. The shared text ends with this app's store link.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.draverex.wstoolkit"));
        about.findViewById(R.id.suggestus_tools).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://docs.google.com/forms/"));
    }

    @Test
    public void secondBackWithinFourSecondsExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first back press only shows a toast. After 4100 ms, which is past the four-second
        // window, the next press counts as a first press again, so the activity stays. Only the
        // press right after it finishes the activity.
        home.onBackPressed();
        assertEquals("Back again to exit", ShadowToast.getTextOfLatestToast());
        idle(4100);
        home.onBackPressed();
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
