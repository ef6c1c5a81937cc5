package backend;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.rules.ExternalResource;

/**
 * Starts the replacement backend on a free localhost port for one test and sends the app's
 * requests for localhost:8080 (the URLs of services.xml) to it through the JVM's proxy setting.
 */
public final class LocalBackend extends ExternalResource {
    private Backend backend;
    private ProxySelector previous;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the OS pick a free port, so parallel runs don't clash; backend.port() gives
        // the one chosen.
        backend = new Backend(0, Path.of("stubs/backend/draws.txt"));
        // The proxy selector is JVM-wide, so the previous one is kept for after() to restore.
        previous = ProxySelector.getDefault();
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", backend.port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only localhost:8080 goes to the local backend; every other URI connects
                // directly.
                return "localhost".equals(uri.getHost()) && uri.getPort() == 8080
                        ? Collections.singletonList(proxy) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @Override
    protected void after() {
        // The selector is restored before the backend stops, so no later connection is routed to a
        // closed port.
        ProxySelector.setDefault(previous);
        backend.stop();
    }

    public Backend backend() {
        return backend;
    }

    /**
     * Runs blocking work (a service's onHandleIntent) off the main thread while the main looper
     * delivers Volley's answers, and fails if a Volley dispatcher thread it started lives on.
     */
    public static void runIdling(Runnable work) throws InterruptedException {
        // Threads alive before the work starts, so only dispatchers it started are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(work);
        // A throw on the worker thread would otherwise be lost; it is rethrown below as an
        // AssertionError.
        thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        thread.start();
        // Volley posts answers to the main looper, so the looper is idled while waiting. A plain
        // join would hang on work that waits for an answer.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        // Runs answers posted just before the worker ended.
        shadowOf(Looper.getMainLooper()).idle();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        for (Thread dispatcher : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(dispatcher) && (dispatcher instanceof NetworkDispatcher || dispatcher instanceof CacheDispatcher)) {
                // Waits up to 2 s for each new dispatcher to end.
                dispatcher.join(2000);
                assertFalse("Volley dispatcher left running", dispatcher.isAlive());
            }
        }
    }
}
