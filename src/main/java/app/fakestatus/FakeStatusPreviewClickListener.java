/*
 * Click handler that checks the FakeStatusMain form and, when it is filled in, opens the
 * FakeStatusPv preview with the entered name and, if one is set, the profile picture path.
 */
package app.fakestatus;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;
import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusPv;

     public class FakeStatusPreviewClickListener implements View.OnClickListener{
        public final FakeStatusMain main;
        public FakeStatusPreviewClickListener(FakeStatusMain suggestions) {
            this.main = suggestions;
        }

        @Override
        public void onClick(View view) {
            // The name is checked first, so with both the name and the list empty only the name
            // toast shows; a name of spaces counts as entered since it is not trimmed.
            if (main.nameInput.getText().toString().equals(""))
            {   Toast.makeText(main.getApplicationContext(), "Enter Profile Name", Toast.LENGTH_SHORT).show();
            }
            else if (FakeStatusMain.statusList.size() == 0)
            {   Toast.makeText(main.getApplicationContext(), "Add Status Content", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Intent intent = new Intent(main.getApplicationContext(),FakeStatusPv.class);
                intent.putExtra("name", main.nameInput.getText().toString());
                // The "profilePic" extra is added only when a picture was picked, so the preview
                // must cope without it.
                if (main.selectedImagePath != null)
                {
                    intent.putExtra("profilePic", main.selectedImagePath);
                }
                main.startActivity(intent);
            }

        }
    }
