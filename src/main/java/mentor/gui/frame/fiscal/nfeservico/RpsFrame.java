/*
 * Provides the Swing form for creating, viewing, editing, cancelling and querying a single Rps
 * record, and for deriving its taxes, titles, commissions and accounts from the chosen service,
 * fiscal model and tomador. Data moves in two directions: currentObjectToScreen copies an Rps into
 * the widgets, and screenToCurrentObject builds a brand-new Rps from them. Almost every edit ends
 * in calcularValores, which rebuilds the object from the screen, runs CalculosImpFiscaisRPS on it
 * and shows the result, so every field must be mapped both ways or it is reset. Saving goes
 * through confirmAction, while consultarRps and cancelarRPS talk to the NFSe web service chosen by
 * the RPS's address record.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoCofinsModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoISSModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoOutrosModeloRPS;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoPISModeloRPS;
import com.touchcomp.basementor.constants.enums.rps.EnumConstRpsExigibilidadeIss;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.RpsTransporteNFe;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorclientwebservices.nfse.impl.downloadxml.UtilDownloadNFSe;
import com.touchcomp.basementorclientwebservices.nfse.model.ret.NFSeResultConsulta;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilRps;
import com.touchcomp.basementorservice.helpers.impl.rps.HelperRPS;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.rps.ServiceRpsImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import contato.exception.ContatoCPFException;
import contato.exception.ContatoOpenToolsException;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;
import contatocore.util.ContatoFormatUtil;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse.OpcoesFaturamentoNFSEFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesTableModel;
import mentor.gui.frame.fiscal.nfeservico.auxiliar.ExportarXMLRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.model.ItemServicoRPSRPSColumnModel;
import mentor.gui.frame.fiscal.nfeservico.model.ItemServicoRPSRPSTableModel;
import mentor.gui.frame.fiscal.nfeservico.model.PedidoRpsColumnModel;
import mentor.gui.frame.fiscal.nfeservico.model.PedidoRpsTableModel;
import mentor.gui.frame.fiscal.nfeservico.model.PreRpsColumnModel;
import mentor.gui.frame.fiscal.nfeservico.model.PreRpsTableModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeBIFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.RepresentanteContratoTableModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoColumnModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoTableModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteColumnModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.service.impl.nfsesefaz.nfsev_bhiss.UtilSefazNfseBHISS;
import mentor.service.impl.nfsesefaz.nfsev_efns.UtilSefazNfseEnfs;
import mentor.service.impl.nfsesefaz.nfsev_fisslex.UtilSefazNfseFissLex;
import mentor.service.impl.nfsesefaz.nfsev_ginfes.UtilSefazNfseGinfes;
import mentor.service.impl.nfsesefaz.nfsev_goiania.UtilSefazNfseGoiania;
import mentor.service.impl.nfsesefaz.nfsev_imp.UtilSefazNfseIpm;
import mentor.service.impl.nfsesefaz.nfsev_issdigital.UtilSefazNfseIssDigital;
import mentor.service.impl.nfsesefaz.nfsev_issnet.UtilSefazNfseIssNet;
import mentor.service.impl.nfsesefaz.nfsev_issnet204.UtilSefazNfseIssNet204;
import mentor.service.impl.nfsesefaz.nfsev_notacarioca.UtilSefazNfseNotaCarioca;
import mentor.service.impl.nfsesefaz.nfsev_quasar.UtilSefazNfseQuasar;
import mentor.service.impl.nfsesefaz.nfsev_webiss.UtilSefazNfseWebISS;
import mentor.service.impl.nfsesefaz.nfsev_webiss202.UtilSefazNfseWebIss202;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOTomadorPrestadorRps;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;
import mentorcore.utilities.impl.titulos.AuxTitulos;
import nfse.nfsev_ipm.service.NFSeConsulta;
import nfse.nfsev_webiss.service.NFSeConsultaRPS;
import org.jdom2.JDOMException;

/**
 * Plugs into the BasePanel framework. The class handles New and Edit actions, offers links and
 * option-menu entries, and listens to focus, action and entity-change events from its own widgets.
 * It filters rows added to the representatives table through transformObject, and acts as the
 * source object for the dynamic observation panel. Besides the widgets, several entity fields hold
 * editing state that has no widget of its own: tomador unit, intermediário, destinatário, lote,
 * substitute RPS, accounting batch and others. screenToCurrentObject reads these fields directly.
 */
