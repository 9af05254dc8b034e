/*
 * Maps SETOR_EXECUTANTE_SERVICOS rows that link a SetorExecutante, a Fornecedor and a
 * PlanoManutencaoAtivo, all loaded lazily, and own a list of PreServicoProcedimento children. Each
 * child points back through its setorExecutanteServicos field, which holds the foreign key, and
 * this side only mirrors that link. Persist, merge and remove cascade from this entity to its
 * children, so saving or deleting it saves or deletes them too. Equality and hashing rest on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "SETOR_EXECUTANTE_SERVICOS")
public class SetorExecutanteServicos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SETOR_EXECUTANTE_SERVICOS")
    @SequenceGenerator(name = "GEN_SETOR_EXECUTANTE_SERVICOS", sequenceName = "GEN_SETOR_EXECUTANTE_SERVICOS", allocationSize = 1)
    @Column(name = "ID_SETOR_EXECUTANTE_SERVICOS")
    private Long identificador;

    /**
     * mappedBy makes the child's field the owning side, so a child added here without its back
     * reference set is written with no link. Because of orphanRemoval, removing a child from the
     * list deletes its row on flush. The list starts empty, so children can be added to a new
     * instance without a null check.
     */
    @OneToMany(mappedBy = "setorExecutanteServicos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreServicoProcedimento> preServicoProcedimentos = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO")
    private PlanoManutencaoAtivo planoManutencaoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_EXECUTANTE")
    private SetorExecutante setorExecutante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PreServicoProcedimento> getPreServicoProcedimentos() {
        return preServicoProcedimentos;
    }

    /**
     * Stores the given list itself rather than a copy, so whatever the caller later does to that
     * list is what gets cascaded.
     */
    public void setPreServicoProcedimentos(List<PreServicoProcedimento> preServicoProcedimentos) {
        this.preServicoProcedimentos = preServicoProcedimentos;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
        return planoManutencaoAtivo;
    }

    public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
        this.planoManutencaoAtivo = planoManutencaoAtivo;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetorExecutanteServicos) || identificador == null) {
            return false;
        }
        return identificador.equals(((SetorExecutanteServicos) obj).getIdentificador());
    }

    /**
     * A transient instance hashes to 0 through Objects.hashCode(null), and its hash changes once
     * the key is assigned. It should therefore not stay in a hash-based set across its first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
