/*
 * Maps a UNIDADE_FAT_FORN row that links a Fornecedor to a Pessoa and a CategoriaPessoa, plus a
 * Short unidadeFatPadrao value. It holds no child collections and cascades nothing, so saving or
 * deleting it touches only its own row. Equality uses the sequence id, and the display text uses
 * the Pessoa's name when one is linked.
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
@Table(name = "UNIDADE_FAT_FORN")
public class UnidadeFatFornecedor implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each new row draws a single value from GEN_UNIDADE_FAT_FORN at
     * persist time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_FAT_FORN")
    @SequenceGenerator(name = "GEN_UNIDADE_FAT_FORN", sequenceName = "GEN_UNIDADE_FAT_FORN", allocationSize = 1)
    @Column(name = "ID_UNIDADE_FAT_FORN")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    /**
     * This reference is lazy and has no cascade, so the Fornecedor must already be persisted when
     * this unit is flushed; saving the unit does not save it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    private Short unidadeFatPadrao;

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

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getUnidadeFatPadrao() {
        return unidadeFatPadrao;
    }

    public void setUnidadeFatPadrao(Short unidadeFatPadrao) {
        this.unidadeFatPadrao = unidadeFatPadrao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the unit is unsaved, and then it equals only itself. The hash is 0 until
        // the id exists.
        if (!(obj instanceof UnidadeFatFornecedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeFatFornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The unit's name: the first-commit finder of the supplier's units and the tables show it by
     * its text.
     */
    @Override
    public String toString() {
        // With no Pessoa linked, the text falls back to the id, or to "null" while the unit is
        // unsaved. Reading the name may load the lazy Pessoa.
        return pessoa != null ? pessoa.getNome() : String.valueOf(identificador);
    }
}
