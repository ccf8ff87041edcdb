/*
 * Shows the invite-friends layout as a bottom sheet dialog, built from its view binding in
 * onCreateView, and closes itself when the close image is tapped.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.FragmentInviteFriendsBinding;

public class InfoBottomSheetFragment extends BottomSheetDialogFragment {
    FragmentInviteFriendsBinding binding;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = FragmentInviteFriendsBinding.inflate(inflater, container, false);
        // The close image is the dialog's own close control; onDismissClick ignores the tapped
        // view and calls dismiss().
        binding.closeImg.setOnClickListener(this::onDismissClick);
        return binding.getRoot();
    }

    private void onDismissClick(View view) {
        dismiss();
    }
}
