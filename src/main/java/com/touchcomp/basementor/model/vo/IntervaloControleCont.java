/*
 * Defines a described group of date periods, with each period stored as its own row that
 * references this group. Cascading persists, updates and removes the periods through this parent,
 * and equality uses the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "INTERVALO_CONTROLE_CONT")
public class IntervaloControleCont implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTERVALO_CONTROLE_CONT")
    @SequenceGenerator(name = "GEN_INTERVALO_CONTROLE_CONT", sequenceName = "GEN_INTERVALO_CONTROLE_CONT", allocationSize = 1)
    @Column(name = "ID_INTERVALO_CONTROLE_CONT")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Each period stores the parent key through its intervaloControleCont field, so set that field
     * on every period placed here. Periods taken out of the list are deleted, and the list has no
     * declared order.
     */
    @OneToMany(mappedBy = "intervaloControleCont", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntervaloControleContPer> intervalos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<IntervaloControleContPer> getIntervalos() {
        return intervalos;
    }

    public void setIntervalos(List<IntervaloControleContPer> intervalos) {
        this.intervalos = intervalos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this false, so unsaved groups are equal only to themselves.
        if (!(obj instanceof IntervaloControleCont) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntervaloControleCont) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields the description, or null when none has been set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
