/*
 * Wraps a device image loaded from a resource path; the field stays package-visible so items in
 * this package can draw it.
 */
package unnamed;

import java.io.IOException;

/**
 * A picture from the application's resources.
 */
public final class Image
{

    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image)
    {
        this.image = image;
    }

    public static Image load(String path) throws IOException
    {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }
}
