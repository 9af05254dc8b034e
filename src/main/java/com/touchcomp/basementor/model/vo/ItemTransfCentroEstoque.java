/*
 * Maps one line of a stock transfer between two CentroEstoque rows, under one parent
 * TransferenciaCentroEstoque. It holds the product, the total quantity, the origin, the
 * destination and a list of GradeItemTransfCentroEstoque children. Saving or deleting this item
 * carries through to those children, while each child holds the link back to it. Identity rests on
 * the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "ITEM_TRANSF_CENTRO_ESTOQUE")
public class ItemTransfCentroEstoque implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TRANSF_CENTRO_ESTOQUE")
    @SequenceGenerator(name = "GEN_ITEM_TRANSF_CENTRO_ESTOQUE", sequenceName = "GEN_ITEM_TRANSF_CENTRO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_ITEM_TRANSF_CENTRO_ESTOQUE")
    private Long identificador;

    /**
     * Destination and origin are two separate lazy links to the same CentroEstoque type, keyed by
     * ID_DESTINO and ID_ORIGEM.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINO")
    private CentroEstoque destino;

    /**
     * Because of mappedBy, each child's itemTransfCentroEst field writes the foreign key, so a
     * child added to this list without pointing back here is left unlinked. Cascade ALL carries
     * persist, merge and remove to the children, and orphanRemoval deletes a child that is dropped
     * from the list.
     */
    @OneToMany(mappedBy = "itemTransfCentroEst", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORIGEM")
    private com.touchcomp.basementor.model.vo.CentroEstoque origem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * Stored as given. Nothing here sums the grade rows into it, so keeping it consistent with
     * them is up to the caller.
     */
    private Double quantidadeTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSF_CENTRO_ESTOQUE")
    private TransferenciaCentroEstoque transfCentroEstoque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public List<GradeItemTransfCentroEstoque> getGradeItemTransCentroEst() {
        return gradeItemTransCentroEst;
    }

    public void setGradeItemTransCentroEst(List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst) {
        // Replaces the list reference outright. The list starts as an empty ArrayList, so the
        // getter returns null only if null is set here.
        this.gradeItemTransCentroEst = gradeItemTransCentroEst;
    }

    public com.touchcomp.basementor.model.vo.CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(com.touchcomp.basementor.model.vo.CentroEstoque origem) {
        this.origem = origem;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public TransferenciaCentroEstoque getTransfCentroEstoque() {
        return transfCentroEstoque;
    }

    public void setTransfCentroEstoque(TransferenciaCentroEstoque transfCentroEstoque) {
        this.transfCentroEstoque = transfCentroEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item (null id) equals only itself; otherwise the ids decide.
        if (!(obj instanceof ItemTransfCentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTransfCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the item is unsaved, then follows the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
