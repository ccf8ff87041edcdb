/*
 * Shows a person's profile: a filtered grid of titles they are known for, their biography, dates
 * and age, links to their social accounts, and a row of profile images. The known-for grid is
 * built at once from the serialized "profileDetails" argument, while the rest arrives through a
 * fixed chain of loaders keyed by "profileId": showPersonDetail starts the external-ID load, and
 * showExternalIds starts the image load. The social URLs and the Facebook id are stored in fields
 * by showExternalIds and read later by the click handlers. Each social link first tries the
 * matching app and falls back to a plain view intent.
 */
package app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import app.adapter.KnownForAdapter;
import app.adapter.ProfileImageAdapter;
import app.api.ExternalIdsLoader;
import app.api.ProfileDetailLoader;
import app.api.ProfileImageLoader;
import app.binding.FragmentInfoBinding;
import app.common.PreferenceStore;
import view.ExternalIdsView;
import view.PersonDetailView;
import view.ProfileImagesView;
import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.popularPeople.ExternalIds;
import com.dornelix.spartly.pojo.popularPeople.Result;
import com.dornelix.spartly.pojo.popularPeople.info.ProfileDetail;
import com.dornelix.spartly.pojo.popularPeople.info.ProfileImage;
import json.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonDetailFragment extends Fragment implements PersonDetailView, ExternalIdsView,
    ProfileImagesView,KnownForAdapter.KnownForListener {
FragmentInfoBinding binding;
  Result person;
  /**
   * Set only by showExternalIds when the matching id is non-empty; they stay null until then.
   */
  String profileId, instagramUrl, twitterUrl, facebookUrl,facebookId;

  @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentInfoBinding.inflate(inflater, container, false);
    Bundle params = getArguments();
    profileId = params.getString("profileId");
    person = (Result) params.getSerializable("profileDetails");
    GridLayoutManager gridLayoutManager =
        new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.spanCount));
    binding.knownForRecycler.setHasFixedSize(true);
    binding.knownForRecycler.setLayoutManager(gridLayoutManager);
    // Filter lists come from the "METADATA" JSON in preferences, with an empty string as the
    // default.
    PreferenceStore<String> metadataPreference = new PreferenceStore<>(getContext());
    String metadataJson = metadataPreference.getValue("METADATA", "");
    JsonParser parser = new JsonParser();
    MetaData metaData = parser.fromJson(metadataJson, MetaData.class);
    try {
      // Any exception while building the grid, such as missing metadata or known-for data, is only
      // logged and leaves the grid without an adapter.
      if (person.getKnownFor().size() > 0) {
        binding.knownFor.setVisibility(View.VISIBLE);
        List<Movie> knownForMovies = new ArrayList<>();
        for (int i = 0; i < person.getKnownFor().size(); i++) {
          Movie movie = person.getKnownFor().get(i);
          List<String> filteredLanguages = metaData.getFilterLanguage();
          List<String> filteredMovies = metaData.getFilteredTmdbMovieId();
          List<String> filteredTv = metaData.getFilteredTmdbTvId();
          // When any of the three filter lists is missing, every known-for title is kept
          // unfiltered.
          if (filteredLanguages != null && filteredMovies != null && filteredTv != null) {
            // A title is dropped if its original language is filtered or its id appears in either
            // the movie or the TV filter list.
            if (!filteredLanguages.contains(movie.getOriginalLanguage())
                && !filteredMovies.contains(movie.getId())
                && !filteredTv.contains(movie.getId())) {
              knownForMovies.add(movie);
            }
          } else {
            knownForMovies.add(movie);
          }
        }
        // No adapter is set when filtering removes every title.
        if (knownForMovies.size() > 0) {
          KnownForAdapter childMovieAdapter = new KnownForAdapter(knownForMovies, this);
          binding.knownForRecycler.setAdapter(childMovieAdapter);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    binding.fbIconLl.setOnClickListener(this::onFacebookClick);
    binding.instaIconLl.setOnClickListener(this::onInstagramClick);
    binding.twitterIconLl.setOnClickListener(this::onTwitterClick);
    loadPersonDetail();
    return binding.getRoot();
  }

  private void onFacebookClick(View view) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(buildFacebookUrl()));
    startActivity(intent);
  }

  private void onInstagramClick(View view) {
    openInstagram();
  }

  private void onTwitterClick(View view) {
    openTwitter();
  }

  private void loadPersonDetail() {
    new ProfileDetailLoader(getContext(), profileId, this).loadProfileDetail();
  }

  /**
   * Returns whole years between two "yyyy-MM-dd" dates: 1980-01-01 to 2020-01-01 is 14610 days,
   * and 14610 / 365 gives 40. Any parse failure, including a null date, is logged and returns
   * null.
   */
  public String calculateAge(String birthDate, String deathDate) {
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
      Date pastDate = sdf.parse(birthDate);
      Date recentDate = sdf.parse(deathDate);
      long diff = recentDate.getTime() - pastDate.getTime();
      // Milliseconds are turned into whole days by integer division by 86,400,000.
      long days = diff / (24 * 60 * 60 * 1000);
      // The cast applies to days before the division.
      int years = (int) days / 365;
      return String.valueOf(years);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private void loadExternalIds() {
    new ExternalIdsLoader(getContext(), profileId, this).loadExternalIds();
  }

  private void loadImages() {
    new ProfileImageLoader(getContext(), profileId, this).loadProfileImage();
  }

  /**
   * Callback from ProfileDetailLoader; on success it triggers the external-ID load, so any
   * exception here silently stops the later loads as well.
   */
  @Override public void showPersonDetail(ProfileDetail profileDetail) {
    try {
      binding.bioDesc.setText(profileDetail.getBiography());
      binding.birthPlaceTxt.setText("Birth Place: " + profileDetail.getPlaceOfBirth());
      // A non-empty death day measures age up to death; otherwise age is measured up to today's
      // date in the same format.
      if (profileDetail.getDeathday() != null && !profileDetail.getDeathday().isEmpty()) {
        binding.deathTxt.setVisibility(View.VISIBLE);
        binding.deathTxt.setText("Died on: " + profileDetail.getDeathday());
        // A null age from calculateAge is concatenated into the label as the text "null".
        String age = calculateAge(profileDetail.getBirthday(), profileDetail.getDeathday());
        binding.bornTxt.setText(
            "Born on: " + profileDetail.getBirthday() + " (" + age + ")");
      } else {
        String date = "";
        try {
          SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
          date = dateFormat.format(new Date());
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        if (date != null) {
          String age = calculateAge(profileDetail.getBirthday(), date);
          binding.bornTxt.setText("Born on: " + profileDetail.getBirthday() + " (" + age + ")");
        } else {
          binding.bornTxt.setText("Born on: " + profileDetail.getBirthday());
        }
      }
      // Only the first alias is shown; with no aliases the label is hidden.
      if (profileDetail.getAlsoKnownAs().size() > 0) {
        binding.knownAsTxt.setText("Known As: " + profileDetail.getAlsoKnownAs().get(0));
      } else {
        binding.knownAsTxt.setVisibility(View.GONE);
      }
      loadExternalIds();
    } catch (Exception ignore) {
    }
  }

  /**
   * Each icon is revealed and its URL built only when that id is non-empty, by appending the id to
   * a base URL from string resources.
   */
  @Override public void showExternalIds(ExternalIds externalIds) {
    try {
      if (externalIds.getFacebookId() != null && !externalIds.getFacebookId().isEmpty()) {
        binding.fbIconLl.setVisibility(View.VISIBLE);
        facebookId=externalIds.getFacebookId();
        facebookUrl = getResources().getString(R.string.fb_base_url) + externalIds.getFacebookId();
      }
      if (externalIds.getInstagramId() != null && !externalIds.getInstagramId().isEmpty()) {
        binding.instaIconLl.setVisibility(View.VISIBLE);
        instagramUrl = getResources().getString(R.string.insta_base_url) + externalIds.getInstagramId();
      }
      if (externalIds.getTwitterId() != null && !externalIds.getTwitterId().isEmpty()) {
        binding.twitterIconLl.setVisibility(View.VISIBLE);
        twitterUrl = getResources().getString(R.string.twitter_base_url) + externalIds.getTwitterId();
      }
      loadImages();
    } catch (Exception e) {
      // Images are loaded whether or not building the links fails, so the chain always reaches the
      // last loader.
      loadImages();
      e.printStackTrace();
    }
  }

  @Override public void showProfileImages(ProfileImage profileImage) {
    try {
      // The horizontal image row and its layout stay untouched when there are no profile images.
      if (profileImage.getProfiles().size() > 0) {
        binding.layoutImages.setVisibility(View.VISIBLE);
        binding.profileImgRecycler.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ProfileImageAdapter profileImageAdapter =
            new ProfileImageAdapter(getContext(), profileImage.getProfiles());
        binding.profileImgRecycler.setAdapter(profileImageAdapter);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Picks the link form by the installed Facebook app. An enabled app at or above version code
   * 3002850 gets a facewebmodal link wrapping the web URL, an older enabled app gets a page link
   * built from the raw id, and a disabled or missing app gets the web URL.
   */
  public String buildFacebookUrl(){
    PackageManager packageManager = getActivity().getPackageManager();
    try {
      int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
      boolean enabled = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
      if (enabled) {
        if (versionCode >= 3002850) {
          return "fb://facewebmodal/f?href="+ facebookUrl;
        } else {
          return "fb://page/"+facebookId;
        }
      } else{
        return facebookUrl;
      }
    } catch (PackageManager.NameNotFoundException e) {

      return facebookUrl;
    }

  }

  /**
   * Titles without a media type do nothing; "movie" opens the movie screen and every other type
   * opens the series screen.
   */
  @Override public void onMovieClick(Movie movie) {
    if (movie.getMediaType()!=null) {
      if (movie.getMediaType().equalsIgnoreCase("movie")) {
        MovieDetailActivity.start(getContext(), movie);
      } else {
        SeriesDetailActivity.start(getContext(),movie);
      }
    }
  }

  public void openInstagram() {
    Uri uri = Uri.parse(instagramUrl);
    Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);

    // Limiting the intent to the Instagram app makes startActivity throw ActivityNotFoundException
    // when that app is missing. The catch then retries without a package, so any app that handles
    // the URL can open it.
    appIntent.setPackage("com.instagram.android");

    try {
      startActivity(appIntent);
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(instagramUrl)));
    }
  }

  public void openTwitter() {
    Uri uri = Uri.parse(twitterUrl);
    Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
    // Same app-first approach as Instagram: the intent is bound to the Twitter app, and if that
    // app is missing it falls back to an unrestricted view intent.
    appIntent.setPackage("com.twitter.android");
    try {
      startActivity(appIntent);
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(twitterUrl)));
    }
  }
}
