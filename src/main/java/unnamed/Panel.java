package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * A form whose item changes and commands go through a ViewAdapter.
 */
public class Panel extends Form
{

    public Panel(ViewAdapter adapter)
    {
        // No title here; BaseForm sets it.
        super(null);
        setItemStateListener(adapter);
    }

    /**
     * Moves the other panel's items into this one, since a form does not nest.
     */
    public void append(Panel panel)
    {
        // An item can belong to only one form, so each is deleted before being appended here.
        while (panel.size() > 0)
        {
            Item item = panel.get(0);
            panel.delete(0);
            append(item);
        }
    }

    public void setCommandListener(CommandListener listener)
    {
        // Wraps the application listener so the device's callback reaches it.
        setCommandListener(new ViewAdapter(listener));
    }
}
