/*
 * Shows one person's credits as a grid and opens the detail screen for a tapped title.
 * onCreateView reads profileId and mediaType and calls loadCredits with the raw type, such as
 * "movie_credits". It then rewrites mediaType to "movie" or "tv" for click routing. The results
 * come back through handleCreditsState, which builds the grid on success.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.KnownForAdapter;
import app.binding.ProfileCreditsBinding;
import app.common.DialogHelper;
import app.common.Resource;
import app.viewmodels.MovieListViewModel;

import com.dornelix.spartly.R;
import com.dornelix.spartly.activity.MovieDetailActivity;
import com.dornelix.spartly.activity.SeriesDetailActivity;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.util.List;

public class ProfileCreditsFragment extends Fragment implements KnownForAdapter.KnownForListener {

    ProfileCreditsBinding binding;
    private String profileId;
    /**
     * The meaning changes over time: first the raw credits type sent with the request, then
     * "movie" or "tv", then the media type of the last tapped item that had one.
     */
    private String mediaType;

    public ProfileCreditsFragment(){

    }

    /**
     * SUCCESS builds a new layout manager and adapter each time it arrives. NO_RESULT shows the
     * empty text, and LOADING shows the progress bar.
     */
    private void handleCreditsState(Resource result) {

        switch (result.status) {

            case SUCCESS:

                binding.progressBar.setVisibility(View.GONE);
                int spanCount = getResources().getInteger(
                        R.integer.spanCount);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setLayoutManager(manager);
                // The cast is unchecked: result.data is taken to be a List of Movie.
                KnownForAdapter adapter = new KnownForAdapter((List<Movie>) result.data, this);
                binding.recyclerView.setAdapter(adapter);

                break;

            case NO_RESULT:
                binding.progressBar.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);

                break;

            case SERVER_ERROR:

                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showServerUnavailableDialog(getContext());

                break;

            case INTERNET_ERROR:

                binding.progressBar.setVisibility(View.GONE);
                DialogHelper.showNoInternetDialog(getContext());

                break;

            case LOADING:

                binding.progressBar.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProfileCreditsBinding.inflate(inflater, container, false);

        profileId = getArguments().getString("profileId");
        mediaType = getArguments().getString("mediaType");

        // This call must come before the rewrite below, because loadMovies receives the raw
        // mediaType value.
        loadCredits();

        // Credits are requested with the raw type; clicks use the plain media type
        mediaType = mediaType.equalsIgnoreCase("movie_credits") ? "movie" : "tv";
        return binding.getRoot();

    }

    public void loadCredits() {

        MovieListViewModel movieListViewModel = new ViewModelProvider(this).get(MovieListViewModel.class);
        movieListViewModel.loadMovies(mediaType, profileId);
        // The observer is tied to the view's lifecycle owner rather than to the fragment itself.
        movieListViewModel.getMovies().observe(getViewLifecycleOwner(), this::handleCreditsState);
    }

    @Override
    public void onMovieClick(Movie movie) {

        // An item's own media type, when present, overwrites the field and stays there for later
        // taps. Items without one reuse the last value.
        if(movie.getMediaType() != null) {
            mediaType = movie.getMediaType();
        }


        if (mediaType.equalsIgnoreCase("movie")) {
            MovieDetailActivity.start(getContext(), movie);
        } else {
            SeriesDetailActivity.start(getContext(), movie);
        }

    }
}
