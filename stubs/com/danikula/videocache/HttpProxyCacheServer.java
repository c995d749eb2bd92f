// Stand-in for the video cache library, which no registry here serves: a local HTTP server
// that fetches each URL once into the cache dir and serves it from there.
package com.danikula.videocache;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;

public class HttpProxyCacheServer {
    private final HttpServer server;

    public HttpProxyCacheServer(Context context) {
        File dir = context.getCacheDir();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getRawPath().substring(1);
            Path file = new File(dir, name).toPath(), part = new File(dir, name + ".part").toPath();
            if (!Files.exists(file)) {
                try (InputStream in = new URL(URLDecoder.decode(name, UTF_8)).openStream()) {
                    Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
                }
                Files.move(part, file);
            }
            // This stub ignores Range headers and always sends the whole file with status 200,
            // unlike the library, which answers range requests with 206.
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        });
        server.start();
    }

    public String getProxyUrl(String url) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + URLEncoder.encode(url, UTF_8);
    }
}
