/*
 * Counts Java source files and their non-blank lines under a fixed set of eleven directory trees,
 * then prints the two totals. main hands each root's listing to getNrFiles and getNrLinhas, which
 * walk the same tree recursively with the same name test. getNrLinhas calls contarLinhas for each
 * matching file. The counters share no state, so the order of the roots does not change the
 * result.
 */
package mentor.others;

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
            File f = new File("E:\\Projetos\\Projeto Mentor Novo\\Mentor\\mentor\\src");

            // Each root is listed twice, once per counter. A root that does not exist or is not a
            // directory makes listFiles return null, so it adds 0 to both totals instead of
            // failing.
            int files = getNrFiles(f.listFiles());
            int nrLinhas = getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Mentor\\mentorcore\\src");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\atualizadorbd\\src");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\jaiaterminal\\src");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\nativeequipments\\src");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\atualizadortouch\\src");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\contatoutil\\src");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\contatocore");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\dicionariojmyspell");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\jboleto");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\doceletronicos");

            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            // Reached only if every root was read without an IOException. A single unreadable file
            // skips both prints and sends the exception to the log instead.
            System.out.println("Nr classes java: " + files);
            System.out.println("Nr linhas java: " + nrLinhas);
        } catch (IOException ex) {
            Logger.getLogger(ContarLinhasClasses.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Recursively counts files whose lowercased name ends in "java", so Main.JAVA counts too.
     * Directories are descended into but not counted themselves. A null array, which listFiles
     * returns for an unreadable or non-directory path, counts as 0.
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
                if (f.getName().toLowerCase().endsWith("java")) {
                    cont++;
                }
            }
        }

        return cont;
    }


    /**
     * Same walk and suffix test as getNrFiles, so every file counted there also contributes its
     * lines here.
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
                if (f.getName().toLowerCase().endsWith("java")) {
                    cont += contarLinhas(f);
                }
            }
        }

        return cont;
    }

    // Counts the non-blank lines of the file
    private static int contarLinhas(File f) throws FileNotFoundException, IOException {
        // try-with-resources closes the reader even when readLine throws, so a failing file does
        // not keep its handle open while the IOException travels up to main.
        try (BufferedReader leitor = new BufferedReader(new FileReader(f))) {
            String st = null;
            int cont = 0;
            // A do-while, so the final null from readLine still goes through the test before the
            // loop ends, and the same condition skips both null and whitespace-only lines.
            // Example: the lines "a", "", "  \t" and "}" give 2, because trim empties the middle
            // two while braces and comment lines count as text.
            do {
                st = leitor.readLine();

                if (st != null && st.trim().length() > 0) {
                    cont++;
                }

            } while (st != null);
            return cont;
        }
    }
}
