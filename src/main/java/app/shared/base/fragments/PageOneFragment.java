/*
 * Creates its view in code, with no layout file, as a single TextView centered in the page.
 */
package app.shared.base.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// A page of the system screen: shows its msg argument.
public class PageOneFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView msg = new TextView(getContext());
        msg.setGravity(Gravity.CENTER);
        // Throws NullPointerException if the fragment was created without arguments; a missing
        // "msg" key gives null, which the TextView shows as empty text.
        msg.setText(getArguments().getString("msg"));
        return msg;
    }
}
