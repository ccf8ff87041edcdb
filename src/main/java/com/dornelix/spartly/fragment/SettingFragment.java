/*
 * Builds the settings screen from values held in PreferenceStore. onCreateView inflates the layout
 * and calls refreshViews, which shows or hides sections from stored flags and login data. Each
 * listed text view sends its clicks to onClick, which branches on the view id to open activities,
 * intents, dialogs or social links. The notification switch writes its state to the store and to
 * OneSignal. The version label counts taps and opens a promo code dialog on the third tap, unless
 * a delayed reset zeroes the count first.
 */
package com.dornelix.spartly.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.onesignal.OneSignal;
import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MainActivity;
import com.dornelix.spartly.activity.TutorialActivity;
import com.dornelix.spartly.activity.UserMediaActivity;
import com.dornelix.spartly.activity.WebViewTest;

import app.binding.SettingBinding;

import app.fragment.PromoCodeDialog;

import app.common.Analytics;
import app.common.DialogHelper;
import app.common.LinkOpener;
import app.common.PreferenceStore;
import app.common.ServerListBuilder;

import imaging.ImageLoader;

public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Raised in onClick and zeroed by resetVersionTapCount, which each tap schedules to run five
     * seconds later.
     */
    Integer versionTapCount = 0;
    SettingBinding binding;

    private void resetVersionTapCount() {
        versionTapCount = 0;
    }

    /**
     * The switch state is saved under NOTIFICATION, and the inverse of isChecked is passed to
     * OneSignal.disablePush.
     */
    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        OneSignal.disablePush(!isChecked);
        new PreferenceStore<>(getContext()).putValue("NOTIFICATION", isChecked);
    }

    /**
     * Hides every optional row and card first, then shows only those whose stored value allows it,
     * so the result depends only on the current store and not on earlier visibility.
     * MOVIE_STREAMING controls the FAQ and unlock-streaming rows, STREAMING_ALLOW controls the
     * follow-us card, and a LOGIN_STATUS of 1 shows the login card with profile data.
     */
    private void refreshViews() {
        PreferenceStore pref = new PreferenceStore<>(getContext());
        // Any value other than 1, including the default 0, is treated as logged out below.
        Integer loginStatus = (Integer) pref.getValue("LOGIN_STATUS", 0);

        binding.faqIcon.setVisibility(View.GONE);
        binding.faqIconTxt.setVisibility(View.GONE);
        binding.divider5.setVisibility(View.GONE);
        binding.unlockStreamingIcon.setVisibility(View.GONE);
        binding.unlockStreamingIconTxt.setVisibility(View.GONE);
        binding.dividerUnlockStreaming.setVisibility(View.GONE);
        binding.cardFollowUs.setVisibility(View.GONE);
        binding.cardLoginFunctionality.setVisibility(View.GONE);


        if ((Boolean) new PreferenceStore<>(getContext()).getValue("MOVIE_STREAMING", false)) {
            binding.faqIcon.setVisibility(View.VISIBLE);
            binding.faqIconTxt.setVisibility(View.VISIBLE);
            binding.divider5.setVisibility(View.VISIBLE);
            binding.unlockStreamingIcon.setVisibility(View.VISIBLE);
            binding.unlockStreamingIconTxt.setVisibility(View.VISIBLE);
            binding.dividerUnlockStreaming.setVisibility(View.VISIBLE);
        }

        if ((Boolean) new PreferenceStore<>(getContext()).getValue("STREAMING_ALLOW", false)) {
            binding.cardFollowUs.setVisibility(View.VISIBLE);
        }

        if (loginStatus == 1) {
            binding.cardLoginFunctionality.setVisibility(View.VISIBLE);

            String name = (String) new PreferenceStore<>(getContext()).getValue("NAME", "");
            String userName = (String) new PreferenceStore<>(getContext()).getValue("USER_NAME", "");
            String userAvatar = (String) new PreferenceStore<>(getContext()).getValue("USER_AVATAR", "");
            // The avatar URL joins the images.url system property (or the default base given
            // here), "avatar/", the stored USER_AVATAR and ".jpg?s=64"; an empty USER_AVATAR still
            // yields a URL.
            String url = System.getProperty("images.url", "https://secure.gravatar.com/") + "avatar/" + userAvatar + ".jpg?s=64";
            ImageLoader.load(binding.profileImg, url, R.drawable.placeholder_peoplee, 300000L);
            // The user name fills the title line and the display name fills the description line.
            binding.logInTxt.setText(userName);
            binding.logInDesc.setText(name);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingBinding.inflate(inflater, container, false);
        binding.versionNoTxt.setText("v12");
        // Visibility is settled before any listener is set; rows hidden as GONE still get
        // listeners but cannot be tapped.
        refreshViews();
        binding.faqIconTxt.setOnClickListener(this);
        binding.unlockStreamingIconTxt.setOnClickListener(this);
        binding.helpTxt.setOnClickListener(this);
        binding.shareTxt.setOnClickListener(this);
        binding.reviewTxt.setOnClickListener(this);
        binding.policyTxt.setOnClickListener(this);
        binding.instaTxt.setOnClickListener(this);
        binding.facebookTxt.setOnClickListener(this);
        binding.telegramTxt.setOnClickListener(this);
        binding.watchlistTxt.setOnClickListener(this);
        binding.watchedTxt.setOnClickListener(this);
        binding.ratedTxt.setOnClickListener(this);
        binding.recommendTxt.setOnClickListener(this);
        binding.logInTxt.setOnClickListener(this);
        binding.versionTxt.setOnClickListener(this);

        // The listener is attached before setChecked, so when the stored value differs from the
        // switch's initial state, restoring it also runs onNotificationToggled and writes the same
        // value back to OneSignal and the store.
        binding.drawerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationToggled(buttonView, isChecked));

        binding.drawerSwitch.setChecked((Boolean) new PreferenceStore<>(getContext()).getValue("NOTIFICATION"
                , true));
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; an id not listed here does nothing.
        int id = v.getId();
        if (id == R.id.faq_icon_txt) {
            startActivity(new Intent(getContext(), TutorialActivity.class));
        } else if (id == R.id.unlock_streaming_icon_txt) {
            PreferenceStore pref = new PreferenceStore<>(getContext());
            // Falls back to an empty string when SETTING_EXO_URL was never stored, and passes it
            // to playStream either way.
            String exoData = (String) pref.getValue("SETTING_EXO_URL", "");
            DialogHelper.playStream(getContext(), exoData);
        } else if (id == R.id.help_txt) {
            Intent email = new Intent(Intent.ACTION_SENDTO);
            // A mailto: URI with ACTION_SENDTO limits the handlers to email apps.
            email.setData(Uri.parse("mailto:"));

            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            email.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
            startActivity(email);
        } else if (id == R.id.share_txt) {
            PreferenceStore pref = new PreferenceStore<>(getContext());
            boolean streamingallow = (boolean) pref.getValue("STREAMING_ALLOW", false);

            // Sharing runs only when STREAMING_ALLOW is true; otherwise the tap does nothing.
            if (streamingallow)
                ServerListBuilder.share(getContext());
        } else if (id == R.id.review_txt) {
            new Analytics(getContext()).logReviewClick(getContext());
            final String appPackageName = getContext().getPackageName();
            try {
                // Tries the store app's market: URI first; if no activity handles it, the catch
                // opens the web store page for the same package name.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (id == R.id.policy_txt) {
            startActivity(
                    new Intent(getContext(), WebViewTest.class)
                            .putExtra("link", "https://policy.example/home")
            );
        } else if (id == R.id.insta_txt) {
            // Each social row opens its link only when the stored URL is non-empty; the store is
            // read a second time to get the value passed on.
            if (!((String) new PreferenceStore<>(getContext()).getValue("INSTAGRAM_URL", "")).equalsIgnoreCase(""))
                LinkOpener.openInstagram(getContext(), (String) new PreferenceStore<>(getContext()).getValue("INSTAGRAM_URL", ""));
        } else if (id == R.id.facebook_txt) {
            if (!((String) new PreferenceStore<>(getContext()).getValue("FACEBOOK_URL", "")).equalsIgnoreCase(""))
                LinkOpener.openFacebook(getContext(), (String) new PreferenceStore<>(getContext()).getValue("FACEBOOK_URL", ""), (String) new PreferenceStore<>(getContext()).getValue("FACEBOOK_PAGE_ID", ""));
        } else if (id == R.id.telegram_txt) {
            if (!((String) new PreferenceStore<>(getContext()).getValue("TELEGRAM_URL", "")).equalsIgnoreCase(""))
                LinkOpener.openTelegram(getContext(), (String) new PreferenceStore<>(getContext()).getValue("TELEGRAM_URL", ""));
        } else if (id == R.id.watchlist_txt) {
            // The four user-media rows open the same activity and differ only in the fragmentName
            // extra: Watchlist, Favourites (from the watched row), Rated or Recommendations.
            startActivity(new Intent(getContext(), UserMediaActivity.class).putExtra("fragmentName", "Watchlist"));
        } else if (id == R.id.watched_txt) {
            startActivity(new Intent(getContext(), UserMediaActivity.class).putExtra("fragmentName", "Favourites"));
        } else if (id == R.id.rated_txt) {
            startActivity(new Intent(getContext(), UserMediaActivity.class).putExtra("fragmentName", "Rated"));
        } else if (id == R.id.recommend_txt) {
            startActivity(new Intent(getContext(), UserMediaActivity.class).putExtra("fragmentName", "Recommendations"));
        } else if (id == R.id.log_in_txt) {
            // Sign-in starts only when not logged in. The result of getActivity() is cast to MainActivity,
            // so any other host throws ClassCastException.
            if ((Integer) new PreferenceStore<>(getContext()).getValue("LOGIN_STATUS", 0) != 1) {
                ((MainActivity) getActivity()).startSignIn();
            }
        } else if (id == R.id.version_txt) {
            versionTapCount = versionTapCount + 1;

            // Three taps within the reset window open the dialog
            if (versionTapCount == 3) {
                // Zeroed before the dialog is shown, so a fourth tap starts a new count.
                versionTapCount = 0;
                new PromoCodeDialog().show(getParentFragmentManager(), "Setting");
            }
            // Each tap posts its own reset, including the tap that opens the dialog, and earlier
            // resets are not cancelled. For example, taps at 0 s, 2 s and 4 s reach 3 and open the
            // dialog. Taps at 0 s, 3 s and 6 s do not: the first tap's reset at 5 s drops the
            // count from 2 to 0, so the third tap makes it 1.
            new Handler(Looper.getMainLooper()).postDelayed(() -> resetVersionTapCount(), 5000);
        }
    }
}
