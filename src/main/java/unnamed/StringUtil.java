package unnamed;

/**
 * String helpers that CLDC lacks.
 */
public final class StringUtil
{

    /**
     * Returns text with every from replaced by to.
     */
    public static String replace(String text, String from, String to)
    {
        StringBuffer result = new StringBuffer();
        int start = 0;
        int found;
        // An empty from matches at the same index every time, so from must be non-empty.
        while ((found = text.indexOf(from, start)) >= 0)
        {
            result.append(text.substring(start, found)).append(to);
            // The search resumes past the match, so replaced text is never scanned again:
            // replace("aaa", "aa", "b") gives "ba".
            start = found + from.length();
        }
        return result.append(text.substring(start)).toString();
    }
}
