/*
 * Maps a received third-party fiscal note in NOTA_TERCEIROS: its header fields, lazily fetched
 * references to company, payment terms, carrier, document model and status, and several owned
 * child collections. Every collection uses cascade ALL with orphanRemoval, so saving or deleting
 * the note saves or deletes its children, and dropping an element from a list deletes that row.
 * Some lists are owned by the child's back-reference (mappedBy), some by a foreign key written
 * from this side, and one goes through a join table. Equality and hashing use only the generated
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "NOTA_TERCEIROS")
public class NotaFiscalTerceiros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_TERCEIROS")
    @SequenceGenerator(name = "GEN_NOTA_TERCEIROS", sequenceName = "GEN_NOTA_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_NOTA_TERCEIROS")
    private Long identificador;

    /**
     * Length 250 bounds the stored key text. Longer values fail at the database, not in this
     * class.
     */
    @Column(length = 250)
    private String chaveNFE;

    @Column(length = 100)
    private String cidadePrestacao;

    /**
     * Like every ManyToOne here, lazy fetch means the referenced row is loaded only when first
     * touched, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * TIMESTAMP keeps date and time, unlike the two DATE fields below, which keep only the
     * calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * The field name differs from its column, DATA_ENTRADA_SAIDA, so queries on the column must
     * use that name.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_ENTRADA_SAIDA")
    private Date dataEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy leaves the foreign key to each child's notaFiscalTerceiros field, so a child added
     * here without that field set is stored without a link to this note. The list starts empty
     * rather than null, so callers can add to it at once.
     */
    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<InfPagamentoNfTerceiros> infPagamentoNfTerceiros = new ArrayList<>();

    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemNotaTerceiros> itemNotaTerceiros = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_NF_TERCEIROS")
    private LiberacaoNFTerceiros liberacaoNFTerceiros;

    /**
     * Links to LivroFiscal go through the join table NOTA_TERCEIROS_LV_FISCAL (ID_NOTA_TERCEIROS,
     * ID_LIVRO_FISCAL). With orphanRemoval, removing a book from the list deletes the book itself,
     * not just the link row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinTable(name = "NOTA_TERCEIROS_LV_FISCAL", joinColumns = @JoinColumn(name = "ID_NOTA_TERCEIROS"), inverseJoinColumns = @JoinColumn(name = "ID_LIVRO_FISCAL"))
    private List<LivroFiscal> livrosFiscais = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Unidirectional: this side writes ID_NOTA_TERCEIROS into NOTA_FISCA_TERCE_FRETE_CTRC. That
     * column is separate from the child's own notaTerceirosCtrc (ID_NOTA_TERCEIROS_CTRC), so a row
     * can belong to this note while pointing at another.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private List<NotaFiscalTerceirosFreteCtrc> notaTerceirosFreteCtrc = new ArrayList<>();

    /**
     * Same pattern: the child table's ID_NOTA_TERCEIROS column is filled from this list, and the
     * child class needs no back-reference.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private List<DocCteNotaTeceiros> documentosCte = new ArrayList<>();

    /**
     * Same foreign-key-from-parent pattern, so removing an observation from the list deletes its
     * row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private List<ObservacaoNotaTerceiros> observacaoNotaTerceiros = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private List<ObservacaoIntFiscoNFTerceiros> observacaoIntFisco = new ArrayList<>();

    /**
     * Stored as an Integer, so leading zeros are lost: a printed "000123" is kept as 123.
     * NotaPropriaGerada and NotaTerceirosGerada keep their number as text instead.
     */
    private Integer numeroNota;

    /**
     * Kept as free text of up to 100 characters, and nothing here parses it against
     * infPagamentoNfTerceiros.
     */
    @Column(length = 100)
    private String parcelas;

    @Column(length = 100)
    private String placaVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    @Column(length = 100)
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
    private SituacaoDocumento situacaoDocumento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FRETE")
    private TipoFrete tipoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    @Column(length = 100)
    private String ufPrestacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORN")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * The getter and setter are named getVOClass and setVOClass, but with field access the column
     * name derives from the field vOClass.
     */
    @Column(length = 100)
    private String vOClass;

    /**
     * cascade ALL on a ManyToOne means persist, merge and remove of this note also apply to the
     * referenced ValoresNfTerceiros row.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_VALORES_NF_TERCEIROS")
    private ValoresNfTerceiros valoresNfTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSULTA_N_FE_DEST_DOC_DIST")
    private ConsultaNFeDestDocsDist consultaNFeDestDocDist;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVT_N_FE_MANIFESTO_DEST")
    private EvtNFeManifestoDest evtNFeManifestoDest;

    /**
     * Another child-owned list, so each child's notaFiscalTerceiros must point back here for the
     * link to be written.
     */
    @OneToMany(mappedBy = "notaFiscalTerceiros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegracaoNotaTerceirosNotas> integracaoNotaTerceiros = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECEPCAO_MERCADORIAS")
    private RecepcaoMercadorias recepcaoMercadorias;

    /**
     * Capped at 250 characters, while the generated-note entities store their observation as an
     * unbounded Lob.
     */
    @Column(length = 250)
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFE() {
        return chaveNFE;
    }

    public void setChaveNFE(String chaveNFE) {
        this.chaveNFE = chaveNFE;
    }

    public String getCidadePrestacao() {
        return cidadePrestacao;
    }

    public void setCidadePrestacao(String cidadePrestacao) {
        this.cidadePrestacao = cidadePrestacao;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<InfPagamentoNfTerceiros> getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    /**
     * Replaces the whole list reference rather than copying elements, so later changes to the
     * caller's list show up here.
     */
    public void setInfPagamentoNfTerceiros(List<InfPagamentoNfTerceiros> infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    public List<ItemNotaTerceiros> getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(List<ItemNotaTerceiros> itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public LiberacaoNFTerceiros getLiberacaoNFTerceiros() {
        return liberacaoNFTerceiros;
    }

    public void setLiberacaoNFTerceiros(LiberacaoNFTerceiros liberacaoNFTerceiros) {
        this.liberacaoNFTerceiros = liberacaoNFTerceiros;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public List<NotaFiscalTerceirosFreteCtrc> getNotaTerceirosFreteCtrc() {
        return notaTerceirosFreteCtrc;
    }

    public void setNotaTerceirosFreteCtrc(List<NotaFiscalTerceirosFreteCtrc> notaTerceirosFreteCtrc) {
        this.notaTerceirosFreteCtrc = notaTerceirosFreteCtrc;
    }

    public List<DocCteNotaTeceiros> getDocumentosCte() {
        return documentosCte;
    }

    public void setDocumentosCte(List<DocCteNotaTeceiros> documentosCte) {
        this.documentosCte = documentosCte;
    }

    public List<ObservacaoNotaTerceiros> getObservacaoNotaTerceiros() {
        return observacaoNotaTerceiros;
    }

    public void setObservacaoNotaTerceiros(List<ObservacaoNotaTerceiros> observacaoNotaTerceiros) {
        this.observacaoNotaTerceiros = observacaoNotaTerceiros;
    }

    public List<ObservacaoIntFiscoNFTerceiros> getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(List<ObservacaoIntFiscoNFTerceiros> observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public String getUfPrestacao() {
        return ufPrestacao;
    }

    public void setUfPrestacao(String ufPrestacao) {
        this.ufPrestacao = ufPrestacao;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public ValoresNfTerceiros getValoresNfTerceiros() {
        return valoresNfTerceiros;
    }

    public void setValoresNfTerceiros(ValoresNfTerceiros valoresNfTerceiros) {
        this.valoresNfTerceiros = valoresNfTerceiros;
    }

    public ConsultaNFeDestDocsDist getConsultaNFeDestDocDist() {
        return consultaNFeDestDocDist;
    }

    public void setConsultaNFeDestDocDist(ConsultaNFeDestDocsDist consultaNFeDestDocDist) {
        this.consultaNFeDestDocDist = consultaNFeDestDocDist;
    }

    public EvtNFeManifestoDest getEvtNFeManifestoDest() {
        return evtNFeManifestoDest;
    }

    public void setEvtNFeManifestoDest(EvtNFeManifestoDest evtNFeManifestoDest) {
        this.evtNFeManifestoDest = evtNFeManifestoDest;
    }

    public List<IntegracaoNotaTerceirosNotas> getIntegracaoNotaTerceiros() {
        return integracaoNotaTerceiros;
    }

    public void setIntegracaoNotaTerceiros(List<IntegracaoNotaTerceirosNotas> integracaoNotaTerceiros) {
        this.integracaoNotaTerceiros = integracaoNotaTerceiros;
    }

    public RecepcaoMercadorias getRecepcaoMercadorias() {
        return recepcaoMercadorias;
    }

    public void setRecepcaoMercadorias(RecepcaoMercadorias recepcaoMercadorias) {
        this.recepcaoMercadorias = recepcaoMercadorias;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A note with a null id equals only itself, so two unsaved notes with identical fields
        // stay distinct.
        if (!(obj instanceof NotaFiscalTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((NotaFiscalTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and a different value after saving, so do not put unsaved
        // notes in hash-based collections that must survive the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" for an unsaved note, not the note number.
        return String.valueOf(identificador);
    }
}
