package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

/**
 * Fetches resources and opens the pages made of them.
 */
public abstract class ResourceLoader
{

    /** Session cookie, sent back on later requests. */
    protected static String cookie = "";
    /** Basic auth credentials; no auth while the username is empty. */
    protected static String username = "";
    protected static String password = "";

    public abstract String fetch(String resource, StreamHandler listener) throws IOException;

    /**
     * Shows the bundled text /res/name.txt on a page titled name, until the user dismisses it.
     */
    public static void open(String name)
    {
        String text;
        try
        {
            // No handler is given, so the text comes back as the return value.
            text = new HttpLoader().fetch("/res/" + name + ".txt", null);
        }
        catch (IOException ex)
        {
            Log.error(ex.toString());
            // On failure, the page shows the error message in place of the text.
            text = ex.getMessage();
        }
        Alert page = new Alert(name, text, null, null);
        // FOREVER keeps the page up until the user dismisses it.
        page.setTimeout(Alert.FOREVER);
        // Needs MIDletApp.instance, so this works only after startApp.
        Display.getDisplay(MIDletApp.instance).setCurrent(page);
    }
}
