package unnamed;

/**
 * A command that the user fired.
 */
public final class CommandEvent
{

    private final Command command;

    /**
     * Holds the application's Command subclass, which ViewAdapter casts to.
     */
    public CommandEvent(Command command)
    {
        this.command = command;
    }

    public Command getCommand()
    {
        return command;
    }
}
