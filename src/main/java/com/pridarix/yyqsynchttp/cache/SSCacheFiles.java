/*
 * Maps each URL to a file inside one folder, named by the hex MD5 of the URL's UTF-8 bytes, and
 * writes or reads that file's text as UTF-8. The singleton's init sets dir, so it has to run
 * before file, write or read.
 */
package com.pridarix.yyqsynchttp.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * One file per cached URL, named by the MD5 of the URL, in the app's cache folder.
 */
public class SSCacheFiles {
    private static SSCacheFiles instance = null;
    private File dir;

    public static SSCacheFiles getInstance() {
        if (instance == null) {
            instance = new SSCacheFiles();
        }
        return instance;
    }

    public void init(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public File file(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the digest as unsigned, and %032x pads with leading
            // zeros, so every name has exactly 32 hex digits.
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(String url, String data) throws IOException {
        Files.write(file(url).toPath(), data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @throws FileNotFoundException when nothing is cached for url
     */
    public String read(String url) throws IOException {
        File f = file(url);
        // Both a missing path and a directory at that path count as no cache.
        if (!f.isFile()) {
            throw new FileNotFoundException("no cache for " + url);
        }
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
