/*
 * Maps table NATUREZA_OPERACAO_MANIF_CTE as a JPA entity with an active flag, a description, a
 * series text, a registration timestamp and a lazy link to TipoModal. Concurrent edits are guarded
 * by a version timestamp that the provider maintains. The table declares descricao unique, so two
 * rows cannot share the same description once that constraint exists in the schema. Equality and
 * hashing use only the sequence-generated key, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint names column descricao, which the descricao field maps to by default. A
 * second row with a repeated description fails at the database on insert or update.
 */
@Entity
@Table(name = "NATUREZA_OPERACAO_MANIF_CTE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_NATUREZA_OPERACAO_MANIFEST", columnNames = {"descricao"}))
public class NaturezaOperacaoManifestoCte implements InterfaceVO, Serializable {

    // allocationSize 1 draws one sequence value per insert. The key is null until persist.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUREZA_OPERACAO_MANIF_CTE")
    @SequenceGenerator(name = "GEN_NATUREZA_OPERACAO_MANIF_CTE", sequenceName = "GEN_NATUREZA_OPERACAO_MANIF_CTE", allocationSize = 1)
    @Column(name = "ID_NATUREZA_OPERACAO_MANIF_CTE")
    private Long identificador;

    private Short ativo;

    // @Version makes the provider set and compare this timestamp on every update. An update that
    // carries a stale value fails with an optimistic lock exception instead of overwriting another
    // transaction's change, so callers should not set it themselves.
    @Version
    private Timestamp dataAtualizacao;

    // TemporalType.TIMESTAMP keeps both date and time, unlike a DATE mapping.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    // Lazy many-to-one through ID_MODAL. The linked row loads on first access where the hint is
    // honoured.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODAL")
    private TipoModal modal;

    @Column(length = 100)
    private String serie;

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

    public TipoModal getModal() {
        return modal;
    }

    public void setModal(TipoModal modal) {
        this.modal = modal;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this instance unequal to every other object. Saved rows compare only by
        // identificador, not by the unique descricao.
        if (!(obj instanceof NaturezaOperacaoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacaoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, consistent with equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, which may be null before a description is set.
        return descricao;
    }
}
