package app.fakestatus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    /**
     * Asks for confirmation before wiping the name, picture and status items.
     */
    public class FakeStatusResetClickListener implements View.OnClickListener{
        public final FakeStatusMain main;
        public FakeStatusResetClickListener(FakeStatusMain suggestions) {
            this.main = suggestions;

        }

        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(main);
            // Set a title for alert dialog
            builder.setTitle("Reset Status.");
            // Ask the final question
            builder.setMessage("Are you sure you want to reset");
// Set the alert dialog yes button click listener
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Clear the profile name, picture and status content
                    main.selectedImagePath = null;
                    main.nameInput.setText("");
                    // The list is cleared either way; a reopened screen has no adapter until the
                    // pick listener builds one, so only an existing adapter is notified.
                    FakeStatusMain.statusList.clear();
                    if(main.contentAdapter != null) {
                        main.contentAdapter.notifyDataSetChanged();
                    }
                    // selectedImagePath is already null, so a later preview sends no profilePic
                    // with the default photo.
                    main.profileImage.setImageDrawable(main.getApplicationContext().getDrawable(R.drawable.user_photo));
                    Toast.makeText(main.getApplicationContext(), "Reset Succeeded", Toast.LENGTH_SHORT).show();

                }
            });
            // NO only closes the dialog and nothing is reset.
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });



            builder.show();




        }
    }
