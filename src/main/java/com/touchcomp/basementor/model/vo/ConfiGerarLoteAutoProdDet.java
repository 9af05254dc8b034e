/*
 * Describes one part of a ConfiGerarLoteAutoProd setup: a description, a tipo code, fixed and
 * variable values, and start and end positions held as shorts. It belongs to its setup through a
 * lazy many-to-one that writes the join column the setup's list is mapped by. Its equality rests
 * on the id, and its text form is the description.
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
@Table(name = "CON_GERA_LOTE_AUTO_PROD_DET")
public class ConfiGerarLoteAutoProdDet implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CON_GERA_LOTE_AUTO_PROD_DET")
    @SequenceGenerator(name = "GEN_CON_GERA_LOTE_AUTO_PROD_DET", sequenceName = "GEN_CON_GERA_LOTE_AUTO_PROD_DET", allocationSize = 1)
    @Column(name = "ID_CON_GERA_LOTE_AUTO_PROD_DET")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * tipo has no default, so it is null until set.
     */
    private Short tipo;

    /**
     * The fixed and variable values are each limited to a 100-character column.
     */
    @Column(length = 100)
    private String valorFixo;

    @Column(length = 100)
    private String valorVariavel;

    /**
     * This is the owning side of the link, so set it to the parent setup before saving; the
     * parent's list does not write this column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFI_GERAR_LOTE_AUTO_PROD")
    private ConfiGerarLoteAutoProd confiGerarLoteAutoProd;

    /**
     * Positions are Shorts, so they range from -32768 to 32767 and start out null.
     */
    private Short posFinal;

    private Short posInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public String getValorFixo() {
        return valorFixo;
    }

    public void setValorFixo(String valorFixo) {
        this.valorFixo = valorFixo;
    }

    public String getValorVariavel() {
        return valorVariavel;
    }

    public void setValorVariavel(String valorVariavel) {
        this.valorVariavel = valorVariavel;
    }

    public ConfiGerarLoteAutoProd getConfiGerarLoteAutoProd() {
        return confiGerarLoteAutoProd;
    }

    public void setConfiGerarLoteAutoProd(ConfiGerarLoteAutoProd confiGerarLoteAutoProd) {
        this.confiGerarLoteAutoProd = confiGerarLoteAutoProd;
    }

    public Short getPosFinal() {
        return posFinal;
    }

    public void setPosFinal(Short posFinal) {
        this.posFinal = posFinal;
    }

    public Short getPosInicial() {
        return posInicial;
    }

    public void setPosInicial(Short posInicial) {
        this.posInicial = posInicial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // New parts with null ids equal only themselves.
        if (!(obj instanceof ConfiGerarLoteAutoProdDet) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiGerarLoteAutoProdDet) obj).getIdentificador());
    }

    /**
     * The hash is 0 until an id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
