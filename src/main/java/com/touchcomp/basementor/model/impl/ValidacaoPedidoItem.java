package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import java.util.HashSet;
import java.util.Set;

/**
 * The outcome of billing an order: the invoice made (other) and the problems met, each of a level:
 * 1 only warns, 2 and 3 block the billing.
 */
public class ValidacaoPedidoItem {

    private NotaFiscalPropria other;

    private String problemasEncontrados;

    private final Set<Short> tiposErro = new HashSet<>();

    public NotaFiscalPropria getOther() {
        return other;
    }

    public void setOther(NotaFiscalPropria other) {
        this.other = other;
    }

    public String getProblemasEncontrados() {
        return problemasEncontrados;
    }

    public void setProblemasEncontrados(String problemasEncontrados) {
        this.problemasEncontrados = problemasEncontrados;
    }

    /** Records a problem of the given level and appends its text to the problems found. */
    public void addErro(short tipoErro, String problema) {
        tiposErro.add(tipoErro);
        problemasEncontrados = problemasEncontrados == null || problemasEncontrados.isEmpty()
                ? problema : problemasEncontrados + "\n" + problema;
    }

    public boolean contemErro(short tipoErro) {
        return tiposErro.contains(tipoErro);
    }

    /**
     * The order may be billed when no blocking problem (level 2 or 3) was met; a check that recorded
     * no levels passes when it found no problem at all.
     */
    public boolean isLiberado() {
        if (tiposErro.isEmpty()) {
            return problemasEncontrados == null || problemasEncontrados.trim().isEmpty();
        }
        return !contemErro((short) 2) && !contemErro((short) 3);
    }
}
