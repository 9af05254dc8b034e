/*
 * Builds a batch of financial titles, split into installments, for one chosen person or for every
 * active primary member of a group of people. It gives each title its managerial accounting
 * entries and saves the batch as one generation record. The constructor lays out the widgets,
 * installs the table models and wires the listeners, in that order, and afterShow fills the combos
 * from registered data. Pressing the generate button copies the screen into a new currentObject,
 * validates it, runs criaTituloPessoa or criaTituloGrupoPessoa and appends the result to the upper
 * table, whose selection drives the managerial-entry table below it. On save,
 * screenToCurrentObject collects the table rows again and attaches an accounting batch to each,
 * isValidBeforeSave rechecks everything, and confirmAction rewrites the history of each managerial
 * entry; the fields pessoa, tipoPessoa and dataAtualizacao carry state between these steps beside
 * the inherited currentObject.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosEventoCooperado;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.titulo.ValidTitulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.AtualizarValoresFrame;
import mentor.gui.frame.financeiro.titulo.popup.TituloPopup;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancEventoCooperadoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancEventoCooperadoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * The frame is its own listener. actionPerformed serves the generate, person-search and
 * managerial-entry buttons, itemStateChanged serves the document-type and additional-entry combos,
 * and focusLost serves the person code field; initFields registers it on exactly those components.
 * Generations can be created, deleted and refreshed through the option menu, but editAction always
 * refuses editing.
 */
public class GeracaoTitulosFrame extends BasePanel implements AfterShow, Edit, ActionListener, New, OptionMenuClass, ItemListener, FocusListener {

