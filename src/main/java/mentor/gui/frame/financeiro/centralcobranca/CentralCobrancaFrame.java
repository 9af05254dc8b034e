/*
 * Swing panel for working a collections list: the user picks either a person or a sales
 * representative, sees their contact data, and loads that party's titles into three tabs for open,
 * received and substituted titles. Each tab has its own payment/receipt, date and payment-method
 * filters. Choosing a party in a SearchEntityFrame calls back objectChanged, which fills the data
 * fields, the client status label and the relationship history. Each Carregar button checks the
 * screen with isValidBefore, packs the filters into a CoreRequestContext and runs the
 * central-collections service query inside a MentorRunnable registered with MainFrame. Selecting a
 * row in any title table reloads that Titulo by its ID_TITULO key and fills the title history, the
 * title id field, the collection-log table and the customer note on the right-hand tabs, while
 * collection-log rows are built in memory and only persisted when Salvar saves the whole log
 * table.
 */
package mentor.gui.frame.financeiro.centralcobranca;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.LogCobrancaTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoClienteColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoClienteTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoTituloColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrHistoricoTituloTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrLogCobrancaTituloColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrLogCobrancaTituloTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosAbertosColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosAbertosTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosRecebidosColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosRecebidosTableModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosSubstituidosColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrTitulosSubstituidosTableModel;
import mentor.gui.frame.financeiro.centralcobranca.popup.CentralCobrancaPopup;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.titulo.ServiceTitulo;

/**
 * The panel is its own EntityChangedListener for both search panels and its own ActionListener for
 * the person/representative radios and the two log buttons. Those registrations happen in
 * initFields, so the callbacks below only fire after the constructor has run initFields.
 */
public class CentralCobrancaFrame extends javax.swing.JPanel implements EntityChangedListener, ActionListener {

    private static final TLogger logger = TLogger.get(CentralCobrancaFrame.class);

    /**
     * The order of these calls matters. initComponents must run first because every later step
     * touches its widgets. initTable reads the Exibir Pessoa checkboxes to build the column
     * models. liberarTipoTituloPagRec runs after the radio defaults set in initComponents, so that
     * it can override them according to the user group's configuration.
     */
    public CentralCobrancaFrame() {
	initComponents();
	initTable();
	initFields();
	this.putClientProperty("ACCESS", -10);
	// Passing false disables the address, email and CNPJ/CPF fields of both data panels, so they
	// only show what findDadosCliente and findDadosRepresentante write into them.
	disablePlnDadosCliente(false);
	disablePlnDadosRepresentante(false);
	liberarTipoTituloPagRec();
	carregarMeioPagamento();
    }

