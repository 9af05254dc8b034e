/*
 * Maps one row of OPCOES_MOBILE as a JPA entity. It is a wide record of Short, Integer, Double and
 * text settings, plus eighteen lazily loaded links to other entities (Empresa among them) and a
 * cascaded list of OpMobileSituacaoPedidos children. The class holds no logic beyond accessors:
 * values pass in and out unchanged, with no defaults or checks. A version timestamp protects
 * against concurrent updates. Equality, hashing and toString rest only on the sequence-generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;
import java.util.ArrayList;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "OPCOES_MOBILE")
public class OpcoesMobile implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_OPCOES_MOBILE, since allocationSize = 1 reserves no
     * block. The id is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_MOBILE")
    @SequenceGenerator(name = "GEN_OPCOES_MOBILE", sequenceName = "GEN_OPCOES_MOBILE", allocationSize = 1)
    @Column(name = "ID_OPCOES_MOBILE")
    private Long identificador;

    /**
     * None of the Short settings in this class has a default or a range check. A row saved without
     * setting one stores null, so code reading them must handle null as well as whatever code is
     * stored.
     */
    private Short alterarResPadraoFoto;

    private Short arredondarVlrItem;

    private Short atualizarPrecosClonarPed;

    private Short bloquearSemEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTELLIGENCE_PED")
    private BusinessIntelligence businessIntelligencePed;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    /**
     * This link and centroEstoqueReserva are two independent foreign keys to CentroEstoque.
     * Nothing here stops them from naming the same row or forces either to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * The fully qualified type names the same CentroEstoque class that is imported for the field
     * above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE_RESERVA")
    private com.touchcomp.basementor.model.vo.CentroEstoque centroEstoqueReserva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES")
    private ClassificacaoClientes classificacaoClientes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Like the other links, this one is stored only as the foreign key ID_CONFIG_VAL_PEDIDOS.
     * Deleting the referenced row is not cascaded from here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIG_VAL_PEDIDOS")
    private ConfigValPedidos configValPedidos;

    /**
     * The column name is given explicitly and is shorter than the field name, so native SQL must
     * use CONSULTAR_AVISAR_CLIENTE_PENDE.
     */
    @Column(name = "CONSULTAR_AVISAR_CLIENTE_PENDE")
    private Short consultarAvisarClientePendencias;

    /**
     * The provider updates this timestamp on each write and compares it when updating. An update
     * made from a stale copy fails with an optimistic lock error instead of overwriting newer
     * settings.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores date and time. Nothing in this class fills it in, so it stays null unless set before
     * saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * An Integer with no default. Unboxing a null value to int throws.
     */
    private Integer diasAvaliacaoLimiteFin;

    /**
     * Ties the options to one Empresa. This mapping declares no unique constraint on ID_EMPRESA,
     * so the mapping alone does not limit a company to one row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short enviarEmailPedRecep;

    private Short exibirEstoque;

    private Short exibirVlrMaximoMinimoItPed;

    private Short forcarLeituraMsg;

    /**
     * Both formato fields are text capped at 100 characters by their columns. They are stored
     * exactly as given, null included.
     */
    @Column(length = 100)
    private String formatoPesquisaCliente;

    @Column(length = 100)
    private String formatoPesquisaTabDinamica;

    /**
     * Declared as Integer, unlike the Short settings around it, so values wider than a Short fit
     * here.
     */
    private Integer habilitarClientesCompras;

    /**
     * A Double stored as set, with no rounding or range check here.
     */
    private Double horasSincronia;

    private Short indicadorPresencaConsumidor;

    private Short liberarEnvioPdfPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO_PADRAO")
    private MeioPagamento meioPagamentoPadrao;

    /**
     * Mapped as a large object, so the message is not bound by the 100-character limit of the
     * plain text columns.
     */
    @Lob
    private String mensagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL")
    private ModeloEmail modeloEmail;

    private Short naoAvaliarFinanceiro;

    private Short naoPermitirProdutosIguais;

    private Short naoValidarPrecos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_PREF")
    private NaturezaOperacao naturezaOperacaoPref;

    /**
     * The three numeroCasasDec fields are independent Shorts. Nothing here relates them to each
     * other or to the Double values stored elsewhere in the entity.
     */
    private Short numeroCasasDecQtde;

    private Short numeroCasasDecVlr;

    private Short numeroCasasDecVlrRef;

    private Short obrigarAssinaturaCheckList;

    private Short obrigarEmail;

    private Short obrigarTelefone;

    private Short permitirApenasClientesRep;

    private Short permitirCadastroCliente;

    private Short permitirDesconto;

    private Short permitirEditarCliente;

    /**
     * The explicit column name PERMI_VENDA_CLIENTES_INATIVOS differs from the field name and is
     * the one native SQL must use.
     */
    @Column(name = "PERMI_VENDA_CLIENTES_INATIVOS")
    private Short permitirVendaClientesInativos;

    private Short pesquisarIniciaisTexto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RAMO_ATIVIDADE")
    private RamoAtividade ramoAtividade;

    private Short recalcularItensPedSalvar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIAO")
    private Regiao regiao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE_PADRAO")
    private Representante representantePadrao;

    /**
     * Height and width are separate nullable Integers. Nothing here keeps them set together or
     * ties them to alterarResPadraoFoto.
     */
    private Integer resFotoHeight;

    private Integer resFotoWidth;

    private Short respRepInformadoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL")
    private ServidorEmail servidorEmail;

    /**
     * Because of mappedBy, each OpMobileSituacaoPedidos row's own opcoesMobile field holds the
     * foreign key, so a child added here must also point back to this entity. Cascade ALL saves
     * and removes children with this row, and orphanRemoval deletes a child taken out of the list.
     */
    @OneToMany(mappedBy = "opcoesMobile", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OpMobileSituacaoPedidos> situacoesPedido = new ArrayList<>();

    private Short tipoConsultaEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FRETE")
    private TipoFrete tipoFrete;

    private Short tipoIntermediadorComercial;

    private Short tipoReservaEstoque;

    private Short tipoTabelaPreco;

    private Short tipoValidacaoCheckin;

    private Short tpAnaliseBloquearCliAtraso;

    private Short tpAnaliseLimiteCredito;

    private Short trabComissaoRep;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    /**
     * The join column ID_UNIDA_FAT_CLIENTE_CONS_FINAL is named explicitly and is what native SQL
     * must use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDA_FAT_CLIENTE_CONS_FINAL")
    private UnidadeFatCliente unidadeFatClienteConsFinal;

    private Short usarCodigoAuxiliar;

    private Short usarCondPagCliente;

    private Short usarIdProduto;

    private Short usarTipoFreteCliente;

    private Short validarFinGrPessoas;

    /**
     * A nullable Double. Callers that unbox it to double must handle null first.
     */
    private Double valorLimite;

    /**
     * Returns null until the entity has been persisted and given a sequence value.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarResPadraoFoto() {
        return alterarResPadraoFoto;
    }

    public void setAlterarResPadraoFoto(Short alterarResPadraoFoto) {
        this.alterarResPadraoFoto = alterarResPadraoFoto;
    }

    public Short getArredondarVlrItem() {
        return arredondarVlrItem;
    }

    public void setArredondarVlrItem(Short arredondarVlrItem) {
        this.arredondarVlrItem = arredondarVlrItem;
    }

    public Short getAtualizarPrecosClonarPed() {
        return atualizarPrecosClonarPed;
    }

    public void setAtualizarPrecosClonarPed(Short atualizarPrecosClonarPed) {
        this.atualizarPrecosClonarPed = atualizarPrecosClonarPed;
    }

    public Short getBloquearSemEstoque() {
        return bloquearSemEstoque;
    }

    public void setBloquearSemEstoque(Short bloquearSemEstoque) {
        this.bloquearSemEstoque = bloquearSemEstoque;
    }

    public BusinessIntelligence getBusinessIntelligencePed() {
        return businessIntelligencePed;
    }

    public void setBusinessIntelligencePed(BusinessIntelligence businessIntelligencePed) {
        this.businessIntelligencePed = businessIntelligencePed;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * Returns a CentroEstoque entity, possibly an unloaded proxy, not the text that
     * OpcoesManutencEquip keeps under the same getter name.
     */
    public com.touchcomp.basementor.model.vo.CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(com.touchcomp.basementor.model.vo.CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public ConfigValPedidos getConfigValPedidos() {
        return configValPedidos;
    }

    public void setConfigValPedidos(ConfigValPedidos configValPedidos) {
        this.configValPedidos = configValPedidos;
    }

    public Short getConsultarAvisarClientePendencias() {
        return consultarAvisarClientePendencias;
    }

    public void setConsultarAvisarClientePendencias(Short consultarAvisarClientePendencias) {
        this.consultarAvisarClientePendencias = consultarAvisarClientePendencias;
    }

    /**
     * Holds the value last written by the provider, which a later update compares against.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting this by hand changes the version that the next update is checked against. A mismatch
     * makes that update fail.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the stored Date object itself, not a copy, so mutating it changes this entity's
     * value.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Keeps the reference passed in. Later changes to that Date object show up here too.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getDiasAvaliacaoLimiteFin() {
        return diasAvaliacaoLimiteFin;
    }

    public void setDiasAvaliacaoLimiteFin(Integer diasAvaliacaoLimiteFin) {
        this.diasAvaliacaoLimiteFin = diasAvaliacaoLimiteFin;
    }

    /**
     * May return an unloaded proxy whose fields are read only on first access.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviarEmailPedRecep() {
        return enviarEmailPedRecep;
    }

    public void setEnviarEmailPedRecep(Short enviarEmailPedRecep) {
        this.enviarEmailPedRecep = enviarEmailPedRecep;
    }

    public Short getExibirEstoque() {
        return exibirEstoque;
    }

    public void setExibirEstoque(Short exibirEstoque) {
        this.exibirEstoque = exibirEstoque;
    }

    public Short getExibirVlrMaximoMinimoItPed() {
        return exibirVlrMaximoMinimoItPed;
    }

    public void setExibirVlrMaximoMinimoItPed(Short exibirVlrMaximoMinimoItPed) {
        this.exibirVlrMaximoMinimoItPed = exibirVlrMaximoMinimoItPed;
    }

    public Short getForcarLeituraMsg() {
        return forcarLeituraMsg;
    }

    public void setForcarLeituraMsg(Short forcarLeituraMsg) {
        this.forcarLeituraMsg = forcarLeituraMsg;
    }

    public String getFormatoPesquisaCliente() {
        return formatoPesquisaCliente;
    }

    public void setFormatoPesquisaCliente(String formatoPesquisaCliente) {
        this.formatoPesquisaCliente = formatoPesquisaCliente;
    }

    public String getFormatoPesquisaTabDinamica() {
        return formatoPesquisaTabDinamica;
    }

    public void setFormatoPesquisaTabDinamica(String formatoPesquisaTabDinamica) {
        this.formatoPesquisaTabDinamica = formatoPesquisaTabDinamica;
    }

    public Integer getHabilitarClientesCompras() {
        return habilitarClientesCompras;
    }

    public void setHabilitarClientesCompras(Integer habilitarClientesCompras) {
        this.habilitarClientesCompras = habilitarClientesCompras;
    }

    public Double getHorasSincronia() {
        return horasSincronia;
    }

    public void setHorasSincronia(Double horasSincronia) {
        this.horasSincronia = horasSincronia;
    }

    public Short getIndicadorPresencaConsumidor() {
        return indicadorPresencaConsumidor;
    }

    public void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        this.indicadorPresencaConsumidor = indicadorPresencaConsumidor;
    }

    public Short getLiberarEnvioPdfPedido() {
        return liberarEnvioPdfPedido;
    }

    public void setLiberarEnvioPdfPedido(Short liberarEnvioPdfPedido) {
        this.liberarEnvioPdfPedido = liberarEnvioPdfPedido;
    }

    public MeioPagamento getMeioPagamentoPadrao() {
        return meioPagamentoPadrao;
    }

    public void setMeioPagamentoPadrao(MeioPagamento meioPagamentoPadrao) {
        this.meioPagamentoPadrao = meioPagamentoPadrao;
    }

    /**
     * The text may be long, since it is stored as a large object.
     */
    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    public Short getNaoPermitirProdutosIguais() {
        return naoPermitirProdutosIguais;
    }

    public void setNaoPermitirProdutosIguais(Short naoPermitirProdutosIguais) {
        this.naoPermitirProdutosIguais = naoPermitirProdutosIguais;
    }

    public Short getNaoValidarPrecos() {
        return naoValidarPrecos;
    }

    public void setNaoValidarPrecos(Short naoValidarPrecos) {
        this.naoValidarPrecos = naoValidarPrecos;
    }

    public NaturezaOperacao getNaturezaOperacaoPref() {
        return naturezaOperacaoPref;
    }

    public void setNaturezaOperacaoPref(NaturezaOperacao naturezaOperacaoPref) {
        this.naturezaOperacaoPref = naturezaOperacaoPref;
    }

    /**
     * Returns the stored Short as is, possibly null.
     */
    public Short getNumeroCasasDecQtde() {
        return numeroCasasDecQtde;
    }

    public void setNumeroCasasDecQtde(Short numeroCasasDecQtde) {
        this.numeroCasasDecQtde = numeroCasasDecQtde;
    }

    public Short getNumeroCasasDecVlr() {
        return numeroCasasDecVlr;
    }

    public void setNumeroCasasDecVlr(Short numeroCasasDecVlr) {
        this.numeroCasasDecVlr = numeroCasasDecVlr;
    }

    public Short getNumeroCasasDecVlrRef() {
        return numeroCasasDecVlrRef;
    }

    public void setNumeroCasasDecVlrRef(Short numeroCasasDecVlrRef) {
        this.numeroCasasDecVlrRef = numeroCasasDecVlrRef;
    }

    public Short getObrigarAssinaturaCheckList() {
        return obrigarAssinaturaCheckList;
    }

    public void setObrigarAssinaturaCheckList(Short obrigarAssinaturaCheckList) {
        this.obrigarAssinaturaCheckList = obrigarAssinaturaCheckList;
    }

    public Short getObrigarEmail() {
        return obrigarEmail;
    }

    public void setObrigarEmail(Short obrigarEmail) {
        this.obrigarEmail = obrigarEmail;
    }

    public Short getObrigarTelefone() {
        return obrigarTelefone;
    }

    public void setObrigarTelefone(Short obrigarTelefone) {
        this.obrigarTelefone = obrigarTelefone;
    }

    public Short getPermitirApenasClientesRep() {
        return permitirApenasClientesRep;
    }

    public void setPermitirApenasClientesRep(Short permitirApenasClientesRep) {
        this.permitirApenasClientesRep = permitirApenasClientesRep;
    }

    public Short getPermitirCadastroCliente() {
        return permitirCadastroCliente;
    }

    public void setPermitirCadastroCliente(Short permitirCadastroCliente) {
        this.permitirCadastroCliente = permitirCadastroCliente;
    }

    public Short getPermitirDesconto() {
        return permitirDesconto;
    }

    public void setPermitirDesconto(Short permitirDesconto) {
        this.permitirDesconto = permitirDesconto;
    }

    public Short getPermitirEditarCliente() {
        return permitirEditarCliente;
    }

    public void setPermitirEditarCliente(Short permitirEditarCliente) {
        this.permitirEditarCliente = permitirEditarCliente;
    }

    public Short getPermitirVendaClientesInativos() {
        return permitirVendaClientesInativos;
    }

    public void setPermitirVendaClientesInativos(Short permitirVendaClientesInativos) {
        this.permitirVendaClientesInativos = permitirVendaClientesInativos;
    }

    public Short getPesquisarIniciaisTexto() {
        return pesquisarIniciaisTexto;
    }

    public void setPesquisarIniciaisTexto(Short pesquisarIniciaisTexto) {
        this.pesquisarIniciaisTexto = pesquisarIniciaisTexto;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public Short getRecalcularItensPedSalvar() {
        return recalcularItensPedSalvar;
    }

    public void setRecalcularItensPedSalvar(Short recalcularItensPedSalvar) {
        this.recalcularItensPedSalvar = recalcularItensPedSalvar;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public Representante getRepresentantePadrao() {
        return representantePadrao;
    }

    public void setRepresentantePadrao(Representante representantePadrao) {
        this.representantePadrao = representantePadrao;
    }

    /**
     * May return null. Unboxing it without a check throws.
     */
    public Integer getResFotoHeight() {
        return resFotoHeight;
    }

    public void setResFotoHeight(Integer resFotoHeight) {
        this.resFotoHeight = resFotoHeight;
    }

    public Integer getResFotoWidth() {
        return resFotoWidth;
    }

    public void setResFotoWidth(Integer resFotoWidth) {
        this.resFotoWidth = resFotoWidth;
    }

    public Short getRespRepInformadoCliente() {
        return respRepInformadoCliente;
    }

    public void setRespRepInformadoCliente(Short respRepInformadoCliente) {
        this.respRepInformadoCliente = respRepInformadoCliente;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    /**
     * Returns the live managed list. Its changes are what cascade and orphan removal act on at the
     * next flush.
     */
    public List<OpMobileSituacaoPedidos> getSituacoesPedido() {
        return situacoesPedido;
    }

    /**
     * Replaces the list reference. Each child still needs its back-reference set for the link to
     * be saved.
     */
    public void setSituacoesPedido(List<OpMobileSituacaoPedidos> situacoesPedido) {
        this.situacoesPedido = situacoesPedido;
    }

    public Short getTipoConsultaEstoque() {
        return tipoConsultaEstoque;
    }

    public void setTipoConsultaEstoque(Short tipoConsultaEstoque) {
        this.tipoConsultaEstoque = tipoConsultaEstoque;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoIntermediadorComercial() {
        return tipoIntermediadorComercial;
    }

    public void setTipoIntermediadorComercial(Short tipoIntermediadorComercial) {
        this.tipoIntermediadorComercial = tipoIntermediadorComercial;
    }

    public Short getTipoReservaEstoque() {
        return tipoReservaEstoque;
    }

    public void setTipoReservaEstoque(Short tipoReservaEstoque) {
        this.tipoReservaEstoque = tipoReservaEstoque;
    }

    public Short getTipoTabelaPreco() {
        return tipoTabelaPreco;
    }

    public void setTipoTabelaPreco(Short tipoTabelaPreco) {
        this.tipoTabelaPreco = tipoTabelaPreco;
    }

    public Short getTipoValidacaoCheckin() {
        return tipoValidacaoCheckin;
    }

    public void setTipoValidacaoCheckin(Short tipoValidacaoCheckin) {
        this.tipoValidacaoCheckin = tipoValidacaoCheckin;
    }

    public Short getTpAnaliseBloquearCliAtraso() {
        return tpAnaliseBloquearCliAtraso;
    }

    public void setTpAnaliseBloquearCliAtraso(Short tpAnaliseBloquearCliAtraso) {
        this.tpAnaliseBloquearCliAtraso = tpAnaliseBloquearCliAtraso;
    }

    public Short getTpAnaliseLimiteCredito() {
        return tpAnaliseLimiteCredito;
    }

    public void setTpAnaliseLimiteCredito(Short tpAnaliseLimiteCredito) {
        this.tpAnaliseLimiteCredito = tpAnaliseLimiteCredito;
    }

    public Short getTrabComissaoRep() {
        return trabComissaoRep;
    }

    public void setTrabComissaoRep(Short trabComissaoRep) {
        this.trabComissaoRep = trabComissaoRep;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatCliente getUnidadeFatClienteConsFinal() {
        return unidadeFatClienteConsFinal;
    }

    public void setUnidadeFatClienteConsFinal(UnidadeFatCliente unidadeFatClienteConsFinal) {
        this.unidadeFatClienteConsFinal = unidadeFatClienteConsFinal;
    }

    public Short getUsarCodigoAuxiliar() {
        return usarCodigoAuxiliar;
    }

    public void setUsarCodigoAuxiliar(Short usarCodigoAuxiliar) {
        this.usarCodigoAuxiliar = usarCodigoAuxiliar;
    }

    public Short getUsarCondPagCliente() {
        return usarCondPagCliente;
    }

    public void setUsarCondPagCliente(Short usarCondPagCliente) {
        this.usarCondPagCliente = usarCondPagCliente;
    }

    public Short getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Short usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Short getUsarTipoFreteCliente() {
        return usarTipoFreteCliente;
    }

    public void setUsarTipoFreteCliente(Short usarTipoFreteCliente) {
        this.usarTipoFreteCliente = usarTipoFreteCliente;
    }

    public Short getValidarFinGrPessoas() {
        return validarFinGrPessoas;
    }

    public void setValidarFinGrPessoas(Short validarFinGrPessoas) {
        this.validarFinGrPessoas = validarFinGrPessoas;
    }

    /**
     * May return null, since no default is assigned.
     */
    public Double getValorLimite() {
        return valorLimite;
    }

    /**
     * Stores the value unchanged. No range or sign check is made.
     */
    public void setValorLimite(Double valorLimite) {
        this.valorLimite = valorLimite;
    }

    /**
     * Equal only when both objects are the same instance or both carry the same non-null id. Using
     * instanceof and the getter lets a lazy proxy subclass match the loaded entity.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesMobile) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesMobile) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's hash once it is assigned, so a transient
     * instance kept in a hash set moves to another bucket after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or "null" for an entity not yet persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
