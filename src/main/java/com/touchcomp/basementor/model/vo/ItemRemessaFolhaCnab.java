/*
 * Stores ITEM_REMESSA_FOLHA_CNAB rows that record one payment for a Colaborador: a day-only
 * dataPgto, a valorPgto, a Short tipoEvento and a link to a RetornoFolhaCnab. ocorrRetCnabFolha is
 * @Transient, so it exists only in memory on the instance and is never read from or written to the
 * table. Equality uses only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.Transient;

@Entity
@Table(name = "ITEM_REMESSA_FOLHA_CNAB")
public class ItemRemessaFolhaCnab implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_REMESSA_FOLHA_CNAB per insert; the value is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REMESSA_FOLHA_CNAB")
    @SequenceGenerator(name = "GEN_ITEM_REMESSA_FOLHA_CNAB", sequenceName = "GEN_ITEM_REMESSA_FOLHA_CNAB", allocationSize = 1)
    @Column(name = "ID_ITEM_REMESSA_FOLHA_CNAB")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Only the calendar day survives a save and reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPgto;

    /**
     * Kept as a raw Short code; no range check is made here.
     */
    private Short tipoEvento;

    /**
     * Null when unset; unboxing a null Double throws a NullPointerException.
     */
    private Double valorPgto;

    /**
     * Starts null rather than empty and is not filled when the entity is loaded, so it must be set
     * before it is read. Its elements are typed only as Object.
     */
    @Transient
    private ArrayList<Object> ocorrRetCnabFolha;

    /**
     * Lazy link that stays null until a return is assigned.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RETORNO_FOLHA_CNAB")
    private RetornoFolhaCnab retornoFolhaCnab;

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

    public Date getDataPgto() {
        return dataPgto;
    }

    public void setDataPgto(Date dataPgto) {
        this.dataPgto = dataPgto;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getValorPgto() {
        return valorPgto;
    }

    public void setValorPgto(Double valorPgto) {
        this.valorPgto = valorPgto;
    }

    /**
     * May return null, because the field has no initializer and is not persisted.
     */
    public ArrayList<Object> getOcorrRetCnabFolha() {
        return ocorrRetCnabFolha;
    }

    public void setOcorrRetCnabFolha(ArrayList<Object> ocorrRetCnabFolha) {
        this.ocorrRetCnabFolha = ocorrRetCnabFolha;
    }

    public RetornoFolhaCnab getRetornoFolhaCnab() {
        return retornoFolhaCnab;
    }

    public void setRetornoFolhaCnab(RetornoFolhaCnab retornoFolhaCnab) {
        this.retornoFolhaCnab = retornoFolhaCnab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id or another class gives false, so two unsaved payments to the same colaborador
        // differ.
        if (!(obj instanceof ItemRemessaFolhaCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemRemessaFolhaCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