    /**
     * Static so that the static verificarTitulosBaixados can log through the same logger as the
     * instance methods.
     */
    private static final TLogger logger = TLogger.get(GeracaoTitulosFrame.class);
    /**
     * Update timestamp of the loaded record. screenToCurrentObject builds a fresh GeracaoTitulos
     * every time, so this field is how the timestamp read in currentObjectToScreen reaches the
     * object that is saved; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Person-type code chosen in the type dialog together with the person. It is set in
     * pesquisarPessoa and txtPessoaFocusLost and cleared in clearPessoa, newAction and
     * clearScreen, the same places that set and clear pessoa.
     */
    private Short tipoPessoa;
    /**
     * Person used when filtering by a single person. It is filled by the search button, by the
     * code field's focus-lost lookup or from a loaded record, copied into the VO by
     * screenToCurrentObject, and set to null when the group filter is chosen, so a group
     * generation carries no leftover person.
     */
    private Pessoa pessoa = null;
    /**
     * Resolved once per frame from the context; getLancamentoGerencial uses it to find the
     * accounting options that name the embedded-interest managerial accounts for payments and
     * receipts.
     */
    private final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);

    /**
     * The order matters: initComponents creates every widget, initTable then replaces the
     * placeholder table models with the real ones and adds the selection listener, and initFields
     * registers the frame as listener on buttons and fields that must already exist at that point.
     */
    public GeracaoTitulosFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Lays out the screen: the top row holds identifier, registration date and company, and a tab
     * pane holds the general data with both tables, the accounting-entry tab and the
     * cooperado-entry tab. The listeners added here only forward to small handler methods. The
     * generate, person-search and managerial-entry buttons get no listener here; initFields wires
     * them to actionPerformed.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        groupVariarDatas = new ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel3 = new ContatoLabel();
        tabbed = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        pnlGeral = new ContatoPanel();
        pnlValor = new ContatoPanel();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        jLabel6 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        pnlGerarSobreDias = new ContatoPanel();
        rdbGerarSobNrParc = new ContatoRadioButton();
        rdbGerarDatasFixas = new ContatoRadioButton();
        txtNrDiasParcelas = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        pnlVariarDatas = new ContatoPanel();
        rdbVariarDataEmisCompVenc = new ContatoRadioButton();
        rdbVariarDataCompVenc = new ContatoRadioButton();
        txtVencimentoInicial = new ContatoDateTextField();
        jLabel7 = new ContatoLabel();
        txtDataLimiteDesconto = new ContatoDateTextField();
        jLabel8 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        txtDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        jLabel18 = new ContatoLabel();
        txtNrParcelas = new ContatoIntegerTextField();
        contatoLabel1 = new ContatoLabel();
        txtPercentualJuros = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtPercentualMulta = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtJurosEmbutidos = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        pnlPesquisas = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoLabel7 = new ContatoLabel();
        cmbTipoDocFinaceiro = new ContatoComboBox();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        pnlGrupoPessoa = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        rdbFiltrarPessoa = new ContatoRadioButton();
        rdbFiltrarGrupoPessoa = new ContatoRadioButton();
        cmbEventoCooperado = new ContatoComboBox();
        lblClassidicacao = new ContatoLabel();
        lblEventoCooperado1 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        pnlPessoa = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        lblTipoPessoa = new ContatoLabel();
        txtNome = new ContatoTextField();
        btnPesquisarPessoa = new ContatoButton();
        txtPessoa = new ContatoLongTextField();
        lblEventoCooperado2 = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        pnlTipoDocObservacao = new ContatoPanel();
        jLabel22 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlRadios = new ContatoPanel();
        pnlTitulo = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        chcAntecipado = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarTitulo = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        btnGerarTitulos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblLancamentosGerenciais = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarLanc = new ContatoButton();
        btnRemoverLanc = new ContatoButton();
        btnCopiarLanc = new ContatoButton();
        btnReplicarLanc = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        cmbLancAdicional = new ContatoComboBox();
        lblLancAdicional = new ContatoLabel();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        pnlLancCooperado = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancCooperado = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Tabs sit on the left. liberarPainelCooperado later inserts or removes the cooperado tab
        // at index 1, so the position of the accounting tab shifts with it.
        tabbed.setTabPlacement(javax.swing.SwingConstants.LEFT);

        pnlValor.setMaximumSize(new java.awt.Dimension(200, 200));
        pnlValor.setMinimumSize(new java.awt.Dimension(600, 150));
        pnlValor.setPreferredSize(new java.awt.Dimension(600, 150));

        jLabel5.setText("Data Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValor.add(jLabel5, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        // Leaving the emission date runs setarDataVencimento, which copies it into the initial due
        // date when that field is still empty.
        txtDataEmissao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlValor.add(txtDataEmissao, gridBagConstraints);

        jLabel6.setText("Data Limite Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(jLabel6, gridBagConstraints);

        txtDataCompetencia.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(txtDataCompetencia, gridBagConstraints);

        pnlGerarSobreDias.setMinimumSize(new java.awt.Dimension(350, 110));
        pnlGerarSobreDias.setPreferredSize(new java.awt.Dimension(350, 110));

        // contatoButtonGroup3 makes the two generation modes exclusive; their handlers enable or
        // disable the days-between-parcels field to match the chosen mode.
        contatoButtonGroup3.add(rdbGerarSobNrParc);
        rdbGerarSobNrParc.setText("Gerar sob Nr dias entre parcelas");
        rdbGerarSobNrParc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGerarSobNrParcActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlGerarSobreDias.add(rdbGerarSobNrParc, gridBagConstraints);

        contatoButtonGroup3.add(rdbGerarDatasFixas);
        rdbGerarDatasFixas.setText("Gerar Sobre datas Fixas");
        rdbGerarDatasFixas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGerarDatasFixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlGerarSobreDias.add(rdbGerarDatasFixas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        pnlGerarSobreDias.add(txtNrDiasParcelas, gridBagConstraints);

        contatoLabel2.setText("Nr.Dias entre Parcelas");
        contatoLabel2.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
        pnlGerarSobreDias.add(contatoLabel2, gridBagConstraints);

        pnlVariarDatas.setBorder(BorderFactory.createTitledBorder("Variação de Datas"));

        // groupVariarDatas holds the two date-variation choices. Nothing selects either by
        // default, and with neither selected every installment shares the emission and competency
        // dates while only the due date moves.
        groupVariarDatas.add(rdbVariarDataEmisCompVenc);
        rdbVariarDataEmisCompVenc.setText("Variar Vencimento / Data Emissao / Competencia");
        rdbVariarDataEmisCompVenc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVariarDataEmisCompVencActionPerformed(evt);
            }
        });
        pnlVariarDatas.add(rdbVariarDataEmisCompVenc, new GridBagConstraints());

        groupVariarDatas.add(rdbVariarDataCompVenc);
        rdbVariarDataCompVenc.setText("Variar Data Vencimento / Competencia");
        rdbVariarDataCompVenc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVariarDataCompVencActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlVariarDatas.add(rdbVariarDataCompVenc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlGerarSobreDias.add(pnlVariarDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(pnlGerarSobreDias, gridBagConstraints);

        txtVencimentoInicial.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(txtVencimentoInicial, gridBagConstraints);

        jLabel7.setText("Data Comp.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(txtDataLimiteDesconto, gridBagConstraints);

        jLabel8.setText("Vencimento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValor.add(jLabel8, gridBagConstraints);

        txtDesconto.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtDesconto, gridBagConstraints);

        contatoLabel5.setText("Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        txtValor.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtValor, gridBagConstraints);

        jLabel18.setText("Vlr Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel5.add(jLabel18, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNrParcelas, gridBagConstraints);

        contatoLabel1.setText("Nr. Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        txtPercentualJuros.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPercentualJuros, gridBagConstraints);

        contatoLabel6.setText("Perc. Juros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel5.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPercentualMulta, gridBagConstraints);

        contatoLabel9.setText("Perc. Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel5.add(contatoLabel9, gridBagConstraints);

        txtJurosEmbutidos.setToolTipText("Valor do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtJurosEmbutidos, gridBagConstraints);

        contatoLabel8.setText("Juros Embutidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlValor.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlGeral.add(pnlValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPesquisas.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPesquisas.add(pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlPesquisas.add(pnlPlanoContaGerencial, gridBagConstraints);

        contatoLabel7.setText("Tipo de Documento Financeiro");
        contatoLabel7.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPesquisas.add(contatoLabel7, gridBagConstraints);

        cmbTipoDocFinaceiro.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbTipoDocFinaceiro.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        pnlPesquisas.add(cmbTipoDocFinaceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlPesquisas.add(pnlCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPesquisas.add(pnlGrupoPessoa, gridBagConstraints);

        // Person versus group filter. The handlers show one search panel and hide the other, and
        // screenToCurrentObject stores tipoPesquisa 0 for the person radio and 1 in every other
        // case.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Filtrar por:"));
        contatoButtonGroup4.add(rdbFiltrarPessoa);
        rdbFiltrarPessoa.setText("Pessoa");
        rdbFiltrarPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFiltrarPessoaActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbFiltrarPessoa, new GridBagConstraints());

        contatoButtonGroup4.add(rdbFiltrarGrupoPessoa);
        rdbFiltrarGrupoPessoa.setText("Grupo de Pessoas");
        rdbFiltrarGrupoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbFiltrarGrupoPessoaActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbFiltrarGrupoPessoa, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPesquisas.add(contatoPanel2, gridBagConstraints);

        cmbEventoCooperado.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbEventoCooperado.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbEventoCooperado, gridBagConstraints);

        lblClassidicacao.setText("Classificação Pessoa");
        lblClassidicacao.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisas.add(lblClassidicacao, gridBagConstraints);

        lblEventoCooperado1.setText("Meio Pagamento");
        lblEventoCooperado1.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisas.add(lblEventoCooperado1, gridBagConstraints);

        cmbMeioPagamento.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbMeioPagamento.setPreferredSize(new java.awt.Dimension(300, 20));
        // Changing the payment method reloads the interest and penalty percentages from the
        // financial options, including any rate defined for that method; for payables
        // setarPercJurosMultaDesconto sets both to zero.
        cmbMeioPagamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbMeioPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbMeioPagamento, gridBagConstraints);

        pnlPessoa.setMinimumSize(new java.awt.Dimension(450, 45));
        pnlPessoa.setPreferredSize(new java.awt.Dimension(450, 45));

        jLabel3.setText("Codigo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPessoa.add(jLabel3, gridBagConstraints);

        lblTipoPessoa.setText("Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(lblTipoPessoa, gridBagConstraints);

        txtNome.setToolTipText("Descrição da Pessoa");
        txtNome.setMinimumSize(new java.awt.Dimension(400, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(400, 18));
        txtNome.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(txtNome, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(120, 20));

        btnPesquisarTitulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPesquisarPessoa, gridBagConstraints);

        txtPessoa.setToolTipText("Código da Pessoa");
        txtPessoa.setMinimumSize(new java.awt.Dimension(90, 25));
        txtPessoa.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPessoa.add(txtPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 61;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPesquisas.add(pnlPessoa, gridBagConstraints);

        lblEventoCooperado2.setText("Evento Cooperado");
        lblEventoCooperado2.setMinimumSize(new java.awt.Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisas.add(lblEventoCooperado2, gridBagConstraints);

        cmbClassificacaoPessoa.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbClassificacaoPessoa.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0D;
        gridBagConstraints.weighty = 10.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPesquisas.add(cmbClassificacaoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGeral.add(pnlPesquisas, gridBagConstraints);

        jLabel22.setText("Observacoes");
        pnlTipoDocObservacao.add(jLabel22, new java.awt.GridBagConstraints());

        txtObservacao.setToolTipText("Observações do Título");
        txtObservacao.setMinimumSize(new java.awt.Dimension(500, 18));
        txtObservacao.setPreferredSize(new java.awt.Dimension(500, 18));
        txtObservacao.putClientProperty("ACCESS", 1);
        // Observations are capped at 100 characters. The text is copied to every generated title
        // and to their managerial entries, and confirmAction appends it after "OBS:" in the
        // rebuilt entry history.
        txtObservacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnlTipoDocObservacao.add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlGeral.add(pnlTipoDocObservacao, gridBagConstraints);

        pnlTitulo.setBorder(BorderFactory.createTitledBorder("Titulo"));
        pnlTitulo.setMaximumSize(new java.awt.Dimension(180, 55));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(181, 50));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(250, 50));

        contatoButtonGroup2.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTitulo.add(rdbRealizado, gridBagConstraints);

        contatoButtonGroup2.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulo.add(rdbProvisionado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRadios.add(pnlTitulo, gridBagConstraints);

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Titulo"));
        pnlTipoTitulo.setMinimumSize(new java.awt.Dimension(181, 50));
        pnlTipoTitulo.setPreferredSize(new java.awt.Dimension(250, 50));

        rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.putClientProperty("ACCESS", 1
        );
        rdbPagamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbPagamento, gridBagConstraints);

        rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.putClientProperty("ACCESS", 1
        );
        rdbRecebimento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRecebimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRadios.add(pnlTipoTitulo, gridBagConstraints);

        chcAntecipado.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chcAntecipado.setText("Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlRadios.add(chcAntecipado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlGeral.add(pnlRadios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel3.add(pnlGeral, gridBagConstraints);

        contatoLabel4.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        btnPesquisarTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarTituloActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnPesquisarTitulo, new GridBagConstraints());

        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        btnGerarTitulos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarTitulos.setText("Gerar Títulos");
        btnGerarTitulos.setMinimumSize(new java.awt.Dimension(135, 20));
        btnGerarTitulos.setPreferredSize(new java.awt.Dimension(135, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(btnGerarTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        // Placeholder model; initTable swaps in the title table model and column model before the
        // frame is used.
        tblTitulosGerados.setModel(new javax.swing.table.DefaultTableModel(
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
        // Clicks go to goToTitulo(MouseEvent), which reacts only to the right mouse button.
        tblTitulosGerados.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblTitulosGeradosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosGerados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 28;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        tblLancamentosGerenciais.setModel(new javax.swing.table.DefaultTableModel(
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
        // The handler below does nothing; edits to entries run through the table model, which
        // initTable also registers as listener of the two search-button columns.
        tblLancamentosGerenciais.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblLancamentosGerenciaisMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblLancamentosGerenciais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 39;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 28;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        btnAdicionarLanc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarLanc.setText("Adicionar");
        btnAdicionarLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAdicionarLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(btnAdicionarLanc, gridBagConstraints);

        btnRemoverLanc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLanc.setText("Excluir");
        btnRemoverLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemoverLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnRemoverLanc, gridBagConstraints);

        btnCopiarLanc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnCopiarLanc.setText("Copiar");
        btnCopiarLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCopiarLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(btnCopiarLanc, gridBagConstraints);

        btnReplicarLanc.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnReplicarLanc.setText("Replicar");
        btnReplicarLanc.setMinimumSize(new java.awt.Dimension(110, 20));
        btnReplicarLanc.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(btnReplicarLanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoPanel6, gridBagConstraints);

        // At this point the tab order is Geral, Lanc. Contabil, then Lançamento Cooperado;
        // afterShow removes the last one while no cooperado event is selected.
        tabbed.addTab("Geral", contatoPanel3);

        cmbLancAdicional.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbLancAdicional.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbLancAdicional, gridBagConstraints);

        lblLancAdicional.setText("Tipo de Lanc. adicional/provisao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(lblLancAdicional, gridBagConstraints);

        pnlHistoricoPadraoFrame.setMinimumSize(new java.awt.Dimension(500, 100));
        pnlHistoricoPadraoFrame.setPreferredSize(new java.awt.Dimension(500, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        tabbed.addTab("Lanc. Contabil", contatoPanel4);

        tblLancCooperado.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLancCooperado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancCooperado.add(jScrollPane2, gridBagConstraints);

        // Added last here, but liberarPainelCooperado re-inserts this panel at index 1, between
        // Geral and Lanc. Contabil, whenever an event is selected.
        tabbed.addTab("Lançamento Cooperado", pnlLancCooperado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(tabbed, gridBagConstraints);
    }

    /**
     * Fixed-date mode: the days field is disabled and cleared so it is saved as null, which is why
     * validarDadosBasicos requires it only in interval mode. newAction calls this directly so a
     * new record starts in the same state the radio would produce.
     */
    private void rdbGerarDatasFixasActionPerformed() {
        txtNrDiasParcelas.setEnabled(false);
        txtNrDiasParcelas.clear();
    }

    /**
     * Interval mode only re-enables the field; a value cleared by an earlier switch to fixed mode
     * has to be typed again.
     */
    private void rdbGerarSobNrParcActionPerformed() {
        txtNrDiasParcelas.setEnabled(true);
    }

    /**
     * The event wrappers below delegate to argument-less versions, which newAction can call
     * without an event.
     */
    private void rdbGerarSobNrParcActionPerformed(java.awt.event.ActionEvent evt) {
        rdbGerarSobNrParcActionPerformed();
    }

    private void rdbGerarDatasFixasActionPerformed(java.awt.event.ActionEvent evt) {
        rdbGerarDatasFixasActionPerformed();
    }

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnPesquisarTituloActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * Any click on the title table is passed on; only right clicks open the title popup.
     */
    private void tblTitulosGeradosMouseClicked(java.awt.event.MouseEvent evt) {
        goToTitulo(evt);
    }

    /**
     * Both filter radios share one handler, which reads which radio is selected rather than which
     * one fired.
     */
    private void rdbFiltrarPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaDesabilitaPessoaGrupoPessoa();
    }

    private void rdbFiltrarGrupoPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaDesabilitaPessoaGrupoPessoa();
    }

    private void txtDataEmissaoFocusLost(java.awt.event.FocusEvent evt) {
        setarDataVencimento();
    }

    /**
     * Both type radios share tipoTituloSelected, which reloads or keeps the percentages depending
     * on the side now selected.
     */
    private void rdbRecebimentoActionPerformed(java.awt.event.ActionEvent evt) {
        tipoTituloSelected();
    }

    private void rdbPagamentoActionPerformed(java.awt.event.ActionEvent evt) {
        tipoTituloSelected();
    }

    /**
     * Passes the global financial options; the selected payment method is read inside
     * setarPercJurosMultaDesconto.
     */
    private void cmbMeioPagamentoActionPerformed(java.awt.event.ActionEvent evt) {
        setarPercJurosMultaDesconto(StaticObjects.getOpcaoFinanceira());
    }

    /**
     * Entry edits are handled by the table model and its button columns, not by this click
     * handler.
     */
    private void tblLancamentosGerenciaisMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * Selecting a variation radio has no immediate effect; criaTituloPessoa, criaTituloGrupoPessoa
     * and screenToCurrentObject read these radios when they run.
     */
    private void rdbVariarDataEmisCompVencActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbVariarDataCompVencActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Save-time check over currentObject. It first repeats the field checks used for generation,
     * then demands at least one title, then runs the title validator built with the managerial
     * options and shows its collected errors as one message.
     */
    @Override
    public boolean isValidBeforeSave() {
        GeracaoTitulos vo = (GeracaoTitulos) currentObject;
        boolean retValue = validarDadosBasicos();
        if (!retValue) {
            return retValue;
        }
        // A generation without titles cannot be saved; titles must first be generated or picked
        // with the search button.
        if (vo.getTitulos().size() <= 0) {
            DialogsHelper.showInfo("Campo titulos e obrigatorio");
            return false;
        }
        ValidTitulo v = new ValidTitulo(StaticObjects.getOpcoesGerenciais());
        v.isValidData(vo.getTitulos());
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Fills the combos. Document types and payment methods are required: an empty list throws
     * FrameDependenceException with a link to their registration screen, so the frame does not
     * open. Cooperado events are optional and their combo is hidden when none exist. A failed
     * classification lookup only shows an error and does not block opening.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        List itens = null;
        try {
            itens = getBean(ServiceTipoDocImpl.class).findAllAtivos();
            if ((itens == null) || (itens.isEmpty())) {
                throw new FrameDependenceException(LinkClass.newInstance(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre os Tipos de Documento Financeiro."));
            }

            cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(itens.toArray()));

            // Cooperado events; an empty result hides both the label and the combo.
            itens = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEventoCooperado());
            if (itens == null || itens.isEmpty()) {
                lblEventoCooperado2.setVisible(false);
                cmbEventoCooperado.setVisible(false);
            }

            cmbEventoCooperado.setModel(new DefaultComboBoxModel(itens.toArray()));
            // No event is selected at start, so liberarPainelCooperado removes the cooperado tab
            // until one is chosen.
            cmbEventoCooperado.setSelectedItem(null);
            liberarPainelCooperado();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Any service error in this block, including the cooperado-event lookup, is reported
            // with the document-type message.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento Financeiro." + ex.getMessage());
        }

        //Lista de Meio Pagamento.
        itens = Context.get(ServiceMeioPagamentoImpl.class).getAllAtivos();
        // Unlike the classification list below, an empty payment-method list stops the frame from
        // opening.
        if ((itens == null) || (itens.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
        // A DefaultComboBoxModel built from a non-empty array starts with its first element
        // selected, so a payment method is preselected from the start.
        DefaultComboBoxModel model = new DefaultComboBoxModel(itens.toArray());
        cmbMeioPagamento.setModel(model);

        //Lista de Classificação de Pessoas.
        try {
            // A failed classification lookup only shows an error, and the classification combo is
            // left as it is.
            itens = Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
        } catch (ExceptionService e) {
            itens = null;
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar a Classificação de Pessoas." + e.getMessage());
        }

        // On failure or an empty result the classification combo keeps its previous model;
        // validarDadosBasicos still refuses generation while no classification is selected.
        if (itens != null && !itens.isEmpty()) {
            DefaultComboBoxModel model1 = new DefaultComboBoxModel(itens.toArray());
            cmbClassificacaoPessoa.setModel(model1);
        }
    }

    /**
     * Dispatches by event source. Any exception from generation is logged and its message shown in
     * an info dialog, so a failure there does not propagate out of this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarTitulos)) {
            try {
                btnGerarTitulos();
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.getLogger(GeracaoTitulosFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        } else if (e.getSource().equals(btnPesquisarPessoa)) {
            pesquisarPessoa();
        } else if (e.getSource().equals(btnAdicionarLanc)) {
            adicionarLanc();
        } else if (e.getSource().equals(btnRemoverLanc)) {
            removerLanc();
        } else if (e.getSource().equals(btnCopiarLanc)) {
            copiarLanc();
        } else if (e.getSource().equals(btnReplicarLanc)) {
            replicarLanc();
        }
    }

    /**
     * Registers the frame on the controls it handles itself and binds the collection-portfolio and
     * person-group search panels to their DAOs.
     */
    private void initFields() {
        btnGerarTitulos.addActionListener(this);
        btnPesquisarPessoa.addActionListener(this);
        btnAdicionarLanc.addActionListener(this);
        btnRemoverLanc.addActionListener(this);
        btnCopiarLanc.addActionListener(this);
        btnReplicarLanc.addActionListener(this);

        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());

        // Both combos send their ItemEvents to itemStateChanged; losing focus on the person code
        // field triggers a lookup by code.
        cmbTipoDocFinaceiro.addItemListener(this);
        cmbLancAdicional.addItemListener(this);
        txtPessoa.addFocusListener(this);

        // The history panel starts blocked; setVisibleLancAd unblocks it only when the selected
        // document type demands additional entries.
        pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
    }

    /**
     * Copies the screen into a fresh currentObject, validates it and appends one batch of titles
     * to the table. Rows already in the table stay, so pressing twice adds a second set of
     * installments. Service errors show an error dialog; any other exception passes up to
     * actionPerformed.
     */
    private void btnGerarTitulos() throws Exception {
        try {
            screenToCurrentObject();
            if (validarDadosBasicos()) {
                List titulos = new ArrayList();
                GeracaoTitulos vo = (GeracaoTitulos) currentObject;
                // tipoPesquisa 0 means a single person and any other value means the group;
                // screenToCurrentObject always stores one of these two.
                if (vo.getTipoPesquisa().equals((short) 0)) {
                    titulos.addAll(criaTituloPessoa(vo));
                } else {
                    titulos.addAll(criaTituloGrupoPessoa(vo));
                }
                // The new titles go after any rows already in the table; the validation above
                // covered only those older rows.
                tblTitulosGerados.addRows(titulos, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Loads a saved generation into the widgets. Radios are chosen from short codes: tipoTitulo 0
     * is provisioned and anything else realized, pagRec 0 is payment and anything else receipt,
     * tipoGeracao 1 is fixed dates and anything else interval.
     */
    @Override
    public void currentObjectToScreen() {
        GeracaoTitulos vo = (GeracaoTitulos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();

            txtDescricao.setText(vo.getDescricao());

            // Storing the person in the field keeps it for the next screenToCurrentObject, which
            // reads the field rather than the text boxes.
            pessoa = vo.getPessoa();
            preenchePessoa();

            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();

            pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            pnlPlanoConta.currentObjectToScreen();

            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            cmbLancAdicional.setSelectedItem(vo.getLancContAdicDocFinanc());
            // The history panel is loaded only when the record has an additional entry type;
            // otherwise it keeps whatever it showed before.
            if (vo.getLancContAdicDocFinanc() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getLancContAdicDocFinanc().getHistoricoPadrao(), true);
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataCompetencia.setCurrentDate(vo.getDataCompetencia());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtNrDiasParcelas.setInteger(vo.getDiasEntreParcelas());
            txtNrParcelas.setInteger(vo.getNrParcelas());
            txtObservacao.setText(vo.getObservacao());
            txtValor.setDouble(vo.getValorTitulo());
            if (vo.getTipoTitulo().shortValue() == 0) {
                rdbProvisionado.setSelected(true);
            } else {
                rdbRealizado.setSelected(true);
            }
            if (vo.getPagRec().shortValue() == 0) {
                rdbPagamento.setSelected(true);
            } else {
                rdbRecebimento.setSelected(true);
            }

            // Code 1 varies emission, competency and due date; 2 varies competency and due date; 0
            // selects no radio and leaves the group as it was.
            if (vo.getVariarDtCompVenc().shortValue() == 1) {
                rdbVariarDataEmisCompVenc.setSelected(true);
            } else if (vo.getVariarDtCompVenc().shortValue() == 2) {
                rdbVariarDataCompVenc.setSelected(true);
            }

            if (vo.getTipoGeracao() == 1) {
                rdbGerarDatasFixas.setSelected(true);
            } else {
                rdbGerarSobNrParc.setSelected(true);
            }

            dataAtualizacao = vo.getDataAtualizacao();
            // Saved titles fill the table; selecting one shows its managerial entries through the
            // listener added in initTable.
            tblTitulosGerados.addRows(vo.getTitulos(), false);

            txtDesconto.setDouble(vo.getDesconto());
            txtPercentualJuros.setDouble(vo.getPercentualJuros());
            txtJurosEmbutidos.setDouble(vo.getJurosEmbutidos());

            //Seta tipo de geração quando for consulta por pessoa ou por grupo de pessoas.
            if (vo.getTipoPesquisa() != null && vo.getTipoPesquisa().equals((short) 0)) {
                rdbFiltrarPessoa.setSelected(true);
            } else {
                // A null search type also lands here and is shown as group filtering; the
                // visibility of the two search panels is not switched here.
                rdbFiltrarGrupoPessoa.setSelected(true);
            }
            pnlGrupoPessoa.setCurrentObject(vo.getGrupoPessoas());
            txtVencimentoInicial.setCurrentDate(vo.getDataVencimentoInicial());
            chcAntecipado.setSelectedFlag(vo.getAntecipado());

            // The event is selected before liberarPainelCooperado runs, so that call shows or
            // hides the cooperado tab to match the record.
            cmbEventoCooperado.setSelectedItem(vo.getEventoCooperado());
            tblLancCooperado.addRows(vo.getLancamentosEventos(), false);
            liberarPainelCooperado();
            txtDataLimiteDesconto.setCurrentDate(vo.getDataLimiteDesconto());
            txtPercentualMulta.setDouble(vo.getPercentualMulta());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
        }
    }

    /**
     * Always builds a new GeracaoTitulos from the widgets and replaces currentObject. Values of
     * the previous object that are not copied here are not carried over, except the timestamp and
     * person, which come from the frame's fields.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoTitulos vo = new GeracaoTitulos();
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataCompetencia(txtDataCompetencia.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setDiasEntreParcelas(txtNrDiasParcelas.getInteger());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNrParcelas(txtNrParcelas.getInteger());
        vo.setObservacao(txtObservacao.getText());
        vo.setDataAtualizacao(dataAtualizacao);

        // Anything other than the payment radio, including no selection at all, stores 1, meaning
        // receipt.
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);
        } else {
            vo.setPagRec((short) 1);
        }
        vo.setPessoa(pessoa);
        vo.setClassificacaoPessoa((ClassificacaoClientes) cmbClassificacaoPessoa.getSelectedItem());
        vo.setGrupoPessoas((GrupoPessoas) pnlGrupoPessoa.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinaceiro.getSelectedItem());
        vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem());
        // Fixed dates store 1; interval mode or no selection stores 0, which makes
        // validarDadosBasicos require the days between parcels.
        if (rdbGerarDatasFixas.isSelected()) {
            vo.setTipoGeracao((short) 1);
        } else {
            vo.setTipoGeracao((short) 0);
        }
        // Realized stores 1; provisioned or no selection stores 0, and this value becomes each
        // generated title's provisao.
        if (rdbRealizado.isSelected()) {
            vo.setTipoTitulo((short) 1);
        } else {
            vo.setTipoTitulo((short) 0);
        }
        // Walks the rows of the title table and returns them; each title gets a back-reference to
        // this VO and an accounting batch rebuilt from the current history panel.
        vo.setTitulos(getTitulos(vo));
        vo.setValorTitulo(txtValor.getDouble());
        // Codes 1, 2 and 0 are the ones currentObjectToScreen reads back into the variation
        // radios.
        if (rdbVariarDataEmisCompVenc.isSelected()) {
            vo.setVariarDtCompVenc((short) 1);
        } else if (rdbVariarDataCompVenc.isSelected()) {
            vo.setVariarDtCompVenc((short) 2);
        } else {
            vo.setVariarDtCompVenc((short) 0);
        }

        vo.setDesconto(txtDesconto.getDouble());
        vo.setPercentualJuros(txtPercentualJuros.getDouble());
        vo.setJurosEmbutidos(txtJurosEmbutidos.getDouble());

        //Seta tipo de geração quando for consulta por pessoa ou por grupo de pessoas.
        vo.setTipoPesquisa(rdbFiltrarPessoa.isSelected() ? (short) 0 : (short) 1);
        vo.setGrupoPessoas((GrupoPessoas) pnlGrupoPessoa.getCurrentObject());

        vo.setDataVencimentoInicial(txtVencimentoInicial.getCurrentDate());
        vo.setAntecipado(chcAntecipado.isSelectedFlag());

        vo.setEventoCooperado((EventoCooperado) cmbEventoCooperado.getSelectedItem());

        // Cooperado entries from their table get a back-reference to this generation so they are
        // saved with it.
        vo.setLancamentosEventos(tblLancCooperado.getObjects());
        for (LancamentoEventoCooperado l : vo.getLancamentosEventos()) {
            l.setGeracaoTitulo(vo);
        }

        vo.setDataLimiteDesconto(txtDataLimiteDesconto.getCurrentDate());
        vo.setPercentualMulta(txtPercentualMulta.getDouble());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // Both the generation path and the save path read currentObject after this assignment.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGeracaoTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Defaults for a new record: fixed dates, realized, person filter, additional-entry combo
     * disabled and history blocked. The person fields are reset so the new record starts without
     * one.
     */
    @Override
    public void newAction() throws ExceptionService {
        rdbGerarDatasFixas.setSelected(true);
        rdbRealizado.setSelected(true);
        // The user group may restrict the record to payments or receipts; the restricted radio is
        // disabled here before anything else is set.
        liberarTipoTituloPagRec();
        rdbGerarDatasFixasActionPerformed();
        rdbFiltrarPessoa.setSelected(true);
        habilitaDesabilitaPessoaGrupoPessoa();
        cmbLancAdicional.setEnabled(false);
        pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
        pessoa = null;
        tipoPessoa = null;
    }

    /**
     * Changes the table's own title objects and returns the table's list. Because
     * gerarLancamentosTitulos reads the history panel now, a history chosen after generating still
     * reaches the titles when they are saved.
     */
    private List<Titulo> getTitulos(GeracaoTitulos vo) {
        for (Object o : tblTitulosGerados.getObjects()) {
            Titulo t = (Titulo) o;
            t.setGeracaoTitulos(vo);
            t.setLoteAdLancamentos(gerarLancamentosTitulos(t));
        }
        return tblTitulosGerados.getObjects();
    }

    /**
     * Besides the base clearing, drops the frame's own state so the next record starts with no
     * timestamp, person or person type.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pessoa = null;
        tipoPessoa = null;
    }

    /**
     * Runs the checks in a fixed order; the first failure shows a message, moves focus to the
     * offending field and returns false. It reads currentObject, so screenToCurrentObject must run
     * first, as both btnGerarTitulos and the save path arrange.
     */
    private boolean validarDadosBasicos() {
        boolean retValue = false;
        GeracaoTitulos vo = (GeracaoTitulos) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // Requires the person or the group depending on the filter; the other criterion is not
        // checked here.
        if (vo.getTipoPesquisa().equals((short) 0)) {
            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (!retValue) {
                DialogsHelper.showError("Campo pessoa é obrigatorio.");
                txtPessoa.requestFocus();
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getGrupoPessoas());
            if (!retValue) {
                DialogsHelper.showError("Campo Grupo de Pessoa é obrigatorio.");
                pnlGrupoPessoa.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta é obrigatorio.");
            pnlPlanoConta.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta gerencial é obrigatorio.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento é obrigatorio.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }

        // When the selected document type demands additional entries, an entry type must be chosen
        // on the accounting tab.
        if (
                (vo.getTipoDoc() != null)
                        && (vo.getTipoDoc().getObrigarLancAdicionais() != null)
                        && (vo.getTipoDoc().getObrigarLancAdicionais() == EnumConstantsMentorSimNao.SIM.getValue())) {
            if (vo.getLancContAdicDocFinanc() == null) {
                DialogsHelper.showError("Selecione o Tipo de Lançamento a ser gerado");
                cmbLancAdicional.requestFocus();
                return false;
            }
        }

        // Fails when the final history still contains placeholder tokens that were not replaced;
        // the accounting tab is then selected so the user sees the panel.
        retValue = validarHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        if (!retValue) {
            DialogsHelper.showError("Complemento do Histórico padronizado é incompatível com o Histórico Padronizado selecionado.");
            tabbed.setSelectedComponent(contatoPanel4);
            pnlHistoricoPadraoFrame.requestFocus();
            return false;
        }

        // When currentObject comes from screenToCurrentObject these three codes are always set, so
        // these three checks pass on that path.
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if (!retValue) {
            DialogsHelper.showError("Campo Pagamento/Recebimento é obrigatorio.");
            rdbPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoTitulo());
        if (!retValue) {
            DialogsHelper.showError("Campo Realizado/Provisionado é obrigatorio.");
            rdbRealizado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoGeracao());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo geração é obrigatorio.");
            rdbGerarDatasFixas.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissão é obrigatorio.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competencia é obrigatorio.");
            txtDataCompetencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValorTitulo());
        if (!retValue) {
            DialogsHelper.showError("Campo valor Titulo é obrigatorio.");
            txtValor.requestFocus();
            return false;
        }

        // The initial due date is required in every mode because every mode uses it for the first
        // installment.
        retValue = TextValidation.validateRequired(vo.getDataVencimentoInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data  Vencimento Inicial obrigatorio.");
            txtVencimentoInicial.requestFocus();
            return false;
        }
        // A zero or negative amount is rejected even though the required check above accepted the
        // field.
        retValue = (vo.getValorTitulo() > 0.0);
        if (!retValue) {
            DialogsHelper.showError("Campo valor Titulo é obrigatÃ³rio.");
            txtValor.requestFocus();
            return false;
        }
        // The days-between-parcels field is required only when generating by interval. Fixed-date
        // mode disables and clears the field.
        if (!vo.getTipoGeracao().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getDiasEntreParcelas());
            if (!retValue) {
                DialogsHelper.showError("Campo dias entre parcelas é obrigatorio.");
                txtNrDiasParcelas.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getNrParcelas());
        if (!retValue) {
            DialogsHelper.showError("Campo nr parcelas é obrigatorio.");
            txtNrParcelas.requestFocus();
            return false;
        }
        // Counts of zero or less are rejected; the generators create exactly nrParcelas titles per
        // person.
        if (vo.getNrParcelas() <= 0) {
            DialogsHelper.showError("Campo nr parcelas é obrigatorio.");
            txtNrParcelas.requestFocus();
            return false;
        }

        // The discount limit may equal the initial due date but not fall after it: a limit on the
        // 10th with a due date on the 10th passes, a limit on the 11th fails. Only the first due
        // date is compared.
        if (vo.getDataLimiteDesconto() != null) {
            if (vo.getDataLimiteDesconto().after(vo.getDataVencimentoInicial())) {
                DialogsHelper.showError("A Data Limite para Desconto deve ser menor ou igual a Data de Vencimento.");
                txtDataLimiteDesconto.requestFocus();
                return false;
            }
        }

        // Each title's managerial entries must add up to its value once both are rounded to two
        // decimals: for a 100.00 title, entries of 60.004 and 40.00 sum to 100.004, round to
        // 100.00 and pass. A title with no entries sums to 0. On generation this covers only
        // titles already in the table, since the new ones are added after validation.
        for (Titulo t : vo.getTitulos()) {
            Double valorLanc = 0.0;
            for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
                valorLanc = (valorLanc + l.getValor());
            }
            Double valorTitulo = ToolFormatter.arrredondarNumero(t.getValor(), 2);
            valorLanc = ToolFormatter.arrredondarNumero(valorLanc, 2);
            if (!isEquals(valorTitulo, valorLanc)) {
                DialogsHelper.showError("Existe lançamentos gerenciais que nao corresponde o valor total do titulo!");
                return false;
            }
        }

        // Checked last. The titles carry this classification, and getLancamentoGerencial passes it
        // to the accounting-option lookup.
        if (ToolMethods.isNull(vo.getClassificacaoPessoa())) {
            DialogsHelper.showError("Classificação Pessoa é obrigatorio para gerar os Titulos!");
            return false;
        }

        return retValue;
    }

    /**
     * Removes only unsaved rows. A title with an identifier is already stored, so the user is
     * asked whether to open it instead; answer 0, the dialog's first option, goes to the title
     * screen.
     */
    private void btnRemoverActionPerformed() {
        Titulo titulo = (Titulo) tblTitulosGerados.getSelectedObject();
        if (titulo == null) {
            return;
        }
        if (titulo.getIdentificador() != null) {
            int answer = DialogsHelper.showQuestion("Este Titulo ja foi salvo, sendo assim não pode ser deletado por este recurso. Favor acessar o recurso 316 - Cadastro de Titulos para deleta-lo.");
            if (answer == 0) {
                goToTitulo(titulo);
            }
        } else {
            tblTitulosGerados.deleteSelectedRowsFromStandardTableModel();
        }

    }

    /**
     * Lets the user pick existing titles and appends only those not already in the table, compared
     * with equals; picking A and B while A is listed adds only B.
     */
    private void btnPesquisarActionPerformed() {
        List titulos = finderLista(DAOFactory.getInstance().getTituloDAO());
        List toAdd = new ArrayList();
        for (Object o : titulos) {
            boolean achou = false;
            for (Object ob : tblTitulosGerados.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblTitulosGerados.addRows(toAdd, true);
    }

    /**
     * Only a right click with a selected title opens the popup, placed at the click point inside
     * the table.
     */
    private void goToTitulo(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            if ((tblTitulosGerados.getSelectedRow() >= 0) && (tblTitulosGerados.getSelectedObject() != null)) {
                TituloPopup popup = new TituloPopup(tblTitulosGerados);
                popup.show(tblTitulosGerados, evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Navigates only for stored titles, passing the title and state 0 to the title screen; an
     * unsaved title only gets an info message.
     */
    private void goToTitulo(Titulo titulo) {
        if (titulo.getIdentificador() != null) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
        } else {
            DialogsHelper.showInfo("O Titulo ainda nao foi salvo, por isso nao foi possivel ir ao recurso.");
        }

    }

    /**
     * Installs the real models. The title table's selection listener clears the entry table and
     * refills it from the selected title's list, so the lower table shows the selected title's
     * entries or nothing.
     */
    private void initTable() {
        TituloGeradoTableModel t = new TituloGeradoTableModel(null);
        tblTitulosGerados.setModel(t);
        tblTitulosGerados.setColumnModel(new TituloGeradoColumnModel(true));
        tblTitulosGerados.setReadWrite();
        tblTitulosGerados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                tblLancamentosGerenciais.clear();
                Titulo vo = (Titulo) tblTitulosGerados.getSelectedObject();
                if (vo != null) {
                    tblLancamentosGerenciais.addRows(vo.getLancCtbGerencial(), false);
                }
            }
        });

        tblLancamentosGerenciais.setModel(new TituloLancCtbGerencialTableModel(new ArrayList<>()));
        tblLancamentosGerenciais.setColumnModel(new TituloLancCtbGerencialColumnModel());
        tblLancamentosGerenciais.setAutoKeyEventListener(true);
        tblLancamentosGerenciais.setReadWrite();

        // Columns 4 and 7 get search buttons whose clicks go to the entry table model; the cast
        // requires that model to implement ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancamentosGerenciais, 4, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentosGerenciais.getModel());
        bt = new ContatoButtonColumn(tblLancamentosGerenciais, 7, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancamentosGerenciais.getModel());

        // The cooperado table starts empty; criaTituloGrupoPessoa and currentObjectToScreen fill
        // it.
        tblLancCooperado.setModel(new LancEventoCooperadoTableModel(new ArrayList<>()));
        tblLancCooperado.setColumnModel(new LancEventoCooperadoColumnModel());
        tblLancCooperado.setReadWrite();
        tblLancCooperado.putClientProperty("ACCESS", -10);
    }

    /**
     * Generations cannot be edited; changes go through the value update in the option menu or
     * through deletion.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar este recurso.");
    }

    /**
     * Checks only the frame's currentObject; the argument is not read.
     */
    private boolean eValidoGerar(GeracaoTitulos g) {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro selecione uma Geração de Titulo.");
            return false;
        }
        return true;
    }

    /**
     * A single option, id 0, "Atualizar Valores"; processOption handles any option the same way
     * without checking the id.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Valores").setIdOption(0));
        return aux;
    }

    /**
     * Opens the value-update dialog with each title flagged as settled or not. A non-empty result
     * runs the service command "atualizarDados" on the generation and shows what it returns. An
     * empty or null result, or a service error, reloads the generation from the database instead.
     */
    @Override
    public void processOption(OptionMenu option) {

        GeracaoTitulos geracao = (GeracaoTitulos) currentObject;
        if (!eValidoGerar(geracao)) {
            return;
        }

        List list = (List) AtualizarValoresFrame.showDialog(getHashTitulos(geracao));

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoTitulo", geracao);
        if ((list != null) && (!list.isEmpty())) {
            try {
                currentObject = ((GeracaoTitulos) ServiceFactory.getServiceGeracaoTitulo().execute(request, "atualizarDados"));
                currentObjectToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                atualizaDadosTela(geracao);
            }
        } else {
            atualizaDadosTela(geracao);
        }
    }

    //Monta a lista de títulos da geração, indicando em cada um se já foi baixado.
    private List getHashTitulos(GeracaoTitulos ger) {
        // Each map carries the title under "TITULO" and a SIM or NAO flag under "TITULO_BAIXADO";
        // one service call is made per title, in table order.
        List aux = new ArrayList();
        for (Titulo titulo : ger.getTitulos()) {
            HashMap hash = new HashMap();
            hash.put("TITULO", titulo);
            // Any value other than NAO counts as settled. A failed lookup counts as settled.
            if (verificarTitulosBaixados(titulo.getIdentificador()) == EnumConstantsMentorSimNao.NAO.getValue()) {
                hash.put("TITULO_BAIXADO", EnumConstantsMentorSimNao.NAO.getValue());
                aux.add(hash);
            } else {
                hash.put("TITULO_BAIXADO", EnumConstantsMentorSimNao.SIM.getValue());
                aux.add(hash);
            }
        }
        return aux;
    }

    /**
     * Asks the service command "verificaBaixaTitulo" about one title id and casts the answer to
     * Short; it is static and therefore logs through the static logger.
     */
    private static Short verificarTitulosBaixados(Long idTitulo) {
        Short flag;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idTitulo", idTitulo);
        try {
            flag = (Short) ServiceFactory.getServiceGeracaoTitulo().execute(request, "verificaBaixaTitulo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            flag = EnumConstantsMentorSimNao.SIM.getValue();
        }
        return flag;
    }

    /**
     * Reloads the generation by identifier and shows it. The new instance on the first line is
     * replaced by the lookup result; a null result leaves the widgets unchanged because
     * currentObjectToScreen skips null, and a service error is only logged.
     */
    private void atualizaDadosTela(GeracaoTitulos g) {
        try {
            GeracaoTitulos geracao = new GeracaoTitulos();
            geracao = (GeracaoTitulos) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGeracaoTitulos(), "identificador", g.getIdentificador(), 0);
            currentObject = geracao;
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * After the base save, every managerial entry of every title gets a rebuilt history; it runs
     * after the save so the titles and entries carry their saved identifiers.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        GeracaoTitulos vo = (GeracaoTitulos) currentObject;
        for (Titulo t : vo.getTitulos()) {
            updateTituloSetLancGerencial(t);
        }
    }

    /**
     * Deletion goes through the service command "deleteGeracaoTitulo" with the whole generation
     * instead of the base delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("geracaoTitulo", currentObject);
        ServiceFactory.getServiceGeracaoTitulo().execute(request, "deleteGeracaoTitulo");
    }

    /**
     * Builds one history per entry: title 55, parcel 2, person NAME and observation "x" give
     * "Titulo/Parcela: 55/2. Pessoa: NAME. OBS: x". The text is sent with the entry id to the
     * title service. Each entry has its own try, so one failure shows an error and the remaining
     * entries are still updated.
     */
    private void updateTituloSetLancGerencial(Titulo titulo) {
        for (Object o : titulo.getLancCtbGerencial()) {
            try {
                LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
                String historico = "Titulo/Parcela: " + titulo.getIdentificador() + "/" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + titulo.getPessoa().getNome() + ".";
                if ((titulo.getObservacao() != null) && (titulo.getObservacao().trim().length() > 0)) {
                    historico = historico + " OBS: " + titulo.getObservacao();
                }
                // Keeps at most the first 500 characters of the history.
                if (historico.length() > 500) {
                    historico = historico.substring(0, 500);
                }
                CoreRequestContext c = new CoreRequestContext();
                // The entry id is passed to the service as an int.
                c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                c.setAttribute("historico", historico);
                ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os Lançamentos do Titulo");
            }
        }
    }

    /**
     * Group filter drops the person and hides the person panel; person filter clears the group
     * selection. Only the chosen criterion reaches screenToCurrentObject. The person text boxes
     * are not cleared here.
     */
    private void habilitaDesabilitaPessoaGrupoPessoa() {
        if (rdbFiltrarGrupoPessoa.isSelected()) {
            pessoa = null;
            pnlPessoa.setVisible(false);
            pnlGrupoPessoa.setVisible(true);
        } else {
            pnlGrupoPessoa.setCurrentObject(null);
            pnlPessoa.setVisible(true);
            pnlGrupoPessoa.setVisible(false);
        }
    }

    /**
     * Builds nrParcelas titles for vo's person. Dates follow the variation and generation radios
     * read from the screen, the same radios screenToCurrentObject has just stored. Value, rates
     * and managerial entries are computed per title, and installments are numbered from 1 upward.
     */
    private Collection criaTituloPessoa(GeracaoTitulos vo) throws Exception {
        // lastDate moves only in fixed-date mode and is the base for each next due date;
        // diaBaseVencimento, the day of the initial due date, is the day each later due date tries
        // to keep.
        Date lastDate = vo.getDataVencimentoInicial();
        Integer diaBaseVencimento = DateUtil.dayFromDate(lastDate);
        Short nrParcela = 1;
        List<Titulo> titulos = new ArrayList<Titulo>();
        // validarDadosBasicos has already ensured a count above zero and, in interval mode, a days
        // value.
        for (int i = 0; i < vo.getNrParcelas(); i++) {
            Titulo t = new Titulo();
            t.setDataCadastro(new Date());
            // Competency and due date vary while emission stays. The competency computed here from
            // lastDate is replaced for the first installment and in interval mode.
            if (rdbVariarDataCompVenc.isSelected()) {
                t.setDataEmissao(vo.getDataEmissao());
                t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));
                t.setDataEntradaSaida(t.getDataCompetencia());
                // The first installment always keeps the entered dates.
                if (i == 0) {
                    t.setDataVencimento(vo.getDataVencimentoInicial());
                    t.setDataCompetencia(vo.getDataCompetencia());
                    t.setDataEntradaSaida(t.getDataCompetencia());
                } else if (rdbGerarDatasFixas.isSelected()) {
                    Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                    Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                    if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                        t.setDataVencimento(dt);
                        lastDate = dt;
                    } else {
                        Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                        t.setDataVencimento(newDate);
                        lastDate = newDate;
                    }
                } else {
                    // Interval mode: each date is offset from the entered value by i times the
                    // days, e.g. 60 for the third installment with 30 days, so it is computed from
                    // the first date and not from the previous installment.
                    t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                    t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                    t.setDataEntradaSaida(t.getDataCompetencia());
                }
            } else if (rdbVariarDataEmisCompVenc.isSelected()) {
                t.setDataEmissao(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao()));
                t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));
                t.setDataEntradaSaida(t.getDataCompetencia());
                if (i == 0) {
                    t.setDataVencimento(vo.getDataVencimentoInicial());
                    t.setDataCompetencia(vo.getDataCompetencia());
                    t.setDataEntradaSaida(t.getDataCompetencia());
                    t.setDataEmissao(vo.getDataEmissao());
                } else if (rdbGerarDatasFixas.isSelected()) {
                    Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                    Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                    if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                        t.setDataVencimento(dt);
                        lastDate = dt;
                    } else {
                        Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                        t.setDataVencimento(newDate);
                        lastDate = newDate;
                    }
                } else {
                    t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                    t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                    t.setDataEntradaSaida(t.getDataCompetencia());
                    t.setDataEmissao(ContatoDateUtil.nextPreviousDays(vo.getDataEmissao(), (i * vo.getDiasEntreParcelas())));
                }
            } else {
                // No variation selected: every installment shares emission and competency, and
                // only the due date moves.
                t.setDataEmissao(vo.getDataEmissao());
                t.setDataCompetencia(vo.getDataCompetencia());
                t.setDataEntradaSaida(t.getDataCompetencia());
                if (i == 0) {
                    t.setDataVencimento(vo.getDataVencimentoInicial());
                } else if (rdbGerarDatasFixas.isSelected()) {
                    Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                    Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                    if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                        t.setDataVencimento(dt);
                        lastDate = dt;
                    } else {
                        Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                        t.setDataVencimento(newDate);
                        lastDate = newDate;
                    }
                } else {
                    t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                }
            }
            // Fields copied to every title whatever the date mode.
            t.setAntecipado(chcAntecipado.isSelectedFlag());
            // The base due date starts equal to the computed due date.
            t.setDataVencimentoBase(t.getDataVencimento());
            t.setEmpresa(vo.getEmpresa());
            t.setObservacao(vo.getObservacao());
            t.setPagRec(vo.getPagRec());
            t.setCarteiraCobranca(vo.getCarteiraCobranca());
            t.setProvisao(vo.getTipoTitulo());
            t.setPessoa(vo.getPessoa());
            t.setClassificacaoPessoa(vo.getClassificacaoPessoa());

            // Only receipts (pagRec 1) get a destination collection portfolio, taken from the
            // financial options for this person.
            if (t.getPagRec() == 1) {
                t.setCartCobrancaDestino(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobrancaDestino(vo.getPessoa(), null));
            }

            t.setPlanoConta(vo.getPlanoConta());
            // The base value includes the embedded interest: 1000 plus 50 gives 1050.
            t.setValor(vo.getValorTitulo() + vo.getJurosEmbutidos());

            // With a cooperado event, each value type adds its percentage of the base value and is
            // recorded as a TipoValoresTitulosTitulos. t.getValor() does not change inside the
            // loop, so each percentage applies to the same base: 2% and 3% of 1050 are 21 and
            // 31.5.
            if (vo.getEventoCooperado() != null) {
                Double valorPercentualEventoCooperado = 0.0;
                if (!vo.getEventoCooperado().getTipoValoresTitulosEventoCooperado().isEmpty()) {
                    for (TipoValoresTitulosEventoCooperado j : vo.getEventoCooperado().getTipoValoresTitulosEventoCooperado()) {
                        valorPercentualEventoCooperado = valorPercentualEventoCooperado + ((j.getValor() / 100D) * t.getValor());
                        TipoValoresTitulosTitulos tipoValoresTitulosTitulos = new TipoValoresTitulosTitulos();
                        tipoValoresTitulosTitulos.setTitulo(t);
                        tipoValoresTitulosTitulos.setTipoValoresTitulos(j.getTipoValoresTitulos());
                        tipoValoresTitulosTitulos.setValor((j.getValor() / 100D) * t.getValor());
                        t.getTipoValoresTitulosTitulos().add(tipoValoresTitulosTitulos);
                    }
                }

                // Continuing the example, the final value is 1050 + 52.5 = 1102.5.
                t.setValor(t.getValor() + valorPercentualEventoCooperado);

            }

            // The title's person type is always the generic person code, whichever type was used
            // to find the person.
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            t.setTipoDoc(vo.getTipoDoc());
            t.setLancContAdicDocFinanc(vo.getLancContAdicDocFinanc());
            // Installments are numbered 1, 2, 3 and so on, and each title also carries the total
            // count.
            t.setNumParcTituloEstnota(nrParcela);
            t.setNumeroParcelas(vo.getNrParcelas().shortValue());
            t.setDescontoFinanceiro(vo.getDesconto());
            // Rates are read from the fields, which hold the same values screenToCurrentObject
            // copied into the VO.
            t.setPercJurosMes(txtPercentualJuros.getDouble());
            t.setPercMulta(txtPercentualMulta.getDouble());
            // Daily interest is the monthly rate spread over 30 days and applied to the final
            // value: 1102.5 × 1% / 30 = 0.3675. A zero rate gives 0.
            if (txtPercentualJuros.getDouble() > 0.0) {
                t.setVrJurosDia(t.getValor() * (t.getPercJurosMes() / 100) / 30);
            } else {
                t.setVrJurosDia(0.0);
            }

            t.setValorJurosEmbutido(vo.getJurosEmbutidos());
            t.setDataLimiteDesconto(vo.getDataLimiteDesconto());
            // getLancamentoGerencial splits off embedded interest when an account is configured,
            // and the entries still add up to the title value, so they pass the sum check in
            // validarDadosBasicos.
            t.setLancCtbGerencial(getLancamentoGerencial(t, vo));
            t.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
            nrParcela++;
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * Builds the same installments for each group member, skipping secondary people and inactive
     * ones, with each member's schedule restarting from the initial due date. Each title gets a
     * single managerial entry for its whole value. With a cooperado event, one cooperado entry per
     * member links that member's titles; a member without a cooperado record throws and aborts the
     * whole batch.
     */
    private Collection criaTituloGrupoPessoa(GeracaoTitulos vo) throws ExceptionService {
        Short nrParcela;
        List<Titulo> titulos = new ArrayList<>();
        Date lastDate;
        List<Titulo> tituloPorPessoa = new ArrayList<>();
        List<LancamentoEventoCooperado> listLancCooperado = new ArrayList<>();
        // Base day for fixed dates, shared by every member.
        Integer diaBaseVencimento = DateUtil.dayFromDate(vo.getDataVencimentoInicial());
        // The loop variable shadows the pessoa field, which stays unchanged.
        for (Pessoa pessoa : vo.getGrupoPessoas().getPessoas()) {
            // Secondary people get no titles at all.
            if (isEquals(pessoa.getTipoPessoa(), EnumConstTipoPessoa.PESSOA_SECUNDARIA.value)) {
                continue;
            }
            // A fresh list per member so each cooperado entry links only that member's titles.
            tituloPorPessoa = new ArrayList<>();
            // Only active members get titles; an inactive one leaves the list empty and so gets no
            // cooperado entry.
            if (pessoa.getAtivo().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
                // Each member restarts from the initial due date and parcel 1.
                lastDate = vo.getDataVencimentoInicial();
                nrParcela = 1;
                for (int i = 0; i < vo.getNrParcelas(); i++) {
                    Titulo t = new Titulo();
                    t.setDataCadastro(new Date());
                    // Dates follow the same rules as in criaTituloPessoa.
                    if (rdbVariarDataCompVenc.isSelected()) {
                        t.setDataEmissao(vo.getDataEmissao());
                        t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));
                        t.setDataEntradaSaida(t.getDataCompetencia());
                        if (i == 0) {
                            t.setDataVencimento(vo.getDataVencimentoInicial());
                            t.setDataCompetencia(vo.getDataCompetencia());
                            t.setDataEntradaSaida(t.getDataCompetencia());
                        } else if (rdbGerarDatasFixas.isSelected()) {
                            Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                            Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                            if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                                t.setDataVencimento(dt);
                                lastDate = dt;
                            } else {
                                Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                                t.setDataVencimento(newDate);
                                lastDate = newDate;
                            }
                        } else {
                            t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                            t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                            t.setDataEntradaSaida(t.getDataCompetencia());
                        }
                    } else if (rdbVariarDataEmisCompVenc.isSelected()) {
                        t.setDataEmissao(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataEmissao()));
                        t.setDataCompetencia(ContatoDateUtil.nextDateInNextMonth(lastDate, vo.getDataCompetencia()));
                        t.setDataEntradaSaida(t.getDataCompetencia());
                        if (i == 0) {
                            t.setDataVencimento(vo.getDataVencimentoInicial());
                            t.setDataCompetencia(vo.getDataCompetencia());
                            t.setDataEntradaSaida(t.getDataCompetencia());
                            t.setDataEmissao(vo.getDataEmissao());
                        } else if (rdbGerarDatasFixas.isSelected()) {
                            Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                            Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                            if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                                t.setDataVencimento(dt);
                                lastDate = dt;
                            } else {
                                Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                                t.setDataVencimento(newDate);
                                lastDate = newDate;
                            }
                        } else {
                            t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                            t.setDataCompetencia(ContatoDateUtil.nextPreviousDays(vo.getDataCompetencia(), (i * vo.getDiasEntreParcelas())));
                            t.setDataEntradaSaida(t.getDataCompetencia());
                            t.setDataEmissao(ContatoDateUtil.nextPreviousDays(vo.getDataEmissao(), (i * vo.getDiasEntreParcelas())));
                        }
                    } else {
                        t.setDataEmissao(vo.getDataEmissao());
                        t.setDataCompetencia(vo.getDataCompetencia());
                        t.setDataEntradaSaida(t.getDataCompetencia());
                        if (i == 0) {
                            t.setDataVencimento(vo.getDataVencimentoInicial());
                        } else if (rdbGerarDatasFixas.isSelected()) {
                            Date dt = ContatoDateUtil.nextDateInNextMonth(lastDate);
                            Integer diaDataBaseNewDate = DateUtil.dayFromDate(dt);
                            if (diaBaseVencimento.equals(diaDataBaseNewDate)) {
                                t.setDataVencimento(dt);
                                lastDate = dt;
                            } else {
                                Date newDate = DateUtil.getLastDayNextMonth(lastDate, diaBaseVencimento);
                                t.setDataVencimento(newDate);
                                lastDate = newDate;
                            }
                        } else {
                            t.setDataVencimento(ContatoDateUtil.nextPreviousDays(vo.getDataVencimentoInicial(), (i * vo.getDiasEntreParcelas())));
                        }
                    }

                    t.setAntecipado(chcAntecipado.isSelectedFlag());
                    t.setDataVencimentoBase(t.getDataVencimento());
                    t.setEmpresa(vo.getEmpresa());
                    t.setObservacao(vo.getObservacao());
                    t.setPagRec(vo.getPagRec());
                    t.setCarteiraCobranca(vo.getCarteiraCobranca());
                    t.setProvisao(vo.getTipoTitulo());
                    t.setPessoa(pessoa);
                    t.setClassificacaoPessoa(vo.getClassificacaoPessoa());

                    if (t.getPagRec() == 1) {
                        // Receipts take the destination portfolio for each member.
                        t.setCartCobrancaDestino(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobrancaDestino(pessoa, null));
                    }
                    t.setPlanoConta(vo.getPlanoConta());
                    t.setValor(vo.getValorTitulo() + vo.getJurosEmbutidos());
                    if (vo.getEventoCooperado() != null) {
                        Double valorPercentualEventoCooperado = 0.0;
                        if (!vo.getEventoCooperado().getTipoValoresTitulosEventoCooperado().isEmpty()) {
                            for (TipoValoresTitulosEventoCooperado j : vo.getEventoCooperado().getTipoValoresTitulosEventoCooperado()) {
                                valorPercentualEventoCooperado = valorPercentualEventoCooperado + ((j.getValor() / 100D) * t.getValor());
                                TipoValoresTitulosTitulos tipoValoresTitulosTitulos = new TipoValoresTitulosTitulos();
                                tipoValoresTitulosTitulos.setTitulo(t);
                                tipoValoresTitulosTitulos.setTipoValoresTitulos(j.getTipoValoresTitulos());
                                tipoValoresTitulosTitulos.setValor((j.getValor() / 100D) * t.getValor());
                                t.getTipoValoresTitulosTitulos().add(tipoValoresTitulosTitulos);
                            }
                        }

                        t.setValor(t.getValor() + valorPercentualEventoCooperado);

                    }

                    t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
                    t.setTipoDoc(vo.getTipoDoc());
                    t.setLancContAdicDocFinanc(vo.getLancContAdicDocFinanc());
                    t.setNumParcTituloEstnota(nrParcela);
                    t.setNumeroParcelas(vo.getNrParcelas().shortValue());
                    t.setDescontoFinanceiro(vo.getDesconto());
                    t.setPercJurosMes(txtPercentualJuros.getDouble());
                    t.setPercMulta(txtPercentualMulta.getDouble());
                    if (txtPercentualJuros.getDouble() > 0.0) {
                        t.setVrJurosDia(t.getValor() * (t.getPercJurosMes() / 100) / 30);
                    } else {
                        t.setVrJurosDia(0.0);
                    }
                    t.setValorJurosEmbutido(vo.getJurosEmbutidos());
                    t.setDataLimiteDesconto(vo.getDataLimiteDesconto());
                    // Incremented before the entry is built; the title already holds its number.
                    nrParcela++;

                    List lanc = new ArrayList();
                    // One entry for the full title value, debit for payments (pagRec 0) and credit
                    // otherwise, on the form's managerial account and cost center with competency
                    // type. Unlike criaTituloPessoa, embedded interest is not split into its own
                    // entry here.
                    LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, t.getDataCompetencia(), t.getDataVencimento(),
                            (isEquals(t.getPagRec(), Short.valueOf("0")) ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue()), t.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), vo.getObservacao(), vo.getPlanoContaGerencial(), t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), vo.getCentroCusto(), t.getValor(), null);
                    lanc.add(l);
                    t.setLancCtbGerencial(lanc);
                    t.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
                    tituloPorPessoa.add(t);
                    titulos.add(t);
                }
            }
            // Only when an event is selected and this member produced titles.
            if ((vo.getEventoCooperado() != null) && !tituloPorPessoa.isEmpty()) {
                Pessoa pessoaCooperado = tituloPorPessoa.get(0).getPessoa();
                // Throws when the member has no cooperado, which ends generation for the whole
                // group.
                Cooperado cooperado = getCooperado(pessoaCooperado);
                LancamentoEventoCooperado lancCooperado = new LancamentoEventoCooperado();
                lancCooperado.setDataCadastro(new Date());
                lancCooperado.setEmpresa(vo.getEmpresa());
                // The movement date comes from the competency field on screen, not from any
                // installment.
                lancCooperado.setDataMovimento(txtDataCompetencia.getCurrentDate());
                lancCooperado.setEventoCooperado(vo.getEventoCooperado());
                lancCooperado.setCooperado(cooperado);
                lancCooperado.setTitulos(tituloPorPessoa);
                for (Titulo t : tituloPorPessoa) {
                    t.setLancamentoCooperado(lancCooperado);
                }
                // The operation value is the per-installment base value from the form, not the sum
                // of the member's titles.
                lancCooperado.setValorOperacao(vo.getValorTitulo());
                lancCooperado.setObservacao(vo.getObservacao());
                lancCooperado.setGeracaoTitulo(vo);
                // The history fields are filled only when the event has a standard history.
                if (vo.getEventoCooperado().getHistoricoPadrao() != null) {
                    lancCooperado.setHistoricoPadrao(vo.getEventoCooperado().getHistoricoPadrao());
                    lancCooperado.setHistorico(vo.getEventoCooperado().getHistoricoPadrao().getDescricao());
                }
                listLancCooperado.add(lancCooperado);
                liberarPainelCooperado();
            }
        }
        // All cooperado entries are appended together after every member is processed; the titles
        // go back to btnGerarTitulos to be added.
        tblLancCooperado.addRows(listLancCooperado, false);
        return titulos;
    }

    /**
     * Fills the initial due date from the emission date only when it is empty; an emission on the
     * 5th with no due date gives a due date on the 5th, while an existing due date is kept.
     */
    private void setarDataVencimento() {
        if ((txtDataEmissao.getCurrentDate() != null) && (txtVencimentoInicial.getCurrentDate() == null)) {
            txtVencimentoInicial.setCurrentDate(txtDataEmissao.getCurrentDate());
        }
    }

    /**
     * Routes combo events. Swing sends one event for the item losing selection and one for the
     * item gaining it, so a handler may run twice for one change.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoDocFinaceiro)) {
            cmbTipoDocFinaceiroItemStateChanged();
        } else if (e.getSource().equals(cmbLancAdicional)) {
            cmbLancAdicionalItemStateChanged();
        }
    }

    /**
     * A new document type rebuilds the entry-type combo from that type's list with nothing
     * selected and clears the history, so an entry type of the previous document cannot remain
     * selected.
     */
    private void cmbTipoDocFinaceiroItemStateChanged() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinaceiro.getSelectedItem();
        if (tp != null) {
            cmbLancAdicional.setModel(new DefaultComboBoxModel(tp.getLancContAdicionais().toArray()));
            cmbLancAdicional.setSelectedIndex(-1);
            pnlHistoricoPadraoFrame.clearHistorico();
            pnlHistoricoPadraoFrame.clearComplementoHistorico();
        }
        // Runs even when no type is selected, which disables the combo and blocks the history.
        setVisibleLancAd();
    }

    /**
     * Enables the entry-type combo and the history panel only when the selected type's obligation
     * flag equals SIM.
     */
    private void setVisibleLancAd() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinaceiro.getSelectedItem();
        boolean enable = false;
        if ((tp != null) && (tp.getObrigarLancAdicionais() != null) && (tp.getObrigarLancAdicionais() == EnumConstantsMentorSimNao.SIM.getValue())) {
            enable = true;
        }
        pnlHistoricoPadraoFrame.blockUnblockHistorico(enable);
        cmbLancAdicional.setEnabled(enable);
    }

    /**
     * Selecting an entry type loads its standard history into the panel; a cleared selection
     * leaves the panel as it is.
     */
    private void cmbLancAdicionalItemStateChanged() {
        LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem();
        if (l != null) {
            pnlHistoricoPadraoFrame.setHistorico(l.getHistoricoPadrao(), true);
        }
    }

    /**
     * Used at save for each title. When the title's document type demands additional entries and
     * one is chosen, a batch is created or rebuilt from the title's existing one, dated by
     * competency. It gets a single entry with the configured credit and debit accounts, the
     * panel's final history and the title value.
     */
    private LoteContabil gerarLancamentosTitulos(Titulo vo) {
        if ((vo.getTipoDoc() != null)
                && (vo.getTipoDoc().getObrigarLancAdicionais() != null)
                && (vo.getTipoDoc().getObrigarLancAdicionais() == EnumConstantsMentorSimNao.SIM.getValue())) {
            if (vo.getLancContAdicDocFinanc() != null) {
                LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(
                        vo.getLoteAdLancamentos(), vo.getDataCompetencia(),
                        vo.getEmpresa(), ConstEnumOrigemLoteContabil.TITULO);
                lote.setOrigem(ConstEnumOrigemLoteContabil.TITULO.getValue());

                Lancamento l = CompLancamentoBase.newLancamento(lote, vo.getEmpresa());
                l.setPlanoContaCred(vo.getLancContAdicDocFinanc().getPcCredito());
                l.setPlanoContaDeb(vo.getLancContAdicDocFinanc().getPcDebito());
                l.setGerado(EnumConstantsMentorSimNao.NAO.getValue());
                l.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
                l.setValor(vo.getValor());
                List lanc = new ArrayList();
                lanc.add(l);
                // The list is replaced, so rebuilding the batch on a later save does not add extra
                // entries.
                lote.setLancamentos(lanc);
                return lote;
            }
        }
        // Otherwise the title's existing batch is returned unchanged, possibly null.
        return vo.getLoteAdLancamentos();
    }

    /**
     * Finds the cooperado whose client has this person and returns the first match; none found
     * throws an ExceptionService naming the person.
     */
    private Cooperado getCooperado(Pessoa pessoaCooperado) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCooperado().getVOClass());
        bc.and().equal("cliente.pessoa", pessoaCooperado);
        List ret = Service.executeSearch(bc);
        if (ret != null && !ret.isEmpty()) {
            return (Cooperado) ret.get(0);
        }
        throw new ExceptionService("Não existe cooperado cadastrado com a Pessoa: " + pessoaCooperado.getNome());
    }

    private void liberarPainelCooperado() {
        if (cmbEventoCooperado.getSelectedItem() != null) {
            // Index 1 puts the cooperado tab right after Geral.
            tabbed.insertTab("Lançamento Cooperado", null, pnlLancCooperado, "Lançamento Cooperado", 1);
        } else {
            tabbed.remove(pnlLancCooperado);
        }
    }

    /**
     * Clones the generation without its titles, stamps the current date as registration date and
     * leaves the titles null, so a copy starts empty and needs new generation. The loop clears
     * back-references on any titles the clone holds before its list is dropped.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        GeracaoTitulos vo = (GeracaoTitulos) toClone;
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("titulos");
        vo = (GeracaoTitulos) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        if (vo != null) {
            for (Titulo t : vo.getTitulos()) {
                t.setGeracaoTitulos(null);
            }
        }
        vo.setDataCadastro(new Date());
        vo.setTitulos(null);
        return vo;
    }

    /**
     * Receipts load interest and penalty from the financial options; payments keep what the user
     * typed and only turn an empty field into 0.0.
     */
    private void tipoTituloSelected() {
        if (rdbRecebimento.isSelected()) {
            setarPercJurosMultaDesconto(StaticObjects.getOpcaoFinanceira());
        } else {
            if (txtPercentualJuros.getDouble() == null || txtPercentualJuros.getDouble() == 0.0) {
                txtPercentualJuros.setDouble(0.0);
            }
            if (txtPercentualMulta.getDouble() == null || txtPercentualMulta.getDouble() == 0.0) {
                txtPercentualMulta.setDouble(0.0);
            }
        }
    }

    /**
     * The user group's configuration can restrict the type: receipt-only disables and deselects
     * payment, payment-only does the reverse, otherwise both stay enabled. The allowed radio is
     * not selected here, and with none selected screenToCurrentObject stores 1.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbPagamento.setSelected(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setSelected(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
        } else {
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * For receipts, the general monthly interest and penalty apply unless the selected payment
     * method has its own rate entry, which replaces both. Nulls become 0: general 2% and 1% with a
     * method entry of 3% and no penalty give 3 and 0. Payments always get 0 and 0.
     */
    private void setarPercJurosMultaDesconto(OpcoesFinanceiras op) {
        if (rdbRecebimento.isSelected()) {
            Double percJuros = op.getPercJurosMes();
            Double percMulta = op.getPercMulta();
            OpcoesFinanceirasTaxas opTaxas = getOpcoesFinanceirasTaxas(((MeioPagamento) cmbMeioPagamento.getSelectedItem()), op);
            if (opTaxas != null) {
                percJuros = opTaxas.getPercJurosMes();
                percMulta = opTaxas.getPercMulta();
            }

            if (percJuros != null) {
                txtPercentualJuros.setDouble(percJuros);
            } else {
                txtPercentualJuros.setDouble(0.0);
            }
            if (percMulta != null) {
                txtPercentualMulta.setDouble(percMulta);
            } else {
                txtPercentualMulta.setDouble(0.0);
            }
        } else {
            txtPercentualMulta.setDouble(0.0);
            txtPercentualJuros.setDouble(0.0);
        }
    }

    /**
     * Returns the first rate entry whose payment method equals the given one, or null when none
     * matches or no method is given.
     */
    private OpcoesFinanceirasTaxas getOpcoesFinanceirasTaxas(MeioPagamento meioPagamento, OpcoesFinanceiras op) {
        if (meioPagamento != null) {
            for (OpcoesFinanceirasTaxas taxa : op.getTaxas()) {
                if (taxa.getMeioPagamento().equals(meioPagamento)) {
                    return taxa;
                }
            }
        }
        return null;
    }

    /**
     * Splits a title value into managerial entries. The main entry on the form's account takes the
     * value minus embedded interest. When the interest is positive and the accounting options name
     * an interest account for the side, a second entry takes the interest: 1102.5 with 50 interest
     * gives 1052.5 and 50.
     */
    private List<LancamentoCtbGerencial> getLancamentoGerencial(Titulo t, GeracaoTitulos vo) throws Exception {
        Double valorTitulo = t.getValor(), valorJurosEmbutidos = t.getValorJurosEmbutido();
        OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos = serviceOpcoesContabeisBaixaTitulosImpl.findOpcaoContabilBaixaTituloComFormaPagCache(t.getPagRec(), t.getTipoDoc(), t.getClassificacaoPessoa(), (short) 1, StaticObjects.getLogedEmpresa());
        // Juros Embutidos geram novos lancamentos gerenciais.
        List lanc = new ArrayList();
        LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, t.getDataCompetencia(), t.getDataVencimento(),
                (isEquals(t.getPagRec(), Short.valueOf("0")) ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue()), t.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), vo.getObservacao(), vo.getPlanoContaGerencial(), t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), vo.getCentroCusto(), valorTitulo - valorJurosEmbutidos, null);

        //Pega o plano gerencial de juros embutidos nas opções contábeis conforme pagrec.
        PlanoContaGerencial p = null;
        // The payment account is used for pagRec 0 and the receipt account otherwise.
        if (vo.getPagRec().equals(Short.valueOf("0"))) {
            p = opcoesContabeisBaixaTitulos.getPlanoGerencialJurosEmbutidosPag();
        } else {
            p = opcoesContabeisBaixaTitulos.getPlanoGerencialJurosEmbutidosRec();
        }
        //Caso tenha valor de juros e o plano gerencial não seja nulo, então gera outro lancamento gerencial.
        if ((valorJurosEmbutidos > 0) && (p != null)) {
            LancamentoCtbGerencial ll = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, t.getDataCompetencia(), t.getDataVencimento(),
                    (isEquals(t.getPagRec(), Short.valueOf("0")) ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue()), t.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), vo.getObservacao(), p, t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), vo.getCentroCusto(), valorJurosEmbutidos, null);
            lanc.add(l);
            lanc.add(ll);
        } else {
            // Without a second entry the main one goes back to the full value, so the total still
            // equals the title value; 1102.5 stays one entry of 1102.5.
            l.setValor(valorTitulo);
            lanc.add(l);
        }

        return lanc;
    }

    /**
     * Moving focus off the code field first fires its focus-lost lookup. The user then picks a
     * person type and searches that type's entity; the result is mapped to a Pessoa. A cancelled
     * search yields null, which clears the person fields.
     */
    private void pesquisarPessoa() {
        if (txtPessoa.hasFocus()) {
            txtPessoa.transferFocus();
        }
        UtilityPessoa.TipoPessoa tp = getTipoPessoa();
        Object ob = finder(tp.getDao());
        pessoa = getPessoa(ob, tp.getTipoPessoa());
        tipoPessoa = tp.getTipoPessoa();
        preenchePessoa();
        pnlCarteiraCobranca.requestFocus();
    }

    /**
     * Modal type dialog; its result supplies both the DAO to search and the type code.
     */
    private UtilityPessoa.TipoPessoa getTipoPessoa() {
        TipoPessoaFrame t = new TipoPessoaFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

    /**
     * Maps the found entity to its Pessoa by type code; a value account reaches its person through
     * its agency. Null input or an unknown code returns null.
     */
    private Pessoa getPessoa(Object ob, short tipoPessoa) {
        if (ob == null) {
            return null;
        } else if (tipoPessoa == EnumConstPessoa.CLIENTE.getEnumId().shortValue()) {
            return ((Cliente) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.EMPRESA.getEnumId().shortValue()) {
            return ((Empresa) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.FORNECEDOR.getEnumId().shortValue()) {
            return ((Fornecedor) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.AGENCIA_VALOR.getEnumId().shortValue()) {
            return ((ContaValores) ob).getAgenciaValor().getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.OUTRO_CREDOR.getEnumId().shortValue()) {
            return ((OutroCredor) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.OUTRO_DEVEDOR.getEnumId().shortValue()) {
            return ((OutroDevedor) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.REPRESENTANTE.getEnumId().shortValue()) {
            return ((Representante) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.TRANSPORTADOR.getEnumId().shortValue()) {
            return ((Transportador) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.PESSOA.getEnumId().shortValue()) {
            return ((Pessoa) ob);
        } else if (tipoPessoa == EnumConstPessoa.COLABORADOR.getEnumId().shortValue()) {
            return ((Colaborador) ob).getPessoa();
        } else if (tipoPessoa == EnumConstPessoa.TOMADOR_PRESTADOR_RPS.getEnumId().shortValue()) {
            return ((TomadorPrestadorRps) ob).getPessoa();
        } else {
            return null;
        }
    }

    /**
     * Shows the identifier and name of the person field; a null person clears the fields, the type
     * and the label through clearPessoa.
     */
    public void preenchePessoa() {
        if (pessoa == null) {
            clearPessoa();
        } else {
            txtPessoa.setText(pessoa.getIdentificador().toString());
            txtNome.setText(pessoa.getNome());
        }
    }

    /**
     * Also puts the label back to its default text.
     */
    private void clearPessoa() {
        pessoa = null;
        tipoPessoa = null;
        txtPessoa.clear();
        txtNome.clear();
        lblTipoPessoa.setText("Pessoa");
    }

    /**
     * Nothing happens when focus is gained.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPessoa)) {
            txtPessoaFocusLost();
        }
    }

    /**
     * Runs when the code field loses focus with a positive code while enabled; a code of 0 is
     * ignored. The user picks the type each time, then the code is looked up as that type's
     * primary key. A missing record maps to null and clears the person; a service error shows a
     * message and clears it as well.
     */
    private void txtPessoaFocusLost() {
        long cod = txtPessoa.getLong();
        if ((cod > 0) && (txtPessoa.isEnabled())) {
            UtilityPessoa.TipoPessoa p = getTipoPessoa();
            try {
                Object ob = Service.simpleFindByPrimaryKey(p.getDao(), Long.valueOf(cod));
                pessoa = getPessoa(ob, p.getTipoPessoa());
                tipoPessoa = p.getTipoPessoa();
                preenchePessoa();
                pnlCarteiraCobranca.requestFocus();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar pessoa.");
                pessoa = null;
                preenchePessoa();
            }
        }
    }

    /**
     * Adds an entry for the selected title: the current date, the title's due date, debit when
     * payment is selected, realized or provisional from the radio, and no managerial account or
     * cost center yet. A title's first entry gets the form's base value from txtValor; any later
     * one gets 0.0.
     */
    private void adicionarLanc() {
        Titulo titulo = (Titulo) tblTitulosGerados.getSelectedObject();
        if (titulo != null && titulo.getLancCtbGerencial() != null) {
            LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(), titulo.getDataVencimento(),
                    (rdbPagamento.isSelected() ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue()), titulo.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), txtObservacao.getText(), null, (rdbRealizado.isSelected() ? EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue() : EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue()), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, titulo.getLancCtbGerencial().isEmpty() ? txtValor.getDouble() : 0.0, null);
            tblLancamentosGerenciais.addRow(l);
        }
    }

    /**
     * Removes the selected entry rows when the base panel allows the action.
     */
    private void removerLanc() {
        if (isAllowAction()) {
            tblLancamentosGerenciais.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Duplicates the selected entry with the current date and all other fields copied; with
     * nothing selected an error message is shown.
     */
    private void copiarLanc() {
        if (isAllowAction()) {
            LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) tblLancamentosGerenciais.getSelectedObject();
            if (lanc != null) {
                LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(), lanc.getDataPrevista(),
                        lanc.getDebCred(), lanc.getEmpresa(), lanc.getGerado(), lanc.getHistorico(), lanc.getPlanoContaGerencial(), lanc.getProvRealizado(), lanc.getTipoLancamento(), lanc.getCentroCusto(), lanc.getValor(), null);
                tblLancamentosGerenciais.addRow(l);
            } else {
                DialogsHelper.showError("N\u00ef\u00bf\u00bdo h\u00ef\u00bf\u00bd nenhum lan\u00ef\u00bf\u00bdamento selecionado a ser copiado!");
            }
        }
    }

    /**
     * Copies the selected title's entry split to every other title as percentages. Entries of 600
     * and 400 on a 1000 title become 60% and 40%, so a 1102.5 title gets 661.5 and 441. The other
     * titles' entry lists are replaced, not extended.
     */
    private void replicarLanc() {
        List<HashMap> list = new ArrayList<HashMap>();
        Titulo tituloGerado = (Titulo) tblTitulosGerados.getSelectedObject();
        if (tituloGerado == null) {
            return;
        }
        for (LancamentoCtbGerencial l : tituloGerado.getLancCtbGerencial()) {
            HashMap h = new HashMap();
            h.put("LANCAMENTO", l);
            // The percentage divides by the selected title's value; a title worth 0 produces
            // non-finite percentages.
            h.put("PERCENTUAL", l.getValor() * 100 / tituloGerado.getValor());
            list.add(h);
        }
        // Titles are compared with isEquals, so only the selected one is skipped.
        for (Titulo titulo : (List<Titulo>) tblTitulosGerados.getObjects()) {
            if (!isEquals(titulo, tituloGerado)) {
                replicarLancamentoPercentual(list, titulo);
            }
        }
    }

    /**
     * Each copy keeps the source entry's side, account, history and cost center, but takes the
     * current date, the target's due date and the target value times the percentage.
     */
    private void replicarLancamentoPercentual(List<HashMap> list, Titulo titulo) {
        titulo.setLancCtbGerencial(new ArrayList<LancamentoCtbGerencial>());
        for (HashMap h : list) {
            LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) h.get("LANCAMENTO");
            Double percentual = (Double) h.get("PERCENTUAL");
            LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(), titulo.getDataVencimento(),
                    (lanc.getDebCred()), lanc.getEmpresa(), lanc.getGerado(), lanc.getHistorico(), lanc.getPlanoContaGerencial(), lanc.getProvRealizado(), lanc.getTipoLancamento(), lanc.getCentroCusto(), titulo.getValor() * percentual / 100, null);
            titulo.getLancCtbGerencial().add(l);
        }
    }

    private boolean validarHistorico(String historico) {
        //Retorno de tags que não foram substituídas.
        Object[] str = ToolString.getReplaceTokensInArray(historico);
        // ToolString lists the tokens left unreplaced; an empty list means the history is
        // complete.
        return str.length <= 0;
    }

    private ContatoButton btnAdicionarLanc;

    private ContatoButton btnCopiarLanc;

    private ContatoButton btnGerarTitulos;

    private ContatoButton btnPesquisarPessoa;

    private ContatoSearchButton btnPesquisarTitulo;

    private ContatoDeleteButton btnRemover;

    private ContatoButton btnRemoverLanc;

    private ContatoButton btnReplicarLanc;

    private ContatoCheckBox chcAntecipado;

    private ContatoComboBox cmbClassificacaoPessoa;

    private ContatoComboBox cmbEventoCooperado;

    private ContatoComboBox cmbLancAdicional;

    private ContatoComboBox cmbMeioPagamento;

    private ContatoComboBox cmbTipoDocFinaceiro;

    /**
     * Payment and receipt radios.
     */
    private ContatoButtonGroup contatoButtonGroup1;

    /**
     * Realized and provisioned radios.
     */
    private ContatoButtonGroup contatoButtonGroup2;

    /**
     * Fixed-date and interval generation radios.
     */
    private ContatoButtonGroup contatoButtonGroup3;

    /**
     * Person and group filter radios.
     */
    private ContatoButtonGroup contatoButtonGroup4;

    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel2;

    private ContatoLabel contatoLabel3;

    private ContatoLabel contatoLabel4;

    private ContatoLabel contatoLabel5;

    private ContatoLabel contatoLabel6;

    private ContatoLabel contatoLabel7;

    private ContatoLabel contatoLabel8;

    private ContatoLabel contatoLabel9;

    private ContatoPanel contatoPanel1;

    private ContatoPanel contatoPanel2;

    private ContatoPanel contatoPanel3;

    private ContatoPanel contatoPanel4;

    private ContatoPanel contatoPanel5;

    private ContatoPanel contatoPanel6;

    /**
     * Date-variation radios; the group may have no selection.
     */
    private ContatoButtonGroup groupVariarDatas;

    private ContatoLabel jLabel18;

    private ContatoLabel jLabel22;

    private ContatoLabel jLabel3;

    private ContatoLabel jLabel5;

    private ContatoLabel jLabel6;

    private ContatoLabel jLabel7;

    private ContatoLabel jLabel8;

    private JScrollPane jScrollPane1;

    private JScrollPane jScrollPane2;

    private JScrollPane jScrollPane3;

    private ContatoLabel lblClassidicacao;

    private ContatoLabel lblEventoCooperado1;

    private ContatoLabel lblEventoCooperado2;

    private ContatoLabel lblLancAdicional;

    private ContatoLabel lblTipoPessoa;

    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;

    private CentroCustoSearchFrame pnlCentroCusto;

    private ContatoPanel pnlGeral;

    private ContatoPanel pnlGerarSobreDias;

    private SearchEntityFrame pnlGrupoPessoa;

    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;

    /**
     * Tab panel inserted and removed by liberarPainelCooperado.
     */
    private ContatoPanel pnlLancCooperado;

    private ContatoPanel pnlPesquisas;

    private ContatoPanel pnlPessoa;

    private PlanoContaSearchFrame pnlPlanoConta;

    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;

    private ContatoPanel pnlRadios;

    private ContatoPanel pnlTipoDocObservacao;

    private ContatoPanel pnlTipoTitulo;

    private ContatoPanel pnlTitulo;

    private ContatoPanel pnlValor;

    private ContatoPanel pnlVariarDatas;

    private ContatoRadioButton rdbFiltrarGrupoPessoa;

    private ContatoRadioButton rdbFiltrarPessoa;

    private ContatoRadioButton rdbGerarDatasFixas;

    private ContatoRadioButton rdbGerarSobNrParc;

    private ContatoRadioButton rdbPagamento;

    private ContatoRadioButton rdbProvisionado;

    private ContatoRadioButton rdbRealizado;

    private ContatoRadioButton rdbRecebimento;

    private ContatoRadioButton rdbVariarDataCompVenc;

    private ContatoRadioButton rdbVariarDataEmisCompVenc;

    private ContatoTabbedPane tabbed;

    /**
     * Cooperado entries, filled by criaTituloGrupoPessoa or a loaded record and read back in
     * screenToCurrentObject.
     */
    private ContatoTable tblLancCooperado;

    /**
     * Managerial entries of the selected title, refilled on each selection change.
     */
    private ContatoTable tblLancamentosGerenciais;

    /**
     * Title rows; getTitulos returns this table's objects as the generation's titles.
     */
    private ContatoTable tblTitulosGerados;

    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;

    private ContatoDateTextField txtDataCompetencia;

    private ContatoDateTextField txtDataEmissao;

    private ContatoDateTextField txtDataLimiteDesconto;

    private ContatoDoubleTextField txtDesconto;

    private ContatoTextField txtDescricao;

    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;

    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    private ContatoDoubleTextField txtJurosEmbutidos;

    private ContatoTextField txtNome;

    /**
     * Days between installments; disabled and cleared in fixed-date mode.
     */
    private ContatoIntegerTextField txtNrDiasParcelas;

    private ContatoIntegerTextField txtNrParcelas;

    private ContatoTextField txtObservacao;

    private ContatoDoubleTextField txtPercentualJuros;

    private ContatoDoubleTextField txtPercentualMulta;

    private ContatoLongTextField txtPessoa;

    private ContatoDoubleTextField txtValor;

    /**
     * Initial due date, used for the first installment in every mode and as the base of every
     * schedule.
     */
    private ContatoDateTextField txtVencimentoInicial;
}
