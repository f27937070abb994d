package unnamed;

/**
 * A command labelled for the user.
 */
public class Command extends javax.microedition.lcdui.Command
{

    public Command(String label, int type)
    {
        // All commands share priority 0, so none outranks another.
        super(label, type, 0);
    }
}
