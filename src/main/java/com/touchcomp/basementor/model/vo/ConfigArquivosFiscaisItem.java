/*
 * Maps one row of CONFIG_ARQUI_FISCAIS_ITEM, an item and valor pair of strings of up to 100
 * characters each. Each row is tied to a ConfigArquivosFiscais row through the
 * ID_CONFIG_ARQUIVOS_FISCAIS column. Identity comes only from the sequence-generated id, which
 * equals, hashCode and toString all read, so two instances count as the same row only once the id
 * is set.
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
@Table(name = "CONFIG_ARQUI_FISCAIS_ITEM")
public class ConfigArquivosFiscaisItem implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider ask the sequence for one value per new row instead of
     * reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFIG_ARQUI_FISCAIS_ITEM")
    @SequenceGenerator(name = "GEN_CONFIG_ARQUI_FISCAIS_ITEM", sequenceName = "GEN_CONFIG_ARQUI_FISCAIS_ITEM", allocationSize = 1)
    @Column(name = "ID_CONFIG_ARQUI_FISCAIS_ITEM")
    private Long identificador;

    @Column(length = 100)
    private String item;

    @Column(length = 100)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no id yet equals only itself, so unsaved items never match each other,
        // even when item and valor are identical.
        if (!(obj instanceof ConfigArquivosFiscaisItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfigArquivosFiscaisItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash changes when the sequence
        // assigns the id on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * This field holds the foreign key, so setting it decides which parent row the item belongs
     * to. LAZY means the parent is fetched on first access, which may fail outside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIG_ARQUIVOS_FISCAIS")
    private ConfigArquivosFiscais configArquivosFiscais;

    public ConfigArquivosFiscais getConfigArquivosFiscais() {
        return configArquivosFiscais;
    }

    public void setConfigArquivosFiscais(ConfigArquivosFiscais configArquivosFiscais) {
        this.configArquivosFiscais = configArquivosFiscais;
    }
}
