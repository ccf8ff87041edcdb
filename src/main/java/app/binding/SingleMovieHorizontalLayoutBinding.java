/*
 * Gives typed access to the image, rating bar and two text views of a single horizontal movie
 * item. inflate creates the item view from its layout resource, attaches it to the parent only
 * when asked, and hands it to bind. bind resolves the four children by id in a fixed order. It
 * returns a complete binding or throws naming the first child not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

public final class SingleMovieHorizontalLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgMovie;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final TextView ratingNoTxt;

    @NonNull
    public final TextView txtMovieName;

    private SingleMovieHorizontalLayoutBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView imgMovie, @NonNull AppCompatRatingBar ratingBar,
                                               @NonNull TextView ratingNoTxt, @NonNull TextView txtMovieName) {
        this.rootView = rootView;
        this.imgMovie = imgMovie;
        this.ratingBar = ratingBar;
        this.ratingNoTxt = ratingNoTxt;
        this.txtMovieName = txtMovieName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleMovieHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is done
        // separately below, and only when requested.
        View root = inflater.inflate(R.layout.single_movie_horizontal_layout, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleMovieHorizontalLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // On each break, id still holds the id just searched. For example, if img_movie is found
        // but the rating bar is not, the block exits with id equal to R.id.rating_bar.
        missingId:
        {
            id = R.id.img_movie;
            ImageView imgMovie = ViewBindings.findChildViewById(rootView, id);
            if (imgMovie == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rating_no_txt;
            TextView ratingNoTxt = ViewBindings.findChildViewById(rootView, id);
            if (ratingNoTxt == null) {
                break missingId;
            }

            id = R.id.txt_movie_name;
            TextView txtMovieName = ViewBindings.findChildViewById(rootView, id);
            if (txtMovieName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new SingleMovieHorizontalLayoutBinding((ConstraintLayout) rootView, imgMovie,
                    ratingBar, ratingNoTxt, txtMovieName);
        }
        // Converts the leftover id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
