/*
 * Sets up the main screen and swaps tab fragments into the container. On a fresh start only,
 * onCreate selects Home, which goes through onTabSelected just like a user tap. Sign-in runs as a
 * chain: startSignIn requests a token, onRequestTokenCreated opens the login screen through the
 * signIn launcher, and its OK result refreshes the panel from stored preferences. genreCategory
 * remembers which genre list was shown last, so returning to the Genres tab reopens it.
 */
package com.dornelix.spartly.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.dornelix.spartly.R;
import com.dornelix.spartly.fragment.GenreTabFragment;
import com.dornelix.spartly.fragment.HomeFragment;
import com.dornelix.spartly.fragment.MovieTabFragment;
import com.dornelix.spartly.fragment.SeriesTabFragment;
import com.dornelix.spartly.fragment.SettingFragment;

import app.api.RequestTokenLoader;
import app.binding.AccountPanelBinding;
import app.binding.ActivityMainBinding;
import app.common.DialogHelper;
import app.common.PreferenceStore;
import imaging.ImageLoader;

/**
 * The app's main screen: toolbar, drawer with the account panel and bottom navigation. The
 * splash hands on its launch extras (title, body, image, mediaType, metaData); they go to the
 * first HomeFragment as its arguments.
 */
public class MainActivity extends AppCompatActivity implements RequestTokenLoader.Listener {
    ActivityMainBinding binding;
    AccountPanelBinding accountPanel;
    /** The launch extras, handed to the first Home only, so a push acts once. */
    Bundle launchExtras;
    String genreCategory = "movie";

    /**
     * Registered as a field initializer, before onCreate, as the result API requires. An OK result
     * re-reads the stored account and, if Settings is showing, replaces it with a fresh instance.
     */
    final ActivityResultLauncher<Intent> signIn = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    updateAccountPanel();
                    if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingFragment) {
                        show(new SettingFragment());
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.mainInclude.toolbar);
        // The account panel is the drawer's first header view; it is bound, not inflated.
        accountPanel = AccountPanelBinding.bind(binding.navView.getHeaderView(0));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.mainInclude.toolbar, R.string.home_drawer_open, R.string.home_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        accountPanel.signinWrapper.setOnClickListener(v -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            startSignIn();
        });
        updateAccountPanel();

        binding.mainInclude.tvIcon.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        binding.mainInclude.movieGenreTxt.setOnClickListener(v -> showGenres("movie"));
        binding.mainInclude.tvGenreTxt.setOnClickListener(v -> showGenres("tv"));
        binding.mainInclude.bottomNavigation.setOnItemSelectedListener(item -> onTabSelected(item.getItemId()));

        // Only a fresh start takes the extras and selects Home. After recreation the fragment
        // manager restores the shown fragment, and selecting again would replace it.
        if (savedInstanceState == null) {
            launchExtras = getIntent().getExtras();
            // Setting the item fires the selection listener, so the first Home is built in
            // onTabSelected with the extras.
            binding.mainInclude.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    private boolean onTabSelected(int itemId) {
        // The genre switch is visible on the Genres tab only.
        binding.mainInclude.genreSwitch.setVisibility(itemId == R.id.navigation_genres ? View.VISIBLE : View.GONE);
        if (itemId == R.id.navigation_home) {
            HomeFragment home = new HomeFragment();
            // The extras are cleared right after, so any later Home tap builds a Home with null
            // arguments.
            home.setArguments(launchExtras);
            launchExtras = null;
            show(home);
        } else if (itemId == R.id.navigation_movies) {
            show(new MovieTabFragment());
        } else if (itemId == R.id.navigation_series) {
            show(new SeriesTabFragment());
        } else if (itemId == R.id.navigation_genres) {
            // Reopens whichever category was shown last, "movie" at first.
            showGenres(genreCategory);
        } else if (itemId == R.id.navigation_settings) {
            show(new SettingFragment());
        } else {
            // An unknown item returns false, which leaves the navigation selection unchanged.
            return false;
        }
        return true;
    }

    /** The Genres tab for "movie" or "tv"; the switch marks the one shown. */
    private void showGenres(String category) {
        genreCategory = category;
        // Any value other than "movie" gets the TV highlight, while the raw string still goes into
        // the fragment's arguments.
        boolean movie = category.equals("movie");
        binding.mainInclude.movieGenreTxt.setBackgroundResource(movie ? R.color.colorAccent : R.color.bind_card);
        binding.mainInclude.tvGenreTxt.setBackgroundResource(movie ? R.color.bind_card : R.color.colorAccent);
        GenreTabFragment genres = new GenreTabFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        genres.setArguments(args);
        show(genres);
    }

    private void show(Fragment fragment) {
        // replace drops the previous tab fragment and adds no back stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** Signed in (LOGIN_STATUS 1): name, user name and Gravatar; otherwise the sign-in entry. */
    void updateAccountPanel() {
        // The stored status defaults to 0, so a missing value counts as signed out; each value is
        // read through a new PreferenceStore.
        boolean signedIn = (Integer) new PreferenceStore<>(this).getValue("LOGIN_STATUS", 0) == 1;
        accountPanel.accountWrapper.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        accountPanel.signinWrapper.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        if (signedIn) {
            accountPanel.nameTxt.setText((String) new PreferenceStore<>(this).getValue("NAME", ""));
            accountPanel.usernameTxt.setText((String) new PreferenceStore<>(this).getValue("USER_NAME", ""));
            String avatar = (String) new PreferenceStore<>(this).getValue("USER_AVATAR", "");
            // The base comes from the images.url system property, falling back to the Gravatar
            // host; the stored avatar value becomes the image name, with a 64-pixel size query.
            ImageLoader.load(accountPanel.userImg, System.getProperty("images.url", "https://secure.gravatar.com/")
                    + "avatar/" + avatar + ".jpg?s=64", R.drawable.placeholder_peoplee);
        }
    }

    /** Gets a v3 request token; LoginActivity then shows TMDB's page to approve it. */
    public void startSignIn() {
        new RequestTokenLoader(this).loadRequestToken();
    }

    @Override
    public void onRequestTokenCreated(String requestToken) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The approval page address is the tmdb.web.url property plus the token, and the token is
        // also passed on its own.
        intent.putExtra("link", System.getProperty("tmdb.web.url", "https://www.themoviedb.org/") + "authenticate/" + requestToken);
        intent.putExtra("token", requestToken);
        signIn.launch(intent);
    }

    @Override
    public void onRequestTokenFailed() {
        // A failed token request shows the server dialog and leaves the panel unchanged.
        DialogHelper.showServerUnavailableDialog(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it shows the rate dialog and never calls
        // super, so the activity is not finished here.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            DialogHelper.showRateAppDialog(this);
        }
    }
}
