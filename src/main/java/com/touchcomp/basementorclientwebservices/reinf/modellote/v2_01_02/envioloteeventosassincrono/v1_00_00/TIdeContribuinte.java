package com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00;

public class TIdeContribuinte {
    private Object nrInsc;
    private short tpInsc;

    public void setNrInsc(Object nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setTpInsc(short tpInsc) {
        this.tpInsc = tpInsc;
    }
}
