/*
 * Maps PROCESSO_IMPORTACAO_TITULOS as a JPA entity that ties a Titulo to a rateio percentage, a
 * referencia text and an effective value. Equality and hashing use the generated identificador,
 * while toString delegates to the linked Titulo.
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
@Table(name = "PROCESSO_IMPORTACAO_TITULOS")
public class ProcessoImportacaoTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCESSO_IMPORTACAO_TITULOS")
    @SequenceGenerator(name = "GEN_PROCESSO_IMPORTACAO_TITULOS", sequenceName = "GEN_PROCESSO_IMPORTACAO_TITULOS", allocationSize = 1)
    @Column(name = "ID_PROCESSO_IMPORTACAO_TITULOS")
    private Long identificador;

    /**
     * This is a boxed Double, and nothing here checks its range, so null or any value is stored as
     * given.
     */
    private Double percentualRateio;

    @Column(length = 100)
    private String referencia;

    /**
     * A lazy link through ID_TITULO; many rows may point at the same Titulo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    /**
     * A boxed Double, so it is null when unset rather than 0.0.
     */
    private Double valorEfetivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercentualRateio() {
        return percentualRateio;
    }

    public void setPercentualRateio(Double percentualRateio) {
        this.percentualRateio = percentualRateio;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorEfetivo() {
        return valorEfetivo;
    }

    public void setValorEfetivo(Double valorEfetivo) {
        this.valorEfetivo = valorEfetivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A title linked twice gives two unequal rows, since only the keys are compared.
        if (!(obj instanceof ProcessoImportacaoTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcessoImportacaoTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Calls the Titulo's own toString, which on a lazy reference may load it and so needs an
        // open persistence context. Returns "null" when no Titulo is set.
        return String.valueOf(titulo);
    }
}
