/*
 * Tests the shared helpers under Robolectric: date parsing and comparison, release-date sorting,
 * the retry interceptor, language names, the preference store, endless scrolling, click debouncing
 * and a byte-array data source. Each test builds its helper directly and feeds it fixed inputs,
 * using the shadow clock or a fake layout manager where time or scroll position matter. daysAgo
 * builds dates from the real clock, so the date checks hold on any day.
 */
package app.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpersTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Milliseconds per day, kept long so that days * DAY is computed in long and cannot overflow
   * int.
   */
  private static final long DAY = 86_400_000L;

  private static String daysAgo(int days) {
    // A negative count gives a future date: daysAgo(-1) is tomorrow.
    return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - days * DAY));
  }

  @Test
  public void dateUtils() throws Exception {
    // The output is day, upper-case month abbreviation and year; a null date gives N/A.
    assertEquals("05 JAN 2024", DateUtils.formatDate("2024-01-05"));
    assertEquals("N/A", DateUtils.formatDate(null));
    DateUtils dateUtils = new DateUtils();
    // Today counts as not after today; tomorrow and unparseable text both give false.
    assertTrue(dateUtils.isNotAfterToday(daysAgo(0)));
    assertFalse(dateUtils.isNotAfterToday(daysAgo(-1)));
    assertFalse(dateUtils.isNotAfterToday("soon"));
    // The comparison is strict: three days old is older than 2, exactly two days is not.
    assertTrue(dateUtils.isOlderThan(daysAgo(3), 2));
    assertFalse(dateUtils.isOlderThan(daysAgo(2), 2));
    // isPastDate(Context, Long): install time + duration before now; a failure counts as past.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
        System.currentTimeMillis() - DAY;
    // Installed one day ago: a 7-day window has not yet passed, a half-day window has.
    assertFalse(dateUtils.isPastDate(app, 7 * DAY));
    assertTrue(dateUtils.isPastDate(app, DAY / 2));
    assertTrue(dateUtils.isPastDate(app, null));
  }

  @Test
  public void comparatorsPutTheNewestFirst() {
    com.google.gson.Gson gson = new com.google.gson.Gson();
    List<com.dornelix.spartly.pojo.moviedetail.newpojo.Movie> movies = new ArrayList<>();
    // Gson fills both date fields from JSON, so every movie gets the same date in each.
    for (String date : new String[]{"2019-05-01", "2023-01-09", "2021-12-31"}) {
      movies.add(gson.fromJson("{\"release_date\":\"" + date + "\",\"first_air_date\":\"" + date + "\"}",
          com.dornelix.spartly.pojo.moviedetail.newpojo.Movie.class));
    }
    // Newest first: 2023-01-09, then 2021-12-31, then 2019-05-01.
    movies.sort(new ReleaseDateComparator());
    assertEquals("2023-01-09", movies.get(0).getReleaseDate());
    assertEquals("2019-05-01", movies.get(2).getReleaseDate());
    // Reversed gives oldest first, which shows the air-date comparator also sorts newest first on
    // its own.
    movies.sort(new FirstAirDateComparator().reversed());
    assertEquals("2019-05-01", movies.get(0).getFirstAirDate());
    assertEquals("2023-01-09", movies.get(2).getFirstAirDate());
    // a date in another form (the year alone) still sorts newest first
    movies.add(gson.fromJson("{\"release_date\":\"2022\",\"first_air_date\":\"2022\"}",
        com.dornelix.spartly.pojo.moviedetail.newpojo.Movie.class));
    movies.sort(new ReleaseDateComparator());
    // The year-only 2022 falls between 2023-01-09 and 2021-12-31, so it ends at index 1.
    assertEquals("2022", movies.get(1).getReleaseDate());
    movies.sort(new FirstAirDateComparator());
    assertEquals("2022", movies.get(1).getFirstAirDate());
  }

  @Test
  public void retryInterceptorReturnsAReplyThatStaysNot200() throws Exception {
    // This test starts its own stub server and stops it in finally, as the class keeps none open.
    stubserver.StubServer server = stubserver.StubServer.start();
    try {
      okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(new RetryInterceptor()).build();
      // The stub serves no such document, so the reply stays 404; the interceptor must return it
      // rather than throw, and try-with-resources closes it.
      try (okhttp3.Response reply = client.newCall(new okhttp3.Request.Builder().url(server.url("/3/missing?api_key=k")).build()).execute()) {
        assertEquals(404, reply.code());
      }
    } finally {
      server.stop();
    }
  }

  @Test
  public void languageNames() {
    assertEquals("English", LanguageNames.languageName("en"));
    // A code can map to a name with several parts, as for ca.
    assertEquals("Catalan, Valencian", LanguageNames.languageName("ca"));
    // Lookup is case-sensitive: EN is unknown and gives N/A, while null throws.
    assertEquals("N/A", LanguageNames.languageName("EN"));
    assertThrows(NullPointerException.class, () -> LanguageNames.languageName(null));
  }

  @Test
  public void preferenceStore() {
    // SplashActivity stores UNLIMITED_IMG as a String; HomeFragment reads it back with a "" default.
    new PreferenceStore<String>(app).putValue("UNLIMITED_IMG", "http://img/x.png");
    // A second store instance reads the value back, so it was written to preferences and not kept
    // in the first instance.
    assertEquals("http://img/x.png", new PreferenceStore<>(app).getValue("UNLIMITED_IMG", ""));
    PreferenceStore<Object> store = new PreferenceStore<>(app);
    store.putValue("b", true);
    store.putValue("i", 3);
    store.putValue("l", 4L);
    store.putValue("f", 1.5f);
    // One key for each type that round-trips: boolean, int, long, float and string set.
    store.putValue("s", Set.of("x"));
    store.putValue("d", 2.0);
    assertEquals(true, store.getValue("b", false));
    assertEquals(3, store.getValue("i", 0));
    assertEquals(4L, store.getValue("l", 0L));
    assertEquals(1.5f, store.getValue("f", 0f));
    assertEquals(Set.of("x"), store.getValue("s", Set.of()));
    // For a missing string-set key the given default is not returned; an empty set comes back
    // instead.
    assertEquals(Set.of(), store.getValue("missing", Set.of("default ignored")));
    // A missing int key, by contrast, does return its default.
    assertEquals(7, store.getValue("missing", 7));
    // Double is not handled: getValue gives null and putValue wrote nothing to the preferences
    // file.
    assertNull(store.getValue("d", 0.0));
    assertFalse(app.getSharedPreferences("MOVIE_MENTOR_SHARED_PREFS", 0).contains("d"));
  }

  @Test
  public void endlessScrollLoadsNextPagesAndResetsWhenEmptied() {
    int[] state = {0, 0}; // item count, last visible position
    // Overriding these two queries lets the test set item count and last visible position
    // directly, with no adapter or layout pass.
    GridLayoutManager layoutManager = new GridLayoutManager(app, 2) {
      @Override public int getItemCount() { return state[0]; }
      @Override public int findLastVisibleItemPosition() { return state[1]; }
    };
    List<String> loads = new ArrayList<>();
    // Each load is recorded as page/total item count.
    EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
      @Override public void onLoadMore(int page, int total) { loads.add(page + "/" + total); }
    };
    state[0] = 40; state[1] = 29;  // threshold is 5 rows of 2: 29 + 10 is not past 40
    scrollListener.onScrolled(null, 0, 1);
    // 31 + 10 = 41 is past 40, so page 1 loads with total 40.
    state[1] = 31;
    scrollListener.onScrolled(null, 0, 1);
    scrollListener.onScrolled(null, 0, 1);      // still loading: no second call
    // The count grew from 40 to 60, which ends the pending load; 55 + 10 = 65 is past 60, so page
    // 2 loads.
    state[0] = 60; state[1] = 55;
    scrollListener.onScrolled(null, 0, 1);
    // A count of 0, below the previous 60, resets the page counter and the stored total.
    state[0] = 0; state[1] = 0;
    scrollListener.onScrolled(null, 0, 1);
    state[0] = 20; state[1] = 15;
    // After the reset, 15 + 10 = 25 is past 20, so page 1 loads again with total 20.
    scrollListener.onScrolled(null, 0, 1);
    assertEquals(List.of("1/40", "2/60", "1/20"), loads);
  }

  @Test
  public void debouncedClickDropsClicksWithinASecond() {
    // The clock is advanced first so the first click lies well past clock zero.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    int[] clicks = {0};
    DebouncedClickListener listener = new DebouncedClickListener() {
      @Override public void onSafeClick(View v) { clicks[0]++; }
    };
    listener.onClick(null);
    ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
    // Exactly 1000 ms after the accepted click is still inside the window, so this click is
    // dropped.
    listener.onClick(null);
    ShadowSystemClock.advanceBy(Duration.ofMillis(1));
    // 1001 ms after the accepted click it passes, making two clicks in all.
    listener.onClick(null);
    assertEquals(2, clicks[0]);
  }

  @Test
  public void byteArrayDataSourceReadsFromThePositionToTheEnd() throws Exception {
    ByteArrayDataSource src = new ByteArrayDataSource("0123456789".getBytes());
    // Opening at position 3 of ten bytes reports the 7 bytes that remain.
    assertEquals(7, src.open(new DataSpec.Builder().setUri(Uri.EMPTY).setPosition(3).build()));
    byte[] buf = new byte[16];
    // A read returns at most what was asked and at most what is left: 4, then 3 of the 100
    // requested.
    assertEquals(4, src.read(buf, 0, 4));
    assertEquals(3, src.read(buf, 4, 100));
    assertEquals("3456789", new String(buf, 0, 7));
    // Once every byte is read, read returns -1 for end of input.
    assertEquals(-1, src.read(buf, 0, 4));
    // Reopening starts again at the given position, and an explicit length of 5 is reported as is.
    assertEquals(5, src.open(new DataSpec.Builder().setUri(Uri.EMPTY).setPosition(0).setLength(5).build()));
    assertEquals(4, src.read(buf, 0, 4));
  }
}
