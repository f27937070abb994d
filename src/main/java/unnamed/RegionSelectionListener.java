/*
 * Keeps one list row with an icon: on each change it clears the icon from the row chosen before,
 * then puts the matching region's icon on the newly chosen row.
 */
package unnamed;

/**
 * Shows the chosen region's icon beside it in the list.
 */
public final class RegionSelectionListener
{

    private final RegionMenu menu;
    private int iconIndex = -1;

    public RegionSelectionListener(RegionMenu menu)
    {
        this.menu = menu;
    }

    void selectionChanged(ChoiceList list)
    {
        // iconIndex starts at -1, so the first change has nothing to clear.
        if (iconIndex >= 0)
        {
            list.set(iconIndex, list.getString(iconIndex), null);
        }
        iconIndex = list.getSelectedIndex();
        String region = list.getString(iconIndex);
        Image icon = null;
        if (region.equals("Africa"))
        {
            icon = RegionMenu.getAfricaIcon(menu);
        }
        else if (region.equals("Asia"))
        {
            icon = RegionMenu.getAsiaIcon(menu);
        }
        else if (region.equals("Europe"))
        {
            icon = RegionMenu.getEuropeIcon(menu);
        }
        else if (region.equals("Americas"))
        {
            icon = RegionMenu.getNorthAmericaIcon(menu);
        }
        // A region with no branch above, such as Oceania, gets a null image and shows only its
        // text.
        list.set(iconIndex, region, icon == null ? null : icon.image);
    }
}