    /**
     * Generated layout code builds every widget, places it in a GridBagLayout and wires each
     * listener to a small handler method further down. Behaviour is set up afterwards in initTable
     * and initFields, so models, DAOs and visibility set here can be replaced there.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoTituloAberto = new contato.swing.ContatoButtonGroup();
        grupoTituloRecebido = new contato.swing.ContatoButtonGroup();
        grupoSubstituidos = new contato.swing.ContatoButtonGroup();
        grupoFiltrar = new contato.swing.ContatoButtonGroup();
        pnlDadosCliente = new contato.swing.ContatoPanel();
        txtEndereco = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtEmail = new contato.swing.ContatoTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtCnpjCliente = new contato.swing.ContatoMaskTextField();
        lblStatusCliente = new contato.swing.ContatoLabel();
        rdbFiltrarPessoa = new contato.swing.ContatoRadioButton();
        rdbFiltrarRepresentante = new contato.swing.ContatoRadioButton();
        pnlDadosRepresentante = new contato.swing.ContatoPanel();
        txtEnderecoRepresentante = new contato.swing.ContatoTextField();
        lblEnderecoRepresentante = new contato.swing.ContatoLabel();
        txtEmailRepresentante = new contato.swing.ContatoTextField();
        lblEmailRepresentante = new contato.swing.ContatoLabel();
        lblCnpjCpfRepresentante = new contato.swing.ContatoLabel();
        txtCnpjCpfRepresentante = new contato.swing.ContatoMaskTextField();
        // Both search panels are created here without a DAO. initFields gives pnlPessoa the Pessoa
        // DAO and pnlRepresentante the Representante DAO, and registers this panel to hear their
        // entity changes.
        pnlPessoa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlTituloAbertos = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // The three title tables come from createTable, so they get the renderer that can paint
        // rows cyan. The history and log tables further down are plain ContatoTable instances
        // without that renderer.
        tblTitulosAberto = tblTitulosAberto = createTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        rdbPagAberto = new contato.swing.ContatoRadioButton();
        rdbRecAberto = new contato.swing.ContatoRadioButton();
        rdbTodosAbertos = new contato.swing.ContatoRadioButton();
        chkFiltrarDataVencimento = new contato.swing.ContatoCheckBox();
        chkFiltrarMeioPagamentoAberto = new contato.swing.ContatoCheckBox();
        cmbMeioPagamentoAberto = new contato.swing.ContatoComboBox();
        chcExibirPessoaTitulosAberto = new contato.swing.ContatoCheckBox();
        pnlDatasAbertas = new contato.swing.ContatoPanel();
        txtDataVencimentoInicial = new contato.swing.ContatoDateTextField();
        txtDataVencimentoFinal = new contato.swing.ContatoDateTextField();
        chcRemoverTitulosBaixados = new contato.swing.ContatoCheckBox();
        btnFindTitulosAbertos = new contato.swing.ContatoButton();
        pnlTitulosRecebidos = new contato.swing.ContatoPanel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblTitulosRecebidos = tblTitulosRecebidos = createTable();
        btnFindTitulosRecebidos = new contato.swing.ContatoButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbPagRecebimentos = new contato.swing.ContatoRadioButton();
        rdbRecRecebimentos = new contato.swing.ContatoRadioButton();
        rdbTodosRecebidos = new contato.swing.ContatoRadioButton();
        chkFiltrarDataLiquidacao = new contato.swing.ContatoCheckBox();
        chkFiltrarMeioPagamentoRecebidos = new contato.swing.ContatoCheckBox();
        cmbMeioPagamentoRecebidos = new contato.swing.ContatoComboBox();
        chcExibirPessoaTitulosRecebidos = new contato.swing.ContatoCheckBox();
        pnlDatas = new contato.swing.ContatoPanel();
        txtDataLiquidacaoInicial = new contato.swing.ContatoDateTextField();
        txtDataLiquidacaoFinal = new contato.swing.ContatoDateTextField();
        pnlTitulosSubstituidos = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblTitulosSubstituidos = tblTitulosSubstituidos = createTable();
        btnFindTitulosSubstituidos = new contato.swing.ContatoButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbPagSubtituido = new contato.swing.ContatoRadioButton();
        rdbRecSubstituidos = new contato.swing.ContatoRadioButton();
        rdbTodosSubstituidos = new contato.swing.ContatoRadioButton();
        chkFiltrarDataVencimantoSub = new contato.swing.ContatoCheckBox();
        chkFiltrarMeioPagamentoSubstituidos = new contato.swing.ContatoCheckBox();
        cmbMeioPagamentoSubstituidos = new contato.swing.ContatoComboBox();
        chcExibirPessoaTitulosSubstituido = new contato.swing.ContatoCheckBox();
        pnlDatasRenegociados = new contato.swing.ContatoPanel();
        txtDataVencimentoInicialSubs = new contato.swing.ContatoDateTextField();
        txtDataVencimentoFinalSubs = new contato.swing.ContatoDateTextField();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel9 = new contato.swing.ContatoPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        txtObservacaoCliente = new contato.swing.ContatoTextArea();
        contatoPanel7 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        // This table and tblHistoricoTitulo are created directly, so they skip the due-date
        // highlighting that createTable adds to the title tables.
        tblHistoricoCliente = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblHistoricoTitulo = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnSalvarLogCobrancaTitulo = new contato.swing.ContatoButton();
        btnAdicionarLogCobrancaTitulo = new contato.swing.ContatoButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblLogCobrancaTitulo = new contato.swing.ContatoTable();
        lblIdTitulo = new contato.swing.ContatoLabel();
        txtIdTitulo = new contato.swing.ContatoLongTextField();
        chkDestacarTitulos = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        pnlDadosCliente.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados do Cliente"));
        pnlDadosCliente.setMinimumSize(new java.awt.Dimension(1000, 65));
        pnlDadosCliente.setPreferredSize(new java.awt.Dimension(1000, 65));

        txtEndereco.setMinimumSize(new java.awt.Dimension(650, 25));
        txtEndereco.setPreferredSize(new java.awt.Dimension(650, 25));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCliente.add(txtEndereco, gridBagConstraints);

        contatoLabel1.setText("Endereço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCliente.add(contatoLabel1, gridBagConstraints);

        txtEmail.setMinimumSize(new java.awt.Dimension(350, 25));
        txtEmail.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCliente.add(txtEmail, gridBagConstraints);

        contatoLabel2.setText("Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCliente.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("CNPJ/CPF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosCliente.add(contatoLabel4, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new java.awt.Dimension(200, 18));
        txtCnpjCliente.setPreferredSize(new java.awt.Dimension(200, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // FixedLengthDocument is given 18 here. That equals the length of a CNPJ written with its
        // 14 digits and 4 separators, which is the longest form mascaraCgcCPF can put into this
        // field.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        // Leaving the client CNPJ/CPF field runs cgcFocus. That commits the edit, reformats the
        // digits and validates them, and on an invalid value it puts the focus back into this
        // field.
        txtCnpjCliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosCliente.add(txtCnpjCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // pnlDadosCliente and pnlDadosRepresentante are both added at gridx 0, gridy 3, so they
        // share one cell. initFields and habilitarDesabilitarPessoaRepresentante keep only one of
        // them visible at a time.
        add(pnlDadosCliente, gridBagConstraints);

        lblStatusCliente.setText("Status Cliente");
        lblStatusCliente.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        lblStatusCliente.setMaximumSize(new java.awt.Dimension(250, 20));
        lblStatusCliente.setMinimumSize(new java.awt.Dimension(250, 20));
        lblStatusCliente.setPreferredSize(new java.awt.Dimension(250, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        // The status label stays hidden until preencheDadosPessoa finds a Cliente for the chosen
        // Pessoa. That method sets the label's text, colour and visibility.
        add(lblStatusCliente, gridBagConstraints);

        // Both filter radios are added to grupoFiltrar, so selecting one clears the other.
        // initFields selects rdbFiltrarPessoa first, and actionPerformed reacts to either radio by
        // swapping the visible panels.
        grupoFiltrar.add(rdbFiltrarPessoa);
        rdbFiltrarPessoa.setText("Filtrar por Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(rdbFiltrarPessoa, gridBagConstraints);

        grupoFiltrar.add(rdbFiltrarRepresentante);
        rdbFiltrarRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(rdbFiltrarRepresentante, gridBagConstraints);

        pnlDadosRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados do Representante"));
        pnlDadosRepresentante.setMinimumSize(new java.awt.Dimension(1000, 65));
        pnlDadosRepresentante.setPreferredSize(new java.awt.Dimension(1000, 65));

        txtEnderecoRepresentante.setMinimumSize(new java.awt.Dimension(650, 25));
        txtEnderecoRepresentante.setPreferredSize(new java.awt.Dimension(650, 25));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosRepresentante.add(txtEnderecoRepresentante, gridBagConstraints);

        lblEnderecoRepresentante.setText("Endereço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosRepresentante.add(lblEnderecoRepresentante, gridBagConstraints);

        txtEmailRepresentante.setMinimumSize(new java.awt.Dimension(350, 25));
        txtEmailRepresentante.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosRepresentante.add(txtEmailRepresentante, gridBagConstraints);

        lblEmailRepresentante.setText("Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosRepresentante.add(lblEmailRepresentante, gridBagConstraints);

        lblCnpjCpfRepresentante.setText("CNPJ/CPF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosRepresentante.add(lblCnpjCpfRepresentante, gridBagConstraints);

        txtCnpjCpfRepresentante.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCpfRepresentante.setMinimumSize(new java.awt.Dimension(200, 18));
        txtCnpjCpfRepresentante.setPreferredSize(new java.awt.Dimension(200, 18));
        txtCnpjCpfRepresentante.putClientProperty("ACCESS", 1);
        txtCnpjCpfRepresentante.setDocument(new FixedLengthDocument(18));
        txtCnpjCpfRepresentante.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCnpjCpfRepresentanteFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosRepresentante.add(txtCnpjCpfRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // This shares the gridy 3 cell with pnlDadosCliente and starts hidden. initFields hides
        // it, and only selecting the representative radio shows it.
        add(pnlDadosRepresentante, gridBagConstraints);

        pnlPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 0);
        // pnlPessoa and pnlRepresentante both sit at gridx 0, gridy 1. Visibility decides which
        // search field the user sees, and that visible panel's current object is what the searches
        // send.
        add(pnlPessoa, gridBagConstraints);

        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(850, 200));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(850, 200));

        // initTable later sets CentralCobrTitulosAbertosTableModel and its column model on this
        // table, so the columns the user works with come from those classes and not from this
        // model.
        tblTitulosAberto.setModel(new javax.swing.table.DefaultTableModel(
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
        // Mouse clicks go to tblTitulosAbertoMouseClickedAct. It only acts on a right click over a
        // selected row that has an ID_TITULO, and in that case it opens CentralCobrancaPopup.
        tblTitulosAberto.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblTitulosAbertoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulosAberto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTituloAbertos.add(jScrollPane1, gridBagConstraints);

        grupoTituloAberto.add(rdbPagAberto);
        rdbPagAberto.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel8.add(rdbPagAberto, gridBagConstraints);

        grupoTituloAberto.add(rdbRecAberto);
        rdbRecAberto.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel8.add(rdbRecAberto, gridBagConstraints);

        grupoTituloAberto.add(rdbTodosAbertos);
        rdbTodosAbertos.setSelected(true);
        rdbTodosAbertos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel8.add(rdbTodosAbertos, gridBagConstraints);

        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        // Toggling this checkbox shows or hides the open-title date range through
        // enableDataVencimento. isValidBefore then requires both dates while the box stays ticked.
        chkFiltrarDataVencimento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataVencimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel8.add(chkFiltrarDataVencimento, gridBagConstraints);

        chkFiltrarMeioPagamentoAberto.setText("Filtrar Meio de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chkFiltrarMeioPagamentoAberto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        // This combo's visibility is tied to chkFiltrarMeioPagamentoAberto through
        // addComponentToControlVisibility in initFields. carregarMeioPagamento fills it with the
        // same model used by the other two tabs.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(cmbMeioPagamentoAberto, gridBagConstraints);

        chcExibirPessoaTitulosAberto.setText("Exibir Pessoa");
        chcExibirPessoaTitulosAberto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirPessoaTitulosAbertoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcExibirPessoaTitulosAberto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatasAbertas.add(txtDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDatasAbertas.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(pnlDatasAbertas, gridBagConstraints);

        // The Remover títulos totalmente baixados box is read inside the runnable built by
        // findTitulosAbertos. When ticked, rows whose VALOR_SALDO is not above zero are dropped
        // before they reach the table.
        chcRemoverTitulosBaixados.setText("Remover títulos totalmente baixados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel8.add(chcRemoverTitulosBaixados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlTituloAbertos.add(contatoPanel8, gridBagConstraints);

        // The icon is loaded from the classpath with getResource. If /images/connect.png were
        // missing, the null URL would make the ImageIcon constructor throw while the panel is
        // being built.
        btnFindTitulosAbertos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnFindTitulosAbertos.setText("Carregar");
        btnFindTitulosAbertos.setMaximumSize(new java.awt.Dimension(150, 20));
        btnFindTitulosAbertos.setMinimumSize(new java.awt.Dimension(150, 20));
        btnFindTitulosAbertos.setPreferredSize(new java.awt.Dimension(150, 20));
        btnFindTitulosAbertos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFindTitulosAbertosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        pnlTituloAbertos.add(btnFindTitulosAbertos, gridBagConstraints);

        // The tab order is open, received, then substituted. Each tab holds its own filter panel,
        // Carregar button and result table, and they share only the party choice made at the top
        // of the panel.
        contatoTabbedPane1.addTab("Titulos em Aberto", pnlTituloAbertos);

        tblTitulosRecebidos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblTitulosRecebidos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblTitulosRecebidosMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblTitulosRecebidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulosRecebidos.add(contatoPanel4, gridBagConstraints);

        btnFindTitulosRecebidos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnFindTitulosRecebidos.setText("Carregar");
        btnFindTitulosRecebidos.setMaximumSize(new java.awt.Dimension(150, 20));
        btnFindTitulosRecebidos.setMinimumSize(new java.awt.Dimension(150, 20));
        btnFindTitulosRecebidos.setPreferredSize(new java.awt.Dimension(150, 20));
        btnFindTitulosRecebidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFindTitulosRecebidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        pnlTitulosRecebidos.add(btnFindTitulosRecebidos, gridBagConstraints);

        grupoTituloRecebido.add(rdbPagRecebimentos);
        rdbPagRecebimentos.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(rdbPagRecebimentos, gridBagConstraints);

        grupoTituloRecebido.add(rdbRecRecebimentos);
        rdbRecRecebimentos.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(rdbRecRecebimentos, gridBagConstraints);

        grupoTituloRecebido.add(rdbTodosRecebidos);
        rdbTodosRecebidos.setSelected(true);
        rdbTodosRecebidos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(rdbTodosRecebidos, gridBagConstraints);

        // This toggles the liquidation date range through enableDataLiquidacao.
        // findTitulosRecebidos sends these dates under the dataVencIni and dataVencFin keys
        // together with this box's flag.
        chkFiltrarDataLiquidacao.setText("Filtrar Data de Liquidação");
        chkFiltrarDataLiquidacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataLiquidacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel2.add(chkFiltrarDataLiquidacao, gridBagConstraints);

        chkFiltrarMeioPagamentoRecebidos.setText("Filtrar Meio de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chkFiltrarMeioPagamentoRecebidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbMeioPagamentoRecebidos, gridBagConstraints);

        chcExibirPessoaTitulosRecebidos.setText("Exibir Pessoa");
        chcExibirPessoaTitulosRecebidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirPessoaTitulosRecebidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirPessoaTitulosRecebidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataLiquidacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDatas.add(txtDataLiquidacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlTitulosRecebidos.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos Recebidos", pnlTitulosRecebidos);

        tblTitulosSubstituidos.setModel(new javax.swing.table.DefaultTableModel(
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
        tblTitulosSubstituidos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblTitulosSubstituidosMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblTitulosSubstituidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulosSubstituidos.add(contatoPanel5, gridBagConstraints);

        btnFindTitulosSubstituidos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnFindTitulosSubstituidos.setText("Carregar");
        btnFindTitulosSubstituidos.setMaximumSize(new java.awt.Dimension(150, 20));
        btnFindTitulosSubstituidos.setMinimumSize(new java.awt.Dimension(150, 20));
        btnFindTitulosSubstituidos.setPreferredSize(new java.awt.Dimension(150, 20));
        btnFindTitulosSubstituidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFindTitulosSubstituidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        pnlTitulosSubstituidos.add(btnFindTitulosSubstituidos, gridBagConstraints);

        grupoSubstituidos.add(rdbPagSubtituido);
        rdbPagSubtituido.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel3.add(rdbPagSubtituido, gridBagConstraints);

        grupoSubstituidos.add(rdbRecSubstituidos);
        rdbRecSubstituidos.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel3.add(rdbRecSubstituidos, gridBagConstraints);

        grupoSubstituidos.add(rdbTodosSubstituidos);
        rdbTodosSubstituidos.setSelected(true);
        rdbTodosSubstituidos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel3.add(rdbTodosSubstituidos, gridBagConstraints);

        // This toggles the substituted-title date range through enableDataVencimentoSubstituicao.
        // isValidBefore checks this range whenever the box is ticked.
        chkFiltrarDataVencimantoSub.setText("Filtrar Data de Vencimento");
        chkFiltrarDataVencimantoSub.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataVencimantoSubActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel3.add(chkFiltrarDataVencimantoSub, gridBagConstraints);

        chkFiltrarMeioPagamentoSubstituidos.setText("Filtrar Meio de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chkFiltrarMeioPagamentoSubstituidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(cmbMeioPagamentoSubstituidos, gridBagConstraints);

        chcExibirPessoaTitulosSubstituido.setText("Exibir Pessoa");
        chcExibirPessoaTitulosSubstituido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirPessoaTitulosSubstituidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcExibirPessoaTitulosSubstituido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatasRenegociados.add(txtDataVencimentoInicialSubs, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDatasRenegociados.add(txtDataVencimentoFinalSubs, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(pnlDatasRenegociados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlTitulosSubstituidos.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulos Substituidos", pnlTitulosSubstituidos);

        // The split pane puts the three title tabs on the left. On the right are the observation,
        // client history, title history and collection-log tabs, which are filled from the row
        // selected on the left.
        contatoSplitPane1.setLeftComponent(contatoTabbedPane1);

        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(380, 425));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(380, 425));

        // The text area wraps lines and receives the note of the selected title's Pessoa each time
        // a row is selected in any of the three title tables.
        txtObservacaoCliente.setColumns(20);
        txtObservacaoCliente.setLineWrap(true);
        txtObservacaoCliente.setRows(5);
        jScrollPane7.setViewportView(txtObservacaoCliente);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel9.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane2.addTab("Observação Cliente", contatoPanel9);

        tblHistoricoCliente.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblHistoricoCliente);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Historico Cliente", contatoPanel7);

        tblHistoricoTitulo.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblHistoricoTitulo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane2.addTab("Historico Titulo", contatoPanel6);

        // The generated handler for this button does nothing. The save work runs because
        // initFields also registers this panel as a listener, and actionPerformed then calls
        // salvarLogCobrancaTitulo.
        btnSalvarLogCobrancaTitulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarLogCobrancaTitulo.setText("Salvar");
        btnSalvarLogCobrancaTitulo.setMaximumSize(new java.awt.Dimension(120, 20));
        btnSalvarLogCobrancaTitulo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSalvarLogCobrancaTitulo.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSalvarLogCobrancaTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarLogCobrancaTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        contatoPanel1.add(btnSalvarLogCobrancaTitulo, gridBagConstraints);

        // As with Salvar, the real work of Adicionar goes through actionPerformed to
        // adicionarLogCobrancaTitulo, which adds an unsaved log row for the currently selected
        // title.
        btnAdicionarLogCobrancaTitulo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarLogCobrancaTitulo.setText("Adicionar");
        btnAdicionarLogCobrancaTitulo.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarLogCobrancaTitulo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarLogCobrancaTitulo.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarLogCobrancaTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarLogCobrancaTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        contatoPanel1.add(btnAdicionarLogCobrancaTitulo, gridBagConstraints);

        tblLogCobrancaTitulo.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblLogCobrancaTitulo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        contatoPanel1.add(jScrollPane6, gridBagConstraints);

        lblIdTitulo.setText("Id. Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        contatoPanel1.add(lblIdTitulo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        // txtIdTitulo is placed with no gridx or gridy, so it goes after lblIdTitulo in the first
        // row. initFields disables it because only row selection writes the title id into it.
        contatoPanel1.add(txtIdTitulo, gridBagConstraints);

        contatoTabbedPane2.addTab("Log de Cobrança", contatoPanel1);

        contatoSplitPane1.setRightComponent(contatoTabbedPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoSplitPane1, gridBagConstraints);

        // When ticked, the createTable renderer paints cyan each cell of a row whose
        // DATA_VENCIMENTO differs from DATA_VENCIMENTO_BASE, in all three title tables.
        chkDestacarTitulos.setText("Destacar Títulos onde data de Vencimento e Vencimento Base são diferentes.");
        chkDestacarTitulos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDestacarTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chkDestacarTitulos, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

/**
 * Focus loss on the client document field delegates to cgcFocus, which commits, reformats and
 * validates the value.
 */
private void txtCnpjClienteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCnpjClienteFocusLost
    cgcFocus();
}//GEN-LAST:event_txtCnpjClienteFocusLost

private void btnFindTitulosRecebidosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFindTitulosRecebidosActionPerformed
    findTitulosRecebidos();
}//GEN-LAST:event_btnFindTitulosRecebidosActionPerformed

private void btnFindTitulosSubstituidosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFindTitulosSubstituidosActionPerformed
    findTitulosSubstituidos();
}//GEN-LAST:event_btnFindTitulosSubstituidosActionPerformed

private void tblTitulosAbertoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblTitulosAbertoMouseClicked
    tblTitulosAbertoMouseClickedAct(evt);
}//GEN-LAST:event_tblTitulosAbertoMouseClicked

private void tblTitulosRecebidosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblTitulosRecebidosMouseClicked
    tblTitulosRecebidosMouseClickedAct(evt);
}//GEN-LAST:event_tblTitulosRecebidosMouseClicked

private void tblTitulosSubstituidosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblTitulosSubstituidosMouseClicked
    tblTitulosSubstituidosMouseClickedAct(evt);
}//GEN-LAST:event_tblTitulosSubstituidosMouseClicked

private void chkFiltrarDataLiquidacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataLiquidacaoActionPerformed
    enableDataLiquidacao();
}//GEN-LAST:event_chkFiltrarDataLiquidacaoActionPerformed

private void chkFiltrarDataVencimantoSubActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataVencimantoSubActionPerformed
    enableDataVencimentoSubstituicao();
}//GEN-LAST:event_chkFiltrarDataVencimantoSubActionPerformed

private void chkFiltrarDataVencimentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataVencimentoActionPerformed
    enableDataVencimento();
}//GEN-LAST:event_chkFiltrarDataVencimentoActionPerformed

private void btnFindTitulosAbertosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFindTitulosAbertosActionPerformed
    findTitulosAbertos();
}//GEN-LAST:event_btnFindTitulosAbertosActionPerformed

private void txtCnpjCpfRepresentanteFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCnpjCpfRepresentanteFocusLost
}//GEN-LAST:event_txtCnpjCpfRepresentanteFocusLost

private void btnSalvarLogCobrancaTituloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarLogCobrancaTituloActionPerformed
}//GEN-LAST:event_btnSalvarLogCobrancaTituloActionPerformed

private void btnAdicionarLogCobrancaTituloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarLogCobrancaTituloActionPerformed
}//GEN-LAST:event_btnAdicionarLogCobrancaTituloActionPerformed

private void chcExibirPessoaTitulosRecebidosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcExibirPessoaTitulosRecebidosActionPerformed
    // Each toggle builds a new column model with the checkbox flag. The table model and its rows
    // stay in place, so the visible columns change without a new search.
    tblTitulosRecebidos.setColumnModel(new CentralCobrTitulosRecebidosColumnModel(chcExibirPessoaTitulosRecebidos.isSelectedFlag()));
}//GEN-LAST:event_chcExibirPessoaTitulosRecebidosActionPerformed

private void chcExibirPessoaTitulosAbertoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcExibirPessoaTitulosAbertoActionPerformed
    tblTitulosAberto.setColumnModel(new CentralCobrTitulosAbertosColumnModel(chcExibirPessoaTitulosAberto.isSelectedFlag()));
}//GEN-LAST:event_chcExibirPessoaTitulosAbertoActionPerformed

private void chcExibirPessoaTitulosSubstituidoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcExibirPessoaTitulosSubstituidoActionPerformed
    tblTitulosSubstituidos.setColumnModel(new CentralCobrTitulosSubstituidosColumnModel(chcExibirPessoaTitulosSubstituido.isSelectedFlag()));
}//GEN-LAST:event_chcExibirPessoaTitulosSubstituidoActionPerformed

/**
 * The highlight checkbox is read by the renderer each time a cell is painted, so its effect
 * depends on the tables repainting after the toggle.
 */
