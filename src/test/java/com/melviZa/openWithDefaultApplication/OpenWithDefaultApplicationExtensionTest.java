package com.melviZa.openWithDefaultApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls openWithDefaultApplication as the AIR runtime does, through this package's extension. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithDefaultApplicationExtensionTest {
    @Test
    public void opensAPdfThroughTheFileProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREExtension extension = new OpenWithDefaultApplicationExtension();
        extension.initialize();
        FREContext context = extension.createContext("");
        context.setActivity(activity);

        assertNull(context.getFunctions().get("openWithDefaultApplication")
                .call(context, new FREObject[] {FREObject.newObject("/sdcard/Download/report.pdf")}));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("content://air.myExplorer.openwithdefaultapplication_provider/root/sdcard/Download/report.pdf"),
                intent.getData());
        assertEquals("application/pdf", intent.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }
}
