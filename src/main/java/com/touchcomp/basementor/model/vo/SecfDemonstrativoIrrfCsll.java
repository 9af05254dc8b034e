/*
 * Maps one row of SECF_DEMON_IRRF_CSLL for JPA: a sequence-generated key, lazy links to a
 * SecfCodigoRetencaoFonte, a Pessoa and a SpedEcf, a Short indicator and three Double amounts.
 * Callers fill it through the setters and the provider persists the fields. equals, hashCode and
 * toString depend only on the generated key.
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
@Table(name = "SECF_DEMON_IRRF_CSLL")
public class SecfDemonstrativoIrrfCsll implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider draw one value from GEN_SECF_DEMON_IRRF_CSLL for each
     * insert instead of caching a block, so identificador stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_DEMON_IRRF_CSLL")
    @SequenceGenerator(name = "GEN_SECF_DEMON_IRRF_CSLL", sequenceName = "GEN_SECF_DEMON_IRRF_CSLL", allocationSize = 1)
    @Column(name = "ID_SECF_DEMON_IRRF_CSLL")
    private Long identificador;

    /**
     * Lazy: the referenced row is read on first access, not together with this row. The foreign
     * key is held in ID_CODIGO_RETENCAO_FONTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_RETENCAO_FONTE")
    private SecfCodigoRetencaoFonte codigoRetencaoFonte;

    private Short indicadorOrgaoPublico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * The amounts are Double wrappers, so an unset value is null rather than 0.0. Unboxing a
     * getter result without a null check throws NullPointerException.
     */
    private Double valorCSLL;

    private Double valorIRRF;

    private Double valorRendimentoBruto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SecfCodigoRetencaoFonte getCodigoRetencaoFonte() {
        return codigoRetencaoFonte;
    }

    public void setCodigoRetencaoFonte(SecfCodigoRetencaoFonte codigoRetencaoFonte) {
        this.codigoRetencaoFonte = codigoRetencaoFonte;
    }

    public Short getIndicadorOrgaoPublico() {
        return indicadorOrgaoPublico;
    }

    public void setIndicadorOrgaoPublico(Short indicadorOrgaoPublico) {
        this.indicadorOrgaoPublico = indicadorOrgaoPublico;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValorCSLL() {
        return valorCSLL;
    }

    public void setValorCSLL(Double valorCSLL) {
        this.valorCSLL = valorCSLL;
    }

    public Double getValorIRRF() {
        return valorIRRF;
    }

    public void setValorIRRF(Double valorIRRF) {
        this.valorIRRF = valorIRRF;
    }

    public Double getValorRendimentoBruto() {
        return valorRendimentoBruto;
    }

    public void setValorRendimentoBruto(Double valorRendimentoBruto) {
        this.valorRendimentoBruto = valorRendimentoBruto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself. Saved instances match when their
        // ids are equal, for example 5 and 5. The instanceof test also admits subclasses.
        if (!(obj instanceof SecfDemonstrativoIrrfCsll) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfDemonstrativoIrrfCsll) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the id's hash after persist. An unsaved instance put in
        // a HashSet is therefore not found by contains once it has been saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Lazy link to a SpedEcf through ID_SPED_ECF. The fully qualified annotations act exactly as
     * the imported ones do.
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
