/*
 * A bottom sheet in which the user types a promo code. The text is checked after every edit rather
 * than on a submit action. A match sets four streaming preference flags, logs an analytics event
 * and closes the sheet.
 */
package app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornelix.spartly.R;

import app.binding.EnterCodeFragmentBinding;

import app.common.Analytics;
import app.common.PreferenceStore;

public class PromoCodeDialog extends BottomSheetDialogFragment {

    EnterCodeFragmentBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EnterCodeFragmentBinding.inflate(inflater, container, false);
        // Focus goes to the input as soon as the view is built.
        binding.codeEditText.requestFocus();

        binding.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is trimmed and compared ignoring case, so surrounding spaces or capital
                // letters still match.
                String promoCode = binding.codeEditText.getText().toString().trim();

                // A valid code unlocks all streaming and closes the sheet
                if (promoCode.equalsIgnoreCase("unlimited")) {

                    Toast.makeText(getContext(), "Congratulations, you have unlimited access to movies and TV shows", Toast.LENGTH_LONG).show();
                    // SERIES_STREAMING is the flag EpisodeStreamFragment checks before offering
                    // series streams.
                    new PreferenceStore<Boolean>(getContext()).putValue("PROMO_CODE", true);
                    new PreferenceStore<Boolean>(getContext()).putValue("STREAMING_ALLOW", true);
                    new PreferenceStore<Boolean>(getContext()).putValue("SERIES_STREAMING", true);
                    new PreferenceStore<Boolean>(getContext()).putValue("MOVIE_STREAMING", true);
                    new Analytics(getContext()).logPromoCodeRedeemed(getContext());
                    // Closing on the match means no further edits reach this watcher.
                    dismiss();
                }

            }
        });
        return binding.getRoot();
    }
}
