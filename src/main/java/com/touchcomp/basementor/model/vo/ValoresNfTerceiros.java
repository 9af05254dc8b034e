/*
 * Maps twelve nullable Double amounts under a sequence-generated key in VALORES_NF_TERCEIROS, with
 * no relations to other entities. Each getter and setter pair only reads or writes its own field,
 * so no amount is computed from another and callers must keep any totals consistent themselves.
 * Equality, hashing and the text form use identificador alone.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "VALORES_NF_TERCEIROS")
public class ValoresNfTerceiros implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert fetch a single value from GEN_VALORES_NF_TERCEIROS; the
     * field is null until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALORES_NF_TERCEIROS")
    @SequenceGenerator(name = "GEN_VALORES_NF_TERCEIROS", sequenceName = "GEN_VALORES_NF_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_VALORES_NF_TERCEIROS")
    private Long identificador;

    private Double valorAgregadoInf;

    private Double valorDescontoInf;

    private Double valorDespAcessoriaInf;

    /**
     * valorFreteCtrc and valorFreteInf are independent columns; writing one never touches the
     * other.
     */
    private Double valorFreteCtrc;

    private Double valorFreteInf;

    private Double valorIcmsInf;

    /**
     * valorInss and valorIrrf are stored as given, with no sign or range check in their setters.
     */
    private Double valorInss;

    private Double valorIpiInf;

    private Double valorIrrf;

    private Double valorSeguroInf;

    /**
     * valorTotal and valorTotalInf are separate columns; setting one leaves the other unchanged,
     * and neither is summed from the other amounts.
     */
    private Double valorTotal;

    private Double valorTotalInf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorAgregadoInf() {
        return valorAgregadoInf;
    }

    public void setValorAgregadoInf(Double valorAgregadoInf) {
        this.valorAgregadoInf = valorAgregadoInf;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    public Double getValorFreteCtrc() {
        return valorFreteCtrc;
    }

    public void setValorFreteCtrc(Double valorFreteCtrc) {
        this.valorFreteCtrc = valorFreteCtrc;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorIcmsInf() {
        return valorIcmsInf;
    }

    public void setValorIcmsInf(Double valorIcmsInf) {
        this.valorIcmsInf = valorIcmsInf;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIpiInf() {
        return valorIpiInf;
    }

    public void setValorIpiInf(Double valorIpiInf) {
        this.valorIpiInf = valorIpiInf;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalInf() {
        return valorTotalInf;
    }

    public void setValorTotalInf(Double valorTotalInf) {
        this.valorTotalInf = valorTotalInf;
    }

    /**
     * Equality ignores all twelve amounts: only the same object or the same non-null identificador
     * counts.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresNfTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValoresNfTerceiros) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so every unsaved instance hashes alike, and the hash
     * changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, such as "120", or "null" for a new instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
