/*
 * Fetches text either over HTTP or from a bundled classpath resource, and keeps a session cookie
 * between requests. fetch picks POST or GET from the resource string, and httpRequest does the
 * rest of the work. httpRequest splits the resource string into a URL and a POST body, sets the
 * headers, and sends the body. It then returns the response as a string, or passes a StreamReader
 * to the caller's handler instead. The cookie it stores is sent with every later request.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpLoader extends ResourceLoader
{

    /**
     * Static, so it counts characters from every buffered fetch in the program; streamed fetches
     * through a handler never add to it.
     */
    private static long byteCount = 0;

    /**
     * POST is used only when "Listener" appears after position 0, so a string starting with
     * "Listener" still goes out as GET. The result is "" whenever a listener is given.
     */
    public final String fetch(String resource, StreamHandler listener) throws IOException
    {
        if (resource.indexOf("Listener") > 0)
        {
            return httpRequest(resource, listener, "POST", null);
        }
        return httpRequest(resource, listener, "GET", null);

    }

    /**
     * The body argument is not read; the POST body comes from the resource string itself.
     */
    private static String httpRequest(String resource, StreamHandler handler, String method, byte[] body) throws IOException
    {
        HttpConnection httpconnection = null;
        OutputStream outputstream = null;
        InputStream inputstream = null;
        String result = "";
        try {
            // Remote resource format: url[,postBody][|suffix]; a leading "/" means a bundled resource
            if (!resource.startsWith("/") ) {
                String request = resource.indexOf("|") >= 0 ? resource.substring(0,resource.indexOf("|")) : resource;
                String postBody = request.indexOf(",") >= 0 ? request.substring(request.indexOf(",") + 1, request.length()) : "";

                resource = request.indexOf(",") >= 0 ? request.substring(0,request.indexOf(",")) : request;

                // Only spaces are escaped; other characters go to Connector.open unchanged.
                resource = StringUtil.replace(resource, " ", "%20");
                httpconnection = (HttpConnection)Connector.open(resource);
                httpconnection.setRequestMethod(method);
                // For a GET, the length is forced to 0 even if a comma supplied a body. For a
                // POST, it is the body's byte count in the platform default encoding.
                httpconnection.setRequestProperty("Content-Length", method.equals("GET") ? "0" : String.valueOf(postBody.getBytes().length));
                httpconnection.setRequestProperty("Connection", "close");
                httpconnection.setRequestProperty("Pragma","no-cache");
                httpconnection.setRequestProperty("Content-Language", "en-US");
                if (cookie != null && cookie.length() > 0) {
                    httpconnection.setRequestProperty("Cookie", cookie);
                }
                // Any non-empty username adds a Basic header built from Base64 of
                // "username:password".
                if (username.length() > 0)
                {

                    String auth = "";
                    Base64Encoder encoder = new Base64Encoder();
                    String credentials = username + ":" + password;
                    auth = encoder.encode(credentials.getBytes());
                    httpconnection.setRequestProperty("Authorization", "Basic " + auth);
                }
                if (method.equals("GET"))
                {
                    inputstream = httpconnection.openInputStream();
                } else
                {
                    httpconnection.setRequestProperty("X-If-No-Redirect", "true");
                    outputstream = httpconnection.openOutputStream();
                    outputstream.write(postBody.getBytes());
                    inputstream = httpconnection.openInputStream();
                }
                // Only the part before the first ';' is kept, so attributes such as the path or
                // expiry are dropped. A response without the header leaves the previous cookie in
                // place.
                String setCookie = httpconnection.getHeaderField("Set-cookie");
                if(setCookie != null) {
                    int end = setCookie.indexOf(';');
                    cookie = end >= 0 ? setCookie.substring(0,end) : setCookie;
                }
            } else
            {
                // A leading "/" makes this an absolute classpath lookup, and no headers or cookies
                // apply.
                inputstream = resource.getClass().getResourceAsStream(resource);
            }

            StreamReader reader = new StreamReader(inputstream);
            // With no handler, the whole response is read into memory one char at a time. With a
            // handler, the reader is handed over and this method does not close the input stream.
            if (handler == null)
            {

                StringBuffer stringbuffer = new StringBuffer();
                try
                {
                    int i;
                    while ((i = reader.read()) != -1)
                    {
                        stringbuffer.append((char)i);

                    }

                }
                catch (IOException ioexception)
                {
                    inputstream.close();
                    throw ioexception;
                }
                result = stringbuffer.toString();
                // The count is in chars, not bytes.
                byteCount += result.length();

                if (inputstream != null)
                {
                    inputstream.close();
                }
            } else
            {
                handler.handle(reader);
            }
        }
        catch (IOException ioexception)
        {

            Log.error(ioexception.toString());
            throw ioexception;
        }
        catch (OutOfMemoryError outofmemory)
        {
            Log.error(outofmemory.toString());
            System.gc();
            System.gc();
            throw outofmemory;
        }
        finally
        {
            // The connection and output stream are released on every path, including errors.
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
        return result;

    }
}
