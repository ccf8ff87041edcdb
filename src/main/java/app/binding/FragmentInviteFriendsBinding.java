/*
 * Gives typed access to the eight child views of the invite-friends layout, so callers do not have
 * to look each one up by id. inflate builds the view tree from the layout resource, adds it to the
 * parent only on request, and passes the result to bind. bind resolves every required child by id
 * in a fixed order. It either returns a binding whose fields are set once and never change, or
 * throws an exception naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornelix.spartly.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentInviteFriendsBinding {
    /**
     * Private so the root is reached only through getRoot. Its type depends on the cast in bind,
     * which fails for a root that is not a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomNav;

    @NonNull
    public final TextView clickVersionTxt;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ImageView enterCodeImg;

    @NonNull
    public final TextView enterCodeTxt;

    @NonNull
    public final TextView navigateSettingTxt;

    @NonNull
    public final TextView promoTxt;

    @NonNull
    public final ImageView versionImg;

    private FragmentInviteFriendsBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView bottomNav, @NonNull TextView clickVersionTxt, @NonNull ImageView closeImg,
                                         @NonNull ImageView enterCodeImg, @NonNull TextView enterCodeTxt,
                                         @NonNull TextView navigateSettingTxt, @NonNull TextView promoTxt, @NonNull ImageView versionImg) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.clickVersionTxt = clickVersionTxt;
        this.closeImg = closeImg;
        this.enterCodeImg = enterCodeImg;
        this.enterCodeTxt = enterCodeTxt;
        this.navigateSettingTxt = navigateSettingTxt;
        this.promoTxt = promoTxt;
        this.versionImg = versionImg;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent is only used to build the root's layout params.
        // Adding the view to the parent is left to the step below, so it happens at most once.
        View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
        if (attachToParent) {
            // parent is nullable, so calling with attachToParent true and a null parent throws a
            // NullPointerException at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its id.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id just
        // searched. The code after the block can then name that id. For example, if bottom_nav is
        // found but click_version_txt is not, the block exits with id equal to
        // R.id.click_version_txt, and later children are never looked up.
        missingId:
        {
            id = R.id.bottom_nav;
            ImageView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.click_version_txt;
            TextView clickVersionTxt = ViewBindings.findChildViewById(rootView, id);
            if (clickVersionTxt == null) {
                break missingId;
            }

            id = R.id.close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.enter_code_img;
            ImageView enterCodeImg = ViewBindings.findChildViewById(rootView, id);
            if (enterCodeImg == null) {
                break missingId;
            }

            id = R.id.enter_code_txt;
            TextView enterCodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (enterCodeTxt == null) {
                break missingId;
            }

            id = R.id.navigate_setting_txt;
            TextView navigateSettingTxt = ViewBindings.findChildViewById(rootView, id);
            if (navigateSettingTxt == null) {
                break missingId;
            }

            id = R.id.promo_txt;
            TextView promoTxt = ViewBindings.findChildViewById(rootView, id);
            if (promoTxt == null) {
                break missingId;
            }

            id = R.id.version_img;
            ImageView versionImg = ViewBindings.findChildViewById(rootView, id);
            if (versionImg == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other view type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentInviteFriendsBinding((ConstraintLayout) rootView, bottomNav,
                    clickVersionTxt, closeImg, enterCodeImg, enterCodeTxt, navigateSettingTxt,
                    promoTxt, versionImg);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
