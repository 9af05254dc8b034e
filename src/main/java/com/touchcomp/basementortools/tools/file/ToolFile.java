package com.touchcomp.basementortools.tools.file;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Temporary files and whole-file reads and writes.
 */
public class ToolFile {

    /**
     * A new empty file in the temporary folder, removed when the program ends.
     */
    public static File createTempFile(String prefix, String suffix) throws ExceptionIO {
        try {
            File f = File.createTempFile(prefix, suffix);
            f.deleteOnExit();
            return f;
        } catch (IOException ex) {
            throw new ExceptionIO(ex);
        }
    }

    /**
     * A temporary file with that name (replacing one left there before).
     */
    public static File createTempFile(String name) throws IOException {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        Files.deleteIfExists(f.toPath());
        f.deleteOnExit();
        return f;
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static String getConteudoArquivo(File file) throws IOException {
        return new String(getBytesFromFile(file), StandardCharsets.UTF_8);
    }

    public static void writeBytesOnFile(File file, byte[] data) throws ExceptionIO {
        try {
            Files.write(file.toPath(), data);
        } catch (IOException ex) {
            throw new ExceptionIO(ex);
        }
    }
}
