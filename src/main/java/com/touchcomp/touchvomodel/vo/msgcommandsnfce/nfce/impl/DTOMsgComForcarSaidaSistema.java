/*
 * Carries two Integer values for a command, nrAvisos and tempoEspera. Both are null until set, and
 * no range is checked.
 */
package com.touchcomp.touchvomodel.vo.msgcommandsnfce.nfce.impl;

public class DTOMsgComForcarSaidaSistema {

    private Integer nrAvisos;

    private Integer tempoEspera;

    public Integer getNrAvisos() {
        return nrAvisos;
    }

    public void setNrAvisos(Integer nrAvisos) {
        this.nrAvisos = nrAvisos;
    }

    public Integer getTempoEspera() {
        return tempoEspera;
    }

    public void setTempoEspera(Integer tempoEspera) {
        this.tempoEspera = tempoEspera;
    }
}
