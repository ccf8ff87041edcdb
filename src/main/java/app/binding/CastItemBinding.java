/*
 * Holds the views of one cast_item row under a LinearLayout root: an actor image, the actor and
 * character names, and an overlay view. inflate builds the row and calls bind. bind looks up the
 * four children in order and either returns a complete binding or throws NullPointerException
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class CastItemBinding {
  private final LinearLayout rootLayout;

  public final View blackOverlay;

  public final TextView characterName;

  public final ImageView actorImg;

  public final TextView actorName;

  private CastItemBinding(LinearLayout rootLayout, View blackOverlay,
      TextView characterName, ImageView actorImg, TextView actorName) {
    this.rootLayout = rootLayout;
    this.blackOverlay = blackOverlay;
    this.characterName = characterName;
    this.actorImg = actorImg;
    this.actorName = actorName;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static CastItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.black_overlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
        break missingId;
      }

      id = R.id.character_name;
      TextView characterName = ViewBindings.findChildViewById(rootView, id);
      if (characterName == null) {
        break missingId;
      }

      // The actor image is found under the generic id image_view, which
      // BackgroundPagerImageBinding also binds. The search runs only beneath this row's root, so
      // the shared id does not pick up views from elsewhere.
      id = R.id.image_view;
      ImageView actorImg = ViewBindings.findChildViewById(rootView, id);
      if (actorImg == null) {
        break missingId;
      }

      id = R.id.name_of_actor;
      TextView actorName = ViewBindings.findChildViewById(rootView, id);
      if (actorName == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the row's root is not a LinearLayout.
      return new CastItemBinding((LinearLayout) rootView, blackOverlay, characterName, actorImg,
          actorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CastItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
