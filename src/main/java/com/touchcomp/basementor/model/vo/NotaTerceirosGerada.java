/*
 * Maps NOTA_TERCEIROS_GERADA, a minimal record of a produced third-party note with number, series
 * and a large observation, and no associations. Identity, hashing and text form all come from the
 * sequence-generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "NOTA_TERCEIROS_GERADA")
public class NotaTerceirosGerada implements InterfaceVO, Serializable {

    /**
     * One GEN_NOTA_TERCEIROS_GERADA value per insert. Until persist the id is null, so equals
     * matches only the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_TERCEIROS_GERADA")
    @SequenceGenerator(name = "GEN_NOTA_TERCEIROS_GERADA", sequenceName = "GEN_NOTA_TERCEIROS_GERADA", allocationSize = 1)
    @Column(name = "ID_NOTA_TERCEIROS_GERADA")
    private Long identificador;

    /**
     * Stored as text, so leading zeros survive: "007" stays "007", unlike NotaFiscalTerceiros,
     * whose numeroNota is an Integer.
     */
    @Column(length = 100)
    private String numeroNota;

    @Column(length = 100)
    private String serie;

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaTerceirosGerada) || identificador == null) {
            return false;
        }
        return identificador.equals(((NotaTerceirosGerada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash differs before and after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
