package com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel;

public class TempPragas {
    private boolean idAlvo;

    public boolean getIdAlvo() {
        return idAlvo;
    }
}
