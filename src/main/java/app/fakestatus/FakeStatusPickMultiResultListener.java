/*
 * Handles the result of a media pick: each returned Uri is resolved to a file path, wrapped in a
 * StoryItem and appended to the static FakeStatusMain.statusList. The list is then deduplicated in
 * order and shown again in a horizontal RecyclerView with a fresh adapter and swipe support.
 * Because statusList is static, items from earlier picks stay and new ones are added after them.
 */
package app.fakestatus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.story.model.StoryItem;
import app.story.ui.StoryAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.toolkit.core.tools.fakestatus.PathResolver;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

    public class FakeStatusPickMultiResultListener  implements ActivityResultCallback<ActivityResult>{
        public final FakeStatusMain main;
        public FakeStatusPickMultiResultListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            // Any result other than RESULT_OK, such as a cancelled picker, only shows the toast at
            // the end.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // A multi-item pick comes back as ClipData; a single item comes back as the
                // intent's data Uri, handled in the else branch.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount(); //evaluate the count before the for loop --- otherwise, the count is evaluated every loop.

                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();

                        String filePath = PathResolver.getPath(main.getApplicationContext(),
                                imageUri);
                        File file = new File(filePath);
                        // Each StoryItem gets two empty strings and the file; the path is resolved
                        // against the application context.
                        FakeStatusMain.statusList.add(new StoryItem("", "", file));


                    }
                    // Going through a HashSet drops duplicates by StoryItem's equals and hashCode.
                    // A LinkedHashSet keeps the pick order.
                    Set<StoryItem> hs = new LinkedHashSet<>();
                    // Example: statusList [A] and a pick of A and B gives [A, A, B], and the set
                    // keeps the first of the equal items, leaving [A, B].
                    hs.addAll(FakeStatusMain.statusList);
                    FakeStatusMain.statusList.clear();
                    FakeStatusMain.statusList.addAll(hs);
                    // A new adapter is built over the same static list each time rather than
                    // reusing the old one.
                    main.contentAdapter =
                            new StoryAdapter(FakeStatusMain.statusList, main);
                    // The list scrolls horizontally and is not reversed.
                    main.contentList.setLayoutManager(new
                            LinearLayoutManager(main.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    main.contentList.setAdapter(main.contentAdapter);
                    main.contentList.setItemAnimator(new
                            DefaultItemAnimator());
                    // Attaches swipe handling through the activity's swipeCallback.
                    new
                            ItemTouchHelper(main.swipeCallback).attachToRecyclerView(main.contentList);
                    main.contentAdapter.notifyDataSetChanged();
                } else {
                    // Single pick: the same steps as above, for one Uri.
                    Uri imageUri = data.getData();
                    String filePath = PathResolver.getPath(main.getApplicationContext(),
                            imageUri);
                    File file = new File(filePath);
                    FakeStatusMain.statusList.add(new StoryItem("", "", file));
                    // The LinkedHashSet drops a re-picked duplicate and keeps the pick order.
                    Set<StoryItem> hs = new LinkedHashSet<>(FakeStatusMain.statusList);
                    FakeStatusMain.statusList.clear();
                    FakeStatusMain.statusList.addAll(hs);
                    main.contentAdapter =
                            new StoryAdapter(FakeStatusMain.statusList, main);
                    main.contentList.setLayoutManager(new
                            LinearLayoutManager(main.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    main.contentList.setAdapter(main.contentAdapter);
                    main.contentList.setItemAnimator(new
                            DefaultItemAnimator());
                    new
                            ItemTouchHelper(main.swipeCallback).attachToRecyclerView(main.contentList);
                    main.contentAdapter.notifyDataSetChanged();
                }
            } else {
                // A long toast tells the user nothing was picked; statusList and the list view are
                // left unchanged.
                Toast.makeText(main,
                        "You haven't picked any Media",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
