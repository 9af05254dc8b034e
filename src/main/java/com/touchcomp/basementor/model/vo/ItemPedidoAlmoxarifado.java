/*
 * Maps one row of ITEM_PEDIDO_ALMOXARIFADO as a JPA entity: an item tied to a PedidoAlmoxarifado,
 * a product, an optional original product, a cost centre and an AtendPedidoAlmoxItem, owning a
 * list of GradeItemPedidoAlmoxarifado children. The persistence provider fills and flushes the
 * fields through the plain getters and setters. Identity rests only on the database id, so equals,
 * hashCode and toString behave differently before and after the entity is persisted.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_PEDIDO_ALMOXARIFADO")
public class ItemPedidoAlmoxarifado implements InterfaceVO, Serializable {

    /**
     * The id comes from the sequence GEN_ITEM_PEDIDO_ALMOXARIFADO, one value per insert
     * (allocationSize 1), and stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PEDIDO_ALMOXARIFADO")
    @SequenceGenerator(name = "GEN_ITEM_PEDIDO_ALMOXARIFADO", sequenceName = "GEN_ITEM_PEDIDO_ALMOXARIFADO", allocationSize = 1)
    @Column(name = "ID_ITEM_PEDIDO_ALMOXARIFADO")
    private Long identificador;

    /**
     * Lazy many-to-one: the linked row is loaded only when first read, which needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX_ITEM")
    private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * The child's itemPedidoAlmoxarifado field owns the foreign key, so each child must point back
     * to this item for the link to be stored; every persist, merge or remove cascades to the
     * children, and a child dropped from this list is deleted.
     */
    @OneToMany(mappedBy = "itemPedidoAlmoxarifado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado = new ArrayList<>();

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_ALMOXARIFADO")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * A second, independent product reference stored in ID_PRODUTO_ORIGINAL, separate from
     * produto's ID_PRODUTO column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_ORIGINAL")
    private com.touchcomp.basementor.model.vo.Produto produtoOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<GradeItemPedidoAlmoxarifado> getGradesItensAlmoxarifado() {
        return gradesItensAlmoxarifado;
    }

    public void setGradesItensAlmoxarifado(List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado) {
        this.gradesItensAlmoxarifado = gradesItensAlmoxarifado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public com.touchcomp.basementor.model.vo.Produto getProdutoOriginal() {
        return produtoOriginal;
    }

    public void setProdutoOriginal(com.touchcomp.basementor.model.vo.Produto produtoOriginal) {
        this.produtoOriginal = produtoOriginal;
    }

    /**
     * Equal when the same object, or when both carry the same non-null id; instanceof admits
     * subclasses such as lazy proxies, and the other side's id is read through its getter. An
     * unsaved item (null id) equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedidoAlmoxarifado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPedidoAlmoxarifado) obj).getIdentificador());
    }

    /**
     * Hash is 0 while the id is null and becomes the id's hash after persist, so an item added to
     * a HashSet before saving is not found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the id: id 42 gives "42", an unsaved item gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