private void chkDestacarTitulosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkDestacarTitulosActionPerformed
}//GEN-LAST:event_chkDestacarTitulosActionPerformed

    /**
     * Installs the real table and column models on every table. Each title table also gets a
     * selection listener that loads the selected Titulo and fills the right-hand tabs from it. The
     * three title tables start with a null data list and are read-only, while the log table starts
     * with an empty list and is editable.
     */
    private void initTable() {
	tblTitulosAberto.setModel(new CentralCobrTitulosAbertosTableModel(null));
	tblTitulosAberto.setColumnModel(new CentralCobrTitulosAbertosColumnModel(this.chcExibirPessoaTitulosAberto.isSelectedFlag()));
	tblTitulosAberto.setDontController();
	tblTitulosAberto.setReadOnly();
	// Each change of selection in the open-title table runs a primary-key lookup. Moving through
	// rows with the keyboard therefore queries the database once per row reached.
	tblTitulosAberto.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		// getSelectedObject returns the HashMap row that the service query produced. When there is
		// no selection, or the row has no ID_TITULO, nothing is loaded and the right-hand tabs
		// keep their previous content.
		HashMap h = (HashMap) tblTitulosAberto.getSelectedObject();
		if (h != null && h.get("ID_TITULO") != null) {
		    try {
			// The ID_TITULO value is cast to Integer and then widened to long for the lookup. If
			// the service returned any other boxed type under that key, this cast would throw
			// ClassCastException instead of loading the title.
			Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), (long) (Integer) h.get("ID_TITULO"));
			if (titulo != null) {
			    // The steps fill the right-hand tabs from one loaded Titulo: the change history
			    // through findLogAlteracaoTitulos, the id field, the saved collection-log entries,
			    // and the note of the title's Pessoa.
			    findLogAlteracaoTitulos(titulo);
			    txtIdTitulo.setLong(titulo.getIdentificador());
			    tblLogCobrancaTitulo.addRows(titulo.getLogCobrancaTitulos(), false);
			    txtObservacaoCliente.setText(titulo.getPessoa().getObservacao());
			}
		    } catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao carregar o Título!");
		    }
		}
	    }
	});
	// The received-title table repeats the open-title setup, with its own table and column models
	// and an identical selection listener that feeds the same right-hand tabs.
	tblTitulosRecebidos.setModel(new CentralCobrTitulosRecebidosTableModel(null));
	tblTitulosRecebidos.setColumnModel(new CentralCobrTitulosRecebidosColumnModel(this.chcExibirPessoaTitulosRecebidos.isSelectedFlag()));
	tblTitulosRecebidos.setDontController();
	tblTitulosRecebidos.setReadOnly();
	tblTitulosRecebidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		HashMap h = (HashMap) tblTitulosRecebidos.getSelectedObject();
		if (h != null && h.get("ID_TITULO") != null) {
		    try {
			Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), (long) (Integer) h.get("ID_TITULO"));
			if (titulo != null) {
			    findLogAlteracaoTitulos(titulo);
			    txtIdTitulo.setLong(titulo.getIdentificador());
			    tblLogCobrancaTitulo.addRows(titulo.getLogCobrancaTitulos(), false);
			    txtObservacaoCliente.setText(titulo.getPessoa().getObservacao());
			}
		    } catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao carregar o Título!");
		    }
		}
	    }
	});
	// The substituted-title table gets the same setup again, so a selection in any of the three
	// tables overwrites the shared right-hand tabs.
	tblTitulosSubstituidos.setModel(new CentralCobrTitulosSubstituidosTableModel(null));
	tblTitulosSubstituidos.setColumnModel(new CentralCobrTitulosSubstituidosColumnModel(this.chcExibirPessoaTitulosSubstituido.isSelectedFlag()));
	tblTitulosSubstituidos.setDontController();
	tblTitulosSubstituidos.setReadOnly();
	tblTitulosSubstituidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    @Override
	    public void valueChanged(ListSelectionEvent e) {
		HashMap h = (HashMap) tblTitulosSubstituidos.getSelectedObject();
		if (h != null && h.get("ID_TITULO") != null) {
		    try {
			Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), (long) (Integer) h.get("ID_TITULO"));
			if (titulo != null) {
			    findLogAlteracaoTitulos(titulo);
			    txtIdTitulo.setLong(titulo.getIdentificador());
			    tblLogCobrancaTitulo.addRows(titulo.getLogCobrancaTitulos(), false);
			    txtObservacaoCliente.setText(titulo.getPessoa().getObservacao());
			}
		    } catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao carregar o Título!");
		    }
		}
	    }
	});

	// Both history tables are read-only and start with a null list. findLogAlteracaoTitulos fills
	// the title history and findHistoricoCliente fills the client history.
	tblHistoricoTitulo.setModel(new CentralCobrHistoricoTituloTableModel(null));
	tblHistoricoTitulo.setColumnModel(new CentralCobrHistoricoTituloColumnModel());
	tblHistoricoTitulo.setDontController();
	tblHistoricoTitulo.setReadOnly();
	tblHistoricoCliente.setModel(new CentralCobrHistoricoClienteTableModel(null));
	tblHistoricoCliente.setColumnModel(new CentralCobrHistoricoClienteColumnModel());
	tblHistoricoCliente.setDontController();
	tblHistoricoCliente.setReadOnly();

	// The log table starts with an empty ArrayList and is read-write. adicionarLogCobrancaTitulo
	// can append rows that the user edits before salvarLogCobrancaTitulo saves the whole list.
	tblLogCobrancaTitulo.setModel(new CentralCobrLogCobrancaTituloTableModel(new ArrayList<LogCobrancaTitulos>()));
	tblLogCobrancaTitulo.setColumnModel(new CentralCobrLogCobrancaTituloColumnModel());
	tblLogCobrancaTitulo.setReadWrite();

    }

    /**
     * Puts the screen into person mode, binds both search panels to their DAOs and to this
     * listener, hides the status label and all date ranges, and registers this panel for the radio
     * and log-button actions that actionPerformed handles.
     */
    private void initFields() {
	txtIdTitulo.setEnabled(false);
	rdbFiltrarPessoa.setSelected(true);
	pnlDadosCliente.setVisible(true);
	// These visibility settings match rdbFiltrarPessoa being selected on the line above. If the
	// default radio changes, these lines must change with it, or the wrong panels will show.
	pnlRepresentante.setVisible(false);
	pnlDadosRepresentante.setVisible(false);
	pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
	pnlPessoa.addEntityChangedListener(this);
	pnlPessoa.setDontController();
	pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
	pnlRepresentante.addEntityChangedListener(this);
	pnlRepresentante.setDontController();
	lblStatusCliente.setVisible(false);
	lblStatusCliente.setEnabled(true);
	// All six date fields start hidden. The three enableData methods show a pair only while its
	// checkbox is ticked, and clear the pair again when the box is unticked.
	txtDataVencimentoInicial.setVisible(false);
	txtDataVencimentoFinal.setVisible(false);
	txtDataVencimentoInicialSubs.setVisible(false);
	txtDataVencimentoFinalSubs.setVisible(false);
	txtDataLiquidacaoInicial.setVisible(false);
	txtDataLiquidacaoFinal.setVisible(false);
	rdbFiltrarPessoa.addActionListener(this);
	rdbFiltrarRepresentante.addActionListener(this);
	btnAdicionarLogCobrancaTitulo.addActionListener(this);
	btnSalvarLogCobrancaTitulo.addActionListener(this);
	// Each Filtrar Meio de Pagamento checkbox controls the visibility of its own combo, so each
	// payment-method filter can be switched separately per tab.
	chkFiltrarMeioPagamentoAberto.addComponentToControlVisibility(cmbMeioPagamentoAberto, Boolean.TRUE);
	chkFiltrarMeioPagamentoRecebidos.addComponentToControlVisibility(cmbMeioPagamentoRecebidos, Boolean.TRUE);
	chkFiltrarMeioPagamentoSubstituidos.addComponentToControlVisibility(cmbMeioPagamentoSubstituidos, Boolean.TRUE);
    }

    /**
     * Called by either search panel when its entity changes. The Pessoa panel is checked first, so
     * if both panels held an object, the representative would be ignored. With neither set, all
     * tables and client fields are cleared and the status label is hidden.
     */
    @Override
    public void objectChanged(Object change, Object source) {
	if (pnlPessoa.getCurrentObject() != null) {
	    Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
	    preencheDadosPessoa(pessoa);
	} else if (pnlRepresentante.getCurrentObject() != null) {
	    Representante representante = (Representante) pnlRepresentante.getCurrentObject();
	    findDadosRepresentante(representante);
	} else {
	    clearTables();
	    clearCamposDadosCliente();
	    lblStatusCliente.setVisible(false);
	}
    }

    /**
     * Unlike objectChanged, this callback only looks at pnlPessoa. A find result in
     * pnlRepresentante while pnlPessoa is empty falls into the else branch and clears the tables
     * and client fields.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
	if (pnlPessoa.getCurrentObject() != null) {
	    Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
	    preencheDadosPessoa(pessoa);
	} else {
	    clearTables();
	    clearCamposDadosCliente();
	    lblStatusCliente.setVisible(false);
	}
    }

    /**
     * commitEdit pushes the typed text into the mask field's value before mascaraCgcCPF reads it.
     * A ParseException from the mask is logged and its message shown, and in that case no
     * reformatting or validation takes place.
     */
    public void cgcFocus() {
	try {
	    txtCnpjCliente.commitEdit();
	    mascaraCgcCPF();
	} catch (ParseException ex) {
	    logger.error(ex.getMessage(), ex);
	    DialogsHelper.showError(ex.getMessage());
	}
    }

    /**
     * ToolString.refina is applied to the raw text and the result is used only if it is not blank.
     * Blank input sets the field to null, so an empty document is never formatted or validated.
     */
    public void mascaraCgcCPF() {
	String cgc = ToolString.refina(txtCnpjCliente.getText());
	if (cgc != null && cgc.trim().length() > 0) {
	    txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
	    validarMascaraCgc();
	} else {
	    txtCnpjCliente.setText(null);
	}
    }

    /**
     * Returns true only for a non-blank value that passes the check, after rewriting the field in
     * formatted form. Blank input returns false with no message. An invalid value shows an error,
     * puts the focus back here and also returns false.
     */
    public boolean validarMascaraCgc() {
	String cgc = ToolString.refina(txtCnpjCliente.getString());
	if (cgc != null && cgc.trim().length() > 0) {
	    // Besides any value ValidadeCPFCNPJ.isValid accepts, one fixed literal is also accepted,
	    // compared without regard to case.
	    if (cgc.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(cgc)) {
		txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
		return true;
	    } else {
		ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
		txtCnpjCliente.requestFocus();
	    }
	}
	return false;
    }

    /**
     * The contact fields are filled before the tables are cleared. Then one lookup decides the
     * status label and a second lookup fills the client history. A Pessoa with no Cliente record
     * hides the label but still gets its history loaded.
     */
    private void preencheDadosPessoa(Pessoa pessoa) {
	findDadosCliente(pessoa);
	clearTables();
	Cliente cliente = isValidPessoaCliente(pessoa);
	if (cliente != null) {
	    // Only a non-null habilParaCompra equal to 0 marks the client as blocked, in red. For
	    // example, a value of 0 shows Bloqueado para Compra, while 1 or null shows Liberado para
	    // Compra in blue.
	    if (cliente.getFinanceiro().getHabilParaCompra() != null && cliente.getFinanceiro().getHabilParaCompra() == 0) {
		lblStatusCliente.setVisible(true);
		lblStatusCliente.setForeground(Color.RED);
		lblStatusCliente.setText("Bloqueado para Compra");
	    } else {
		lblStatusCliente.setVisible(true);
		lblStatusCliente.setForeground(Color.BLUE);
		lblStatusCliente.setText("Liberado para Compra");
	    }
	} else {
	    lblStatusCliente.setText("");
	    lblStatusCliente.setVisible(false);
	}
	findHistoricoCliente(pessoa);
    }

    /**
     * The CNPJ is copied straight from the Pessoa complement without passing through
     * mascaraCgcCPF. The address is built by getEndereco, and the email is the complement's main
     * email.
     */
    private void findDadosCliente(Pessoa pessoa) {
	txtCnpjCliente.setText(pessoa.getComplemento().getCnpj());
	txtEndereco.setText(getEndereco(pessoa));
	txtEmail.setText(pessoa.getComplemento().getEmailPrincipal());
    }

    /**
     * Searches Cliente records whose billing representative has the given identifier. On
     * ExceptionService it logs, shows an error and returns null, so callers must handle a null
     * list as well as an empty one.
     */
    private List<Cliente> pesquisarClientePorRepresentante(Long idRepresentante) {
	List<Cliente> listcliente = null;
	try {
	    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
	    b.and().equal("faturamento.representante.identificador", idRepresentante);
	    listcliente = Service.executeSearch(b);
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    DialogsHelper.showError("Erro ao verificar se a Pessoa informada é um Cliente!");
	}
	return listcliente;
    }

    /**
     * Runs only when isValidBefore passes. The request carries the open-tab filters, the id of the
     * chosen party and the fixed markers tipo 0 and titulosSubstituidos 0, and the query itself
     * runs inside a MentorRunnable that locks this panel.
     */
    private void findTitulosAbertos() {
	if (isValidBefore()) {
	    CoreRequestContext r = new CoreRequestContext();
	    // getPagRecAbertos turns the radio choice into 0, 1 or 3. The date and payment-method
	    // flags are sent together with their values, so the service receives the combo's selected
	    // item even when its checkbox is off.
	    r.setAttribute("pagRec", getPagRecAbertos());
	    r.setAttribute("filtrarDataVencimento", chkFiltrarDataVencimento.isSelectedFlag());
	    r.setAttribute("dataVencIni", txtDataVencimentoInicial.getCurrentDate());
	    r.setAttribute("dataVencFin", txtDataVencimentoFinal.getCurrentDate());
	    r.setAttribute("filtrarMeioPagamento", chkFiltrarMeioPagamentoAberto.isSelectedFlag());
	    r.setAttribute("meioPagamento", cmbMeioPagamentoAberto.getSelectedItem());
	    // The same radio that chose the visible search panel decides which id is sent. The other
	    // id is set to null explicitly, so the request always names just one kind of party.
	    if (rdbFiltrarPessoa.isSelected()) {
		Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
		r.setAttribute("idPessoa", pessoa.getIdentificador());
		r.setAttribute("idRepresentante", null);
	    } else {
		Representante representante = (Representante) pnlRepresentante.getCurrentObject();
		r.setAttribute("idRepresentante", representante.getIdentificador());
		r.setAttribute("idPessoa", null);
	    }
	    // These two short values separate the open-title query from the received query (tipo 2)
	    // and the substituted query (tipo 1, titulosSubstituidos 1). All three send the same
	    // service operation name.
	    r.setAttribute("tipo", (short) 0);
	    r.setAttribute("titulosSubstituidos", (short) 0);

	    // The request r is captured by this anonymous runnable. The radio buttons are read again
	    // inside run, for the service call and for the empty-result message.
	    MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando os Títulos Abertos...!") {

		@Override
		public void run() {
		    try {
			List<HashMap> aux = new ArrayList<>();
			if (rdbFiltrarPessoa.isSelected()) {
			    aux = (List) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
			} else {
			    aux = (List) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
			}
			if (aux != null && !aux.isEmpty()) {
			    // With Remover títulos totalmente baixados ticked, a new list keeps only rows with
			    // a positive balance and replaces aux. If every row has a zero balance, addRows
			    // receives an empty list and no info message is shown.
			    if (chcRemoverTitulosBaixados.isSelected()) {
				List<HashMap> list = new ArrayList<>();
				for (HashMap h : aux) {
				    // VALOR_SALDO must be a BigDecimal or absent. A missing value counts as 0 and
				    // the row is dropped. For example, a balance of 150.00 becomes 150.0 and is
				    // kept, while 0.00 gives 0.0 and is removed.
				    Double valorSaldo = h.get("VALOR_SALDO") == null ? 0D : ((BigDecimal) h.get("VALOR_SALDO")).doubleValue();
				    if (valorSaldo > 0) {
					list.add(h);
				    }
				}
				aux = list;
			    }
			    // The table gets the filtered rows. Selecting one of them later fires the
			    // initTable listener, which loads the full Titulo by ID_TITULO.
			    tblTitulosAberto.addRows(aux, false);
			} else {
			    // A null or empty result shows a message naming Cliente or Representante according
			    // to the filter radio, then clears this table and the title history. The other two
			    // title tables are left as they are.
			    DialogsHelper.showInfo("Este " + (rdbFiltrarPessoa.isSelected() ? "Cliente" : "Representante") + " não possui nenhum Título Aberto com os parâmetros informados!");
			    tblTitulosAberto.clear();
			    tblHistoricoTitulo.clear();
			}
		    } catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao Pesquisar os Títulos Abertos!");
		    }
		}
	    };

	    // The runnable is tied to this component and given LOCK_SCREEN before MainFrame registers
	    // and starts it.
	    m.setComponent(this);
	    m.setStateScreen(MentorRunnable.LOCK_SCREEN);
	    MainFrame.getInstance().registerStartMentorRunnable(m);
	}
    }

    /**
     * Mirrors findTitulosAbertos for received titles. The liquidation date checkbox and fields are
     * sent under the filtrarDataVencimento, dataVencIni and dataVencFin keys, so the service gets
     * the liquidation range through those keys.
     */
    private void findTitulosRecebidos() {
	if (isValidBefore()) {
	    CoreRequestContext r = new CoreRequestContext();
	    r.setAttribute("pagRec", getPagRecRecebidos());
	    r.setAttribute("filtrarDataVencimento", chkFiltrarDataLiquidacao.isSelectedFlag());
	    r.setAttribute("dataVencIni", txtDataLiquidacaoInicial.getCurrentDate());
	    r.setAttribute("dataVencFin", txtDataLiquidacaoFinal.getCurrentDate());
	    r.setAttribute("filtrarMeioPagamento", chkFiltrarMeioPagamentoRecebidos.isSelectedFlag());
	    r.setAttribute("meioPagamento", cmbMeioPagamentoRecebidos.getSelectedItem());
	    if (rdbFiltrarPessoa.isSelected()) {
		Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
		r.setAttribute("idPessoa", pessoa.getIdentificador());
		r.setAttribute("idRepresentante", null);
	    } else {
		Representante representante = (Representante) pnlRepresentante.getCurrentObject();
		r.setAttribute("idRepresentante", representante.getIdentificador());
		r.setAttribute("idPessoa", null);
	    }
	    // tipo 2 with titulosSubstituidos 0 marks this as the received-title query for the same
	    // service operation.
	    r.setAttribute("tipo", (short) 2);
	    r.setAttribute("titulosSubstituidos", (short) 0);
	    MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando os Títulos Recebidos...!") {

		@Override
		public void run() {
		    try {
			List<HashMap> aux = new ArrayList<>();
			if (rdbFiltrarPessoa.isSelected()) {
			    aux = (List) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
			} else {
			    aux = (List) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
			}
			if (aux != null && !aux.isEmpty()) {
			    // Received rows go straight to the table. The balance filter from the open tab is
			    // not applied here, so a row with a zero balance still appears.
			    tblTitulosRecebidos.addRows(aux, false);
			} else {
			    DialogsHelper.showInfo("Este " + (rdbFiltrarPessoa.isSelected() ? "Cliente" : "Representante") + " não possui nenhum Título Aberto com os parâmetros informados!");
			    tblTitulosRecebidos.clear();
			    tblHistoricoTitulo.clear();
			}
		    } catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao Pesquisar os Títulos Recebidos!");
		    }
		}
	    };
	    m.setComponent(this);
	    m.setStateScreen(MentorRunnable.LOCK_SCREEN);
	    MainFrame.getInstance().registerStartMentorRunnable(m);
	}
    }

    /**
     * Mirrors findTitulosAbertos for substituted titles, sending the substitution tab's own type
     * radio, due-date range and payment-method filter.
     */
    private void findTitulosSubstituidos() {
	if (isValidBefore()) {
	    CoreRequestContext r = new CoreRequestContext();
	    r.setAttribute("pagRec", getPagRecSubstituidos());
	    r.setAttribute("filtrarDataVencimento", chkFiltrarDataVencimantoSub.isSelectedFlag());
	    r.setAttribute("dataVencIni", txtDataVencimentoInicialSubs.getCurrentDate());
	    r.setAttribute("dataVencFin", txtDataVencimentoFinalSubs.getCurrentDate());
	    r.setAttribute("filtrarMeioPagamento", chkFiltrarMeioPagamentoSubstituidos.isSelectedFlag());
	    r.setAttribute("meioPagamento", cmbMeioPagamentoSubstituidos.getSelectedItem());
	    if (rdbFiltrarPessoa.isSelected()) {
		Pessoa pessoa = (Pessoa) pnlPessoa.getCurrentObject();
		r.setAttribute("idPessoa", pessoa.getIdentificador());
		r.setAttribute("idRepresentante", null);
	    } else {
		Representante representante = (Representante) pnlRepresentante.getCurrentObject();
		r.setAttribute("idRepresentante", representante.getIdentificador());
		r.setAttribute("idPessoa", null);
	    }
	    // Both markers are set to 1 here, which separates this request from the open and received
	    // queries.
	    r.setAttribute("tipo", (short) 1);
	    r.setAttribute("titulosSubstituidos", (short) 1);
	    MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Carregando os Títulos Substituidos...!") {

		@Override
		public void run() {
		    try {
			List<HashMap> aux = new ArrayList<>();
			if (rdbFiltrarPessoa.isSelected()) {
			    aux = (List) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
			} else {
			    aux = (List) CoreServiceFactory.getServiceCentralCobranca().execute(r, "findSaldoTitulosPessoa");
			}
			if (aux != null && !aux.isEmpty()) {
			    tblTitulosSubstituidos.addRows(aux, false);
			} else {
			    DialogsHelper.showInfo("Este " + (rdbFiltrarPessoa.isSelected() ? "Cliente" : "Representante") + " não possui nenhum Título Aberto com os parâmetros informados!");
			    tblTitulosSubstituidos.clear();
			    tblHistoricoTitulo.clear();
			}
		    } catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao pesquisar os Títulos Substituidos!");
		    }
		}
	    };
	    m.setComponent(this);
	    m.setStateScreen(MentorRunnable.LOCK_SCREEN);
	    MainFrame.getInstance().registerStartMentorRunnable(m);
	}
    }

    /**
     * Joins the address parts in a fixed order: street, number, complement, district, postal code,
     * then city and state code after a slash. String concatenation writes a null part as the text
     * null. The address, its city and the city's state must all be non-null, or a
     * NullPointerException is thrown.
     */
    private String getEndereco(Pessoa pessoa) {
	String endereco = "";
	endereco = endereco + pessoa.getEndereco().getLogradouro();
	endereco = endereco + ", " + pessoa.getEndereco().getNumero();
	endereco = endereco + " - " + pessoa.getEndereco().getComplemento();
	endereco = endereco + ", " + pessoa.getEndereco().getBairro();
	endereco = endereco + " - " + pessoa.getEndereco().getCep();
	endereco = endereco + ",   " + pessoa.getEndereco().getCidade().getDescricao();
	endereco = endereco + "/" + pessoa.getEndereco().getCidade().getUf().getSigla();
	return endereco;
    }

    /**
     * Used by the constructor with false, so the client contact fields show data without letting
     * the user edit it.
     */
    private void disablePlnDadosCliente(Boolean flag) {
	txtEmail.setEnabled(flag);
	txtEndereco.setEnabled(flag);
	txtCnpjCliente.setEnabled(flag);
    }

    /**
     * Asks ServiceTitulo for the change log of one Titulo and loads it into the title history tab.
     * On ExceptionService it logs and shows an error, and the title history keeps its earlier
     * rows.
     */
    private void findLogAlteracaoTitulos(Titulo titulo) {
	try {
	    CoreRequestContext cq = new CoreRequestContext();
	    cq.setAttribute("titulo", titulo);
	    List found = (List) CoreServiceFactory.getServiceTitulo().execute(cq, ServiceTitulo.FIND_LOG_ALTERACOES_TITULOS);
	    tblHistoricoTitulo.addRows(found, false);
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao carregar os logs.");
	}
    }

    /**
     * Checks first that the active search panel holds an entity, then checks the date ranges of
     * all three tabs. A ticked date filter without both dates on any tab blocks every Carregar
     * button, not only the one on that tab.
     */
    private Boolean isValidBefore() {
	if (rdbFiltrarPessoa.isSelected()) {
	    if (pnlPessoa.getCurrentObject() == null) {
		DialogsHelper.showError("Primeiro pesquise um Cliente!");
		pnlPessoa.requestFocus();
		return false;
	    }
	} else {
	    if (pnlRepresentante.getCurrentObject() == null) {
		DialogsHelper.showError("Primeiro pesquise um Representante!");
		pnlRepresentante.requestFocus();
		return false;
	    }
	}
	// A ticked filter needs both ends. For example, if the start date is set and the end is empty,
	// the error is shown and the focus goes to the start field, even though the end field is the
	// one missing.
	if (chkFiltrarDataVencimento.isSelected() && (txtDataVencimentoInicial.getCurrentDate() == null || txtDataVencimentoFinal.getCurrentDate() == null)) {
	    DialogsHelper.showError("Primeiro informa a Data de Vencimento Inicial e Final!");
	    txtDataVencimentoInicial.requestFocus();
	    return false;
	}
	if (chkFiltrarDataLiquidacao.isSelected() && (txtDataLiquidacaoInicial.getCurrentDate() == null || txtDataLiquidacaoFinal.getCurrentDate() == null)) {
	    DialogsHelper.showError("Primeiro informa a Data de Liquidação Inicial e Final!");
	    txtDataLiquidacaoInicial.requestFocus();
	    return false;
	}
	if (chkFiltrarDataVencimantoSub.isSelected() && (txtDataVencimentoInicialSubs.getCurrentDate() == null || txtDataVencimentoFinalSubs.getCurrentDate() == null)) {
	    DialogsHelper.showError("Primeiro informa a Data de Vencimento Inicial e Final!");
	    txtDataVencimentoInicialSubs.requestFocus();
	    return false;
	}
	return true;
    }

    /**
     * Looks for the single Cliente linked to this Pessoa. It returns null when none is found or
     * when the search throws ExceptionService, so preencheDadosPessoa treats both cases the same
     * way.
     */
    private Cliente isValidPessoaCliente(Pessoa pessoa) {
	Cliente cliente = null;
	try {
	    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
	    b.and().equal("pessoa", pessoa);
	    cliente = (Cliente) Service.executeSearchUniqueResult(b);
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    DialogsHelper.showError("Erro ao verificar se a Pessoa informada é um Cliente!");
	}
	return cliente;
    }

    /**
     * Only a right click (BUTTON3) while a row is selected is handled. The popup opens at the
     * click point and only when the selected row carries an ID_TITULO.
     */
    private void tblTitulosAbertoMouseClickedAct(java.awt.event.MouseEvent event) {
	// The check uses the selected row, not the row under the pointer. A right click on another row
	// opens the popup for whichever row was already selected.
	if (event.getButton() == java.awt.event.MouseEvent.BUTTON3 && tblTitulosAberto.getSelectedRow() >= 0) {
	    HashMap h = (HashMap) tblTitulosAberto.getSelectedObject();
	    Integer idTitulo = (Integer) h.get("ID_TITULO");
	    if (idTitulo != null) {
		new CentralCobrancaPopup(tblTitulosAberto).show(tblTitulosAberto, event.getX(), event.getY());
	    }
	}
    }

    /**
     * Same right-click popup rule as the open-title table, applied to the received-title table.
     */
    private void tblTitulosRecebidosMouseClickedAct(java.awt.event.MouseEvent event) {
	if (event.getButton() == java.awt.event.MouseEvent.BUTTON3 && tblTitulosRecebidos.getSelectedRow() >= 0) {
	    HashMap h = (HashMap) tblTitulosRecebidos.getSelectedObject();
	    Integer idTitulo = (Integer) h.get("ID_TITULO");
	    if (idTitulo != null) {
		new CentralCobrancaPopup(tblTitulosRecebidos).show(tblTitulosRecebidos, event.getX(), event.getY());
	    }
	}
    }

    /**
     * Same right-click popup rule again, for the substituted-title table.
     */
    private void tblTitulosSubstituidosMouseClickedAct(java.awt.event.MouseEvent event) {
	if (event.getButton() == java.awt.event.MouseEvent.BUTTON3 && tblTitulosSubstituidos.getSelectedRow() >= 0) {
	    HashMap h = (HashMap) tblTitulosSubstituidos.getSelectedObject();
	    Integer idTitulo = (Integer) h.get("ID_TITULO");
	    if (idTitulo != null) {
		new CentralCobrancaPopup(tblTitulosSubstituidos).show(tblTitulosSubstituidos, event.getX(), event.getY());
	    }
	}
    }

    /**
     * Clears the two history tables and the three title tables. The collection-log table, the
     * title id field and the observation text keep their content.
     */
    private void clearTables() {
	tblHistoricoCliente.clear();
	tblHistoricoTitulo.clear();
	tblTitulosAberto.clear();
	tblTitulosRecebidos.clear();
	tblTitulosSubstituidos.clear();
    }

    /**
     * Loads the Pessoa's relationship records, newest dataRelacionamento first. An empty or null
     * result clears the client history table, and on ExceptionService an error is shown and the
     * table is left as it was.
     */
    private void findHistoricoCliente(Pessoa pessoa) {
	try {
	    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getRelacionamentoPessoaDAO().getVOClass());
	    b.and().equal("pessoa", pessoa);
	    b.descend("dataRelacionamento");
	    List<RelacionamentoPessoa> listRelacionamentos = Service.executeSearch(b);
	    if (listRelacionamentos != null && !listRelacionamentos.isEmpty()) {
		tblHistoricoCliente.addRows(listRelacionamentos, false);
	    } else {
		tblHistoricoCliente.clear();
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    DialogsHelper.showError("Erro ao pesquisar Relacionamentos do Cliente!");
	}
    }

    /**
     * Unticking both hides and clears the range. That matters because findTitulosAbertos sends the
     * date values even when the filter flag is false.
     */
    private void enableDataVencimento() {
	if (chkFiltrarDataVencimento.isSelected()) {
	    txtDataVencimentoInicial.setVisible(true);
	    txtDataVencimentoFinal.setVisible(true);
	} else {
	    txtDataVencimentoInicial.setVisible(false);
	    txtDataVencimentoFinal.setVisible(false);
	    txtDataVencimentoInicial.clear();
	    txtDataVencimentoFinal.clear();
	}
    }

    /**
     * Same show-or-clear rule for the liquidation range used by findTitulosRecebidos.
     */
    private void enableDataLiquidacao() {
	if (chkFiltrarDataLiquidacao.isSelected()) {
	    txtDataLiquidacaoInicial.setVisible(true);
	    txtDataLiquidacaoFinal.setVisible(true);
	} else {
	    txtDataLiquidacaoInicial.setVisible(false);
	    txtDataLiquidacaoFinal.setVisible(false);
	    txtDataLiquidacaoInicial.clear();
	    txtDataLiquidacaoFinal.clear();
	}
    }

    /**
     * Same show-or-clear rule for the substitution due-date range used by findTitulosSubstituidos.
     */
    private void enableDataVencimentoSubstituicao() {
	if (chkFiltrarDataVencimantoSub.isSelected()) {
	    txtDataVencimentoInicialSubs.setVisible(true);
	    txtDataVencimentoFinalSubs.setVisible(true);
	} else {
	    txtDataVencimentoInicialSubs.setVisible(false);
	    txtDataVencimentoFinalSubs.setVisible(false);
	    txtDataVencimentoInicialSubs.clear();
	    txtDataVencimentoFinalSubs.clear();
	}
    }

    private Short getPagRecAbertos() {
	if (rdbPagAberto.isSelected()) {
	    return (short) 0;
	} else if (rdbRecAberto.isSelected()) {
	    return (short) 1;
	} else {
	    return (short) 3;
	}
    }

    /**
     * Same radio-to-value mapping for the received tab: 0 for Pagamento, 1 for Recebimento,
     * otherwise 3.
     */
    private Short getPagRecRecebidos() {
	if (rdbPagRecebimentos.isSelected()) {
	    return (short) 0;
	} else if (rdbRecRecebimentos.isSelected()) {
	    return (short) 1;
	} else {
	    return (short) 3;
	}
    }

    /**
     * Same mapping for the substituted tab, read from rdbPagSubtituido and rdbRecSubstituidos.
     */
    private Short getPagRecSubstituidos() {
	if (rdbPagSubtituido.isSelected()) {
	    return (short) 0;
	} else if (rdbRecSubstituidos.isSelected()) {
	    return (short) 1;
	} else {
	    return (short) 3;
	}
    }

    /**
     * Called when no party is selected. It clears the client contact fields and the liquidation
     * and substitution date fields.
     */
    private void clearCamposDadosCliente() {
	txtEndereco.clear();
	txtCnpjCliente.clear();
	txtDataLiquidacaoFinal.clear();
	txtDataLiquidacaoInicial.clear();
	txtDataVencimentoFinalSubs.clear();
	txtDataVencimentoInicialSubs.clear();
	txtEmail.clear();
    }

    private void liberarTipoTituloPagRec() {
	Grupo vo = StaticObjects.getGrupoUsuario();
	EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
	if (tipoTitulo.isRecebimento()) {
	    rdbPagAberto.setEnabled(Boolean.FALSE);
	    rdbPagAberto.setSelected(Boolean.FALSE);
	    rdbPagRecebimentos.setEnabled(Boolean.FALSE);
	    rdbPagRecebimentos.setSelected(Boolean.FALSE);
	    rdbPagSubtituido.setEnabled(Boolean.FALSE);
	    rdbPagSubtituido.setSelected(Boolean.FALSE);

	    rdbRecAberto.setEnabled(Boolean.TRUE);
	    rdbRecRecebimentos.setEnabled(Boolean.TRUE);
	    rdbRecSubstituidos.setEnabled(Boolean.TRUE);
	    rdbRecAberto.setSelected(Boolean.TRUE);
	    rdbRecRecebimentos.setSelected(Boolean.TRUE);
	    rdbRecSubstituidos.setSelected(Boolean.TRUE);
	    rdbTodosAbertos.setEnabled(Boolean.FALSE);
	    rdbTodosRecebidos.setEnabled(Boolean.FALSE);
	    rdbTodosSubstituidos.setEnabled(Boolean.FALSE);
	} else if (tipoTitulo.isPagamento()) {
	    rdbRecAberto.setEnabled(Boolean.FALSE);
	    rdbRecAberto.setSelected(Boolean.FALSE);
	    rdbRecRecebimentos.setEnabled(Boolean.FALSE);
	    rdbRecRecebimentos.setSelected(Boolean.FALSE);
	    rdbRecSubstituidos.setEnabled(Boolean.FALSE);
	    rdbRecSubstituidos.setSelected(Boolean.FALSE);

	    rdbPagAberto.setEnabled(Boolean.TRUE);
	    rdbPagRecebimentos.setEnabled(Boolean.TRUE);
	    rdbPagSubtituido.setEnabled(Boolean.TRUE);
	} else {
	    rdbRecAberto.setEnabled(Boolean.TRUE);
	    rdbRecRecebimentos.setEnabled(Boolean.TRUE);
	    rdbRecSubstituidos.setEnabled(Boolean.TRUE);

	    rdbPagAberto.setEnabled(Boolean.TRUE);
	    rdbPagRecebimentos.setEnabled(Boolean.TRUE);
	    rdbPagSubtituido.setEnabled(Boolean.TRUE);
	}
    }

    /**
     * Handles the four sources registered in initFields and compares each by identity through
     * equals. Either filter radio triggers the same panel swap, and the two log buttons run the
     * add and save actions.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(rdbFiltrarPessoa)) {
	    habilitarDesabilitarPessoaRepresentante();
	} else if (e.getSource().equals(rdbFiltrarRepresentante)) {
	    habilitarDesabilitarPessoaRepresentante();
	} else if (e.getSource().equals(btnAdicionarLogCobrancaTitulo)) {
	    adicionarLogCobrancaTitulo();
	} else if (e.getSource().equals(btnSalvarLogCobrancaTitulo)) {
	    salvarLogCobrancaTitulo();
	}
    }

    /**
     * Swaps which search and data panels are visible according to the filter radio, then clears
     * both search panels and the contact fields of both data panels, so data from the previous
     * mode is not left on screen.
     */
    private void habilitarDesabilitarPessoaRepresentante() {
	if (rdbFiltrarPessoa.isSelected()) {
	    pnlPessoa.setVisible(true);
	    pnlDadosCliente.setVisible(true);
	    pnlRepresentante.setVisible(false);
	    pnlDadosRepresentante.setVisible(false);
	} else {
	    pnlPessoa.setVisible(false);
	    pnlDadosCliente.setVisible(false);
	    pnlRepresentante.setVisible(true);
	    pnlDadosRepresentante.setVisible(true);
	}
	pnlPessoa.clear();
	pnlRepresentante.clear();
	txtEndereco.clear();
	txtEnderecoRepresentante.clear();
	txtCnpjCliente.clear();
	txtCnpjCpfRepresentante.clear();
	txtEmail.clear();
	txtEmailRepresentante.clear();
    }

    /**
     * Called by the constructor with false to make the representative's contact fields
     * display-only.
     */
    private void disablePlnDadosRepresentante(boolean flag) {
	txtEmailRepresentante.setEnabled(flag);
	txtEnderecoRepresentante.setEnabled(flag);
	txtCnpjCpfRepresentante.setEnabled(flag);
    }

    /**
     * Fills the representative panel from the representative's own Pessoa, using the same
     * complement and address fields that findDadosCliente uses for a client.
     */
    private void findDadosRepresentante(Representante representante) {
	txtCnpjCpfRepresentante.setText(representante.getPessoa().getComplemento().getCnpj());
	txtEnderecoRepresentante.setText(getEndereco(representante.getPessoa()));
	txtEmailRepresentante.setText(representante.getPessoa().getComplemento().getEmailPrincipal());
    }

    /**
     * Loads every payment method once, when the panel is built. If the list is null or empty, the
     * combos keep the models created in initComponents. On ExceptionService the error is logged
     * and shown with the exception's message.
     */
    private void carregarMeioPagamento() {
	try {
	    List list = Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
	    if (list != null && !list.isEmpty()) {
		// One DefaultComboBoxModel instance backs all three combos, so they list the same items
		// and hold the same selected item.
		DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
		cmbMeioPagamentoAberto.setModel(model);
		cmbMeioPagamentoRecebidos.setModel(model);
		cmbMeioPagamentoSubstituidos.setModel(model);
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao pesquisar o Meio de Pagamento. " + ex.getMessage());
	}
    }

    /**
     * Builds an unsaved log entry for the selected title, stamped with the current user and the
     * current time, and appends it to the log table. Nothing is written to the database here.
     */
    private void adicionarLogCobrancaTitulo() {
	try {
	    // The title comes from the open table first, then the received table, then the substituted
	    // table. A selection in the open table wins even when the user is looking at another tab.
	    HashMap h = (HashMap) tblTitulosAberto.getSelectedObject();
	    if (h == null) {
		h = (HashMap) tblTitulosRecebidos.getSelectedObject();
		if (h == null) {
		    h = (HashMap) tblTitulosSubstituidos.getSelectedObject();
		}
	    }
	    if (h != null && h.get("ID_TITULO") != null) {
		Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), (long) (Integer) h.get("ID_TITULO"));
		if (titulo != null) {
		    LogCobrancaTitulos l = new LogCobrancaTitulos();
		    l.setTitulo(titulo);
		    l.setUsuario(StaticObjects.getUsuario());
		    // The entry is dated with the moment Adicionar is pressed, not the moment Salvar runs.
		    // Other fields of the log are left for the user to fill in the read-write table.
		    l.setDataCobranca(new Date());
		    tblLogCobrancaTitulo.addRow(l);
		}
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao pesquisar o Título." + ex.getMessage());
	}
    }

    /**
     * Saves every row currently in the log table in one collection call and puts the returned
     * entities back into the table. With an empty list nothing is sent, and on ExceptionService
     * the error is shown with its message.
     */
    private void salvarLogCobrancaTitulo() {
	try {
	    List<LogCobrancaTitulos> listLogCobranca = tblLogCobrancaTitulo.getObjects();
	    if (listLogCobranca != null && !listLogCobranca.isEmpty()) {
		// The rows passed to simpleSaveCollection include entries already loaded from the selected
		// title, so Salvar sends the whole visible list and not only the rows added since the last
		// save.
		listLogCobranca = (List<LogCobrancaTitulos>) Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLogCobrancaTitulos(), listLogCobranca);
		tblLogCobrancaTitulo.addRows(listLogCobranca, false);
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao salvar o Log de Cobrança Títulos. " + ex.getMessage());
	}
    }

    /**
     * Returns a ContatoTable whose renderer reads each row's HashMap and can paint cells cyan. It
     * is used for the three title tables, whose rows are all maps containing the two due-date
     * keys.
     */
    private ContatoTable createTable() {
	return new ContatoTable() {
	    @Override
	    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);

		// The view row is converted to the model index before getObject, so the highlight follows
		// the right data when the table is sorted.
		int aux = convertRowIndexToModel(row);
		HashMap h = (HashMap) getObject(aux);
		Date vencimentoBase = (Date) h.get("DATA_VENCIMENTO_BASE");
		Date vencimento = (Date) h.get("DATA_VENCIMENTO");

		// A cell turns cyan only when the checkbox is ticked and ToolMethods.isEquals finds the
		// two dates different. For example, a due date moved a week past its base date is
		// highlighted, while matching dates keep the renderer's normal background.
		if (chkDestacarTitulos.isSelected() && !ToolMethods.isEquals(vencimento, vencimentoBase)) {
		    comp.setBackground(Color.CYAN);
		}
		return comp;
	    }
	};

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionarLogCobrancaTitulo;
    /**
     * Each Carregar button calls its tab's find method, which builds the request and registers a
     * screen-locking MentorRunnable.
     */
    private contato.swing.ContatoButton btnFindTitulosAbertos;
    private contato.swing.ContatoButton btnFindTitulosRecebidos;
    private contato.swing.ContatoButton btnFindTitulosSubstituidos;
    private contato.swing.ContatoButton btnSalvarLogCobrancaTitulo;
    private contato.swing.ContatoCheckBox chcExibirPessoaTitulosAberto;
    private contato.swing.ContatoCheckBox chcExibirPessoaTitulosRecebidos;
    private contato.swing.ContatoCheckBox chcExibirPessoaTitulosSubstituido;
    /**
     * Read only by findTitulosAbertos, and only while that method builds its filtered list.
     */
    private contato.swing.ContatoCheckBox chcRemoverTitulosBaixados;
    /**
     * Read by the createTable renderer on each paint, and shared by all three title tables.
     */
    private contato.swing.ContatoCheckBox chkDestacarTitulos;
    private contato.swing.ContatoCheckBox chkFiltrarDataLiquidacao;
    private contato.swing.ContatoCheckBox chkFiltrarDataVencimantoSub;
    private contato.swing.ContatoCheckBox chkFiltrarDataVencimento;
    private contato.swing.ContatoCheckBox chkFiltrarMeioPagamentoAberto;
    private contato.swing.ContatoCheckBox chkFiltrarMeioPagamentoRecebidos;
    private contato.swing.ContatoCheckBox chkFiltrarMeioPagamentoSubstituidos;
    /**
     * All three payment-method combos share one model set by carregarMeioPagamento, and each find
     * method sends its own combo's selected item.
     */
    private contato.swing.ContatoComboBox cmbMeioPagamentoAberto;
    private contato.swing.ContatoComboBox cmbMeioPagamentoRecebidos;
    private contato.swing.ContatoComboBox cmbMeioPagamentoSubstituidos;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    /**
     * Groups the person and representative radios whose state drives panel visibility, the id sent
     * by each search, and the wording of the empty-result message.
     */
    private contato.swing.ContatoButtonGroup grupoFiltrar;
    private contato.swing.ContatoButtonGroup grupoSubstituidos;
    private contato.swing.ContatoButtonGroup grupoTituloAberto;
    private contato.swing.ContatoButtonGroup grupoTituloRecebido;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private contato.swing.ContatoLabel lblCnpjCpfRepresentante;
    private contato.swing.ContatoLabel lblEmailRepresentante;
    private contato.swing.ContatoLabel lblEnderecoRepresentante;
    private contato.swing.ContatoLabel lblIdTitulo;
    private contato.swing.ContatoLabel lblStatusCliente;
    private contato.swing.ContatoPanel pnlDadosCliente;
    private contato.swing.ContatoPanel pnlDadosRepresentante;
    private contato.swing.ContatoPanel pnlDatas;
    private contato.swing.ContatoPanel pnlDatasAbertas;
    private contato.swing.ContatoPanel pnlDatasRenegociados;
    /**
     * Holds the chosen Pessoa. objectChanged, objectFindChanged, isValidBefore and the three find
     * methods all read its current object.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoa;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoPanel pnlTituloAbertos;
    private contato.swing.ContatoPanel pnlTitulosRecebidos;
    private contato.swing.ContatoPanel pnlTitulosSubstituidos;
    private contato.swing.ContatoRadioButton rdbFiltrarPessoa;
    private contato.swing.ContatoRadioButton rdbFiltrarRepresentante;
    private contato.swing.ContatoRadioButton rdbPagAberto;
    private contato.swing.ContatoRadioButton rdbPagRecebimentos;
    private contato.swing.ContatoRadioButton rdbPagSubtituido;
    private contato.swing.ContatoRadioButton rdbRecAberto;
    private contato.swing.ContatoRadioButton rdbRecRecebimentos;
    private contato.swing.ContatoRadioButton rdbRecSubstituidos;
    private contato.swing.ContatoRadioButton rdbTodosAbertos;
    private contato.swing.ContatoRadioButton rdbTodosRecebidos;
    private contato.swing.ContatoRadioButton rdbTodosSubstituidos;
    private contato.swing.ContatoTable tblHistoricoCliente;
    private contato.swing.ContatoTable tblHistoricoTitulo;
    /**
     * Holds LogCobrancaTitulos rows, both the ones loaded from a selected title and the ones added
     * by adicionarLogCobrancaTitulo. salvarLogCobrancaTitulo saves all of them together.
     */
    private contato.swing.ContatoTable tblLogCobrancaTitulo;
    private contato.swing.ContatoTable tblTitulosAberto;
    private contato.swing.ContatoTable tblTitulosRecebidos;
    private contato.swing.ContatoTable tblTitulosSubstituidos;
    /**
     * Protected, unlike most widgets here. cgcFocus, mascaraCgcCPF and validarMascaraCgc read and
     * rewrite its text.
     */
    protected contato.swing.ContatoMaskTextField txtCnpjCliente;
    protected contato.swing.ContatoMaskTextField txtCnpjCpfRepresentante;
    private contato.swing.ContatoDateTextField txtDataLiquidacaoFinal;
    private contato.swing.ContatoDateTextField txtDataLiquidacaoInicial;
    private contato.swing.ContatoDateTextField txtDataVencimentoFinal;
    private contato.swing.ContatoDateTextField txtDataVencimentoFinalSubs;
    private contato.swing.ContatoDateTextField txtDataVencimentoInicial;
    private contato.swing.ContatoDateTextField txtDataVencimentoInicialSubs;
    private contato.swing.ContatoTextField txtEmail;
    private contato.swing.ContatoTextField txtEmailRepresentante;
    private contato.swing.ContatoTextField txtEndereco;
    private contato.swing.ContatoTextField txtEnderecoRepresentante;
    /**
     * Disabled in initFields. The title selection listeners set it to the identifier of the Titulo
     * last loaded.
     */
    private contato.swing.ContatoLongTextField txtIdTitulo;
    /**
     * Shows the note of the selected title's Pessoa and is overwritten on every title selection.
     */
    private contato.swing.ContatoTextArea txtObservacaoCliente;
    // End of variables declaration//GEN-END:variables

}
