/*
 * Maps the leaf level of the PIS/COFINS parametrization tree. Each PARA_RECE_PIS_COFI_NAT_RECE row
 * belongs to one ParamReceitaPisCofinsCST and records a NaturezaReceitaPisCofins together with an
 * Ncm and a Produto. All four links are lazy many-to-one joins set only through setters. Rows can
 * be saved and deleted through the cascade from their CST parent, and identity is the sequence
 * key.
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
@Table(name = "PARA_RECE_PIS_COFI_NAT_RECE")
public class ParamReceitaPisCofinsNatReceita implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_RECE_PIS_COFI_NAT_RECE")
    @SequenceGenerator(name = "GEN_PARA_RECE_PIS_COFI_NAT_RECE", sequenceName = "GEN_PARA_RECE_PIS_COFI_NAT_RECE", allocationSize = 1)
    @Column(name = "ID_PARA_RECE_PIS_COFI_NAT_RECE")
    private Long identificador;

    /**
     * Loaded on first access, so reading it after the persistence context closes requires it to
     * have been fetched already.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_RECEITA_PIS_COFINS")
    private NaturezaReceitaPisCofins naturezaReceitaPisCofins;

    /**
     * Both ncm and produto are nullable as mapped, so either, both or neither may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    /**
     * This is the owning side of the CST's natReceita list: the column
     * ID_PARAM_RECEITA_PIS_COFINS_CST ties the row to its parent, so it must point at the CST
     * whose list holds it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_RECEITA_PIS_COFINS_CST")
    private ParamReceitaPisCofinsCST paramReceitaPisCofinsCST;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NaturezaReceitaPisCofins getNaturezaReceitaPisCofins() {
        return naturezaReceitaPisCofins;
    }

    public void setNaturezaReceitaPisCofins(NaturezaReceitaPisCofins naturezaReceitaPisCofins) {
        this.naturezaReceitaPisCofins = naturezaReceitaPisCofins;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public ParamReceitaPisCofinsCST getParamReceitaPisCofinsCST() {
        return paramReceitaPisCofinsCST;
    }

    public void setParamReceitaPisCofinsCST(ParamReceitaPisCofinsCST paramReceitaPisCofinsCST) {
        this.paramReceitaPisCofinsCST = paramReceitaPisCofinsCST;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row with a null key matches no other instance, even one with the same nature,
        // NCM and product.
        if (!(obj instanceof ParamReceitaPisCofinsNatReceita) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamReceitaPisCofinsNatReceita) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key, or "null" before the first insert.
        return String.valueOf(identificador);
    }
}
