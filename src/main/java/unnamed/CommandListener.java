package unnamed;

/**
 * Receives the commands fired on a screen.
 */
public interface CommandListener
{

    /**
     * Called through ViewAdapter, which turns the device's command callback into this event.
     */
    void commandAction(CommandEvent event);
}
