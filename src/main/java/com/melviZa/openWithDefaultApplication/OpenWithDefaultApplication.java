package com.melviZa.openWithDefaultApplication;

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
     * Picks a MIME type from the file extension and falls back to "text/plain" when the extension
     * is missing or unknown.
     */
    public static String getMimeType(String url) {
        String type = null;
        // Encoded, so that a name with spaces, "#" or non-ASCII letters still yields its extension
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(url, "/:%"));
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return (type == null || type == "") ? "text/plain" : type;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        String filePath;
        OpenWithDefaultApplicationExtensionContext ec = (OpenWithDefaultApplicationExtensionContext) context;
        Activity activity = ec.getActivity();
        try {
            // The first argument is the file path or file URI. If reading it fails, the path
            // becomes empty and an intent is still built and launched.
            filePath = passedArgs[0].getAsString();
        } catch (IllegalStateException e) {
            Log.d(this.tag, e.getMessage());
            e.printStackTrace();
            filePath = "";
        } catch (FRETypeMismatchException e) {
            Log.d(this.tag, e.getMessage());
            e.printStackTrace();
            filePath = "";
        } catch (FREInvalidObjectException e) {
            Log.d(this.tag, e.getMessage());
            e.printStackTrace();
            filePath = "";
        } catch (FREWrongThreadException e) {
            Log.d(this.tag, e.getMessage());
            e.printStackTrace();
            filePath = "";
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Lets the viewer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            // Newer Android versions require a content:// URI from the FileProvider instead of a file path
            Context applicationContext = ec.getActivity().getApplicationContext();
            // A plain path is taken as it is; only a URI is decoded
            File sharedFile = new File(filePath.startsWith("/") ? filePath : Uri.parse(filePath).getPath());
            Uri sharedFileUri = null;
            try {
                // The authority must match the provider declared in the manifest, which is the
                // package name plus ".openwithdefaultapplication_provider".
                sharedFileUri = FileProvider.getUriForFile(activity, applicationContext.getPackageName() + ".openwithdefaultapplication_provider", sharedFile);
            } catch (Exception e) {
                // Without a content URI there is nothing to open, so no intent is launched.
                Log.d(this.tag, "No content URI for " + filePath, e);
                return null;
            }
            intent.setDataAndType(sharedFileUri, getMimeType(filePath));
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.parse(filePath), getMimeType(filePath));
        }
        // The caller gets null whether or not an app could handle the file.
        try {
            activity.startActivity(intent);
            return null;
        } catch (ActivityNotFoundException e) {
            return null;
        }
    }
}
