/*
 * Join entity in table PARA_CONT_NF_CE_CLASS_PESSO that ties one ClassificacaoClientes to a
 * ParamContabilNFCe. Its paramContabilNFCe field writes ID_PARAM_CONTABIL_NFCE, the key the
 * parent's classificacoes list is mapped by, so that field must be set for the row to appear in
 * the list. The parent's cascade saves and deletes it, and equality is id-based.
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
@Table(name = "PARA_CONT_NF_CE_CLASS_PESSO")
public class ParamContabilNFCeClassPessoa implements InterfaceVO, Serializable {

    /**
     * Sequence-backed id drawn one value at a time; it remains null until insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_CONT_NF_CE_CLASS_PESSO")
    @SequenceGenerator(name = "GEN_PARA_CONT_NF_CE_CLASS_PESSO", sequenceName = "GEN_PARA_CONT_NF_CE_CLASS_PESSO", allocationSize = 1)
    @Column(name = "ID_PARA_CONT_NF_CE_CLASS_PESSO")
    private Long identificador;

    /**
     * The field is named classificacaoPessoa but holds a ClassificacaoClientes, with join column
     * ID_CLASSIFICACAO_PESSOA. It loads lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    /**
     * Owning side of the parent's classificacoes collection; a null value leaves the row unlinked
     * after saving.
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

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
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
        // Unsaved rows (null id) equal only themselves; the referenced classification is never
        // compared.
        if (!(obj instanceof ParamContabilNFCeClassPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamContabilNFCeClassPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Equals 0 for a null id and otherwise the Long hash, so it shifts once the row is
        // inserted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, for example 8 gives "8", or the word null before saving.
        return String.valueOf(identificador);
    }
}
