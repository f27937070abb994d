package unnamed;

/**
 * How a field is painted.
 */
public final class Style
{

    /**
     * White, as 0xRRGGBB; ImageField paints this behind the image.
     */
    int backgroundColor = 0xFFFFFF;

    public void setBackgroundColor(int color)
    {
        backgroundColor = color;
    }
}
