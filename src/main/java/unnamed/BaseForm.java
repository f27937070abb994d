package unnamed;

/**
 * Base of the screens: the MIDlet and the form shown.
 */
public abstract class BaseForm implements CommandListener
{

    protected final MIDletApp midlet;
    protected final Panel form;

    protected BaseForm(MIDletApp midlet, String title)
    {
        this.midlet = midlet;
        // Item changes on the panel come back to this screen through a ViewAdapter.
        this.form = new Panel(new ViewAdapter(this));
        this.form.setTitle(title);
    }
}
