/*
 * Keeps a report's filled print, fixed once built, together with the file it is later exported to.
 * The constructor refuses a null print, so every instance carries one, while the file stays null
 * until setFile is called.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.io.File;
import mentorcore.exceptions.ExceptionExportRelatorio;
import net.sf.jasperreports.engine.JasperPrint;

/** A report produced by a BI: its filled print and, once exported, the file written. */
public class DataOutputBI {

    private final JasperPrint jasperPrint;
    /**
     * Null until set after export.
     */
    private File file;

    public DataOutputBI(JasperPrint jasperPrint) throws ExceptionExportRelatorio {
        // Rejecting null here lets callers use getJasperPrint without a null check.
        if (jasperPrint == null) {
            throw new ExceptionExportRelatorio("Relatorio sem impressao gerada.");
        }
        this.jasperPrint = jasperPrint;
    }

    public JasperPrint getJasperPrint() {
        return jasperPrint;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
