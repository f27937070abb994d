package unnamed;

/**
 * Writes messages to the error stream.
 */
public final class Log
{

    public static void error(String message)
    {
        // Only the console sees this; the user is shown nothing.
        System.err.println(message);
    }
}
