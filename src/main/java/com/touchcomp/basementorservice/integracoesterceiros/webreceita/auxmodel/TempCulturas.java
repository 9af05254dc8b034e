package com.touchcomp.basementorservice.integracoesterceiros.webreceita.auxmodel;

public class TempCulturas {
    private boolean idCultura;

    public boolean getIdCultura() {
        return idCultura;
    }
}
