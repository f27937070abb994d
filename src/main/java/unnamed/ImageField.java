/*
 * Draws an optional image centred on a rectangle filled with the style's background colour. The
 * content size is the image size plus BORDER on each side, so the colour shows as a frame around
 * the picture.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

/**
 * A picture on its background colour, which shows as a border around it.
 */
public final class ImageField extends CustomItem
{

    private static final int BORDER = 4;
    private final Style style = new Style();
    private Image image;

    public ImageField(String label)
    {
        super(label);
    }

    public void setImage(Image image)
    {
        this.image = image;
        // The preferred size depends on the image, so invalidate makes the device ask for it
        // again.
        invalidate();
    }

    public Style getStyle()
    {
        return style;
    }

    protected int getMinContentWidth()
    {
        return getPrefContentWidth(-1);
    }

    protected int getMinContentHeight()
    {
        return getPrefContentHeight(-1);
    }

    protected int getPrefContentWidth(int height)
    {
        // With no image the field is 8 pixels wide; a 100-pixel-wide image gives 108.
        return 2 * BORDER + (image == null ? 0 : image.image.getWidth());
    }

    protected int getPrefContentHeight(int width)
    {
        return 2 * BORDER + (image == null ? 0 : image.image.getHeight());
    }

    protected void paint(Graphics g, int width, int height)
    {
        g.setColor(style.backgroundColor);
        g.fillRect(0, 0, width, height);
        if (image != null)
        {
            g.drawImage(image.image, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
