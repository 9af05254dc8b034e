/*
 * Maps a TECNICO_AGRICOLA_ART row, holding a number string and a Short ativo flag, that belongs to
 * one TecnicoAgricolaCREA. It is the owning side of that parent's tecnicoAgrART list, so the
 * parent set here is what gets written to ID_TECNICO_AGRICOLA_CREA. Because @Id sits on a field,
 * JPA maps every column through the fields, and the accessors add no mapping rules.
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
@Table(name = "TECNICO_AGRICOLA_ART")
public class TecnicoAgricolaART implements InterfaceVO, Serializable {

    /**
     * One value of GEN_TECNICO_AGRICOLA_ART is used per insert; the key is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TECNICO_AGRICOLA_ART")
    @SequenceGenerator(name = "GEN_TECNICO_AGRICOLA_ART", sequenceName = "GEN_TECNICO_AGRICOLA_ART", allocationSize = 1)
    @Column(name = "ID_TECNICO_AGRICOLA_ART")
    private Long identificador;

    private Short ativo;

    /**
     * Must point at the TecnicoAgricolaCREA whose list holds this row, because that list is
     * mappedBy this field; a row added there with this left null is stored without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TECNICO_AGRICOLA_CREA")
    private TecnicoAgricolaCREA tecnicoAgricolaCREA;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public TecnicoAgricolaCREA getTecnicoAgricolaCREA() {
        return tecnicoAgricolaCREA;
    }

    public void setTecnicoAgricolaCREA(TecnicoAgricolaCREA tecnicoAgricolaCREA) {
        this.tecnicoAgricolaCREA = tecnicoAgricolaCREA;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only a non-null key can match, so two unsaved rows with the same number are unequal.
        if (!(obj instanceof TecnicoAgricolaART) || identificador == null) {
            return false;
        }
        return identificador.equals(((TecnicoAgricolaART) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" until a key has been assigned.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods, but mapped like the other fields, to a column of up to 50
     * characters.
     */
    @Column(length = 50)
    private String numeroART;

    public String getNumeroART() {
        return numeroART;
    }

    public void setNumeroART(String numeroART) {
        this.numeroART = numeroART;
    }

    /**
     * Writes the same field as setTecnicoAgricolaCREA and differs from it only in the letter case
     * of its name, so either call has the same effect.
     */
    public void setTecnicoAgricolaCrea(TecnicoAgricolaCREA tecnicoAgricolaCREA) {
        this.tecnicoAgricolaCREA = tecnicoAgricolaCREA;
    }
}
