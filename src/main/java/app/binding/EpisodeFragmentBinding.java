/*
 * Wraps the episode screen's root FrameLayout together with its list and its progress-bar
 * container. inflate creates the tree and bind resolves the children. bind fails fast with an
 * exception naming the first missing id, so a returned binding never holds a null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the fragment_episode.xml layout.
 */
public final class EpisodeFragmentBinding {
  private final FrameLayout rootView;
  public final RecyclerView episodeRecycler;
  public final LinearLayout progressBarLayout;

  private EpisodeFragmentBinding(
    FrameLayout rootView,
    RecyclerView episodeRecycler,
    LinearLayout progressBarLayout
  ) {
    this.rootView = rootView;
    this.episodeRecycler = episodeRecycler;
    this.progressBarLayout = progressBarLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static EpisodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.fragment_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpisodeFragmentBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order, episode_recycler then progressBarLinearLayout, and the first
    // one that returns null decides which id is reported.
    missingId:
    {
      id = R.id.episode_recycler;
      RecyclerView episodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecycler == null) {
        break missingId;
      }

      id = R.id.progressBarLinearLayout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // have already succeeded.
      return new EpisodeFragmentBinding((FrameLayout) rootView, episodeRecycler, progressBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
