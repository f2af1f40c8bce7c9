package com.soldelor.guyanahome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lansavio.api.LansavioApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * Starts the app in its host here, Robolectric: the Lansavio API stand-in first, then the
 * manifest's launcher activity (MyApplication before it), and prints what the screen shows.
 * The JVM's own TLS (Conscrypt off) talks to the stand-in's JDK HTTPS server.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        LansavioApiServer api = new LansavioApiServer("stubs/localhost.p12");
        api.start(0);
        System.setProperty("lansavio.api", api.url());
        boolean ok = JUnitCore.runClasses(StartApp.class).wasSuccessful();
        // MyApplication's device token reaches the stand-in from a background task.
        for (int i = 0; i < 50 && api.received().isEmpty(); i++) {
            Thread.sleep(200);
        }
        api.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void showLauncherScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println((tabs.getTabAt(i).isSelected() ? "[Tab] " : " Tab  ") + tabs.getTabAt(i).getText());
        }
        // Only the current tab's fragment is resumed.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                printCards(f.getView());
            }
        }
    }

    private static void printCards(View view) {
        if (view instanceof CardView) {
            System.out.println("  Card: " + ((TextView) ((CardView) view).getChildAt(0)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printCards(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
