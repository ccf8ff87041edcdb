/*
 * Wraps the settings screen's view tree in one object that keeps a typed, non-null reference to
 * each named child, so callers reach views through fields instead of repeated id lookups. There
 * are two entry points. inflate builds the tree from the fragment_setting layout and hands it to
 * bind. bind can also be called directly on a tree that already exists. bind looks up every
 * required id in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, which
 * stores each view once in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.dornelix.spartly.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come into being only through bind, so every public field refers to a view found under
 * the same root. The object holds nothing beyond these references, and nothing in it changes the
 * views it holds.
 */
public final class SettingBinding {
  /**
   * Kept private and reached through getRoot. bind casts the root it is given to ScrollView, so a
   * layout whose top view is another type fails at that cast with a ClassCastException and never
   * reaches this field.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final CardView cardFollowUs;

  @NonNull
  public final CardView cardLogin;

  @NonNull
  public final CardView cardLoginFunctionality;

  @NonNull
  public final CardView cardNotification;

  @NonNull
  public final CardView cardShareApp;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final View dividerUnlockStreaming;

  /**
   * Typed as SwitchCompat, so the view with id drawer_switch must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final SwitchCompat drawerSwitch;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView facebookTxt;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView faqIconTxt;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView helpTxt;

  @NonNull
  public final ImageView instaIcon;

  @NonNull
  public final TextView instaTxt;

  @NonNull
  public final TextView logInDesc;

  @NonNull
  public final TextView logInTxt;

  @NonNull
  public final ImageView policyIcon;

  @NonNull
  public final TextView policyTxt;

  /**
   * Typed as CircleImageView, a library view rather than a framework one, so the layout entry for
   * profile_img must use that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView profileImg;

  @NonNull
  public final ImageView pushNotificationIcon;

  @NonNull
  public final TextView pushNotificationTxt;

  @NonNull
  public final ImageView ratedIcon;

  @NonNull
  public final TextView ratedTxt;

  @NonNull
  public final ImageView recommendIcon;

  @NonNull
  public final TextView recommendTxt;

  @NonNull
  public final ImageView reviewIcon;

  @NonNull
  public final TextView reviewTxt;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareTxt;

  @NonNull
  public final ImageView telegramIcon;

  @NonNull
  public final TextView telegramTxt;

  @NonNull
  public final ImageView unlockStreamingIcon;

  @NonNull
  public final TextView unlockStreamingIconTxt;

  @NonNull
  public final ImageView versionIcon;

  @NonNull
  public final TextView versionNoTxt;

  @NonNull
  public final TextView versionTxt;

  @NonNull
  public final ImageView watchedIcon;

  @NonNull
  public final TextView watchedTxt;

  @NonNull
  public final ImageView watchlistIcon;

  @NonNull
  public final TextView watchlistTxt;

  /**
   * Takes the already-found views in exactly the order bind passes them, and each argument lands
   * in the field of the same name. Many neighbouring parameters share a type (runs of TextView and
   * ImageView), so reordering them here or at the call site would still compile but would put
   * views in the wrong fields.
   */
  private SettingBinding(@NonNull ScrollView rootView, @NonNull CardView cardFollowUs,
      @NonNull CardView cardLogin, @NonNull CardView cardLoginFunctionality,
      @NonNull CardView cardNotification, @NonNull CardView cardShareApp, @NonNull View divider1,
      @NonNull View divider10, @NonNull View divider11, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
      @NonNull View dividerUnlockStreaming, @NonNull SwitchCompat drawerSwitch,
      @NonNull ImageView facebookIcon, @NonNull TextView facebookTxt, @NonNull ImageView faqIcon,
      @NonNull TextView faqIconTxt, @NonNull ImageView helpIcon, @NonNull TextView helpTxt,
      @NonNull ImageView instaIcon, @NonNull TextView instaTxt, @NonNull TextView logInDesc,
      @NonNull TextView logInTxt, @NonNull ImageView policyIcon, @NonNull TextView policyTxt,
      @NonNull CircleImageView profileImg, @NonNull ImageView pushNotificationIcon,
      @NonNull TextView pushNotificationTxt, @NonNull ImageView ratedIcon,
      @NonNull TextView ratedTxt, @NonNull ImageView recommendIcon,
      @NonNull TextView recommendTxt, @NonNull ImageView reviewIcon, @NonNull TextView reviewTxt,
      @NonNull ImageView shareIcon, @NonNull TextView shareTxt, @NonNull ImageView telegramIcon,
      @NonNull TextView telegramTxt, @NonNull ImageView unlockStreamingIcon,
      @NonNull TextView unlockStreamingIconTxt, @NonNull ImageView versionIcon,
      @NonNull TextView versionNoTxt, @NonNull TextView versionTxt, @NonNull ImageView watchedIcon,
      @NonNull TextView watchedTxt, @NonNull ImageView watchlistIcon,
      @NonNull TextView watchlistTxt) {
    // The parameter is named rootView but stored as rootScrollView; it is the same object bind
    // received, already cast to ScrollView.
    this.rootScrollView = rootView;
    this.cardFollowUs = cardFollowUs;
    this.cardLogin = cardLogin;
    this.cardLoginFunctionality = cardLoginFunctionality;
    this.cardNotification = cardNotification;
    this.cardShareApp = cardShareApp;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.dividerUnlockStreaming = dividerUnlockStreaming;
    this.drawerSwitch = drawerSwitch;
    this.facebookIcon = facebookIcon;
    this.facebookTxt = facebookTxt;
    this.faqIcon = faqIcon;
    this.faqIconTxt = faqIconTxt;
    this.helpIcon = helpIcon;
    this.helpTxt = helpTxt;
    this.instaIcon = instaIcon;
    this.instaTxt = instaTxt;
    this.logInDesc = logInDesc;
    this.logInTxt = logInTxt;
    this.policyIcon = policyIcon;
    this.policyTxt = policyTxt;
    this.profileImg = profileImg;
    this.pushNotificationIcon = pushNotificationIcon;
    this.pushNotificationTxt = pushNotificationTxt;
    this.ratedIcon = ratedIcon;
    this.ratedTxt = ratedTxt;
    this.recommendIcon = recommendIcon;
    this.recommendTxt = recommendTxt;
    this.reviewIcon = reviewIcon;
    this.reviewTxt = reviewTxt;
    this.shareIcon = shareIcon;
    this.shareTxt = shareTxt;
    this.telegramIcon = telegramIcon;
    this.telegramTxt = telegramTxt;
    this.unlockStreamingIcon = unlockStreamingIcon;
    this.unlockStreamingIconTxt = unlockStreamingIconTxt;
    this.versionIcon = versionIcon;
    this.versionNoTxt = versionNoTxt;
    this.versionTxt = versionTxt;
    this.watchedIcon = watchedIcon;
    this.watchedTxt = watchedTxt;
    this.watchlistIcon = watchlistIcon;
    this.watchlistTxt = watchlistTxt;
  }

