/*
 * View contract with one method that displays a loaded ExternalIds object.
 */
package view;

import com.dornelix.spartly.pojo.popularPeople.ExternalIds;

public interface ExternalIdsView {
    void showExternalIds(ExternalIds externalIds);
}
