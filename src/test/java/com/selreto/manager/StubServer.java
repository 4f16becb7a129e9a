package com.selreto.manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The host's part for tests and the launcher: starts the local server replacement
 * (stubs/server/server.js) once per JVM on a free port, points the app's URL settings at it and
 * stops it at exit.
 */
public final class StubServer {
    private static String url;

    private StubServer() {
    }

    /** Starts the server if it isn't running and answers its base URL, without a trailing slash. */
    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        try {
            ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js")
                    .directory(new File(System.getProperty("user.dir")))
                    .redirectError(ProcessBuilder.Redirect.INHERIT);
            builder.environment().put("PORT", "0");
            Process process = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("listening on ")) {
                System.out.println(line);
            }
            if (line == null) {
                throw new IllegalStateException("stubs/server/server.js exited before listening");
            }
            url = "http://127.0.0.1:" + line.substring("listening on ".length()).trim();
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // the server's own log is not needed
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the local server", e);
        }
        System.setProperty("selreto.api.url", url + "/");
        System.setProperty("selreto.socket.url", url);
        return url;
    }
}
