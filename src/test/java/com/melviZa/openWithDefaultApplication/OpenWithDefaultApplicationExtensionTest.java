/*
 * Tests the function registered as openWithDefaultApplication in this package's own context, built
 * fresh before each test, passing only path strings. It checks the FileProvider content URI and
 * flags for a PDF, percent-encoding and type for a name with a space and a hash, and that no
 * intent is started when the provider is missing.
 */
package com.melviZa.openWithDefaultApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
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
     * Wraps the path as a String FREObject, so this class cannot pass other argument types.
     */
    private FREObject open(String path) {
        return context.getFunctions().get("openWithDefaultApplication")
                .call(context, new FREObject[] {FREObject.newObject(path)});
    }

    @Test
    public void opensAPdfThroughTheFileProvider() {
        assertNull(open("/sdcard/Download/report.pdf"));

        // getNextStartedActivity returns and removes the intent; a null here would fail with an
        // exception at the next line.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("content://air.myExplorer.openwithdefaultapplication_provider/root/sdcard/Download/report.pdf"),
                intent.getData());
        assertEquals("application/pdf", intent.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void aNameWithASpaceAndAHashOpensThatFileWithItsType() {
        assertNull(open("/sdcard/Music/Track #1.mp3"));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The space and the hash are percent-encoded as %20 and %23 in the content URI.
        assertEquals(Uri.parse("content://air.myExplorer.openwithdefaultapplication_provider/root/sdcard/Music/Track%20%231.mp3"),
                intent.getData());
        assertEquals("audio/mpeg", intent.getType());
    }

    @Test
    public void withoutAContentUriNoIntentIsStarted() {
        shadowOf(activity.getPackageManager()).removeProvider(new ComponentName(activity, FileProvider.class));
        // Removing the provider alone is not enough, because FileProvider keeps path strategies in
        // its static sCache across tests.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());

        assertNull(open("/sdcard/Download/report.pdf"));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
