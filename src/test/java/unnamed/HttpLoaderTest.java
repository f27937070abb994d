/*
 * Runs a local HTTP server for each test. The handler records each request's method, raw path,
 * body, Cookie and Authorization headers, sets a cookie, and echoes the path as the reply. The
 * tests read HttpLoader's behaviour from these records and the values it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * HttpLoader against a server on this machine, which notes each request and answers with its path.
 */
public class HttpLoaderTest
{

    private final List<String> requests = new ArrayList<String>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException
    {
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws IOException
            {
                String path = exchange.getRequestURI().getRawPath();
                requests.add(exchange.getRequestMethod() + " " + path + " " + read(exchange.getRequestBody())
                    + " " + exchange.getRequestHeaders().getFirst("Cookie")
                    + " " + exchange.getRequestHeaders().getFirst("Authorization"));
                exchange.getResponseHeaders().add("Set-Cookie", "id=7; Path=/");
                exchange.sendResponseHeaders(200, path.length());
                exchange.getResponseBody().write(path.getBytes());
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer()
    {
        // username is static on ResourceLoader, so it is cleared here to keep credentials out of
        // later tests.
        ResourceLoader.username = "";
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException
    {
        StringBuffer text = new StringBuffer();
        int b;
        while ((b = in.read()) != -1)
        {
            text.append((char) b);
        }
        return text.toString();
    }

    @Test
    public void fetchSendsCookieAuthAndBody() throws IOException
    {
        HttpLoader loader = new HttpLoader();
        // Going by the records, the first call is a GET with no body, and the text after the comma
        // and the bar is not sent. The second call is a POST with body x=1 and the cookie from the
        // first reply.
        assertEquals("/a%20b%20c", loader.fetch(base + "/a b c,ignored|suffix", null));
        assertEquals("/Listener", loader.fetch(base + "/Listener,x=1|suffix", null));
        ResourceLoader.username = "user";
        ResourceLoader.password = "pw";
        final String[] read = new String[1];
        assertEquals("", loader.fetch(base + "/h", new StreamHandler()
        {
            public void handle(StreamReader reader) throws IOException
            {
                // Reads two characters and then the end marker, giving "/h" followed by -1.
                read[0] = "" + (char) reader.read() + (char) reader.read() + reader.read();
            }
        }));
        assertEquals("/h-1", read[0]);
        // Once username is set, the third request carries both the cookie and a Basic
        // Authorization header.
        assertEquals("[GET /a%20b%20c  null null, POST /Listener x=1 id=7 null, GET /h  id=7 Basic dXNlcjpwdw==]",
            requests.toString());
    }

    @Test(expected = IOException.class)
    public void nothingListeningThrows() throws IOException
    {
        // Stopping the server first closes the port, so the fetch must throw IOException.
        server.stop(0);
        new HttpLoader().fetch(base + "/", null);
    }
}
