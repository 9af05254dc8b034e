package com.touchcomp.basementorbinary.model;

public class InfAdicionaisProduto {
    private String hexFotoProduto;
    private Object idInfAdicional;

    public String getHexFotoProduto() {
        return hexFotoProduto;
    }

    public void setHexFotoProduto(String hexFotoProduto) {
        this.hexFotoProduto = hexFotoProduto;
    }

    public void setIdInfAdicional(Object idInfAdicional) {
        this.idInfAdicional = idInfAdicional;
    }
}
