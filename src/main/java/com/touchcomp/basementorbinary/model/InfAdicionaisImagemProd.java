/*
 * Hibernate entity of the binary store for one gallery picture of a product: a description and the
 * picture as large-object text. It is tied to its additional-information record by the plain id in
 * ID_INF_ADICIONAL. Many rows may share that id, and its service lists them in id order and
 * deletes them one at a time by identifier.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** One gallery picture (Base64 text) of a product's additional information. */
@Entity
@Table(name = "INF_ADICIONAIS_IMAGEM_PROD")
public class InfAdicionaisImagemProd implements Serializable {

    private Long identificador;
    private Long idInfAdicional;
    private String descricao;
    private String imagemProduto;

    @Id
    @GeneratedValue
    @Column(name = "ID_INF_ADICIONAIS_IMAGEM_PROD")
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

    /**
     * No length is given, so the column takes the provider's default string size.
     */
    @Column(name = "DESCRICAO")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Lob
    @Column(name = "IMAGEM_PRODUTO")
    public String getImagemProduto() {
        return imagemProduto;
    }

    public void setImagemProduto(String imagemProduto) {
        this.imagemProduto = imagemProduto;
    }
}
