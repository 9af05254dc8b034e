/*
 * Maps SITUACAO_ITEM_PEDIDO, with a descricao, an optional tempoRealceMinutos value and a version
 * timestamp. Its SituacaoItemPedGrupo rows are saved, merged and deleted together with it through
 * cascade, and a row dropped from the list is deleted. Each child's situacaoItemPedido field keeps
 * the link, so callers must set both sides when adding a group. Equality is by id only.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "SITUACAO_ITEM_PEDIDO")
public class SituacaoItemPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_ITEM_PEDIDO")
    @SequenceGenerator(name = "GEN_SITUACAO_ITEM_PEDIDO", sequenceName = "GEN_SITUACAO_ITEM_PEDIDO", allocationSize = 1)
    @Column(name = "ID_SITUACAO_ITEM_PEDIDO")
    private Long identificador;

    /**
     * This version column supports optimistic locking and is updated by the provider on each
     * write. If two transactions change the same row concurrently, the second update fails.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * The list starts empty rather than null, so callers can add to it at once. Because of
     * orphanRemoval, a SituacaoItemPedGrupo is deleted once it is removed from this list and the
     * change is flushed.
     */
    @OneToMany(mappedBy = "situacaoItemPedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SituacaoItemPedGrupo> gruposUsuarios = new ArrayList<>();

    /**
     * Without a column annotation, this maps by default to a nullable integer column. Nothing in
     * this class checks its range.
     */
    private Integer tempoRealceMinutos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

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

    public List<SituacaoItemPedGrupo> getGruposUsuarios() {
        return gruposUsuarios;
    }

    public void setGruposUsuarios(List<SituacaoItemPedGrupo> gruposUsuarios) {
        this.gruposUsuarios = gruposUsuarios;
    }

    public Integer getTempoRealceMinutos() {
        return tempoRealceMinutos;
    }

    public void setTempoRealceMinutos(Integer tempoRealceMinutos) {
        this.tempoRealceMinutos = tempoRealceMinutos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoItemPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
