/*
 * Maps SPED_CONTABIL_DRE_LINHAS, where each row holds a descricaoLinha, the codigoAlgutinacao and
 * codigoAlgutinacaoSuperior strings, the integers nivelCodigoAglutinacao and nrLinhaIndice, and an
 * Integer valor. No relation is mapped, so any link between rows exists only in these plain
 * values. Equality and toString use the id alone.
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
@Table(name = "SPED_CONTABIL_DRE_LINHAS")
public class SpedContabilDRELinhas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_CONTABIL_DRE_LINHAS")
    @SequenceGenerator(name = "GEN_SPED_CONTABIL_DRE_LINHAS", sequenceName = "GEN_SPED_CONTABIL_DRE_LINHAS", allocationSize = 1)
    @Column(name = "ID_SPED_CONTABIL_DRE_LINHAS")
    private Long identificador;

    /**
     * Stored as free text of up to 100 characters with no uniqueness constraint, so nothing in the
     * mapping stops two rows from sharing a code.
     */
    @Column(length = 100)
    private String codigoAlgutinacao;

    /**
     * This is a plain string rather than a mapped relation, so the database checks no link from it
     * to any row's codigoAlgutinacao. Resolving it is left to callers.
     */
    @Column(length = 100)
    private String codigoAlgutinacaoSuperior;

    @Column(length = 250)
    private String descricaoLinha;

    private Integer nivelCodigoAglutinacao;

    private Integer nrLinhaIndice;

    /**
     * Being an Integer, it stores only whole numbers, and a null is kept as null rather than 0.
     */
    private Integer valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoAlgutinacao() {
        return codigoAlgutinacao;
    }

    public void setCodigoAlgutinacao(String codigoAlgutinacao) {
        this.codigoAlgutinacao = codigoAlgutinacao;
    }

    public String getCodigoAlgutinacaoSuperior() {
        return codigoAlgutinacaoSuperior;
    }

    public void setCodigoAlgutinacaoSuperior(String codigoAlgutinacaoSuperior) {
        this.codigoAlgutinacaoSuperior = codigoAlgutinacaoSuperior;
    }

    public String getDescricaoLinha() {
        return descricaoLinha;
    }

    public void setDescricaoLinha(String descricaoLinha) {
        this.descricaoLinha = descricaoLinha;
    }

    public Integer getNivelCodigoAglutinacao() {
        return nivelCodigoAglutinacao;
    }

    public void setNivelCodigoAglutinacao(Integer nivelCodigoAglutinacao) {
        this.nivelCodigoAglutinacao = nivelCodigoAglutinacao;
    }

    public Integer getNrLinhaIndice() {
        return nrLinhaIndice;
    }

    public void setNrLinhaIndice(Integer nrLinhaIndice) {
        this.nrLinhaIndice = nrLinhaIndice;
    }

    public Integer getValor() {
        return valor;
    }

    public void setValor(Integer valor) {
        this.valor = valor;
    }

    /**
     * Row identity is the id. Two instances with the same descricaoLinha and codes are still
     * unequal if either id is null or the ids differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedContabilDRELinhas) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedContabilDRELinhas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
