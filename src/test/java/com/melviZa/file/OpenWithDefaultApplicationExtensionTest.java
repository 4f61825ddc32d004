/*
 * Tests openWithDefaultApplication through a fresh context created before each test, passing one
 * FREObject and reading the intent the activity started from Robolectric's shadow. It covers the
 * content URI built through FileProvider, the MIME type taken from the file extension with
 * text/plain as fallback, the plain URI below API 24, a non-String argument, no app for the file,
 * and a missing provider. In every case the function returns null.
 */
package com.melviZa.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/** Calls openWithDefaultApplication as the AIR runtime does, through this package's extension. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithDefaultApplicationExtensionTest {
    private Activity activity;
    private FREContext context;

    @Before
    public void createContext() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREExtension extension = new OpenWithDefaultApplicationExtension();
        extension.initialize();
        context = extension.createContext("");
        context.setActivity(activity);
    }

    /**
     * Takes an FREObject rather than a String so a test can pass a boolean.
     */
    private FREObject open(FREObject path) {
        return context.getFunctions().get("openWithDefaultApplication").call(context, new FREObject[] {path});
    }

    /**
     * Fails the test unless the call returned null and started exactly such an intent;
     * getNextStartedActivity also consumes it.
     */
    private Intent openAndGetIntent(String path) {
        assertNull(open(FREObject.newObject(path)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void opensAPdfThroughTheFileProvider() {
        Intent intent = openAndGetIntent("/sdcard/Download/report.pdf");

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The absolute path follows a root segment after the provider's authority, and the intent
        // grants read access to that URI.
        assertEquals(Uri.parse("content://air.myExplorer.openwithdefaultapplication_provider/root/sdcard/Download/report.pdf"),
                intent.getData());
        assertEquals("application/pdf", intent.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void aNameWithASpaceAndAHashOpensThatFileWithItsType() {
        Intent intent = openAndGetIntent("/sdcard/Music/Track #1.mp3");

        // The space becomes %20 and the hash %23, so the hash is kept in the path instead of
        // starting a URI fragment; the type comes from mp3.
        assertEquals(Uri.parse("content://air.myExplorer.openwithdefaultapplication_provider/root/sdcard/Music/Track%20%231.mp3"),
                intent.getData());
        assertEquals("audio/mpeg", intent.getType());
    }

    @Test
    public void unknownOrMissingExtensionGivesTextPlain() {
        // Both an extension with no known type and a name with no extension fall back to
        // text/plain.
        assertEquals("text/plain", openAndGetIntent("/sdcard/Download/notes.zzzunknown").getType());
        assertEquals("text/plain", openAndGetIntent("/sdcard/Download/README").getType());
    }

    @Test
    public void belowApi24TheDataIsThePath() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by later tests, so it is forced to 23 here and restored
        // in finally even when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            Intent intent = openAndGetIntent("file:///sdcard/Download/report.pdf");

            // Below API 24 the given string itself is the data and only FLAG_ACTIVITY_NEW_TASK is
            // set, with no read grant.
            assertEquals(Uri.parse("file:///sdcard/Download/report.pdf"), intent.getData());
            assertEquals("application/pdf", intent.getType());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void anArgumentThatIsNoStringStillStartsAnIntent() {
        // A boolean argument is not read as a path, yet an ACTION_VIEW intent with type text/plain
        // is still started.
        assertNull(open(FREObject.newObject(true)));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("text/plain", intent.getType());
    }

    @Test
    public void noAppForTheFileReturnsNull() {
        // With checkActivities on, Robolectric makes startActivity throw when no activity resolves
        // the intent; the function still returns null.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertNull(open(FREObject.newObject("/sdcard/Download/report.pdf")));
    }

    @Test
    public void withoutAContentUriNoIntentIsStarted() {
        shadowOf(activity.getPackageManager()).removeProvider(new ComponentName(activity, FileProvider.class));
        // Clears FileProvider's static sCache too, since a path strategy cached by an earlier test
        // would otherwise still build the URI.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());

        assertNull(open(FREObject.newObject("/sdcard/Download/report.pdf")));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
