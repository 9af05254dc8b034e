/*
 * Maps one row of GRADE_ITEM_CUPOM_FISCAL, the quantity of a grade/color on a fiscal receipt item.
 * It also records the entry/exit date, the manufacturing lot and the company. All four references
 * are lazy many-to-one links, and the class uses the implicit default constructor. Identity rests
 * on the generated id alone.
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
@Table(name = "GRADE_ITEM_CUPOM_FISCAL")
public class GradeItemCupomFiscal implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_GRADE_ITEM_CUPOM_FISCAL, because the allocation size is
     * 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_CUPOM_FISCAL")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_CUPOM_FISCAL", sequenceName = "GEN_GRADE_ITEM_CUPOM_FISCAL", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_CUPOM_FISCAL")
    private Long identificador;

    /**
     * DATE stores only the calendar day, so the time of the entry or exit is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CUPOM_FISCAL")
    private ItemCupomFiscal itemCupomFiscal;

    /**
     * This is loaded lazily. Reading the lot's fields needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * This is a nullable Double, and unboxing it while unset throws a NullPointerException.
     */
    private Double quantidade;

    /**
     * This owns ID_EMPRESA, and it is fetched only when accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemCupomFiscal getItemCupomFiscal() {
        return itemCupomFiscal;
    }

    public void setItemCupomFiscal(ItemCupomFiscal itemCupomFiscal) {
        this.itemCupomFiscal = itemCupomFiscal;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the same instance equals an unsaved row. Saved rows compare by id.
        if (!(obj instanceof GradeItemCupomFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemCupomFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is assigned and the id's hash after, so it changes on first
        // save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
