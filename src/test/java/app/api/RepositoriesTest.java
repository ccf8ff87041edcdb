/*
 * Runs two repositories against a local stub server and checks the Resource status their LiveData
 * ends with. The server starts once for the class and the app's endpoints point at it; a test that
 * swaps a URL property to a bad path restores it in finally so later tests see a working URL.
 * await pumps the main looper until a value arrives.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dornelix.spartly.pojo.moviedetail.MetaData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.Resource;
import stubserver.StubServer;

/** The repositories against the stub server, through the LiveData the view models hand on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoriesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        server.pointAppAtMe();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Replies reach the LiveData on the main looper; run it until one has arrived. */
    private static <T> Resource<T> await(LiveData<Resource<T>> data) throws InterruptedException {
        // At most 1000 rounds with a 10 ms sleep, about ten seconds; the sleep gives the network
        // thread time, since idle only runs work already queued. On timeout null comes back, and
        // the caller's .status access throws.
        for (int i = 0; i < 1000 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void metadataIsErrorWhenItsDocumentIsMissing() throws Exception {
        // A normal fetch first, proving the stub document parses and has media, before the URL is
        // broken.
        Resource<MetaData> metaData = await(new MetaDataRepository().getInstance().fetchMetaData());
        assertEquals(Resource.Status.SUCCESS, metaData.status);
        assertTrue(metaData.data.getMediaCount() > 0);
        String url = System.getProperty("metadata.url");
        // A path the server does not serve, so the next fetch must end in ERROR.
        System.setProperty("metadata.url", server.url("/3/no-such-document"));
        try {
            assertEquals(Resource.Status.ERROR, await(new MetaDataRepository().getInstance().fetchMetaData()).status);
        } finally {
            System.setProperty("metadata.url", url);
        }
    }

    @Test
    public void popularPeopleIsServerErrorOnAnErrorReply() throws Exception {
        // A wrong base path draws an error reply, which the loader must report as SERVER_ERROR
        // rather than ERROR.
        System.setProperty("tmdb.v3.url", server.url("/3/missing/"));
        try {
            assertEquals(Resource.Status.SERVER_ERROR, await(new PopularPeopleLoader().newInstance().loadPopularPeople(1)).status);
        } finally {
            // Restored to the stub's own v3 base rather than to a saved earlier value.
            System.setProperty("tmdb.v3.url", server.url("/3/"));
        }
    }
}
