/*
 * Maps a REC_REGI_CAIX_SPED_PIS_COFI row that pairs an IncidenciaPisCofins and a Pessoa with a
 * total revenue value. Both references are lazy foreign keys with no cascade, so the referenced
 * rows must be persisted on their own before this one. Equality, hashing and text form depend only
 * on the sequence-generated key.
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
@Table(name = "REC_REGI_CAIX_SPED_PIS_COFI")
public class ReceitaRegimeCaixaSpedPisCofins implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REC_REGI_CAIX_SPED_PIS_COFI")
    @SequenceGenerator(name = "GEN_REC_REGI_CAIX_SPED_PIS_COFI", sequenceName = "GEN_REC_REGI_CAIX_SPED_PIS_COFI", allocationSize = 1)
    @Column(name = "ID_REC_REGI_CAIX_SPED_PIS_COFI")
    private Long identificador;

    /**
     * Stored in ID_INCIDENCIA_PIS_COFINS and loaded lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Stored in ID_PESSOA, lazy and not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * A Double wrapper, so null means no value was stored, which differs from 0.0. Unboxing it
     * while null throws NullPointerException.
     */
    private Double valorTotalReceita;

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

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValorTotalReceita() {
        return valorTotalReceita;
    }

    public void setValorTotalReceita(Double valorTotalReceita) {
        this.valorTotalReceita = valorTotalReceita;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this instance equal only to itself.
        if (!(obj instanceof ReceitaRegimeCaixaSpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReceitaRegimeCaixaSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is unset.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
