/*
 * Maps table PROGRAMACAO_VIAGENS as a JPA entity that ties one ConjuntoTransportador, one Cte and
 * one PedidosTransportes to two dates and four numeric amounts. Every association is many-to-one
 * and lazy, with no cascade. Saving this entity therefore never saves the linked rows, which must
 * already be persisted. There is no version column, so concurrent updates are not checked, and
 * identity is the sequence-assigned id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PROGRAMACAO_VIAGENS")
public class ProgramacaoViagens implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROGRAMACAO_VIAGENS")
    @SequenceGenerator(name = "GEN_PROGRAMACAO_VIAGENS", sequenceName = "GEN_PROGRAMACAO_VIAGENS", allocationSize = 1)
    @Column(name = "ID_PROGRAMACAO_VIAGENS")
    private Long identificador;

    /**
     * capacidade and quantidade are independent columns; no rule here keeps quantidade within
     * capacidade.
     */
    private Double capacidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day in the given Date is
     * dropped on save; the same holds for previsaoEntrega.
     */
    @Temporal(TemporalType.DATE)
    private Date dataViagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDOS_TRANSPORTES")
    private PedidosTransportes pedidosTransportes;

    @Temporal(TemporalType.DATE)
    private Date previsaoEntrega;

    private Double quantidade;

    private Double valorFrete;

    /**
     * Stored as set and never derived here from quantidade or valorFrete, so changing either of
     * those leaves it as it was.
     */
    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCapacidade() {
        return capacidade;
    }

    public void setCapacidade(Double capacidade) {
        this.capacidade = capacidade;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataViagem() {
        return dataViagem;
    }

    public void setDataViagem(Date dataViagem) {
        this.dataViagem = dataViagem;
    }

    public PedidosTransportes getPedidosTransportes() {
        return pedidosTransportes;
    }

    public void setPedidosTransportes(PedidosTransportes pedidosTransportes) {
        this.pedidosTransportes = pedidosTransportes;
    }

    public Date getPrevisaoEntrega() {
        return previsaoEntrega;
    }

    public void setPrevisaoEntrega(Date previsaoEntrega) {
        this.previsaoEntrega = previsaoEntrega;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Compares ids only, so two rows with identical data but different ids differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgramacaoViagens) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProgramacaoViagens) obj).getIdentificador());
    }

    /**
     * 0 until an id exists, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, or the text null before persisting.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
