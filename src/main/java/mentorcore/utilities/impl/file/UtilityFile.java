package mentorcore.utilities.impl.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mentorcore.exceptions.ExceptionFileManipulation;

/**
 * Files of the program: names, the temporary folder and reading or writing contents.
 */
public class UtilityFile {

    /**
     * The name with the extension, added when it does not end with it already.
     */
    public String getFileName(String name, String extension) {
        String ext = extension.startsWith(".") ? extension : "." + extension;
        return name.toLowerCase().endsWith(ext.toLowerCase()) ? name : name + ext;
    }

    public File getFileName(File file, String extension) {
        return new File(getFileName(file.getAbsolutePath(), extension));
    }

    public String getTMPDir() {
        return System.getProperty("java.io.tmpdir");
    }

    public File getFileTMPDir() {
        return new File(getTMPDir());
    }

    public String getUserDir() {
        return System.getProperty("user.dir");
    }

    public File crateTempFile(String prefix, String suffix) {
        try {
            return File.createTempFile(prefix, suffix);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * The text of the file, read as UTF-8.
     */
    public static String getConteudoArquivo(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes the text to the file as UTF-8, replacing what it had, and returns the file.
     */
    public File writeStringInFile(String path, String text) throws ExceptionFileManipulation {
        File f = new File(path);
        writeBytesOnFile(f, text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    public void writeBytesOnFile(File file, byte[] data) throws ExceptionFileManipulation {
        try {
            Files.write(file.toPath(), data);
        } catch (IOException e) {
            throw new ExceptionFileManipulation("Erro ao gravar o arquivo " + file.getAbsolutePath() + ": " + e.getMessage(), e);
        }
    }
}
