/*
 * Holds one row of OPCOES_FATURAMENTO_NF_SE per ID_EMPRESA value, which a unique constraint
 * enforces. Most fields are lazy many-to-one links to BusinessIntelligence, payment, e-mail and
 * RPS-related entities, alongside Short and Double scalars and an owned list of
 * EnderecoWebServNFSe rows cascaded with it. Equality, hash and text output use only the generated
 * id.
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
import javax.persistence.UniqueConstraint;

/**
 * Because of the unique constraint on ID_EMPRESA, a second row for the same company is rejected by
 * the database at insert or flush, not when setEmpresa is called.
 */
@Entity
@Table(name = "OPCOES_FATURAMENTO_NF_SE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_FATURAMENTO_TRANSP", columnNames = {"ID_EMPRESA"}))
public class OpcoesFaturamentoNFSe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FATURAMENTO_NF_SE")
    @SequenceGenerator(name = "GEN_OPCOES_FATURAMENTO_NF_SE", sequenceName = "GEN_OPCOES_FATURAMENTO_NF_SE", allocationSize = 1)
    @Column(name = "ID_OPCOES_FATURAMENTO_NF_SE")
    private Long identificador;

    // biNFSe and biNFSeXML both reference BusinessIntelligence through separate join columns; the
    // fully qualified type on the second names the same class in this package.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_NF_SE")
    private BusinessIntelligence biNFSe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BI_NF_SE_XML")
    private com.touchcomp.basementor.model.vo.BusinessIntelligence biNFSeXML;

    // Like every link in this entity, it is LAZY with no cascade, so the referenced row must
    // already be persisted, and it loads on first access inside an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    // TIMESTAMP keeps both date and time; nothing here fills it, so it stays null unless a caller
    // sets it.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Each child holds the foreign key through its opcoesFaturamentoNFSe field, so an added
    // address needs that back-reference set; removing one from the list deletes its row because of
    // orphanRemoval.
    @OneToMany(mappedBy = "opcoesFaturamentoNFSe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EnderecoWebServNFSe> enderecosWebServNFSe = new ArrayList<>();

    // The Short scalars here have no defaults or range checks, so a new instance persists null in
    // each until it is set.
    private Short gerarRPSAutImpXML;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_SERVICO_RPS_PADRAO")
    private ItemServicoRPS itemServicoRPSPadrao;

    // modeloEmailFat and modeloEmailPrefat use separate columns, ID_MODELO_EMAIL_FAT and
    // ID_MODELO_EMAIL_PREFAT, and may point at different ModeloEmail rows or the same one.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL_FAT")
    private ModeloEmail modeloEmailFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL_PREFAT")
    private com.touchcomp.basementor.model.vo.ModeloEmail modeloEmailPrefat;

    private Short modoArredondamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_RPS")
    private NaturezaOperacaoRps naturezaOperacaoRPS;

    // Stored as a Double with no bound applied here, so a negative or very large value is
    // persisted as given.
    private Double percBCComissaoRepresentante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIME_ESPECIAL_TRIBU_RPS")
    private RegimeEspecialTributacaoRPS regimeEspecialTributacaoRPS;

    private Short salvarRPSSemEmail;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO_RPS_PADRAO")
    private ServicoRPS servicoRPSPadrao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL")
    private ServidorEmail servidorEmail;

    private Short sugCidadePrestServModRPS;

    // This column is separate from the tipoAmbiente columns of the other option tables; setting it
    // here changes none of them.
    private Short tipoAmbiente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RPS")
    private TipoRps tipoRPS;

    private Short valValorNFChaveNfePreRps;

    private Short validarConjuntoTranspPreRps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBiNFSe() {
        return biNFSe;
    }

    public void setBiNFSe(BusinessIntelligence biNFSe) {
        this.biNFSe = biNFSe;
    }

    public com.touchcomp.basementor.model.vo.BusinessIntelligence getBiNFSeXML() {
        return biNFSeXML;
    }

    public void setBiNFSeXML(com.touchcomp.basementor.model.vo.BusinessIntelligence biNFSeXML) {
        this.biNFSeXML = biNFSeXML;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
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

    public List<EnderecoWebServNFSe> getEnderecosWebServNFSe() {
        return enderecosWebServNFSe;
    }

    public void setEnderecosWebServNFSe(List<EnderecoWebServNFSe> enderecosWebServNFSe) {
        this.enderecosWebServNFSe = enderecosWebServNFSe;
    }

    public Short getGerarRPSAutImpXML() {
        return gerarRPSAutImpXML;
    }

    public void setGerarRPSAutImpXML(Short gerarRPSAutImpXML) {
        this.gerarRPSAutImpXML = gerarRPSAutImpXML;
    }

    public ItemServicoRPS getItemServicoRPSPadrao() {
        return itemServicoRPSPadrao;
    }

    public void setItemServicoRPSPadrao(ItemServicoRPS itemServicoRPSPadrao) {
        this.itemServicoRPSPadrao = itemServicoRPSPadrao;
    }

    public ModeloEmail getModeloEmailFat() {
        return modeloEmailFat;
    }

    public void setModeloEmailFat(ModeloEmail modeloEmailFat) {
        this.modeloEmailFat = modeloEmailFat;
    }

    public com.touchcomp.basementor.model.vo.ModeloEmail getModeloEmailPrefat() {
        return modeloEmailPrefat;
    }

    public void setModeloEmailPrefat(com.touchcomp.basementor.model.vo.ModeloEmail modeloEmailPrefat) {
        this.modeloEmailPrefat = modeloEmailPrefat;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRPS() {
        return naturezaOperacaoRPS;
    }

    public void setNaturezaOperacaoRPS(NaturezaOperacaoRps naturezaOperacaoRPS) {
        this.naturezaOperacaoRPS = naturezaOperacaoRPS;
    }

    public Double getPercBCComissaoRepresentante() {
        return percBCComissaoRepresentante;
    }

    public void setPercBCComissaoRepresentante(Double percBCComissaoRepresentante) {
        this.percBCComissaoRepresentante = percBCComissaoRepresentante;
    }

    public RegimeEspecialTributacaoRPS getRegimeEspecialTributacaoRPS() {
        return regimeEspecialTributacaoRPS;
    }

    public void setRegimeEspecialTributacaoRPS(RegimeEspecialTributacaoRPS regimeEspecialTributacaoRPS) {
        this.regimeEspecialTributacaoRPS = regimeEspecialTributacaoRPS;
    }

    public Short getSalvarRPSSemEmail() {
        return salvarRPSSemEmail;
    }

    public void setSalvarRPSSemEmail(Short salvarRPSSemEmail) {
        this.salvarRPSSemEmail = salvarRPSSemEmail;
    }

    public ServicoRPS getServicoRPSPadrao() {
        return servicoRPSPadrao;
    }

    public void setServicoRPSPadrao(ServicoRPS servicoRPSPadrao) {
        this.servicoRPSPadrao = servicoRPSPadrao;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public Short getSugCidadePrestServModRPS() {
        return sugCidadePrestServModRPS;
    }

    public void setSugCidadePrestServModRPS(Short sugCidadePrestServModRPS) {
        this.sugCidadePrestServModRPS = sugCidadePrestServModRPS;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public TipoRps getTipoRPS() {
        return tipoRPS;
    }

    public void setTipoRPS(TipoRps tipoRPS) {
        this.tipoRPS = tipoRPS;
    }

    public Short getValValorNFChaveNfePreRps() {
        return valValorNFChaveNfePreRps;
    }

    public void setValValorNFChaveNfePreRps(Short valValorNFChaveNfePreRps) {
        this.valValorNFChaveNfePreRps = valValorNFChaveNfePreRps;
    }

    public Short getValidarConjuntoTranspPreRps() {
        return validarConjuntoTranspPreRps;
    }

    public void setValidarConjuntoTranspPreRps(Short validarConjuntoTranspPreRps) {
        this.validarConjuntoTranspPreRps = validarConjuntoTranspPreRps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The other id is read through its getter, so a subclass overriding it still compares by
        // id; a null id here returns false, even against another unsaved instance.
        if (!(obj instanceof OpcoesFaturamentoNFSe) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFaturamentoNFSe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so an instance kept in a hash-based set before
        // saving hashes differently afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" rather than throwing when the id is unset.
        return String.valueOf(identificador);
    }
}
