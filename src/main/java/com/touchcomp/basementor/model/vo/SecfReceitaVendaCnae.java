/*
 * Maps table SECF_RECEITA_VENDA_CNAE, tying three Double amounts (valor, valorDevolucao and
 * valorReceitaBruta) to a CNAE, an Empresa and a SpedEcf through lazy foreign keys. The amounts
 * are stored as set; none is derived from the others here. Equality and hash use only the
 * sequence-generated id.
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
@Table(name = "SECF_RECEITA_VENDA_CNAE")
public class SecfReceitaVendaCnae implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_RECEITA_VENDA_CNAE")
    @SequenceGenerator(name = "GEN_SECF_RECEITA_VENDA_CNAE", sequenceName = "GEN_SECF_RECEITA_VENDA_CNAE", allocationSize = 1)
    @Column(name = "ID_SECF_RECEITA_VENDA_CNAE")
    private Long identificador;

    /**
     * Loaded lazily through ID_CNAE on first access. There is no cascade, so the CNAE must already
     * be persisted when this row is written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNAE")
    private CNAE cnae;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Boxed amounts stay null when never set, kept apart from 0.0.
     */
    private Double valor;

    private Double valorDevolucao;

    private Double valorReceitaBruta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Double getValorReceitaBruta() {
        return valorReceitaBruta;
    }

    public void setValorReceitaBruta(Double valorReceitaBruta) {
        this.valorReceitaBruta = valorReceitaBruta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also admits subclasses such as lazy proxies. The id is read through the
        // getter so that a proxy yields its value.
        if (!(obj instanceof SecfReceitaVendaCnae) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfReceitaVendaCnae) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before saving.
        return String.valueOf(identificador);
    }

    /**
     * Lazy many-to-one through ID_SPED_ECF with no cascade, like cnae and empresa.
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
