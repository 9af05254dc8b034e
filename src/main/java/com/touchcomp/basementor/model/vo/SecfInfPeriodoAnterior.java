/*
 * Maps one row of SECF_INF_PERIODO_ANTERIOR for JPA: a date, two Short codes, two Double amounts
 * and a lazy link to a SpedEcf. It has no logic beyond accessors. equals, hashCode and toString
 * rely on the sequence-generated key only.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SECF_INF_PERIODO_ANTERIOR")
public class SecfInfPeriodoAnterior implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 draws one value from GEN_SECF_INF_PERIODO_ANTERIOR for each inserted row,
     * and the field is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_INF_PERIODO_ANTERIOR")
    @SequenceGenerator(name = "GEN_SECF_INF_PERIODO_ANTERIOR", sequenceName = "GEN_SECF_INF_PERIODO_ANTERIOR", allocationSize = 1)
    @Column(name = "ID_SECF_INF_PERIODO_ANTERIOR")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the date part in the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLucroLiquido;

    /**
     * Both Short fields are stored as given with no range check, and null writes NULL. Their
     * default column names follow the field names.
     */
    private Short termoIntimacaoRfbEntregaECF;

    private Short transmEcfPrazoPrevIntimacao;

    /**
     * The amounts are nullable Double wrappers, so unboxing an unset one throws
     * NullPointerException.
     */
    private Double valorLucroLiquido;

    private Double valorReceitaBrutaAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLucroLiquido() {
        return dataLucroLiquido;
    }

    public void setDataLucroLiquido(Date dataLucroLiquido) {
        this.dataLucroLiquido = dataLucroLiquido;
    }

    public Short getTermoIntimacaoRfbEntregaECF() {
        return termoIntimacaoRfbEntregaECF;
    }

    public void setTermoIntimacaoRfbEntregaECF(Short termoIntimacaoRfbEntregaECF) {
        this.termoIntimacaoRfbEntregaECF = termoIntimacaoRfbEntregaECF;
    }

    public Short getTransmEcfPrazoPrevIntimacao() {
        return transmEcfPrazoPrevIntimacao;
    }

    public void setTransmEcfPrazoPrevIntimacao(Short transmEcfPrazoPrevIntimacao) {
        this.transmEcfPrazoPrevIntimacao = transmEcfPrazoPrevIntimacao;
    }

    public Double getValorLucroLiquido() {
        return valorLucroLiquido;
    }

    public void setValorLucroLiquido(Double valorLucroLiquido) {
        this.valorLucroLiquido = valorLucroLiquido;
    }

    public Double getValorReceitaBrutaAnterior() {
        return valorReceitaBrutaAnterior;
    }

    public void setValorReceitaBrutaAnterior(Double valorReceitaBrutaAnterior) {
        this.valorReceitaBrutaAnterior = valorReceitaBrutaAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When this id is null the result is false for any other object, so two fresh instances
        // with identical fields are still unequal.
        if (!(obj instanceof SecfInfPeriodoAnterior) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfInfPeriodoAnterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is set and then changes. This matters for instances held in
        // hash-based collections during the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Lazy link on ID_SPED_ECF; the SpedEcf is read only when used.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_SPED_ECF")
    private SpedEcf spedEcf;

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }
}