public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private ContatoTextField TxtIntermediario;
    private ContatoTextField TxtNomeCliente;
    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnAdicionarItemServico;
    private ContatoButton btnConsultarRPS;
    private ContatoButton btnGerarDanfe;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnIrPara;
    private ContatoButton btnPesquisar;
    private ContatoSearchButton btnPesquisarCjTransportador;
    private ContatoButton btnPesquisarCliente;
    private ContatoButton btnPesquisarDestinatario;
    private ContatoButton btnPesquisarIntermediario;
    private ContatoButton btnPesquisarRPS;
    private ContatoSearchButton btnProcurarRepresentante;
    private ContatoSearchButton btnProcurarPedido;
    private ContatoButton btnRemoveRepresentante;
    private ContatoButton btnRemovePedido;
    private ContatoButton btnRemover;
    private ContatoButton btnRemover1;
    private ContatoDeleteButton btnRemoverItemServico;
    private ContatoCheckBox chcCancelarRPS;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chcIsObra;
    private ContatoCheckBox chcRegimeEspRecol;
    private ContatoCheckBox chkIncentivoFiscal;
    private ContatoComboBox cmbCidadePrestServico;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbExibilidadeIss;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaBCCredito;
    private ContatoComboBox cmbRegimeEspecialTrib;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoComboBox cmbTipoServico;
    private ContatoCPFException contatoCPFException1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel49;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    private ContatoLabel contatoLabel54;
    private ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel58;
    private ContatoLabel contatoLabel59;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel60;
    private ContatoLabel contatoLabel61;
    private ContatoLabel contatoLabel62;
    private ContatoLabel contatoLabel63;
    private ContatoLabel contatoLabel64;
    private ContatoLabel contatoLabel65;
    private ContatoLabel contatoLabel66;
    private ContatoLabel contatoLabel67;
    private ContatoLabel contatoLabel68;
    private ContatoLabel contatoLabel69;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel70;
    private ContatoLabel contatoLabel71;

    private ContatoLongTextField txtIdDestinatario;
    private ContatoLongTextField txtIdIntermediario;

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here and copied
     * back unchanged by screenToCurrentObject; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Billing unit of the selected tomador/prestador. It fills the ID and name fields, decides ISS
     * retained or not before the fiscal model does, drives the account parametrisation, supplies
     * the default e-mail and is the key of the Pre-RPS search. isValidBeforeSave refuses to save
     * while it is null.
     */
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    /**
     * Lote the RPS belongs to. It is shown read-only in txtLoteRps, and irParaLoteFat requires it
     * before opening LoteRpsFrame.
     */
    private LoteRps loteRps;
    /**
     * variável que mantem o intermediário do serviço
     */
    private Pessoa intermediario;
    /**
     * RPS picked as substitute by pesquisarRPS. Validation rejects it when it equals the current
     * RPS or has no positive NFSe number.
     */
    private Rps rpsSubstituto;
    /**
     * Accounting batch of the record. Its lancamentos fill tblLancamentos, and it is written back
     * unchanged on save.
     */
    private LoteContabil loteContabil;
    /**
     * Nature of operation copied from the fiscal model or from the NFSe billing options. It is
     * only shown as read-only text.
     */
    private NaturezaOperacaoRps naturezaOperacaoRPS;
    /**
     * PIS/COFINS incidence copied from the selected fiscal model and shown as read-only text.
     */
    private IncidenciaPisCofins incidenciaPisCofins;
    /**
     * Carrier set found by plate or by finder. It supplies the driver, the aggregated carrier and
     * the vehicle rows of the Transportes tab.
     */
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Destinatario
     */
    private Pessoa destinatario;
    /**
     * Rental apuração group of an RPS generated from it. When set, criarTitulos keeps the titles
     * as they are, the commission cap check is skipped, and editAction locks most fields.
     */
    private GrupoApuracaoLocacao grupoApuracao;
    private SearchEntityFrame pnlApuracaoLocacaoContrato;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private SearchEntityFrame pnlCategoriaPessoa;
    private AutoCompleteSearchEntityFrame pnlCidade;
    private SearchEntityFrame pnlClassificacaoPessoa;
    private ObjectObsDinamicaPanelFrame pnlOBSDinamica;
    private PlanoContaSearchFrame pnlPlanoContaCredito;
    private PlanoContaSearchFrame pnlPlanoContaDebito;
    private SearchEntityFrame pnlRelacionamentoPessoa;
    private SearchEntityFrame pnlServicoRPS;
    private SearchEntityFrame pnlSituacaoDocumento;
    private ContatoRadioButton rdbCofinsNormal;
    private ContatoRadioButton rdbCofinsST;
    private ContatoRadioButton rdbEmpreitadaParcial;
    private ContatoRadioButton rdbEmpreitadaTotal;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoCalcularCofins;
    private ContatoRadioButton rdbNaoCalcularPis;
    private ContatoRadioButton rdbPisNormal;
    private ContatoRadioButton rdbPisST;
    private ContatoRadioButton rdbSaida;
    private ContatoTable tblItensNF;
    private ContatoTable tblItensServicos;
    private ContatoTable tblLancamentos;
    private ContatoTable tblPreRps;
    private MentorTable tblRepresentantes;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliquotaCSLL;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaInss;
    private ContatoDoubleTextField txtAliquotaIr;
    private ContatoDoubleTextField txtAliquotaOutrasRet;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoTextField txtArt;
    private ContatoDoubleTextField txtBCCSLL;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCISS;
    private ContatoDoubleTextField txtBCInss;
    private ContatoDoubleTextField txtBCIr;
    private ContatoDoubleTextField txtBCOutros;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoTextField txtCNAE;
    private ContatoTextField txtCodigoControle;
    private ContatoTextField txtCodigoObra;
    private ContatoTextField txtCodigoTributacaoServico;
    private ContatoTextField txtCodigoVerificacao;
    private ContatoDateTimeTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataExecucaoServico;
    private ContatoDoubleTextField txtDescCond;
    private ContatoTextField txtDescricaoTrubutos;
    private ContatoTextArea txtDiscriminacaoProduto;
    private ContatoTextField txtEmail;
    private ContatoTextField txtEmpresa;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoLongTextField txtIdFaturaCTe;
    private ContatoLongTextField txtIdPagtoTranspAgregado;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtLoteRps;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtNumeroNFse;
    private ContatoLongTextField txtNumeroNota;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescIncond;
    private ContatoTextField txtSerieNota;
    private ContatoIntegerTextField txtStatusNota;
    private ContatoDoubleTextField txtTaxaFederal;
    private ContatoDoubleTextField txtTaxaMunicipal;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorTributoFederal;
    private ContatoDoubleTextField txtValorTributoMunicipal;
    private ContatoDoubleTextField txtVlrCSLL;
    private ContatoDoubleTextField txtVlrCofins;
    /**
     * Shared logger used by every error path of the form.
     */
    private static TLogger logger = TLogger.get(RpsFrame.class);
    private ContatoMaskTextField txtChave;
    private ContatoDateTextField txtDataEmissaoNfe;
    private ContatoLongTextField txtIdCliente;
    private IdentificadorTextField txtIdentificadorNfeOrigem;
    private ContatoIntegerTextField txtNrNotaNfe;
    private ContatoIntegerTextField txtSerieNFe;
    private ContatoDoubleTextField txtValorNF;
    private ContatoDoubleTextField txtVlrDeducao;
    private ContatoDoubleTextField txtVlrOutrasRet;

    /**
     * Spring bean used by processLink to decide whether the RPS may be put into a lote for NFSe
     * emission.
     */
    private final HelperRPS helperRps = ConfApplicationContext.getBean(HelperRPS.class);
    private ContatoLabel lblParcelas;
    private ContatoPanel pnlTipoObra;
    private MentorTable tblPedidos;
    private MentorTable tblTituloRepresentante;
    private ContatoDateTextField txtDataEmissaoSubs;
    private ContatoTextField txtNaturezaOperacaoRPS;
    private ContatoLongTextField txtNumeroNFseSubs;
    private ContatoIntegerTextField txtNumeroNotaSubs;
    private ContatoTextField txtSerieNotaSubs;
    private ContatoTextField txtTipoRPS;
    private ContatoDoubleTextField txtTotalNaoSelecionadosCte;
    private ContatoDoubleTextField txtTotalSelecionadosCte;

    /**
     * Service used for queries on web-service version 14 and for cancellation.
     */
    private final ServiceRpsImpl serviceRps = Context.get(ServiceRpsImpl.class);
    private ContatoLabel lblMotivoCancelamento;
    private ContatoLabel lblTipoOperacao;
    private ContatoPanel pnlContainerImpostos;
    private ContatoPanel pnlFormaCalcCofins;
    private ContatoPanel pnlFormaCalcPis;
    private ContatoTextField txtIncidenciaPISCOFINS;
    private ContatoDoubleTextField txtVlrCofinsST;
    private ContatoDoubleTextField txtVlrPisST;
    /**
     * RPS type copied from the fiscal model or the billing options. It is held here because only
     * the read-only txtTipoRPS displays it.
     */
    private TipoRps tipoRPS;
    private ContatoTextField txtDestinatario;

    /**
     * Nota
     */
    private ContatoTable tblVeiculos;

    /**
     * Conjunto Transportador de Veiculos
     */
    private ContatoTextField txtMotorista;
    private ContatoTextField txtTransAgregado;
    private ContatoTextField txtPlaca;
    private ContatoLongTextField txtIdMotorista;
    private ContatoLongTextField txtIdTransoAgregado;
    /**
     * Service that looks up a carrier set by plate and emission date.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    /**
     * The button groups make each radio set mutually exclusive: ISS form, document direction,
     * stock movement, rounding mode, PIS form and COFINS form.
     */
    private ContatoButtonGroup groupTipoIss;
    private ContatoButtonGroup groupTipoDocumento;
    private ContatoButtonGroup groupMovEstoque;
    private ContatoButtonGroup groupTipoCalculo;
    private ContatoButtonGroup groupFormaCalcPis;
    private ContatoButtonGroup groupFormaCalcCofins;
    private ContatoTabbedPane tagItemValores;
    private ContatoPanel pnlDadosRPS;
    private ContatoPanel contatoPanel6;
    private ContatoPanel pnlCondicaoPagamento;
    private ContatoLabel contatoLabel84;
    private ContatoPanel contatoPanel22;
    private ContatoPanel pnlCnaeTributacao;
    private ContatoLabel contatoLabel82;
    private ContatoPanel pnlDadosFiscaisImpostos;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoPanel pnlDiscriminacaoProduto;
    private JScrollPane jScrollPane7;
    private ContatoPanel contatoPanel27;
    private ContatoPanel pnlContabilizar1;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel9;
    private ContatoLabel lblDescricao;
    private ContatoPanel contatoPanel21;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoLabel contatoLabel73;
    private ContatoPanel contatoPanel24;
    private ContatoLabel lblValorTotal1;
    private ContatoDoubleTextField txtVlrIss;
    private ContatoDoubleTextField txtVlrIssRetido;
    private ContatoDoubleTextField txtVlrLiqNfse;
    private ContatoDoubleTextField txtVlrIr;
    private ContatoDoubleTextField txtVlrPis;
    private ContatoDoubleTextField txtVlrInss;
    private ContatoLabel contatoLabel72;
    private ContatoPanel contatoPanel26;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoLabel contatoLabel75;
    private ContatoLabel contatoLabel76;
    private ContatoLabel contatoLabel77;
    private ContatoLabel contatoLabel78;
    private ContatoLabel contatoLabel79;
    private ContatoLabel contatoLabel80;
    private ContatoLabel contatoLabel81;
    private ContatoPanel contatoPanel28;
    private JScrollPane jScrollPane1;
    private ContatoPanel contatoPanel29;
    private ContatoDoubleTextField txtVlrDescIncon;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlPedidos;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoPanel pnlButtonsTable;
    private ContatoPanel pnlButtonsTablePedidos;
    private ContatoPanel contatoPanel3;
    private JScrollPane scrollTituloRepresentante;
    private ContatoPanel pnlTableTitulo;
    private JScrollPane jScrollPane2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel10;
    private JScrollPane jScrollPane3;
    private ContatoPanel contatoPanel12;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel pnlPreRps;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlBotoes;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel13;
    private ContatoPanel pnlConjuntoTransportador;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblTransportadorAgregado;
    private JScrollPane jScrollPane6;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private JScrollPane jScrollPane5;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel23;
    private ContatoPanel pnlNomeroNota;
    private ContatoLabel contatoLabel83;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel contatoPanel1;
    private ContatoLabel contatoLabel74;
    private ContatoPanel contatoPanel2;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;

    /**
     * The order of these calls matters. Widgets must exist before initTable, initTableTitulos and
     * initTableItens replace the placeholder table models. Those models must be in place before
     * initEvents and initFields register listeners and read-only states.
     */
    public RpsFrame() {
        initComponents();
        initTable();
        initTableTitulos();
        initTableItens();
        initEvents();
        initFields();
    }

    /**
     * Creates every widget and lays it out with GridBagLayout. Three header strips sit at the top:
     * company and ID, number/series/status/dates, and tomador. Below them, tagItemValores holds
     * the Dados RPS, Dados Fiscais - Impostos, Representantes, Títulos, Observação, Lançamentos
     * Contábeis, Transportes, Outros, NFSe and Pedidos tabs. Listeners wired here delegate to the
     * private handlers further down; the rest are registered in initEvents and initTable.
     */
    private void initComponents() {
        groupTipoIss = new ContatoButtonGroup();
        groupTipoDocumento = new ContatoButtonGroup();
        groupMovEstoque = new ContatoButtonGroup();
        contatoCPFException1 = new ContatoCPFException();
        groupTipoCalculo = new ContatoButtonGroup();
        groupFormaCalcPis = new ContatoButtonGroup();
        groupFormaCalcCofins = new ContatoButtonGroup();
        tagItemValores = new ContatoTabbedPane();
        pnlDadosRPS = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel38 = new ContatoLabel();
        txtIdIntermediario = new ContatoLongTextField();
        contatoLabel40 = new ContatoLabel();
        TxtIntermediario = new ContatoTextField();
        btnPesquisarIntermediario = new ContatoButton();
        contatoLabel46 = new ContatoLabel();
        cmbRegimeEspecialTrib = new ContatoComboBox();
        lblTipoOperacao = new ContatoLabel();
        cmbTipoOperacao = new ContatoComboBox();
        pnlCondicaoPagamento = new ContatoPanel();
        contatoLabel32 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel49 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoLabel84 = new ContatoLabel();
        cmbCidadePrestServico = new ContatoComboBox();
        pnlServicoRPS = new SearchEntityFrame();
        contatoPanel22 = new ContatoPanel();
        lblMotivoCancelamento = new ContatoLabel();
        chcCancelarRPS = new ContatoCheckBox();
        txtMotivoCancelamento = new ContatoTextField();
        contatoLabel69 = new ContatoLabel();
        txtLoteRps = new ContatoLongTextField();
        btnIrPara = new ContatoButton();
        pnlSituacaoDocumento = new SearchEntityFrame();
        chcRegimeEspRecol = new ContatoCheckBox();
        pnlCnaeTributacao = new ContatoPanel();
        contatoLabel60 = new ContatoLabel();
        txtCodigoTributacaoServico = new ContatoTextField();
        contatoLabel33 = new ContatoLabel();
        txtCNAE = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbModeloFiscal = new ContatoComboBox();
        contatoLabel82 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        cmbExibilidadeIss = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        chkIncentivoFiscal = new ContatoCheckBox();
        pnlDadosFiscaisImpostos = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlDiscriminacaoProduto = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        txtDiscriminacaoProduto = new ContatoTextArea();
        contatoLabel39 = new ContatoLabel();
        pnlCidade = new AutoCompleteSearchEntityFrame();
        contatoLabel66 = new ContatoLabel();
        contatoPanel27 = new ContatoPanel();
        contatoLabel47 = new ContatoLabel();
        txtTipoRPS = new ContatoTextField();
        contatoLabel48 = new ContatoLabel();
        txtNaturezaOperacaoRPS = new ContatoTextField();
        contatoLabel64 = new ContatoLabel();
        txtIncidenciaPISCOFINS = new ContatoTextField();
        pnlContabilizar1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        pnlFormaCalcCofins = new ContatoPanel();
        rdbCofinsNormal = new ContatoRadioButton();
        rdbCofinsST = new ContatoRadioButton();
        rdbNaoCalcularCofins = new ContatoRadioButton();
        contatoPanel25 = new ContatoPanel();
        rdbIssNaoRetido = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        pnlFormaCalcPis = new ContatoPanel();
        rdbPisST = new ContatoRadioButton();
        rdbPisNormal = new ContatoRadioButton();
        rdbNaoCalcularPis = new ContatoRadioButton();
        contatoPanel9 = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtTaxaFederal = new ContatoDoubleTextField();
        txtTaxaMunicipal = new ContatoDoubleTextField();
        txtValorTributoFederal = new ContatoDoubleTextField();
        txtValorTributoMunicipal = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        contatoLabel68 = new ContatoLabel();
        txtDescricaoTrubutos = new ContatoTextField();
        contatoPanel21 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        contatoLabel73 = new ContatoLabel();
        cmbNaturezaBCCredito = new ContatoComboBox();
        contatoPanel24 = new ContatoPanel();
        pnlContainerImpostos = new ContatoPanel();
        lblValorTotal1 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        txtAliquotaCSLL = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField(6);
        txtVlrIss = new ContatoDoubleTextField();
        contatoLabel34 = new ContatoLabel();
        txtVlrCSLL = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtVlrCofins = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        txtAliquotaInss = new ContatoDoubleTextField();
        contatoLabel29 = new ContatoLabel();
        txtAliquotaOutrasRet = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVlrIssRetido = new ContatoDoubleTextField();
        txtVlrLiqNfse = new ContatoDoubleTextField();
        contatoLabel36 = new ContatoLabel();
        txtVlrIr = new ContatoDoubleTextField();
        contatoLabel24 = new ContatoLabel();
        txtVlrPis = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtAliquotaIr = new ContatoDoubleTextField();
        txtVlrOutrasRet = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtVlrInss = new ContatoDoubleTextField();
        contatoLabel25 = new ContatoLabel();
        txtBaseCalculo = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel71 = new ContatoLabel();
        txtVlrPisST = new ContatoDoubleTextField();
        contatoLabel72 = new ContatoLabel();
        txtVlrCofinsST = new ContatoDoubleTextField();
        contatoPanel26 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoLabel75 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel76 = new ContatoLabel();
        txtBCCSLL = new ContatoDoubleTextField();
        contatoLabel77 = new ContatoLabel();
        txtBCISS = new ContatoDoubleTextField();
        contatoLabel78 = new ContatoLabel();
        txtBCInss = new ContatoDoubleTextField();
        contatoLabel79 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel80 = new ContatoLabel();
        txtBCIr = new ContatoDoubleTextField();
        txtBCOutros = new ContatoDoubleTextField();
        contatoLabel81 = new ContatoLabel();
        contatoPanel28 = new ContatoPanel();
        btnAdicionarItemServico = new ContatoSearchButton();
        btnRemoverItemServico = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblItensServicos = new ContatoTable();
        contatoPanel29 = new ContatoPanel();
        contatoLabel26 = new ContatoLabel();
        txtVlrDescIncon = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        txtDescCond = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVlrDeducao = new ContatoDoubleTextField();
        txtPercDescIncond = new ContatoDoubleTextField(6);
        contatoLabel19 = new ContatoLabel();
        pnlRepresentante = new ContatoPanel();
        pnlPedidos = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        jScrollPane9 = new JScrollPane();
        tblRepresentantes = new MentorTable();
        tblPedidos = new MentorTable();
        pnlButtonsTable = new ContatoPanel();
        pnlButtonsTablePedidos = new ContatoPanel();
        btnProcurarRepresentante = new ContatoSearchButton();
        btnProcurarPedido = new ContatoSearchButton();
        btnRemoveRepresentante = new ContatoButton();
        btnRemovePedido = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        scrollTituloRepresentante = new JScrollPane();
        tblTituloRepresentante = new MentorTable();
        pnlTableTitulo = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnGerarTitulos = new ContatoButton();
        chcGerarFinanceiro = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        pnlOBSDinamica = new ObjectObsDinamicaPanelFrame();
        contatoPanel10 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlPlanoContaCredito = new PlanoContaSearchFrame();
        pnlPlanoContaDebito = new PlanoContaSearchFrame();
        contatoPanel12 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPreRps = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblPreRps = new ContatoTable();
        pnlBotoes = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel11 = new ContatoPanel();
        contatoLabel50 = new ContatoLabel();
        txtTotalSelecionadosCte = new ContatoDoubleTextField();
        txtTotalNaoSelecionadosCte = new ContatoDoubleTextField();
        contatoLabel51 = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        pnlConjuntoTransportador = new ContatoPanel();
        txtPlaca = new ContatoTextField();
        btnPesquisarCjTransportador = new ContatoSearchButton();
        lblPlacaVeiculo = new ContatoLabel();
        lblMotorista = new ContatoLabel();
        txtIdMotorista = new ContatoLongTextField();
        txtMotorista = new ContatoTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtIdTransoAgregado = new ContatoLongTextField();
        txtTransAgregado = new ContatoTextField();
        jScrollPane6 = new JScrollPane();
        tblVeiculos = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover1 = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblItensNF = new ContatoTable();
        contatoPanel17 = new ContatoPanel();
        txtIdentificadorNfeOrigem = new IdentificadorTextField();
        contatoLabel52 = new ContatoLabel();
        contatoLabel53 = new ContatoLabel();
        txtChave = new ContatoMaskTextField();
        contatoLabel54 = new ContatoLabel();
        txtValorNF = new ContatoDoubleTextField();
        contatoLabel55 = new ContatoLabel();
        contatoLabel56 = new ContatoLabel();
        contatoLabel57 = new ContatoLabel();
        txtDataEmissaoNfe = new ContatoDateTextField();
        txtNrNotaNfe = new ContatoIntegerTextField();
        txtSerieNFe = new ContatoIntegerTextField();
        btnGerarDanfe = new ContatoButton();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        contatoLabel58 = new ContatoLabel();
        txtIdDestinatario = new ContatoLongTextField();
        contatoLabel59 = new ContatoLabel();
        txtDestinatario = new ContatoTextField();
        btnPesquisarDestinatario = new ContatoButton();
        contatoPanel20 = new ContatoPanel();
        txtIdFaturaCTe = new ContatoLongTextField();
        contatoLabel61 = new ContatoLabel();
        txtIdPagtoTranspAgregado = new ContatoLongTextField();
        contatoLabel62 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        pnlApuracaoLocacaoContrato = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarRPS = new ContatoButton();
        contatoLabel43 = new ContatoLabel();
        txtNumeroNotaSubs = new ContatoIntegerTextField();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        txtDataEmissaoSubs = new ContatoDateTextField();
        txtSerieNotaSubs = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        txtNumeroNFseSubs = new ContatoLongTextField();
        pnlRelacionamentoPessoa = new SearchEntityFrame();
        contatoPanel30 = new ContatoPanel();
        pnlTipoObra = new ContatoPanel();
        rdbEmpreitadaTotal = new ContatoRadioButton();
        rdbEmpreitadaParcial = new ContatoRadioButton();
        pnlCadastroNacionalObra = new AutoCompleteSearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtArt = new ContatoTextField();
        contatoLabel41 = new ContatoLabel();
        txtCodigoObra = new ContatoTextField();
        chcIsObra = new ContatoCheckBox();
        pnlClassificacaoPessoa = new SearchEntityFrame();
        pnlCategoriaPessoa = new SearchEntityFrame();
        contatoPanel23 = new ContatoPanel();
        pnlNomeroNota = new ContatoPanel();
        txtNumeroNFse = new ContatoLongTextField();
        contatoLabel37 = new ContatoLabel();
        contatoLabel65 = new ContatoLabel();
        txtCodigoVerificacao = new ContatoTextField();
        contatoLabel70 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTimeTextField();
        contatoLabel83 = new ContatoLabel();
        txtCodigoControle = new ContatoTextField();
        pnlEmpresa = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        btnConsultarRPS = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtStatusNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        txtNumeroNota = new ContatoLongTextField();
        txtDataExecucaoServico = new ContatoDateTextField();
        contatoLabel74 = new ContatoLabel();
        txtHoraEmissao = new ContatoTimeTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        txtIdCliente = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        TxtNomeCliente = new ContatoTextField();
        btnPesquisarCliente = new ContatoButton();
        txtEmail = new ContatoTextField();
        contatoLabel63 = new ContatoLabel();

        // Most cells get a fresh GridBagConstraints, so settings made for one component do not
        // carry over to the next.
        setLayout(new GridBagLayout());

        contatoPanel6.setMinimumSize(new Dimension(450, 40));
        contatoPanel6.setPreferredSize(new Dimension(450, 40));

        contatoLabel38.setText("Id. Interm.");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel38, gridBagConstraints);

        // Leaving the intermediário ID field looks the person up by that ID, or clears the
        // intermediário when the ID is empty or not positive.
        txtIdIntermediario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdIntermediarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(txtIdIntermediario, gridBagConstraints);

        contatoLabel40.setText("Intermediario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel40, gridBagConstraints);

        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(TxtIntermediario, gridBagConstraints);

        btnPesquisarIntermediario.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarIntermediario.setText("Pesquisar");
        btnPesquisarIntermediario.setMinimumSize(new Dimension(110, 18));
        btnPesquisarIntermediario.setPreferredSize(new Dimension(110, 18));
        // The search button calls findIntermediario with null, which opens a person finder instead
        // of loading by ID.
        btnPesquisarIntermediario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarIntermediarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarIntermediario, gridBagConstraints);

        // The intermediário strip goes in row 11 of Dados RPS, below the incentive checkbox in row
        // 10.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoPanel6, gridBagConstraints);

        contatoLabel46.setText("Tipo Serviço (Reinf)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoLabel46, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbRegimeEspecialTrib, gridBagConstraints);

        lblTipoOperacao.setText("Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(lblTipoOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbTipoOperacao, gridBagConstraints);

        // Payment row: condition, free-text installments, payment means, and the web-service
        // address combo labelled as the provider's city.
        pnlCondicaoPagamento.setMaximumSize(new Dimension(500, 40));
        pnlCondicaoPagamento.setMinimumSize(new Dimension(800, 50));
        pnlCondicaoPagamento.setPreferredSize(new Dimension(1000, 50));

        contatoLabel32.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCondicaoPagamento.add(contatoLabel32, gridBagConstraints);

        // Changing the payment condition enables or disables the installments field and may preset
        // the payment means; see the no-argument overload.
        cmbCondicoesPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCondicaoPagamento.add(cmbCondicoesPagamento, gridBagConstraints);

        // The label shows the syntax expected in txtParcelas, day offsets separated by semicolons
        // such as 30;60;90;.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCondicaoPagamento.add(lblParcelas, gridBagConstraints);

        txtParcelas.setMinimumSize(new Dimension(150, 18));
        txtParcelas.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCondicaoPagamento.add(txtParcelas, gridBagConstraints);

        contatoLabel49.setText("Meio Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlCondicaoPagamento.add(contatoLabel49, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCondicaoPagamento.add(cmbMeioPagamento, gridBagConstraints);

        contatoLabel84.setText("Cidade da Empresa Prestadora de Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlCondicaoPagamento.add(contatoLabel84, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCondicaoPagamento.add(cmbCidadePrestServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(pnlCondicaoPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(pnlServicoRPS, gridBagConstraints);

        // Cancellation row: checkbox, motive, lote number with a jump button, document situation,
        // and the special-regime checkbox.
        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(lblMotivoCancelamento, gridBagConstraints);

        // Ticking this box is what makes screenToCurrentObject set status 2. isValidBeforeSave
        // then requires a motive.
        chcCancelarRPS.setText("Cancelar RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel22.add(chcCancelarRPS, gridBagConstraints);

        txtMotivoCancelamento.setMinimumSize(new Dimension(350, 18));
        txtMotivoCancelamento.setName(""); // NOI18N
        txtMotivoCancelamento.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(txtMotivoCancelamento, gridBagConstraints);

        contatoLabel69.setText("Lote RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(contatoLabel69, gridBagConstraints);

        // Display-only; currentObjectToScreen sets it from loteRps.
        txtLoteRps.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(txtLoteRps, gridBagConstraints);

        // Ir Para reaches actionPerformed through the listener added in initEvents and opens the
        // LoteRpsFrame of the current RPS.
        btnIrPara.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIrPara.setText("Ir Para");
        btnIrPara.setMinimumSize(new Dimension(120, 20));
        btnIrPara.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(btnIrPara, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel22.add(pnlSituacaoDocumento, gridBagConstraints);

        chcRegimeEspRecol.setText("Regime especial de tributacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel22.add(chcRegimeEspRecol, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosRPS.add(contatoPanel22, gridBagConstraints);

        // Model row: fiscal model combo, service tax code and CNAE. The last two are made
        // read-only in initFields and are filled from the service group and the model.
        contatoLabel60.setText("Cód. Tributação Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(contatoLabel60, gridBagConstraints);

        txtCodigoTributacaoServico.setMinimumSize(new Dimension(115, 18));
        txtCodigoTributacaoServico.setPreferredSize(new Dimension(115, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(txtCodigoTributacaoServico, gridBagConstraints);

        contatoLabel33.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(contatoLabel33, gridBagConstraints);

        txtCNAE.setMinimumSize(new Dimension(580, 18));
        txtCNAE.setPreferredSize(new Dimension(580, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(txtCNAE, gridBagConstraints);

        contatoLabel3.setText("Modelo Fiscal de Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCnaeTributacao.add(contatoLabel3, gridBagConstraints);

        cmbModeloFiscal.setMinimumSize(new Dimension(350, 20));
        cmbModeloFiscal.setPreferredSize(new Dimension(350, 20));
        // Selecting a model runs cmbModeloFiscalItemStateChanged. It copies the model's direction,
        // type, nature, series, rates, PIS/COFINS modes, accounts and financeiro flag onto the
        // screen.
        cmbModeloFiscal.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbModeloFiscalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCnaeTributacao.add(cmbModeloFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(pnlCnaeTributacao, gridBagConstraints);

        contatoLabel82.setText("Regime Especial Tributação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoLabel82, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbTipoServico, gridBagConstraints);

        cmbExibilidadeIss.setMinimumSize(new Dimension(350, 20));
        cmbExibilidadeIss.setPreferredSize(new Dimension(350, 20));
        // The exigibilidade combo gets its values from EnumConstRpsExigibilidadeIss in afterShow;
        // its item handler has an empty body.
        cmbExibilidadeIss.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbExibilidadeIssItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbExibilidadeIss, gridBagConstraints);

        contatoLabel13.setText("Exigibilidade ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoLabel13, gridBagConstraints);

        chkIncentivoFiscal.setText("Incentivo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(chkIncentivoFiscal, gridBagConstraints);

        // First tab: cancellation, payment, service, model/CNAE, regimes, incentive and
        // intermediário.
        tagItemValores.addTab("Dados RPS", pnlDadosRPS);

        jScrollPane7.setMinimumSize(new Dimension(19, 50));
        jScrollPane7.setPreferredSize(new Dimension(262, 50));

        // Discrimination text. It is required on save and is prefilled from the selected
        // ServicoRPS by showDadosServicoRPS.
        txtDiscriminacaoProduto.setColumns(20);
        txtDiscriminacaoProduto.setRows(5);
        jScrollPane7.setViewportView(txtDiscriminacaoProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiscriminacaoProduto.add(jScrollPane7, gridBagConstraints);

        // Place of service uses an auto-complete city finder. newAction presets the logged
        // company's city, and a value is required on save.
        contatoLabel39.setText("Cidade Prestação Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDiscriminacaoProduto.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDiscriminacaoProduto.add(pnlCidade, gridBagConstraints);

        contatoLabel66.setText("Discriminação do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiscriminacaoProduto.add(contatoLabel66, gridBagConstraints);

        contatoTabbedPane3.addTab("Discriminação dos Serviços", pnlDiscriminacaoProduto);

        // "Outros" sub-tab of the fiscal tab: RPS type, nature and incidence as read-only text,
        // plus the direction, ISS, PIS, COFINS, rounding and credit-nature options.
        contatoLabel47.setText("Tipo de RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel27.add(contatoLabel47, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel27.add(txtTipoRPS, gridBagConstraints);

        contatoLabel48.setText("Natureza Operação RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel27.add(contatoLabel48, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel27.add(txtNaturezaOperacaoRPS, gridBagConstraints);

        contatoLabel64.setText("Incidência PIS/COFINS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoLabel64, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(txtIncidenciaPISCOFINS, gridBagConstraints);

        // The Entrada/Saída radios are read-only (initFields) and only follow the model's
        // direction. screenToCurrentObject turns them into EnumConstEntSaida values.
        pnlContabilizar1.setBorder(BorderFactory.createTitledBorder("Tipo de Documento/Modelo"));
        pnlContabilizar1.setMinimumSize(new Dimension(420, 44));
        pnlContabilizar1.setPreferredSize(new Dimension(420, 44));

        groupTipoDocumento.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar1.add(rdbEntrada, gridBagConstraints);

        groupTipoDocumento.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar1.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel27.add(pnlContabilizar1, gridBagConstraints);

        // COFINS radios mirror the model or the loaded record; the panel is made read-only in
        // initFields.
        pnlFormaCalcCofins.setBorder(BorderFactory.createTitledBorder("Forma de Calculo Cofins"));
        pnlFormaCalcCofins.setMinimumSize(new Dimension(420, 44));
        pnlFormaCalcCofins.setPreferredSize(new Dimension(420, 44));

        groupFormaCalcCofins.add(rdbCofinsNormal);
        rdbCofinsNormal.setText("Sem Cofins ou Normal");
        pnlFormaCalcCofins.add(rdbCofinsNormal, new GridBagConstraints());

        groupFormaCalcCofins.add(rdbCofinsST);
        rdbCofinsST.setText("Cofins ST (Retido)");
        pnlFormaCalcCofins.add(rdbCofinsST, new GridBagConstraints());

        groupFormaCalcCofins.add(rdbNaoCalcularCofins);
        rdbNaoCalcularCofins.setText("Não Calcular");
        pnlFormaCalcCofins.add(rdbNaoCalcularCofins, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel27.add(pnlFormaCalcCofins, gridBagConstraints);

        // The ISS radios start read-only. habilitarAliquotas enables them only when the model's
        // ISS type is 3.
        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Forma Cálculo ISS"));
        contatoPanel25.setMinimumSize(new Dimension(420, 44));
        contatoPanel25.setPreferredSize(new Dimension(420, 44));

        groupTipoIss.add(rdbIssNaoRetido);
        rdbIssNaoRetido.setText("ISS Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbIssNaoRetido, gridBagConstraints);

        groupTipoIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbIssRetido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoPanel25, gridBagConstraints);

        // PIS radios, also read-only. They are saved as EnumConstTipoPISModeloRPS values.
        pnlFormaCalcPis.setBorder(BorderFactory.createTitledBorder("Forma Calculo Pis"));
        pnlFormaCalcPis.setMinimumSize(new Dimension(420, 44));
        pnlFormaCalcPis.setPreferredSize(new Dimension(420, 44));

        groupFormaCalcPis.add(rdbPisST);
        rdbPisST.setText("PIS ST (Retido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlFormaCalcPis.add(rdbPisST, gridBagConstraints);

        groupFormaCalcPis.add(rdbPisNormal);
        rdbPisNormal.setText("Sem Pis ou Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlFormaCalcPis.add(rdbPisNormal, gridBagConstraints);

        groupFormaCalcPis.add(rdbNaoCalcularPis);
        rdbNaoCalcularPis.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlFormaCalcPis.add(rdbNaoCalcularPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(pnlFormaCalcPis, gridBagConstraints);

        // Approximate taxation. The percentages come from the service group, while the amounts and
        // the description are recomputed by getDescricaoTributos on every rebuild. All of these
        // fields are read-only.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Tributação Aproximada do Serviço"));

        lblDescricao.setText("Descrição da tributação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblDescricao, gridBagConstraints);

        contatoLabel10.setText("%Federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("%Municipal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtTaxaFederal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtTaxaMunicipal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtValorTributoFederal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtValorTributoMunicipal, gridBagConstraints);

        contatoLabel67.setText("R$ Federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel67, gridBagConstraints);

        contatoLabel68.setText("R$ Municipal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel68, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtDescricaoTrubutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel27.add(contatoPanel9, gridBagConstraints);

        // Rounding mode radios. getModoArredondamento maps them to codes 1, 0, 4, 5 and 6, and
        // each click reruns the tax calculation through setarModoArredondamento.
        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Modo de Cálculo de Impostos"));
        contatoPanel21.setMinimumSize(new Dimension(400, 44));
        contatoPanel21.setPreferredSize(new Dimension(400, 44));

        groupTipoCalculo.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        rdbModoSempreBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModoSempreBaixoActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModoSempreBaixo, new GridBagConstraints());

        groupTipoCalculo.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        rdbModoSempreAlto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModoSempreAltoActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModoSempreAlto, new GridBagConstraints());

        groupTipoCalculo.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        rdbModo1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModo1ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo1, new GridBagConstraints());

        groupTipoCalculo.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        rdbModo2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModo2ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo2, new GridBagConstraints());

        groupTipoCalculo.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        rdbModo3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModo3ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 3);
        contatoPanel27.add(contatoPanel21, gridBagConstraints);

        contatoLabel73.setText("Natureza BC Pis Cofins(Somente para entradas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoLabel73, gridBagConstraints);

        // Credit base nature. screenToCurrentObject saves it only when the model's direction is
        // entrada.
        cmbNaturezaBCCredito.setMinimumSize(new Dimension(350, 20));
        cmbNaturezaBCCredito.setPreferredSize(new Dimension(350, 20));
        cmbNaturezaBCCredito.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaBCCreditoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbNaturezaBCCredito, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", contatoPanel27);

        // Tax grid: total, net value, general base, then a rate, base and value field for each
        // tax. initFields makes the whole container read-only; habilitarAliquotas later re-enables
        // the rates the model allows.
        lblValorTotal1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(lblValorTotal1, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor total");
        txtValorTotal.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtValorTotal.setMinimumSize(new Dimension(110, 18));
        txtValorTotal.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtValorTotal, gridBagConstraints);

        contatoLabel16.setText("Aliq Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaCofins, gridBagConstraints);

        contatoLabel27.setText("Aliq CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaCSLL, gridBagConstraints);

        contatoLabel31.setText("Aliq ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaISS, gridBagConstraints);

        txtVlrIss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrIss, gridBagConstraints);

        contatoLabel34.setText("Vlr ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel34, gridBagConstraints);

        txtVlrCSLL.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrCSLL, gridBagConstraints);

        contatoLabel22.setText("Vlr Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel22, gridBagConstraints);

        contatoLabel28.setText("Vlr CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel28, gridBagConstraints);

        txtVlrCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrCofins, gridBagConstraints);

        contatoLabel17.setText("BC Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaInss, gridBagConstraints);

        contatoLabel29.setText("BC Outras Ret.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaOutrasRet, gridBagConstraints);

        contatoLabel20.setText("Vlr ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel20, gridBagConstraints);

        txtVlrIssRetido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrIssRetido, gridBagConstraints);

        txtVlrLiqNfse.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtVlrLiqNfse.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrLiqNfse, gridBagConstraints);

        contatoLabel36.setText("Vlr Liquido Nfse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel36, gridBagConstraints);

        txtVlrIr.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrIr, gridBagConstraints);

        contatoLabel24.setText("Vlr IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel24, gridBagConstraints);

        txtVlrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrPis, gridBagConstraints);

        contatoLabel21.setText("Vlr Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel21, gridBagConstraints);

        contatoLabel15.setText("BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaPis, gridBagConstraints);

        contatoLabel23.setText("BC IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaIr, gridBagConstraints);

        // Leaving the other-retentions value recalculates, but only in states 1 or 2 and only when
        // the model enables that field (verificarValoresOutros).
        txtVlrOutrasRet.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtVlrOutrasRetFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrOutrasRet, gridBagConstraints);

        contatoLabel30.setText("Vlr Outras Ret");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel30, gridBagConstraints);

        txtVlrInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrInss, gridBagConstraints);

        contatoLabel25.setText("Vlr Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel25, gridBagConstraints);

        txtBaseCalculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBaseCalculo, gridBagConstraints);

        contatoLabel14.setText("BC Geral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel14, gridBagConstraints);

        contatoLabel71.setText("Vlr Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel71, gridBagConstraints);

        txtVlrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrPisST, gridBagConstraints);

        contatoLabel72.setText("Vlr Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel72, gridBagConstraints);

        txtVlrCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrCofinsST, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlContainerImpostos.add(contatoPanel26, gridBagConstraints);

        pnlContainerImpostos.add(contatoTabbedPane2, new GridBagConstraints());

        contatoLabel75.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel75, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCCofins, gridBagConstraints);

        contatoLabel76.setText("BC CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel76, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCCSLL, gridBagConstraints);

        contatoLabel77.setText("BC ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel77, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCISS, gridBagConstraints);

        contatoLabel78.setText("Aliq Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel78, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCInss, gridBagConstraints);

        contatoLabel79.setText("Aliq Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel79, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCPis, gridBagConstraints);

        contatoLabel80.setText("Aliq IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel80, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCIr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCOutros, gridBagConstraints);

        contatoLabel81.setText("Aliq Outras Ret.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel81, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel24.add(pnlContainerImpostos, gridBagConstraints);

        // Add opens a finder over service items; remove deletes the selected rows. Both
        // recalculate afterwards.
        contatoPanel28.add(btnAdicionarItemServico, new GridBagConstraints());
        contatoPanel28.add(btnRemoverItemServico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel24.add(contatoPanel28, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 150));
        jScrollPane1.setPreferredSize(new Dimension(452, 150));
        // Placeholder model; initTable replaces it with ItemServicoRPSRPSTableModel, which
        // recalculates on every cell edit.
        tblItensServicos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItensServicos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel24.add(jScrollPane1, gridBagConstraints);

        // Discount and deduction fields. Leaving the deduction, conditional discount or
        // unconditional percent field recalculates through focusLost (initEvents).
        contatoLabel26.setText("Vlr Desc. Incond");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(contatoLabel26, gridBagConstraints);

        txtVlrDescIncon.setMinimumSize(new Dimension(90, 25));
        txtVlrDescIncon.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtVlrDescIncon, gridBagConstraints);

        contatoLabel35.setText("Vlr Desc. Cond");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(contatoLabel35, gridBagConstraints);

        txtDescCond.setMinimumSize(new Dimension(90, 25));
        txtDescCond.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtDescCond, gridBagConstraints);

        contatoLabel12.setText("Valor da Dedução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel29.add(contatoLabel12, gridBagConstraints);

        txtVlrDeducao.setMinimumSize(new Dimension(90, 25));
        txtVlrDeducao.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel29.add(txtVlrDeducao, gridBagConstraints);

        txtPercDescIncond.setMinimumSize(new Dimension(90, 25));
        txtPercDescIncond.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtPercDescIncond, gridBagConstraints);

        contatoLabel19.setText("Perc. Desc. Incond");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        contatoPanel24.add(contatoPanel29, gridBagConstraints);

        contatoTabbedPane3.addTab("Itens", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosFiscaisImpostos.add(contatoTabbedPane3, gridBagConstraints);

        tagItemValores.addTab("Dados Fiscais - Impostos", pnlDadosFiscaisImpostos);

        // Placeholder models; initTable installs the representative and order models.
        tblRepresentantes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane8.setViewportView(tblRepresentantes);

        tblPedidos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jScrollPane9.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRepresentante.add(jScrollPane8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPedidos.add(jScrollPane9, gridBagConstraints);

        // No listeners are wired here. initTable binds these search and remove buttons to their
        // tables through addInsertButton and addRemoveButton.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlButtonsTable.add(btnProcurarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlButtonsTablePedidos.add(btnProcurarPedido, gridBagConstraints);

        btnRemoveRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveRepresentante.setText("Remover");
        btnRemoveRepresentante.setMaximumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setMinimumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsTable.add(btnRemoveRepresentante, gridBagConstraints);

        btnRemovePedido.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemovePedido.setText("Remover");
        btnRemovePedido.setMaximumSize(new Dimension(120, 20));
        btnRemovePedido.setMinimumSize(new Dimension(120, 20));
        btnRemovePedido.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsTablePedidos.add(btnRemovePedido, gridBagConstraints);

        // One constraints object is shared by both button panels; each lands in the first cell of
        // its own parent.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlRepresentante.add(pnlButtonsTable, gridBagConstraints);
        pnlPedidos.add(pnlButtonsTablePedidos, gridBagConstraints);

        tagItemValores.addTab("Representantes", pnlRepresentante);

        scrollTituloRepresentante.setMinimumSize(new Dimension(500, 200));
        scrollTituloRepresentante.setPreferredSize(new Dimension(495, 250));

        // Placeholder; initTableTitulos installs TituloRepresentantesTableModel, which lists the
        // representatives of the title selected above.
        tblTituloRepresentante.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollTituloRepresentante.setViewportView(tblTituloRepresentante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(scrollTituloRepresentante, gridBagConstraints);

        pnlTableTitulo.setMinimumSize(new Dimension(500, 400));

        jScrollPane2.setMaximumSize(new Dimension(500, 200));
        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(495, 180));

        // Placeholder; initTableTitulos installs the editable generated-title model.
        tblTitulos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTableTitulo.add(jScrollPane2, gridBagConstraints);

        // Generates a preview of the titles from the current screen without saving
        // (btnGerarPrevTitulosActionPerformed).
        btnGerarTitulos.setText("Gerar Títulos");
        btnGerarTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTableTitulo.add(btnGerarTitulos, gridBagConstraints);

        // Only a user click reaches this handler, and it empties the titles table only when the
        // box ends up unticked. The model sets the box through setSelected, which in Swing fires
        // no action event.
        chcGerarFinanceiro.setText("Gerar Financeiro");
        chcGerarFinanceiro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcGerarFinanceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlTableTitulo.add(chcGerarFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(pnlTableTitulo, gridBagConstraints);

        tagItemValores.addTab("Títulos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Dynamic observation panel. buildObs fills it from the model's template, with the current
        // Rps as data source.
        contatoPanel4.add(pnlOBSDinamica, gridBagConstraints);

        tagItemValores.addTab("Observação", contatoPanel4);

        tblLancamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel10.add(jScrollPane3, gridBagConstraints);

        // Both account finders are read-only. setPlanoContas fills them from the accounting
        // parametrisation of model and tomador.
        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel10.add(pnlPlanoContaCredito, gridBagConstraints);

        pnlPlanoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano Conta Crédito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(pnlPlanoContaDebito, gridBagConstraints);

        tagItemValores.addTab("Lançamentos Contábeis", contatoPanel10);

        // The Transportes sub-tabs are stacked along the left edge.
        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);

        // Placeholder; initTable installs PreRpsTableModel and the selection listener that keeps
        // the two freight totals below up to date.
        tblPreRps.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblPreRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPreRps.add(jScrollPane4, gridBagConstraints);

        // Searches Pre-RPS for the emission date and the tomador unit, then recalculates.
        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(110, 20));
        btnPesquisar.setPreferredSize(new Dimension(110, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnPesquisar, new GridBagConstraints());

        // Unlinks the selected Pre-RPS through the service before removing them from the table.
        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlPreRps.add(pnlBotoes, gridBagConstraints);

        // Freight totals of selected and unselected Pre-RPS rows. Both are read-only and are
        // written only by the table's selection listener.
        contatoLabel50.setText("Total Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel50, gridBagConstraints);

        txtTotalSelecionadosCte.setMinimumSize(new Dimension(110, 18));
        txtTotalSelecionadosCte.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalSelecionadosCte, gridBagConstraints);

        txtTotalNaoSelecionadosCte.setMinimumSize(new Dimension(110, 18));
        txtTotalNaoSelecionadosCte.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalNaoSelecionadosCte, gridBagConstraints);

        contatoLabel51.setText("Total Não Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel51, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlPreRps.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Pre-Rps", pnlPreRps);

        txtPlaca.setMinimumSize(new Dimension(110, 18));
        txtPlaca.setPreferredSize(new Dimension(110, 18));
        // Leaving the plate field searches a carrier set holding that plate on the emission date.
        txtPlaca.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPlacaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlaca, gridBagConstraints);

        // Opens a finder over all carrier sets.
        btnPesquisarCjTransportador.setText("Conjunto Transportador");
        btnPesquisarCjTransportador.setMinimumSize(new Dimension(170, 20));
        btnPesquisarCjTransportador.setPreferredSize(new Dimension(170, 20));
        btnPesquisarCjTransportador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCjTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarCjTransportador, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblMotorista, gridBagConstraints);

        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdMotorista, gridBagConstraints);

        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtMotorista, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblTransportadorAgregado, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdTransoAgregado, gridBagConstraints);

        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtTransAgregado, gridBagConstraints);

        // Placeholder; initTableItens installs the read-only vehicle model.
        tblVeiculos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlConjuntoTransportador.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(pnlConjuntoTransportador, gridBagConstraints);

        contatoTabbedPane1.addTab("Conjunto Transportador", contatoPanel13);

        // Adds a blank ItemProdNFCTeInf row, or removes the selected rows, in the
        // transported-products table.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/update.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel16.add(btnAdicionar, new GridBagConstraints());

        btnRemover1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover1.setText("Remover");
        btnRemover1.setMinimumSize(new Dimension(110, 20));
        btnRemover1.setPreferredSize(new Dimension(110, 20));
        btnRemover1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemover1ActionPerformed(evt);
            }
        });
        contatoPanel16.add(btnRemover1, new GridBagConstraints());

        contatoPanel15.add(contatoPanel16, new GridBagConstraints());

        // Placeholder; initTableItens installs ItemProdNFCteTableModel with a search button in
        // column 2.
        tblItensNF.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblItensNF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(contatoPanel15, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos Transportados", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtIdentificadorNfeOrigem, gridBagConstraints);

        contatoLabel52.setText("Chave NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel52, gridBagConstraints);

        contatoLabel53.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel17.add(contatoLabel53, gridBagConstraints);

        txtChave.setMinimumSize(new Dimension(400, 18));
        txtChave.setPreferredSize(new Dimension(400, 18));

        // Eleven groups of four digits give 44 digits, the length btnGerarDanfeActionPerformed
        // demands. With setValueContainsLiteralCharacters(false), the separating spaces are not
        // part of the formatter's value. A ParseException here is only printed, and the field
        // keeps no mask.
        try {
            MaskFormatter mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory =
               new DefaultFormatterFactory(mask, mask, mask);
               txtChave.setFormatterFactory(factory);
        } catch (ParseException e) {
        e.printStackTrace();
        }
        // Leaving the key field fills series, number and, when still empty, the emission date from
        // the key's digits.
        txtChave.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtChaveFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtChave, gridBagConstraints);

        contatoLabel54.setText("Valor da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel54, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtValorNF, gridBagConstraints);

        contatoLabel55.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(contatoLabel55, gridBagConstraints);

        contatoLabel56.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(contatoLabel56, gridBagConstraints);

        contatoLabel57.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(contatoLabel57, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(txtDataEmissaoNfe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(txtNrNotaNfe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(txtSerieNFe, gridBagConstraints);

        // Generates the Danfe for the typed key and opens the file.
        btnGerarDanfe.setIcon(new ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
        btnGerarDanfe.setText("Gerar Danfe");
        btnGerarDanfe.setMinimumSize(new Dimension(126, 20));
        btnGerarDanfe.setPreferredSize(new Dimension(126, 20));
        btnGerarDanfe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarDanfeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel17.add(btnGerarDanfe, gridBagConstraints);

        contatoTabbedPane1.addTab("NFe Origem", contatoPanel17);

        contatoPanel19.setMinimumSize(new Dimension(450, 33));
        contatoPanel19.setPreferredSize(new Dimension(450, 33));

        contatoLabel58.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(contatoLabel58, gridBagConstraints);

        // Leaving the destinatário ID field searches that person, or clears the destinatário when
        // the ID is empty or not positive.
        txtIdDestinatario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdDestinatarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtIdDestinatario, gridBagConstraints);

        contatoLabel59.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(contatoLabel59, gridBagConstraints);

        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(txtDestinatario, gridBagConstraints);

        btnPesquisarDestinatario.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarDestinatario.setText("Pesquisar");
        btnPesquisarDestinatario.setMinimumSize(new Dimension(110, 18));
        btnPesquisarDestinatario.setPreferredSize(new Dimension(110, 18));
        btnPesquisarDestinatario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDestinatarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(btnPesquisarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        contatoPanel18.add(contatoPanel19, gridBagConstraints);

        contatoTabbedPane1.addTab("Destinatario", contatoPanel18);

        // Read-only IDs of the CTe invoice and of the aggregated-carrier payment linked to the
        // RPS. editAction locks most fields when either link exists.
        contatoPanel20.setMinimumSize(new Dimension(310, 33));
        contatoPanel20.setPreferredSize(new Dimension(310, 33));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(txtIdFaturaCTe, gridBagConstraints);

        contatoLabel61.setText("Id. Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(contatoLabel61, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(txtIdPagtoTranspAgregado, gridBagConstraints);

        contatoLabel62.setText("Id. Pagto Transp. Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(contatoLabel62, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(contatoTabbedPane1, gridBagConstraints);

        tagItemValores.addTab("Transportes", contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlApuracaoLocacaoContrato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        // Substitute RPS panel. All four fields are read-only and are filled by rpsToScreen after
        // pesquisarRPS.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("RPS substituto"));
        btnPesquisarRPS.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarRPS.setText("Pesquisar RPS");
        btnPesquisarRPS.setMinimumSize(new Dimension(150, 18));
        btnPesquisarRPS.setPreferredSize(new Dimension(150, 18));
        btnPesquisarRPS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(btnPesquisarRPS, gridBagConstraints);

        contatoLabel43.setText("Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel43, gridBagConstraints);

        txtNumeroNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtNumeroNotaSubs, gridBagConstraints);

        contatoLabel44.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel45, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtDataEmissaoSubs, gridBagConstraints);

        txtSerieNotaSubs.setMinimumSize(new Dimension(70, 18));
        txtSerieNotaSubs.setPreferredSize(new Dimension(70, 18));
        txtSerieNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtSerieNotaSubs, gridBagConstraints);

        contatoLabel42.setText("Nº da NFse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtNumeroNFseSubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlRelacionamentoPessoa, gridBagConstraints);

        // Civil construction panel. The type and national registry panels are shown only while
        // chcIsObra is ticked (habilitarDesabilitarCampos, initFields).
        contatoPanel30.setBorder(BorderFactory.createTitledBorder("Construção Civil"));
        pnlTipoObra.setBorder(BorderFactory.createTitledBorder("Indicativo de Prestação de Serviço em Obras de Construção Civil"));
        // Empreitada total starts selected, so a new obra note saves tipoObraConstrucao 1 unless
        // parcial is chosen.
        rdbEmpreitadaTotal.setSelected(true);
        rdbEmpreitadaTotal.setText("Obra de Construção Civil - Empreitada Total");
        pnlTipoObra.add(rdbEmpreitadaTotal, new GridBagConstraints());

        rdbEmpreitadaParcial.setText("Obra de Construção Civil - Empreitada Parcial");
        pnlTipoObra.add(rdbEmpreitadaParcial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel30.add(pnlTipoObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel30.add(pnlCadastroNacionalObra, gridBagConstraints);

        contatoLabel2.setText("Art");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel30.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel30.add(txtArt, gridBagConstraints);

        contatoLabel41.setText("Codigo da obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel30.add(contatoLabel41, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel30.add(txtCodigoObra, gridBagConstraints);

        // Toggling the obra box enables the ART and obra-code fields, and clears them when
        // unticked.
        chcIsObra.setText("Nota de Obra Civil");
        chcIsObra.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcIsObraItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(chcIsObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(contatoPanel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlClassificacaoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlCategoriaPessoa, gridBagConstraints);

        tagItemValores.addTab("Outros", contatoPanel5);

        // NFSe tab: number, verification code, competence date and control code, as returned by
        // the web service.
        pnlNomeroNota.setMinimumSize(new Dimension(400, 40));
        pnlNomeroNota.setPreferredSize(new Dimension(400, 40));

        txtNumeroNFse.setMinimumSize(new Dimension(150, 18));
        txtNumeroNFse.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNomeroNota.add(txtNumeroNFse, gridBagConstraints);

        contatoLabel37.setText("Numero da NFse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNomeroNota.add(contatoLabel37, gridBagConstraints);

        contatoLabel65.setText("Código Verificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(contatoLabel65, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(txtCodigoVerificacao, gridBagConstraints);

        contatoLabel70.setText("Data Competência NFSe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(contatoLabel70, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlNomeroNota.add(txtDataCompetencia, gridBagConstraints);

        contatoLabel83.setText("Código Controle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(contatoLabel83, gridBagConstraints);

        txtCodigoControle.setMinimumSize(new Dimension(350, 25));
        txtCodigoControle.setName(""); // NOI18N
        txtCodigoControle.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(txtCodigoControle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel23.add(pnlNomeroNota, gridBagConstraints);

        tagItemValores.addTab("NFSe", contatoPanel23);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The tab pane takes the remaining space below the header strips (weights 10).
        add(tagItemValores, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel1, gridBagConstraints);

        // Starts an NFSe query for the current RPS as a MentorRunnable registered with MainFrame.
        // setDontController in initFields keeps it outside the framework's state handling.
        btnConsultarRPS.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnConsultarRPS.setText("Consultar RPS Sefaz");
        btnConsultarRPS.setMaximumSize(new Dimension(200, 20));
        btnConsultarRPS.setMinimumSize(new Dimension(200, 20));
        btnConsultarRPS.setPreferredSize(new Dimension(200, 20));
        btnConsultarRPS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnConsultarRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(520, 45));
        contatoPanel1.setPreferredSize(new Dimension(520, 45));
        contatoLabel4.setText("Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel6.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        // The Pedidos tab is added last, so it sits after NFSe.
        tagItemValores.addTab("Pedidos", pnlPedidos);

        contatoLabel7.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        contatoLabel5.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        // Status is display-only. The saved status ends up as 1 or 2, depending on chcCancelarRPS.
        txtStatusNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtStatusNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        txtSerieNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSerieNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtNumeroNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataExecucaoServico, gridBagConstraints);

        contatoLabel74.setText("Execução serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel74, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtHoraEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(450, 40));
        contatoPanel2.setPreferredSize(new Dimension(450, 40));

        // Tomador strip: an ID field searched on focus loss (focusLost), a read-only name, a
        // search button and the e-mail.
        contatoLabel8.setText("Id. Tom.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdCliente, gridBagConstraints);

        contatoLabel9.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(TxtNomeCliente, gridBagConstraints);

        btnPesquisarCliente.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCliente.setText("Pesquisar");
        btnPesquisarCliente.setMinimumSize(new Dimension(110, 18));
        btnPesquisarCliente.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarCliente, gridBagConstraints);

        txtEmail.setMinimumSize(new Dimension(350, 18));
        txtEmail.setPreferredSize(new Dimension(350, 18));
        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEmail, gridBagConstraints);

        contatoLabel63.setText("Tomador do Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel63, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Delegates to the no-argument overload, which does nothing while the state is 1.
     */
    private void cmbCondicoesPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbCondicoesPagamentoItemStateChanged
        cmbCondicoesPagamentoItemStateChanged();
    }//GEN-LAST:event_cmbCondicoesPagamentoItemStateChanged

    private void btnGerarTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarTitulosActionPerformed
        btnGerarPrevTitulosActionPerformed();
    }//GEN-LAST:event_btnGerarTitulosActionPerformed

    /**
     * Item events are not filtered by type, so the deselect and the select of one change both
     * reach the overload. It acts only when a model is selected.
     */
    private void cmbModeloFiscalItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbModeloFiscalItemStateChanged
        cmbModeloFiscalItemStateChanged();
    }//GEN-LAST:event_cmbModeloFiscalItemStateChanged

    /**
     * null makes findIntermediario open a finder instead of loading by ID.
     */
    private void btnPesquisarIntermediarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarIntermediarioActionPerformed
        findIntermediario(null);
    }//GEN-LAST:event_btnPesquisarIntermediarioActionPerformed

    /**
     * Only a positive ID is searched. Empty, zero or negative clears both text fields and the
     * intermediario field.
     */
    private void txtIdIntermediarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdIntermediarioFocusLost
        if (txtIdIntermediario.getLong() != null && txtIdIntermediario.getLong() > 0) {
            findIntermediario(txtIdIntermediario.getLong());
        } else {
            clearIntermediario();
        }
    }//GEN-LAST:event_txtIdIntermediarioFocusLost

    /**
     * Passes the checkbox state to habilitarDesabilitarCampos.
     */
    private void chcIsObraItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcIsObraItemStateChanged
        habilitarDesabilitarCampos(chcIsObra.isSelected());
    }//GEN-LAST:event_chcIsObraItemStateChanged

    private void btnPesquisarRPSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRPSActionPerformed
        pesquisarRPS();
    }//GEN-LAST:event_btnPesquisarRPSActionPerformed

    private void btnConsultarRPSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConsultarRPSActionPerformed
        btnConsultarRPSActionPerformed();
    }//GEN-LAST:event_btnConsultarRPSActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemover1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemover1ActionPerformed
        btnRemover1ActionPerformed();
    }//GEN-LAST:event_btnRemover1ActionPerformed

    /**
     * Runs on every focus loss of the plate field, also when the plate is empty.
     */
    private void txtPlacaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPlacaFocusLost
        findCjTransportadorPorPlaca();
    }//GEN-LAST:event_txtPlacaFocusLost

    private void btnPesquisarCjTransportadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarCjTransportadorActionPerformed
        findConjuntoTransportador();
    }//GEN-LAST:event_btnPesquisarCjTransportadorActionPerformed

    private void txtChaveFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtChaveFocusLost
        txtChaveFocusLost();
    }//GEN-LAST:event_txtChaveFocusLost

    private void btnGerarDanfeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarDanfeActionPerformed
        btnGerarDanfeActionPerformed();
    }//GEN-LAST:event_btnGerarDanfeActionPerformed

    /**
     * Same rule as for the intermediário: a positive ID searches, anything else clears.
     */
    private void txtIdDestinatarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdDestinatarioFocusLost
        if (txtIdDestinatario.getLong() != null && txtIdDestinatario.getLong() > 0) {
            findDestinatario(txtIdDestinatario.getLong());
        } else {
            clearDestinatario();
        }
    }//GEN-LAST:event_txtIdDestinatarioFocusLost

    /**
     * null opens a person finder.
     */
    private void btnPesquisarDestinatarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarDestinatarioActionPerformed
        findDestinatario(null);
    }//GEN-LAST:event_btnPesquisarDestinatarioActionPerformed

    /**
     * All five rounding radios share this path. calcularValores reads the new mode back through
     * getModoArredondamento while rebuilding the object.
     */
    private void rdbModoSempreBaixoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModoSempreBaixoActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModoSempreBaixoActionPerformed

    private void rdbModoSempreAltoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModoSempreAltoActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModoSempreAltoActionPerformed

    private void rdbModo1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo1ActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModo1ActionPerformed

    private void rdbModo2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo2ActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModo2ActionPerformed

    private void rdbModo3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbModo3ActionPerformed
        setarModoArredondamento();
    }//GEN-LAST:event_rdbModo3ActionPerformed

    private void cmbNaturezaBCCreditoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbNaturezaBCCreditoItemStateChanged
    }//GEN-LAST:event_cmbNaturezaBCCreditoItemStateChanged

    /**
     * Delegates to clearTblTitulos, which acts only when the box is now unticked.
     */
    private void chcGerarFinanceiroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcGerarFinanceiroActionPerformed
        clearTblTitulos();
    }//GEN-LAST:event_chcGerarFinanceiroActionPerformed

    /**
     * Recalculation on leaving the other-retentions value is gated inside verificarValoresOutros.
     */
    private void txtVlrOutrasRetFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVlrOutrasRetFocusLost
        verificarValoresOutros();
    }//GEN-LAST:event_txtVlrOutrasRetFocusLost

    private void cmbExibilidadeIssItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbExibilidadeIssItemStateChanged
    }//GEN-LAST:event_cmbExibilidadeIssItemStateChanged

    /**
     * Copies the current Rps into the widgets and entity fields. Widgets are not cleared first,
     * and several parts set values only when data is present: status, invoice, aggregated payment,
     * CNAE, lote, NFe origin, observation template, obra type, exigibilidade and orders. Values
     * from a record shown earlier can therefore remain unless the screen was cleared.
     * calcularValores also calls this right after recalculating, so it doubles as the refresh
     * step.
     */
    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched.
        Rps vo = (Rps) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtNumeroNota.setLong(vo.getNumero());
            txtSerieNota.setText(vo.getSerie());
            unidadeFatTomPrestRPS = vo.getUnidadeTomPrestRPS();
            cmbCidadePrestServico.setSelectedItem(vo.getEnderecoWebServ());
            txtCodigoTributacaoServico.setText(vo.getCodigoTributacaoServ());
            // The model combo is rebuilt to hold only the record's own model. Choosing another
            // service is what offers a different model (showDadosServicoRPS).
            List lista = new ArrayList<>();
            lista.add(vo.getModeloRps());
            DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
            cmbModeloFiscal.setModel(d);
            cmbModeloFiscal.setSelectedItem(vo.getModeloRps());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtHoraEmissao.setCurrentDate(vo.getHoraEmissao());
            // A null status keeps whatever the status field held before.
            if (vo.getStatus() != null) {
                txtStatusNota.setInteger(vo.getStatus().intValue());
            }
            txtValorTotal.setDouble(vo.getValorServico());
            txtBaseCalculo.setDouble(vo.getValorBaseCalculo());
            txtVlrDeducao.setDouble(vo.getValorDeducoes());
            txtAliquotaISS.setDouble(vo.getAliquotaIss());
            txtAliquotaIr.setDouble(vo.getAliquotaIr());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCSLL.setDouble(vo.getAliquotaContSoc());
            txtVlrPis.setDouble(vo.getValorPis());
            txtVlrPisST.setDouble(vo.getValorPisST());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            txtVlrCofins.setDouble(vo.getValorCofins());
            txtVlrCofinsST.setDouble(vo.getValorCofinsST());
            txtAliquotaInss.setDouble(vo.getAliquotaInss());
            txtVlrInss.setDouble(vo.getValorInss());
            txtVlrCSLL.setDouble(vo.getValorContSoc());
            txtVlrIr.setDouble(vo.getValorIr());
            txtVlrLiqNfse.setDouble(vo.getValorLiquidoNfse());
            txtPercDescIncond.setDouble(vo.getPercDescontoIncondicionado());
            txtVlrDescIncon.setDouble(vo.getValorDescontoIncondicionado());
            txtDescCond.setDouble(vo.getValorDescontoCondicionado());
            txtVlrIss.setDouble(vo.getValorIss());
            txtVlrIssRetido.setDouble(vo.getValorIssRetido());
            txtAliquotaOutrasRet.setDouble(vo.getAliquotaOutros());
            txtVlrOutrasRet.setDouble(vo.getValorOutros());
            txtNumeroNFse.setLong(vo.getNumeroNFse());
            txtDiscriminacaoProduto.setText(vo.getDiscriminacao());
            chcRegimeEspRecol.setSelectedFlag(vo.getRegimeEspecialRecol());

            // Has to follow the unidadeFatTomPrestRPS assignment above, because clienteToScreen
            // reads that field.
            clienteToScreen();

            // The tomador unit's tipoIss decides first: 1 means retained, 0 means not retained.
            // The model's tipoIss decides only when there is no unit or its code is neither 0 nor
            // 1, and then only 1 means retained. Example: unit 0 with model 1 shows "ISS Não
            // Retido".
            if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss().shortValue() == (short) 1) {
                rdbIssRetido.setSelected(true);

            } else if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss().shortValue() == (short) 0) {
                rdbIssNaoRetido.setSelected(true);

            } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == (short) 1) {
                rdbIssRetido.setSelected(true);
            } else {
                rdbIssNaoRetido.setSelected(true);

            }

            // Kept in a field because no widget shows it; screenToCurrentObject writes it back.
            dataAtualizacao = vo.getDataAtualizacao();

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            // Titles are shown as saved; displaying does not regenerate them.
            tblTitulos.addRows(vo.getTitulos(), false);
            // Each entity is stored in its field first, then its *ToScreen method renders it.
            // Those methods read the field, not the record.
            intermediario = vo.getIntermediario();
            intermediarioToScreen();
            rpsSubstituto = vo.getRpsSubstituto();
            cmbRegimeEspecialTrib.setSelectedItem(vo.getRegimeEspTributacao());
            rpsToScreen();
            naturezaOperacaoRPS = vo.getNaturezaOperacaoRps();
            incidenciaPisCofins = vo.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();
            naturezaOPRPSToScreen();
            setTipoRPS(vo.getTipoRps());
            tipoRPSToScreen();
            // Without an accounting batch the entries table is emptied, so rows of a record shown
            // earlier do not remain.
            loteContabil = vo.getLoteContabil();
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            } else {
                tblLancamentos.clear();
            }
            // Only an explicit ENTRADA value selects Entrada; null or any other value shows Saída.
            if (vo.getEntradaSaida() != null
                    && vo.getEntradaSaida().shortValue() == EnumConstEntSaida.ENTRADA.getValue()) {
                rdbEntrada.setSelected(true);
            } else {
                rdbSaida.setSelected(true);
            }

            // Pre-RPS, operation type, destinatário, carrier set and NFe origin feed the
            // Transportes tab.
            tblPreRps.addRows(vo.getPreRpsTransporte(), false);
            cmbTipoOperacao.setSelectedItem(vo.getTipoOperacao());

            destinatario = vo.getDestinatario();
            destinatarioToScreen();

            conjuntoTransportador = vo.getConjuntoTransportador();
            conjuntoTranspToScreen();
            tblItensNF.addRows(vo.getItemProdNFCteInf(), false);
            rpsNFeToScreen(vo.getRpsTransporteNfe());
            // The invoice and aggregated-payment IDs are written only when those links exist.
            if (vo.getFaturaCte() != null) {
                txtIdFaturaCTe.setLong(vo.getFaturaCte().getIdentificador());
            }
            if (vo.getRpsPagtoTranspAgregado() != null) {
                txtIdPagtoTranspAgregado.setLong(vo.getRpsPagtoTranspAgregado().getPagtoTranspAgregado().getIdentificador());
            }
            if (vo.getCnae() != null) {
                txtCNAE.setText(vo.getCnae().toString());
            }
            txtEmail.setText(vo.getEmail());
            loteRps = vo.getLoteRps();
            if (loteRps != null) {
                txtLoteRps.setLong(loteRps.getIdentificador());
            }
            pnlServicoRPS.setCurrentObject(vo.getServicoRPS());
            pnlServicoRPS.currentObjectToScreen();
            pnlApuracaoLocacaoContrato.setCurrentObject(vo.getApuracaoContratoLocacao());
            pnlApuracaoLocacaoContrato.currentObjectToScreen();
            txtCodigoVerificacao.setText(vo.getCodigoVerificacao());
            txtCodigoControle.setText(vo.getCodigoControle());
            pnlCidade.setAndShowCurrentObject(vo.getCidade());

            txtTaxaFederal.setDouble(vo.getTaxaTributacaoFederal());
            txtTaxaMunicipal.setDouble(vo.getTaxaTributacaoMunicipal());
            txtValorTributoFederal.setDouble(vo.getValorTributacaoFederal());
            txtValorTributoMunicipal.setDouble(vo.getValorTributacaoMunicipal());
            txtDescricaoTrubutos.setText(vo.getDescricaoTributosRps());
            // Representatives are loaded without the duplicate check that applies when rows are
            // added by hand.
            tblRepresentantes.addRowsWithoutValidation(vo.getRepresentantes(), false);
            // A missing or unknown rounding code leaves the previous radio selected.
            showModoArredondamento(vo.getModoArredondamento());
            // Status 2 ticks the cancel box and every other status unticks it. This matters
            // because screenToCurrentObject derives the saved status from the box.
            if (vo.getStatus() != null && vo.getStatus().shortValue() == (short) 2) {
                chcCancelarRPS.setSelected(true);
            } else {
                chcCancelarRPS.setSelected(false);
            }
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            grupoApuracao = vo.getGrupoApuracaoLocacao();
            txtDataCompetencia.setCurrentDate(vo.getCompetencia());
            // Only the recognised ST and normal codes select those radios; null or any other code
            // selects "Não Calcular". The COFINS block below follows the same pattern.
            if (vo.getTipoPis() != null
                    && vo.getTipoPis().shortValue() == EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue()) {
                rdbPisST.setSelected(true);
            } else if (vo.getTipoPis() != null
                    && vo.getTipoPis().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue()) {
                rdbPisNormal.setSelected(true);
            } else {
                rdbNaoCalcularPis.setSelected(true);
            }
            if (vo.getTipoCofins() != null
                    && vo.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue()) {
                rdbCofinsST.setSelected(true);
            } else if (vo.getTipoCofins() != null
                    && vo.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue()) {
                rdbCofinsNormal.setSelected(true);
            } else {
                rdbNaoCalcularCofins.setSelected(true);
            }
            // The credit nature is shown whatever the direction; only saving it is conditional.
            cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            pnlSituacaoDocumento.setCurrentObject(vo.getSituacaoDocumento());
            pnlSituacaoDocumento.currentObjectToScreen();
            txtDataExecucaoServico.setCurrentDate(vo.getDataExecucaoServico());
            pnlPlanoContaDebito.setCurrentObject(vo.getPlanoContaDeb());
            pnlPlanoContaCredito.setCurrentObject(vo.getPlanoContaCred());
            pnlPlanoContaDebito.currentObjectToScreen();
            pnlPlanoContaCredito.currentObjectToScreen();
            chcGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            tblItensServicos.addRows(vo.getItensRps(), false);
            txtBCCSLL.setDouble(vo.getBcCsll());
            txtBCCofins.setDouble(vo.getBcCofins());
            txtBCInss.setDouble(vo.getBcInss());
            txtBCIr.setDouble(vo.getBcIr());
            txtBCISS.setDouble(vo.getBcIss());
            txtBCPis.setDouble(vo.getBcPis());
            txtBCOutros.setDouble(vo.getBcOutros());
            // The observation template is replaced only when the record has one, while the free
            // text is always overwritten.
            if (vo.getObsDinamica() != null) {
                pnlOBSDinamica.setAndShowObservacao(vo.getObsDinamica());
            }
            pnlOBSDinamica.setObservacaoTXT(vo.getObservacao());
            pnlRelacionamentoPessoa.setAndShowCurrentObject(vo.getRelacionamentoPessoa());
            cmbTipoServico.setSelectedItem(vo.getTipoServico());
            chcIsObra.setSelectedFlag(vo.getIsObra());
            txtArt.setText(vo.getArtObra());
            txtCodigoObra.setText(vo.getCodigoObra());
            // Code 2 selects parcial and 1 selects total. Null or 0 leaves whichever radio was
            // selected before.
            if (vo.getTipoObraConstrucao() != null
                    && vo.getTipoObraConstrucao().shortValue() == (short) 2) {
                rdbEmpreitadaParcial.setSelected(true);
            } else if (vo.getTipoObraConstrucao() != null
                    && vo.getTipoObraConstrucao().shortValue() == (short) 1) {
                rdbEmpreitadaTotal.setSelected(true);
            }
            pnlCadastroNacionalObra.setCurrentObject(vo.getCadastroNacionalObra());
            pnlCadastroNacionalObra.currentObjectToScreen();
            // May enable the other-retentions value field (states 1 or 2 with a model that allows
            // it); it never disables it.
            verificarCampoOutros(vo.getModeloRps());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            pnlCategoriaPessoa.setAndShowCurrentObject(vo.getCategoriaPessoa());
            pnlClassificacaoPessoa.setAndShowCurrentObject(vo.getClassificacaoPessoas());
            // The stored short is mapped back to the enum through
            // EnumConstRpsExigibilidadeIss.get. Without a value, the combo keeps its previous
            // selection.
            if (vo.getExigibilidadeISS() != null) {
                cmbExibilidadeIss.setSelectedItem(EnumConstRpsExigibilidadeIss.get(vo.getExigibilidadeISS()));
            }
            chkIncentivoFiscal.setSelectedFlag(vo.getIncentivoFiscal());
            // Orders are refreshed last.
            setPedidos(vo);
        }
    }

    /**
     * Replaces the orders table with the Pedido of each PedidoRps link. When the record's list is
     * null, the table is left as it was.
     */
    private void setPedidos(Rps rps) {

        if (rps.getPedidos() != null) {
            tblPedidos.clear();
            for (PedidoRps vo : rps.getPedidos()) {
                tblPedidos.addRow(vo.getPedido());
            }
        }

    }

    /**
     * Inverse of getModoArredondamento: 0 selects Sempre Alto, 1 Sempre Baixo, and 4, 5 and 6
     * select Modo 1, 2 and 3. Null and any other code, for example 2 or 3, change nothing.
     */
    private void showModoArredondamento(Short modo) {
        if (modo != null) {
            if (0 == modo.shortValue()) {
                rdbModoSempreAlto.setSelected(true);
            } else if (1 == modo.shortValue()) {
                rdbModoSempreBaixo.setSelected(true);
            } else if (4 == modo.shortValue()) {
                rdbModo1.setSelected(true);
            } else if (5 == modo.shortValue()) {
                rdbModo2.setSelected(true);
            } else if (6 == modo.shortValue()) {
                rdbModo3.setSelected(true);
            }
        }
    }

    /**
     * Maps the selected radio to the stored code. With none selected it falls back to 4 (Modo 1),
     * so a record always gets a code. Note that Sempre Baixo is 1 and Sempre Alto is 0.
     */
    private short getModoArredondamento() {
        if (rdbModoSempreBaixo.isSelected()) {
            return 1;
        }
        if (rdbModoSempreAlto.isSelected()) {
            return 0;
        }
        if (rdbModo1.isSelected()) {
            return 4;
        }
        if (rdbModo2.isSelected()) {
            return 5;
        }
        if (rdbModo3.isSelected()) {
            return 6;
        }
        return 4;

    }

    /**
     * Builds a new Rps from the widgets and entity fields and makes it the current object. A new
     * instance is built every time, so any property not set here is lost on every recalculation
     * and on save. Values the screen cannot show survive only through fields such as
     * dataAtualizacao, loteRps or loteContabil. Some values are derived along the way: tipo ISS,
     * CNAE, commissions, tax description, status, situation, titles and orders.
     */
    @Override
    public void screenToCurrentObject() {
        Rps vo = new Rps();

        vo.setIdentificador(txtIdentificador.getLong());
        // The company is always the logged one, not the company stored in a loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNumero(txtNumeroNota.getLong());
        vo.setSerie(txtSerieNota.getText());
        vo.setModeloRps((ModeloRPS) cmbModeloFiscal.getSelectedItem());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setHoraEmissao(txtHoraEmissao.getCurrentDate());
        vo.setDataExecucaoServico(txtDataExecucaoServico.getCurrentDate());
        vo.setCodigoTributacaoServ(txtCodigoTributacaoServico.getText());

        // This status is overwritten further down by the cancel box, so the saved status is always
        // 1 or 2.
        if (txtStatusNota.getInteger() != null) {
            vo.setStatus(txtStatusNota.getInteger().shortValue());
        }

        vo.setValorServico(txtValorTotal.getDouble());
        // The unit value mirrors the service total.
        vo.setValorUnitario(vo.getValorServico());

        vo.setValorDeducoes(txtVlrDeducao.getDouble());

        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setValorPis(txtVlrPis.getDouble());
        vo.setValorPisST(txtVlrPisST.getDouble());

        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setValorCofins(txtVlrCofins.getDouble());
        vo.setValorCofinsST(txtVlrCofinsST.getDouble());

        vo.setAliquotaInss(txtAliquotaInss.getDouble());
        vo.setValorInss(txtVlrInss.getDouble());

        vo.setAliquotaIr(txtAliquotaIr.getDouble());
        vo.setValorIr(txtVlrIr.getDouble());

        vo.setAliquotaContSoc(txtAliquotaCSLL.getDouble());
        vo.setValorContSoc(txtVlrCSLL.getDouble());

        vo.setAliquotaOutros(txtAliquotaOutrasRet.getDouble());
        vo.setValorOutros(txtVlrOutrasRet.getDouble());

        vo.setValorBaseCalculo(txtBaseCalculo.getDouble());
        vo.setAliquotaIss(txtAliquotaISS.getDouble());
        vo.setValorIss(txtVlrIss.getDouble());
        vo.setValorLiquidoNfse(txtVlrLiqNfse.getDouble());
        vo.setValorIssRetido(txtVlrIssRetido.getDouble());
        vo.setPercDescontoIncondicionado(txtPercDescIncond.getDouble());
        vo.setValorDescontoIncondicionado(txtVlrDescIncon.getDouble());
        vo.setValorDescontoCondicionado(txtDescCond.getDouble());

        vo.setUnidadeTomPrestRPS(unidadeFatTomPrestRPS);
        vo.setDiscriminacao(txtDiscriminacaoProduto.getText());

        vo.setLoteRps(loteRps);
        vo.setNumeroNFse(txtNumeroNFse.getLong());
        vo.setRegimeEspTributacao((RegimeEspecialTributacaoRPS) cmbRegimeEspecialTrib.getSelectedItem());
        vo.setRegimeEspecialRecol(chcRegimeEspRecol.isSelectedFlag());
        vo.setCodigoVerificacao(txtCodigoVerificacao.getText());
        vo.setCodigoControle(txtCodigoControle.getText());
        // Same precedence as the radios. A tomador unit with tipoIss 1 gives retained and 0 gives
        // normal. Otherwise the model's tipoIss is copied when it is retained, normal, não
        // calcular or exibir-alíquota. Everything else becomes TIPO_ISS_HABILITAR_CAMPOS,
        // including no model or a model with null tipoIss.
        if (vo.getUnidadeTomPrestRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 1) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue());
        } else if (vo.getUnidadeTomPrestRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null && vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 0) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_RETIDO.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NORMAL.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_NAO_CALCULAR.getValue());
        } else if (vo.getModeloRps() != null && vo.getModeloRps().getTipoIss() != null && vo.getModeloRps().getTipoIss().shortValue() == EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue()) {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_EXIBIR_ALIQ_BC_NAO_CALC.getValue());
        } else {
            vo.setTipoIss(EnumConstTipoISSModeloRPS.TIPO_ISS_HABILITAR_CAMPOS.getValue());
        }

        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setIntermediario(intermediario);
        vo.setRpsSubstituto(rpsSubstituto);
        vo.setNaturezaOperacaoRps(naturezaOperacaoRPS);
        vo.setIncidenciaPisCofins(incidenciaPisCofins);
        // The type comes from the tipoRPS field, not from a widget.
        vo.setTipoRps(getTipoRPS());
        setQuantidadeTotalCarga(vo);
        vo.setLoteContabil(loteContabil);

        // The direction is read from the read-only radios that follow the model.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida(EnumConstEntSaida.ENTRADA.getValue());
        } else {
            vo.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        }

        vo.setCodigoVerificacao(txtCodigoVerificacao.getText());
        vo.setCodigoControle(txtCodigoControle.getText());
        vo.setEnderecoWebServ((EnderecoWebServNFSe) cmbCidadePrestServico.getSelectedItem());
        vo.setTipoOperacao((TipoOperacao) cmbTipoOperacao.getSelectedItem());
        // getPreRps and getRPSNFe point each child back at vo before the children are attached.
        vo.setPreRpsTransporte(getPreRps(vo));
        vo.setRpsTransporteNfe(getRPSNFe(vo));
        vo.setConjuntoTransportador(conjuntoTransportador);
        vo.setDestinatario(destinatario);
        vo.setItemProdNFCteInf(tblItensNF.getObjects());
        // The CNAE always comes from the selected model. txtCNAE is display-only, and validation
        // fails when the model has no CNAE.
        if (vo.getModeloRps() != null) {
            vo.setCnae(vo.getModeloRps().getCnae());
        }

        vo.setEmail(txtEmail.getText());
        vo.setLoteRps(loteRps);
        vo.setServicoRPS((ServicoRPS) pnlServicoRPS.getCurrentObject());
        vo.setApuracaoContratoLocacao((ApuracaoLocacaoContrato) pnlApuracaoLocacaoContrato.getCurrentObject());

        vo.setCidade((Cidade) pnlCidade.getCurrentObject());
        vo.setTaxaTributacaoFederal(txtTaxaFederal.getDouble());
        vo.setTaxaTributacaoMunicipal(txtTaxaMunicipal.getDouble());

        // RepresentanteUtilities turns the representatives table into commission entries belonging
        // to this RPS.
        vo.setRepresentantes(RepresentanteUtilities.getRepresentantesRPSComissao(vo, tblRepresentantes.getObjects()));
        vo.setValorTributacaoFederal(txtValorTributoFederal.getDouble());
        vo.setValorTributacaoMunicipal(txtValorTributoMunicipal.getDouble());

        // getDescricaoTributos recomputes the federal and municipal amounts from the net value and
        // the percentages. They replace the two values set just above from the read-only fields,
        // and the description text is rebuilt.
        getDescricaoTributos(vo);

        vo.setModoArredondamento(getModoArredondamento());
        // The final status is 2 when the cancel box is ticked and 1 otherwise.
        if (chcCancelarRPS.isSelected()) {
            vo.setStatus((short) 2);
        } else {
            vo.setStatus((short) 1);
        }
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        // The titles are the table rows, each pointed back at vo.
        vo.setTitulos(getTitulos(vo));

        vo.setGrupoApuracaoLocacao(grupoApuracao);
        vo.setCompetencia(txtDataCompetencia.getCurrentDate());
        if (rdbPisST.isSelected()) {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue());
        } else if (rdbPisNormal.isSelected()) {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_SEM_PIS_NORMAL.getValue());
        } else {
            vo.setTipoPis(EnumConstTipoPISModeloRPS.TIPO_PIS_NAO_CALCULAR.getValue());
        }

        if (rdbCofinsST.isSelected()) {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue());
        } else if (rdbCofinsNormal.isSelected()) {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue());
        } else {
            vo.setTipoCofins(EnumConstTipoCofinsModeloRPS.TIPO_COFINS_NAO_CALCULAR.getValue());
        }

        // The credit nature is saved only for entrada models; for saída or no model it is not set.
        if (vo.getModeloRps() != null && vo.getModeloRps().getEntradaSaida() != null && vo.getModeloRps().getEntradaSaida().shortValue() == EnumConstEntSaida.ENTRADA.getValue()) {
            vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        }

        // The situation is looked up from the final status: code "02" for status 2, "00"
        // otherwise. A failed lookup throws RuntimeException and aborts the rebuild.
        vo.setSituacaoDocumento(getSituacaoDocumento(vo));

        vo.setPlanoContaCred((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        vo.setPlanoContaDeb((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        vo.setGerarFinanceiro(chcGerarFinanceiro.isSelectedFlag());

        // Each service item is re-pointed at the new instance, since the rows still reference the
        // previous one.
        vo.setItensRps(tblItensServicos.getObjects());
        vo.getItensRps().forEach((itemRps) -> {
            itemRps.setRps(vo);
        });
        vo.setBcCofins(txtBCCofins.getDouble());
        vo.setBcCsll(txtBCCSLL.getDouble());
        vo.setBcIss(txtBCISS.getDouble());
        vo.setBcInss(txtBCInss.getDouble());
        vo.setBcIr(txtBCIr.getDouble());
        vo.setBcPis(txtBCPis.getDouble());
        vo.setBcOutros(txtBCOutros.getDouble());

        vo.setObsDinamica(pnlOBSDinamica.getObservacao());
        vo.setObservacao(pnlOBSDinamica.getObservacaoTXT());

        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlRelacionamentoPessoa.getCurrentObject());
        vo.setTipoServico((ReinfTipoServico) cmbTipoServico.getSelectedItem());
        vo.setIsObra(chcIsObra.isSelectedFlag());
        vo.setArtObra(txtArt.getText());
        vo.setCodigoObra(txtCodigoObra.getText());

        // Total saves 1, parcial saves 2, and 0 is saved when neither is selected.
        if (rdbEmpreitadaTotal.isSelected()) {
            vo.setTipoObraConstrucao((short) 1);
        } else if (rdbEmpreitadaParcial.isSelected()) {
            vo.setTipoObraConstrucao((short) 2);
        } else {
            vo.setTipoObraConstrucao((short) 0);
        }
        vo.setCadastroNacionalObra((CadastroNacionalObra) pnlCadastroNacionalObra.getCurrentObject());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setClassificacaoPessoas((ClassificacaoClientes) pnlClassificacaoPessoa.getCurrentObject());
        vo.setCategoriaPessoa((CategoriaPessoa) pnlCategoriaPessoa.getCurrentObject());
        // No selection saves a null exigibilidade.
        EnumConstRpsExigibilidadeIss finId = (EnumConstRpsExigibilidadeIss) cmbExibilidadeIss.getSelectedItem();
        vo.setExigibilidadeISS(finId != null ? Short.valueOf(finId.getValue()) : null);
        vo.setIncentivoFiscal(chkIncentivoFiscal.isSelectedFlag());
        // Orders come last because getPedidos reads the final status set above.
        vo.setPedidos(getPedidos(vo));

        currentObject = vo;
    }

    /**
     * Wraps each Pedido row in a new PedidoRps linked to rps; an empty or null table gives an
     * empty list. For status 2, besides returning an empty list, it empties the on-screen orders
     * table too.
     */
    private List<PedidoRps> getPedidos(final Rps rps) {

        // RPS cancelado (status 2) nao mantem pedidos vinculados
        if (ToolMethods.isEquals(rps.getStatus(), (short) 2)) {
            tblPedidos.clear();
            return new ArrayList<>();
        }

        if ((tblPedidos.getObjects() != null) && (!tblPedidos.getObjects().isEmpty())) {
            List<PedidoRps> pedidos = new ArrayList<>();
            for (Object p : tblPedidos.getObjects()) {
                PedidoRps vo = new PedidoRps();
                vo.setPedido((Pedido) p);
                vo.setRps(rps);
                pedidos.add(vo);
            }
            return pedidos;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Always builds a new RpsTransporteNFe from the NFe-origin fields, even when they are all
     * empty. It links the object to r in both directions and returns it; the caller then sets it
     * on r once more.
     */
    private RpsTransporteNFe getRPSNFe(Rps r) {
        RpsTransporteNFe vo = new RpsTransporteNFe();
        vo.setIdentificador(txtIdentificadorNfeOrigem.getLong());
        vo.setChaveNFe(ClearUtil.refinaAll(txtChave.getText()));
        vo.setValorDocumento(txtValorNF.getDouble());
        vo.setSerie(txtSerieNFe.getInteger());
        vo.setDataEmissao(txtDataEmissaoNfe.getCurrentDate());
        vo.setNrNota(txtNrNotaNfe.getInteger());
        vo.setRps(r);
        r.setRpsTransporteNfe(vo);
        return vo;
    }

    /**
     * DAO the framework uses to load and list Rps records for this form.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRpsDAO();
    }

    /**
     * Focus lands on the payment condition first.
     */
    @Override
    public void getFirstFocus() {
        cmbCondicoesPagamento.requestFocus();
    }

    /**
     * Registers the frame as focus listener on the rates, tomador ID, discounts, deduction and
     * total fields, so leaving any of them runs focusLost and a full recalculation. The tomador
     * search and Ir Para buttons report to actionPerformed.
     */
    private void initEvents() {
        btnPesquisarCliente.addActionListener(this);
        txtAliquotaCSLL.addFocusListener(this);
        txtAliquotaCofins.addFocusListener(this);
        txtAliquotaISS.addFocusListener(this);
        txtAliquotaInss.addFocusListener(this);
        txtAliquotaIr.addFocusListener(this);
        txtAliquotaOutrasRet.addFocusListener(this);
        txtAliquotaPis.addFocusListener(this);
        txtIdCliente.addFocusListener(this);
        txtDescCond.addFocusListener(this);
        cmbModeloFiscal.addActionListener(this);
        txtPercDescIncond.addFocusListener(this);
        txtVlrDeducao.addFocusListener(this);
        txtValorTotal.addFocusListener(this);
        btnIrPara.addActionListener(this);
        btnIrPara.setDontController();
    }

    /**
     * After the base clear, resets each entity field without a widget so a new or next record does
     * not inherit it. It also puts today in the registration date, shows the logged company's
     * name, and disables the other-retentions value until a model enables it. tipoRPS is not reset
     * here; newAction and model selection set it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        conjuntoTransportador = null;
        destinatario = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        unidadeFatTomPrestRPS = null;
        loteRps = null;
        intermediario = null;
        rpsSubstituto = null;
        loteContabil = null;
        naturezaOperacaoRPS = null;
        txtVlrOutrasRet.setEnabled(false);
        incidenciaPisCofins = null;
        grupoApuracao = null;
    }

    /**
     * Clears only the number and status fields.
     */
    public void limparCampos() {
        txtNumeroNota.clear();
        txtStatusNota.clear();
    }

    /**
     * Save path, and the order matters. Titles must exist before the taxes are recalculated.
     * buildObs runs afterwards, so the observation is built from the recalculated object, and the
     * observation is then copied onto r. Only then are the installments checked against the net
     * value. The "salvarIntegrarRPS" service call returns the saved record, which replaces the
     * current object. A PIS/COFINS calculation error is logged and rethrown as ExceptionService.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            final Rps r = (Rps) currentObject;

            criarTitulos();
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
            buildObs();
            r.setObsDinamica(pnlOBSDinamica.getObservacao());
            r.setObservacao(pnlOBSDinamica.getObservacaoTXT());

            // Fails when financeiro is on and the titles differ from the net value by more than
            // 0.01; see validarParcelas.
            if (!validarParcelas((Rps) currentObject)) {
                throw new ExceptionService("As provisões de vencimento não fecham com valor da nota.");
            }

            currentObject = ServiceFactory.getServiceNFSE().execute(CoreRequestContext.newInstance().setAttribute("vo", currentObject), "salvarIntegrarRPS");
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Shared handler for components registered with this: tomador search (opens a finder), jump to
     * lote, and add or remove service items. Other sources match no branch.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarCliente)) {
            findTomadorPrestador(null);
        } else if (e.getSource().equals(btnIrPara)) {
            irParaLoteFat();
        }else if (e.getSource().equals(btnAdicionarItemServico)) {
            adicionarItemServico();
        }else if (e.getSource().equals(btnRemoverItemServico)) {
            removerItemServico();
        }
    }

    /**
     * Requires a current RPS that is linked to a lote. It opens LoteRpsFrame on that lote, then
     * clears this form, its current object and its list.
     */
    private void irParaLoteFat() {
        Rps r = (Rps) currentObject;
        if (r == null) {
            DialogsHelper.showInfo("Primeiro selecione um RPS!");
            return;
        }
        if (r.getLoteRps() == null) {
            DialogsHelper.showInfo("o RPS deve estar vinculada a um Lote de Recibo Provisório de Serviço (RPS)!");
            return;
        }
        MenuDispatcher.gotToResource(LinkClass.newInstance(LoteRpsFrame.class).setCurrentObject(r.getLoteRps()));
        clearScreen();
        currentObject = null;
        setList(new ArrayList());
    }

    /**
     * A null id opens a finder over billing units. A positive id loads the tomador only when both
     * it and its person are active, then takes its only billing unit or asks the user to pick one
     * of several. Zero or negative ids do nothing. A null result shows "Cliente não encontrado"
     * and clears the ID and name, while success replaces the e-mail with the person's main e-mail.
     * setPlanoContas runs in both outcomes but returns at once without a unit or model.
     */
    private void findTomadorPrestador(Long id) {
        if (id == null || id > 0) {
            try {
                if (id != null) {
                    DAOTomadorPrestadorRps daoTomadorPrestadorRps = DAOFactory.getInstance().getDAOTomadorPrestadorRps();
                    TomadorPrestadorRps t = (TomadorPrestadorRps) Service.simpleFindByPrimaryKey(daoTomadorPrestadorRps, id, null, Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value), new BaseFilter("pessoa.ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
                    if (t.getUnidadesFat().size() == 1) {
                        this.unidadeFatTomPrestRPS = t.getUnidadesFat().get(0);
                    } else {
                        // If the dialog returns null, the "not found" branch below runs.
                        this.unidadeFatTomPrestRPS = (UnidadeFatTomPrestRPS) DialogsHelper.showInputDialog("Selecione uma unidade de faturamento", "Selecione uma unidade de faturamento", t.getUnidadesFat().toArray());
                    }
                } else {
                    this.unidadeFatTomPrestRPS = (UnidadeFatTomPrestRPS) finder(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS());
                }
                if (this.unidadeFatTomPrestRPS == null) {
                    DialogsHelper.showError("Cliente não encontrado");
                    clearCliente();
                } else {
                    txtEmail.setText(getEmailAtivo(unidadeFatTomPrestRPS));
                    clienteToScreen();
                }
                // Recomputes the accounts for the current model and the new unit.
                setPlanoContas((ModeloRPS) cmbModeloFiscal.getSelectedItem(), unidadeFatTomPrestRPS);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar cliente");
                clearCliente();
            }
        }
    }

    private void clearCliente() {
        txtIdCliente.clear();
        TxtNomeCliente.clear();
    }

    /**
     * Shows the tomador's ID and person name, or clears both when there is no unit.
     */
    private void clienteToScreen() {
        if (unidadeFatTomPrestRPS != null) {
            txtIdCliente.setLong(unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getIdentificador());
            TxtNomeCliente.setText(unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getNome());
        } else {
            clearCliente();
        }
    }

    /**
     * Loads the combo contents the form needs. It throws FrameDependenceException, with a link to
     * the right registration screen, when a required list is empty: operation types (carriers
     * only), web-service addresses, and payment conditions. Payment means, special regimes, Reinf
     * service types, credit natures and exigibilidade values are loaded without that guard.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        // Only carrier companies load operation types, limited to active types linked to the
        // logged company.
        if (isTransportadora()) {
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
                b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
                b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                objects = Service.executeSearch(b);
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + e.getMessage());
            }
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operação."));
            }
            initializeObject(BaseDAO.GENERIC_DAO, objects, 1);
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbTipoOperacao.setModel(model);
        }

        try {
            objects = Service.simpleFindAll(DAOFactory.getInstance().getDAOEnderecoWebServNFSe());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os Enderecos WebService NFSE." + ex.getMessage());
        }
        if (objects == null || objects.isEmpty()) {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesFaturamentoNFSEFrame.class).setTexto("Primeiro, informe as Cidades e Webservices em Opções faturamento NFSe."));
        } else {
            // Only active payment means are offered.
            final ServiceMeioPagamentoImpl serviceMeioPagamento = Context.get(ServiceMeioPagamentoImpl.class);
            objects = serviceMeioPagamento.getAllAtivos();
            cmbMeioPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));

            // only the addresses belonging to the current billing options
            List listaAux = new ArrayList();
            for (Object o : StaticObjects.getOpcoesFaturamentoNFSE().getEnderecosWebServNFSe()) {
                EnderecoWebServNFSe e = (EnderecoWebServNFSe) o;
                if (e.getOpcoesFaturamentoNFSe().equals(StaticObjects.getOpcoesFaturamentoNFSE())) {
                    listaAux.add(e);
                }
            }
            cmbCidadePrestServico.setModel(new DefaultComboBoxModel(listaAux.toArray()));

            try {
                objects = Service.simpleFindAll(DAOFactory.getInstance().getDAORegimeEspecialTributacaoRPS());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar os regimes especiais de tributação.");
            }

            cmbRegimeEspecialTrib.setModel(new DefaultComboBoxModel(objects.toArray()));
            
            try {
                objects = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            cmbTipoServico.setModel(new DefaultComboBoxModel(objects.toArray()));

            try {
                objects = Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar as Condições de Pagamento." + ex.getMessage());
            }
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as condições de pagamento de saída."));
            }

            // Setting the model and then calling clear leaves the combo without a selection;
            // newAction or the loaded record picks the condition.
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
            cmbCondicoesPagamento.clear();

            // An empty credit-nature list leaves the combo's model as it was, while a query error
            // blocks the form.
            try {
                List dados = Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
                if (dados == null || dados.isEmpty()) {
                } else {
                    cmbNaturezaBCCredito.setModel(new DefaultComboBoxModel(dados.toArray()));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Base de Calculo de Credito.");
            }

            // The exigibilidade combo offers every enum constant.
            cmbExibilidadeIss.setModel(new DefaultComboBoxModel(EnumConstRpsExigibilidadeIss.values()));
        }
    }

    /**
     * Copies the seven tax rates of the selected model into the rate fields and sets the ISS
     * radios. For the radios, a tomador unit with tipoIss 1 or 0 decides; otherwise the model's
     * tipoIss 1 means retained and anything else not retained. Without a model nothing changes.
     */
    private void processarAliquotas() {
        ModeloRPS modelo = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
        if (modelo != null) {
            txtAliquotaCSLL.setDouble(modelo.getAliquotaCSLL());
            txtAliquotaCofins.setDouble(modelo.getAliquotaCofins());
            txtAliquotaISS.setDouble(modelo.getAliquotaISS());
            txtAliquotaInss.setDouble(modelo.getAliquotaINSS());
            txtAliquotaIr.setDouble(modelo.getAliquotaIRRF());
            txtAliquotaOutrasRet.setDouble(modelo.getAliquotaOutros());
            txtAliquotaPis.setDouble(modelo.getAliquotaPis());

            if (modelo.getTipoIss().equals((short) 0) || modelo.getTipoIss().equals((short) 1)) {
                if (modelo.getTipoAliquotaISS() != null) {
                    if (modelo.getTipoAliquotaISS() == 1) {
                        txtAliquotaISS.setDouble(modelo.getAliquotaISS());
                    }
                }
            }

            if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss() == 1) {
                rdbIssRetido.setSelected(true);
            } else if (unidadeFatTomPrestRPS != null && unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getTipoIss() == 0) {
                rdbIssNaoRetido.setSelected(true);
            } else {
                if (modelo.getTipoIss() == 1) {
                    rdbIssRetido.setSelected(true);
                } else {
                    rdbIssNaoRetido.setSelected(true);
                }
            }

        }
    }

    /**
     * Prefills a new RPS. Emission date, hour and execution date are set to today and status to
     * RPS_NORMAL, with the obra fields off. Payment condition, nature, type and rounding mode come
     * from the NFSe billing options, and the logged company's city is the place of service. All
     * rates are disabled, the situation is set to "00", and the default service item is added when
     * the options define one.
     */
    @Override
    public void newAction() {
        txtDataEmissao.setCurrentDate(new Date());
        txtHoraEmissao.setCurrentDate(new Date());
        txtDataExecucaoServico.setCurrentDate(new Date());
        txtStatusNota.setInteger((int) EnumConstStatusRPS.RPS_NORMAL.getValue());
        habilitarDesabilitarCampos(false);
        cmbCondicoesPagamento.setSelectedItem(StaticObjects.getOpcoesFaturamentoNFSE().getCondicoesPagamento());
        naturezaOperacaoRPS = (StaticObjects.getOpcoesFaturamentoNFSE().getNaturezaOperacaoRPS());
        naturezaOPRPSToScreen();
        setTipoRPS(StaticObjects.getOpcoesFaturamentoNFSE().getTipoRPS());
        tipoRPSToScreen();
        pnlCidade.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
        showModoArredondamento(StaticObjects.getOpcoesFaturamentoNFSE().getModoArredondamento());
        desabilitarAliquotas();
        // getSituacaoDocumento(String) shows an error and returns null on failure, which leaves
        // the finder empty.
        pnlSituacaoDocumento.setCurrentObject(getSituacaoDocumento("00"));
        pnlSituacaoDocumento.currentObjectToScreen();
        addItemServicoPadrao();
    }

    /**
     * Runs for every field registered in initEvents. A positive tomador ID loads the tomador
     * first; then, whatever the source, the whole screen is recalculated.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdCliente) && txtIdCliente.getLong() != null) {
            if (txtIdCliente.getLong() > 0) {
                findTomadorPrestador(txtIdCliente.getLong());
            }
        }
        calcularValores();
    }

    /**
     * Disables all seven rate fields. habilitarAliquotas later enables the ones the model allows.
     */
    private void desabilitarAliquotas() {
        txtAliquotaCSLL.setEnabled(false);
        txtAliquotaCofins.setEnabled(false);
        txtAliquotaISS.setEnabled(false);
        txtAliquotaIr.setEnabled(false);
        txtAliquotaOutrasRet.setEnabled(false);
        txtAliquotaPis.setEnabled(false);
        txtAliquotaInss.setEnabled(false);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Runs when editing starts. A cancelled RPS (status 2) cannot be edited. Each external origin
     * (CTe invoice, production-premium calculation, aggregated-carrier payment, rental apuração or
     * group) shows a notice. It then calls manageComponentsState with false for the whole form and
     * re-enables the same seven fields: NFSe number, e-mail, special regime, cancel box, motive,
     * discrimination and city. An RPS with status 1 and no NFSe number also gets its emission date
     * and the model-allowed rates enabled.
     */
    @Override
    public void editAction() throws ExceptionService {
        Rps vo = (Rps) currentObject;

        if (vo.getStatus().shortValue() == 2) {
            throw new ExceptionService("Não é permitido editar um RPS cancelado!");
        }
        if (vo.getFaturaCte() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. O RPS já está vinculado a uma fatura de CTe.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getRpsCalcPremioProdTransp() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. O RPS já está vinculado a um calculo de premio de produção.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getRpsPagtoTranspAgregado() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. O RPS já está vinculado a um Pagamento transportador agregado.");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        if (vo.getApuracaoContratoLocacao() != null || vo.getGrupoApuracaoLocacao() != null) {
            DialogsHelper.showInfo("Alguns campos não sao passível de alteração. RPS gerado por Apuração ou Grupo de Apuração!");
            ContatoManageComponents.manageComponentsState(this, 0, false, 0);
            txtNumeroNFse.setEnabled(true);
            txtEmail.setEnabled(true);
            cmbRegimeEspecialTrib.setEnabled(true);
            chcCancelarRPS.setEnabled(true);
            txtMotivoCancelamento.setEnabled(true);
            txtDiscriminacaoProduto.setEnabled(true);
            pnlCidade.setEnabled(true);
        }
        // An NFSe number of null or 0 counts as not yet issued.
        if (vo.getStatus().shortValue() == 1 && (vo.getNumeroNFse() == null || vo.getNumeroNFse() == 0)) {
            txtDataEmissao.setEnabled(true);
            habilitarAliquotas();
        }
    }

    /**
     * Validates the current object built by screenToCurrentObject.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((Rps) currentObject);
    }

    /**
     * Runs checks in a fixed order and stops at the first failure, showing a message and usually
     * focusing the related widget. The order is: payment condition and means, installments,
     * emission date and hour, cancel motive, tomador, discrimination, model, CNAE, net value,
     * substitute RPS, tomador account, commissions, each title, operation type, Pre-RPS total,
     * service, CRM link, city, minimum installment, and obra data. Only the Pre-RPS check asks the
     * user instead of failing outright.
     */
    public boolean isValidBeforeSave(Rps vo) {

        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe as condições de pagamento.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMeioPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o meio de Pagamento.");
            cmbMeioPagamento.requestFocus();
            return false;
        }

        // A condition with condMutante 1 requires the installments text to be filled.
        if ((vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == (short) 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (!retValue) {
                DialogsHelper.showError("Informe o número de parcelas!");
                txtParcelas.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getHoraEmissao());
        if (!retValue) {
            DialogsHelper.showError("Informe a hora de emissão.");
            txtHoraEmissao.requestFocus();
            return false;
        }

        // The motive is required only while the cancel box is ticked.
        if (chcCancelarRPS.isSelected()) {

            retValue = TextValidation.validateRequired(vo.getMotivoCancelamento());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do cancelamento.");
                txtMotivoCancelamento.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS());
        if (!retValue) {
            DialogsHelper.showError("Informe o tomador/prestador do serviço.");
            txtIdCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDiscriminacao());
        if (!retValue) {
            DialogsHelper.showError("Informe a discriminação do serviço.");
            txtDiscriminacaoProduto.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getModeloRps());
        if (!retValue) {
            DialogsHelper.showError("Informe o modelo de Serviços.");
            cmbModeloFiscal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCnae());
        if (!retValue) {
            DialogsHelper.showError("Campo CNAE é obrigatório. Verifique o cadastro do Modelo RPS.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        // A negative net value is rejected; zero is allowed.
        if (vo.getValorLiquidoNfse() < 0) {
            DialogsHelper.showError("Valor liquido da nota não pode ser negativo.");
            return false;
        }

        if ((vo.getRpsSubstituto() != null) && (vo.getRpsSubstituto().equals(vo))) {
            DialogsHelper.showError("RPS substituto não pode ser igual ao RPS corrente.");
            return false;
        }

        // The substitute must already carry a positive NFSe number.
        if ((vo.getRpsSubstituto() != null) && ((vo.getRpsSubstituto().getNumeroNFse() == null) || (vo.getRpsSubstituto().getNumeroNFse() <= 0))) {
            DialogsHelper.showError("RPS substituto deve ser autorizado e possuir numero de NFSE.");
            return false;
        }

        // An entrada RPS needs the tomador's supplier account; any other direction needs its
        // client account.
        if (vo.getEntradaSaida() == EnumConstEntSaida.ENTRADA.getValue()) {
            retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaFornecedor());
            if (!retValue) {
                DialogsHelper.showError("Informe o plano de contas como fornecedor do tomador/prestador em seu cadastro.");
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaCliente());
            if (!retValue) {
                DialogsHelper.showError("Informe o plano de contas como cliente do tomador/prestador em seu cadastro.");
                return false;
            }
        }

        // Skipped for group-generated RPS. Otherwise, representative percentages that together
        // exceed 100% are rejected.
        if (vo.getGrupoApuracaoLocacao() == null) {
            if (!RepresentanteUtilities.validarComissaoRepresentantes(vo.getRepresentantes())) {
                DialogsHelper.showInfo("O total acumulado do percentual de comissão dos representantes não deve ser maior que 100%");
                return false;
            }
        }

        // Every title needs a value, carteira, document type, due date, competence date and
        // account.
        for (Titulo t : vo.getTitulos()) {
            retValue = TextValidation.validateRequired(t.getValor());
            if (!retValue) {
                DialogsHelper.showError("Informe o valor para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getCarteiraCobranca());
            if (!retValue) {
                DialogsHelper.showError("Informe a carteira de cobrança para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getTipoDoc());
            if (!retValue) {
                DialogsHelper.showError("Informe o Tipo de Documento financeiro cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getDataVencimento());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de vencimento para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getDataCompetencia());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de competencia para cada titulo.");
                return false;
            }
            retValue = TextValidation.validateRequired(t.getPlanoConta());
            if (!retValue) {
                DialogsHelper.showError("Plano de contas do titulo e obrigatorio para o titulo, verifique se a mesma foi informada no cadastro do tomador/prestador.");
                return false;
            }
        }

        if (isTransportadora()) {
            retValue = TextValidation.validateRequired(vo.getTipoOperacao());
            if (!retValue) {
                DialogsHelper.showError("Campo Tipo de Operação é obrigatório.");
                cmbTipoOperacao.requestFocus();
                return false;
            }
        }

        // The Pre-RPS freight total, rounded to two decimals, must equal the service value
        // exactly. Example: freights 100.00 and 50.00 against a service value of 160.00 raise the
        // question. Answer 0, JOptionPane's YES_OPTION as also used in
        // findCjTransportadorPorPlaca, cancels the save; any other answer goes on.
        if ((vo.getPreRpsTransporte() != null) && (vo.getPreRpsTransporte().size() > 0)) {
            double b = getValorBasePreRps();
            b = ContatoFormatUtil.arrredondarNumero(b, 2);

            if (b != vo.getValorServico()) {
                int op = DialogsHelper.showQuestion("O valor do serviço não fecha com o valor dos Pré-RPS. Deseja verificar antes de continuar?");
                if (op == 0) {
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getServicoRPS());
        if (!retValue) {
            DialogsHelper.showError("Campo Serviço RPS é obrigatório.");
            pnlServicoRPS.requestFocus();
            return false;
        }

        // Services with obrigarVincularCRMAt 1 require a relacionamento pessoa.
        if (vo.getServicoRPS().getObrigarVincularCRMAt() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getRelacionamentoPessoa());
            if (!retValue) {
                DialogsHelper.showError("Informe o CRM - Assistencia Tecnica.");
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            DialogsHelper.showError("Campo Cidade de Prestação de Serviços é obrigatório.");
            pnlCidade.requestFocus();
            return false;
        }

        // See isValidValorMinimoTitulo: every title must reach the condition's minimum installment
        // value.
        if (!isValidValorMinimoTitulo(vo)) {
            DialogsHelper.showError("Exitem Títulos com o valor menor que o valor minimo de parcela para a condição de pagamento selecionada.");
            tblTitulos.requestFocus();
            return false;
        }

        // An obra note requires a construction type and a national obra registry entry.
        if (vo.getIsObra() == (short) 1) {
            if (vo.getTipoObraConstrucao() == null) {
                DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o indicativo de prestação de serviço!");
                rdbEmpreitadaTotal.requestFocus();
                return false;
            }
            if (vo.getCadastroNacionalObra() == null) {
                DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o Cadastro Nacional de Obras!");
                rdbEmpreitadaTotal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Offers one link, id 0, labelled "Emitir RPS", that opens LoteRpsFrame in state 2;
     * processLink handles it.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList<>();
        aux.add(LinkClass.newInstance(LoteRpsFrame.class).setTextoLink("Emitir RPS").setIdLink(0).setState(2));

        return aux;
    }

    /**
     * Runs when LoteRpsFrame is opened through the link. If the current RPS passes
     * rpsAptoParaEmissaoNFSe for the billing options, it goes to the target frame as a one-element
     * list: first setRps, then createRpsLote. Otherwise an error explains why it was not added.
     * Without a current RPS, only an error is shown.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (currentObject != null) {
            Rps rps = (Rps) currentObject;
            OpcoesFaturamentoNFSe opcoesFatNFSe = StaticObjects.getOpcoesFaturamentoNFSE();
            Boolean rpsValido = helperRps.build(rps).rpsAptoParaEmissaoNFSe(opcoesFatNFSe);
            if (rpsValido) {
                List nota = new ArrayList();
                if (linkClass.getIdLink() == 0) {
                    nota.add(rps);
                    ((LoteRpsFrame) comp).setRps(nota);
                    ((LoteRpsFrame) comp).createRpsLote(nota);
                }
            } else {
                DialogsHelper.showError("Alguns RPS não foram adicionados, porque podem estar cancelados/faturados ou já foram enviados para faturamento. Consulte a situação do RPS!");
            }
        } else {
            DialogsHelper.showError("Primeiro, Selecione uma Nota de Serviço.");
            LinkClass.newInstance(RpsFrame.class).setTextoLink("Emitir Nota Fiscal").setIdLink(0).setState(2);
        }
    }

    /**
     * Central recalculation. It recomputes the total from Pre-RPS and items, rebuilds the current
     * object from the screen, lets CalculosImpFiscaisRPS fill the taxes, shows the result and
     * rebuilds the observation. Edits that change any figure should go through here. On a
     * PIS/COFINS error only a message is shown, and the fields other than the total keep their
     * earlier values.
     */
    private void calcularValores() {
        try {
            calcularValorBasePreRps();
            screenToCurrentObject();
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS((Rps) currentObject);
            currentObjectToScreen();
            buildObs();
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao calcular os impostos.");
        }
    }

    /**
     * Outside state 1, a condition with condMutante 1 enables installments and any other condition
     * disables them. The payment means is preset from the condition only when none is chosen yet.
     */
    private void cmbCondicoesPagamentoItemStateChanged() {
        if (getCurrentState() != 1) {
            CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            if ((cond != null && cond.getCondMutante() != null) && cond.getCondMutante() == (short) 1) {
                enableDisableCondMutante(true, cond);
            } else {
                enableDisableCondMutante(false, cond);
            }
            if (cmbMeioPagamento.getSelectedItem() == null && (cond != null)) {
                cmbMeioPagamento.setSelectedItem(cond.getMeioPagamento());
            }
        }
    }

    /**
     * Enables or disables the installments field and its label. A fixed mutant condition
     * (mutanteFixa 1) then disables the field again and fills it with the condition's
     * parcelasMutante; any other condition clears it. Example: condMutante 1 with mutanteFixa 1
     * shows the condition's installments, greyed out.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null && cp.getMutanteFixa() != null)
                && (cp.getMutanteFixa() == (short) 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * Regenerates the titles for preview and refuses when any existing title has antecipado 1. The
     * table is emptied before screenToCurrentObject, so the rebuilt object carries no titles and
     * the per-title checks in validation have nothing to check. A valid object is passed to the
     * titles utility with the financial and rental options. Generation errors are shown, not
     * thrown.
     */
    private void btnGerarPrevTitulosActionPerformed() {
        if (tblTitulos.getObjects() != null) {
            for (Object o : tblTitulos.getObjects()) {
                Titulo t = (Titulo) o;
                if ((t.getAntecipado() != null) && (t.getAntecipado() == (short) 1)) {
                    DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\nSe os outros títulos não foram baixados ou utilizados em algum borderô, altere-os manualmente.");
                    return;
                }
            }
        }
        tblTitulos.clearTable();
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos((Rps) currentObject,
                        StaticObjects.getOpcaoFinanceira(), null, StaticObjects.getOpcoesLocacao(StaticObjects.OpcaoGetOpcoes.NOTHING));
                if (titulos.isEmpty()) {
                    DialogsHelper.showError("Os títulos não puderam ser criados, pois o valor total que gera financeiro da nota é zero.");
                }
                tblTitulos.addRows(titulos, false);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Called on save. An RPS from a rental apuração or group keeps its titles as they are.
     * Existing titles must match the net value or an ExceptionService is thrown; with no titles,
     * the utility creates them. Finally AuxTitulos.buildTitulos distributes the representatives'
     * commissions over the titles, using the billing options' commission base percentage.
     */
    public void criarTitulos() throws ExceptionService {
        Rps vo = (Rps) currentObject;

        if (vo != null) {
            if ((vo.getGrupoApuracaoLocacao() != null) ||
                    (vo.getApuracaoContratoLocacao() != null)) {
                return;
            }

        }

        if ((vo.getTitulos() != null) && (vo.getTitulos().size() > 0)) {
            if (!(validarParcelas(vo))) {
                throw new ExceptionService("O valor da nota não fecha com o valor do título.");
            }
        }

        if ((vo.getTitulos() == null) || (vo.getTitulos().isEmpty())) {
            try {
                List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira(), null, StaticObjects.getOpcoesLocacao(StaticObjects.OpcaoGetOpcoes.NOTHING));
                vo.setTitulos(titulos);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }

        if ((vo.getTitulos() != null) && (!vo.getTitulos().isEmpty())) {
            Double percBCComissaoRep = StaticObjects.getOpcoesFaturamentoNFSE().getPercBCComissaoRepresentante();
            vo.setTitulos(
                    AuxTitulos.buildTitulos(
                            vo.getRepresentantes(), vo.getTitulos(), percBCComissaoRep
                    )
            );
        }
    }

    /**
     * For a non-cancelled RPS, the net value is rounded to two decimals. With gerarFinanceiro 1,
     * its rounded difference to the sum of the titles may be at most 0.01. Example: net 1000.00
     * against 333.33 ×3 = 999.99 passes, while 500.00 + 499.98 fails. With any other
     * gerarFinanceiro it passes. For status 2 the title list is cleared, replaced by a new empty
     * list, and the result is true.
     */
    private boolean validarParcelas(Rps vo) {
        double total = 0.0;
        if (!(vo.getStatus().equals((short) 2))) {
            double vlrLiquido = ContatoFormatUtil.arrredondarNumero(vo.getValorLiquidoNfse(), 2);
            for (Titulo p : vo.getTitulos()) {
                total += p.getValor();
            }
            if ((vo.getGerarFinanceiro().shortValue() == 1) &&
                    (Math.abs(ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlrLiquido - total), 2).doubleValue()) > 0.01D)) {
                return false;
            }
        } else {
            vo.getTitulos().clear();
            vo.setTitulos(new ArrayList<Titulo>());
            return true;
        }
        return true;
    }

    /**
     * Points each table title at rps and returns the table's object list.
     */
    private List getTitulos(Rps rps) {
        for (Object t : this.tblTitulos.getObjects()) {
            ((Titulo) t).setRps(rps);
        }
        return this.tblTitulos.getObjects();
    }

    /**
     * Applies the selected model: direction, RPS type, nature, incidence, series, rates and ISS
     * radios, PIS/COFINS modes and the other-retentions field. It also sets the accounts, the
     * financeiro flag, the Reinf service type and the suggested city, then enables the rates the
     * model allows. A null selection changes nothing.
     */
    private void cmbModeloFiscalItemStateChanged() {
        ModeloRPS m = (ModeloRPS) this.cmbModeloFiscal.getSelectedItem();
        if (m != null) {
            if (m.getEntradaSaida().shortValue() == EnumConstEntSaida.ENTRADA.getValue()) {
                this.rdbEntrada.setSelected(true);
            } else {
                this.rdbSaida.setSelected(true);
            }
            setTipoRPS(m.getTipoRps());
            tipoRPSToScreen();

            this.naturezaOperacaoRPS = m.getNaturezaOperacaoRps();
            naturezaOPRPSToScreen();

            this.incidenciaPisCofins = m.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();

            this.txtSerieNota.setText(m.getSerie());

            processarAliquotas();

            if ((m.getTipoPis() != null) && (m.getTipoPis().shortValue() == EnumConstTipoPISModeloRPS.TIPO_PIS_ST.getValue())) {
                this.rdbPisST.setSelected(true);
            } else if ((m.getTipoPis() != null) && (m.getTipoPis().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue())) {
                this.rdbPisNormal.setSelected(true);
            } else {
                this.rdbNaoCalcularPis.setSelected(true);
            }
            if ((m.getTipoCofins() != null) && (m.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_COFINS_ST.getValue())) {
                this.rdbCofinsST.setSelected(true);
            } else if ((m.getTipoCofins() != null) && (m.getTipoCofins().shortValue() == EnumConstTipoCofinsModeloRPS.TIPO_SEM_COFINS_NORMAL.getValue())) {
                this.rdbCofinsNormal.setSelected(true);
            } else {
                this.rdbNaoCalcularCofins.setSelected(true);
            }

            // The other-retentions value is editable only for models with TIPO_OUTROS_HABILITAR.
            if (m.getTipoOutros().equals(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue())) {
                this.txtVlrOutrasRet.setEnabled(true);
            } else {
                this.txtVlrOutrasRet.setEnabled(false);
            }

            setPlanoContas(m, this.unidadeFatTomPrestRPS);
            setFinanceiro(m);
            if (m.getReinfTipoServico() != null) {
                this.cmbTipoServico.setSelectedItem(m.getReinfTipoServico());
            }
            // The first city of the model is suggested only when the billing options'
            // getSugCidadePrestServModRPS is 1 and the model has at least one city.
            if ((StaticObjects.getOpcoesFaturamentoNFSE().getSugCidadePrestServModRPS() != null) &&
                    (StaticObjects.getOpcoesFaturamentoNFSE().getSugCidadePrestServModRPS().shortValue() == 1) &&
                    (m.getModeloRpsCidade().size() > 0)) {
                this.pnlCidade.setCurrentObject(m.getModeloRpsCidade().get(0));
                this.pnlCidade.currentObjectToScreen();
            }
            habilitarAliquotas();
        }
    }

    /**
     * Needs both model and unit. It shows the tomador's category and classification, then asks
     * CompParametrizacaoContabilRps for the debit and credit accounts with those values, the
     * logged company and the accounting options. A parametrisation error is shown and leaves the
     * finders as they were.
     */
    private void setPlanoContas(ModeloRPS m, UnidadeFatTomPrestRPS u) {
        if ((u == null) || (m == null)) {
            return;
        }
        this.pnlCategoriaPessoa.setAndShowCurrentObject(u.getTomadorPrestadorRPS().getCategoriaPessoa());
        this.pnlClassificacaoPessoa.setAndShowCurrentObject(u.getTomadorPrestadorRPS().getClassificacaoPessoa());
        try {
            CompParametrizacaoContabilRps.DadosContas dados = (new CompParametrizacaoContabilRps()).getPlanoContasNfPropria(m, this.unidadeFatTomPrestRPS, StaticObjects.getLogedEmpresa(), u.getTomadorPrestadorRPS().getCategoriaPessoa(), StaticObjects.getOpcoesContabeis(), u.getTomadorPrestadorRPS().getClassificacaoPessoa());
            this.pnlPlanoContaDebito.setAndShowCurrentObject(dados.getPlanoContaDeb());
            this.pnlPlanoContaCredito.setAndShowCurrentObject(dados.getPlanoContaCred());
        } catch (ExceptionParametrizacao ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Installs the editable title model. Editing any cell copies the title's value into its first
     * LancamentoCtbGerencial, if there is one; for example, changing a title to 250.00 sets that
     * entry to 250.00 and leaves later entries alone. Selecting a title lists its representatives
     * and selects the first of them.
     */
    private void initTableTitulos() {
        this.tblTitulos.setModel(new TituloGeradoTableModel(null) {
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                Titulo t = (Titulo) getObject(row);
                if ((t != null) && (t.getLancCtbGerencial() != null) && (!t.getLancCtbGerencial().isEmpty())) {
                    t.getLancCtbGerencial().get(0).setValor(t.getValor());
                }
            }

        });
        this.tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
        this.tblTitulos.setReadWrite();
        this.tblTitulos.setDontController();

        this.tblTituloRepresentante.setModel(new TituloRepresentantesTableModel(new ArrayList()));
        this.tblTituloRepresentante.setColumnModel(new TituloRepresentantesColumnModel());

        this.tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Titulo titulo = (Titulo) RpsFrame.this.tblTitulos.getSelectedObject();
                if (titulo != null) {
                    RpsFrame.this.tblTituloRepresentante.addRowsWithoutValidation(titulo.getRepresentantes(), false);
                    if (!RpsFrame.this.tblTituloRepresentante.getObjects().isEmpty())
                        RpsFrame.this.tblTituloRepresentante.setSelectRows(0, 0);
                }
            }
        });
    }

    /**
     * Ação executada para localizar um objeto para ser definido como intermediário
     */
    private void findIntermediario(Long aLong) {
        // PessoaUtilities.findPessoa with null opens a search, and with an ID loads that person. A
        // service error keeps the previous intermediário, while not-found or inactive also clears
        // it.
        try {
            intermediario = PessoaUtilities.findPessoa(aLong);
            intermediarioToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearIntermediario();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearIntermediario();
        }
    }

    /**
     * Seta o objeto intermediário na tela principal RPS
     */
    private void intermediarioToScreen() {
        // Shows name and ID, or clears both together with the field when there is no
        // intermediário.
        if (intermediario != null) {
            TxtIntermediario.setText(intermediario.getNome());
            txtIdIntermediario.setLong(intermediario.getIdentificador());
        } else {
            clearIntermediario();
        }
    }

    /**
     * Limpa o intermediário
     */
    private void clearIntermediario() {
        // Clears the widgets and the intermediario field together, so screenToCurrentObject saves
        // no intermediário.
        TxtIntermediario.clear();
        txtIdIntermediario.clear();
        intermediario = null;
    }

    /**
     * Habilita ou desabilita os compos de acordo com a alternativa escolhida
     */
    private void habilitarDesabilitarCampos(boolean selected) {
        // Enables the ART and obra-code fields according to the argument and clears them when it
        // is false. Visibility of the type and registry panels follows chcIsObra itself rather
        // than the argument.
        txtArt.setEnabled(selected);
        txtCodigoObra.setEnabled(selected);

        if (!selected) {
            txtArt.clear();
            txtCodigoObra.clear();
        }
        if (chcIsObra.isSelected()) {
            pnlTipoObra.setVisible(true);
            pnlCadastroNacionalObra.setVisible(true);
        } else {
            pnlTipoObra.setVisible(false);
            pnlCadastroNacionalObra.setVisible(false);
        }
    }

    /**
     * Opens a finder over all Rps; a null result clears the substitute fields.
     */
    private void pesquisarRPS() {
        rpsSubstituto = (Rps) finder(DAOFactory.getInstance().getRpsDAO());
        rpsToScreen();
    }

    /**
     * Shows series, number, emission date and NFSe number of the substitute, or clears them.
     */
    private void rpsToScreen() {
        if (rpsSubstituto != null) {
            txtSerieNotaSubs.setText(rpsSubstituto.getSerie());
            txtNumeroNotaSubs.setText(rpsSubstituto.getNumero().toString());
            txtDataEmissaoSubs.setCurrentDate(rpsSubstituto.getDataEmissao());
            txtNumeroNFseSubs.setLong(rpsSubstituto.getNumeroNFse());
        } else {
            rpsSubstituto = null;
            txtSerieNotaSubs.clear();
            txtNumeroNotaSubs.clear();
            txtDataEmissaoSubs.clear();
            txtNumeroNFseSubs.clear();
        }
    }

    /**
     * Shows the nature's text, or clears the field.
     */
    private void naturezaOPRPSToScreen() {
        if (naturezaOperacaoRPS != null) {
            this.txtNaturezaOperacaoRPS.setText(this.naturezaOperacaoRPS.toString());
        } else {
            naturezaOperacaoRPS = null;
            this.txtNaturezaOperacaoRPS.clear();
        }
    }

    /**
     * Shows the RPS type's text, or clears the field.
     */
    private void tipoRPSToScreen() {
        if (getTipoRPS() != null) {
            this.txtTipoRPS.setText(getTipoRPS().toString());
        } else {
            setTipoRPS(null);
            this.txtTipoRPS.clear();
        }
    }

    /**
     * Installs the real table models. The Pre-RPS listener sums the freight of the selected rows
     * and of all rows; for example, rows of 100, 200 and 300 with the 200 row selected show 200
     * selected and 400 not selected. Representatives may only be active ones, duplicates are
     * checked, and rows pass through transformObject. Orders use the Pedido DAO with a duplicate
     * check, and service items recalculate on every cell edit.
     */
    private void initTable() {
        this.tblLancamentos.setModel(new LancamentoTableModel(null));
        this.tblLancamentos.setColumnModel(new LancamentoColumnModel());

        this.tblPreRps.setModel(new PreRpsTableModel(new ArrayList()));
        this.tblPreRps.setColumnModel(new PreRpsColumnModel());
        this.tblPreRps.setReadWrite();
        this.tblPreRps.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                double vlrTotal = 0.0D;
                double vlrSelecionados = 0.0D;
                for (Object o : RpsFrame.this.tblPreRps.getSelectedObjects()) {
                    PreRpsTransporte c = (PreRpsTransporte) o;
                    vlrSelecionados += c.getValorFrete();
                }
                for (Object o : RpsFrame.this.tblPreRps.getObjects()) {
                    PreRpsTransporte c = (PreRpsTransporte) o;
                    vlrTotal += c.getValorFrete();
                }

                RpsFrame.this.txtTotalNaoSelecionadosCte.setDouble(vlrTotal - vlrSelecionados);
                RpsFrame.this.txtTotalSelecionadosCte.setDouble(vlrSelecionados);
            }

        });
        this.tblRepresentantes.setModel(new RepresentanteContratoTableModel(new ArrayList()));
        this.tblRepresentantes.setColumnModel(new RepresentanteContratoColumnModel(true));
        this.tblRepresentantes.setCoreBaseDAO(DAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        this.tblRepresentantes.addInsertButton(this.btnProcurarRepresentante);
        this.tblRepresentantes.addRemoveButton(this.btnRemoveRepresentante);
        this.tblRepresentantes.setCheckDuplicateObjects(Boolean.valueOf(true));
        this.tblRepresentantes.setReadWrite();
        this.tblRepresentantes.setTableObjectTransformer(this);

        this.tblPedidos.setModel(new PedidoRpsTableModel(new ArrayList()));
        this.tblPedidos.setColumnModel(new PedidoRpsColumnModel());
        this.tblPedidos.setCoreBaseDAO(DAOFactory.getInstance().getDAOPedido());
        this.tblPedidos.addInsertButton(this.btnProcurarPedido);
        this.tblPedidos.addRemoveButton(this.btnRemovePedido);
        this.tblPedidos.setCheckDuplicateObjects(Boolean.valueOf(true));
        this.tblPedidos.setReadWrite();

        // Each edit of a service item reruns calcularValores, so totals and taxes follow the item
        // values right away.
        this.tblItensServicos.setModel(new ItemServicoRPSRPSTableModel(new ArrayList()) {
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                RpsFrame.this.calcularValores();
            }

        });
        this.tblItensServicos.setColumnModel(new ItemServicoRPSRPSColumnModel());
        this.tblItensServicos.setReadWrite();

        this.btnAdicionar.addActionListener(this);
        this.btnRemoverItemServico.addActionListener(this);
    }

    /**
     * Sets read-only states, lookup DAOs and listeners once the widgets and models exist. The
     * rates start read-only, the operation type is hidden for non-carriers, the city finder
     * searches by descricao, only active obra registry entries are offered, and the obra type
     * panel starts hidden.
     */
    private void initFields() {
        pnlContainerImpostos.setReadOnly();
        rdbIssNaoRetido.setReadOnly();
        rdbIssRetido.setReadOnly();
        txtParcelas.setColumns(100);
        txtSerieNota.setColuns(3);
        txtNaturezaOperacaoRPS.setReadOnly();
        txtTipoRPS.setReadOnly();
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        txtNumeroNFseSubs.setReadOnly();
        txtSerieNotaSubs.setReadOnly();
        txtDataEmissaoSubs.setReadOnly();
        txtNumeroNotaSubs.setReadOnly();
        TxtIntermediario.setReadOnly();
        btnConsultarRPS.setDontController();
        txtIdFaturaCTe.setReadOnly();
        txtIdPagtoTranspAgregado.setReadOnly();
        // Registers the motive label and field with the cancel box through
        // addComponentToControlVisibility.
        chcCancelarRPS.addComponentToControlVisibility(lblMotivoCancelamento);
        chcCancelarRPS.addComponentToControlVisibility(txtMotivoCancelamento);
        // Non-carrier companies never see or fill the operation type.
        if (!isTransportadora()) {
            lblTipoOperacao.setVisible(false);
            cmbTipoOperacao.setVisible(false);
        }
        txtCNAE.setReadOnly();
        txtTotalNaoSelecionadosCte.setReadOnly();
        txtCodigoTributacaoServico.setReadOnly();
        txtCodigoTributacaoServico.setColuns(20);
        txtTotalSelecionadosCte.setReadOnly();
        txtIncidenciaPISCOFINS.setReadOnly();
        pnlClassificacaoPessoa.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlClassificacaoPessoa.setReadOnly();
        pnlCategoriaPessoa.setBaseDAO(DAOFactory.getInstance().getCategoriaPessoaDAO());
        pnlCategoriaPessoa.setReadOnly();
        pnlServicoRPS.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());
        pnlRelacionamentoPessoa.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        pnlSituacaoDocumento.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoDocumento());
        pnlSituacaoDocumento.setReadOnly();
        pnlApuracaoLocacaoContrato.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracaoLocacaoContrato());
        pnlApuracaoLocacaoContrato.putClientProperty("ACCESS", 0);
        pnlServicoRPS.addEntityChangedListener(this);
        // Configures the city finder over the city DAO, searching by descricao.
        pnlCidade.build(DAOFactory.getInstance().getDAOCidade(), new String[]{"descricao"}, "identificador", 1);
        pnlCidade.addEntityChangedListener(this);
        txtDescricaoTrubutos.setReadOnly();
        txtTaxaFederal.setReadOnly();
        txtTaxaMunicipal.setReadOnly();
        txtValorTributoFederal.setReadOnly();
        txtValorTributoMunicipal.setReadOnly();
        txtVlrPisST.setReadOnly();
        txtVlrCofinsST.setReadOnly();
        pnlFormaCalcPis.setReadOnly();
        pnlFormaCalcCofins.setReadOnly();
        txtAliquotaCSLL.setReadOnly();
        txtAliquotaCofins.setReadOnly();
        txtAliquotaISS.setReadOnly();
        txtAliquotaInss.setReadOnly();
        txtAliquotaIr.setReadOnly();
        txtAliquotaOutrasRet.setReadOnly();
        txtAliquotaPis.setReadOnly();
        // Fixes both the size and the preferred size at 1032 × 1051.
        this.setSize(1032, 1051);
        this.setPreferredSize(this.getSize());

        pnlPlanoContaDebito.setReadOnly();
        pnlPlanoContaCredito.setReadOnly();

        btnAdicionarItemServico.addActionListener(this);
        btnRemoverItemServico.addActionListener(this);
        pnlOBSDinamica.setObjOBSDinamicaSource(this);

        // Only obra registry entries with ativo 1 can be picked.
        pnlCadastroNacionalObra.setBaseDAO(CoreDAOFactory.getInstance().getDAOCadastroNacionalObra(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)
        ));

        pnlTipoObra.setVisible(false);
    }

    /**
     * Wraps consultarRps in a MentorRunnable labelled "Consultando lote" and registers it with
     * MainFrame.
     */
    private void btnConsultarRPSActionPerformed() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Consultando lote") {
            @Override
            public void run() {
                consultarRps();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    // Queries the RPS using the client that matches the web service version of its address
    private void consultarRps() {
        // Picks the client by the address's server version: 1 UtilSefazNfseWebISS, 2 Ginfes, 3
        // BHISS, 4 IssNet, 5 Goiania, 6 FissLex, 7 Enfs, 8 NotaCarioca, 9 IssDigital, 10 Quasar,
        // 11 Ipm, 12 IssNet204, 13 WebIss202, and 14 serviceRps. For 1 to 13, a non-null reply
        // replaces the current object with its auxiliary object, refreshes the screen and shows
        // the processed message; a null reply changes nothing. Any other version does nothing.
        if (currentObject != null) {
            Rps r = (Rps) currentObject;
            try {
                EnderecoWebServNFSe endereco = r.getEnderecoWebServ();
                if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 1)) {
                    NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseWebISS.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 3)) {
                    nfse.nfsev_bhiss.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseBHISS.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 2)) {
                    nfse.nfsev_ginfes.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseGinfes.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 4)) {
                    nfse.nfsev_issnet.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseIssNet.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 5)) {
                    nfse.nfsev_goiania.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseGoiania.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 6)) {
                    nfse.nfsev_fisslex.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseFissLex.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 7)) {
                    nfse.nfsev_enfs.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseEnfs.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 8)) {
                    nfse.nfsev_notacarioca.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseNotaCarioca.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 9)) {
                    nfse.nfsev_issdigital.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseIssDigital.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 10)) {
                    nfse.nfsev_quasar.service.NFSeConsultaRPS.EncapsuledMessageRecV2 e = UtilSefazNfseQuasar.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 11)) {
                    NFSeConsulta.EncapsuledMessageRec e = UtilSefazNfseIpm.getInstance().consultaRpsNFSe(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 12)) {
                    nfse.nfsev_issnet204.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseIssNet204.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 13)) {
                    nfse.nfsev_webiss202.service.NFSeConsultaRPS.EncapsuledMessageRec e = UtilSefazNfseWebIss202.getInstance().consultaRPSNFSE(r);
                    if (e != null) {
                        currentObject = e.getAuxiliar();
                        callCurrentObjectToScreen();
                        DialogsHelper.showBigInfo(e.getMsgProcesada());
                    }
                } else if (endereco.getVersaoServidorNFSe().getVersao().equals((short) 14)) {
                    // Version 14 keeps r as the current object. It shows the processed errors when
                    // there are any, otherwise a summary of RPS number, series, NFSe number,
                    // competence date and status.
                    NFSeResultConsulta result = serviceRps.consultarRps(r);
                    currentObject = r;
                    if (TMethods.isStrWithData(result.getErrosProcessados())) {
                        DialogsHelper.showBigInfo(result.getErrosProcessados());
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Numero RPS: ").append(result.getNumeroRps());
                        sb.append("  Serie RPS: ").append(result.getSerieRps());
                        sb.append("\nNumero NFSe: ").append(result.getNumero());
                        sb.append("  Data Competencia NFSe: ").append(result.getDataEmissao());
                        sb.append("\nStatus: ").append(result.getStatus().toUpperCase());
                        DialogsHelper.showBigInfo(sb.toString());

                        // When a Danfse URL comes back, the PDF is downloaded under the RPS number
                        // and opened with the desktop application, provided the file exists and
                        // Desktop is supported.
                        if (ToolMethods.isStrWithData(result.getUrlDanfse())) {
                            File f = new UtilDownloadNFSe().downloadPDFNFSe(r.getNumero(), result.getUrlDanfse());
                            if (f.exists()) {
                                if (Desktop.isDesktopSupported()) {
                                    Desktop desktop = Desktop.getDesktop();
                                    desktop.open(f);
                                }
                            }
                        }
                    }

                    // The screen is refreshed whether or not errors were reported.
                    callCurrentObjectToScreen();
                }
            } catch (ExceptionNFSE | ExceptionCertificado | IOException | JDOMException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionBase ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um Lote RPS.");
        }
    }

    /**
     * True only when the logged company's type code equals 5; this gates the operation type combo,
     * its loading and its validation.
     */
    private boolean isTransportadora() {
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa().getCodigo() == 5;
    }

    /**
     * Deletion is always refused, since only cancellation is allowed.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. É permitido somente o cancelamento do RPS!");
    }

    /**
     * The service unlinks the selected Pre-RPS first. Only if that succeeds are they removed from
     * the table and the values recalculated; on error the table stays unchanged.
     */
    private void btnRemoverActionPerformed() {
        try {
            List preRpsSel = tblPreRps.getSelectedObjects();
            removerPreRps(preRpsSel);
            tblPreRps.getObjects().removeAll(preRpsSel);
            tblPreRps.repaint();
            calcularValores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincular os PreRpsTransporte.");
        }
    }

    /**
     * Vincula o RPS aos Pre-RPS da tabela e os retorna.
     */
    private List<PreRpsTransporte> getPreRps(Rps vo) {
        for (Object o : tblPreRps.getObjects()) {
            PreRpsTransporte p = (PreRpsTransporte) o;
            p.setRps(vo);
        }
        return tblPreRps.getObjects();
    }

    /**
     * metodo para somar os valores de frete dos preRps da tabela
     */
    private Double getValorBasePreRps() {
        // Sums the freight of every Pre-RPS row; 120.50 and 79.50 give 200.00, and an empty table
        // gives 0.
        double vlrTotal = 0;
        for (Object o : tblPreRps.getObjects()) {
            PreRpsTransporte p = (PreRpsTransporte) o;
            vlrTotal += p.getValorFrete();
        }
        return vlrTotal;
    }

    /**
     * Calcula o valor total a partir dos PreRps e dos itens de servico
     */
    private void calcularValorBasePreRps() {
        // With Pre-RPS rows present, the total field is first set to their freight sum.
        if (!tblPreRps.getObjects().isEmpty()) {
            double vlrTotal = getValorBasePreRps();
            txtValorTotal.setDouble(vlrTotal);
        }
        // Starts at 0 when there are no Pre-RPS rows but there are items, so the items alone make
        // the total. Otherwise it starts from the total field, which is the freight sum, or the
        // typed value when both tables are empty. Examples: items 100 + 50 give 150; freight 200
        // plus item 100 gives 300; with no rows, a typed 80 stays 80.
        Double valorTotal = tblPreRps.getObjects().isEmpty() && !tblItensServicos.getObjects().isEmpty() ? 0.0 : txtValorTotal.getDouble();
        for (Object o : tblItensServicos.getObjects()) {
            ItemServicoRPSRPS i = (ItemServicoRPSRPS) o;
            valorTotal = valorTotal + i.getValor();
        }
        txtValorTotal.setDouble(valorTotal);
    }

    /**
     * Desvincula os PreRps informados
     */
    private void removerPreRps(List preRpsSel) throws ExceptionService {
        // Passes the list to the NFSe service operation "desvincularPreRps"; a failure propagates
        // as ExceptionService.
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("listPreRps", preRpsSel);
        ServiceFactory.getServiceNFSE().execute(c, "desvincularPreRps");
    }

    /**
     * Needs an emission date and a tomador unit. Found Pre-RPS are added to the table, an empty
     * result is reported, and the values are recalculated, which with rows present resets the
     * total to the freight sum.
     */
    private void btnPesquisarActionPerformed() {
        try {
            if (txtDataEmissao.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a data de emissão da NFe.");
                return;
            }
            if (unidadeFatTomPrestRPS == null) {
                DialogsHelper.showInfo("Informe o tomador do serviço.");
                return;
            }
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("dataEmissao", txtDataEmissao.getCurrentDate());
            c.setAttribute("unidadeFat", unidadeFatTomPrestRPS);
            List found = (List) ServiceFactory.getServiceNFSE().execute(c, "getPreRpsTransporte");
            tblPreRps.addRows(found, false);
            if (found.isEmpty()) {
                DialogsHelper.showInfo("Nenhum registro encontrado.");
            }
            calcularValores();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pre-RPS.");
        }
    }

    /**
     * Same lookup and error handling as findIntermediario, but for the destinatário.
     */
    private void findDestinatario(Long aLong) {
        try {
            destinatario = PessoaUtilities.findPessoa(aLong);
            destinatarioToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    /**
     * Shows name and ID, or clears both together with the field.
     */
    private void destinatarioToScreen() {
        if (destinatario != null) {
            txtDestinatario.setText(destinatario.getNome());
            txtIdDestinatario.setLong(destinatario.getIdentificador());
        } else {
            clearDestinatario();
        }
    }

    /**
     * Clears the widgets and the destinatario field.
     */
    private void clearDestinatario() {
        txtDestinatario.clear();
        txtIdDestinatario.clear();
        destinatario = null;
    }

    /**
     * Installs the transported-products model, with a "Pesquisar" button column at index 2 whose
     * events go to that model, and the read-only vehicle table.
     */
    private void initTableItens() {
        tblItensNF.setModel(new ItemProdNFCteTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblItensNF.setColumnModel(new ItemProdNFCteColumnModel());
        ContatoButtonColumn c = new ContatoButtonColumn(tblItensNF, 2, "Pesquisar");
        c.setButtonColumnListener((ContatoButtonColumnListener) tblItensNF.getModel());
        tblItensNF.setReadWrite();

        tblVeiculos.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList<>()));
        tblVeiculos.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblVeiculos.setReadOnly();
    }

    /**
     * Searches by the upper-cased, refined plate on the emission date. When nothing is found, the
     * user is asked whether to clear the carrier widgets.
     */
    private void findCjTransportadorPorPlaca() {
        conjuntoTransportador = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(txtDataEmissao.getCurrentDate(), ToolString.refina(txtPlaca.getText().toUpperCase()));
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            int op = DialogsHelper.showQuestion("Não foi encontrado nenhum Conjunto Transportador nesta Data de Emissão informada contendo veículos com essa placa. Deseja limpar o conjunto transportador?");
            if (op == JOptionPane.YES_OPTION) {
                clearConjuntoTransportador();
            }
        }
    }

    /**
     * Fills driver, aggregated carrier and vehicles; with no carrier set nothing is touched.
     */
    private void conjuntoTranspToScreen() {
        if (conjuntoTransportador != null) {
            txtIdMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtIdTransoAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtTransAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        }
    }

    /**
     * Clears the plate, driver, aggregated carrier and vehicle widgets.
     */
    private void clearConjuntoTransportador() {
        txtPlaca.clear();
        txtIdMotorista.clear();
        txtMotorista.clear();
        txtIdTransoAgregado.clear();
        txtTransAgregado.clear();
        tblVeiculos.clearTable();
    }

    /**
     * A set picked in the finder is shown; cancelling clears the carrier widgets.
     */
    private void findConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            clearConjuntoTransportador();
        }
    }

    /**
     * Removes the selected product rows.
     */
    private void btnRemover1ActionPerformed() {
        tblItensNF.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds an empty product row to be filled in the table.
     */
    private void btnAdicionarActionPerformed() {
        ItemProdNFCTeInf i = new ItemProdNFCTeInf();
        tblItensNF.addRow(i);
    }

    /**
     * A null NFe origin leaves these fields as they were.
     */
    private void rpsNFeToScreen(RpsTransporteNFe vo) {
        if (vo != null) {
            txtIdentificadorNfeOrigem.setLong(vo.getIdentificador());
            txtChave.setText(vo.getChaveNFe());
            txtValorNF.setDouble(vo.getValorDocumento());
            txtDataEmissaoNfe.setCurrentDate(vo.getDataEmissao());
            txtNrNotaNfe.setInteger(vo.getNrNota());
            txtSerieNFe.setInteger(vo.getSerie());
        }
    }

    /**
     * Characters 2–5 are read as year and month, 22–24 as series and 25–33 as number. Example: a
     * key with "2403" at 2–5, "001" at 22–24 and "000012345" at 25–33 gives series 1, number 12345
     * and, if the date is empty, day 01 parsed from "012403" with pattern "ddyyMM".
     */
    private void txtChaveFocusLost() {
        String chave = ClearUtil.refina(txtChave.getText());
        // a chave precisa conter ao menos ate o numero da nota (posicao 34)
        if (chave != null && chave.trim().length() >= 34) {
            String anoMes = chave.substring(2, 6);
            String serieNF = chave.substring(22, 25);
            String numeroNF = chave.substring(25, 34);
            txtSerieNFe.setInteger(new Integer(serieNF));
            txtNrNotaNfe.setInteger(new Integer(numeroNF));
            if (txtDataEmissaoNfe.getCurrentDate() == null) {
                txtDataEmissaoNfe.setCurrentDate(DateUtil.strToDate("01" + anoMes, "ddyyMM"));
            }
        }
    }

    /**
     * Only a 44-character key is accepted. UtilCte generates the Danfe file, which is then opened;
     * generation and opening errors are shown separately.
     */
    private void btnGerarDanfeActionPerformed() {
        String chave = ClearUtil.refina(txtChave.getText());
        if (chave.length() == 44) {
            try {
                File f = new UtilCte().gerarDanfeXMlNFeCte(chave);
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo do Danfe da nota.\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("A chave deve possuir 44 caracteres.");
        }
    }

    /**
     * Adds up getQuantidadeTotal of all product items; 10.5 and 4.5 give 15.0. It does nothing
     * while the item list is null.
     */
    private void setQuantidadeTotalCarga(Rps vo) {
        if (vo != null && vo.getItemProdNFCteInf() != null) {
            double d = 0d;
            for (ItemProdNFCTeInf i : vo.getItemProdNFCteInf()) {
                d += i.getQuantidadeTotal();
            }
            vo.setQuantidadeTotalCarga(Double.valueOf(d));
        }
    }

    /**
     * Reads the main e-mail from the tomador person's complemento.
     */
    private String getEmailAtivo(UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) {
        return unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getEmailPrincipal();
    }

    /**
     * Menu entries are listed as Duplicata, Boleto, Desvincular and Cancelar, but processOption
     * dispatches by id: 0, 1, 3 and 2 respectively.
     */
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Emitir Duplicata").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Boleto").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Desvincular RPS da Fatura").setIdOption(3));
        aux.add(OptionMenu.newInstance().setTexto("Cancelar RPS").setIdOption(2));
        return aux;
    }

    /**
     * Id 0 prints the duplicata of the current RPS, and id 1 generates boletos for its titles. Id
     * 2 cancels and id 3 unlinks the RPS from its invoice. Ids 0 and 1 need a current RPS.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                List l = new ArrayList();
                l.add(currentObject);
                new ImprimirDuplicatas().emitirDuplicataRps((Rps) currentObject);
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um RPS.");
            }
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                try {
                    goToCreateBoleto(((Rps) currentObject).getTitulos());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar os boletos.");
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione um RPS.");
            }
        } else if (option.getIdOption() == 2) {
            cancelarRPS();
        } else if (option.getIdOption() == 3) {
            desvincularRpsFatura();
        }
    }

    /**
     * Calls "desacoplarCteFatura" on the invoicing service, reloads the RPS by primary key, makes
     * it the only list entry, shows it, resets component state and confirms. Errors are shown
     * along with the service message.
     */
    private void desvincularRpsFatura() {
        Rps rps = (Rps) currentObject;
        if (rps == null) {
            DialogsHelper.showError("Selecione uma Geração do Faturamento!");
        } else {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("rps", rps);
                ServiceFactory.getServiceGeracaoFaturamento().execute(r, "desacoplarCteFatura");

                rps = (Rps) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRpsDAO(), rps.getIdentificador());

                List<Rps> listRps = new ArrayList<Rps>();
                listRps.add(rps);

                setList(listRps);
                first();

                ManageComponents.manageComponentsState(this, 0, true);

                DialogsHelper.showInfo("RPS Desviculado da Fatura!");

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao desvincular o RPS da Fatura. " + ex.getMessage());
            }
        }
    }

    /**
     * Shows the incidence's text, or clears the field.
     */
    private void incidenciaPisCofinsToScreen() {
        if (incidenciaPisCofins != null) {
            txtIncidenciaPISCOFINS.setText(incidenciaPisCofins.toString());
        } else {
            incidenciaPisCofins = null;
            txtIncidenciaPISCOFINS.clear();
        }
    }

    /**
     * Only the service finder reacts. The city finder also registers this listener but is not
     * handled here.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlServicoRPS)) {
            showDadosServicoRPS();
        }
    }

    public void objectChanged(Object change, Object source) {
    }

    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * A chosen service rebuilds the model combo (after checking the model's companies), then fills
     * discrimination, tax code and percentages from the service and its group. It calls
     * cmbModeloFiscalItemStateChanged directly, so the model's settings are applied, and then
     * recalculates. Clearing the service clears those fields.
     */
    private void showDadosServicoRPS() {
        ServicoRPS servico = (ServicoRPS) pnlServicoRPS.getCurrentObject();
        if (servico != null) {
            popularComboModeloFiscal(servico.getModeloRPS());
            cmbModeloFiscal.setSelectedItem(servico.getModeloRPS());
            txtDiscriminacaoProduto.setText(servico.getDiscriminacao());
            txtCodigoTributacaoServico.setText(servico.getGrupoServicoRPS().getCodigoTributos());
            txtTaxaFederal.setDouble(servico.getGrupoServicoRPS().getTaxaFederal());
            txtTaxaMunicipal.setDouble(servico.getGrupoServicoRPS().getTaxaMunicipal());
            cmbModeloFiscalItemStateChanged();
            calcularValores();
        } else {
            cmbModeloFiscal.clear();
            txtDiscriminacaoProduto.clear();
            txtCodigoTributacaoServico.clear();
            txtTaxaFederal.clear();
            txtTaxaMunicipal.clear();
        }
    }

    public TipoRps getTipoRPS() {
        return tipoRPS;
    }

    public void setTipoRPS(TipoRps tipoRPS) {
        this.tipoRPS = tipoRPS;
    }

    /**
     * Amounts are percentages of the net value. For example, a net value of 1000.00 at 13.45%
     * federal and 2.00% municipal gives 134.50 and 20.00. Both amounts, and the text built from
     * them, are set on vo.
     */
    private void getDescricaoTributos(Rps vo) {
        DecimalFormat df = new DecimalFormat("#,###0.00");
        Double valorPagoFederal = (vo.getValorLiquidoNfse() / 100.0) * txtTaxaFederal.getDouble();
        Double valorPagoMunicipal = (vo.getValorLiquidoNfse() / 100.0) * txtTaxaMunicipal.getDouble();
        String msg = "Tributacao aproximada R$: "
                + df.format(valorPagoFederal) + " Federal" + " (" + txtTaxaFederal.getDouble() + " %)"
                + " e " + df.format((valorPagoMunicipal)) + " Municipal" + " (" + txtTaxaMunicipal.getDouble() + " %)"
                + " - Fonte: IBPT";
        vo.setDescricaoTributosRps(msg);
        vo.setValorTributacaoFederal(valorPagoFederal);
        vo.setValorTributacaoMunicipal(valorPagoMunicipal);
    }

    /**
     * For the representatives table, new rows become commission entries through
     * RepresentanteUtilities. Rows already in the table are left out with a notice. Rows for any
     * other table pass through unchanged.
     */
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblRepresentantes)) {

            List duplicatedItens = new ArrayList();
            List representantesComissao = new ArrayList();
            RepresentanteUtilities.buildRepresentanteComissao(objects, tblRepresentantes.getObjects(), duplicatedItens, representantesComissao);
            if (!duplicatedItens.isEmpty()) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados por já existirem na tabela!");
            }

            return representantesComissao;

        }
        return objects;
    }

    /**
     * Opens the report frame with three panels; the NFSe panel receives the listed RPS that are
     * not cancelled.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("NFSe", new IndividualRpsNFSeFrame(getRpsAutorizados(getList())));
        r.putPanel("NFSe BI", new IndividualRpsNFSeBIFrame());
        r.putPanel("Exportar XML", new ExportarXMLRpsFrame());
        r.setVisible(true);
    }

    /**
     * Any rounding change triggers a full recalculation.
     */
    private void setarModoArredondamento() {
        calcularValores();
    }

    /**
     * Keeps every RPS whose status is not 2; a null list gives an empty list.
     */
    private List getRpsAutorizados(List list) {
        List rps = new ArrayList<Rps>();
        if (list != null) {
            for (Object ob : list) {
                Rps r = (Rps) ob;
                if (!r.getStatus().equals((short) 2)) {
                    rps.add(r);
                }
            }
        }
        return rps;
    }

    /**
     * Hands the titles to the boleto utility with the financial options, user, group and company.
     * Generation errors are listed in one message, and every output file produced is opened.
     */
    private void goToCreateBoleto(List titulos) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Looks up a situation by code through the situation service. On failure it shows an error and
     * returns null.
     */
    private Object getSituacaoDocumento(String codigoSituacao) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", codigoSituacao);
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    /**
     * Status 2 maps to code "02" and anything else to "00". Unlike the String overload, a failure
     * throws RuntimeException.
     */
    private SituacaoDocumento getSituacaoDocumento(Rps vo) {
        try {
            SituacaoDocumento sit = null;
            CoreRequestContext cq = new CoreRequestContext();
            if (vo.getStatus() == 2) {
                cq.setAttribute("codigo", "02");
            } else {
                cq.setAttribute("codigo", "00");
            }
            sit = (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
            return sit;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException("Erro ao pesquisar a situacao do documento.");
        }
    }

    /**
     * Cancellation is allowed only for a selected RPS that has a positive NFSe number and is not
     * already status 2. The form must not be in state 1, which the message calls edit mode.
     */
    private void cancelarRPS() {
        Rps rps = (Rps) currentObject;
        if (TMethods.isNull(rps)) {
            DialogsHelper.showError("Primeiro, selecione um RPS.");
            return;
        }
        if (TMethods.isNull(rps.getNumeroNFse()) || rps.getNumeroNFse() <= 0) {
            DialogsHelper.showError("RPS ainda não sincronizado com a Sefaz.");
            return;
        }
        if (TMethods.isEquals(rps.getStatus(), Short.valueOf((short) 2))) {
            DialogsHelper.showError("Documento já cancelado.");
            return;
        }
        if (getCurrentState() == 1) {
            DialogsHelper.showError("Saia do modo de edição para efetuar o cancelamento.");
            return;
        }
        cancelarRPSSefaz(rps);
    }

    /**
     * Asks for a motive of up to 500 characters and refuses an empty one. serviceRps.cancelarRps
     * then runs, and the screen is refreshed from the same rps instance. Errors are logged through
     * java.util.logging and shown with their formatted message.
     */
    private void cancelarRPSSefaz(Rps rps) {
        try {
            String motivoCancelamento = DialogsHelper.showInputTextValidSize("Motivo cancelamento", 500);
            if (!ToolMethods.isStrWithData(motivoCancelamento)) {
                DialogsHelper.showError("Motivo do cancelamento é obrigatório.");
                return;
            }
            serviceRps.cancelarRps(rps, motivoCancelamento);
            currentObject = rps;
            callCurrentObjectToScreen();
        } catch (ExceptionBase ex) {
            Logger.getLogger(RpsFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showBigInfo(ex.getFormattedMessage());
        }
    }

    /**
     * Ticks the financeiro box only when the model's gerarFinanceiro is 1.
     */
    private void setFinanceiro(ModeloRPS m) {
        if (m.getGerarFinanceiro() != null && m.getGerarFinanceiro() == (short) 1) {
            chcGerarFinanceiro.setSelected(true);
        } else {
            chcGerarFinanceiro.setSelected(false);
        }
    }

    /**
     * Empties the titles table only when the financeiro box is unticked.
     */
    private void clearTblTitulos() {
        if (!chcGerarFinanceiro.isSelected()) {
            tblTitulos.clearTable();
            tblTitulos.repaint();
        }
    }

    /**
     * Without a condition every title passes, and a null minimum counts as 0. Example: a minimum
     * of 50.00 with titles of 60.00 and 40.00 fails on the second.
     */
    private boolean isValidValorMinimoTitulo(Rps vo) {
        if (vo.getCondicoesPagamento() == null) {
            return true;
        }

        Double valorMinimoParcela = vo.getCondicoesPagamento().getValorMinimoParcela() != null ? vo.getCondicoesPagamento().getValorMinimoParcela() : 0.0;
        if (vo.getTitulos() != null && !vo.getTitulos().isEmpty()) {
            for (Titulo t : vo.getTitulos()) {
                if (t.getValor() < valorMinimoParcela) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lets the user pick service items. The RPS utility turns them into rows, given the rows
     * already present, before they are added and the values recalculated.
     */
    private void adicionarItemServico() {
        List<ItemServicoRPS> itens = finderLista(CoreDAOFactory.getInstance().getDAOItemServicoRPS());
        tblItensServicos.addRows(CoreUtilityFactory.getUtilityRpsNFSe().buildItens(itens, tblItensServicos.getObjects()), true);
        calcularValores();
    }

    /**
     * Deletes the selected item rows and recalculates.
     */
    private void removerItemServico() {
        tblItensServicos.deleteSelectedRowsFromStandardTableModel();
        calcularValores();
    }

    /**
     * Adds the billing options' default item, if any, as a row built against the current rows.
     */
    private void addItemServicoPadrao() {
        if (StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao() == null) {
            return;
        }
        tblItensServicos.addRow(CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao(), tblItensServicos.getObjects()));
    }

    /**
     * Uses the panel's current observation, or else the selected model's template. When either
     * exists it is shown and rebuilt, using getSourceToBuildObs as data, so the current object
     * should be fresh when this runs.
     */
    private void buildObs() {
        ObjectObsDinamica inf = pnlOBSDinamica.getObservacao();
        ModeloRPS mod = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
        if (inf == null && mod != null) {
            inf = mod.getObservacaoDinamica();
        }
        if (inf != null) {
            pnlOBSDinamica.setAndShowObservacao(inf);
            pnlOBSDinamica.buildObs();
        }
    }

    /**
     * Supplies the current Rps as the data source for building the dynamic observation.
     */
    @Override
    public Object getSourceToBuildObs() {
        return getCurrentObject();
    }

    /**
     * Accepts the model only when one of its ModeloRpsEmpresa entries belongs to the logged
     * company, and then makes it the combo's only item. Otherwise an error is shown, and the
     * service finder and the model combo are cleared.
     */
    private void popularComboModeloFiscal(ModeloRPS modelo) {
        boolean achou = false;
        for (ModeloRpsEmpresa e : modelo.getModeloRpsEmpresas()) {
            if (e.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                achou = true;
            }
        }
        if (achou) {
            List lista = new ArrayList();
            lista.add(modelo);
            DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
            cmbModeloFiscal.setModel(d);
        } else {
            DialogsHelper.showError("A empresa cadastrada no Modelo Fiscal de Serviços não confere com a empresa logada no sistema!");
            pnlServicoRPS.setAndShowCurrentObject(null);
            cmbModeloFiscal.clearData();
        }
    }

    /**
     * Cloning is refused for this resource.
     */
    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    /**
     * In states 1 or 2, a model with TIPO_OUTROS_HABILITAR enables the other-retentions value. It
     * never disables it.
     */
    private void verificarCampoOutros(ModeloRPS m) {
        if ((getCurrentState() == 1 || getCurrentState() == 2) && m.getTipoOutros().equals(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue())) {
            txtVlrOutrasRet.setEnabled(true);
        }
    }

    /**
     * Recalculates only in states 1 or 2, with a selected model whose other retentions are
     * enabled.
     */
    private void verificarValoresOutros() {
        if ((getCurrentState() == 1 || getCurrentState() == 2)) {
            if (cmbModeloFiscal.getSelectedItem() != null) {
                ModeloRPS m = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
                if (m.getTipoOutros().equals(EnumConstTipoOutrosModeloRPS.TIPO_OUTROS_HABILITAR.getValue())) {
                    calcularValores();
                }
            }
        }
    }

    /**
     * Enables each rate the model leaves to the user: INSS, IRRF, contribution and other
     * retentions when their type is 2, and ISS rate plus both ISS radios when the ISS type is 3.
     * It only ever enables; desabilitarAliquotas does the opposite.
     */
    private void habilitarAliquotas() {
        ModeloRPS modelo = (ModeloRPS) cmbModeloFiscal.getSelectedItem();
        if (modelo != null) {
            // verifica se o desconto de inss estará habilita
            if (modelo.getTipoINSS().equals((short) 2)) {
                txtAliquotaInss.setEnabled(true);
            }
            // verifica se o desconto de ir estará habilita
            if (modelo.getTipoIRRF().equals((short) 2)) {
                txtAliquotaIr.setEnabled(true);
            }
            // verifica se o desconto de contribuicao social estará habilita
            if (modelo.getTipoContSoc().equals((short) 2)) {
                txtAliquotaCSLL.setEnabled(true);
            }
            // verifica se o desconto de outros estará habilita
            if (modelo.getTipoOutros().equals((short) 2)) {
                txtAliquotaOutrasRet.setEnabled(true);
            }
            // verifica se o desconto de ISS estará habilita
            if (modelo.getTipoIss().equals((short) 3)) {
                txtAliquotaISS.setEnabled(true);
                rdbIssRetido.setEnabled(true);
                rdbIssNaoRetido.setEnabled(true);
            }
        }
    }

}
