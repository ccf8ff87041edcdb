/*
 * Binds a LinearLayout that holds the similar-movies RecyclerView. Instances come only from bind
 * on an existing root, which checks for the list and throws if it is absent. The root is exposed
 * both through getRoot and as the public container field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding whose root holds the similar movies list.
 */
public final class SimilarMoviesBinding {
  private final LinearLayout rootView;
  public final LinearLayout container;
  public final RecyclerView recyclerView;

  private SimilarMoviesBinding(
    LinearLayout rootView,
    LinearLayout container,
    RecyclerView recyclerView
  ) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimilarMoviesBinding bind(View rootView) {
    // The cast comes before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before similar_movie_rv is checked.
    LinearLayout container = (LinearLayout) rootView;
    int id;
    missingId:
    {
      id = R.id.similar_movie_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and container are the same object.
      return new SimilarMoviesBinding((LinearLayout) rootView, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
