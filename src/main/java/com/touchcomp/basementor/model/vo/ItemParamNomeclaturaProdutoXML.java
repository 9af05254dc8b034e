/*
 * Persistent line of ITEM_PARAM_NOMEC_PRODU_XML that pairs a Produto with a description of up to
 * 250 characters and a Short flag, and points back to its ParamNomeclaturaProdutoXML. Both links
 * load lazily and are written by this side. The sequence-assigned id drives equals and hashCode,
 * while toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_PARAM_NOMEC_PRODU_XML")
public class ItemParamNomeclaturaProdutoXML implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARAM_NOMEC_PRODU_XML")
    @SequenceGenerator(name = "GEN_ITEM_PARAM_NOMEC_PRODU_XML", sequenceName = "GEN_ITEM_PARAM_NOMEC_PRODU_XML", allocationSize = 1)
    @Column(name = "ID_ITEM_PARAM_NOMEC_PRODU_XML")
    private Long identificador;

    /**
     * A Short flag kept as given; this class neither validates it nor reads it.
     */
    private Short concatInfAddProduto;

    /**
     * The database column length is 250, and this text is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Setting this fills ID_PARAM_NOMEC_PRODUTO_XML and so ties the line to its parent; while it
     * is null, the row has no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_NOMEC_PRODUTO_XML")
    private ParamNomeclaturaProdutoXML paramNomeclaturaProdutoXML;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConcatInfAddProduto() {
        return concatInfAddProduto;
    }

    public void setConcatInfAddProduto(Short concatInfAddProduto) {
        this.concatInfAddProduto = concatInfAddProduto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ParamNomeclaturaProdutoXML getParamNomeclaturaProdutoXML() {
        return paramNomeclaturaProdutoXML;
    }

    public void setParamNomeclaturaProdutoXML(ParamNomeclaturaProdutoXML paramNomeclaturaProdutoXML) {
        this.paramNomeclaturaProdutoXML = paramNomeclaturaProdutoXML;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved lines (null id) equal only themselves. Saved lines compare by id, regardless of
        // produto or descricao.
        if (!(obj instanceof ItemParamNomeclaturaProdutoXML) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParamNomeclaturaProdutoXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null; two different lines with the same description
        // print the same text.
        return descricao;
    }
}
