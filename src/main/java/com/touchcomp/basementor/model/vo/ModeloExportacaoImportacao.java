/*
 * Maps one row of MODELO_EXPOR_IMPORTACAO. The row holds a description, a registration timestamp,
 * two short codes and a link to an ItemExportacaoImportacao. Saving, merging or removing this row
 * does the same to the linked item. The sequence-generated identifier is the only input to
 * equality and hashing, and a version timestamp guards against lost concurrent updates.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "MODELO_EXPOR_IMPORTACAO")
public class ModeloExportacaoImportacao implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from GEN_MODELO_EXPOR_IMPORTACAO
     * instead of reserving a block in memory. The identifier stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_EXPOR_IMPORTACAO")
    @SequenceGenerator(name = "GEN_MODELO_EXPOR_IMPORTACAO", sequenceName = "GEN_MODELO_EXPOR_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID_MODELO_EXPOR_IMPORTACAO")
    private Long identificador;

    /**
     * JPA manages this optimistic-lock column. Each flushed update changes it and is checked
     * against the stored value, so an update made from a stale copy fails instead of silently
     * overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time. Nothing in this class fills it, so it stays null unless a
     * caller sets it before saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * CascadeType.ALL applies to removal as well, so deleting this model also deletes the
     * referenced item. The item is loaded lazily, on first access through the getter.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ITEM_EXPORTACAO_IMPORTACAO")
    private ItemExportacaoImportacao itemExportacaoImportacao;

    /**
     * Kept as a raw short code; this class applies no range check, and neither does the next
     * field.
     */
    private Short tipoArquivo;

    private Short tipoEntidade;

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

    public ItemExportacaoImportacao getItemExportacaoImportacao() {
        return itemExportacaoImportacao;
    }

    public void setItemExportacaoImportacao(ItemExportacaoImportacao itemExportacaoImportacao) {
        this.itemExportacaoImportacao = itemExportacaoImportacao;
    }

    public Short getTipoArquivo() {
        return tipoArquivo;
    }

    public void setTipoArquivo(Short tipoArquivo) {
        this.tipoArquivo = tipoArquivo;
    }

    public Short getTipoEntidade() {
        return tipoEntidade;
    }

    public void setTipoEntidade(Short tipoEntidade) {
        this.tipoEntidade = tipoEntidade;
    }

    /**
     * Two instances are equal when they are the same object or share a non-null identifier. An
     * unsaved instance (null identifier) equals only itself. The other side is read through its
     * getter, so a lazy proxy that subclasses this entity still compares by identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloExportacaoImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloExportacaoImportacao) obj).getIdentificador());
    }

    /**
     * Uses only the identifier, matching equals; a null identifier hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description as is, so it returns null when no description was set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
