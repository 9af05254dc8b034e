package com.touchcomp.basementorbinary.model;

import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString64;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

public class InfAdicionaisImagemPes {
    private String hexFotoPessoa;
    private Object identificador;

    public String getHexFotoPessoa() {
        return hexFotoPessoa;
    }

    public Object getIdentificador() throws ExceptionDecodeHexString64 {
        return identificador;
    }

    public void setHexFotoPessoa(String hexFotoPessoa) throws ExceptionIO {
        this.hexFotoPessoa = hexFotoPessoa;
    }

    public void setIdentificador(Object identificador) throws ExceptionIO {
        this.identificador = identificador;
    }
}
