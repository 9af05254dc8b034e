/*
 * Maps one row of PARAM_CTB_REQUISICAO, which links a GrupoEmpresa and a NaturezaRequisicao
 * through lazily fetched foreign keys. ParametrizacaoCtbProduto refers to this row through
 * ID_PARAM_CTB_REQUISICAO, and this class holds no collection going back. The identity used by
 * equals, hashCode and toString is the sequence-generated identifier alone.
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
@Table(name = "PARAM_CTB_REQUISICAO")
public class ParametrizacaoCtbRequisicao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws exactly one sequence value per insert, so the ids match the sequence
     * when it steps by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_REQUISICAO")
    @SequenceGenerator(name = "GEN_PARAM_CTB_REQUISICAO", sequenceName = "GEN_PARAM_CTB_REQUISICAO", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_REQUISICAO")
    private Long identificador;

    /**
     * LAZY is a hint to load the GrupoEmpresa only on first access, so reading it outside an open
     * persistence context is not guaranteed to work.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_EMPRESA")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, an instance equals only itself, so unsaved rows never match one another.
        if (!(obj instanceof ParametrizacaoCtbRequisicao) || identificador == null) {
            return false;
        }
        // Compares the ids by value, so two loaded copies of the same row are equal.
        return identificador.equals(((ParametrizacaoCtbRequisicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 for a null id and changes once an id is assigned, which moves an instance
        // already stored in a hash set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
