/*
 * Counts the .java files and their non-blank lines under three fixed directory trees and prints
 * the two totals. Each root is walked twice: getNrFiles gives the file count and getNrLinhas gives
 * the line count. getNrLinhas sends each matching file to contarLinhas, which reads that file line
 * by line. A failed read stops the whole run, and the error is logged instead of any totals being
 * printed.
 */
package mentor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContarLinhasClasses {

    public static void main(String[] args) {
        try {
            // The roots are absolute Windows paths. If one is missing, listFiles returns null and
            // that root adds zero to both totals.
            File f = new File("E:\\projetos\\projetos\\sampleerp\\desktop");
            int files = getNrFiles( f.listFiles());

            // The file total is printed after the later roots have been added to it.
            int nrLinhas = getNrLinhas(f.listFiles());
            f = new File("E:\\projetos\\projetos\\sampleerp\\web");

            files += getNrFiles(f.listFiles());

            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\projetos\\projetos\\sampleerp\\outros");

            files += getNrFiles(f.listFiles());

            nrLinhas += getNrLinhas(f.listFiles());

            System.out.println("Arquivos: " + files);
            System.out.println("Nr linhas java: " + nrLinhas);
        } catch (IOException ex) {
            Logger.getLogger(ContarLinhasClasses.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Recurses into each subdirectory and adds up the matching files at every depth. A null array
     * yields 0, which covers a path that is not a directory and a listing that fails.
     */
    private static int getNrFiles(File[] listFiles) {
        int cont = 0;
        if (listFiles == null) {
            return cont;
        }
        for (File f : listFiles) {
            if (f.isDirectory()) {
                cont += getNrFiles(f.listFiles());
            } else {
                // The match is case-insensitive and requires the ".java" extension.
                if (f.getName().toLowerCase().endsWith(".java")) {
                    cont++;
                }
            }
        }
        return cont;
    }

    /**
     * Walks the tree the same way as getNrFiles, but adds each file's non-blank line count instead
     * of 1. An IOException from any file ends the walk.
     */
    private static int getNrLinhas(File[] listFiles) throws IOException {
        int cont = 0;
        if (listFiles == null) {
            return cont;
        }
        for (File f : listFiles) {
            if (f.isDirectory()) {
                cont += getNrLinhas(f.listFiles());
            } else {
                // Like getNrFiles this suffix test is case-insensitive, so "A.JAVA" is counted as
                // a file and its lines are too.
                if (f.getName().toLowerCase().endsWith(".java")) {
                    cont += contarLinhas(f);
                }
            }
        }
        return cont;
    }

    /**
     * Counts lines that still have characters after trim(), so blank and whitespace-only lines are
     * skipped. For example, "class A {", "   " and "}" count as 2. readLine returns null at end of
     * file, and that ends the loop.
     */
    private static int contarLinhas(File f) throws FileNotFoundException, IOException {
        BufferedReader leitor = new BufferedReader(new FileReader(f));
        String st = null;
        int cont = 0;
        do {
            st = leitor.readLine();
            if ((st != null) && (st.trim().length() > 0)) {
                cont++;
            }
        } while ((st != null));
        leitor.close();
        return cont;
    }

}
