/*
 * Wraps the single poster item layout, a LinearLayout holding the poster image, title, rating bar,
 * rating number, user rating text and favourite and watchlist icons. Only the three-argument
 * inflate exists, so callers always pass a parent argument and the attach flag; bind then resolves
 * seven children by id in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding. It contains references to the views in the layout file "single_poster.xml".
 */
public final class SinglePosterBinding {
  /**
   * The view hierarchy is a tree of views. This member stores the root of this tree.
   */
  private final LinearLayout rootView;

  public final ImageView favouriteImg;

  public final ImageView imgMovie;

  /**
   * The view under id rating_bar must be an AppCompatRatingBar, or the typed lookup in bind fails
   * with ClassCastException.
   */
  public final AppCompatRatingBar ratingBar;

  /**
   * Text found under id rating_no_txt, separate from userRating.
   */
  public final TextView ratingNoTxt;

  public final TextView txtTitle;

  public final TextView userRating;

  public final ImageView watchlistImg;

  /**
   * Parameter names differ from the fields they fill (favouriteImage to favouriteImg, movieImage
   * to imgMovie, titleText to txtTitle and so on); their order matches the call in bind.
   */
  private SinglePosterBinding(LinearLayout rootView, ImageView favouriteImage,
      ImageView movieImage, AppCompatRatingBar ratingBar,
      TextView ratingNoText, TextView titleText, TextView userRatingText,
      ImageView watchlistImage) {
    this.rootView = rootView;
    this.favouriteImg = favouriteImage;
    this.imgMovie = movieImage;
    this.ratingBar = ratingBar;
    this.ratingNoTxt = ratingNoText;
    this.txtTitle = titleText;
    this.userRating = userRatingText;
    this.watchlistImg = watchlistImage;
  }

  /**
   * @return The root of the view hierarchy associated with this binding.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  public static SinglePosterBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; id is updated before each so the error
      // below names the failing one.
      id = R.id.favourite_img;
      ImageView favouriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favouriteImage == null) {
        break missingId;
      }

      id = R.id.img_movie;
      ImageView movieImage = ViewBindings.findChildViewById(rootView, id);
      if (movieImage == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_no_txt;
      TextView ratingNoText = ViewBindings.findChildViewById(rootView, id);
      if (ratingNoText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_rating;
      TextView userRatingText = ViewBindings.findChildViewById(rootView, id);
      if (userRatingText == null) {
        break missingId;
      }

      id = R.id.watchlist_img;
      ImageView watchlistImage = ViewBindings.findChildViewById(rootView, id);
      if (watchlistImage == null) {
        break missingId;
      }

      return new SinglePosterBinding((LinearLayout) rootView, favouriteImage, movieImage, ratingBar,
          ratingNoText, titleText, userRatingText, watchlistImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SinglePosterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the poster root itself is returned and, when parent is given,
    // still gets parent-derived layout params; attaching, if asked, happens through addView.
    View root = inflater.inflate(R.layout.single_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
