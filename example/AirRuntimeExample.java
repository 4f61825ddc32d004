/*
 * Runs as one Robolectric test that loads the extension class named in the extension property,
 * gives its context a set-up activity, and invokes each call from the calls property in order.
 * After every call it idles the main looper, then prints the returned value, the view tree under
 * the activity's content view and any intent the activity started. A call that cannot be parsed,
 * or that names no registered function, is printed and skipped, so later calls still run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the AIR runtime's part, under Robolectric: creates the initializer class named by
 * -Dextension, hands its context an activity, and calls the functions listed in -Dcalls, e.g.
 * -Dcalls='banner("ca-app-pub-0000000000000000/0000000000", "40", true); bannerHide("true")'.
 * A quoted argument is a String, true or false a boolean.
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
    /**
     * The whole call must match: a word name, then everything between the first opening and last
     * closing parenthesis as group 2, so bannerHide("true") gives bannerHide and "true" with its
     * quotes, and bannerReload() gives empty argument text.
     */
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\s*\\((.*)\\)\\s*");
    /**
     * One argument is a double-quoted text without inner quotes, or a bare true or false, followed
     * by a comma or the end of the input; a quoted "40" stays a String.
     */
    private static final Pattern ARGUMENT = Pattern.compile("\\s*(?:\"([^\"]*)\"|(true|false))\\s*(?:,|$)");

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Needs a class with a no-argument constructor that implements FREExtension; otherwise
        // reflection or the cast throws before any call runs.
        FREExtension extension = (FREExtension) Class.forName(System.getProperty("extension"))
                .getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        context.setActivity(activity);
        Map<String, FREFunction> functions = context.getFunctions();

        // Without the calls property, split yields one blank entry, so the run only creates and
        // disposes the extension.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            System.out.println("> " + call.trim());
            Matcher matcher = CALL.matcher(call);
            // A null list here means either the call shape did not match or its argument text was
            // unreadable; group 1 is read below only after a match.
            List<FREObject> args = matcher.matches() ? arguments(matcher.group(2)) : null;
            if (args == null) {
                System.out.println("  cannot read this call");
                continue;
            }
            FREFunction function = functions.get(matcher.group(1));
            if (function == null) {
                System.out.println("  no function named " + matcher.group(1));
                continue;
            }
            FREObject result = function.call(context, args.toArray(new FREObject[0]));
            // Runs work a function posted to the main thread, such as the listener callback from
            // AdView.loadAd, before anything is printed.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("  returned " + (result == null ? "null" : result.getAsString()));
            printViews((ViewGroup) activity.findViewById(android.R.id.content), "  ");
            // getNextStartedActivity also removes the intent it returns, so each call reports only
            // intents started since the previous one.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                System.out.println("  started intent: action " + intent.getAction() + ", data " + intent.getData()
                        + ", type " + intent.getType() + ", flags 0x" + Integer.toHexString(intent.getFlags()));
            }
        }
        context.dispose();
        extension.dispose();
    }

    private static List<FREObject> arguments(String text) {
        List<FREObject> args = new ArrayList<>();
        Matcher matcher = ARGUMENT.matcher(text);
        // Each match must start exactly where the previous one ended: for "40", true the first
        // match ends after the comma, the next reaches the end, giving a String and a Boolean; for
        // "a" "b" no match begins at position 0, so the text is unreadable.
        for (int at = 0; at < text.length(); at = matcher.end()) {
            if (!matcher.find(at) || matcher.start() != at) {
                // Blank text such as in bannerReload( ) finds no match and stands for no
                // arguments; a failure on any other text returns null.
                return text.isBlank() ? args : null;
            }
            // Only the quoted form sets group 1, so a quoted "true" stays a String.
            args.add(matcher.group(1) != null ? FREObject.newObject(matcher.group(1))
                    : FREObject.newObject(Boolean.parseBoolean(matcher.group(2))));
        }
        return args;
    }

    private static void printViews(ViewGroup parent, String indent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE"
                    : view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
            String top = view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                    ? ", top margin " + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin : "";
            System.out.println(indent + "view " + view.getClass().getSimpleName() + ", " + visibility + top);
            if (view instanceof ViewGroup) {
                printViews((ViewGroup) view, indent + "  ");
            }
        }
    }
}
