/*
 * Stores ITEM_REINF_NOTAS2020 rows, each of which can link a NotaFiscalPropria and an Rps through
 * separate foreign keys, under a sequence-generated id. No check ties the two links together, so
 * either, both or neither may be set. Identity comes only from identificador.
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
@Table(name = "ITEM_REINF_NOTAS2020")
public class ItemReinfNotas2020 implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_REINF_NOTAS2020 with allocationSize 1; the value is null before
     * persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF_NOTAS2020")
    @SequenceGenerator(name = "GEN_ITEM_REINF_NOTAS2020", sequenceName = "GEN_ITEM_REINF_NOTAS2020", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF_NOTAS2020")
    private Long identificador;

    /**
     * Lazy; a null value stores an empty ID_NOTA_PROPRIA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private NotaFiscalPropria notaPropria;

    /**
     * Independent of notaPropria, so setting one leaves the other unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows that have no id yet are unequal even when they share the same note or Rps.
        if (!(obj instanceof ItemReinfNotas2020) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinfNotas2020) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is just the id, or the word null before the row is persisted.
        return String.valueOf(identificador);
    }
}
