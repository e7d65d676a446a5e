package app.fakestatus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.story.model.StoryItem;
import app.story.ui.StoryAdapter;

import b.a.e.a_2;
import b.a.e.b_2;
import b.v.e.g_2;
import b.v.e.j;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

    /**
     * Adds picked media to the shared static statusList, then rebuilds the horizontal list around
     * it.
     */
    public class FakeStatusPickMultiResultListener  implements b_2{
        public final FakeStatusMain main;
        public FakeStatusPickMultiResultListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void a( Object result1) {
            a_2 result = (a_2) result1;
            if (result.k == Activity.RESULT_OK) {
                Intent data = result.l;
                // Several picked items arrive as ClipData. A single pick comes only through
                // getData().
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount(); //evaluate the count before the for loop --- otherwise, the count is evaluated every loop.

                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();

                        String filePath = FilePathResolver.getPath(main.getApplicationContext(),
                                imageUri);
                        File file = new File(filePath);
                        // Each item starts with two empty strings and the picked file.
                        FakeStatusMain.statusList.add(new StoryItem("", "", file));


                    }
                    // Going through a HashSet drops duplicates by StoryItem's equals and hashCode.
                    // The order afterwards follows the set, not the pick order.
                    Set<StoryItem> hs = new HashSet<>();
                    hs.addAll(FakeStatusMain.statusList);
                    FakeStatusMain.statusList.clear();
                    FakeStatusMain.statusList.addAll(hs);
                    // A new adapter is built on every pick. The reset listener clears the list
                    // only while contentAdapter is non-null.
                    main.contentAdapter =
                            new StoryAdapter(FakeStatusMain.statusList, main);
                    main.contentList.setLayoutManager(new
                            LinearLayoutManager(main.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    main.contentList.setAdapter(main.contentAdapter);
                    main.contentList.setItemAnimator(new
                            g_2());
                    new
                            j(main.swipeCallback).a(main.contentList);
                    main.contentAdapter.k.b();
                } else {
                    // Same steps as the branch above, for the one item from getData().
                    Uri imageUri = data.getData();
                    String filePath = FilePathResolver.getPath(main.getApplicationContext(),
                            imageUri);
                    File file = new File(filePath);
                    FakeStatusMain.statusList.add(new StoryItem("", "", file));
                    // The HashSet drops a re-picked duplicate, and the list order afterwards
                    // follows the set.
                    Set<StoryItem> hs = new HashSet<>(FakeStatusMain.statusList);
                    FakeStatusMain.statusList.clear();
                    FakeStatusMain.statusList.addAll(hs);
                    main.contentAdapter =
                            new StoryAdapter(FakeStatusMain.statusList, main);
                    main.contentList.setLayoutManager(new
                            LinearLayoutManager(main.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    main.contentList.setAdapter(main.contentAdapter);
                    main.contentList.setItemAnimator(new
                            g_2());
                    new
                            j(main.swipeCallback).a(main.contentList);
                    main.contentAdapter.k.b();
                }
            } else {
                // Shown for any result other than RESULT_OK.
                Toast.makeText(main,
                        "You haven't picked any Media",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
