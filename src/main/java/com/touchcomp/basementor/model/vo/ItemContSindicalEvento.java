/*
 * Maps one row of table ITEM_CONT_SINDICAL_EVENTO, which links a TipoCalculoEvento to an
 * EsocContSindical through two lazy many-to-one foreign keys. The id comes from a dedicated
 * sequence on insert. Equality, hash and toString depend only on that id, so unsaved instances are
 * told apart by reference alone.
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
@Table(name = "ITEM_CONT_SINDICAL_EVENTO")
public class ItemContSindicalEvento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means every insert draws the next value from GEN_ITEM_CONT_SINDICAL_EVENTO
     * with no locally cached range. The id stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONT_SINDICAL_EVENTO")
    @SequenceGenerator(name = "GEN_ITEM_CONT_SINDICAL_EVENTO", sequenceName = "GEN_ITEM_CONT_SINDICAL_EVENTO", allocationSize = 1)
    @Column(name = "ID_ITEM_CONT_SINDICAL_EVENTO")
    private Long identificador;

    /**
     * LAZY lets the provider defer loading the TipoCalculoEvento until first access, so reading it
     * after the entity is detached may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CON_SINDICAL")
    private EsocContSindical esocConSindical;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public EsocContSindical getEsocConSindical() {
        return esocConSindical;
    }

    public void setEsocConSindical(EsocContSindical esocConSindical) {
        this.esocConSindical = esocConSindical;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference counts as equal, including when unsaved. A null own id or a foreign type
        // gives false. Two saved instances holding id 12 compare equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemContSindicalEvento) || identificador == null) {
            return false;
        }
        // Uses the getter on the other side so that a lazy proxy subclass returns its id.
        return identificador.equals(((ItemContSindicalEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the Long's hash once the id is set, so the hash
        // changes when persisting assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" before persist and the bare number after, for example "12".
        return String.valueOf(identificador);
    }
}
