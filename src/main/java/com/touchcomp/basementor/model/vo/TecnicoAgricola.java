/*
 * Maps a TECNICO_AGRICOLA row linking one Pessoa to the strings codProvServicoRec, codigoSinc and
 * crea. TecnicoAgricolaCREA rows refer to it through their tecnicoAgricola field, and this class
 * keeps no list back to them, so those rows are reached from their side. Identity and text form
 * come from the sequence key.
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
@Table(name = "TECNICO_AGRICOLA")
public class TecnicoAgricola implements InterfaceVO, Serializable {

    /**
     * Keys come from GEN_TECNICO_AGRICOLA one value per insert, and stay null until the row is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TECNICO_AGRICOLA")
    @SequenceGenerator(name = "GEN_TECNICO_AGRICOLA", sequenceName = "GEN_TECNICO_AGRICOLA", allocationSize = 1)
    @Column(name = "ID_TECNICO_AGRICOLA")
    private Long identificador;

    /**
     * Held here as a String of up to 100 characters, whereas TecnicoAgricolaCREA keeps a field of
     * the same name as a Short, so values moved between the two need converting.
     */
    @Column(length = 100)
    private String codProvServicoRec;

    /**
     * Loaded lazily, on first access; the column ID_PESSOA is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @Column(length = 100)
    private String codigoSinc;

    @Column(length = 100)
    private String crea;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(String codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getCodigoSinc() {
        return codigoSinc;
    }

    public void setCodigoSinc(String codigoSinc) {
        this.codigoSinc = codigoSinc;
    }

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record equals only itself, since a null key returns false once the
        // same-reference check has passed.
        if (!(obj instanceof TecnicoAgricola) || identificador == null) {
            return false;
        }
        return identificador.equals(((TecnicoAgricola) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until a key exists, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
