package unnamed;

import javax.microedition.lcdui.ChoiceGroup;

/**
 * A list of entries of which one is chosen.
 */
public final class ChoiceList extends ChoiceGroup
{

    private RegionSelectionListener selectionListener;

    public ChoiceList(String[] entries)
    {
        // There is no label and no images; EXCLUSIVE keeps exactly one entry chosen.
        super(null, EXCLUSIVE, entries, null);
    }

    public void setSelectionListener(RegionSelectionListener listener)
    {
        selectionListener = listener;
    }

    /**
     * Returns the chosen entry's text.
     */
    public String getSelectedItem()
    {
        return getString(getSelectedIndex());
    }

    /**
     * Tells the listener that the choice changed.
     */
    void selectionChanged()
    {
        // A listener must be set first; with none, this throws NullPointerException.
        selectionListener.selectionChanged(this);
    }
}
