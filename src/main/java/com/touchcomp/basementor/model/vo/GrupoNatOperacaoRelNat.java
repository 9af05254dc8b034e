/*
 * Maps table GRUPO_NAT_OPERACAO_REL_NAT as a JPA entity that joins one NaturezaOperacao to one
 * GrupoNatOperacaoRel. It owns the foreign key behind that group's naturezasOperacao list.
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
@Table(name = "GRUPO_NAT_OPERACAO_REL_NAT")
public class GrupoNatOperacaoRelNat implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes the next sequence value directly, with no block of
     * ids reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_NAT_OPERACAO_REL_NAT")
    @SequenceGenerator(name = "GEN_GRUPO_NAT_OPERACAO_REL_NAT", sequenceName = "GEN_GRUPO_NAT_OPERACAO_REL_NAT", allocationSize = 1)
    @Column(name = "ID_GRUPO_NAT_OPERACAO_REL_NAT")
    private Long identificador;

    /**
     * Fetched lazily on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Writes column ID_GRUPO_NAT_OPERACAO_REL. This reference, not the group's list, decides which
     * group the row belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_NAT_OPERACAO_REL")
    private GrupoNatOperacaoRel grupoNatOperacaoRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public GrupoNatOperacaoRel getGrupoNatOperacaoRel() {
        return grupoNatOperacaoRel;
    }

    public void setGrupoNatOperacaoRel(GrupoNatOperacaoRel grupoNatOperacaoRel) {
        this.grupoNatOperacaoRel = grupoNatOperacaoRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved entries with a null id are distinct from all others, so a hash set of fresh
        // entries keeps every one of them even though they all hash to 0.
        if (!(obj instanceof GrupoNatOperacaoRelNat) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoNatOperacaoRelNat) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
