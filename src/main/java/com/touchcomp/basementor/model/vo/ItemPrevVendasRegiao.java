/*
 * Maps ITEM_PREV_VENDAS_REGIAO rows to a JPA entity that gives a Regiao a porcentagem and a
 * quantidadeTotal under a parent PrevVendasRegiao. No relation between the two numbers is computed
 * or checked here, and the setters store whatever they receive, including null. Identity depends
 * only on the sequence-generated identificador.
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
@Table(name = "ITEM_PREV_VENDAS_REGIAO")
public class ItemPrevVendasRegiao implements InterfaceVO, Serializable {

    /**
     * Set from GEN_ITEM_PREV_VENDAS_REGIAO on persist, one sequence value per row because
     * allocationSize is 1. It is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREV_VENDAS_REGIAO")
    @SequenceGenerator(name = "GEN_ITEM_PREV_VENDAS_REGIAO", sequenceName = "GEN_ITEM_PREV_VENDAS_REGIAO", allocationSize = 1)
    @Column(name = "ID_ITEM_PREV_VENDAS_REGIAO")
    private Long identificador;

    /**
     * Null in a new instance and mapped to default-named columns, so unbox only after a null
     * check.
     */
    private Double porcentagem;

    private Double quantidadeTotal;

    /**
     * Lazy association: the Regiao is fetched on first access and needs an open persistence
     * context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIAO")
    private Regiao regiao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREV_VENDAS_REGIAO")
    private PrevVendasRegiao prevVendasRegiao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(Double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public PrevVendasRegiao getPrevVendasRegiao() {
        return prevVendasRegiao;
    }

    public void setPrevVendasRegiao(PrevVendasRegiao prevVendasRegiao) {
        this.prevVendasRegiao = prevVendasRegiao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevVendasRegiao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevVendasRegiao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
