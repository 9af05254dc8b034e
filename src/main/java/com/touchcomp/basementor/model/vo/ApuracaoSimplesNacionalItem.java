/*
 * Persists one item row that belongs to an ApuracaoSimplesNacionalMes through a lazy many-to-one
 * link, plus a short flag column. Identity rests on the database: the id comes from a dedicated
 * sequence, one value per insert, and equality, hash and text form all derive from that id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "APURA_SIMPLES_NACIONAL_ITEM")
public class ApuracaoSimplesNacionalItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_SIMPLES_NACIONAL_ITEM")
    @SequenceGenerator(name = "GEN_APURA_SIMPLES_NACIONAL_ITEM", sequenceName = "GEN_APURA_SIMPLES_NACIONAL_ITEM", allocationSize = 1)
    @Column(name = "ID_APURA_SIMPLES_NACIONAL_ITEM")
    private Long identificador;

    @Column(name = "INFORMADO_MANUAL")
    private Short informadoManual;

    /**
     * Persisting, merging, refreshing or detaching an item carries through to its month, and the
     * Hibernate SAVE_UPDATE cascade does the same for session save and update calls. Removal is
     * not cascaded, so deleting an item leaves the month row in place.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_APURA_SIMPLES_NACIONAL_MES")
    private ApuracaoSimplesNacionalMes mes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInformadoManual() {
        return informadoManual;
    }

    public void setInformadoManual(Short informadoManual) {
        this.informadoManual = informadoManual;
    }

    public ApuracaoSimplesNacionalMes getMes() {
        return mes;
    }

    public void setMes(ApuracaoSimplesNacionalMes mes) {
        this.mes = mes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item without an id equals only itself, so two unsaved items never match even with
        // identical fields. The other side's id is read through its getter, which lets a lazy
        // proxy answer with its id.
        if (!(obj instanceof ApuracaoSimplesNacionalItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoSimplesNacionalItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the id is null and the id's hash afterwards. An item put in a hash set
        // before it is persisted therefore sits under the wrong hash once the sequence assigns its
        // id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
