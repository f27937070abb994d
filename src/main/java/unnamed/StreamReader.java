package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a fetched resource byte by byte.
 */
public final class StreamReader
{

    private final InputStream in;

    public StreamReader(InputStream in)
    {
        this.in = in;
    }

    /**
     * Returns the next byte, or -1 at the end.
     */
    public int read() throws IOException
    {
        // Each call is one read on the underlying stream, with no buffering here.
        return in.read();
    }
}
