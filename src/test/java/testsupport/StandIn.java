package testsupport;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.StandInServer;

/** Starts the stand-in server once per test JVM on a free port and points the `shortlist.server` setting at it. */
public final class StandIn {
    private StandIn() {
    }

    /** The stand-in server's base URL, ending in a slash. */
    public static synchronized String url() {
        String url = System.getProperty("shortlist.server");
        if (url != null) return url;
        try {
            url = StandInServer.start(0).url();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("shortlist.server", url);
        return url;
    }
}
