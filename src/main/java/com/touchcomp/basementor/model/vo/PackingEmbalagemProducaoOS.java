/*
 * Maps a packing header in PACKING_EMBAL_PRODUCAO_OS: a creation timestamp, lazy links to Empresa
 * and Expedicao, and a list of ItemPackingEmbalagemProducaoOS rows it owns outright. Saving,
 * merging or deleting the header carries the same operation to its items through the cascade, and
 * dropping an item from the list deletes that item's row. Equality and hashing follow the
 * generated key.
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
@Table(name = "PACKING_EMBAL_PRODUCAO_OS")
public class PackingEmbalagemProducaoOS implements InterfaceVO, Serializable {

    /**
     * One sequence value is taken per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PACKING_EMBAL_PRODUCAO_OS")
    @SequenceGenerator(name = "GEN_PACKING_EMBAL_PRODUCAO_OS", sequenceName = "GEN_PACKING_EMBAL_PRODUCAO_OS", allocationSize = 1)
    @Column(name = "ID_PACKING_EMBAL_PRODUCAO_OS")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Foreign key ID_EMPRESA; the Empresa is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Foreign key ID_EXPEDICAO, loaded lazily like empresa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXPEDICAO")
    private Expedicao expedicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved header equals only itself.
        if (!(obj instanceof PackingEmbalagemProducaoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((PackingEmbalagemProducaoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null; the value changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the key exists.
        return String.valueOf(identificador);
    }

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PACKING_EMBAL_PRODUCAO_OS")
    private List<ItemPackingEmbalagemProducaoOS> itensPacking = new ArrayList<>();

    /**
     * Returns the live list, so adding or removing through it changes what the next flush writes.
     */
    public List<ItemPackingEmbalagemProducaoOS> getItensPacking() {
        return itensPacking;
    }

    /**
     * Replaces the list reference; the field starts as an empty ArrayList, so the getter returns
     * null only if null is set here.
     */
    public void setItensPacking(List<ItemPackingEmbalagemProducaoOS> itensPacking) {
        this.itensPacking = itensPacking;
    }
}
