/*
 * Maps a UNIDADE_MEDIDA row: a description, a sigla, the owning Empresa, a creation date and a
 * version timestamp. It also holds a one-to-one UnidadeMedidaFCI whose key is kept in this table.
 * The version timestamp gives optimistic locking on updates. The FCI record is cascaded, so it is
 * stored and deleted with the unit. Identity is the sequence id, and the description is the
 * display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "UNIDADE_MEDIDA")
public class UnidadeMedida implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_MEDIDA")
    @SequenceGenerator(name = "GEN_UNIDADE_MEDIDA", sequenceName = "GEN_UNIDADE_MEDIDA", allocationSize = 1)
    @Column(name = "ID_UNIDADE_MEDIDA")
    private Long identificador;

    /**
     * The provider compares this value with the row's on every update and replaces it with a new
     * timestamp after a successful write. If another transaction changed the row first, the update
     * fails with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with date and time. The class never fills it, so it remains null unless set by a
     * caller.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * This reference is lazy and uncascaded, so the Empresa must already be persisted when this
     * unit is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String sigla;

    /**
     * The foreign key ID_UNIDADE_MEDIDA_FCI lives in this table. Cascade ALL saves a new
     * UnidadeMedidaFCI with the unit and deletes it with the unit. Replacing it leaves the
     * previous row in place, because there is no orphan removal.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA_FCI")
    private UnidadeMedidaFCI unidadeMedidaFCI;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public UnidadeMedidaFCI getUnidadeMedidaFCI() {
        return unidadeMedidaFCI;
    }

    public void setUnidadeMedidaFCI(UnidadeMedidaFCI unidadeMedidaFCI) {
        this.unidadeMedidaFCI = unidadeMedidaFCI;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to itself while unsaved, and otherwise to any UnidadeMedida with the same id.
        if (!(obj instanceof UnidadeMedida) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeMedida) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, so a unit without a description prints as null.
        return descricao;
    }
}
