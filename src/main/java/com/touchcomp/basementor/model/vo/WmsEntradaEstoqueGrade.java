/*
 * Maps WMS_ENTRADA_ESTOQUE_GRADE to a row recording a Double quantity of a GradeCor placed at a
 * WmsEndereco for one WmsEntradaEstoqueItem. It also links a LoteFabricacao and an Empresa and
 * holds its own entry date and efetivarEntrada code. Every association is a lazy many-to-one with
 * no cascade, so the row stores only foreign keys and each referenced entity must be saved first.
 * Identity uses only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "WMS_ENTRADA_ESTOQUE_GRADE")
public class WmsEntradaEstoqueGrade implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one value from GEN_WMS_ENTRADA_ESTOQUE_GRADE per insert, so the
     * database sequence must step by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WMS_ENTRADA_ESTOQUE_GRADE")
    @SequenceGenerator(name = "GEN_WMS_ENTRADA_ESTOQUE_GRADE", sequenceName = "GEN_WMS_ENTRADA_ESTOQUE_GRADE", allocationSize = 1)
    @Column(name = "ID_WMS_ENTRADA_ESTOQUE_GRADE")
    private Long identificador;

    /**
     * DATE mapping, so any time of day set on this value is dropped when it is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrada;

    /**
     * Kept on each row separately. Nothing in this class copies it from the item or from the
     * WmsEntradaEstoque header.
     */
    private Short efetivarEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * A Double that may be null. No sign or range check is made, so zero and negative values are
     * stored as given.
     */
    private Double quantidade;

    /**
     * May point to any node of the WmsEndereco tree. This class does not check whether the node is
     * a leaf, nor its indisponivel value.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_WMS_ENDERECO")
    private WmsEndereco wmsEndereco;

    /**
     * Stored in ID_WMS_ENTRADA_ESTOQUE_ITEM, so many rows can share one item. The link is loaded
     * only when getWmsEntradaEstoqueItem is first used inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_WMS_ENTRADA_ESTOQUE_ITEM")
    private WmsEntradaEstoqueItem wmsEntradaEstoqueItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Short getEfetivarEntrada() {
        return efetivarEntrada;
    }

    public void setEfetivarEntrada(Short efetivarEntrada) {
        this.efetivarEntrada = efetivarEntrada;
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

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public WmsEndereco getWmsEndereco() {
        return wmsEndereco;
    }

    public void setWmsEndereco(WmsEndereco wmsEndereco) {
        this.wmsEndereco = wmsEndereco;
    }

    public WmsEntradaEstoqueItem getWmsEntradaEstoqueItem() {
        return wmsEntradaEstoqueItem;
    }

    public void setWmsEntradaEstoqueItem(WmsEntradaEstoqueItem wmsEntradaEstoqueItem) {
        this.wmsEntradaEstoqueItem = wmsEntradaEstoqueItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row equals only itself, so two new rows with the same item, address and
        // quantity stay distinct.
        if (!(obj instanceof WmsEntradaEstoqueGrade) || identificador == null) {
            return false;
        }
        return identificador.equals(((WmsEntradaEstoqueGrade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for a row that has no key yet.
        return String.valueOf(identificador);
    }
}
