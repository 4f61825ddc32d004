package com.melviZa.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.File;

public class OpenWithDefaultApplication implements FREFunction {

    private String tag;

    /**
     * Maps the URL's extension to a MIME type, falling back to text/plain when none is known.
     */
    public static String getMimeType(String url) {
        String type = null;
        // Encoded, so that a name with spaces, "#" or non-ASCII letters still yields its extension
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(url, "/:%"));
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        // The == comparison matches only the same string object, so a different empty string is
        // kept as the type.
        if (type == null || type == "") {
            type = "text/plain";
        }

        return type;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        OpenWithDefaultApplicationExtensionContext ctx = (OpenWithDefaultApplicationExtensionContext) context;
        Activity activity = ctx.getActivity();

        // If reading the argument fails the empty URL is used and the intent is still sent.
        String url = "";

        try {
            url = args[0].getAsString();
        } catch (IllegalStateException e) {
            Log.d(tag, e.getMessage());
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            Log.d(tag, e.getMessage());
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            Log.d(tag, e.getMessage());
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            Log.d(tag, e.getMessage());
            e.printStackTrace();
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_VIEW);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // from API 24 on, file paths are shared through a content URI
        if (Build.VERSION.SDK_INT >= 24) {

            Context mContext = ctx.getActivity().getApplicationContext();
            // A plain path is taken as it is; only a URI is decoded
            File f = new File(url.startsWith("/") ? url : Uri.parse(url).getPath());
            Uri uri = null;
            try {
                // The authority must match the provider declared in the manifest; if the file lies
                // outside its configured paths the call throws and no intent is sent.
                uri = FileProvider
                        .getUriForFile(activity, mContext.getPackageName() + ".openwithdefaultapplication_provider", f);
            } catch(Exception e){
                Log.d(tag, "No content URI for " + url, e);
                return null;
            }
            share.setDataAndType(uri, getMimeType(url));
            // Lets the opening app read the content URI without holding storage permission itself.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.setDataAndType(Uri.parse(url), getMimeType(url));
        }


        try {
            // When no app handles the type, nothing happens and the caller gets no signal.
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
        }

        return null;
    }
}
