/*
 * Maps a UNIDADE_FAT_TRANSPORTE row for a PessoaTransporte. It holds a description, a phone, an
 * inscricaoEstadual, its own Endereco and two Short values, ativo and unidadeFatPadrao. The
 * address follows the unit through every persist, merge and delete. The PessoaTransporte is a lazy
 * reference that must exist on its own. Identity is the sequence id, and the description is the
 * display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "UNIDADE_FAT_TRANSPORTE")
public class UnidadeFatTransporte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_FAT_TRANSPORTE")
    @SequenceGenerator(name = "GEN_UNIDADE_FAT_TRANSPORTE", sequenceName = "GEN_UNIDADE_FAT_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_UNIDADE_FAT_TRANSPORTE")
    private Long identificador;

    /**
     * New instances start at 1. A row loaded from the database takes the stored value instead,
     * which can be null because the field is a boxed Short.
     */
    private Short ativo = 1;

    @Column(length = 250)
    private String descricao;

    /**
     * The unit holds the ID_ENDERECO key. Cascade ALL saves and deletes the address with the unit,
     * but without orphan removal a replaced address keeps its row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO")
    private Endereco endereco;

    @Column(length = 100)
    private String fone;

    @Column(length = 100)
    private String inscricaoEstadual;

    /**
     * This reference is lazy and has no cascade, so the PessoaTransporte is neither saved nor
     * deleted through this unit.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_TRANSPORTE")
    private PessoaTransporte pessoaTransporte;

    private Short unidadeFatPadrao;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public PessoaTransporte getPessoaTransporte() {
        return pessoaTransporte;
    }

    public void setPessoaTransporte(PessoaTransporte pessoaTransporte) {
        this.pessoaTransporte = pessoaTransporte;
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
        // An unsaved unit (null id) equals only itself, and hashCode gives 0 for it.
        if (!(obj instanceof UnidadeFatTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeFatTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so an unset description yields null.
        return descricao;
    }
}
