package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * An address as the Google location services are asked about it: street, number, district, city
 * and state.
 */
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

    /**
     * The address in one line, the parts that are filled separated by commas, as in
     * "Rua A, 10, Centro, Belo Horizonte, MG, Brasil".
     */
    public String toQuery() {
        StringBuilder sb = new StringBuilder();
        for (String parte : new String[]{logradouro, numero, bairro, cidade, uf}) {
            if (parte != null && !parte.trim().isEmpty()) {
                sb.append(parte.trim()).append(", ");
            }
        }
        return sb.append("Brasil").toString();
    }

    @Override
    public String toString() {
        return toQuery();
    }
}
