package mo.gov.dsalapp.host;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A small replacement of the DSAL server, which is not reachable here. It serves, on this machine,
 * the files of a folder (stubs/server): app/app.json with "{base}" replaced by its own address, and
 * each folder under bundles/ as a zip of that folder (bundles/NAME.zip).
 */
public final class DsalServer {
    private final HttpServer server;
    public final String base;

    public DsalServer(Path root) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            Path file = root.resolve(path).normalize();
            Path folder = root.resolve(path.replaceFirst("\\.zip$", "")).normalize();
            byte[] body = null;
            if (!file.startsWith(root)) {
                body = null;
            } else if (Files.isRegularFile(file)) {
                body = Files.readString(file).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".zip") && Files.isDirectory(folder)) {
                body = zip(folder);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
    }

    private static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(folder)) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString()));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public void stop() {
        server.stop(0);
    }
}
