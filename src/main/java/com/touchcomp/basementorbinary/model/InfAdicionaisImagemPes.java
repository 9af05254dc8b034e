/*
 * Hibernate entity of the binary store keeping one person's picture as text in a large-object
 * column. Unlike the product entities, it carries no link id of its own, so a row is reached only
 * by its generated identifier. The mapping sits on the getters.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** Picture (Base64 text) of a person's additional information. */
@Entity
@Table(name = "INF_ADICIONAIS_IMAGEM_PES")
public class InfAdicionaisImagemPes implements Serializable {

    private Long identificador;
    private String hexFotoPessoa;

    @Id
    @GeneratedValue
    @Column(name = "ID_INF_ADICIONAIS_IMAGEM_PES")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Lob
    @Column(name = "HEX_FOTO_PESSOA")
    public String getHexFotoPessoa() {
        return hexFotoPessoa;
    }

    public void setHexFotoPessoa(String hexFotoPessoa) {
        this.hexFotoPessoa = hexFotoPessoa;
    }
}
