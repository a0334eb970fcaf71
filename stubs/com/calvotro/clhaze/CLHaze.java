// Stand-in for the maker's CLHaze sync payload codec (a native library served by no registry): real zlib compression, and a cipher of the stand-in's own design (not the maker's) so that encode then decode round-trips.
package com.calvotro.clhaze;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deflate and Inflate are plain zlib compression and its inverse. encode and decode are the
 * stand-in's own keyed cipher: AES-GCM under the SHA-256 of key and salt, with a random 12-byte IV
 * in front of the sealed bytes. decode with another key or salt, or of bytes encode did not make,
 * throws, which the callers catch and report as a null result.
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

    /** Encrypts data with key, salted with salt: the IV, then the sealed bytes. */
    public static byte[] encode(String key, byte[] data, String salt) {
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = run(Cipher.ENCRYPT_MODE, key, salt, iv, data, 0, data.length);
        byte[] out = Arrays.copyOf(iv, IV_SIZE + sealed.length);
        System.arraycopy(sealed, 0, out, IV_SIZE, sealed.length);
        return out;
    }

    /** Decrypts what encode made with the same key and salt. */
    public static byte[] decode(String key, byte[] data, String salt) {
        if (data.length < IV_SIZE) {
            throw new IllegalArgumentException("not an encoded payload");
        }
        return run(Cipher.DECRYPT_MODE, key, salt, Arrays.copyOf(data, IV_SIZE), data, IV_SIZE, data.length - IV_SIZE);
    }

    private static final int IV_SIZE = 12;

    private static byte[] run(int mode, String key, String salt, byte[] iv, byte[] data, int offset, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            digest.update((byte) 0);
            digest.update(String.valueOf(salt).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(digest.digest(), "AES"), new GCMParameterSpec(128, iv));
            return cipher.doFinal(data, offset, length);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("CLHaze stand-in cipher failed", e);
        }
    }
}
