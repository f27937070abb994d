/*
 * Passes the device's events to the application's listeners: commands are wrapped in a
 * CommandEvent for the given listener, and item changes go only to ChoiceList items.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

/**
 * Hands the device's commands and item changes on to the application's listeners.
 */
public final class ViewAdapter implements javax.microedition.lcdui.CommandListener, ItemStateListener
{

    private final CommandListener listener;

    public ViewAdapter(CommandListener listener)
    {
        this.listener = listener;
    }

    public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable)
    {
        // Every command on the screen must be this package's Command, or the cast throws
        // ClassCastException.
        listener.commandAction(new CommandEvent((Command) command));
    }

    public void itemStateChanged(Item item)
    {
        if (item instanceof ChoiceList)
        {
            ((ChoiceList) item).selectionChanged();
        }
    }
}
