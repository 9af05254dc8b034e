/*
 * Maps one GRADE_ITEM_NOTA_TERCEIROS row holding a quantity, cost, conversion factor, a Short
 * movimentacaoFisica and a date, linked lazily to its ItemNotaTerceiros, GradeCor, optional lot
 * and third-party stock. Unlike GradeItemNotaFiscalPropria it has no company, stock-centre,
 * entradaSaida or novaQuantidade fields. No association cascades, so linked entities must be saved
 * first. Identity depends only on identificador.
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
@Table(name = "GRADE_ITEM_NOTA_TERCEIROS")
public class GradeItemNotaTerceiros implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_GRADE_ITEM_NOTA_TERCEIROS hands out one id per insert; before that the id is
     * null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_NOTA_TERCEIROS")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_NOTA_TERCEIROS", sequenceName = "GEN_GRADE_ITEM_NOTA_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_NOTA_TERCEIROS")
    private Long identificador;

    /**
     * Time of day is discarded when stored, because of TemporalType.DATE.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    /**
     * Lazy: touching this reference after the session closes can fail to initialise it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESTOQUE_TERCEIROS")
    private EstoqueTerceiros estoqueTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
    private ItemNotaTerceiros itemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    private Double quantidade;

    private Double valorCusto;

    /**
     * Stored as given and nullable; nothing here multiplies or divides quantidade by it.
     */
    private Double fatorConversao;

    private Short movimentacaoFisica;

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

    public EstoqueTerceiros getEstoqueTerceiros() {
        return estoqueTerceiros;
    }

    public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
        this.estoqueTerceiros = estoqueTerceiros;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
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

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows without an id are equal only to themselves, so hash collections of unsaved rows
        // never merge them as duplicates.
        if (!(obj instanceof GradeItemNotaTerceiros) || identificador == null) {
            return false;
        }
        // Comparison via the getter works against Hibernate proxies whose own fields are not
        // loaded.
        return identificador.equals(((GradeItemNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then the id's hash; that shift matters for HashSet
        // membership across persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" if unsaved; this is what lists and logs print for the row.
        return String.valueOf(identificador);
    }
}
