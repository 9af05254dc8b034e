/*
 * Defines a described group of date periods with two timestamp fields, and owns its periods
 * through cascading. The period rows carry the foreign key back to this group, so the list is the
 * inverse side. Equality and hashing depend only on the generated key.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INTERVALO_CONTROLE_GER")
public class IntervaloControleGer implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTERVALO_CONTROLE_GER")
    @SequenceGenerator(name = "GEN_INTERVALO_CONTROLE_GER", sequenceName = "GEN_INTERVALO_CONTROLE_GER", allocationSize = 1)
    @Column(name = "ID_INTERVALO_CONTROLE_GER")
    private Long identificador;

    /**
     * This is a plain timestamp, not a version column, and it changes only when a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Every period added here needs its intervaloControleGer field set to this group, because that
     * field writes the foreign key. Removing a period from the list deletes its row.
     */
    @OneToMany(mappedBy = "intervaloControleGer", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntervaloControleGerPer> intervalos = new ArrayList<>();

    /**
     * This is kept separately from dataAtualizacao and is also set only by callers. Both fields
     * keep the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<IntervaloControleGerPer> getIntervalos() {
        return intervalos;
    }

    public void setIntervalos(List<IntervaloControleGerPer> intervalos) {
        this.intervalos = intervalos;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key the method returns false, so unsaved groups match only the same
        // instance.
        if (!(obj instanceof IntervaloControleGer) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntervaloControleGer) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
