/*
 * Fragment for one tab that inflates the shared zenberia_tab layout and shows the angry_faces
 * string array in a vertical RecyclerView through AsciiListAdapterB. Only the array and the
 * adapter class differ from the other tab fragments.
 */
package app.zenberia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zenberia.list.AsciiListAdapterB;

import com.draverex.wstoolkit.R;

/**
 * The ANGRY tab: its faces in a list, each with copy and share.
 */
public class ZenbeRiaAngryFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zenberia_tab, container, false);
        RecyclerView list = view.findViewById(R.id.faces_list);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The array is read from resources each time the view is created, and the hosting activity
        // is handed to the adapter as its context.
        list.setAdapter(new AsciiListAdapterB(requireActivity(), getResources().getStringArray(R.array.angry_faces)));
        return view;
    }
}
