/*
 * Child row of ParamCodAuxProduto, stored in table PARAM_COD_AUX_PRODU_ESPECIE, that pairs one
 * Especie with a large text value. It owns the ID_PARAM_COD_AUX_PRODUTO foreign key that the
 * parent's especies list is mapped by. setParamCodAuxProduto must therefore point at the parent
 * for the row to be linked when saved. Equality and hashing use only the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PARAM_COD_AUX_PRODU_ESPECIE")
public class ParamCodAuxProdutoEspecie implements InterfaceVO, Serializable {

    /**
     * Sequence-generated with allocationSize 1, so each insert takes exactly one value and an
     * unsaved row has a null id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_COD_AUX_PRODU_ESPECIE")
    @SequenceGenerator(name = "GEN_PARAM_COD_AUX_PRODU_ESPECIE", sequenceName = "GEN_PARAM_COD_AUX_PRODU_ESPECIE", allocationSize = 1)
    @Column(name = "ID_PARAM_COD_AUX_PRODU_ESPECIE")
    private Long identificador;

    @Lob
    private String conteudo;

    /**
     * Lazy: the Especie is read from the database on first access through the getter, which may
     * not be possible once this entity is detached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    /**
     * Owning side of the parent's especies list; the value written to ID_PARAM_COD_AUX_PRODUTO
     * comes from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_COD_AUX_PRODUTO")
    private ParamCodAuxProduto paramCodAuxProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public ParamCodAuxProduto getParamCodAuxProduto() {
        return paramCodAuxProduto;
    }

    public void setParamCodAuxProduto(ParamCodAuxProduto paramCodAuxProduto) {
        this.paramCodAuxProduto = paramCodAuxProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null id gives false unless it is the same instance, so unsaved rows never match one
        // another.
        if (!(obj instanceof ParamCodAuxProdutoEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCodAuxProdutoEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id: an id of 42 gives "42", and an unsaved row gives the word null, because
        // String.valueOf writes a null Long that way.
        return String.valueOf(identificador);
    }
}
