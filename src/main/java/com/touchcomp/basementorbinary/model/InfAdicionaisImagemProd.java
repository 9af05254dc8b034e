package com.touchcomp.basementorbinary.model;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

public class InfAdicionaisImagemProd {
    private Object descricao;
    private Object identificador;
    private String imagemProduto;
    private Object idInfAdicional;

    public Object getDescricao() {
        return descricao;
    }

    public Object getIdentificador() {
        return identificador;
    }

    public String getImagemProduto() {
        return imagemProduto;
    }

    public void setDescricao(Object descricao) throws ExceptionIO {
        this.descricao = descricao;
    }

    public void setIdInfAdicional(Object idInfAdicional) {
        this.idInfAdicional = idInfAdicional;
    }

    public void setIdentificador(Object identificador) throws ExceptionIO {
        this.identificador = identificador;
    }

    public void setImagemProduto(String imagemProduto) throws ExceptionIO {
        this.imagemProduto = imagemProduto;
    }
}
