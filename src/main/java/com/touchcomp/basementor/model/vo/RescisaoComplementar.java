/*
 * Maps a RESCISAO_COMPLEMENTAR row: a payment date, a lazy link to a Recisao, a Short flag named
 * alterarImpostosManualmente, and a list of RecisaoComplementarPeriodo whose rows this entity
 * writes and deletes. Equality and hashing use only the sequence-generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RESCISAO_COMPLEMENTAR")
public class RescisaoComplementar implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RESCISAO_COMPLEMENTAR")
    @SequenceGenerator(name = "GEN_RESCISAO_COMPLEMENTAR", sequenceName = "GEN_RESCISAO_COMPLEMENTAR", allocationSize = 1)
    @Column(name = "ID_RESCISAO_COMPLEMENTAR")
    private Long identificador;

    /**
     * DATE stores the day only, so any time part set on the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    /**
     * Keys decide equality: ids 9 and 9 match, and a null key matches only the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RescisaoComplementar) || identificador == null) {
            return false;
        }
        return identificador.equals(((RescisaoComplementar) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Join column ID_RECISAO points at the Recisao row. The link is requested lazily, so reading
     * its fields needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECISAO")
    private Recisao recisao;

    private Short alterarImpostosManualmente;

    /**
     * Unidirectional one-to-many: the ID_RESCISAO_COMPLEMENTAR foreign key lives in the period
     * table but is written from this side, so a period needs no reference back. cascade ALL saves
     * and deletes periods with this entity, and orphanRemoval deletes a period dropped from the
     * list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_RESCISAO_COMPLEMENTAR")
    private List<RecisaoComplementarPeriodo> periodos = new ArrayList<>();

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public Short getAlterarImpostosManualmente() {
        return alterarImpostosManualmente;
    }

    public void setAlterarImpostosManualmente(Short alterarImpostosManualmente) {
        this.alterarImpostosManualmente = alterarImpostosManualmente;
    }

    public List<RecisaoComplementarPeriodo> getPeriodos() {
        return periodos;
    }

    public void setPeriodos(List<RecisaoComplementarPeriodo> periodos) {
        this.periodos = periodos;
    }
}
