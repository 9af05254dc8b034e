/*
 * Records a TRANS_CENTRO_ESTOQUE header that links an origem and a destino CentroEstoque, an
 * Empresa, a transfer date and an ItemEmbalagemProducaoOS. Its ItemTransfCentroEstoque lines are
 * saved and deleted with it through the item list. A @Version timestamp guards concurrent edits,
 * and equality and hashing rest only on identificador.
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
@Table(name = "TRANS_CENTRO_ESTOQUE")
public class TransferenciaCentroEstoque implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANS_CENTRO_ESTOQUE")
    @SequenceGenerator(name = "GEN_TRANS_CENTRO_ESTOQUE", sequenceName = "GEN_TRANS_CENTRO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_TRANS_CENTRO_ESTOQUE")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on dataTransferencia
     * is lost on save. dataCadastro keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINO")
    private CentroEstoque destino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Item rows hold the foreign key through their transfCentroEstoque field, so each item added
     * here needs that field pointing back to this header. Removing an item from the list deletes
     * it, and deleting the header deletes all its items.
     */
    @OneToMany(mappedBy = "transfCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemTransfCentroEstoque> itemTransfCentroEstoque = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORIGEM")
    private com.touchcomp.basementor.model.vo.CentroEstoque origem;

    /**
     * The provider sets and checks this timestamp on each update. An update made from an older
     * copy whose value no longer matches the stored one fails with an optimistic lock error
     * instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * No cascade is declared, so the ItemEmbalagemProducaoOS must already be persisted when this
     * header is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_EMBALAGEM_PROD_OS")
    private ItemEmbalagemProducaoOS itemEmbalagemProdOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemTransfCentroEstoque> getItemTransfCentroEstoque() {
        return itemTransfCentroEstoque;
    }

    public void setItemTransfCentroEstoque(List<ItemTransfCentroEstoque> itemTransfCentroEstoque) {
        this.itemTransfCentroEstoque = itemTransfCentroEstoque;
    }

    public com.touchcomp.basementor.model.vo.CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(com.touchcomp.basementor.model.vo.CentroEstoque origem) {
        this.origem = origem;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting dataAtualizacao by hand changes the value the next update is checked against, so it
     * is left to the provider in normal use.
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

    public ItemEmbalagemProducaoOS getItemEmbalagemProdOS() {
        return itemEmbalagemProdOS;
    }

    public void setItemEmbalagemProdOS(ItemEmbalagemProducaoOS itemEmbalagemProdOS) {
        this.itemEmbalagemProdOS = itemEmbalagemProdOS;
    }

    /**
     * Uses the same id-only rule as the other entities: an unsaved header is equal only to itself,
     * and two headers with the same non-null id are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaCentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransferenciaCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
