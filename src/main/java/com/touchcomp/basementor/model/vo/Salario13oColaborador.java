/*
 * Maps the SALARIO13O_COLABORADOR table as a JPA entity that records a payment date for one
 * Colaborador. Its key is drawn from a database sequence, and equality, hashing and the text form
 * all depend only on that key.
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
@Table(name = "SALARIO13O_COLABORADOR")
public class Salario13oColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per inserted row, keeping ids in step with the
     * database sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SALARIO13O_COLABORADOR")
    @SequenceGenerator(name = "GEN_SALARIO13O_COLABORADOR", sequenceName = "GEN_SALARIO13O_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_SALARIO13O_COLABORADOR")
    private Long identificador;

    /**
     * Lazy link: the Colaborador is read on first access, so touching it outside a persistence
     * context can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Kept as a date only; the time part of the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    @Override
    public boolean equals(Object obj) {
        // Two unsaved instances are unequal unless they are the same object, because a null
        // identificador makes the method return false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Salario13oColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((Salario13oColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is set and the id's own hash afterwards, so the value moves once
        // the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null".
        return String.valueOf(identificador);
    }
}
