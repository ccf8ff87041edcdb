/*
 * View contract with one method that displays a loaded ProfileDetail object.
 */
package view;

import com.dornelix.spartly.pojo.popularPeople.info.ProfileDetail;

public interface PersonDetailView {
    void showPersonDetail(ProfileDetail profileDetail);
}
