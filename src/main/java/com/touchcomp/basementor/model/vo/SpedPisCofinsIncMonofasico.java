/*
 * Maps a row that links one IncidenciaPisCofins to one NaturezaReceitaPisCofins, each as a lazy
 * many-to-one, under a sequence-generated key. Callers set both links through the setters.
 * Equality and hashing depend only on identificador, so two rows pointing at the same pair stay
 * distinct unless their ids match.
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
@Table(name = "SPED_PIS_COFINS_INC_MONOF")
public class SpedPisCofinsIncMonofasico implements InterfaceVO, Serializable {

    /**
     * Filled from the GEN_SPED_PIS_COFINS_INC_MONOF sequence, one value per insert; null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_PIS_COFINS_INC_MONOF")
    @SequenceGenerator(name = "GEN_SPED_PIS_COFINS_INC_MONOF", sequenceName = "GEN_SPED_PIS_COFINS_INC_MONOF", allocationSize = 1)
    @Column(name = "ID_SPED_PIS_COFINS_INC_MONOF")
    private Long identificador;

    /**
     * Only ID_INCIDENCIA_PIS_COFINS is read with the row; the IncidenciaPisCofins loads on first
     * access inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Lazy link through ID_NAT_RECEITA_PIS_COFINS. The field name is shortened, but the column
     * carries the full name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NAT_RECEITA_PIS_COFINS")
    private NaturezaReceitaPisCofins natReceitaPisCofins;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public NaturezaReceitaPisCofins getNatReceitaPisCofins() {
        return natReceitaPisCofins;
    }

    public void setNatReceitaPisCofins(NaturezaReceitaPisCofins natReceitaPisCofins) {
        this.natReceitaPisCofins = natReceitaPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofinsIncMonofasico) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedPisCofinsIncMonofasico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
