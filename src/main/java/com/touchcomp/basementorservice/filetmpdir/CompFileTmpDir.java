package com.touchcomp.basementorservice.filetmpdir;

import java.io.File;

/**
 * The program's temporary folder, tmp under the working directory, used as java.io.tmpdir.
 */
public class CompFileTmpDir {

    private File getDiretorio() {
        return new File(System.getProperty("user.dir"), "tmp");
    }

    public void defineDiretorioTemporario() {
        File dir = getDiretorio();
        dir.mkdirs();
        System.setProperty("java.io.tmpdir", dir.getAbsolutePath());
    }

    /**
     * Deletes what earlier runs left in the folder.
     */
    public void limpaArquivosTemporarios() {
        File[] files = getDiretorio().listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    private void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
