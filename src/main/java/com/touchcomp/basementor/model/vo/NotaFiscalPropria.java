/*
 * Maps NOTA_PROPRIA, a large entity holding a number, a series, dates, several strings and Short
 * codes beside many lazily fetched to-one links and child collections. Children attach in three
 * ways. Some lists are mapped by a notaFiscalPropria field on the child. Other lists have a
 * foreign key column in the child table written from this side (ID_NOTA_PROPRIA or
 * ID_NOTA_PROPRIA_REFERENCIANDO). livrosFiscais goes through the NOTA_PROPRIA_LV_FISCAL link
 * table. Every collection cascades all operations and removes orphans, and valoresNfPropria
 * cascades too. Annotations sit on fields, so mapping follows field names. Equality and hashing
 * use identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "NOTA_PROPRIA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_NOTA_PROPRIA", columnNames = {"numeroNota", "serie", "ID_MODELO_DOC_FISCAL", "ID_EMPRESA"}))
public class NotaFiscalPropria implements InterfaceVO, Serializable {

    // allocationSize 1 means one value is drawn from GEN_NOTA_PROPRIA per insert.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_PROPRIA")
    @SequenceGenerator(name = "GEN_NOTA_PROPRIA", sequenceName = "GEN_NOTA_PROPRIA", allocationSize = 1)
    @Column(name = "ID_NOTA_PROPRIA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CANCELAMENTO_N_FE")
    private CancelamentoNFe cancelamentoNFe;

    // chaveNFE and chaveNFEAuxCont allow up to 250 characters, against 100 for the other
    // length-limited strings here.
    @Column(length = 250)
    private String chaveNFE;

    @Column(length = 250)
    private String chaveNFEAuxCont;

    // This link joins through ID_CONDICAO_PAGAMENTO. condicoesPagamento further down is a separate
    // CondicoesPagamento link on ID_CONDICOES_PAGAMENTO, so the two can hold different rows and
    // each needs its own setter.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
    private CondicoesPagamento condicaoPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DADOS_TRANS_NF_PROPRIA")
    private DadosTransNfPropria dadosTransNfPropria;

    // Keeps the time of day; dataEmissaoNota and dataEntradaSaida below keep only the date.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // The field is dataEmissaoNota but the column is DATA_EMISSAO, so SQL on the table uses that
    // name while JPQL uses the field name.
    @Temporal(TemporalType.DATE)
    @Column(name = "DATA_EMISSAO")
    private Date dataEmissaoNota;

    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DPEC_N_FE")
    private DpecNFe dpecNFe;

    // Joined through ID_EMPRESA, one of the unique-key columns, so the company is part of the
    // note's uniqueness.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVT_N_FE_CANCELAMENTO")
    private EvtNFeCancelamento evtNFeCancelamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVTENTO_EPEC")
    private EvtentoEpec evtentoEpec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXPEDICAO")
    private Expedicao expedicao;

    // These Short codes are stored as nullable columns; no value check happens in this class.
    private Short faturadoSuframa;

    private Short finalidadeEmissao;

    private Short formatoImpressao;

    // Mapped by a notaFiscalPropria field on InfPagamentoNfPropria. Set that field on each entry
    // for its foreign key to be written. Removing an entry from the list deletes its row.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<InfPagamentoNfPropria> infPagamentoNfPropria = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEG_NOTA_PROPRIA_NOTAS")
    private IntegracaoNotaPropriaNotas integracaoNotaPropriaNotas;

    // Items follow the same ownership rule. With CascadeType.ALL, persisting the note persists
    // every new item, and removing the note removes them all.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemNotaFiscalPropria> itensNotaPropria = new ArrayList<>();

    private Short liberarImpDanfe;

    // Unlike the mapped lists, this one is stored through the NOTA_PROPRIA_LV_FISCAL link table,
    // from ID_NOTA_PROPRIA to ID_LIVRO_FISCAL. Dropping an entry from the list removes the link
    // row and, through orphan removal, the LivroFiscal row itself.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinTable(name = "NOTA_PROPRIA_LV_FISCAL", joinColumns = @JoinColumn(name = "ID_NOTA_PROPRIA"), inverseJoinColumns = @JoinColumn(name = "ID_LIVRO_FISCAL"))
    private List<LivroFiscal> livrosFiscais = new ArrayList<>();

    // ID_MODELO_DOC_FISCAL is likewise one of the four unique-key columns.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    // Large-object text with no length limit, as is observacao further down.
    @Lob
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE_CONTROLE_CAIXA")
    private NFCeControleCaixa nfceControleCaixa;

    @Column(length = 100)
    private String nrProtocolo;

    // Part of the unique key together with serie, model and company.
    private Integer numeroNota;

    // Owned by a notaFiscalPropria field on ObservacaoNotaPropria; cascade and orphan removal
    // apply as for items.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ObservacaoNotaPropria> observacaoNota = new ArrayList<>();

    @Column(length = 100)
    private String parcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_EMISSAO_N_FE")
    private PeriodoEmissaoNFe periodoEmissaoNFe;

    // serie is text of up to 100 characters and is compared as text in the unique key, so "1" and
    // "01" count as different series.
    @Column(length = 100)
    private String serie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
    private SituacaoDocumento situacaoDocumento;

    private Short status;

    private Short tipoEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_REDESPACHO")
    private TransportadorRedespacho transportadorRedespacho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    // The field name starts with a lowercase v followed by capitals, and its accessors are
    // getVOClass and setVOClass. Because mapping uses the field, the default column name comes
    // from vOClass.
    @Column(length = 100)
    private String vOClass;

    // Although this link is many-to-one, it cascades every operation. Persisting or merging the
    // note also persists or merges its ValoresNfPropria, and removing the note removes that row.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_VALORES_NF_PROPRIA")
    private ValoresNfPropria valoresNfPropria;

    private Integer versaoNfe;

    // Volumes, like items and payments, are owned by a notaFiscalPropria field on VolumeNFe.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<VolumeNFe> volumes = new ArrayList<>();

    @Lob
    private String observacao;

    // Mapped by a notaFiscalPropria field on PedidoComercio. With orphanRemoval, taking a
    // PedidoComercio off this list deletes its row, not just the link.
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PedidoComercio> pedidosComercio = new ArrayList<>();

    @Column(length = 100)
    private String preFaturamentoNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCESSO_IMPORTACAO")
    private ProcessoImportacao processoImportacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @Column(length = 100)
    private String classificacaoCliente;

    // The type is written fully qualified, though it is the same CondicoesPagamento class used by
    // condicaoPagamento above.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private com.touchcomp.basementor.model.vo.CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSUMO_ATIVO")
    private ConsumoAtivo consumoAtivo;

    // No mappedBy here. ID_NOTA_PROPRIA lives in the child table but is written from this side
    // when the note is flushed, so children need no back reference.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private List<NotaFiscalPropriaFreteCtrc> notaPropriaFreteCtrc = new ArrayList<>();

    // Same unidirectional mapping on ID_NOTA_PROPRIA as notaPropriaFreteCtrc.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private List<ObservacaoIntFiscalNotaFiscalPropria> observacaoIntFisco = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CancelamentoNFe getCancelamentoNFe() {
        return cancelamentoNFe;
    }

    public void setCancelamentoNFe(CancelamentoNFe cancelamentoNFe) {
        this.cancelamentoNFe = cancelamentoNFe;
    }

    public String getChaveNFE() {
        return chaveNFE;
    }

    public void setChaveNFE(String chaveNFE) {
        this.chaveNFE = chaveNFE;
    }

    public String getChaveNFEAuxCont() {
        return chaveNFEAuxCont;
    }

    public void setChaveNFEAuxCont(String chaveNFEAuxCont) {
        this.chaveNFEAuxCont = chaveNFEAuxCont;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public DadosTransNfPropria getDadosTransNfPropria() {
        return dadosTransNfPropria;
    }

    public void setDadosTransNfPropria(DadosTransNfPropria dadosTransNfPropria) {
        this.dadosTransNfPropria = dadosTransNfPropria;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissaoNota() {
        return dataEmissaoNota;
    }

    public void setDataEmissaoNota(Date dataEmissaoNota) {
        this.dataEmissaoNota = dataEmissaoNota;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public DpecNFe getDpecNFe() {
        return dpecNFe;
    }

    public void setDpecNFe(DpecNFe dpecNFe) {
        this.dpecNFe = dpecNFe;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EvtNFeCancelamento getEvtNFeCancelamento() {
        return evtNFeCancelamento;
    }

    public void setEvtNFeCancelamento(EvtNFeCancelamento evtNFeCancelamento) {
        this.evtNFeCancelamento = evtNFeCancelamento;
    }

    public EvtentoEpec getEvtentoEpec() {
        return evtentoEpec;
    }

    public void setEvtentoEpec(EvtentoEpec evtentoEpec) {
        this.evtentoEpec = evtentoEpec;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public Short getFaturadoSuframa() {
        return faturadoSuframa;
    }

    public void setFaturadoSuframa(Short faturadoSuframa) {
        this.faturadoSuframa = faturadoSuframa;
    }

    public Short getFinalidadeEmissao() {
        return finalidadeEmissao;
    }

    public void setFinalidadeEmissao(Short finalidadeEmissao) {
        this.finalidadeEmissao = finalidadeEmissao;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public List<InfPagamentoNfPropria> getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(List<InfPagamentoNfPropria> infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public IntegracaoNotaPropriaNotas getIntegracaoNotaPropriaNotas() {
        return integracaoNotaPropriaNotas;
    }

    public void setIntegracaoNotaPropriaNotas(IntegracaoNotaPropriaNotas integracaoNotaPropriaNotas) {
        this.integracaoNotaPropriaNotas = integracaoNotaPropriaNotas;
    }

    public List<ItemNotaFiscalPropria> getItensNotaPropria() {
        return itensNotaPropria;
    }

    // Replaces the list object. From then on, cascade and orphan removal act on the one passed in.
    public void setItensNotaPropria(List<ItemNotaFiscalPropria> itensNotaPropria) {
        this.itensNotaPropria = itensNotaPropria;
    }

    public Short getLiberarImpDanfe() {
        return liberarImpDanfe;
    }

    public void setLiberarImpDanfe(Short liberarImpDanfe) {
        this.liberarImpDanfe = liberarImpDanfe;
    }

    // Returns the mapped list itself, so adding or removing entries here changes the link table on
    // the next flush.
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

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NFCeControleCaixa getNfceControleCaixa() {
        return nfceControleCaixa;
    }

    public void setNfceControleCaixa(NFCeControleCaixa nfceControleCaixa) {
        this.nfceControleCaixa = nfceControleCaixa;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public List<ObservacaoNotaPropria> getObservacaoNota() {
        return observacaoNota;
    }

    public void setObservacaoNota(List<ObservacaoNotaPropria> observacaoNota) {
        this.observacaoNota = observacaoNota;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNFe() {
        return periodoEmissaoNFe;
    }

    public void setPeriodoEmissaoNFe(PeriodoEmissaoNFe periodoEmissaoNFe) {
        this.periodoEmissaoNFe = periodoEmissaoNFe;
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

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getTipoEmissao() {
        return tipoEmissao;
    }

    public void setTipoEmissao(Short tipoEmissao) {
        this.tipoEmissao = tipoEmissao;
    }

    public TransportadorRedespacho getTransportadorRedespacho() {
        return transportadorRedespacho;
    }

    public void setTransportadorRedespacho(TransportadorRedespacho transportadorRedespacho) {
        this.transportadorRedespacho = transportadorRedespacho;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public ValoresNfPropria getValoresNfPropria() {
        return valoresNfPropria;
    }

    public void setValoresNfPropria(ValoresNfPropria valoresNfPropria) {
        this.valoresNfPropria = valoresNfPropria;
    }

    public Integer getVersaoNfe() {
        return versaoNfe;
    }

    public void setVersaoNfe(Integer versaoNfe) {
        this.versaoNfe = versaoNfe;
    }

    public List<VolumeNFe> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<VolumeNFe> volumes) {
        this.volumes = volumes;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<PedidoComercio> getPedidosComercio() {
        return pedidosComercio;
    }

    public void setPedidosComercio(List<PedidoComercio> pedidosComercio) {
        this.pedidosComercio = pedidosComercio;
    }

    public String getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setPreFaturamentoNF(String preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public ProcessoImportacao getProcessoImportacao() {
        return processoImportacao;
    }

    public void setProcessoImportacao(ProcessoImportacao processoImportacao) {
        this.processoImportacao = processoImportacao;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public String getClassificacaoCliente() {
        return classificacaoCliente;
    }

    public void setClassificacaoCliente(String classificacaoCliente) {
        this.classificacaoCliente = classificacaoCliente;
    }

    public com.touchcomp.basementor.model.vo.CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(com.touchcomp.basementor.model.vo.CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    public List<NotaFiscalPropriaFreteCtrc> getNotaPropriaFreteCtrc() {
        return notaPropriaFreteCtrc;
    }

    // Because this side writes ID_NOTA_PROPRIA, swapping in a new list changes which child rows
    // point at this note at flush. Rows left out are deleted through orphan removal.
    public void setNotaPropriaFreteCtrc(List<NotaFiscalPropriaFreteCtrc> notaPropriaFreteCtrc) {
        this.notaPropriaFreteCtrc = notaPropriaFreteCtrc;
    }

    public List<ObservacaoIntFiscalNotaFiscalPropria> getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(List<ObservacaoIntFiscalNotaFiscalPropria> observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes every other instance unequal, so two unsaved notes with the same
        // numeroNota and serie are distinct in memory. Only the table's unique constraint, where
        // present, rejects the second one at insert.
        if (!(obj instanceof NotaFiscalPropria) || identificador == null) {
            return false;
        }
        // Reads the other side through getIdentificador(), so subclass instances, which pass the
        // instanceof test, compare by whatever that getter returns.
        return identificador.equals(((NotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while unsaved and the id's hash afterwards, so the value moves when the
        // sequence id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, not numeroNota, and "null" for an unsaved note.
        return String.valueOf(identificador);
    }

    // These three lists are declared after the methods but mapped like any other field. Each uses
    // ID_NOTA_PROPRIA_REFERENCIANDO in its child table, written from this side.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_PROPRIA_REFERENCIANDO")
    private List<DocumentosRefNFPropriaPR> documentosRefNFPropria = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_PROPRIA_REFERENCIANDO")
    private List<DocumentosRefNFTerceirosPR> documentosRefNFTerceiros = new ArrayList<>();

    // As with the two lists above, removing an element deletes it because of orphanRemoval, and
    // deleting the note deletes the rows of all three lists.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_NOTA_PROPRIA_REFERENCIANDO")
    private List<DocumentosRefNFProdutorPR> documentosRefNFProdutor = new ArrayList<>();

    public List<DocumentosRefNFPropriaPR> getDocumentosRefNFPropria() {
        return documentosRefNFPropria;
    }

    public void setDocumentosRefNFPropria(List<DocumentosRefNFPropriaPR> documentosRefNFPropria) {
        this.documentosRefNFPropria = documentosRefNFPropria;
    }

    public List<DocumentosRefNFTerceirosPR> getDocumentosRefNFTerceiros() {
        return documentosRefNFTerceiros;
    }

    public void setDocumentosRefNFTerceiros(List<DocumentosRefNFTerceirosPR> documentosRefNFTerceiros) {
        this.documentosRefNFTerceiros = documentosRefNFTerceiros;
    }

    public List<DocumentosRefNFProdutorPR> getDocumentosRefNFProdutor() {
        return documentosRefNFProdutor;
    }

    public void setDocumentosRefNFProdutor(List<DocumentosRefNFProdutorPR> documentosRefNFProdutor) {
        this.documentosRefNFProdutor = documentosRefNFProdutor;
    }
}
