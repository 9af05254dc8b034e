/*
 * Stores a named configuration with a short chave, a description and its ConfigArquivosFiscaisItem
 * entries, versioned for optimistic locking. The items own the foreign key, are cascaded for every
 * operation and are deleted when removed from the list.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "CONFIG_ARQUIVOS_FISCAIS")
public class ConfigArquivosFiscais implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_ARQUIVOS_FISCAIS")
    @SequenceGenerator(name = "GEN_CONFIG_ARQUIVOS_FISCAIS", sequenceName = "GEN_CONFIG_ARQUIVOS_FISCAIS", allocationSize = 1)
    @Column(name = "ID_CONFIG_ARQUIVOS_FISCAIS")
    private Long identificador;

    /**
     * A Short with no default, so it is null until set.
     */
    private Short chave;

    /**
     * Version timestamp: each update checks and renews it, so writing from a copy read before
     * another change fails with an optimistic lock error rather than overwriting that change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Each item's configArquivosFiscais field must point here before saving, since that field
     * writes the join column.
     */
    @OneToMany(mappedBy = "configArquivosFiscais", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConfigArquivosFiscaisItem> itensConfig = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getChave() {
        return chave;
    }

    public void setChave(Short chave) {
        this.chave = chave;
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

    public List<ConfigArquivosFiscaisItem> getItensConfig() {
        return itensConfig;
    }

    /**
     * On a managed instance, edit the returned list in place, because Hibernate tracks the loaded
     * collection for orphan removal.
     */
    public void setItensConfig(List<ConfigArquivosFiscaisItem> itensConfig) {
        this.itensConfig = itensConfig;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires a non-null id on this side; a new instance matches only itself.
        if (!(obj instanceof ConfigArquivosFiscais) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigArquivosFiscais) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The display text is the description, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
