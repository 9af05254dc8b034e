/*
 * Maps CONFIGURACAO_PCP_ATIVO as a JPA entity that groups Equipamento records for an Empresa under
 * a description. dataAtualizacao is a version column, so the provider checks and advances it on
 * each update and rejects a write made from a stale copy. Equipment links are stored in a join
 * table that this entity owns, and identity is the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONFIGURACAO_PCP_ATIVO")
public class ConfiguracaoPCPAtivo implements InterfaceVO, Serializable {

    /**
     * Ids come from GEN_CONFIGURACAO_PCP_ATIVO, one sequence call per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIGURACAO_PCP_ATIVO")
    @SequenceGenerator(name = "GEN_CONFIGURACAO_PCP_ATIVO", sequenceName = "GEN_CONFIGURACAO_PCP_ATIVO", allocationSize = 1)
    @Column(name = "ID_CONFIGURACAO_PCP_ATIVO")
    private Long identificador;

    /**
     * Optimistic-lock version: on update the provider compares the stored timestamp with this one
     * and fails the write if another transaction changed the row first, then sets a new value.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Owning side of the many-to-many; list changes insert or delete rows in
     * CONFIGURACAO_PCP_ATIVO_EQUIP on flush. No cascade is set, so each Equipamento must already
     * exist.
     */
    @ManyToMany
    @JoinTable(name = "CONFIGURACAO_PCP_ATIVO_EQUIP", joinColumns = @JoinColumn(name = "ID_CONFIGURACAO_PCP_ATIVO"), inverseJoinColumns = @JoinColumn(name = "ID_EQUIPAMENTO"))
    private List<Equipamento> equipamentos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting this by hand changes the value that the next update compares against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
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

    public List<Equipamento> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<Equipamento> equipamentos) {
        this.equipamentos = equipamentos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved objects equal only themselves.
        if (!(obj instanceof ConfiguracaoPCPAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiguracaoPCPAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null when unset.
        return descricao;
    }
}
