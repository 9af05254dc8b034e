/*
 * Maps one payment-form entry inside a GrupoDeBaixa and gathers the rows tied to it: BaixaTitulo,
 * BaixaTituloAntecipado, MovimentoBancario, TituloBaixaCartao and ChequeTerceiros. It also refers
 * to ContaValores, BorderoTitulos, LoteContabil and an integration record. Three lists
 * (baixaTitulo, baixaTitulosAntecipados, movimentoBancario) are inverse sides owned by a
 * grupoDeBaixaFormas field on the child. The titulos list and the two cheque lists are
 * unidirectional, and @JoinColumn keeps their foreign key in the child table. The inverse lists
 * and titulos follow every operation and delete orphans, while the cheque lists follow only save,
 * update and merge.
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
@Table(name = "GRUPO_DE_BAIXA_FORMAS")
public class GrupoDeBaixaFormas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_DE_BAIXA_FORMAS")
    @SequenceGenerator(name = "GEN_GRUPO_DE_BAIXA_FORMAS", sequenceName = "GEN_GRUPO_DE_BAIXA_FORMAS", allocationSize = 1)
    @Column(name = "ID_GRUPO_DE_BAIXA_FORMAS")
    private Long identificador;

    /**
     * Each BaixaTitulo must have grupoDeBaixaFormas set to this object, because the child writes
     * the foreign key. Dropping one from the list deletes it on flush.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaTitulo> baixaTitulo = new ArrayList<>();

    /**
     * Follows the same ownership and orphan rules as baixaTitulo, applied to BaixaTituloAntecipado
     * rows.
     */
    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaixaTituloAntecipado> baixaTitulosAntecipados = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BORDERO_TITULOS")
    private BorderoTitulos borderoTitulos;

    /**
     * Typed as Object but mapped to ChequeTerceiros, so only ChequeTerceiros instances may be
     * added; this object writes ID_GRUPO_DE_BAIXA_FORMAS_PAG in the cheque table. Saving or
     * merging here also saves the cheques. Deleting this row, or removing a cheque from the list,
     * does not delete the cheque, since neither a delete cascade nor orphan removal applies.
     */
    @OneToMany(targetEntity = ChequeTerceiros.class)
    @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS_PAG")
    private List<Object> chequeTerceirosPag = new ArrayList<>();

    /**
     * Mirrors chequeTerceirosPag but uses ID_GRUPO_DE_BAIXA_FORMAS_REC. The two lists are told
     * apart only by which column of the cheque table holds this object's id.
     */
    @OneToMany(targetEntity = ChequeTerceiros.class)
    @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS_REC")
    private List<Object> chequeTerceirosRec = new ArrayList<>();

    /**
     * Lazy; contaValorTroco below refers to the same ContaValores type through a separate column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR_TROCO")
    private com.touchcomp.basementor.model.vo.ContaValores contaValorTroco;

    /**
     * A bare Short code, not a FormaPagamento reference as in GrupoDeBaixa; its values are not
     * checked here.
     */
    private Short formaPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA")
    private GrupoDeBaixa grupoDeBaixa;

    @OneToMany(mappedBy = "grupoDeBaixaFormas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MovimentoBancario> movimentoBancario = new ArrayList<>();

    /**
     * Another unchecked Short, stored in a column named after the field.
     */
    private Short agrupamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INT_BAIX_TITU_GRUP_BAIX_FORM")
    private IntegracaoBaixaTituloGrupoBaixaFormas integracaoBaixaTituloGrupoBaixaFormas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * With no mappedBy, this side writes ID_GRUPO_DE_BAIXA_FORMAS in the TituloBaixaCartao table.
     * Titles removed from the list are deleted on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS")
    private List<TituloBaixaCartao> titulos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<BaixaTitulo> getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(List<BaixaTitulo> baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public List<BaixaTituloAntecipado> getBaixaTitulosAntecipados() {
        return baixaTitulosAntecipados;
    }

    public void setBaixaTitulosAntecipados(List<BaixaTituloAntecipado> baixaTitulosAntecipados) {
        this.baixaTitulosAntecipados = baixaTitulosAntecipados;
    }

    public BorderoTitulos getBorderoTitulos() {
        return borderoTitulos;
    }

    public void setBorderoTitulos(BorderoTitulos borderoTitulos) {
        this.borderoTitulos = borderoTitulos;
    }

    public List<Object> getChequeTerceirosPag() {
        return chequeTerceirosPag;
    }

    /**
     * The replacement list is typed as Object, so the compiler does not check that its elements
     * are ChequeTerceiros.
     */
    public void setChequeTerceirosPag(List<Object> chequeTerceirosPag) {
        this.chequeTerceirosPag = chequeTerceirosPag;
    }

    public List<Object> getChequeTerceirosRec() {
        return chequeTerceirosRec;
    }

    public void setChequeTerceirosRec(List<Object> chequeTerceirosRec) {
        this.chequeTerceirosRec = chequeTerceirosRec;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public com.touchcomp.basementor.model.vo.ContaValores getContaValorTroco() {
        return contaValorTroco;
    }

    public void setContaValorTroco(com.touchcomp.basementor.model.vo.ContaValores contaValorTroco) {
        this.contaValorTroco = contaValorTroco;
    }

    public Short getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(Short formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public List<MovimentoBancario> getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(List<MovimentoBancario> movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public Short getAgrupamento() {
        return agrupamento;
    }

    public void setAgrupamento(Short agrupamento) {
        this.agrupamento = agrupamento;
    }

    public IntegracaoBaixaTituloGrupoBaixaFormas getIntegracaoBaixaTituloGrupoBaixaFormas() {
        return integracaoBaixaTituloGrupoBaixaFormas;
    }

    public void setIntegracaoBaixaTituloGrupoBaixaFormas(IntegracaoBaixaTituloGrupoBaixaFormas integracaoBaixaTituloGrupoBaixaFormas) {
        this.integracaoBaixaTituloGrupoBaixaFormas = integracaoBaixaTituloGrupoBaixaFormas;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public List<TituloBaixaCartao> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<TituloBaixaCartao> titulos) {
        this.titulos = titulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equals only the same instance until the sequence assigns an identificador.
        if (!(obj instanceof GrupoDeBaixaFormas) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoDeBaixaFormas) obj).getIdentificador());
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
