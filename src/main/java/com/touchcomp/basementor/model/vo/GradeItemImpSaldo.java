/*
 * Maps one GRADE_ITEM_IMP_SALDO row, tying a quantity, unit value and movement date to a company,
 * stock centre, GradeCor, parent ItemImplantaSaldo and an optional manufacturing lot. Every
 * association is a lazy many-to-one, so it loads on first access and needs an open session at that
 * moment. The lot link cascades Hibernate save-update and merge but not delete, so deleting this
 * row leaves its lot in place. Identity rests only on the sequence-generated identificador, which
 * equals, hashCode and toString all read.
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
@Table(name = "GRADE_ITEM_IMP_SALDO")
public class GradeItemImpSaldo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw a single value from GEN_GRADE_ITEM_IMP_SALDO; the
     * field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_IMP_SALDO")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_IMP_SALDO", sequenceName = "GEN_GRADE_ITEM_IMP_SALDO", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_IMP_SALDO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_IMP_SALDO")
    private ItemImplantaSaldo itemImplantaSaldo;

    // a lot typed new on the balance's grid (GradeImpSaldoTableModel) is saved with the balance
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    private Double quantidade;

    private Double valorUnitario;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set here is dropped on
     * write.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public ItemImplantaSaldo getItemImplantaSaldo() {
        return itemImplantaSaldo;
    }

    public void setItemImplantaSaldo(ItemImplantaSaldo itemImplantaSaldo) {
        this.itemImplantaSaldo = itemImplantaSaldo;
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

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the result false for any other object, so two distinct unsaved rows
        // never match; instanceof also admits Hibernate proxy subclasses.
        if (!(obj instanceof GradeItemImpSaldo) || identificador == null) {
            return false;
        }
        // Goes through the other object's getter so a lazy proxy reports its real id; ids 7 and 7
        // give true.
        return identificador.equals(((GradeItemImpSaldo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0 and the hash changes once an id is assigned, so add instances to
        // hash-based sets only after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
