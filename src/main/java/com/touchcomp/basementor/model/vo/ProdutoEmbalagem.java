/*
 * Maps a PRODUTO_EMBALAGEM row: a lazy link to an Embalagem plus an owned list of
 * ItemProdutoEmbalagem children. It carries an optimistic-lock timestamp and a registration
 * date-time. Saving, merging or removing it cascades to its children. Identity, hash and text form
 * come from the generated id only.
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
@Table(name = "PRODUTO_EMBALAGEM")
public class ProdutoEmbalagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_EMBALAGEM")
    @SequenceGenerator(name = "GEN_PRODUTO_EMBALAGEM", sequenceName = "GEN_PRODUTO_EMBALAGEM", allocationSize = 1)
    @Column(name = "ID_PRODUTO_EMBALAGEM")
    private Long identificador;

    /**
     * This is the version column, which the provider checks and advances on each update. A write
     * made from a copy holding an older value fails with an optimistic lock error instead of
     * overwriting a newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Both date and time of day are kept, unlike a DATE-only column.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * The child's produtoEmbalagem field owns the foreign key, so a child added here must also
     * point back to this instance to be linked. Removing a child from the list deletes its row.
     * The list starts empty, so callers can add to it without a null check.
     */
    @OneToMany(mappedBy = "produtoEmbalagem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemProdutoEmbalagem> itemProdutoEmbalagem = new ArrayList<>();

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

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public List<ItemProdutoEmbalagem> getItemProdutoEmbalagem() {
        return itemProdutoEmbalagem;
    }

    public void setItemProdutoEmbalagem(List<ItemProdutoEmbalagem> itemProdutoEmbalagem) {
        this.itemProdutoEmbalagem = itemProdutoEmbalagem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also false when this instance has no id yet, so unsaved packagings equal only
        // themselves.
        if (!(obj instanceof ProdutoEmbalagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoEmbalagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Unsaved instances all hash to 0; the value follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
