/*
 * Drives the feed and radio screens under Robolectric, with FeedServer answering feed and
 * current-song requests and ShadowMediaPlayer playing registered stream URLs. The world news tests
 * build RSS for two sources, open News3 from its MainActivity card, and check the merged rows, the
 * per-source limit, search filtering and the tap into News_Activity. Other tests cover feed
 * screens closed while loading, the video list and the radio stations. Any test that creates a
 * FeedServer stores it in server, so tearDown stops it and frees ports 80 and 443 for the next
 * test.
 */
package com.soldelor.guyanahome;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.guyanahome.model.News_Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    /** News3 rows: source|colour|date|title|image, newest first. */
    private static final List<String> NEWS = asList(
            "BBC|ff000000|5 mins ago|Heavy rain in Europe|http://i.test/b1.jpg",
            "RT|ff76bd1d|20 mins ago|Rainy season ends|https://i.test/r1.jpg",
            "BBC|ff000000|50 mins ago|Summit opens|http://i.test/b3.jpg",
            "RT|ff76bd1d|2 hrs ago|Talks resume|http://i.test/r2.jpg",
            "BBC|ff000000|3 hrs ago|Markets rally|http://i.test/b2.jpg",
            "RT|ff76bd1d|7 hrs ago|Ports reopen|http://i.test/r3.jpg");
    private FeedServer server;

    @After
    public void tearDown() {
        System.clearProperty("top40.station.server");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void worldNewsKeepsThreeItemsPerSourceNewestFirstAndFilters() throws Exception {
        // RT's second item is dated 120 minutes back, which the screen shows as 2 hrs ago. Each
        // feed keeps its first three items in feed order, so Late BBC and Late RT are dropped
        // although they are the newest; the six kept are merged newest first at 5, 20, 50, 120,
        // 180 and 420 minutes.
        RecyclerView rv = openWorldNews(ago(120));
        // Markets rally keeps its description image b2.jpg although content:encoded offers
        // //i.test/c2.jpg, while Rainy season ends, whose description has the relative /r1.jpg,
        // shows its content:encoded image.
        assertEquals(NEWS, rows(rv));
        FeedHolder first = (FeedHolder) rv.findViewHolderForAdapterPosition(0);
        assertEquals("BBC", first.sourceName.getText().toString());
        // Each row's background takes its source's colour, ff000000 for BBC as in NEWS.
        assertEquals(0xFF000000, ((ColorDrawable) first.bgLayout.getBackground()).getColor());

        // the SearchView in the action bar carries its menu item's id
        List<FeedHolder> shown = holders(rv);
        SearchView search = rv.getRootView().findViewById(R.id.action_search_news);
        // Upper-case RAIN still matches Heavy rain and Rainy season, so the filter ignores case;
        // waitFor is needed because the count changes only after the main looper runs.
        search.setQuery("RAIN", false);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(NEWS.subList(0, 2), rows(rv));
        // a tap on a row that the filter took away opens nothing
        shown.stream().filter(h -> h.itemView.getParent() == null).findFirst().get().itemView.performClick();
        assertNull(shadowOf((Activity) rv.getContext()).getNextStartedActivity());
        search.setQuery("", false);
        // Clearing the query brings back all six rows in the same order.
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        assertEquals(NEWS, rows(rv));

        // a tapped item opens in News_Activity
        first.itemView.performClick();
        // The started intent is turned into a real News_Activity to check the title it shows and
        // the link it loads.
        News_Activity item = Robolectric.buildActivity(News_Activity.class,
                shadowOf((Activity) rv.getContext()).getNextStartedActivity()).setup().get();
        assertEquals("Heavy rain in Europe", item.getSupportActionBar().getTitle().toString());
        WebView page = (WebView) ((ViewGroup) item.findViewById(android.R.id.content)).getChildAt(0);
        // The link is the one item() built, with the title's spaces replaced by hyphens.
        assertEquals("http://news.test/Heavy-rain-in-Europe", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unparseableDateEndsItsSourceButKeepsEarlierItems() throws Exception {
        RecyclerView rv = openWorldNews("not a date");
        // RT's second item has a date that cannot be parsed, so RT keeps only Rainy season ends
        // and even the valid Ports reopen is lost, while all three BBC rows remain.
        assertEquals(asList(NEWS.get(0), NEWS.get(1), NEWS.get(2), NEWS.get(4)), rows(rv));
    }

    @Test
    public void feedScreensTakeSearchBeforeLoadingAndCloseWhileLoading() throws Exception {
        for (Class<? extends Activity> screen : asList(news2.class, News3.class, News4.class, News5.class,
                YoutubeDidYouKnow.class)) {
            // Collects every AsyncTask the screen starts instead of running it, so the feeds
            // cannot finish until the screen is destroyed.
            List<Runnable> loading = new ArrayList<>();
            ShadowPausedAsyncTask.overrideExecutor(loading::add);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            ShadowDialog.getLatestDialog().cancel(); // the user cancels the loading dialog and searches
            ((SearchView) controller.get().findViewById(R.id.action_search_news)).setQuery("rain", false);
            // Destroying first and running the held tasks afterwards checks that results reaching
            // a closed screen, after a search was typed, throw nothing.
            controller.pause().stop().destroy();
            // as the system does, the closed screen's windows go
            WindowManagerGlobal.getInstance().closeAll(controller.get().getActivityToken(),
                    screen.getName(), "Activity");
            loading.forEach(Runnable::run); // the feeds end after the screen is gone
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void didYouKnowListsTwelveVideosAndOpensTheTappedOne() throws Exception {
        StringBuilder atom = new StringBuilder("<feed><title>List</title>");
        // Thirteen entries are served and twelve expected, so the screen keeps the first twelve;
        // entry i is published on 2020-01-(10+i), for example entry 1 on 2020-01-11.
        for (int i = 1; i <= 13; i++) {
            atom.append(String.format("<entry><yt:videoId>v%1$d</yt:videoId><title>Fact %1$d</title><published>"
                    + "2020-01-%2$d</published><media:group><media:description>About %1$d</media:description>"
                    + "</media:group></entry>", i, 10 + i));
        }
        server = new FeedServer().serve("www.youtube.com/feeds/videos.xml?playlist_id="
                + "PLqs1LK4h4GuqpDw6zaWB9h_LkeJJJByON", atom + "</feed>");

        YoutubeDidYouKnow activity = Robolectric.buildActivity(YoutubeDidYouKnow.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // Each model keeps the title, the published string as given, and the bare video id as its
        // video URL.
        List<YouTubeFeed> videos = ((YouTubeAdapter) rv.getAdapter()).models;
        assertEquals(12, videos.size());
        for (int i = 1; i <= 12; i++) {
            YouTubeFeed v = videos.get(i - 1);
            assertEquals("Fact " + i + "|2020-01-" + (10 + i) + "|v" + i,
                    v.getTitle() + "|" + v.getPubDate() + "|" + v.getVideoUrl());
        }
        FeedHolder first = (FeedHolder) rv.findViewHolderForAdapterPosition(0);
        assertEquals("Fact 1 2020-01-11", first.title.getText() + " " + first.pub_date.getText());
        first.itemView.performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        // A tap opens the watch page for the row's video id as an ACTION_VIEW intent rather than a
        // screen of the app.
        assertEquals("https://www.youtube.com/watch?v=v1", watch.getDataString());
    }

    @Test
    public void top40PlaysFirstStationAndSwitchesWithItsCurrentSong() throws Exception {
        server = new FeedServer().serve("/81.92.238.33/currentsong?sid=1", "Song One")
                .serve("/uk7.internet-radio.com:8352/currentsong?sid=1", "Song Seven");
        System.setProperty("top40.station.server", "http://127.0.0.1");
        // Registered streams let ShadowMediaPlayer prepare them; the returned URL is the data
        // source the player is expected to hold.
        String first = addStream("http://127.0.0.1/81.92.238.33");
        String seventh = addStream("http://127.0.0.1/uk7.internet-radio.com:8352");
        // Set up before the activity is built, so every player the screen creates is captured and
        // checked for state.
        List<MediaPlayer> players = strictPlayers();
        // Row 5 of the radio categories is expected to be Music Radio Channels, which opens this
        // screen.
        ActivityController<radio_channels_music_english_top40> controller = Robolectric.buildActivity(
                radio_channels_music_english_top40.class, radioRow(5, "Music Radio Channels")).setup();
        radio_channels_music_english_top40 radio = controller.get();
        TextView song = radio.findViewById(R.id.result_text);
        try {
            waitFor(() -> radio.mediaPlayer.isPlaying());
            assertEquals(toDataSource(first), shadowOf(radio.mediaPlayer).getDataSource());
            waitFor(() -> "Song One".equals(song.getText().toString()));

            radio.findViewById(R.id.radio7).performClick(); // a new player, started when prepared
            waitFor(() -> radio.mediaPlayer.isPlaying());
            assertEquals(toDataSource(seventh), shadowOf(radio.mediaPlayer).getDataSource());
            waitFor(() -> "Song Seven".equals(song.getText().toString()));
            // Three players were made: two have reached END, and only the one playing the seventh
            // station is STARTED.
            assertEquals(asList(State.END, State.END, State.STARTED), states(players));
        } finally {
            controller.pause().stop().destroy(); // interrupts the song polling thread
        }
    }

    @Test
    public void hindiPlaysTheLastCheckedStation() throws Exception {
        // The first station is registered too, so its player can prepare; only the second URL is
        // checked.
        addStream("http://listen.shoutcast.com/bhajansradioguyana");
        String bakthi = addStream("http://listen.shoutcast.com/bakthi");
        List<MediaPlayer> players = strictPlayers();
        radio_channels_hindi radio = Robolectric.buildActivity(radio_channels_hindi.class,
                radioRow(2, "Hindu Radio Channels")).setup().get();
        radio.findViewById(R.id.radio1).performClick();
        radio.findViewById(R.id.radio2).performClick(); // while the first still prepares
        waitFor(() -> radio.mediaPlayer.isPlaying());
        assertEquals(toDataSource(bakthi), shadowOf(radio.mediaPlayer).getDataSource());
        // Every player made for a station that was replaced has been released; only the last
        // checked station's player is started.
        assertEquals(asList(State.END, State.END, State.STARTED), states(players));
    }

    /** Serves BBC and RT (the 3 other sources don't resolve); opens News3 from its card. */
    private RecyclerView openWorldNews(String rtSecondDate) throws Exception {
        // Both feeds list four items with the newest one last, to check that the cut to three
        // happens before sorting.
        server = new FeedServer()
                .serve("feeds.bbci.co.uk/news/world/rss.xml", rss(
                        item("Heavy rain in Europe", ago(5), "http://i.test/b1.jpg", null),
                        item("Markets rally", ago(180), "http://i.test/b2.jpg", "//i.test/c2.jpg"),
                        item("Summit opens", ago(50), "http://i.test/b3.jpg", null),
                        item("Late BBC", ago(1), "http://i.test/b4.jpg", null)))
                .serve("www.rt.com/rss/news/", rss(
                        item("Rainy season ends", ago(20), "/r1.jpg", "https://i.test/r1.jpg"),
                        item("Talks resume", rtSecondDate, "http://i.test/r2.jpg", null),
                        item("Ports reopen", ago(420), "http://i.test/r3.jpg", null),
                        item("Late RT", ago(2), "http://i.test/r4.jpg", null)));
        // Tab index 1 is the second tab, which holds the world news card.
        News3 news = Robolectric.buildActivity(News3.class, tapCard(1, R.id.worldnews_card)).setup().get();
        RecyclerView rv = news.findViewById(R.id.rv);
        // all five feed tasks have ended
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing())
                && rv.findViewHolderForAdapterPosition(0) != null);
        return rv;
    }

    private static List<String> rows(RecyclerView rv) {
        // Same form as NEWS; Integer.toHexString writes the colour without a leading 0x, so
        // 0xFF000000 becomes ff000000.
        return ((FeedAdapter) rv.getAdapter()).models.stream().map(f -> f.getSourceName() + "|"
                + Integer.toHexString(f.getBgLayoutColor()) + "|" + f.getPubDate() + "|" + f.getTitle() + "|"
                + f.getImage()).collect(Collectors.toList());
    }

    private static String rss(String... items) {
        return "<rss><channel><title>World</title>"
                + String.join("", items) + "</channel></rss>";
    }

    private static String item(String title, String date, String image, String contentImage) {
        // The description holds the image as an escaped img tag; content:encoded, wrapped in
        // CDATA, is added only when contentImage is not null.
        return "<item><title>" + title + "</title><link>http://news.test/" + title.replace(' ', '-')
                + "</link><description>&lt;img src=&quot;" + image + "&quot;&gt;"
                + title + "</description>" + (contentImage == null ? ""
                : "<content:encoded><![CDATA[<img src=\"" + contentImage + "\">]]></content:encoded>")
                + "<pubDate>" + date + "</pubDate></item>";
    }

    private static String ago(int minutes) {
        // An RFC 822 style date in the US locale, the given minutes before now; ago(120) is two
        // hours back, and the L suffix keeps the product in long arithmetic.
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(new Date().getTime() - minutes * 60_000L));
    }

    /** Taps a card on a tab of MainActivity; returns the started intent. */
    private static Intent tapCard(int tab, int cardId) {
        // A new MainActivity on each call, so earlier taps leave no started intents behind.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        main.findViewById(cardId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the radio categories from the Home tab and taps this row. */
    private static Intent radioRow(int row, String title) throws Exception {
        radio_channels_all2 all = Robolectric.buildActivity(radio_channels_all2.class,
                tapCard(0, R.id.radio_card)).setup().get();
        RecyclerView rv = all.findViewById(R.id.recyclerView);
        // Scrolls first so the row gets laid out and has a holder to find.
        rv.scrollToPosition(row);
        waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
        MyHolder holder = (MyHolder) rv.findViewHolderForAdapterPosition(row);
        assertEquals(title, holder.mTitle.getText().toString());
        holder.itemView.performClick();
        return shadowOf(all).getNextStartedActivity();
    }

    /** Players made from now on refuse calls in a wrong state; returns them as they are made. */
    private static List<MediaPlayer> strictPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // ASSERT makes a call in the wrong state fail the test instead of being ignored.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        return players;
    }

    private static List<State> states(List<MediaPlayer> players) {
        return players.stream().map(p -> shadowOf(p).getState()).collect(Collectors.toList());
    }

    private static List<FeedHolder> holders(RecyclerView rv) {
        List<FeedHolder> holders = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            holders.add((FeedHolder) rv.getChildViewHolder(rv.getChildAt(i)));
        }
        return holders;
    }

    private static String addStream(String url) {
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return url;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles, then checks, then sleeps 50 ms; after 200 rounds, about 10 s, it throws timed
        // out.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }
}
