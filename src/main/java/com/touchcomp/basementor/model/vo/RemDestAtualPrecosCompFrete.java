/*
 * Maps one row of REM_DES_ATUA_PREC_COMP_FRET, which holds a valorAnterior and a valorAtual for
 * one ValorTpConjTranspCompFrete under a parent RemDestAtualPrecos. The parent cascades saves and
 * deletes to this row. The remDestAtualPrecos field here is what writes the parent link, and
 * identity rests on the generated id.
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
@Table(name = "REM_DES_ATUA_PREC_COMP_FRET")
public class RemDestAtualPrecosCompFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REM_DES_ATUA_PREC_COMP_FRET")
    @SequenceGenerator(name = "GEN_REM_DES_ATUA_PREC_COMP_FRET", sequenceName = "GEN_REM_DES_ATUA_PREC_COMP_FRET", allocationSize = 1)
    @Column(name = "ID_REM_DES_ATUA_PREC_COMP_FRET")
    private Long identificador;

    /**
     * The field is a nullable Double, so an absent value stays null rather than 0. Nothing in this
     * class ties it to valorAtual.
     */
    private Double valorAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VALO_TP_CONJ_TRAN_COMP_FRETE")
    private ValorTpConjTranspCompFrete valorTpConjTranspCompFrete;

    /**
     * This is the owning side of the parent's compFreteRemDest list. Only this field is written to
     * ID_REM_DEST_ATUAL_PRECOS, so it must name the same parent whose list holds this object.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REM_DEST_ATUAL_PRECOS")
    private RemDestAtualPrecos remDestAtualPrecos;

    private Double valorAtual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(Double valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    public ValorTpConjTranspCompFrete getValorTpConjTranspCompFrete() {
        return valorTpConjTranspCompFrete;
    }

    public void setValorTpConjTranspCompFrete(ValorTpConjTranspCompFrete valorTpConjTranspCompFrete) {
        this.valorTpConjTranspCompFrete = valorTpConjTranspCompFrete;
    }

    public RemDestAtualPrecos getRemDestAtualPrecos() {
        return remDestAtualPrecos;
    }

    public void setRemDestAtualPrecos(RemDestAtualPrecos remDestAtualPrecos) {
        this.remDestAtualPrecos = remDestAtualPrecos;
    }

    public Double getValorAtual() {
        return valorAtual;
    }

    public void setValorAtual(Double valorAtual) {
        this.valorAtual = valorAtual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null-id instance equals only itself. Ids are compared with Long.equals, so two
        // distinct boxed 3L values still match.
        if (!(obj instanceof RemDestAtualPrecosCompFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemDestAtualPrecosCompFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" for a row that has not been saved yet.
        return String.valueOf(identificador);
    }
}
