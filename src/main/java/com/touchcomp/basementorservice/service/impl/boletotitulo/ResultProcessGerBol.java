/*
 * Collects what one slip-generation run produced: errors accumulate in one text buffer, while
 * slips, print outputs and files are added by callers straight into the lists the getters return.
 */
package com.touchcomp.basementorservice.service.impl.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Outcome of a bank slip generation: slips made, their printed outputs and files, and errors. */
public class ResultProcessGerBol {

    private final StringBuilder errosGerados = new StringBuilder();
    private final List<BoletoTitulo> boletos = new ArrayList<>();
    private final List<DataOutputBI> dataOutput = new ArrayList<>();
    private final List<File> todosArquivos = new ArrayList<>();

    public void addErro(String erro) {
        // Each message ends with a newline, so even an empty message makes hasErrors true.
        errosGerados.append(erro).append("\n");
    }

    public boolean hasErrors() {
        return errosGerados.length() > 0;
    }

    /** True when some slip could not be made. */
    public boolean isOnFailure() {
        // Same test as hasErrors: any recorded error, even alongside generated slips, marks the
        // run as failed.
        return hasErrors();
    }

    public StringBuilder getErrosGerados() {
        return errosGerados;
    }

    public String getAllErrors() {
        return errosGerados.toString();
    }

    public List<BoletoTitulo> getBoletos() {
        return boletos;
    }

    public List<DataOutputBI> getDataOutput() {
        return dataOutput;
    }

    public List<File> getTodosArquivos() {
        return todosArquivos;
    }
}
