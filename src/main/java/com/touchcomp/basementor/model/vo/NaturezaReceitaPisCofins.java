/*
 * Maps NATUREZA_RECEITA_PIS_COFINS, holding only a generated key and a lazy link to an
 * IncidenciaPisCofins. Equality, hashing and toString all derive from identificador alone, so an
 * unsaved instance prints as "null" and equals only itself.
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
@Table(name = "NATUREZA_RECEITA_PIS_COFINS")
public class NaturezaReceitaPisCofins implements InterfaceVO, Serializable {

    /**
     * The provider assigns this on persist from GEN_NATUREZA_RECEITA_PIS_COFINS. allocationSize 1
     * makes each insert draw a single sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUREZA_RECEITA_PIS_COFINS")
    @SequenceGenerator(name = "GEN_NATUREZA_RECEITA_PIS_COFINS", sequenceName = "GEN_NATUREZA_RECEITA_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_NATUREZA_RECEITA_PIS_COFINS")
    private Long identificador;

    /**
     * Foreign key ID_INCIDENCIA_PIS_COFINS. LAZY defers loading the IncidenciaPisCofins until it
     * is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, and a missing own id rules out equality with
        // every other object.
        if (!(obj instanceof NaturezaReceitaPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaReceitaPisCofins) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 for the null id of a new instance.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the numeric id rather than any descriptive text.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
