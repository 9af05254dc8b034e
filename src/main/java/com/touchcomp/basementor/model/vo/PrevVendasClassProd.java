/*
 * Small JPA entity pairing a ClassificacaoProdutos with a quantity. It has no field pointing back
 * to a parent. PrevVendasProduto owns the link and writes the ID_PREV_VENDAS_PRODUTO column of
 * this table through its own list, so these rows are created and deleted through that parent.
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
@Table(name = "PREV_VENDAS_CLASS_PROD")
public class PrevVendasClassProd implements InterfaceVO, Serializable {

    /**
     * The id comes one value at a time from sequence GEN_PREV_VENDAS_CLASS_PROD and stays null
     * until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREV_VENDAS_CLASS_PROD")
    @SequenceGenerator(name = "GEN_PREV_VENDAS_CLASS_PROD", sequenceName = "GEN_PREV_VENDAS_CLASS_PROD", allocationSize = 1)
    @Column(name = "ID_PREV_VENDAS_CLASS_PROD")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PRODUTOS")
    private ClassificacaoProdutos classificacaoProdutos;

    /**
     * A boxed Double, so null is stored as SQL NULL and not as 0.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoProdutos getClassificacaoProdutos() {
        return classificacaoProdutos;
    }

    public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes equality fall back to reference identity. Otherwise the identifiers are
        // compared.
        if (!(obj instanceof PrevVendasClassProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevVendasClassProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved row and the id's hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
