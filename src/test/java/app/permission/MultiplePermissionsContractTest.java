/*
 * Tests the permission contract's three steps: the request intent it builds, the synchronous
 * answer given when no dialog is needed, and how it turns a returned intent into a map from
 * permission to granted. Permissions are granted through the Robolectric application shadow.
 */
package app.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiplePermissionsContractTest {
  private static final String CAMERA = Manifest.permission.CAMERA;
  private static final String MIC = Manifest.permission.RECORD_AUDIO;

  @Test
  public void requestsAndParsesPermissions() {
    Application app = RuntimeEnvironment.getApplication();
    MultiplePermissionsContract contract = new MultiplePermissionsContract();
    String[] both = {CAMERA, MIC};

    Intent request = contract.createIntent(app, both);
    assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
    assertArrayEquals(both, request.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));

    // An empty request is answered at once with an empty map.
    assertEquals(Map.of(), contract.getSynchronousResult(app, new String[0]).getValue());
    shadowOf(app).grantPermissions(CAMERA);
    // Camera is granted but microphone is not, so there is no synchronous result and the system
    // dialog would have to run.
    assertNull(contract.getSynchronousResult(app, both));
    // Every requested permission is already granted, so the answer comes without a dialog.
    assertEquals(Map.of(CAMERA, true), contract.getSynchronousResult(app, new String[] {CAMERA}).getValue());

    Intent result = new Intent()
        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", both)
        .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
    assertEquals(Map.of(CAMERA, true, MIC, false), contract.parseResult(Activity.RESULT_OK, result));
    // A cancelled result, a missing intent or one without extras all yield an empty map rather
    // than an error.
    assertEquals(Map.of(), contract.parseResult(Activity.RESULT_CANCELED, result));
    assertEquals(Map.of(), contract.parseResult(Activity.RESULT_OK, null));
    assertEquals(Map.of(), contract.parseResult(Activity.RESULT_OK, new Intent()));
  }
}