  /**
   * Returns the top view of the bound tree, the same ScrollView instance on every call; every
   * child field refers to a view found under it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Builds the tree and its binding in one step. When attachToParent is true, parent must be
   * non-null, because the new root is added to it directly.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater create layout parameters for
    // the root from parent's type while leaving the attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // If the inflater itself were asked to attach, it would return parent rather than the new
    // root, and bind would then receive parent. Adding the root here keeps root pointing at the
    // inflated ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing or mistyped child surfaces here as an exception from bind. By that point the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing, so it can bind any existing tree whose top view is a ScrollView and which
   * contains every id looked up below, for example a view produced by an earlier inflate.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every local declared inside the block goes out of scope at a break. The only value carried
    // past the block is therefore id, which at that point holds the id of the lookup that failed.
    missingId: {
      // Lookups run in lexicographic order of the id names, not screen order, so divider10 and
      // divider11 are checked before divider2. When several views are missing, the exception names
      // the first in this order. For example, with both card_login and divider2 absent, it reports
      // card_login.
      id = R.id.card_follow_us;
      // findChildViewById returns null when no view under rootView carries the id. That null is
      // the only case that takes the break.
      CardView cardFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (cardFollowUs == null) {
        break missingId;
      }

      id = R.id.card_login;
      CardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.card_login_functionality;
      CardView cardLoginFunctionality = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginFunctionality == null) {
        break missingId;
      }

      id = R.id.card_notification;
      CardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.card_share_app;
      CardView cardShareApp = ViewBindings.findChildViewById(rootView, id);
      if (cardShareApp == null) {
        break missingId;
      }

      // Dividers are declared as plain View, so any view class in the layout satisfies these
      // checks; only an absent id makes them fail.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      // Required like every other lookup, so a layout that drops divider_unlock_streaming makes
      // bind throw for the whole screen rather than leaving this field unset.
      id = R.id.divider_unlock_streaming;
      View dividerUnlockStreaming = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnlockStreaming == null) {
        break missingId;
      }

      id = R.id.drawer_switch;
      SwitchCompat drawerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (drawerSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebook_txt;
      TextView facebookTxt = ViewBindings.findChildViewById(rootView, id);
      if (facebookTxt == null) {
        break missingId;
      }

      id = R.id.faq_icon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.faq_icon_txt;
      TextView faqIconTxt = ViewBindings.findChildViewById(rootView, id);
      if (faqIconTxt == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.help_txt;
      TextView helpTxt = ViewBindings.findChildViewById(rootView, id);
      if (helpTxt == null) {
        break missingId;
      }

      id = R.id.insta_icon;
      ImageView instaIcon = ViewBindings.findChildViewById(rootView, id);
      if (instaIcon == null) {
        break missingId;
      }

      id = R.id.insta_txt;
      TextView instaTxt = ViewBindings.findChildViewById(rootView, id);
      if (instaTxt == null) {
        break missingId;
      }

      id = R.id.log_in_desc;
      TextView logInDesc = ViewBindings.findChildViewById(rootView, id);
      if (logInDesc == null) {
        break missingId;
      }

      id = R.id.log_in_txt;
      TextView logInTxt = ViewBindings.findChildViewById(rootView, id);
      if (logInTxt == null) {
        break missingId;
      }

      id = R.id.policy_icon;
      ImageView policyIcon = ViewBindings.findChildViewById(rootView, id);
      if (policyIcon == null) {
        break missingId;
      }

      id = R.id.policy_txt;
      TextView policyTxt = ViewBindings.findChildViewById(rootView, id);
      if (policyTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      CircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.push_notification_icon;
      ImageView pushNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIcon == null) {
        break missingId;
      }

      id = R.id.push_notification_txt;
      TextView pushNotificationTxt = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationTxt == null) {
        break missingId;
      }

      id = R.id.rated_icon;
      ImageView ratedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratedIcon == null) {
        break missingId;
      }

      id = R.id.rated_txt;
      TextView ratedTxt = ViewBindings.findChildViewById(rootView, id);
      if (ratedTxt == null) {
        break missingId;
      }

      id = R.id.recommend_icon;
      ImageView recommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendIcon == null) {
        break missingId;
      }

      id = R.id.recommend_txt;
      TextView recommendTxt = ViewBindings.findChildViewById(rootView, id);
      if (recommendTxt == null) {
        break missingId;
      }

      id = R.id.review_icon;
      ImageView reviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewIcon == null) {
        break missingId;
      }

      id = R.id.review_txt;
      TextView reviewTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewTxt == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_txt;
      TextView shareTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareTxt == null) {
        break missingId;
      }

      id = R.id.telegram_icon;
      ImageView telegramIcon = ViewBindings.findChildViewById(rootView, id);
      if (telegramIcon == null) {
        break missingId;
      }

      id = R.id.telegram_txt;
      TextView telegramTxt = ViewBindings.findChildViewById(rootView, id);
      if (telegramTxt == null) {
        break missingId;
      }

      id = R.id.unlock_streaming_icon;
      ImageView unlockStreamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockStreamingIcon == null) {
        break missingId;
      }

      id = R.id.unlock_streaming_icon_txt;
      TextView unlockStreamingIconTxt = ViewBindings.findChildViewById(rootView, id);
      if (unlockStreamingIconTxt == null) {
        break missingId;
      }

      id = R.id.version_icon;
      ImageView versionIcon = ViewBindings.findChildViewById(rootView, id);
      if (versionIcon == null) {
        break missingId;
      }

      id = R.id.version_no_txt;
      TextView versionNoTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionNoTxt == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      id = R.id.watched_icon;
      ImageView watchedIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchedIcon == null) {
        break missingId;
      }

      id = R.id.watched_txt;
      TextView watchedTxt = ViewBindings.findChildViewById(rootView, id);
      if (watchedTxt == null) {
        break missingId;
      }

      id = R.id.watchlist_icon;
      ImageView watchlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchlistIcon == null) {
        break missingId;
      }

      // Final lookup. Getting past this check means all 51 child views were found, matching the 51
      // child parameters of the constructor.
      id = R.id.watchlist_txt;
      TextView watchlistTxt = ViewBindings.findChildViewById(rootView, id);
      if (watchlistTxt == null) {
        break missingId;
      }

      // Runs only after every lookup above has succeeded, so a binding never holds a partial set
      // of views. The ScrollView cast of the root happens here, after all child lookups, so a
      // missing child is reported before a wrongly typed root.
      return new SettingBinding((ScrollView) rootView, cardFollowUs, cardLogin,
          cardLoginFunctionality, cardNotification, cardShareApp, divider1, divider10, divider11,
          divider2, divider3, divider4, divider5, divider7, divider8, divider9, dividerUnlockStreaming,
          drawerSwitch, facebookIcon, facebookTxt, faqIcon, faqIconTxt, helpIcon, helpTxt,
          instaIcon, instaTxt, logInDesc, logInTxt, policyIcon, policyTxt, profileImg,
          pushNotificationIcon, pushNotificationTxt, ratedIcon, ratedTxt, recommendIcon,
          recommendTxt, reviewIcon, reviewTxt, shareIcon, shareTxt, telegramIcon, telegramTxt,
          unlockStreamingIcon, unlockStreamingIconTxt, versionIcon, versionNoTxt, versionTxt,
          watchedIcon, watchedTxt, watchlistIcon, watchlistTxt);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message names the view the way it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps bind's non-null result. A caller gets either
    // a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
