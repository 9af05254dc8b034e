package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

public class ValidacaoPedidoItem {

    private NotaFiscalPropria other;

    private String problemasEncontrados;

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

    /** True when the check found no problem. */
    public boolean isLiberado() {
        return problemasEncontrados == null || problemasEncontrados.trim().isEmpty();
    }
}
