/*
 * Child row of ParamCodAuxProduto, stored in table PARA_COD_AUX_PROD_SUB_ESPEC, that links one
 * SubEspecie to a large text value. It mirrors the especie child but keys on ID_SUB_ESPECIE. This
 * class owns the ID_PARAM_COD_AUX_PRODUTO foreign key behind the parent's subEspecies list, so its
 * parent reference must be set before saving. Identity comes only from the sequence-generated id.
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
@Table(name = "PARA_COD_AUX_PROD_SUB_ESPEC")
public class ParamCodAuxProdutoSubEspecie implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per inserted row; the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_COD_AUX_PROD_SUB_ESPEC")
    @SequenceGenerator(name = "GEN_PARA_COD_AUX_PROD_SUB_ESPEC", sequenceName = "GEN_PARA_COD_AUX_PROD_SUB_ESPEC", allocationSize = 1)
    @Column(name = "ID_PARA_COD_AUX_PROD_SUB_ESPEC")
    private Long identificador;

    @Lob
    private String conteudo;

    /**
     * Loaded lazily on first getter call; the join column ID_SUB_ESPECIE is nullable by default,
     * so a row may exist without a SubEspecie.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    /**
     * Written to the foreign key the parent's subEspecies collection is mapped by; leaving it null
     * orphans the row from that list when read back.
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

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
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
        // A row without an id only equals itself; the subEspecie and conteudo values are never
        // compared.
        if (!(obj instanceof ParamCodAuxProdutoSubEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCodAuxProdutoSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for every unsaved row and the Long hash of the id afterward, so the value
        // changes across the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An id of 7 prints "7"; before insertion the result is the text null.
        return String.valueOf(identificador);
    }
}
