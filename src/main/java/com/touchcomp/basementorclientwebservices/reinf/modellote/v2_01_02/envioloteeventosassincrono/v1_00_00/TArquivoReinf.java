package com.touchcomp.basementorclientwebservices.reinf.modellote.v2_01_02.envioloteeventosassincrono.v1_00_00;

import com.touchcomp.basementorclientwebservices.reinf.modellote.envioloteeventos.v1_04_00.Evento;

public class TArquivoReinf {
    private Evento any;
    private Object id;

    public void setAny(Evento any) {
        this.any = any;
    }

    public void setId(Object id) {
        this.id = id;
    }
}
