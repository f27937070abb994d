/*
 * Turns bytes into Base64 text, each group of up to three bytes becoming four characters.
 */
package unnamed;

/**
 * Standard Base64 with padding.
 */
public final class Base64Encoder
{

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public String encode(byte[] data)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < data.length; i += 3)
        {
            int n = (data[i] & 0xFF) << 16;
            n |= i + 1 < data.length ? (data[i + 1] & 0xFF) << 8 : 0;
            n |= i + 2 < data.length ? data[i + 2] & 0xFF : 0;
            for (int j = 0; j < 4; j++)
            {
                // A group with k real bytes yields k+1 characters and then padding: one byte left
                // gives two characters and "==".
                result.append(i + j <= data.length ? ALPHABET.charAt((n >> (18 - 6 * j)) & 0x3F) : '=');
            }
        }
        return result.toString();
    }
}
