/*
 * JPA entity for table FATURA_CTE that groups Cte and Rps records under one Pessoa, with a due
 * date, counts, Double money totals, an accounting batch and a TipoOperacaoGeracaoFaturamento. It
 * uses three collection mappings. cte and rps are inverse sides keyed by each child's faturaCte
 * field and cascade every operation without orphan removal. titulos is a unidirectional list whose
 * ID_FATURA_CTE column in the Titulo table is written by this side, and whose dropped elements are
 * deleted. No total is derived here; every value field is set by callers.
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
@Table(name = "FATURA_CTE")
public class FaturaCte implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_FATURA_CTE, one value per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FATURA_CTE")
    @SequenceGenerator(name = "GEN_FATURA_CTE", sequenceName = "GEN_FATURA_CTE", allocationSize = 1)
    @Column(name = "ID_FATURA_CTE")
    private Long identificador;

    private Double baseCalcIcms;

    /**
     * Adding a Cte here persists it through the cascade, but its link is its own faturaCte field;
     * removing it from this list neither deletes it nor clears that link, since orphanRemoval is
     * not set.
     */
    @OneToMany(mappedBy = "faturaCte", cascade = CascadeType.ALL)
    private List<Cte> cte = new ArrayList<>();

    /**
     * TemporalType.DATE keeps only the calendar day; the time part of the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * Stored independently of cte.size() and rps.size(); nothing in this class keeps the counts
     * and the lists in step.
     */
    private Integer nrCtes;

    private Integer nrRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Same inverse, cascade-all mapping as cte, through Rps.faturaCte, again without orphan
     * removal.
     */
    @OneToMany(mappedBy = "faturaCte", cascade = CascadeType.ALL)
    private List<Rps> rps = new ArrayList<>();

    /**
     * Here this side owns the foreign key: the provider writes ID_FATURA_CTE into each Titulo row
     * from list membership, and a Titulo removed from the list is deleted because of
     * orphanRemoval.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_FATURA_CTE")
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * The money fields are nullable Doubles with no derivation or rounding in this class;
     * vlrFatura, for example, is not computed here from valorPrestacao, vlrAcrescimo and
     * vlrDesconto.
     */
    private Double valorPrestacao;

    private Double valorReceber;

    private Double vlrAcrescimo;

    private Double vlrDesconto;

    private Double vlrFatura;

    private Double vrIcms;

    /**
     * The column name ID_TIPO_OPERACAO_GERACAO_FATUR is shortened and differs from the type name;
     * the field name follows the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_GERACAO_FATUR")
    private TipoOperacaoGeracaoFaturamento tipoOperacaoGeracaoFatur;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseCalcIcms() {
        return baseCalcIcms;
    }

    public void setBaseCalcIcms(Double baseCalcIcms) {
        this.baseCalcIcms = baseCalcIcms;
    }

    public List<Cte> getCte() {
        return cte;
    }

    public void setCte(List<Cte> cte) {
        this.cte = cte;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Integer getNrCtes() {
        return nrCtes;
    }

    public void setNrCtes(Integer nrCtes) {
        this.nrCtes = nrCtes;
    }

    public Integer getNrRps() {
        return nrRps;
    }

    public void setNrRps(Integer nrRps) {
        this.nrRps = nrRps;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<Rps> getRps() {
        return rps;
    }

    public void setRps(List<Rps> rps) {
        this.rps = rps;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorPrestacao() {
        return valorPrestacao;
    }

    public void setValorPrestacao(Double valorPrestacao) {
        this.valorPrestacao = valorPrestacao;
    }

    public Double getValorReceber() {
        return valorReceber;
    }

    public void setValorReceber(Double valorReceber) {
        this.valorReceber = valorReceber;
    }

    public Double getVlrAcrescimo() {
        return vlrAcrescimo;
    }

    public void setVlrAcrescimo(Double vlrAcrescimo) {
        this.vlrAcrescimo = vlrAcrescimo;
    }

    public Double getVlrDesconto() {
        return vlrDesconto;
    }

    public void setVlrDesconto(Double vlrDesconto) {
        this.vlrDesconto = vlrDesconto;
    }

    public Double getVlrFatura() {
        return vlrFatura;
    }

    public void setVlrFatura(Double vlrFatura) {
        this.vlrFatura = vlrFatura;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public TipoOperacaoGeracaoFaturamento getTipoOperacaoGeracaoFatur() {
        return tipoOperacaoGeracaoFatur;
    }

    public void setTipoOperacaoGeracaoFatur(TipoOperacaoGeracaoFaturamento tipoOperacaoGeracaoFatur) {
        this.tipoOperacaoGeracaoFatur = tipoOperacaoGeracaoFatur;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved invoices compare equal only to themselves; saved ones compare by id alone, so a
        // lazy proxy and the loaded instance with the same id are equal.
        if (!(obj instanceof FaturaCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((FaturaCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, otherwise the id's hash; the value changes once the sequence fills the
        // id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
