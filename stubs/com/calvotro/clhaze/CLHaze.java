// Stand-in for the maker's CLHaze sync payload codec (a native library served by no registry): compression works, the cipher is not available, so no payload is encoded or decoded.
package com.calvotro.clhaze;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Deflate and Inflate are plain zlib compression and its inverse. encode and decode would apply
 * the sync cipher with a key and a salt; the stand-in has none and throws, which the callers
 * catch and report as a null result.
 */
public final class CLHaze {

    private CLHaze() {
    }

    /** zlib-compresses data. */
    public static byte[] Deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /** Inflates zlib data written by Deflate; null when the data is not valid zlib. */
    public static byte[] Inflate(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length * 2));
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** Would encrypt data with key, salted with salt. Not available in the stand-in. */
    public static byte[] encode(String key, byte[] data, String salt) {
        throw new UnsupportedOperationException("CLHaze cipher is not available");
    }

    /** Would decrypt data with key, salted with salt. Not available in the stand-in. */
    public static byte[] decode(String key, byte[] data, String salt) {
        throw new UnsupportedOperationException("CLHaze cipher is not available");
    }
}
