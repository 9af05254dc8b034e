/*
 * Persists one SECF_LIVRO_CAIXA row: a dated entry with a free-text history, a document number, a
 * Double index, a Short flag, and entry, exit and final-balance amounts. No value is derived here.
 * saldoFinal is stored exactly as set and is not computed from valorEntrada and valorSaida.
 * Equality and hashing depend only on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SECF_LIVRO_CAIXA")
public class SecfLivroCaixa implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_SECF_LIVRO_CAIXA (allocationSize 1); the id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_LIVRO_CAIXA")
    @SequenceGenerator(name = "GEN_SECF_LIVRO_CAIXA", sequenceName = "GEN_SECF_LIVRO_CAIXA", allocationSize = 1)
    @Column(name = "ID_SECF_LIVRO_CAIXA")
    private Long identificador;

    /**
     * Stored as a date without time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    @Lob
    private String historico;

    private Double indice;

    @Column(length = 100)
    private Short manual;

    /**
     * The schema column is sized for 100 characters.
     */
    @Column(length = 100)
    private String nrDoc;

    /**
     * The three amounts are boxed Doubles with no default, so they are null on a new instance and
     * must be null-checked before unboxing.
     */
    private Double saldoFinal;

    private Double valorEntrada;

    private Double valorSaida;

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

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Short getManual() {
        return manual;
    }

    public void setManual(Short manual) {
        this.manual = manual;
    }

    public String getNrDoc() {
        return nrDoc;
    }

    public void setNrDoc(String nrDoc) {
        this.nrDoc = nrDoc;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
    }

    public Double getValorEntrada() {
        return valorEntrada;
    }

    public void setValorEntrada(Double valorEntrada) {
        this.valorEntrada = valorEntrada;
    }

    public Double getValorSaida() {
        return valorSaida;
    }

    public void setValorSaida(Double valorSaida) {
        this.valorSaida = valorSaida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side makes every comparison except with itself false.
        if (!(obj instanceof SecfLivroCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfLivroCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved instance; the value changes when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
