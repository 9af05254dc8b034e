/*
 * Maps CATEGORIA_PESSOA_MOD_FISCAL to a JPA entity that links a CategoriaPessoa, through
 * ID_CATEGORIA_PESSOA, with an ativo flag under its own generated key.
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
@Table(name = "CATEGORIA_PESSOA_MOD_FISCAL")
public class CategoriaPessoaModFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CATEGORIA_PESSOA_MOD_FISCAL")
    @SequenceGenerator(name = "GEN_CATEGORIA_PESSOA_MOD_FISCAL", sequenceName = "GEN_CATEGORIA_PESSOA_MOD_FISCAL", allocationSize = 1)
    @Column(name = "ID_CATEGORIA_PESSOA_MOD_FISCAL")
    private Long identificador;

    private Short ativo;

    /**
     * Many rows may point to one CategoriaPessoa. The link is lazy as a hint, and nothing here
     * cascades, so the category must already be persisted or managed when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    /**
     * Identity is the generated key only, so two rows linking the same CategoriaPessoa with the
     * same ativo value are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoriaPessoaModFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((CategoriaPessoaModFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, not the category: "3" for key 3, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
