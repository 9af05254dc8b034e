/*
 * Maps ITEM_PREV_VENDA_CLASS_CLIEN rows to a JPA entity that pairs a ClassificacaoClientes with a
 * porcentagem and a quantidadeTotal under a parent PrevVendasClassCliente. The class only holds
 * values: nothing here ties porcentagem to quantidadeTotal or checks a range, so any such relation
 * is kept by the code that fills the fields. equals, hashCode and toString all rest on the
 * sequence-generated identificador.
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
@Table(name = "ITEM_PREV_VENDA_CLASS_CLIEN")
public class ItemPrevVendasClassCliente implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_ITEM_PREV_VENDA_CLASS_CLIEN at persist time, one value per row because
     * allocationSize is 1. It is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREV_VENDA_CLASS_CLIEN")
    @SequenceGenerator(name = "GEN_ITEM_PREV_VENDA_CLASS_CLIEN", sequenceName = "GEN_ITEM_PREV_VENDA_CLASS_CLIEN", allocationSize = 1)
    @Column(name = "ID_ITEM_PREV_VENDA_CLASS_CLIEN")
    private Long identificador;

    /**
     * Lazy link: the classification is loaded on first access, which must happen while a
     * persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * Both numbers start null and map to default column names, so check them for null before
     * unboxing.
     */
    private Double porcentagem;

    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREV_VENDAS_CLASS_CLIENTE")
    private PrevVendasClassCliente prevVendasClassCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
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

    public PrevVendasClassCliente getPrevVendasClassCliente() {
        return prevVendasClassCliente;
    }

    public void setPrevVendasClassCliente(PrevVendasClassCliente prevVendasClassCliente) {
        this.prevVendasClassCliente = prevVendasClassCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevVendasClassCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevVendasClassCliente) obj).getIdentificador());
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
