/*
 * Plays internet radio stations held in an id-to-URL map and shows each station's current song
 * beside the player. onCreate fills the map, optionally points every entry at one configured
 * server, and starts the first station. playRadioStation replaces the shared mediaPlayer, prepares
 * it asynchronously and then calls pollCurrentSong. pollCurrentSong stops any earlier polling
 * thread and starts one that launches a DownloadWebPageTask every five seconds. Each task fetches
 * the station's current-song page and writes it, as HTML, into final_result. onDestroy releases
 * the player and interrupts the polling thread.
 */
package com.soldelor.guyanahome;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soldelor.guyanahome.model.SpinnerNavItem;
import com.soldelor.info.actionbar.adapter.TitleNavigationAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class radio_channels_music_english_top40 extends AppCompatActivity implements
        MediaPlayer.OnPreparedListener {

    private TitleNavigationAdapter adapter;

    private ProgressBar playSeekBar;
    AdView mAdview;

    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

    private ProgressBar spinner;

    private ArrayList<SpinnerNavItem> navSpinner;


    TextView final_result;
    TextView song_title;
    TextView artist;
    String title;

    MediaPlayer mediaPlayer;

    ProgressBar loadingTitle;
    ProgressBar loadingProgressBar;
    /**
     * Keyed by radio button id. Insertion order matters, because the first entry is the station
     * played when the screen opens.
     */
    Map<Integer, String> radioStations;
    /**
     * Holds the only live polling thread; pollCurrentSong interrupts the old one before replacing
     * it.
     */
    Thread thread = null;



    ImageView imageview_view;


    @Override
    protected void onCreate(Bundle icicle)
    {


        super.onCreate(icicle);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.radio_channels_music_english_top40);

        // A LinkedHashMap keeps the put order, so radio1 stays first when findFirst reads the map
        // later on.
        radioStations = new LinkedHashMap<Integer, String>() {{
            put(R.id.radio1, "http://81.92.238.33");
            put(R.id.radio2, "http://188.40.32.140:8295");
            put(R.id.radio3, "http://51.255.127.128:8024");
            put(R.id.radio4, "http://167.114.131.90:5374");
            put(R.id.radio5, "http://158.69.227.214:8066");
            put(R.id.radio6, "http://111.gr:8000");
            put(R.id.radio7, "http://uk7.internet-radio.com:8352");
            put(R.id.radio8, "http://uk7.internet-radio.com:8040");
            put(R.id.radio9, "http://us5.internet-radio.com:8279");
            put(R.id.radio10, "http://192.95.39.65:5132");
        }};
        // A setting points every station at one server, each under its own address as the path.
        String stationServer = System.getProperty("top40.station.server");
        // When the property is unset, the URLs stay as listed. When it is set to S, an entry whose
        // URL has authority host:8000 becomes S/host:8000.
        if (stationServer != null) {
            for (Map.Entry<Integer, String> station : radioStations.entrySet()) {
                // setValue writes through to the map and does not change its iteration order.
                station.setValue(stationServer + "/" + Uri.parse(station.getValue()).getAuthority());
            }
        }


       AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);





        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        mActionBar.setTitle(Html.fromHtml("<small>" + "Online Music Radio Stations" + "</small>"));


        final_result =  findViewById( R.id.result_text );
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.spinner = findViewById(R.id.progressBar);
        spinner.setVisibility(View.GONE);
        
        // findFirst().get() throws if the map is empty, so at least one station must be
        // registered.
        final String startingRadioStationUrl = radioStations.entrySet().stream().findFirst().get().getValue();
        System.out.printf("*** Playing initial radio station: %s\n", startingRadioStationUrl);
        playRadioStation(startingRadioStationUrl);

    }

    private View getView() {
        return null;
    }


    /**
     * Only one poller runs at a time; an earlier thread is interrupted and ends at its next sleep.
     */
    public void pollCurrentSong(String currentRadioStationUrl) {
        if (thread != null) {
            System.out.printf("*** Stopping current: %s\n", final_result.getText());
            thread.interrupt();
        }

        // start web service request on a background thread every 5 seconds
        thread = new Thread() {
            public void run() {
                boolean shouldStop = false;
                // An interrupt that arrives between sleeps still sets the thread's interrupt flag,
                // so the next sleep throws at once and ends the loop.
                while (!shouldStop) {
                    // A new task is started on each tick whether or not the previous one has
                    // finished.
                    new DownloadWebPageTask().execute(currentRadioStationUrl);
                    try {
                        sleep(5 * 1000);
                    } catch (Exception e) {
                        System.out.println("Current Song Thread Stopping...");
                        shouldStop = true;
                    }
                }
                System.out.println("Current Song Thread Stopped");
            }
        };

        thread.start();
    }


    private void startBackgroundPerform() {
    }


    private void getTrackInfo(String data) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        retriever.setDataSource(getRealPathFromURI(data));
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

    }

    private String getRealPathFromURI(String data) {
        return null;
    }

    private String getTitle(String response) {

        return null;
    }

    /**
     * Shows the spinner and clears the old song text, then swaps in a fresh player for the new
     * URL. Polling starts even if preparing fails. For a station URL X, polling requests
     * X/currentsong?sid=1.
     */
    public void playRadioStation(String radioStationUrl) {
        System.out.printf("*** Playing radio station: %s\n", radioStationUrl);
        final_result.setText("");
        spinner.setVisibility(View.VISIBLE);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            System.out.printf("Switching radio stations...\n");
        }
        // a player still buffering is released too
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(radioStationUrl);
            mediaPlayer.setOnPreparedListener (radio_channels_music_english_top40.this);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            System.out.printf("Media Player Error: %s\n", e);
            spinner.setVisibility(View.INVISIBLE);
        }
        // onPrepared starts the player
        pollCurrentSong(radioStationUrl + "/currentsong?sid=1");
    }

    /**
     * Unchecked buttons are ignored. An id missing from the map yields null, which is passed on as
     * the URL.
     */
    public void SelectRadio(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        if (checked)
            playRadioStation(radioStations.get(view.getId()));
    }


    @Override
    public void onPrepared(MediaPlayer player)
    {
        player.start();
        // Hiding the spinner here marks the point where buffering has ended and audio begins.
        spinner.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }




    /**
     * Returning false tells the caller the selection was not handled here.
     */
    public boolean onNavigationItemSelected(int itemPosition, long itemId)
    {
        return false;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up navigation closes the screen. Search, help and check-updates are reported as handled with
     * no further action. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {

        if (mi.getItemId() == android.R.id.home) {
            this.finish();
            return true;

        }


        if (mi.getItemId() == R.id.action_search) {
            // search action
            return true;


        }
        if (mi.getItemId() == R.id.action_help) {

            return true;
        }

        if (mi.getItemId() == R.id.action_check_updates) {

            return true;
        }
        return super.onOptionsItemSelected(mi);
    }



    /**
     * refreshMenuItem must be assigned before execute is called, because onPreExecute dereferences
     * it to show a progress bar.
     */
    public class SyncData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            refreshMenuItem
                    .setActionView(R.layout.action_progressbar);
            refreshMenuItem.expandActionView();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }



    private MenuItem refreshMenuItem;




    /**
     * thread has been set by the time this runs, because onCreate always reaches pollCurrentSong
     * through playRadioStation.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mediaPlayer.release();
        thread.interrupt();
    }




    private String getContent(String path) {

        return null;
  }


    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        protected void requestHttp()  {

        }

        /**
         * The body lines are joined with no separator. For example, lines "Artist" and "Title"
         * become "ArtistTitle". On any failure the trace is printed and whatever was read so far,
         * possibly an empty string, is returned. The connection manager is shut down after each
         * URL, including failed ones.
         */
        @Override
        protected String doInBackground(String... urls) {
            String response = "";
            for (String url : urls) {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(url);

                try {
                    HttpResponse httpResponse = client.execute(httpget);
                    InputStream content = httpResponse.getEntity().getContent();

                    BufferedReader buffer = new BufferedReader(
                            new InputStreamReader(content));
                    String s = "";
                    while ((s = buffer.readLine()) != null) {
                        response += s;
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
                client.getConnectionManager().shutdown();
            }
            return response;
        }

        /**
         * Runs on the UI thread, so the text view can be updated here. The response is rendered as
         * HTML, and an empty response clears the song text.
         */
        @Override
        protected void onPostExecute(String result) {
            System.out.printf("**** Current song title: %s\n", result);
            super.onPostExecute(result);
            final_result.setText(Html.fromHtml(result));
        }

    }

}
