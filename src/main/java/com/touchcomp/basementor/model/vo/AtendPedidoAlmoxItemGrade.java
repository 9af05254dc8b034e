/*
 * Maps table ATEN_PEDID_ALMOX_ITEM_GRADE to a JPA entity that ties one AtendPedidoAlmoxItem to one
 * GradeItemPedidoAlmoxarifado and carries quantities, Short markers, a free-text reason and a
 * creation timestamp. It owns two child lists, ItemTransfCentroEstoque and ItemRequisicao, whose
 * rows hold this entity's id in their ID_ATEN_PEDID_ALMOX_ITEM_GRADE column. Saving or deleting an
 * instance is cascaded to both lists. AtendPedAlmoxItemGradeNecComp rows may point here without
 * being reachable from this class.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ATEN_PEDID_ALMOX_ITEM_GRADE")
public class AtendPedidoAlmoxItemGrade implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ATEN_PEDID_ALMOX_ITEM_GRADE")
    @SequenceGenerator(name = "GEN_ATEN_PEDID_ALMOX_ITEM_GRADE", sequenceName = "GEN_ATEN_PEDID_ALMOX_ITEM_GRADE", allocationSize = 1)
    @Column(name = "ID_ATEN_PEDID_ALMOX_ITEM_GRADE")
    private Long identificador;

    /**
     * Lazy link to the parent item. AtendPedidoAlmoxItem keeps no list of these, so grades are
     * found by querying this column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX_ITEM")
    private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

    @Column(length = 100)
    private Short atenderParcialmente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_PED_ALMOX")
    private GradeItemPedidoAlmoxarifado gradeItemPedAlmox;

    /**
     * Unidirectional one-to-many: the foreign key lives in the child table but is written from
     * this list. A child is attached by adding it here, not by setting anything on the child, and
     * orphanRemoval deletes a child removed from the list on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ATEN_PEDID_ALMOX_ITEM_GRADE")
    private List<ItemTransfCentroEstoque> itemTransfCentroEst = new ArrayList<>();

    /**
     * The same rules as itemTransfCentroEst apply, with the same column name in the ItemRequisicao
     * table; cascade ALL also removes these rows when this entity is removed.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ATEN_PEDID_ALMOX_ITEM_GRADE")
    private List<ItemRequisicao> itensRequisicao = new ArrayList<>();

    /**
     * Lob maps the text to a large-object column, so no length limit is set for the reason here.
     */
    @Lob
    private String motivoAtendParcial;

    /**
     * Short marker with no range check here; any value or null is saved as given.
     */
    private Short naoAtender;

    /**
     * The three quantities are independent Doubles; this class does not check that quantidadeCotar
     * or quantidadeTransferenciaNF stay within quantidade.
     */
    private Double quantidadeCotar;

    private Double quantidadeTransferenciaNF;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Double quantidade;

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

    public Short getAtenderParcialmente() {
        return atenderParcialmente;
    }

    public void setAtenderParcialmente(Short atenderParcialmente) {
        this.atenderParcialmente = atenderParcialmente;
    }

    public GradeItemPedidoAlmoxarifado getGradeItemPedAlmox() {
        return gradeItemPedAlmox;
    }

    public void setGradeItemPedAlmox(GradeItemPedidoAlmoxarifado gradeItemPedAlmox) {
        this.gradeItemPedAlmox = gradeItemPedAlmox;
    }

    /**
     * Returns the managed list itself, so callers add and remove children through it.
     */
    public List<ItemTransfCentroEstoque> getItemTransfCentroEst() {
        return itemTransfCentroEst;
    }

    public void setItemTransfCentroEst(List<ItemTransfCentroEstoque> itemTransfCentroEst) {
        this.itemTransfCentroEst = itemTransfCentroEst;
    }

    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public String getMotivoAtendParcial() {
        return motivoAtendParcial;
    }

    public void setMotivoAtendParcial(String motivoAtendParcial) {
        this.motivoAtendParcial = motivoAtendParcial;
    }

    public Short getNaoAtender() {
        return naoAtender;
    }

    public void setNaoAtender(Short naoAtender) {
        this.naoAtender = naoAtender;
    }

    public Double getQuantidadeCotar() {
        return quantidadeCotar;
    }

    public void setQuantidadeCotar(Double quantidadeCotar) {
        this.quantidadeCotar = quantidadeCotar;
    }

    public Double getQuantidadeTransferenciaNF() {
        return quantidadeTransferenciaNF;
    }

    public void setQuantidadeTransferenciaNF(Double quantidadeTransferenciaNF) {
        this.quantidadeTransferenciaNF = quantidadeTransferenciaNF;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means unequal to everything but the same instance.
        if (!(obj instanceof AtendPedidoAlmoxItemGrade) || identificador == null) {
            return false;
        }
        return identificador.equals(((AtendPedidoAlmoxItemGrade) obj).getIdentificador());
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
