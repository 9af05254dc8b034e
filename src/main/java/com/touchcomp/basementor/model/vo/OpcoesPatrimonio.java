/*
 * Stores one company-linked settings row: a group of Short options, most of them in Total and Trib
 * pairs, two HistoricoPadrao links and six PlanoConta links. It also holds two child collections
 * of ICMS incidence rows. Those children own the foreign key through their own opcoesPatrimonio
 * field, and the parent's cascade saves, merges and deletes them together with this record. A
 * version timestamp guards concurrent updates. equals, hashCode and toString all use only the
 * sequence-generated id, which is null until the first persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "OPCOES_PATRIMONIO")
public class OpcoesPatrimonio implements InterfaceVO, Serializable {

    /**
     * Ids come from the sequence GEN_OPCOES_PATRIMONIO. Each insert takes the sequence's next
     * value, because allocationSize 1 reserves no block in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_PATRIMONIO")
    @SequenceGenerator(name = "GEN_OPCOES_PATRIMONIO", sequenceName = "GEN_OPCOES_PATRIMONIO", allocationSize = 1)
    @Column(name = "ID_OPCOES_PATRIMONIO")
    private Long identificador;

    /**
     * Each option below comes as a Total and a Trib variant in separate columns, and code must
     * read the member it needs. All are nullable wrappers, so check for null before unboxing.
     */
    private Short abaterDevolucaoVendasTotal;

    private Short abaterDevolucaoVendasTrib;

    private Short abaterIcmsStTotal;

    private Short abaterIcmsStTrib;

    private Short abaterIpiTotal;

    private Short abaterIpiTrib;

    /**
     * Optimistic lock value, written by the provider on persist and on every update. An update
     * whose loaded value no longer matches the stored row is rejected instead of overwriting the
     * other change. Setting it through the setter alters the value that check compares, so leave
     * it to the provider.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time of day. Nothing in this class fills it, so the caller sets it
     * if it should be recorded.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazily loaded, and fetched only when first read inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The column name is set explicitly and differs from the field name, which matters for native
     * SQL and for renaming.
     */
    @Column(name = "HAB_REC_CIAP_BEM_DEPRE_CIAP")
    private Short habRecCiapBemDepreciacaoCiap;

    /**
     * Two separate HistoricoPadrao links, each on its own join column and loaded lazily. The same
     * record may be linked in both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_COFINS")
    private HistoricoPadrao historicoCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PIS")
    private com.touchcomp.basementor.model.vo.HistoricoPadrao historicoPis;

    /**
     * mappedBy leaves the foreign key to the child's opcoesPatrimonio field. A child added here
     * without setOpcoesPatrimonio(this) is stored with an empty ID_OPCOES_PATRIMONIO.
     * CascadeType.ALL persists, merges and removes children along with this record, and
     * orphanRemoval deletes any child taken out of the list when the context flushes.
     */
    @OneToMany(mappedBy = "opcoesPatrimonio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesPatrimonioIncidenciaIcmsTotal> incidenciaIcmsTotais = new ArrayList<>();

    /**
     * Follows the same ownership and cascade rules as incidenciaIcmsTotais, but holds
     * OpcoesPatrimonioIncidenciaIcmsTrib rows. Both lists start empty rather than null, so a new
     * record can be filled without a null check.
     */
    @OneToMany(mappedBy = "opcoesPatrimonio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpcoesPatrimonioIncidenciaIcmsTrib> incidenciaIcmsTrib = new ArrayList<>();

    private Short incluirExportacoesTrib;

    /**
     * Both industrialization columns use shortened explicit names, so native SQL must use
     * NAO_INCLUIR_INDUS_TOTAL and NAO_INCLUIR_INDUS_TRIB.
     */
    @Column(name = "NAO_INCLUIR_INDUS_TOTAL")
    private Short naoIncluirIndustrializacaoTotal;

    @Column(name = "NAO_INCLUIR_INDUS_TRIB")
    private Short naoIncluirIndustrializacaoTrib;

    private Short naoIncluirTransferenciaTotal;

    private Short naoIncluirTransferenciaTrib;

    /**
     * First of six PlanoConta references, each on its own join column and each loaded lazily. They
     * are independent, so one account may appear in several of them, and any may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COFINS_CRED")
    private PlanoConta planoContaCofinsCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_COFINS_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_LUCRO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaLucro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_PIS_CRED")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaPisCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_PIS_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaPisDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_PREJUIZO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaPrejuizo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAbaterDevolucaoVendasTotal() {
        return abaterDevolucaoVendasTotal;
    }

    public void setAbaterDevolucaoVendasTotal(Short abaterDevolucaoVendasTotal) {
        this.abaterDevolucaoVendasTotal = abaterDevolucaoVendasTotal;
    }

    public Short getAbaterDevolucaoVendasTrib() {
        return abaterDevolucaoVendasTrib;
    }

    public void setAbaterDevolucaoVendasTrib(Short abaterDevolucaoVendasTrib) {
        this.abaterDevolucaoVendasTrib = abaterDevolucaoVendasTrib;
    }

    public Short getAbaterIcmsStTotal() {
        return abaterIcmsStTotal;
    }

    public void setAbaterIcmsStTotal(Short abaterIcmsStTotal) {
        this.abaterIcmsStTotal = abaterIcmsStTotal;
    }

    public Short getAbaterIcmsStTrib() {
        return abaterIcmsStTrib;
    }

    public void setAbaterIcmsStTrib(Short abaterIcmsStTrib) {
        this.abaterIcmsStTrib = abaterIcmsStTrib;
    }

    public Short getAbaterIpiTotal() {
        return abaterIpiTotal;
    }

    public void setAbaterIpiTotal(Short abaterIpiTotal) {
        this.abaterIpiTotal = abaterIpiTotal;
    }

    public Short getAbaterIpiTrib() {
        return abaterIpiTrib;
    }

    public void setAbaterIpiTrib(Short abaterIpiTrib) {
        this.abaterIpiTrib = abaterIpiTrib;
    }

    /**
     * Null on a new instance until the provider writes the first version at persist.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getHabRecCiapBemDepreciacaoCiap() {
        return habRecCiapBemDepreciacaoCiap;
    }

    public void setHabRecCiapBemDepreciacaoCiap(Short habRecCiapBemDepreciacaoCiap) {
        this.habRecCiapBemDepreciacaoCiap = habRecCiapBemDepreciacaoCiap;
    }

    public HistoricoPadrao getHistoricoCofins() {
        return historicoCofins;
    }

    public void setHistoricoCofins(HistoricoPadrao historicoCofins) {
        this.historicoCofins = historicoCofins;
    }

    public com.touchcomp.basementor.model.vo.HistoricoPadrao getHistoricoPis() {
        return historicoPis;
    }

    public void setHistoricoPis(com.touchcomp.basementor.model.vo.HistoricoPadrao historicoPis) {
        this.historicoPis = historicoPis;
    }

    /**
     * Returns the live mapped list, not a copy. Adding to or removing from it is what the cascade
     * and orphan removal act on.
     */
    public List<OpcoesPatrimonioIncidenciaIcmsTotal> getIncidenciaIcmsTotais() {
        return incidenciaIcmsTotais;
    }

    /**
     * Replaces the whole list reference. Each child in the new list still needs its
     * opcoesPatrimonio set to this record for the link to be written.
     */
    public void setIncidenciaIcmsTotais(List<OpcoesPatrimonioIncidenciaIcmsTotal> incidenciaIcmsTotais) {
        this.incidenciaIcmsTotais = incidenciaIcmsTotais;
    }

    /**
     * Returns the live list as well, so edits here reach the database through the same cascade.
     */
    public List<OpcoesPatrimonioIncidenciaIcmsTrib> getIncidenciaIcmsTrib() {
        return incidenciaIcmsTrib;
    }

    public void setIncidenciaIcmsTrib(List<OpcoesPatrimonioIncidenciaIcmsTrib> incidenciaIcmsTrib) {
        this.incidenciaIcmsTrib = incidenciaIcmsTrib;
    }

    public Short getIncluirExportacoesTrib() {
        return incluirExportacoesTrib;
    }

    public void setIncluirExportacoesTrib(Short incluirExportacoesTrib) {
        this.incluirExportacoesTrib = incluirExportacoesTrib;
    }

    public Short getNaoIncluirIndustrializacaoTotal() {
        return naoIncluirIndustrializacaoTotal;
    }

    public void setNaoIncluirIndustrializacaoTotal(Short naoIncluirIndustrializacaoTotal) {
        this.naoIncluirIndustrializacaoTotal = naoIncluirIndustrializacaoTotal;
    }

    public Short getNaoIncluirIndustrializacaoTrib() {
        return naoIncluirIndustrializacaoTrib;
    }

    public void setNaoIncluirIndustrializacaoTrib(Short naoIncluirIndustrializacaoTrib) {
        this.naoIncluirIndustrializacaoTrib = naoIncluirIndustrializacaoTrib;
    }

    public Short getNaoIncluirTransferenciaTotal() {
        return naoIncluirTransferenciaTotal;
    }

    public void setNaoIncluirTransferenciaTotal(Short naoIncluirTransferenciaTotal) {
        this.naoIncluirTransferenciaTotal = naoIncluirTransferenciaTotal;
    }

    public Short getNaoIncluirTransferenciaTrib() {
        return naoIncluirTransferenciaTrib;
    }

    public void setNaoIncluirTransferenciaTrib(Short naoIncluirTransferenciaTrib) {
        this.naoIncluirTransferenciaTrib = naoIncluirTransferenciaTrib;
    }

    public PlanoConta getPlanoContaCofinsCred() {
        return planoContaCofinsCred;
    }

    public void setPlanoContaCofinsCred(PlanoConta planoContaCofinsCred) {
        this.planoContaCofinsCred = planoContaCofinsCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaCofinsDeb() {
        return planoContaCofinsDeb;
    }

    public void setPlanoContaCofinsDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaCofinsDeb) {
        this.planoContaCofinsDeb = planoContaCofinsDeb;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaLucro() {
        return planoContaLucro;
    }

    public void setPlanoContaLucro(com.touchcomp.basementor.model.vo.PlanoConta planoContaLucro) {
        this.planoContaLucro = planoContaLucro;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaPisCred() {
        return planoContaPisCred;
    }

    public void setPlanoContaPisCred(com.touchcomp.basementor.model.vo.PlanoConta planoContaPisCred) {
        this.planoContaPisCred = planoContaPisCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaPisDeb() {
        return planoContaPisDeb;
    }

    public void setPlanoContaPisDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaPisDeb) {
        this.planoContaPisDeb = planoContaPisDeb;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaPrejuizo() {
        return planoContaPrejuizo;
    }

    public void setPlanoContaPrejuizo(com.touchcomp.basementor.model.vo.PlanoConta planoContaPrejuizo) {
        this.planoContaPrejuizo = planoContaPrejuizo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof. A null id on this record means two unsaved records are
        // never equal, even when every other field matches.
        if (!(obj instanceof OpcoesPatrimonio) || identificador == null) {
            return false;
        }
        // The other record's id is read through its getter. If it is null, Long.equals returns
        // false, so a saved record with id 3 never equals an unsaved one.
        return identificador.equals(((OpcoesPatrimonio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long's hash afterwards. Hash-based collections
        // holding an unsaved record lose track of it once the record is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id through String.valueOf, for example "15" for id 15 and "null" before
        // the first persist.
        return String.valueOf(identificador);
    }
}
