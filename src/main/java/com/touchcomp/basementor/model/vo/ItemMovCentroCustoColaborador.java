/*
 * Persists one row of ITEM_MOV_CENTRO_CUSTO_COLAB. The row links a Colaborador to a
 * MovimentoCentroCustoColaborador for a number of days between two dates, with an optional second
 * Colaborador held in colaboradorSubstituido. The three-argument constructor fills the day count,
 * the parent movement and the collaborator in one call, and the rest go through setters. Nothing
 * here works out nrDiasAlocado from the dates, so both must be kept consistent by whoever sets
 * them. Identity is by the sequence-generated identificador.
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
@Table(name = "ITEM_MOV_CENTRO_CUSTO_COLAB")
public class ItemMovCentroCustoColaborador implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_MOV_CENTRO_CUSTO_COLAB per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MOV_CENTRO_CUSTO_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_MOV_CENTRO_CUSTO_COLAB", sequenceName = "GEN_ITEM_MOV_CENTRO_CUSTO_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_MOV_CENTRO_CUSTO_COLAB")
    private Long identificador;

    /**
     * A lazy link written to ID_COLABORADOR. It is loaded only when getColaborador is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The same entity type as colaborador but stored in a separate column, so both fields may
     * point to one Colaborador or to two. The fully qualified name refers to the same class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR_SUBSTITUIDO")
    private com.touchcomp.basementor.model.vo.Colaborador colaboradorSubstituido;

    /**
     * Only the calendar day is stored. No check keeps dataInicio at or before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    /**
     * The parent movement, written to ID_MOVIMENTO_CENTRO_CUSTO. The Java field name differs from
     * the entity type name, so queries must use movimentoCentroCusto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_CENTRO_CUSTO")
    private MovimentoCentroCustoColaborador movimentoCentroCusto;

    /**
     * A Double, so fractional days such as 0.5 can be stored. It is not tied to the date range.
     */
    private Double nrDiasAlocado;

    /**
     * JPA needs this no-argument constructor to create the entity when loading rows. It must be
     * declared explicitly once another constructor exists.
     */
    public ItemMovCentroCustoColaborador() {
    }

    /**
     * Leaves identificador null so the sequence assigns it on persist. The dates and
     * colaboradorSubstituido stay null until their setters are called.
     */
    public ItemMovCentroCustoColaborador(Double nrDiasAlocado, MovimentoCentroCustoColaborador movimentoCentroCusto, Colaborador colaborador) {
        this.nrDiasAlocado = nrDiasAlocado;
        this.movimentoCentroCusto = movimentoCentroCusto;
        this.colaborador = colaborador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public com.touchcomp.basementor.model.vo.Colaborador getColaboradorSubstituido() {
        return colaboradorSubstituido;
    }

    public void setColaboradorSubstituido(com.touchcomp.basementor.model.vo.Colaborador colaboradorSubstituido) {
        this.colaboradorSubstituido = colaboradorSubstituido;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public MovimentoCentroCustoColaborador getMovimentoCentroCusto() {
        return movimentoCentroCusto;
    }

    public void setMovimentoCentroCusto(MovimentoCentroCustoColaborador movimentoCentroCusto) {
        this.movimentoCentroCusto = movimentoCentroCusto;
    }

    public Double getNrDiasAlocado() {
        return nrDiasAlocado;
    }

    public void setNrDiasAlocado(Double nrDiasAlocado) {
        this.nrDiasAlocado = nrDiasAlocado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item that has not been persisted equals only itself, even when built with the same
        // constructor arguments.
        if (!(obj instanceof ItemMovCentroCustoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemMovCentroCustoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null. It does not depend on colaborador or the dates.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
