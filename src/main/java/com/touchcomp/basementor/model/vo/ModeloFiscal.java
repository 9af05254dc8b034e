/*
 * Maps a MODELO_FISCAL row, the parent of several owned child collections: person categories,
 * companies, operation natures, federative units and NCM entries. Each child table carries
 * ID_MODELO_FISCAL, and each child is created or deleted with its list. Three further references
 * are handled differently. The ICMS-ST model and the ModeloFiscalCte reference are saved and
 * merged with this row but never deleted by it. The IPI model is fully cascaded, including
 * removal. Equality uses the sequence identifier and toString shows the description.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MODELO_FISCAL")
public class ModeloFiscal implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1) from GEN_MODELO_FISCAL.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL", sequenceName = "GEN_MODELO_FISCAL", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL")
    private Long identificador;

    /**
     * No default, so a new instance holds null here until set. The same applies to gerarFinanceiro
     * and movimentacaoFisica.
     */
    private Short ativo;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private List<CategoriaPessoaModFiscal> categoriaPessoa = new ArrayList<>();

    @Column(length = 100)
    private String codigoDCTFIrpj;

    @Column(length = 250)
    private String descricao;

    /**
     * Holds ModeloFiscalEmpresa rows, each with its own active flag, rather than direct Empresa
     * references.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private List<ModeloFiscalEmpresa> empresas = new ArrayList<>();

    private Short gerarFinanceiro;

    /**
     * Starts at 0 on new instances, unlike the other Short flags, which start null.
     */
    @Column(length = 100)
    private Short issRetido = 0;

    /**
     * The Hibernate-specific cascade covers only save-update and merge. Saving this model
     * therefore persists or merges the ICMS-ST model, but deleting it leaves that model in place,
     * which lets several fiscal models share one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "ID_MODELO_FISCAL_ICMS")
    private ModeloFiscalICMSST modeloFiscalIcms;

    /**
     * Cascade ALL on a one-to-one: the IPI model is inserted, merged and deleted together with
     * this row.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_MODELO_FISCAL_IPI")
    private ModeloFiscalIpi modeloFiscalIpi;

    /**
     * Points to a ModeloFiscalCte row through ID_MODELO_FISCAL_PIS_COFINS. Like the ICMS-ST
     * reference, it is saved and merged along with this row but survives its deletion.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "ID_MODELO_FISCAL_PIS_COFINS")
    private ModeloFiscalCte modeloFiscalPisCofins;

    private Short movimentacaoFisica;

    /**
     * Owned operation-nature links, keyed by ID_MODELO_FISCAL in the child table.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private List<NaturezaOperacaoModFiscal> naturezaOperacao = new ArrayList<>();

    @Column(length = 100)
    private Short suframa;

    /**
     * Stored as Double; this class assigns no meaning or range to this value or to
     * tipoInscricaoFederal.
     */
    private Double tipoInscricaoEstadual;

    private Double tipoInscricaoFederal;

    /**
     * Owned per-state rows; removing one from the list deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private List<ModeloFiscalUF> unidadeFederativas = new ArrayList<>();

    /**
     * Owned NCM rows, managed the same way as the other child lists.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private List<ModeloFiscalNcm> ncms = new ArrayList<>();

    /**
     * A single text column of at most 100 characters; this class does not split or validate it.
     */
    @Column(length = 100)
    private String cnaes;

    @Column(length = 100)
    private String entradaSaida;

    @Column(length = 100)
    private String opcaoContabilizacaoCPV;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<CategoriaPessoaModFiscal> getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(List<CategoriaPessoaModFiscal> categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public String getCodigoDCTFIrpj() {
        return codigoDCTFIrpj;
    }

    public void setCodigoDCTFIrpj(String codigoDCTFIrpj) {
        this.codigoDCTFIrpj = codigoDCTFIrpj;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ModeloFiscalEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<ModeloFiscalEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getIssRetido() {
        return issRetido;
    }

    public void setIssRetido(Short issRetido) {
        this.issRetido = issRetido;
    }

    public ModeloFiscalICMSST getModeloFiscalIcms() {
        return modeloFiscalIcms;
    }

    public void setModeloFiscalIcms(ModeloFiscalICMSST modeloFiscalIcms) {
        this.modeloFiscalIcms = modeloFiscalIcms;
    }

    public ModeloFiscalIpi getModeloFiscalIpi() {
        return modeloFiscalIpi;
    }

    public void setModeloFiscalIpi(ModeloFiscalIpi modeloFiscalIpi) {
        this.modeloFiscalIpi = modeloFiscalIpi;
    }

    public ModeloFiscalCte getModeloFiscalPisCofins() {
        return modeloFiscalPisCofins;
    }

    public void setModeloFiscalPisCofins(ModeloFiscalCte modeloFiscalPisCofins) {
        this.modeloFiscalPisCofins = modeloFiscalPisCofins;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public List<NaturezaOperacaoModFiscal> getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(List<NaturezaOperacaoModFiscal> naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getSuframa() {
        return suframa;
    }

    public void setSuframa(Short suframa) {
        this.suframa = suframa;
    }

    public Double getTipoInscricaoEstadual() {
        return tipoInscricaoEstadual;
    }

    public void setTipoInscricaoEstadual(Double tipoInscricaoEstadual) {
        this.tipoInscricaoEstadual = tipoInscricaoEstadual;
    }

    public Double getTipoInscricaoFederal() {
        return tipoInscricaoFederal;
    }

    public void setTipoInscricaoFederal(Double tipoInscricaoFederal) {
        this.tipoInscricaoFederal = tipoInscricaoFederal;
    }

    public List<ModeloFiscalUF> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<ModeloFiscalUF> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public List<ModeloFiscalNcm> getNcms() {
        return ncms;
    }

    public void setNcms(List<ModeloFiscalNcm> ncms) {
        this.ncms = ncms;
    }

    public String getCnaes() {
        return cnaes;
    }

    public void setCnaes(String cnaes) {
        this.cnaes = cnaes;
    }

    public String getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(String entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public String getOpcaoContabilizacaoCPV() {
        return opcaoContabilizacaoCPV;
    }

    public void setOpcaoContabilizacaoCPV(String opcaoContabilizacaoCPV) {
        this.opcaoContabilizacaoCPV = opcaoContabilizacaoCPV;
    }

    /**
     * Same object, or both identifiers non-null and equal. Because the check uses instanceof, a
     * Hibernate proxy subclass of this entity is accepted and its identifier is read through the
     * getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscal) obj).getIdentificador());
    }

    /**
     * Derived from the identifier only, so it agrees with equals; it yields 0 before the first
     * save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or null if none was set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
