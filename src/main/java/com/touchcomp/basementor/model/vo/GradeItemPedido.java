/*
 * Maps one GRADE_ITEM_PEDIDO row: a quantity, date and Short movimentacaoFisica for a GradeCor
 * within an ItemPedido, with lazy links to company, stock centre and lot. It owns two child lists,
 * ItemPlanProdEncProdGrPedido and ItemPlanProdLinProdGrPedido, whose rows hold the foreign key
 * back to this row and are saved, merged and deleted with it. Two text columns of up to 100
 * characters sit beside those lists and no code here ties them to the lists. Identity follows
 * identificador only.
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
@Table(name = "GRADE_ITEM_PEDIDO")
public class GradeItemPedido implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_GRADE_ITEM_PEDIDO; the id is null beforehand.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_PEDIDO")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_PEDIDO", sequenceName = "GEN_GRADE_ITEM_PEDIDO", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_PEDIDO")
    private Long identificador;

    /**
     * DATE precision: the time of day is not persisted.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO")
    private ItemPedido itemPedido;

    /**
     * mappedBy makes the child's gradeItemPedido field the owner, so a child added here is linked
     * only if that field also points to this row; orphanRemoval deletes a child once it leaves the
     * list.
     */
    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd = new ArrayList<>();

    /**
     * Same ownership and orphan-removal rules as the list above, for the second child type.
     */
    @OneToMany(mappedBy = "gradeItemPedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    private Short movimentacaoFisica;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Declared column length is 100; nothing in this class checks the length before saving.
     */
    @Column(length = 100)
    private String itemPlanejamentoPrLinProd;

    @Column(length = 100)
    private String itemPlanejamentoPrSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public List<ItemPlanProdEncProdGrPedido> getItensPlanProdEncProd() {
        return itensPlanProdEncProd;
    }

    /**
     * Replacing a managed orphanRemoval list with a different list object can make Hibernate
     * reject the flush; clearing and refilling the list returned by the getter avoids that.
     */
    public void setItensPlanProdEncProd(List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd) {
        this.itensPlanProdEncProd = itensPlanProdEncProd;
    }

    public List<ItemPlanProdLinProdGrPedido> getItensPlanProdLinProd() {
        return itensPlanProdLinProd;
    }

    /**
     * The same replacement rule as setItensPlanProdEncProd applies to this list.
     */
    public void setItensPlanProdLinProd(List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd) {
        this.itensPlanProdLinProd = itensPlanProdLinProd;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public String getItemPlanejamentoPrLinProd() {
        return itemPlanejamentoPrLinProd;
    }

    public void setItemPlanejamentoPrLinProd(String itemPlanejamentoPrLinProd) {
        this.itemPlanejamentoPrLinProd = itemPlanejamentoPrLinProd;
    }

    public String getItemPlanejamentoPrSobEnc() {
        return itemPlanejamentoPrSobEnc;
    }

    public void setItemPlanejamentoPrSobEnc(String itemPlanejamentoPrSobEnc) {
        this.itemPlanejamentoPrSobEnc = itemPlanejamentoPrSobEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows with a null id match only themselves, so two new rows for one GradeCor stay
        // distinct.
        if (!(obj instanceof GradeItemPedido) || identificador == null) {
            return false;
        }
        // Uses the getter so a lazy proxy answers with its loaded id.
        return identificador.equals(((GradeItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until the id exists, then its hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
