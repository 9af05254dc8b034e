/*
 * Persists SECF_OPER_EXTERIOR_EXPOR as an entity for one export operation. It holds dates,
 * descriptions, Short codes, quantities, interest rates and several amounts, plus lazy links to
 * SecfCnc, SecfMoeda, Ncm and SpedEcf. It is the parent of the
 * SecfOperExteriorContratanteExportacao rows in registrosX310. Persistence operations cascade from
 * here to them, while each child's back-reference decides the stored foreign key. No amount is
 * computed in this class; all Double fields start null and are stored as set.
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
@Table(name = "SECF_OPER_EXTERIOR_EXPOR")
public class SecfOperExteriorExportacao implements InterfaceVO, Serializable {

    /**
     * GEN_SECF_OPER_EXTERIOR_EXPOR supplies one id per insert (allocationSize 1). Children refer
     * to this value through ID_SECF_OPER_EXTERIOR_EXPOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_OPER_EXTERIOR_EXPOR")
    @SequenceGenerator(name = "GEN_SECF_OPER_EXTERIOR_EXPOR", sequenceName = "GEN_SECF_OPER_EXTERIOR_EXPOR", allocationSize = 1)
    @Column(name = "ID_SECF_OPER_EXTERIOR_EXPOR")
    private Long identificador;

    /**
     * Short code fields such as this one have no range check here, so any Short, or null, is
     * stored.
     */
    private Short ajustePrecoParametro;

    /**
     * Lazy link through ID_CNC; as with the other ManyToOne fields here, the target is fetched
     * only when first read, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNC")
    private SecfCnc cnc;

    private Short codigoUnidadeMedida;

    /**
     * This column and nrOrdem and numeroDUE are sized for 100 characters.
     */
    @Column(length = 100)
    private String criterioPrecoParametro;

    /**
     * The three dates keep only the calendar date in their columns.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmbarque;

    @Temporal(TemporalType.DATE)
    private Date dataEntregaPrevista;

    @Temporal(TemporalType.DATE)
    private Date dataTransacao;

    /**
     * The three description columns are sized for 250 characters.
     */
    @Column(length = 250)
    private String descricaoBensParametro;

    @Column(length = 250)
    private String descricaoExportacao;

    @Column(length = 250)
    private String descricaoParteParametro;

    private Short indicadorOperacaoArbitramento;

    /**
     * Joined through ID_MOEDA, whereas the import entity joins the same SecfMoeda type through
     * ID_SECF_MOEDA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOEDA")
    private SecfMoeda moeda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    @Column(length = 100)
    private String nrOrdem;

    @Column(length = 100)
    private String numeroDUE;

    private Short operacaoParametro;

    /**
     * Both quantity fields have no default and are null on a new instance, so check them before
     * unboxing in arithmetic.
     */
    private Double quantidade;

    private Double quantidadeAjuste;

    /**
     * Cascade ALL carries persist, merge, remove, refresh and detach from this entity to every
     * child in the list, and orphanRemoval deletes a child row once it is taken out of the list.
     * The list is the mappedBy side, so adding a child also needs
     * child.setSecfOperExteriorExportacao(this), or the row is saved without a parent. It starts
     * as an empty list rather than null.
     */
    @OneToMany(mappedBy = "secfOperExteriorExportacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<SecfOperExteriorContratanteExportacao> registrosX310 = new ArrayList<>();

    /**
     * Rates and amounts are plain Doubles with no scaling or rounding applied in this class.
     */
    private Double taxaJurosMaxima;

    private Double taxaJurosMinima;

    private Short tipoDataPrecoParametro;

    private Short tipoExportacao;

    private Short tipoParametro;

    /**
     * valorAjuste is not computed from valorPraticado and valorParametro here; callers set it
     * directly.
     */
    private Double valorAjuste;

    private Double valorCotacao;

    private Double valorJuros;

    private Double valorParametro;

    private Double valorPraticado;

    private Double valorTotalOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAjustePrecoParametro() {
        return ajustePrecoParametro;
    }

    public void setAjustePrecoParametro(Short ajustePrecoParametro) {
        this.ajustePrecoParametro = ajustePrecoParametro;
    }

    public SecfCnc getCnc() {
        return cnc;
    }

    public void setCnc(SecfCnc cnc) {
        this.cnc = cnc;
    }

    public Short getCodigoUnidadeMedida() {
        return codigoUnidadeMedida;
    }

    public void setCodigoUnidadeMedida(Short codigoUnidadeMedida) {
        this.codigoUnidadeMedida = codigoUnidadeMedida;
    }

    public String getCriterioPrecoParametro() {
        return criterioPrecoParametro;
    }

    public void setCriterioPrecoParametro(String criterioPrecoParametro) {
        this.criterioPrecoParametro = criterioPrecoParametro;
    }

    public Date getDataEmbarque() {
        return dataEmbarque;
    }

    public void setDataEmbarque(Date dataEmbarque) {
        this.dataEmbarque = dataEmbarque;
    }

    public Date getDataEntregaPrevista() {
        return dataEntregaPrevista;
    }

    public void setDataEntregaPrevista(Date dataEntregaPrevista) {
        this.dataEntregaPrevista = dataEntregaPrevista;
    }

    public Date getDataTransacao() {
        return dataTransacao;
    }

    public void setDataTransacao(Date dataTransacao) {
        this.dataTransacao = dataTransacao;
    }

    public String getDescricaoBensParametro() {
        return descricaoBensParametro;
    }

    public void setDescricaoBensParametro(String descricaoBensParametro) {
        this.descricaoBensParametro = descricaoBensParametro;
    }

    public String getDescricaoExportacao() {
        return descricaoExportacao;
    }

    public void setDescricaoExportacao(String descricaoExportacao) {
        this.descricaoExportacao = descricaoExportacao;
    }

    public String getDescricaoParteParametro() {
        return descricaoParteParametro;
    }

    public void setDescricaoParteParametro(String descricaoParteParametro) {
        this.descricaoParteParametro = descricaoParteParametro;
    }

    public Short getIndicadorOperacaoArbitramento() {
        return indicadorOperacaoArbitramento;
    }

    public void setIndicadorOperacaoArbitramento(Short indicadorOperacaoArbitramento) {
        this.indicadorOperacaoArbitramento = indicadorOperacaoArbitramento;
    }

    public SecfMoeda getMoeda() {
        return moeda;
    }

    public void setMoeda(SecfMoeda moeda) {
        this.moeda = moeda;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public String getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(String nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public String getNumeroDUE() {
        return numeroDUE;
    }

    public void setNumeroDUE(String numeroDUE) {
        this.numeroDUE = numeroDUE;
    }

    public Short getOperacaoParametro() {
        return operacaoParametro;
    }

    public void setOperacaoParametro(Short operacaoParametro) {
        this.operacaoParametro = operacaoParametro;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeAjuste() {
        return quantidadeAjuste;
    }

    public void setQuantidadeAjuste(Double quantidadeAjuste) {
        this.quantidadeAjuste = quantidadeAjuste;
    }

    /**
     * Returns the list field itself rather than a copy, so adding or removing through it is how
     * children are attached or orphaned.
     */
    public List<SecfOperExteriorContratanteExportacao> getRegistrosX310() {
        return registrosX310;
    }

    /**
     * Replaces the list reference. Each child in the new list still needs its back-reference
     * pointing to this entity for its foreign key to be written.
     */
    public void setRegistrosX310(List<SecfOperExteriorContratanteExportacao> registrosX310) {
        this.registrosX310 = registrosX310;
    }

    public Double getTaxaJurosMaxima() {
        return taxaJurosMaxima;
    }

    public void setTaxaJurosMaxima(Double taxaJurosMaxima) {
        this.taxaJurosMaxima = taxaJurosMaxima;
    }

    public Double getTaxaJurosMinima() {
        return taxaJurosMinima;
    }

    public void setTaxaJurosMinima(Double taxaJurosMinima) {
        this.taxaJurosMinima = taxaJurosMinima;
    }

    public Short getTipoDataPrecoParametro() {
        return tipoDataPrecoParametro;
    }

    public void setTipoDataPrecoParametro(Short tipoDataPrecoParametro) {
        this.tipoDataPrecoParametro = tipoDataPrecoParametro;
    }

    public Short getTipoExportacao() {
        return tipoExportacao;
    }

    public void setTipoExportacao(Short tipoExportacao) {
        this.tipoExportacao = tipoExportacao;
    }

    public Short getTipoParametro() {
        return tipoParametro;
    }

    public void setTipoParametro(Short tipoParametro) {
        this.tipoParametro = tipoParametro;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    public Double getValorCotacao() {
        return valorCotacao;
    }

    public void setValorCotacao(Double valorCotacao) {
        this.valorCotacao = valorCotacao;
    }

    public Double getValorJuros() {
        return valorJuros;
    }

    public void setValorJuros(Double valorJuros) {
        this.valorJuros = valorJuros;
    }

    public Double getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(Double valorParametro) {
        this.valorParametro = valorParametro;
    }

    public Double getValorPraticado() {
        return valorPraticado;
    }

    public void setValorPraticado(Double valorPraticado) {
        this.valorPraticado = valorPraticado;
    }

    public Double getValorTotalOperacao() {
        return valorTotalOperacao;
    }

    public void setValorTotalOperacao(Double valorTotalOperacao) {
        this.valorTotalOperacao = valorTotalOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances with the same id are equal even if their other fields differ; a null id on
        // this side gives false.
        if (!(obj instanceof SecfOperExteriorExportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfOperExteriorExportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and the hash changes when the id is assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }

    /**
     * This lazy link through ID_SPED_ECF is declared after the methods and with fully qualified
     * annotations. Its position has no effect on the mapping, and it loads on first access like
     * the others.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_SPED_ECF")
    private SpedEcf spedEcf;

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }
}
