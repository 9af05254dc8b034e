/*
 * JPA entity of the LOGRADOURO_CEP table, with one row per CEP. The fields carry no annotations
 * and the mappings sit on the getters, so the provider reads and writes through the getters and
 * setters.
 */
package com.touchcomp.basementorenderecos.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** A street of the postal-code store: its CEP, name, district and the IBGE code of its city. */
@Entity
@Table(name = "LOGRADOURO_CEP")
public class LogradouroCep implements Serializable {

    private String cep;
    private String logradouro;
    private String bairro;
    private String codigoIbgeCidade;

    /**
     * The CEP is the primary key. Its column holds 8 characters, which fits the eight digits of a
     * CEP written without the hyphen.
     */
    @Id
    @Column(name = "CEP", length = 8)
    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    @Column(name = "LOGRADOURO", length = 200)
    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    @Column(name = "BAIRRO", length = 100)
    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    /**
     * Seven characters, the length of an IBGE city code.
     */
    @Column(name = "CODIGO_IBGE_CIDADE", length = 7)
    public String getCodigoIbgeCidade() {
        return codigoIbgeCidade;
    }

    public void setCodigoIbgeCidade(String codigoIbgeCidade) {
        this.codigoIbgeCidade = codigoIbgeCidade;
    }
}
