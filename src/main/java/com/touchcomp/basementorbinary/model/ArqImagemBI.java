package com.touchcomp.basementorbinary.model;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

public class ArqImagemBI {
    private String conteudoArquivo;
    private Object idImagemBI;
    private Object tipo;

    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public Object getIdImagemBI() {
        return idImagemBI;
    }

    public void setConteudoArquivo(String conteudoArquivo) throws ExceptionIO {
        this.conteudoArquivo = conteudoArquivo;
    }

    public void setIdImagemBI(Object idImagemBI) throws ExceptionIO {
        this.idImagemBI = idImagemBI;
    }

    public void setTipo(Object tipo) throws ExceptionIO {
        this.tipo = tipo;
    }
}
