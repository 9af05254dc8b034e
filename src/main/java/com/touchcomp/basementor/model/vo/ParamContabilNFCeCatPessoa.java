/*
 * Join entity in table PARAM_CONTA_NF_CE_CAT_PESSO that attaches one CategoriaPessoa to a
 * ParamContabilNFCe. It is the owning side of the parent's categorias list, writing the
 * ID_PARAM_CONTABIL_NFCE foreign key from its paramContabilNFCe field. Its lifecycle follows the
 * parent through cascade and orphan removal. Equality uses only the generated id.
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
@Table(name = "PARAM_CONTA_NF_CE_CAT_PESSO")
public class ParamContabilNFCeCatPessoa implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert through allocationSize 1; null before the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CONTA_NF_CE_CAT_PESSO")
    @SequenceGenerator(name = "GEN_PARAM_CONTA_NF_CE_CAT_PESSO", sequenceName = "GEN_PARAM_CONTA_NF_CE_CAT_PESSO", allocationSize = 1)
    @Column(name = "ID_PARAM_CONTA_NF_CE_CAT_PESSO")
    private Long identificador;

    /**
     * Lazily loaded and nullable by default; nothing here stops two rows under one parent from
     * naming the same category.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    /**
     * Source of the foreign key for the parent's categorias collection; if left null, the row is
     * saved unattached and is absent from that list on reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CONTABIL_NFCE")
    private ParamContabilNFCe paramContabilNFCe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public ParamContabilNFCe getParamContabilNFCe() {
        return paramContabilNFCe;
    }

    public void setParamContabilNFCe(ParamContabilNFCe paramContabilNFCe) {
        this.paramContabilNFCe = paramContabilNFCe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null id means unequal to every other object, so unsaved rows can all sit side by side in
        // a list or set.
        if (!(obj instanceof ParamContabilNFCeCatPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamContabilNFCeCatPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash 0 before the id exists, then the id's hash, which changes the value after the first
        // save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An id of 15 prints "15"; an unsaved row prints the word null.
        return String.valueOf(identificador);
    }
}
