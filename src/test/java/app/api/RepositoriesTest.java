package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dornelix.spartly.pojo.moviedetail.MetaData;
import com.dornelix.spartly.pojo.moviedetail.collection.Collection;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.net.ServerSocket;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        for (int i = 0; i < 1000 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void movieDetailsComeWithTheAppendedParts() throws Exception {
        Resource<Movie> movie = await(new MovieDetailRepository().getInstance().fetchMovieDetail("movie", "1001"));
        assertEquals(Resource.Status.SUCCESS, movie.status);
        assertEquals("1001", movie.data.getId());
        assertEquals(6.0E7, movie.data.getBudget(), 0);
        assertTrue(movie.data.getCredits().getCast().size() > 0);
        assertTrue(movie.data.getVideos().getResults().size() > 0);
        assertTrue(movie.data.getReleaseDates().getResults().size() > 0);
        assertEquals(Integer.valueOf(5001), movie.data.getBelongsToCollection().getId());
    }

    @Test
    public void anUnknownTitleIsAServerError() throws Exception {
        Resource<Movie> movie = await(new MovieDetailRepository().getInstance().fetchMovieDetail("movie", "424242"));
        assertEquals(Resource.Status.SERVER_ERROR, movie.status);
        assertNull(movie.data);
    }

    @Test
    public void creditsAreDatedAndNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resource<List<Movie>> credits = await(new CastMoviesRepository().getInstance().fetchCastMovies("movie_credits", "3001", app));
        assertEquals(Resource.Status.SUCCESS, credits.status);
        assertTrue(credits.data.size() > 1);
        for (int i = 1; i < credits.data.size(); i++) {
            assertTrue(credits.data.get(i - 1).getReleaseDate().compareTo(credits.data.get(i).getReleaseDate()) >= 0);
        }
    }

    @Test
    public void metadataIsErrorWhenItsDocumentIsMissing() throws Exception {
        Resource<MetaData> metaData = await(new MetaDataRepository().getInstance().fetchMetaData());
        assertEquals(Resource.Status.SUCCESS, metaData.status);
        assertTrue(metaData.data.getMediaCount() > 0);
        String url = System.getProperty("metadata.url");
        System.setProperty("metadata.url", server.url("/3/no-such-document"));
        try {
            assertEquals(Resource.Status.ERROR, await(new MetaDataRepository().getInstance().fetchMetaData()).status);
        } finally {
            System.setProperty("metadata.url", url);
        }
    }

    @Test
    public void aServerThatIsDownIsAnInternetError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = System.getProperty("tmdb.v3.url");
        System.setProperty("tmdb.v3.url", "http://localhost:" + closedPort + "/3/");
        try {
            Resource<Collection> collection = await(new CollectionRepository().getInstance().fetchCollection("5001"));
            assertEquals(Resource.Status.INTERNET_ERROR, collection.status);
        } finally {
            System.setProperty("tmdb.v3.url", url);
        }
    }
}
