/*
 * JPA entity for table LOTE_GUIA_GNRE that groups GuiaGNRE rows under one sequence-generated id.
 * The lot owns its guides. The join column ID_LOTE_GUIA_GNRE sits in the guide table, and persist,
 * merge and remove on the lot cascade to every listed guide. Equality, hashing and toString derive
 * from the id alone, so two instances can only match once the sequence has assigned one.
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
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LOTE_GUIA_GNRE")
public class LoteGuiaGNRE implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the GEN_LOTE_GUIA_GNRE sequence (allocationSize 1, no
     * cached block), so the id stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_GUIA_GNRE")
    @SequenceGenerator(name = "GEN_LOTE_GUIA_GNRE", sequenceName = "GEN_LOTE_GUIA_GNRE", allocationSize = 1)
    @Column(name = "ID_LOTE_GUIA_GNRE")
    private Long identificador;

    /**
     * Because of orphanRemoval, removing a GuiaGNRE from this list deletes its row on flush. The
     * list starts empty rather than null, so callers can add to it straight away.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOTE_GUIA_GNRE")
    private List<GuiaGNRE> guiasGNRE = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GuiaGNRE> getGuiasGNRE() {
        return guiasGNRE;
    }

    public void setGuiasGNRE(List<GuiaGNRE> guiasGNRE) {
        this.guiasGNRE = guiasGNRE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A lot whose id is still null equals only itself, even against another unsaved lot.
        if (!(obj instanceof LoteGuiaGNRE) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteGuiaGNRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so the hash changes once the sequence fills the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "7" for id 7, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
