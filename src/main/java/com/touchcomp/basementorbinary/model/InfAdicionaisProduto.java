/*
 * Hibernate entity of the binary store for the main picture of a product's additional-information
 * record. The picture is kept as large-object text and tied to that record by the plain id in
 * ID_INF_ADICIONAL. When the incoming object has no id, its service's saveOrUpdate reuses the row
 * already stored for the same record instead of inserting a second one.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** Main picture (Base64 text) of a product's additional information. */
@Entity
@Table(name = "INF_ADICIONAIS_PRODUTO")
public class InfAdicionaisProduto implements Serializable {

    private Long identificador;
    private Long idInfAdicional;
    private String hexFotoProduto;

    @Id
    @GeneratedValue
    @Column(name = "ID_INF_ADICIONAIS_PRODUTO")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "ID_INF_ADICIONAL")
    public Long getIdInfAdicional() {
        return idInfAdicional;
    }

    public void setIdInfAdicional(Long idInfAdicional) {
        this.idInfAdicional = idInfAdicional;
    }

    @Lob
    @Column(name = "HEX_FOTO_PRODUTO")
    public String getHexFotoProduto() {
        return hexFotoProduto;
    }

    public void setHexFotoProduto(String hexFotoProduto) {
        this.hexFotoProduto = hexFotoProduto;
    }
}
