package com.touchcomp.basementortools.tools.googlelocations.model;

/** An address as the maps service reads it: street, number, district, city and state. */
public class GoogleAddress {

    private final String logradouro;
    private final String numero;
    private final String bairro;
    private final String cidade;
    private final String uf;

    public GoogleAddress(String logradouro, String numero, String bairro, String cidade, String uf) {
        this.logradouro = logradouro;
        this.numero = numero;
        this.bairro = bairro;
        this.cidade = cidade;
        this.uf = uf;
    }

    public String getCidade() {
        return cidade;
    }

    public String getUf() {
        return uf;
    }

    /** "Rua X, 10 - Centro, Cidade - UF", leaving out the parts not given. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(logradouro == null ? "" : logradouro.trim());
        if (numero != null && !numero.trim().isEmpty()) {
            sb.append(", ").append(numero.trim());
        }
        if (bairro != null && !bairro.trim().isEmpty()) {
            sb.append(" - ").append(bairro.trim());
        }
        sb.append(", ").append(cidade == null ? "" : cidade.trim()).append(" - ").append(uf == null ? "" : uf.trim());
        return sb.toString();
    }
}
