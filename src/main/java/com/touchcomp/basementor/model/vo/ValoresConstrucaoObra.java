/*
 * Maps a dated amount tied to a Bem: a date, a document number, a Double value and a lazy link to
 * the Bem through ID_BEM. Identity rests on the sequence-generated identificador, which drives
 * equals, hashCode and toString alike.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "VALORES_CONSTRUCAO_OBRA")
public class ValoresConstrucaoObra implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_VALORES_CONSTRUCAO_OBRA; until then identificador is
     * null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALORES_CONSTRUCAO_OBRA")
    @SequenceGenerator(name = "GEN_VALORES_CONSTRUCAO_OBRA", sequenceName = "GEN_VALORES_CONSTRUCAO_OBRA", allocationSize = 1)
    @Column(name = "ID_VALORES_CONSTRUCAO_OBRA")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day held in the Date set here
     * is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    @Column(length = 100)
    private String numeroDocumento;

    /**
     * A nullable Double: null and 0.0 are distinct states, and the setter accepts any value
     * without checking it.
     */
    private Double valor;

    /**
     * Lazy many-to-one, so the Bem is fetched only on first access. Several rows may point at the
     * same Bem.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    /**
     * Equal only to itself or to an instance with the same non-null identificador. Date, document
     * and value are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresConstrucaoObra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValoresConstrucaoObra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf yields "null" for an unsaved instance and, for example, "15" once
     * identificador is 15.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
