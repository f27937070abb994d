/*
 * Starts the MIDlet once in a headless emulator and drives its menu by calling the device
 * listeners directly, checking title, commands, list entries, painting, icons and the pages that
 * commands open. Tests run in name order and share one running MIDlet, so the list selection left
 * by one test carries into the next, and Exit is named to run last. Hidden framework methods are
 * reached by reflection.
 */
package emulator;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The MIDlet as the emulator starts it; Exit runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest
{

    private static Form menu;

    @BeforeClass
    public static void start() throws Exception
    {
        Headless.main(new String[] {"unnamed.MIDletApp"});
        // The first screen to appear is taken to be the menu form.
        menu = (Form) waitFor(null);
    }

    /** Waits until the screen shown is another than before, and returns it. */
    private static Displayable waitFor(Displayable before) throws InterruptedException
    {
        Displayable shown = null;
        // Polls every 50 ms for at most 100 tries, about five seconds, and then returns whatever
        // is current, which may still be null or the old screen.
        for (int i = 0; i < 100 && (shown == null || shown == before); i++)
        {
            Thread.sleep(50);
            MIDlet midlet = MIDletBridge.getCurrentMIDlet();
            shown = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
        }
        return shown;
    }

    private static Object call(Class<?> type, String name, Object target, Object... args) throws Exception
    {
        for (Method method : type.getDeclaredMethods())
        {
            // Matches on name and argument count only, so the first declared method with that
            // count is used.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length)
            {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Displayable fire(Displayable screen, int index) throws Exception
    {
        // Indexes follow the order that getCommands returns, which the first test checks as Ok,
        // Exit, Help, Info.
        Object command = ((java.util.Vector<?>) call(Displayable.class, "getCommands", screen)).get(index);
        ((CommandListener) call(Displayable.class, "getCommandListener", screen)).commandAction((Command) command, screen);
        return waitFor(screen);
    }

    private static ChoiceGroup choose(int index)
    {
        ChoiceGroup regions = (ChoiceGroup) menu.get(1);
        regions.setSelectedIndex(index, true);
        // Setting the index does not call the item state listener, so notifyStateChanged is what
        // moves the icon.
        regions.notifyStateChanged();
        return regions;
    }

    @Test
    public void a_startShowsTheMenu() throws Exception
    {
        assertEquals("World Calls", menu.getTitle());
        String labels = "";
        for (Object command : (Iterable<?>) call(Displayable.class, "getCommands", menu))
        {
            labels += ((Command) command).getLabel() + " ";
        }
        assertEquals("Ok Exit Help Info ", labels);
        ChoiceGroup regions = (ChoiceGroup) menu.get(1);
        String names = "";
        for (int i = 0; i < regions.size(); i++)
        {
            names += regions.getString(i) + " ";
        }
        assertEquals("Africa Oceania Americas Asia Europe ", names);

        // Painted as the emulator paints it, at its preferred content size: red around the map.
        CustomItem map = (CustomItem) menu.get(0);
        // -1 asks for the size with no constraint on the other dimension.
        int width = (Integer) call(CustomItem.class, "getPrefContentWidth", map, -1);
        int height = (Integer) call(CustomItem.class, "getPrefContentHeight", map, -1);
        Image shot = Image.createImage(width, height);
        call(CustomItem.class, "paint", map, shot.getGraphics(), width, height);
        int[] row = new int[width];
        shot.getRGB(row, 0, width, 0, height / 2, width, 1);
        // Pixel 1 of the middle row lies in the margin, so it shows the background colour; the
        // centre pixel is covered by the map.
        assertEquals(0xFB2222, row[1] & 0xFFFFFF);
        assertNotEquals(0xFB2222, row[width / 2] & 0xFFFFFF);
    }

    @Test
    public void b_choosingARegionMovesItsIcon()
    {
        // Indexes 3 and 4 are Asia and Europe, which have icons; index 1 is Oceania, so choosing
        // it leaves no row with an image.
        ChoiceGroup regions = choose(3);
        assertNotNull(regions.getImage(3));
        choose(4);
        assertNull(regions.getImage(3));
        assertNotNull(regions.getImage(4));
        choose(1);
        assertNull(regions.getImage(1));
        assertNull(regions.getImage(4));
    }

    /** Fires the menu's command, checks the page it opens, dismisses it and is back on the menu. */
    private static void openPage(int command, String title, String text) throws Exception
    {
        Alert page = (Alert) fire(menu, command);
        assertEquals(title, page.getTitle());
        assertTrue(page.getString(), page.getString().startsWith(text));
        assertSame(menu, fire(page, 0));
    }

    @Test
    public void c_okOpensTheChosenRegion() throws Exception
    {
        choose(0);
        openPage(0, "Africa", "Egypt +20");
        choose(4);
        openPage(0, "Europe", "France +33");
    }

    @Test
    public void d_helpOpensTheHelpPage() throws Exception
    {
        openPage(2, "Help", "Choose a region");
    }

    @Test
    public void e_infoOpensTheInfoPage() throws Exception
    {
        openPage(3, "Info", "World Calls");
    }

    @Test
    public void z_exitEndsTheMidlet() throws Exception
    {
        MIDlet app = MIDletBridge.getCurrentMIDlet();
        fire(menu, 1);
        // After Exit the emulator no longer reports the same MIDlet as current.
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    }
}
