package com.normedex.diy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (kept out of the normal test run):
 * {@code mvn -q test -Dtest=Start} starts the backend stand-in and the app from its launcher,
 * accepts the agreement popup and stops on the main screen;
 * {@code -Dscreen=<activity class> [-Dextras=k=v,k:int=1,k:bool=true,k:long=1]} opens that
 * registered screen instead, consent already given. Each screen shown is saved as
 * target/start-N-Name.png and its visible texts are printed.
 */
public class Start extends AppTest {
    private int shown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            Activity launch = startRecorded(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            show(launch);
            click(R.id.popup_launch_yes);
            idleFor(3000);
            Intent next = shadowOf(launch).getNextStartedActivity();
            if (next == null) throw new AssertionError("the launch screen opened nothing");
            show(startRecorded(next));
        } else {
            agree();
            Intent intent = new Intent().setClassName(app, screen);
            if (app.getPackageManager().resolveActivity(intent, 0) == null) {
                throw new AssertionError(screen + " is not registered in the manifest");
            }
            for (String kv : System.getProperty("extras", "").split(",")) {
                if (kv.isEmpty()) continue;
                String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            show(startRecorded(intent));
        }
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        File png = shot(activity, "start-" + (++shown) + "-" + name);
        System.out.println("== " + activity.getClass().getName() + "  (" + png.getPath() + ")");
        for (String text : visibleTexts(activity)) System.out.println("   " + text.replace('\n', ' '));
    }
}
