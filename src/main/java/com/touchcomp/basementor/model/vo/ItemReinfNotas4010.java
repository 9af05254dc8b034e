/*
 * Stores ITEM_REINF_NOTAS4010 rows, each pointing at one NotaFiscalTerceiros through
 * ID_NOTA_TERCEIROS. The mapping matches ItemReinfNotas2010 but uses its own table and sequence,
 * so ids from the two sequences may coincide. Equals still keeps the two types apart because it
 * requires an ItemReinfNotas4010.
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
@Table(name = "ITEM_REINF_NOTAS4010")
public class ItemReinfNotas4010 implements InterfaceVO, Serializable {

    /**
     * One value is drawn from GEN_ITEM_REINF_NOTAS4010 per insert; the value is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REINF_NOTAS4010")
    @SequenceGenerator(name = "GEN_ITEM_REINF_NOTAS4010", sequenceName = "GEN_ITEM_REINF_NOTAS4010", allocationSize = 1)
    @Column(name = "ID_ITEM_REINF_NOTAS4010")
    private Long identificador;

    /**
     * Lazy and without cascade, so a new NotaFiscalTerceiros must already be managed or persisted
     * when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id or an object of another class, including ItemReinfNotas2010, gives false.
        if (!(obj instanceof ItemReinfNotas4010) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReinfNotas4010) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the word null before the row is saved.
        return String.valueOf(identificador);
    }
}
