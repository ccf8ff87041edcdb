/*
 * Gives the home screen typed access to its views. inflate expands the fragment_home resource and
 * hands the result to bind. bind resolves 29 children by id, uses the root itself as swipeRefresh,
 * and only then calls the private constructor. One missing id stops the whole bind with an
 * exception naming that id, so no partly filled instance is ever created. There is no one-argument
 * inflate here, so callers always state the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

public final class FragmentHomeBinding {
  /**
   * Same object as the public swipeRefresh field. getRoot returns it typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView customListRecyclerview;

  @NonNull
  public final TextView customListTxt;

  @NonNull
  public final LinearLayout customListWrapper;

  @NonNull
  public final TextView customTextView;

  @NonNull
  public final TextView followDescTxt;

  @NonNull
  public final ConstraintLayout followInsta;

  @NonNull
  public final TextView followTopicTxt;

  @NonNull
  public final TextView followTxt;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView instaImg;

  @NonNull
  public final TextView inviteDescTxt;

  @NonNull
  public final TextView inviteTopicTxt;

  @NonNull
  public final TextView inviteTxt;

  @NonNull
  public final ConstraintLayout inviteView;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RecyclerView movieCategoryRecycler;

  @NonNull
  public final ImageView noticeImg;

  @NonNull
  public final TextView noticeMessageTxt;

  @NonNull
  public final TextView noticeTopicTxt;

  @NonNull
  public final ConstraintLayout noticeView;

  @NonNull
  public final LinearLayout popularPeopleWrapper;

  /**
   * Typed as LinearLayout whatever its name suggests. The view with id progress_bar must be a
   * LinearLayout, or its assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RecyclerView recyclerViewPeople;

  @NonNull
  public final ImageView seeAllPopular;

  /**
   * Set from the cast root rather than from a child lookup, so no id in the layout supplies it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView trailer;

  @NonNull
  public final RecyclerView trailerRv;

  @NonNull
  public final LinearLayout trailerWrapper;

  @NonNull
  public final TextView updateTxt;

  @NonNull
  public final ConstraintLayout updateView;

  /**
   * Called only from bind, after every lookup has succeeded. Arguments follow the field order and
   * are stored without further checks.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView customListRecyclerview, @NonNull TextView customListTxt,
      @NonNull LinearLayout customListWrapper, @NonNull TextView customTextView,
      @NonNull TextView followDescTxt, @NonNull ConstraintLayout followInsta,
      @NonNull TextView followTopicTxt, @NonNull TextView followTxt, @NonNull ImageView img,
      @NonNull ImageView instaImg, @NonNull TextView inviteDescTxt,
      @NonNull TextView inviteTopicTxt, @NonNull TextView inviteTxt,
      @NonNull ConstraintLayout inviteView, @NonNull ImageView logoImg,
      @NonNull RecyclerView movieCategoryRecycler, @NonNull ImageView noticeImg,
      @NonNull TextView noticeMessageTxt, @NonNull TextView noticeTopicTxt,
      @NonNull ConstraintLayout noticeView, @NonNull LinearLayout popularPeopleWrapper,
      @NonNull LinearLayout progressBar, @NonNull RecyclerView recyclerViewPeople,
      @NonNull ImageView seeAllPopular, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView trailer, @NonNull RecyclerView trailerRv,
      @NonNull LinearLayout trailerWrapper, @NonNull TextView updateTxt,
      @NonNull ConstraintLayout updateView) {
    this.rootView = rootView;
    this.customListRecyclerview = customListRecyclerview;
    this.customListTxt = customListTxt;
    this.customListWrapper = customListWrapper;
    this.customTextView = customTextView;
    this.followDescTxt = followDescTxt;
    this.followInsta = followInsta;
    this.followTopicTxt = followTopicTxt;
    this.followTxt = followTxt;
    this.img = img;
    this.instaImg = instaImg;
    this.inviteDescTxt = inviteDescTxt;
    this.inviteTopicTxt = inviteTopicTxt;
    this.inviteTxt = inviteTxt;
    this.inviteView = inviteView;
    this.logoImg = logoImg;
    this.movieCategoryRecycler = movieCategoryRecycler;
    this.noticeImg = noticeImg;
    this.noticeMessageTxt = noticeMessageTxt;
    this.noticeTopicTxt = noticeTopicTxt;
    this.noticeView = noticeView;
    this.popularPeopleWrapper = popularPeopleWrapper;
    this.progressBar = progressBar;
    this.recyclerViewPeople = recyclerViewPeople;
    this.seeAllPopular = seeAllPopular;
    this.swipeRefresh = swipeRefresh;
    this.trailer = trailer;
    this.trailerRv = trailerRv;
    this.trailerWrapper = trailerWrapper;
    this.updateTxt = updateTxt;
    this.updateView = updateView;
  }

  /**
   * Returns the view that inflate created or that was passed to bind: the same object, typed as
   * the root class.
   */
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Expands fragment_home and binds it. With attachToParent true, parent must be non-null, because
   * addView is called on it before bind runs.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only to build layout parameters for the
    // root. Adding the root to parent happens in the next step, which keeps the returned view the
    // root itself.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first id that yields null decides the message: if both img
   * and trailer are absent, the exception names img. findChildViewById returns a generic type, so
   * a view of the wrong class under a known id fails with ClassCastException at its assignment.
   * That case never reaches the missing-id path.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every break leaves this block and skips the return. Control lands on the throw below with id
    // still set to the lookup that failed.
    missingId: {
      // id is assigned before each call, so a break always reports the id just tried rather than
      // an earlier one.
      id = R.id.custom_list_recyclerview;
      RecyclerView customListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (customListRecyclerview == null) {
        break missingId;
      }

      id = R.id.custom_list_txt;
      TextView customListTxt = ViewBindings.findChildViewById(rootView, id);
      if (customListTxt == null) {
        break missingId;
      }

      id = R.id.custom_list_wrapper;
      LinearLayout customListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (customListWrapper == null) {
        break missingId;
      }

      id = R.id.customTextView;
      TextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.follow_desc_txt;
      TextView followDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (followDescTxt == null) {
        break missingId;
      }

      id = R.id.follow_insta;
      ConstraintLayout followInsta = ViewBindings.findChildViewById(rootView, id);
      if (followInsta == null) {
        break missingId;
      }

      id = R.id.follow_topic_txt;
      TextView followTopicTxt = ViewBindings.findChildViewById(rootView, id);
      if (followTopicTxt == null) {
        break missingId;
      }

      id = R.id.follow_txt;
      TextView followTxt = ViewBindings.findChildViewById(rootView, id);
      if (followTxt == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.insta_img;
      ImageView instaImg = ViewBindings.findChildViewById(rootView, id);
      if (instaImg == null) {
        break missingId;
      }

      id = R.id.invite_desc_txt;
      TextView inviteDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescTxt == null) {
        break missingId;
      }

      id = R.id.invite_topic_txt;
      TextView inviteTopicTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteTopicTxt == null) {
        break missingId;
      }

      id = R.id.invite_txt;
      TextView inviteTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteTxt == null) {
        break missingId;
      }

      id = R.id.invite_view;
      ConstraintLayout inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.movie_category_recycler;
      RecyclerView movieCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (movieCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.notice_img;
      ImageView noticeImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeImg == null) {
        break missingId;
      }

      id = R.id.notice_message_txt;
      TextView noticeMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageTxt == null) {
        break missingId;
      }

      id = R.id.notice_topic_txt;
      TextView noticeTopicTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeTopicTxt == null) {
        break missingId;
      }

      id = R.id.notice_view;
      ConstraintLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.popular_people_wrapper;
      LinearLayout popularPeopleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (popularPeopleWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_people;
      RecyclerView recyclerViewPeople = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPeople == null) {
        break missingId;
      }

      id = R.id.see_all_popular;
      ImageView seeAllPopular = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPopular == null) {
        break missingId;
      }

      // No lookup here, so id keeps the value from see_all_popular. The cast throws
      // ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.trailer;
      TextView trailer = ViewBindings.findChildViewById(rootView, id);
      if (trailer == null) {
        break missingId;
      }

      id = R.id.trailer_rv;
      RecyclerView trailerRv = ViewBindings.findChildViewById(rootView, id);
      if (trailerRv == null) {
        break missingId;
      }

      id = R.id.trailer_wrapper;
      LinearLayout trailerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (trailerWrapper == null) {
        break missingId;
      }

      id = R.id.update_txt;
      TextView updateTxt = ViewBindings.findChildViewById(rootView, id);
      if (updateTxt == null) {
        break missingId;
      }

      id = R.id.update_view;
      ConstraintLayout updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The root goes in twice: cast for the private
      // root, and again as swipeRefresh.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, customListRecyclerview,
          customListTxt, customListWrapper, customTextView, followDescTxt, followInsta,
          followTopicTxt, followTxt, img, instaImg, inviteDescTxt, inviteTopicTxt, inviteTxt,
          inviteView, logoImg, movieCategoryRecycler, noticeImg, noticeMessageTxt, noticeTopicTxt,
          noticeView, popularPeopleWrapper, progressBar, recyclerViewPeople, seeAllPopular,
          swipeRefresh, trailer, trailerRv, trailerWrapper, updateTxt, updateView);
    }
    // getResourceName turns the numeric id back into its resource name for the message. An id with
    // no resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing null was dereferenced. Code that
    // handles a missing view has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
