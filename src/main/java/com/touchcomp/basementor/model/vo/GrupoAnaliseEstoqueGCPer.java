/*
 * Maps a GRUPO_ANALI_ESTOQUE_GC_PER row as a JPA entity holding one dated quantity under a
 * GrupoAnaliseEstoqueGC. The parent's periodos list cascades to these rows and deletes any removed
 * from it. Equality, hashing and toString use only the id.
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
@Table(name = "GRUPO_ANALI_ESTOQUE_GC_PER")
public class GrupoAnaliseEstoqueGCPer implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_ANALI_ESTOQUE_GC_PER")
    @SequenceGenerator(name = "GEN_GRUPO_ANALI_ESTOQUE_GC_PER", sequenceName = "GEN_GRUPO_ANALI_ESTOQUE_GC_PER", allocationSize = 1)
    @Column(name = "ID_GRUPO_ANALI_ESTOQUE_GC_PER")
    private Long identificador;

    /**
     * Owning side of the parent's periodos list. This field fills ID_GRUPO_ANALISE_ESTOQUE_GC, so
     * it must be set to the parent for the period to be stored under it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE_GC")
    private GrupoAnaliseEstoqueGC grupoAnaliseEstoqueGC;

    /**
     * Only the date is stored, so two periods set on the same day at different times read back
     * with the same date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPeriodo;

    /**
     * Null when unset; unboxing it then throws.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoAnaliseEstoqueGC getGrupoAnaliseEstoqueGC() {
        return grupoAnaliseEstoqueGC;
    }

    public void setGrupoAnaliseEstoqueGC(GrupoAnaliseEstoqueGC grupoAnaliseEstoqueGC) {
        this.grupoAnaliseEstoqueGC = grupoAnaliseEstoqueGC;
    }

    public Date getDataPeriodo() {
        return dataPeriodo;
    }

    public void setDataPeriodo(Date dataPeriodo) {
        this.dataPeriodo = dataPeriodo;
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
        if (!(obj instanceof GrupoAnaliseEstoqueGCPer) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoAnaliseEstoqueGCPer) obj).getIdentificador());
    }

    /**
     * Every unsaved period hashes to 0, and the hash changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
