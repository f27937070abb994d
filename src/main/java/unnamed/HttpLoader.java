package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpLoader extends ResourceLoader
{

    private static long byteCount = 0;

    public final String fetch(String resource, StreamHandler listener) throws IOException
    {
        // A position greater than zero is required, so a resource that starts with "Listener"
        // still goes out as GET.
        if (resource.indexOf("Listener") > 0)
        {
            return httpRequest(resource, listener, "POST", null);
        }
        return httpRequest(resource, listener, "GET", null);

    }

    private static String httpRequest(String s, StreamHandler handler, String method, byte[] body) throws IOException
    {
        HttpConnection httpconnection = null;
        OutputStream outputstream = null;
        InputStream inputstream = null;
        String s1 = "";
        try {
            // Remote resource format: url[,postBody][|suffix]; a leading "/" means a bundled resource
            if (!s.startsWith("/") ) {
                String s5 = s.indexOf("|") >= 0 ? s.substring(0,s.indexOf("|")) : s;
                String s4 = s5.indexOf(",") >= 0 ? s5.substring(s5.indexOf(",") + 1, s5.length()) : "";

                s = s5.indexOf(",") >= 0 ? s5.substring(0,s5.indexOf(",")) : s5;

                // Only spaces are escaped; other reserved characters in the URL pass through
                // unchanged.
                s = StringUtil.replace(s, " ", "%20");
                httpconnection = (HttpConnection)Connector.open(s);
                httpconnection.setRequestMethod(method);
                httpconnection.setRequestProperty("Content-Length", method.equals("GET") ? "0" : String.valueOf(s4.getBytes().length));
                httpconnection.setRequestProperty("Connection", "close");
                httpconnection.setRequestProperty("Pragma","no-cache");
                httpconnection.setRequestProperty("Content-Language", "en-US");
                if (cookie != null && cookie.length() > 0) {
                    httpconnection.setRequestProperty("Cookie", cookie);
                }
                // Basic auth sends "user:password" in Base64; username must not be null, even when
                // empty.
                if (username.length() > 0)
                {

                    String auth = "";
                    Base64Encoder encoder = new Base64Encoder();
                    s5 = username + ":" + password;
                    auth = encoder.encode(s5.getBytes());
                    httpconnection.setRequestProperty("Authorization", "Basic " + auth);
                }
                if (method.equals("GET"))
                {
                    inputstream = httpconnection.openInputStream();
                } else
                {
                    httpconnection.setRequestProperty("X-If-No-Redirect", "true");
                    outputstream = httpconnection.openOutputStream();
                    // The body is written after every header is set; once the output stream is
                    // open, no more headers can be added.
                    outputstream.write(s4.getBytes());
                    inputstream = httpconnection.openInputStream();
                }
                // Only the name=value part before the first ';' is kept, and it is sent as the
                // Cookie header on later requests.
                if((s5 = httpconnection.getHeaderField("Set-cookie")) != null) {
                    int end = s5.indexOf(';');
                    cookie = end >= 0 ? s5.substring(0,end) : s5;
                }
            } else
            {
                // A leading "/" is read from the application's bundled resources rather than over
                // HTTP.
                inputstream = s.getClass().getResourceAsStream(s);
            }

            StreamReader reader = new StreamReader(inputstream);
            if (handler == null)
            {

                StringBuffer stringbuffer = new StringBuffer();
                try
                {
                    int i;
                    while ((i = reader.read()) != -1)
                    {
                        // Each byte becomes one char, so multi-byte text is not decoded.
                        stringbuffer.append((char)i);

                    }

                }
                catch (IOException ioexception)
                {
                    inputstream.close();
                    throw ioexception;
                }
                s1 = stringbuffer.toString();
                // A running total across all calls, counted in characters, not network bytes.
                byteCount += s1.length();

                if (inputstream != null)
                {
                    inputstream.close();
                }
            } else
            {
                // With a handler, the handler owns the stream and the method returns an empty
                // string.
                handler.handle(reader);
            }
        }
        catch (IOException ioexception1)
        {

            Log.error(ioexception1.toString());
            throw ioexception1;
        }
        catch (OutOfMemoryError outofmemory)
        {
            Log.error(outofmemory.toString());
            // Runs garbage collection before rethrowing, so the caller can recover memory.
            System.gc();
            System.gc();
            throw outofmemory;
        }
        finally
        {
            // The connection is closed before the output stream; the input stream is closed only
            // on the no-handler path.
            if (httpconnection != null)
            {
                httpconnection.close();
                httpconnection = null;
            }
            if (outputstream != null)
            {
                outputstream.close();
                outputstream = null;
            }
        }
        return s1;

    }
}
