// Stands in for the app's backend: the files it hands out (/files/<name>): uploads, and small images, JSON, text,
// sound and zip files made in code.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves files by name from an in-memory "files" table. Uploads are kept Base64-encoded in their
 * row under "_bytes" and served back with a content type guessed from the extension. Any other
 * name gets bytes made on the spot: a one-colour 48x48 PNG for image extensions, "{}" for JSON,
 * 0.1 s of silent WAV for sound, a zip holding one PNG, and the name's own bytes for text and
 * unknown kinds. res and nameOf map names to row ids, so images can also be fetched by resource
 * id.
 */
final class Files {
    private Files() {
    }

    /** Keeps an uploaded file; returns its resource row (id, name it is served under). */
    static JsonObject put(Server s, String filename, byte[] bytes) {
        String clean = filename == null || filename.isEmpty() ? "file.bin" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Store.Table t = s.store.table("files");
        JsonObject row = t.add(Envelope.obj("name", "up" + t.nextId + "_" + clean));
        row.addProperty("_bytes", Base64.getEncoder().encodeToString(bytes));
        return row;
    }

    /** Resource id of a file made in code (the app also loads images by resource id). */
    static int res(Server s, String name) {
        Store.Table t = s.store.table("files");
        JsonObject row = t.first(r -> name.equals(Envelope.strOf(r, "name")));
        return Envelope.intOf(row != null ? row : t.add(Envelope.obj("name", name)), "id");
    }

    /** Name of the file with a resource id, or null. */
    static String nameOf(Server s, int id) {
        synchronized (s.store) {
            JsonObject row = s.store.table("files").get(id);
            return row == null ? null : Envelope.strOf(row, "name");
        }
    }

    /** {content type, bytes} of a served file, or null. */
    static Object[] get(Server s, String name) throws IOException {
        synchronized (s.store) {
            JsonObject up = s.store.table("files").first(r -> name.equals(Envelope.strOf(r, "name")) && r.has("_bytes"));
            if (up != null) return new Object[]{type(name), Base64.getDecoder().decode(Envelope.strOf(up, "_bytes"))};
        }
        if (name.startsWith("up") || name.contains("/") || name.contains("..")) return null;
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
            case "jpg":
            case "jpeg":
            case "webp":
                return new Object[]{"image/png", png(name)};
            case "json":
                return new Object[]{type(name), "{}".getBytes(StandardCharsets.UTF_8)};
            case "txt":
                return new Object[]{type(name), name.getBytes(StandardCharsets.UTF_8)};
            case "wav":
            case "mp3":
                return new Object[]{"audio/wav", wav()};
            case "zip":
                return new Object[]{"application/zip", zip(name)};
            default:
                return new Object[]{"application/octet-stream", name.getBytes(StandardCharsets.UTF_8)};
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/png";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".txt")) return "text/plain;charset=utf-8";
        return "application/octet-stream";
    }

    /** A 48x48 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int w = 48, h = 48, rgb = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16) & 0xFF);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /** A tenth of a second of silence, 8 kHz mono 8-bit WAV. */
    static byte[] wav() {
        int n = 800;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 0x80);
        return b.array();
    }

    /** A zip holding one image named after the archive. */
    static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            String base = name.substring(0, name.lastIndexOf('.'));
            z.putNextEntry(new ZipEntry(base + ".png"));
            z.write(png(base));
            z.closeEntry();
        }
        return bytes.toByteArray();
    }
}
