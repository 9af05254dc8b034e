/*
 * Standalone tool that walks a hard-coded directory tree and rewrites files in place. In each
 * file, calls of getClass().getResource on a fixed set of image paths become calls to
 * ImageProviderFact getters. main passes the directory listing to replaceInFiles, which recurses
 * into subdirectories and reads each qualifying file line by line. It applies every substitution
 * in order and rewrites the file through writeFile only when some line mentioned "images".
 * writeFile writes a temporary copy beside the original, deletes the original and renames the copy
 * into its place.
 */
package mentor.gui;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReplaceFiles {

    public static void main(String[] args) {

        // listFiles returns null if this path is not a readable directory, and the loop in
        // replaceInFiles would then throw NullPointerException.
        File f = new File("D:\\Projetos\\mentor\\Projeto bibliotecas\\contatoutil\\src\\contato");
        replaceInFiles(f.listFiles());
    }

    private static void replaceInFiles(File[] listFiles) {
        // Depth-first: a subdirectory's whole tree is handled before the entries that follow it.
        for (File f : listFiles) {
            if (f.isDirectory()) {
                replaceInFiles(f.listFiles());
            } else {
                if (!f.isHidden()) {
                    // A file is processed if "java" occurs anywhere in its absolute path or its
                    // name does not end in "form"; so "a/java/X.form" is processed while
                    // "a/contato/X.form" is skipped.
                    if (f.getAbsolutePath().contains("java") || (!f.getName().endsWith("form"))) {
                        try {
                            FileInputStream isTwo = new FileInputStream(f.getPath());
                            DataInputStream dsTwo = new DataInputStream(isTwo);
                            String st = null;
                            String fullFileText = "";
                            // Set when any line, checked before replacement, contains "images"; a
                            // file with such a line is rewritten even if no pattern matched.
                            boolean achou = false;
                            // DataInputStream.readLine turns each byte into one char and strips
                            // \n, \r or \r\n.
                            while ((st = dsTwo.readLine()) != null) {
                                if (st.contains("images")) {
                                    achou = true;
                                }
                                // Literal replacements applied to every line in this fixed order;
                                // the two spellings of the down-arrow file both map to
                                // getImageDown.
                                st = replaceAll(st, "getClass().getResource(\"/images/cancel.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()");
                                st = replaceAll(st, "getClass().getResource(\"/images/find.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()");
                                st = replaceAll(st, "getClass().getResource(\"/images/screen.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageScreen()");
                                st = replaceAll(st, "getClass().getResource(\"/images/check.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()");
                                st = replaceAll(st, "getClass().getResource(\"/images/iconeMentor.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageIconSystem()");
                                st = replaceAll(st, "getClass().getResource(\"/images/atention.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageAttention()");
                                st = replaceAll(st, "getClass().getResource(\"/images/delete.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageDelete()");
                                st = replaceAll(st, "getClass().getResource(\"/images/clipboard.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageClipboard()");
                                st = replaceAll(st, "getClass().getResource(\"/images/paracima.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageUp()");
                                st = replaceAll(st, "getClass().getResource(\"/images/parabaixo.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageDown()");
                                st = replaceAll(st, "getClass().getResource(\"/images/para baixo.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageDown()");
                                st = replaceAll(st, "getClass().getResource(\"/images/new.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageNew()");
                                st = replaceAll(st, "getClass().getResource(\"/images/connect.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageConnect()");
                                st = replaceAll(st, "getClass().getResource(\"/images/print.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImagePrint()");
                                st = replaceAll(st, "getClass().getResource(\"/images/list.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageList()");
                                st = replaceAll(st, "getClass().getResource(\"/images/update.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageUpdate()");
                                st = replaceAll(st, "getClass().getResource(\"/images/selectall.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectAll()");
                                st = replaceAll(st, "getClass().getResource(\"/images/selectany.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectAny()");
                                st = replaceAll(st, "getClass().getResource(\"/images/first.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectFirst()");
                                st = replaceAll(st, "getClass().getResource(\"/images/prior.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectPrior()");
                                // Every line gets a bare \n, so \r\n endings become \n and the
                                // rewritten file always ends with a newline.
                                st = st + "\n";
                                fullFileText += st;
                            }
                            isTwo.close();
                            dsTwo.close();
                            // Only files with non-blank text that mention "images" are rewritten,
                            // and each rewritten path is printed to standard output.
                            if (fullFileText.trim().length() > 0 && achou) {
                                writeFile(f, fullFileText);
                                System.out.println(f.getAbsolutePath());
                            }
                        } catch (FileNotFoundException ex) {
                            Logger.getLogger(ReplaceFiles.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(ReplaceFiles.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }

    }

    /**
     * The temporary file is the original path plus "temp", e.g. Foo.java becomes Foo.javatemp. It
     * is written fully before the original is deleted, so an error while writing leaves the
     * original untouched; the results of delete and renameTo are not checked.
     */
    private static void writeFile(File file, String fullFileText) {
        File fileTemp = new File(file.getPath() + "temp");
        try {
            RandomAccessFile file1 = new RandomAccessFile(fileTemp, "rw");
            file1.writeBytes(fullFileText);
            file1.close();
            file.delete();
            fileTemp.renameTo(file.getAbsoluteFile());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * String.replace swaps every literal occurrence without regex, so the parentheses and dots in
     * the patterns need no escaping.
     */
    private static String replaceAll(String source, String old, String to) {

        source = source.replace(old, to);
        return source;
    }

    private static class FileFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            // Accepts only names ending in ".form".
            boolean endsWithForm = name.endsWith(".form");

            return endsWithForm;
        }
    }
}
