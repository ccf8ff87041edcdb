/*
 * Binds the fragment_user_movies_tv layout, whose root is a RelativeLayout, to typed fields for
 * its progress, logout, empty-result and list views. inflate builds the tree and passes it to
 * bind. bind looks up each id in turn, throws on the first missing one, and otherwise calls the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class UserMoviesBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RelativeLayout logoutLayout;

  /**
   * Holds a nested binding rather than a view. bind finds the view with id no_result_layout and
   * stores the result of RelativeRootBinding.bind on it here. The field noResultLayout below comes
   * from a different id, no_result_rl.
   */
  @NonNull
  public final RelativeRootBinding noResult;

  @NonNull
  public final RelativeLayout noResultLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private UserMoviesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout progressBar,
      @NonNull RelativeLayout logoutLayout, @NonNull RelativeRootBinding noResult,
      @NonNull RelativeLayout noResultLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.progressBar = progressBar;
    this.logoutLayout = logoutLayout;
    this.noResult = noResult;
    this.noResultLayout = noResultLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters but not attached, so bind receives the
    // RelativeLayout itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_movies_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMoviesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.logout_rl;
      RelativeLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.no_result_layout;
      View noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, and nothing here catches its failures.
      // An exception from it therefore propagates from this line even if later ids such as
      // recycler_view are also missing.
      RelativeRootBinding noResultBinding = RelativeRootBinding.bind(noResult);

      id = R.id.no_result_rl;
      RelativeLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast requires the inflated top view
      // to be a RelativeLayout.
      return new UserMoviesBinding((RelativeLayout) rootView, progressBar, logoutLayout,
          noResultBinding, noResultLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
