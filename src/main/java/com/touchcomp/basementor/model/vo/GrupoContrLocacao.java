/*
 * Maps a group of rental contracts that belongs to one company, with a description and an
 * optimistic-lock timestamp. The contracts list is the inverse side of
 * ContratoLocacao.grupoContrLocacao and cascades all operations, so saving, merging or removing
 * the group carries over to its contracts. Equality and hashing use only identificador, and
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "GRUPO_CONTR_LOCACAO")
public class GrupoContrLocacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CONTR_LOCACAO")
    @SequenceGenerator(name = "GEN_GRUPO_CONTR_LOCACAO", sequenceName = "GEN_GRUPO_CONTR_LOCACAO", allocationSize = 1)
    @Column(name = "ID_GRUPO_CONTR_LOCACAO")
    private Long identificador;

    /**
     * Removing a contract from this list deletes that contract row on flush, not just its link,
     * because of orphanRemoval. Change the contents of this list rather than swapping in a new
     * one, since Hibernate tracks the collection instance it loaded.
     */
    @OneToMany(mappedBy = "grupoContrLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContratoLocacao> contratoLocacao = new ArrayList<>();

    /**
     * The provider sets this on each update and rejects a flush whose value no longer matches the
     * stored row. Overwriting it through the setter can therefore cause an optimistic-lock
     * failure.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Only a proxy is held until the company is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ContratoLocacao> getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(List<ContratoLocacao> contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrupoContrLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoContrLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}
