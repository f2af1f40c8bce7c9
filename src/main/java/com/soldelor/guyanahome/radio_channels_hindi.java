/*
 * Builds a screen of Hindi radio stations and plays whichever one the user checks. SelectRadio
 * maps each radio button id to a fixed stream URL and passes it to radioSource. radioSource
 * releases the shared mediaPlayer, builds a new one and prepares it asynchronously. onPrepared
 * then starts playback and hides the spinner. Because mediaPlayer is replaced on every selection,
 * only the newest player is live, and onDestroy releases that one.
 */
package com.soldelor.guyanahome;

import android.media.AudioManager;
import android.media.MediaPlayer;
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

import java.io.IOException;
import java.util.ArrayList;

public class radio_channels_hindi extends AppCompatActivity implements
        MediaPlayer.OnPreparedListener {

    private TitleNavigationAdapter adapter;

    private ProgressBar playSeekBar;
    AdView mAdview;

    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

    private ProgressBar spinner;

    private ArrayList<SpinnerNavItem> navSpinner;


    String streaming_radio = "http://stream.radioreklama.bg/radio1rock128";


    TextView final_result;

    /**
     * Replaced by radioSource on every checked selection, so any reference kept to an earlier
     * instance points at a released player.
     */
    MediaPlayer mediaPlayer;

    ProgressBar loadingTitle;
    ProgressBar loadingProgressBar;

    /**
     * Set to true only by PlayerTask after a synchronous prepare succeeds; it is never reset
     * afterwards.
     */
    boolean prepared = false;

    boolean started = false;



    ImageView imageview_view;


    /**
     * Window features must be requested before setContentView adds content, otherwise Android
     * throws, so the order of the first three calls matters.
     */
    @Override
    protected void onCreate(Bundle icicle)
    {


        super.onCreate(icicle);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.radio_channels_hindi);


       AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // The theme must supply an action bar, because the result is dereferenced straight away
        // with no null check.
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        mActionBar.setTitle(Html.fromHtml("<small>" + "Hindi Online Radio Stations" + "</small>"));


        final_result =  findViewById( R.id.result_text );
        // A player exists from the start so that the first radioSource call and onDestroy always
        // have an instance to release, even before any station is picked.
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.spinner = findViewById(R.id.progressBar);
        // The spinner stays hidden until a stream is prepared; onPrepared is the only other place
        // that changes its visibility.
        spinner.setVisibility(View.GONE);


    }


    /**
     * Dispatches on the id of the clicked button; an id outside the eight cases falls through the
     * switch and changes nothing.
     */
    public void SelectRadio(View view)
    {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        int id = view.getId();


        switch(id)
        {

            case R.id.radio1:

                radioSource (view, "http://listen.shoutcast.com/bhajansradioguyana");
                break;

            case R.id.radio2:

                radioSource (view, "http://listen.shoutcast.com/bakthi");
                break;
            case R.id.radio3:
                radioSource (view, "https://18193.live.streamtheworld.com/SAM05AAC150_SC");
                break;
            case R.id.radio4:
                radioSource(view, "http://188.165.240.90:9510");
                break;
            case R.id.radio5:
                radioSource (view, "http://176.31.107.8:8293/");
                break;
            case R.id.radio6:
                radioSource (view, "http://prclive1.listenon.in:9960/;");
                break;
            case R.id.radio7:
                radioSource (view, "http://144.217.203.184:8636/");
                break;

            case R.id.radio8:
                radioSource (view, "http://icecast.bkwsu.eu/radiomadhuban.mp3");
                break;

        }

    }






    /**
     * Called once the asynchronous prepare started in radioSource finishes, so playback begins
     * only when enough of the stream has buffered.
     */
    @Override
    public void onPrepared(MediaPlayer player)
    {
        player.start();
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
     * Up navigation closes the screen. Search, help and check-updates are reported as handled by
     * returning true, although nothing else happens for them. Any other item goes to the
     * superclass.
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
     * onPreExecute swaps the refresh menu item's view for a progress bar layout, so
     * refreshMenuItem must be assigned before execute is called. The background step returns null.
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
     * Releases the last player created, which stops the stream once the screen is gone.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mediaPlayer.release();
    }





    /**
     * Prepares the shared player synchronously off the UI thread. On an IOException, prepared
     * keeps its previous value, and that value is returned.
     */
    class PlayerTask extends AsyncTask <String, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(String... urls)
        {
            try
            {
                mediaPlayer.setDataSource(urls[0]);
                mediaPlayer.prepare();
                prepared = true;

            }
            catch(IOException e)
            {

                e.printStackTrace();
            }
            return prepared;

        }

        protected void OnPostExecute(Boolean result)
        {
            super.onPostExecute(result);

        }


    }








    /**
     * Only a checked button starts a stream. The previous player is dropped first, so two stations
     * never play at once.
     */
    public void radioSource (View view, String streaming_url) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        if (checked) {

            // a player still buffering is released too
            mediaPlayer.release();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);



            try
            {


                mediaPlayer.setDataSource(streaming_url);
                // The listener is attached before prepareAsync so that the completion callback
                // cannot fire with no listener set.
                mediaPlayer.setOnPreparedListener (radio_channels_hindi.this);
                mediaPlayer.prepareAsync();

            } catch (IllegalArgumentException e) {
                // Any of these failures leaves the new player unprepared, so onPrepared never runs
                // and nothing plays until another station is chosen.
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // onPrepared starts the player

        } else {

            // An unchecked button disables the result text and releases the player only if audio
            // is actually playing.
            final_result.setEnabled(false);

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.release();
            }

        }
    }


}
