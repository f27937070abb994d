/*
 * Shows a world-map image above a list of five regions and handles the Ok, Exit, Help and Info
 * commands. The constructor builds two panels, loads the images and registers this form as its
 * command listener. On Ok, commandAction opens the region picked in the list through
 * ResourceLoader. The static getters expose the per-region icons to code that holds a RegionMenu.
 */
package unnamed;

import java.io.IOException;

/**
 * Regional menu.
 */
public final class RegionMenu extends BaseForm implements CommandListener
{

    private ChoiceList regionList;
    /**
     * The list order follows this array. Each entry is also the exact name passed to
     * ResourceLoader.open on Ok.
     */
    private String[] regionNames = { "Africa", "Oceania", "Americas", "Asia", "Europe"};
    private ImageField mapImage;
    private Image africaIcon;
    private Image asiaIcon;
    private Image europeIcon;
    private Image northAmericaIcon;
    private Image southAmericaIcon;

    public RegionMenu(MIDletApp midlet, String title)
    {
        super(midlet, title);


        Panel regionflagPanel  = new Panel(new ViewAdapter(this));
        Panel mapPanel  = new Panel(new ViewAdapter(this));
        this.mapImage = new ImageField("");
        this.mapImage.getStyle().setBackgroundColor(0xFB2222);

        // If the map fails to load, the error is logged and the form still builds without the
        // picture.
        try
        {
            this.mapImage.setImage(Image.load("/res/world calls.jpg"));
        }
        catch(Exception ex)
        {
            Log.error(ex.toString());
        }

        this.regionList = new ChoiceList(regionNames);
        // The selection listener gets this menu, which it can pass to the static icon getters.
        this.regionList.setSelectionListener(new RegionSelectionListener(this));

        mapPanel.append(mapImage);

        regionflagPanel.append(regionList);
        form.append(mapPanel);
        form.append(regionflagPanel);

        form.addCommand(new Command("Ok", 0));
        form.addCommand(new Command("Exit", 0));
        form.addCommand(new Command("Help", 0));
        form.addCommand(new Command("Info", 0));



        // All five loads share one try block, so a failure leaves that icon and every later one
        // null. There is no icon for Oceania.
        try
        {
            this.africaIcon = Image.load("/res/africaicon.jpg");
            this.asiaIcon = Image.load("/res/asiaicon.jpg");
            this.europeIcon = Image.load("/res/europeicon.jpg");
            this.northAmericaIcon = Image.load("/res/northamericaicon.jpg");
            this.southAmericaIcon = Image.load("/res/southamericaicon.jpg");

        }
        catch (IOException e)
        {
            e.printStackTrace();

        }
        form.setCommandListener(this);
    }

    /**
     * Commands are told apart by label alone, since all four are created with the same type 0.
     */
    public final void commandAction(CommandEvent event)
    {

        if (event.getCommand().getLabel().equalsIgnoreCase("Help"))
        {
            ResourceLoader.open("Help");
        }

        else if (event.getCommand().getLabel().equalsIgnoreCase("Info"))
        {
            ResourceLoader.open("Info");
        }
        else if (event.getCommand().getLabel().equalsIgnoreCase("Exit"))
        {

            MIDletApp.exit();
        }
        else
        {

            // The match ignores case, so the "Ok" command matches here. A selection outside the
            // five names does nothing.
            if (event.getCommand().getLabel().equalsIgnoreCase("ok"))
            {
                if (this.regionList.getSelectedItem().toString().equals("Africa"))
                {
                    ResourceLoader.open("Africa");
                }
                else  if (this.regionList.getSelectedItem().toString().equals("Americas"))
                {
                    ResourceLoader.open("Americas");
                }
                else  if (this.regionList.getSelectedItem().toString().equals("Europe"))
                {
                    ResourceLoader.open("Europe");
                }
                else  if (this.regionList.getSelectedItem().toString().equals("Asia"))
                {
                    ResourceLoader.open("Asia");
                }
                else  if (this.regionList.getSelectedItem().toString().equals("Oceania"))
                {
                    ResourceLoader.open("Oceania");
                }
            }

        }


    }

    /**
     * Static accessors that take the menu as an argument. They return null for any icon that
     * failed to load.
     */
    static Image getAfricaIcon(RegionMenu regionmenu)
    {
        return regionmenu.africaIcon;
    }

    static Image getAsiaIcon(RegionMenu regionmenu)
    {
        return regionmenu.asiaIcon;
    }

    static Image getNorthAmericaIcon(RegionMenu regionmenu)
    {
        return regionmenu.northAmericaIcon;
    }

    static Image getEuropeIcon(RegionMenu regionmenu)
    {
        return regionmenu.europeIcon;
    }

    static Image getSouthAmericaIcon(RegionMenu regionmenu)
    {
        return regionmenu.southAmericaIcon;
    }

}
