package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: opens the region menu.
 */
public final class MIDletApp extends MIDlet
{

    /** The running MIDlet, for the static calls that show a screen or end it. */
    static MIDletApp instance;
    private RegionMenu menu;

    protected void startApp()
    {
        // Set before anything is shown, since exit and ResourceLoader.open read it.
        instance = this;
        // startApp runs again after a pause; the existing menu is kept and shown again.
        if (menu == null)
        {
            menu = new RegionMenu(this, "World Calls");
        }
        Display.getDisplay(this).setCurrent(menu.form);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    /**
     * Ends the MIDlet.
     */
    public static void exit()
    {
        // Needs startApp to have run first, or instance is null.
        instance.notifyDestroyed();
    }
}
