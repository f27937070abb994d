package unnamed;

import java.io.IOException;

/**
 * Reads a fetched resource in place of the loader.
 */
public interface StreamHandler
{

    /**
     * Called with the response body; fetch then returns an empty string.
     */
    void handle(StreamReader reader) throws IOException;
}
