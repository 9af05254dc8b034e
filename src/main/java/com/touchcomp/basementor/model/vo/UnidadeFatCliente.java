/*
 * Maps a UNIDADE_FAT_CLIENTE row that links a Cliente to a Pessoa and a CategoriaPessoa and holds
 * a list of TalhaoPropriedade rows. The talhoes list is unidirectional: this side writes
 * ID_UNIDADE_FAT_CLIENTE into the talhão table. Its cascade and orphan removal tie those rows'
 * persistence to this unit. The display text comes from the linked Pessoa, with the id as
 * fallback.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "UNIDADE_FAT_CLIENTE")
public class UnidadeFatCliente implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_FAT_CLIENTE")
    @SequenceGenerator(name = "GEN_UNIDADE_FAT_CLIENTE", sequenceName = "GEN_UNIDADE_FAT_CLIENTE", allocationSize = 1)
    @Column(name = "ID_UNIDADE_FAT_CLIENTE")
    private Long identificador;

    /**
     * Each of these three references is lazy and has its own join column. Nothing in this class
     * requires any of them to be set, and none is cascaded, so each must already be persisted on
     * its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * There is no mappedBy here, so the join column named below lives in TalhaoPropriedade's table
     * and is filled from this list. Removing a talhão from the list deletes its row on flush, and
     * persisting or deleting this unit does the same to all of its talhões.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private List<TalhaoPropriedade> talhoes = new ArrayList<>();

    @Column(length = 100)
    private String vOClass;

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

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<TalhaoPropriedade> getTalhoes() {
        return talhoes;
    }

    public void setTalhoes(List<TalhaoPropriedade> talhoes) {
        this.talhoes = talhoes;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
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
        // An unsaved unit (null id) equals only itself, and its hash stays 0 until the id is
        // assigned.
        if (!(obj instanceof UnidadeFatCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeFatCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The name of the unit's person: the client's billing unit finder (UnidadeFatClienteToScreenImp)
     * shows it beside the client's id.
     */
    @Override
    public String toString() {
        // With no linked Pessoa this falls back to the id, e.g. "15", or to "null" before the
        // first persist. Reading the name may trigger loading of the lazy Pessoa.
        return pessoa != null ? pessoa.getNome() : String.valueOf(identificador);
    }
}
