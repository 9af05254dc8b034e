/*
 * JPA entity for table VERSAO_APP. Each row is one version, with a generated key, a system type, a
 * numeric version code and a file address.
 */
package com.touchcomp.basementorversao.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/** A released version of one of the systems, in the versions store, with its notes' address. */
@Entity
@Table(name = "VERSAO_APP")
public class VersaoApp implements Serializable {

    private Long identificador;
    private Integer tipoSistema;
    private Long codigoVersao;
    private String urlArquivoVersao;

    /**
     * With the mapping on the getters, Hibernate reads and writes through these accessors. The id
     * is left null until the provider assigns it on insert.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_VERSAO_APP")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "TIPO_SISTEMA")
    public Integer getTipoSistema() {
        return tipoSistema;
    }

    public void setTipoSistema(Integer tipoSistema) {
        this.tipoSistema = tipoSistema;
    }

    @Column(name = "CODIGO_VERSAO")
    public Long getCodigoVersao() {
        return codigoVersao;
    }

    public void setCodigoVersao(Long codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    /**
     * Addresses longer than 500 characters will not fit this column.
     */
    @Column(name = "URL_ARQUIVO_VERSAO", length = 500)
    public String getUrlArquivoVersao() {
        return urlArquivoVersao;
    }

    public void setUrlArquivoVersao(String urlArquivoVersao) {
        this.urlArquivoVersao = urlArquivoVersao;
    }
}
