/*
 * Maps a MODELO_FISCAL_CTE row. It combines tax rates, a base-reduction value and a tax-rate type
 * code with lazy references to a person category, CFOP, ICMS and PIS/COFINS incidences, an
 * operation nature, a modal type and a CT-e operation type. It also links to companies and to
 * three independent sets of federative units (origin, destination and tomador), each through its
 * own join table. This side owns every join table, but nothing cascades, so the referenced
 * entities must already exist. Equality uses the sequence identifier.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MODELO_FISCAL_CTE")
public class ModeloFiscalCte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: each insert takes exactly one value from GEN_MODELO_FISCAL_CTE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL_CTE")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL_CTE", sequenceName = "GEN_MODELO_FISCAL_CTE", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL_CTE")
    private Long identificador;

    /**
     * The three rate fields are plain nullable Doubles. This class computes nothing from them and
     * checks no range.
     */
    private Double aliquotaCofins;

    private Double aliquotaIcms;

    private Double aliquotaPis;

    /**
     * Stored as a Double, like the rates; this class gives it no further handling.
     */
    private Double calcIcmsOutraUf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * This class owns the MODELO_FISCAL_CTE_EMPRESA join table. Adding or removing an Empresa in
     * this list inserts or deletes only the link row; Empresa rows themselves are never created or
     * deleted from here.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_FISCAL_CTE_EMPRESA", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_CTE"), inverseJoinColumns = @JoinColumn(name = "ID_EMPRESA"))
    private List<Empresa> empresas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Plain nullable value with no default and no validation in this class.
     */
    private Double reducaoBaseCalcIcms;

    /**
     * Raw short code stored as is; this class attaches no meaning to it.
     */
    private Short tipoAliquotaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MODAL")
    private TipoModal tipoModal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_CTE")
    private TipoOperacaoCte tipoOperacaoCte;

    /**
     * Origin states, kept in MODELO_FISCAL_CTE_UF_ORIGEM.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_FISCAL_CTE_UF_ORIGEM", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_CTE"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> unidadeFederativas = new ArrayList<>();

    /**
     * Destination states live in a separate join table, MODELO_FISCAL_CTE_UF_DEST, so one
     * UnidadeFederativa can appear here and in the origin or tomador lists without any conflict
     * between them.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_FISCAL_CTE_UF_DEST", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_CTE"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> unidadeFederativasDest = new ArrayList<>();

    /**
     * Tomador states, in MODELO_FISCAL_CTE_UF_TOMADOR. Like the other two lists, it has no
     * cascade, so only link rows change.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_FISCAL_CTE_UF_TOMADOR", joinColumns = @JoinColumn(name = "ID_MODELO_FISCAL_CTE"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> unidadeFederativasTomador = new ArrayList<>();

    /**
     * No default value, so a newly built instance is null here until set.
     */
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getCalcIcmsOutraUf() {
        return calcIcmsOutraUf;
    }

    public void setCalcIcmsOutraUf(Double calcIcmsOutraUf) {
        this.calcIcmsOutraUf = calcIcmsOutraUf;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Short getTipoAliquotaPisCofins() {
        return tipoAliquotaPisCofins;
    }

    public void setTipoAliquotaPisCofins(Short tipoAliquotaPisCofins) {
        this.tipoAliquotaPisCofins = tipoAliquotaPisCofins;
    }

    public TipoModal getTipoModal() {
        return tipoModal;
    }

    public void setTipoModal(TipoModal tipoModal) {
        this.tipoModal = tipoModal;
    }

    public TipoOperacaoCte getTipoOperacaoCte() {
        return tipoOperacaoCte;
    }

    public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
        this.tipoOperacaoCte = tipoOperacaoCte;
    }

    public List<UnidadeFederativa> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<UnidadeFederativa> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public List<UnidadeFederativa> getUnidadeFederativasDest() {
        return unidadeFederativasDest;
    }

    public void setUnidadeFederativasDest(List<UnidadeFederativa> unidadeFederativasDest) {
        this.unidadeFederativasDest = unidadeFederativasDest;
    }

    public List<UnidadeFederativa> getUnidadeFederativasTomador() {
        return unidadeFederativasTomador;
    }

    public void setUnidadeFederativasTomador(List<UnidadeFederativa> unidadeFederativasTomador) {
        this.unidadeFederativasTomador = unidadeFederativasTomador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Reference equality first, then equality of non-null identifiers. Unsaved instances therefore
     * equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscalCte) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null identifier and otherwise the identifier's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * There is no description field, so the text is the identifier: 17 becomes "17", and null
     * becomes "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
