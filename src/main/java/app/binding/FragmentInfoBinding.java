/*
 * Maps the fragment_info layout onto fifteen typed children and a RelativeLayout root. inflate
 * expands the resource, optionally attaches it to parent, and passes the root to bind. bind looks
 * each child up by id in field order, casts the root, and then calls the private constructor. If a
 * lookup returns null, bind throws a NullPointerException naming that id, and no instance is
 * built. No public field exposes the root; only getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;
import com.dornelix.spartly.utils.ExpandableTextView;

public final class FragmentInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's ExpandableTextView, so the view with id bio_desc must be that class or a
   * subclass. A plain TextView there fails with ClassCastException in bind.
   */
  @NonNull
  public final ExpandableTextView bioDesc;

  @NonNull
  public final TextView birthPlaceTxt;

  @NonNull
  public final TextView bornTxt;

  @NonNull
  public final TextView deathTxt;

  @NonNull
  public final LinearLayout fbIconLl;

  @NonNull
  public final TextView imageTxt;

  @NonNull
  public final LinearLayout instaIconLl;

  @NonNull
  public final TextView knownAsTxt;

  @NonNull
  public final LinearLayout knownFor;

  @NonNull
  public final RecyclerView knownForRecycler;

  @NonNull
  public final TextView knownForTxt;

  @NonNull
  public final LinearLayout layoutImages;

  /**
   * Typed ImageView, unlike fbIconLl, instaIconLl and twitterIconLl, which are LinearLayouts. The
   * view under more_icon_ll must therefore be an ImageView.
   */
  @NonNull
  public final ImageView moreIconLl;

  @NonNull
  public final RecyclerView profileImgRecycler;

  @NonNull
  public final LinearLayout twitterIconLl;

  /**
   * Called only from bind with all fifteen children already resolved. Each argument is stored as
   * given.
   */
  private FragmentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableTextView bioDesc, @NonNull TextView birthPlaceTxt,
      @NonNull TextView bornTxt, @NonNull TextView deathTxt, @NonNull LinearLayout fbIconLl,
      @NonNull TextView imageTxt, @NonNull LinearLayout instaIconLl,
      @NonNull TextView knownAsTxt, @NonNull LinearLayout knownFor,
      @NonNull RecyclerView knownForRecycler, @NonNull TextView knownForTxt,
      @NonNull LinearLayout layoutImages, @NonNull ImageView moreIconLl,
      @NonNull RecyclerView profileImgRecycler, @NonNull LinearLayout twitterIconLl) {
    this.rootView = rootView;
    this.bioDesc = bioDesc;
    this.birthPlaceTxt = birthPlaceTxt;
    this.bornTxt = bornTxt;
    this.deathTxt = deathTxt;
    this.fbIconLl = fbIconLl;
    this.imageTxt = imageTxt;
    this.instaIconLl = instaIconLl;
    this.knownAsTxt = knownAsTxt;
    this.knownFor = knownFor;
    this.knownForRecycler = knownForRecycler;
    this.knownForTxt = knownForTxt;
    this.layoutImages = layoutImages;
    this.moreIconLl = moreIconLl;
    this.profileImgRecycler = profileImgRecycler;
    this.twitterIconLl = twitterIconLl;
  }

  /**
   * Returns the RelativeLayout root. No public field holds it, so this is the only way to reach
   * it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. Attaching
   * happens before bind, so a missing id throws after the root has already been added to parent.
   */
  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in order from bio_desc to twitter_icon_ll and stops at the first absent one. When
   * both born_txt and known_for are missing, the message names born_txt.
   */
  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bio_desc;
      ExpandableTextView bioDesc = ViewBindings.findChildViewById(rootView, id);
      if (bioDesc == null) {
        break missingId;
      }

      id = R.id.birth_place_txt;
      TextView birthPlaceTxt = ViewBindings.findChildViewById(rootView, id);
      if (birthPlaceTxt == null) {
        break missingId;
      }

      id = R.id.born_txt;
      TextView bornTxt = ViewBindings.findChildViewById(rootView, id);
      if (bornTxt == null) {
        break missingId;
      }

      id = R.id.death_txt;
      TextView deathTxt = ViewBindings.findChildViewById(rootView, id);
      if (deathTxt == null) {
        break missingId;
      }

      id = R.id.fb_icon_ll;
      LinearLayout fbIconLl = ViewBindings.findChildViewById(rootView, id);
      if (fbIconLl == null) {
        break missingId;
      }

      id = R.id.image_txt;
      TextView imageTxt = ViewBindings.findChildViewById(rootView, id);
      if (imageTxt == null) {
        break missingId;
      }

      id = R.id.insta_icon_ll;
      LinearLayout instaIconLl = ViewBindings.findChildViewById(rootView, id);
      if (instaIconLl == null) {
        break missingId;
      }

      id = R.id.known_as_txt;
      TextView knownAsTxt = ViewBindings.findChildViewById(rootView, id);
      if (knownAsTxt == null) {
        break missingId;
      }

      id = R.id.known_for;
      LinearLayout knownFor = ViewBindings.findChildViewById(rootView, id);
      if (knownFor == null) {
        break missingId;
      }

      id = R.id.known_for_recycler;
      RecyclerView knownForRecycler = ViewBindings.findChildViewById(rootView, id);
      if (knownForRecycler == null) {
        break missingId;
      }

      id = R.id.known_for_txt;
      TextView knownForTxt = ViewBindings.findChildViewById(rootView, id);
      if (knownForTxt == null) {
        break missingId;
      }

      id = R.id.layout_images;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.more_icon_ll;
      ImageView moreIconLl = ViewBindings.findChildViewById(rootView, id);
      if (moreIconLl == null) {
        break missingId;
      }

      id = R.id.profile_img_recycler;
      RecyclerView profileImgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileImgRecycler == null) {
        break missingId;
      }

      id = R.id.twitter_icon_ll;
      LinearLayout twitterIconLl = ViewBindings.findChildViewById(rootView, id);
      if (twitterIconLl == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a RelativeLayout throws
      // ClassCastException only once every child was found.
      return new FragmentInfoBinding((RelativeLayout) rootView, bioDesc, birthPlaceTxt, bornTxt,
          deathTxt, fbIconLl, imageTxt, instaIconLl, knownAsTxt, knownFor, knownForRecycler,
          knownForTxt, layoutImages, moreIconLl, profileImgRecycler, twitterIconLl);
    }
    // Reached only through a break, so id always holds an assigned value. Java's
    // definite-assignment rules accept this because each break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
