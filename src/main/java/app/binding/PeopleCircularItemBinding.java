/*
 * Binds the people_single_circular_item layout: a circular image and a text label under a
 * LinearLayout root. inflate creates the item and passes it to bind. bind looks up actors and then
 * people_poster, and throws NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class PeopleCircularItemBinding {
  private final LinearLayout rootLayout;

  public final TextView actorsTxt;

  public final CircleImageView peopleImg;

  private PeopleCircularItemBinding(LinearLayout rootLayout, TextView actorsTxt,
      CircleImageView peopleImg) {
    this.rootLayout = rootLayout;
    this.actorsTxt = actorsTxt;
    this.peopleImg = peopleImg;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static PeopleCircularItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.people_single_circular_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PeopleCircularItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actors;
      TextView actorsTxt = ViewBindings.findChildViewById(rootView, id);
      if (actorsTxt == null) {
        break missingId;
      }

      id = R.id.people_poster;
      // The view under people_poster must be a CircleImageView. The generic lookup takes its type
      // from the assignment, so a different widget class under this id throws ClassCastException.
      CircleImageView peopleImg = ViewBindings.findChildViewById(rootView, id);
      if (peopleImg == null) {
        break missingId;
      }

      return new PeopleCircularItemBinding((LinearLayout) rootView, actorsTxt, peopleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
