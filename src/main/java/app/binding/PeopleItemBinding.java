/*
 * Has the same shape as PeopleCircularItemBinding but binds the people_single_item layout, where
 * people_poster is read as a plain ImageView. inflate creates the item and calls bind. bind
 * requires both actors and people_poster, and otherwise throws NullPointerException with the
 * missing id's resource name.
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

public final class PeopleItemBinding {
  private final LinearLayout rootLayout;

  public final TextView actorsTxt;

  public final ImageView peopleImg;

  private PeopleItemBinding(LinearLayout rootLayout, TextView actorsTxt, ImageView peopleImg) {
    this.rootLayout = rootLayout;
    this.actorsTxt = actorsTxt;
    this.peopleImg = peopleImg;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static PeopleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false in this call, and attaching happens only through addView, so
    // bind always receives the inflated item root and not the parent.
    View root = inflater.inflate(R.layout.people_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PeopleItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actors;
      TextView actorsTxt = ViewBindings.findChildViewById(rootView, id);
      if (actorsTxt == null) {
        break missingId;
      }

      id = R.id.people_poster;
      ImageView peopleImg = ViewBindings.findChildViewById(rootView, id);
      if (peopleImg == null) {
        break missingId;
      }

      return new PeopleItemBinding((LinearLayout) rootView, actorsTxt, peopleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
