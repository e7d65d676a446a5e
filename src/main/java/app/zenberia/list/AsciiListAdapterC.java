/*
 * Shows each string of an array as a RecyclerView row with a label, a copy button and a share
 * button. onCreateViewHolder inflates the row layout and wraps it in a holder that looks up the
 * three views once. onBindViewHolder then sets the label and attaches new copy and share
 * listeners, each carrying this adapter and the row position. Those listeners read the items and
 * context back from this adapter's public fields when clicked.
 */
package app.zenberia.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.draverex.wstoolkit.R;

public class AsciiListAdapterC extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The listeners read this array at click time, so assigning a new array changes what later
     * clicks copy or share.
     */
    public String[] items;

    public AsciiListAdapterC(FragmentActivity context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zenberia_list, parent, false);
        return new AsciiListAdapterC.AsciiViewHolderC(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AsciiViewHolderC asciiHolder = (AsciiViewHolderC) holder;
        asciiHolder.label.setText(items[position]);
        asciiHolder.copyButton.setOnClickListener(new CopyClickListenerC(this, position));
        asciiHolder.shareButton.setOnClickListener(new ShareClickListenerC(this, position));
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list rather than a NullPointerException.
        return (items == null) ? 0 : items.length;
    }

    public class AsciiViewHolderC extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView copyButton;
        public ImageView shareButton;

        public AsciiViewHolderC(View view) {
            super(view);
            label = view.findViewById(R.id.txt);
            copyButton = view.findViewById(R.id.copyascii);
            shareButton = view.findViewById(R.id.share);
        }

    }
}
