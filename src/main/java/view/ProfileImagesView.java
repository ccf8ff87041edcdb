/*
 * View contract with one method that displays a loaded ProfileImage object.
 */
package view;

import com.dornelix.spartly.pojo.popularPeople.info.ProfileImage;

public interface ProfileImagesView {
    void showProfileImages(ProfileImage profileImage);
}
