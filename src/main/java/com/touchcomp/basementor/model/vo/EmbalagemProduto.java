/*
 * Maps one EMBALAGEM_PRODUTO row as a JPA entity that owns a list of ItemEmbalagemProduto rows and
 * points to one Produto. The id comes from the GEN_EMBALAGEM_PRODUTO sequence, and dataAtualizacao
 * is the optimistic-lock version. Equality, hashing and the text form all rest on the id alone, so
 * their results change once the id is assigned on persist.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "EMBALAGEM_PRODUTO")
public class EmbalagemProduto implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take one sequence value per insert, so no block of ids
     * is reserved in memory ahead of use.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMBALAGEM_PRODUTO")
    @SequenceGenerator(name = "GEN_EMBALAGEM_PRODUTO", sequenceName = "GEN_EMBALAGEM_PRODUTO", allocationSize = 1)
    @Column(name = "ID_EMBALAGEM_PRODUTO")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time. Nothing in this class fills it, so it stays null unless a
     * caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The foreign key is written from each item's embalagemProduto field, not from this list, so
     * an item is linked only once that field points back here. CascadeType.ALL saves and removes
     * items together with this record, and orphanRemoval deletes an item that is taken out of the
     * list.
     */
    @OneToMany(mappedBy = "embalagemProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemEmbalagemProduto> itemEmbalagemProduto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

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

    /**
     * Returns the list object itself, so items added or removed through it are what cascade and
     * orphan removal act on.
     */
    public List<ItemEmbalagemProduto> getItemEmbalagemProduto() {
        return itemEmbalagemProduto;
    }

    public void setItemEmbalagemProduto(List<ItemEmbalagemProduto> itemEmbalagemProduto) {
        this.itemEmbalagemProduto = itemEmbalagemProduto;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * A record with a null id equals only itself, even when compared with another unsaved record.
     * Two instances with the same id are equal whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmbalagemProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmbalagemProduto) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so the hash of a new record changes when it is
     * persisted. A record placed in a hash-based set before saving may then not be found in that
     * set.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * For an unsaved record, String.valueOf yields the text "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
