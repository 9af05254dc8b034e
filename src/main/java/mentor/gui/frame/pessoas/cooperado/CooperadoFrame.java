/*
 * Edits a cooperado record through a four-tab Swing form: registration data, financial movement,
 * cooperado cards and free-text notes. currentObjectToScreen copies a loaded Cooperado into the
 * widgets, and screenToCurrentObject builds a new Cooperado from them, turning each tax radio
 * group into a short code; isValidBeforeSave then checks the required fields on that built object.
 * The financial tab is for browsing only: the load button fills the event list, picking an event
 * queries the titles of the current record for that event, and clicking a title lists its
 * settlements. The chosen client is handed to the card panel when a client is picked or editing
 * starts, and a link opens the account-generation screen for the client's person.
 */
package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CartaoCooperado;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.geracaocontapessoa.ServiceGeracaoContaPessoaImpl;
import com.touchcomp.basementorservice.service.impl.titulo.ServiceTituloImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.cooperados.TipoCooperadoFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.geracaocontapessoa.GeracaoContaPessoaFrame;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaColunmModel;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel registers itself as listener for its own widgets. actionPerformed handles the load
 * button, valueChanged handles the event list and objectFindChanged handles the client search, so
 * each callback first checks the event source before acting.
 */
public class CooperadoFrame extends BasePanel implements ListSelectionListener, ActionListener, EntityChangedListener, LinkedClass {

    private final TLogger logger = TLogger.get(CooperadoFrame.class);

    /**
     * Holds the update timestamp of the loaded record. No widget shows this value, so it is kept
     * here between currentObjectToScreen and screenToCurrentObject and written back unchanged;
     * clearScreen resets it to null.
     */
    private java.sql.Timestamp dataAtualizacao;
    private ContatoButton btnCarregarInformacoes;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkFiltrarData;
    private MentorComboBox cmbTipoCooperado;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel40;
    private ContatoPanel contatoPanel41;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupInss;
    private ContatoButtonGroup groupRAT;
    private ContatoButtonGroup groupSenar;
    private ContatoButtonGroup groupSexo;
    private ContatoButtonGroup groupTaxaSanidadeAnimal;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblAliqFunrural;
    private ContatoLabel lblAliqFunrural1;
    private ContatoLabel lblAliqOutros;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblMatrizesCooperado;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblPercComissao;
    private ContatoList listLinhas;
    private CartaoCooperadoFrame pnlCartaoCooperadoFrame;
    private SearchEntityFrame pnlCliente;
    private LogStatusCooperadoFrame pnlLogStatusCooperado;
    private ContatoPanel pnlMov;
    private ContatoPanel pnlSexo;
    private ContatoRadioButton rdbCalcularInss;
    private ContatoRadioButton rdbCalcularRAT;
    private ContatoRadioButton rdbCalcularSenar;
    private ContatoRadioButton rdbCalcularTaxaSanidadeAnimal;
    private ContatoRadioButton rdbFeminino;
    private ContatoRadioButton rdbHabilitarInss;
    private ContatoRadioButton rdbHabilitarRAT;
    private ContatoRadioButton rdbHabilitarSenar;
    private ContatoRadioButton rdbMasculino;
    private ContatoRadioButton rdbNaoCalcularInss;
    private ContatoRadioButton rdbNaoCalcularRAT;
    private ContatoRadioButton rdbNaoCalcularSenar;
    private ContatoRadioButton rdbNaoCalcularTaxaSanidadeAnimal;
    private JScrollPane scrollList;
    private JScrollPane scrollValores;
    private JScrollPane scrollValores1;
    private ContatoTable tblBaixas;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqRAT;
    private ContatoDoubleTextField txtAliqSenar;
    private ContatoTextField txtCodigoCooperado;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoLongTextField txtIdentificador;
    private ContatoShortTextField txtNumeroMatrizesCooperado;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercComissao;

    /**
     * The order matters: initComponents creates every widget, so initFields, the listener
     * registrations and initTables would all hit null fields if they ran before it.
     */
    public CooperadoFrame() {

        initComponents();
        initFields();

        btnCarregarInformacoes.addActionListener(this);
        listLinhas.addListSelectionListener(this);
        pnlCliente.addEntityChangedListener(this);

        initTables();

        // DEIXAR COMO NAO CONTROLLER -> MOVIMENTO
        pnlMov.setDontController();
        listLinhas.setDontController();
        // The notes area gets ACCESS 1, the same value given to the rate and commission fields,
        // and a FixedLengthDocument of 5000 in place of its default document.
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(5000));

        // The date range widgets start hidden because chkFiltrarData starts unticked;
        // exibirFiltroDatas shows them again when the box is ticked and hides them when it is
        // cleared.
        lblDataEmissaoInicial.setVisible(false);
        txtDataEmissaoInicial.setVisible(false);
        lblDataEmissaoFinal.setVisible(false);
        txtDataEmissaoFinal.setVisible(false);
    }

    public SearchEntityFrame getPnlCliente() {
        return pnlCliente;
    }

    /**
     * Preloads a client into the search field and displays it, then moves focus to the cooperado
     * code as the next field to fill.
     */
    public void setPnlCliente(Cliente cliente) {
        pnlCliente.setCurrentObject(cliente);
        pnlCliente.currentObjectToScreen();
        txtCodigoCooperado.requestFocus();
    }

    /**
     * Creates and lays out every widget with GridBagLayout. Apart from the listener on the date
     * filter checkbox, it does no data binding; values move between widgets and the Cooperado only
     * in currentObjectToScreen and screenToCurrentObject.
     */
    private void initComponents() {

        // The five button groups make each tax block and the sex block single-choice. The mapping
        // code in both directions depends on at most one radio per group being selected.
        groupInss = new ContatoButtonGroup();
        groupRAT = new ContatoButtonGroup();
        groupSenar = new ContatoButtonGroup();
        groupTaxaSanidadeAnimal = new ContatoButtonGroup();
        groupSexo = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        pnlCliente = new SearchEntityFrame();
        contatoLabel17 = new ContatoLabel();
        txtCodigoCooperado = new ContatoTextField();
        lblEspecie = new ContatoLabel();
        cmbTipoCooperado = new MentorComboBox();
        lblAliqFunrural = new ContatoLabel();
        txtAliqInss = new ContatoDoubleTextField(3);
        txtAliqRAT = new ContatoDoubleTextField(3);
        lblAliqFunrural1 = new ContatoLabel();
        lblAliqOutros = new ContatoLabel();
        txtAliqSenar = new ContatoDoubleTextField(3);
        contatoPanel40 = new ContatoPanel();
        rdbCalcularInss = new ContatoRadioButton();
        rdbNaoCalcularInss = new ContatoRadioButton();
        rdbHabilitarInss = new ContatoRadioButton();
        contatoPanel39 = new ContatoPanel();
        rdbCalcularRAT = new ContatoRadioButton();
        rdbNaoCalcularRAT = new ContatoRadioButton();
        rdbHabilitarRAT = new ContatoRadioButton();
        contatoPanel38 = new ContatoPanel();
        rdbCalcularSenar = new ContatoRadioButton();
        rdbNaoCalcularSenar = new ContatoRadioButton();
        rdbHabilitarSenar = new ContatoRadioButton();
        contatoPanel41 = new ContatoPanel();
        rdbCalcularTaxaSanidadeAnimal = new ContatoRadioButton();
        rdbNaoCalcularTaxaSanidadeAnimal = new ContatoRadioButton();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        pnlLogStatusCooperado = new LogStatusCooperadoFrame();
        lblMatrizesCooperado = new ContatoLabel();
        txtNumeroMatrizesCooperado = new ContatoShortTextField();
        pnlSexo = new ContatoPanel();
        rdbMasculino = new ContatoRadioButton();
        rdbFeminino = new ContatoRadioButton();
        txtPercComissao = new ContatoDoubleTextField(3);
        lblPercComissao = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        pnlMov = new ContatoPanel();
        scrollList = new JScrollPane();
        listLinhas = new ContatoList();
        contatoLabel3 = new ContatoLabel();
        btnCarregarInformacoes = new ContatoButton();
        chkFiltrarData = new ContatoCheckBox();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        contatoSplitPane1 = new ContatoSplitPane();
        scrollValores1 = new JScrollPane();
        tblBaixas = new ContatoTable();
        scrollValores = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        pnlCartaoCooperadoFrame = new CartaoCooperadoFrame();
        contatoPanel4 = new ContatoPanel();
        lblObservacao = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        // Identificador and the registration date get ACCESS 0, unlike the rate, commission and
        // notes fields, which get ACCESS 1.
        txtIdentificador.setToolTipText("Cliente");
        txtIdentificador.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new Dimension(200, 15));
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The client search spans 16 columns with weightx 1.0, so it takes the spare width of row
        // 2 of the Cadastro tab.
        contatoPanel1.add(pnlCliente, gridBagConstraints);

        contatoLabel17.setText("Codigo/Matricula Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoCooperado, gridBagConstraints);

        // The Cadastro grid runs top to bottom: rows 0-1 identificador, registration date and
        // Ativo; row 2 client; rows 3-4 code and sex; rows 5-6 tipo; rows 9-10 rates and
        // commission; rows 12-17 tax blocks; rows 19-20 matrizes; row 21 the status log.
        lblEspecie.setText("Tipo Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblEspecie, gridBagConstraints);

        cmbTipoCooperado.setMaximumSize(new Dimension(400, 20));
        cmbTipoCooperado.setMinimumSize(new Dimension(400, 20));
        cmbTipoCooperado.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoCooperado, gridBagConstraints);

        // Rows 9 and 10 hold the rate labels and fields side by side: INSS in column 0, RAT in
        // column 1, Senar in column 2 and the commission percentage in column 3.
        lblAliqFunrural.setText("Alíquota INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(lblAliqFunrural, gridBagConstraints);

        txtAliqInss.setToolTipText("Informe a Alíquota Funrural");
        txtAliqInss.putClientProperty("ACCESS", 1);
        // Each rate field swaps its default document for a FixedLengthDocument of 9.
        txtAliqInss.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtAliqInss, gridBagConstraints);

        txtAliqRAT.setToolTipText("Informe a Alíquota Funrural");
        // These two lines give txtAliqRAT its length cap and ACCESS property.
        txtAliqRAT.putClientProperty("ACCESS", 1);
        txtAliqRAT.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtAliqRAT, gridBagConstraints);

        lblAliqFunrural1.setText("Alíquota RAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel1.add(lblAliqFunrural1, gridBagConstraints);

        lblAliqOutros.setText("Alíquota Senar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel1.add(lblAliqOutros, gridBagConstraints);

        txtAliqSenar.setToolTipText("Informe a Alíquota do Outros");
        txtAliqSenar.putClientProperty("ACCESS", 1);
        txtAliqSenar.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtAliqSenar, gridBagConstraints);

        // Each tax block is a titled panel with fixed 420x50 size that holds one button group.
        // INSS, RAT and Senar offer three choices, which the mapping code treats as codes 1, 0 and
        // 2.
        contatoPanel40.setBorder(BorderFactory.createTitledBorder("Inss\n"));
        contatoPanel40.setMinimumSize(new Dimension(420, 50));
        contatoPanel40.setOpaque(false);
        contatoPanel40.setPreferredSize(new Dimension(420, 50));

        groupInss.add(rdbCalcularInss);
        rdbCalcularInss.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel40.add(rdbCalcularInss, gridBagConstraints);

        groupInss.add(rdbNaoCalcularInss);
        rdbNaoCalcularInss.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel40.add(rdbNaoCalcularInss, gridBagConstraints);

        groupInss.add(rdbHabilitarInss);
        rdbHabilitarInss.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel40.add(rdbHabilitarInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // The tax blocks go into rows 12, 14, 16 and 17 of the Cadastro tab, under the rate fields
        // they relate to.
        contatoPanel1.add(contatoPanel40, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createTitledBorder("RAT"));
        contatoPanel39.setMinimumSize(new Dimension(420, 50));
        contatoPanel39.setOpaque(false);
        contatoPanel39.setPreferredSize(new Dimension(420, 50));

        groupRAT.add(rdbCalcularRAT);
        rdbCalcularRAT.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel39.add(rdbCalcularRAT, gridBagConstraints);

        groupRAT.add(rdbNaoCalcularRAT);
        rdbNaoCalcularRAT.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel39.add(rdbNaoCalcularRAT, gridBagConstraints);

        groupRAT.add(rdbHabilitarRAT);
        rdbHabilitarRAT.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel39.add(rdbHabilitarRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel39, gridBagConstraints);

        contatoPanel38.setBorder(BorderFactory.createTitledBorder("Senar"));
        contatoPanel38.setMinimumSize(new Dimension(420, 50));
        contatoPanel38.setOpaque(false);
        contatoPanel38.setPreferredSize(new Dimension(420, 50));

        groupSenar.add(rdbCalcularSenar);
        rdbCalcularSenar.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel38.add(rdbCalcularSenar, gridBagConstraints);

        groupSenar.add(rdbNaoCalcularSenar);
        rdbNaoCalcularSenar.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel38.add(rdbNaoCalcularSenar, gridBagConstraints);

        groupSenar.add(rdbHabilitarSenar);
        rdbHabilitarSenar.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel38.add(rdbHabilitarSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel38, gridBagConstraints);

        // Taxa Sanidade Animal offers only two choices, so its code is 1 or 0 in both mapping
        // directions, with no Habilitar option.
        contatoPanel41.setBorder(BorderFactory.createTitledBorder("Taxa Sanidade Animal"));
        contatoPanel41.setMinimumSize(new Dimension(420, 50));
        contatoPanel41.setOpaque(false);
        contatoPanel41.setPreferredSize(new Dimension(420, 50));

        groupTaxaSanidadeAnimal.add(rdbCalcularTaxaSanidadeAnimal);
        rdbCalcularTaxaSanidadeAnimal.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel41.add(rdbCalcularTaxaSanidadeAnimal, gridBagConstraints);

        groupTaxaSanidadeAnimal.add(rdbNaoCalcularTaxaSanidadeAnimal);
        rdbNaoCalcularTaxaSanidadeAnimal.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel41.add(rdbNaoCalcularTaxaSanidadeAnimal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel41, gridBagConstraints);

        // The registration date sits beside the identificador in row 1; clearScreen fills it with
        // today and cloneObject resets it on copies.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        // contatoPanel2 wraps the status log sub-panel as its only child, so the gridy of 18
        // inside it does not line up with the Cadastro rows. The wrapper goes in row 21 with
        // weighty 1.0 and takes the spare height.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Log Status Cooperado"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlLogStatusCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        lblMatrizesCooperado.setText("Número de Matrizes Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblMatrizesCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroMatrizesCooperado, gridBagConstraints);

        // Neither sex radio is selected when the form is built; currentObjectToScreen selects one
        // whenever a non-null record is loaded, falling back to Masculino.
        pnlSexo.setBorder(BorderFactory.createTitledBorder("Sexo"));

        groupSexo.add(rdbMasculino);
        rdbMasculino.setText("Masculino");
        pnlSexo.add(rdbMasculino, new GridBagConstraints());

        groupSexo.add(rdbFeminino);
        rdbFeminino.setText("Feminino");
        pnlSexo.add(rdbFeminino, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        contatoPanel1.add(pnlSexo, gridBagConstraints);

        txtPercComissao.setToolTipText("Informe a Alíquota do Outros");
        // As above, these lines give txtPercComissao its length cap and ACCESS property.
        txtPercComissao.putClientProperty("ACCESS", 1);
        txtPercComissao.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        contatoPanel1.add(txtPercComissao, gridBagConstraints);

        lblPercComissao.setText("% Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercComissao, gridBagConstraints);

        // Ativo is ticked by newAction for new records and is round-tripped through
        // setSelectedFlag and isSelectedFlag.
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(chkAtivo, gridBagConstraints);

        // Tabs are added in this order: Cadastro, Movimentação Financeira, Cartão Cooperado and
        // Outros Dados.
        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        scrollList.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // The event list lives in pnlMov, which the constructor marks as not controlled, so it is
        // filled only by the load button and not by the record mapping methods.
        listLinhas.setBackground(new Color(240, 240, 240));
        scrollList.setViewportView(listLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMov.add(scrollList, gridBagConstraints);

        contatoLabel3.setText("Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        pnlMov.add(contatoLabel3, gridBagConstraints);

        // The icon is read from the classpath when the panel is built, so /images/find.png must be
        // present or the ImageIcon constructor fails.
        btnCarregarInformacoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCarregarInformacoes.setText("Carregar Informações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMov.add(btnCarregarInformacoes, gridBagConstraints);

        // Ticking this box only toggles the visibility of the date fields. The date filter itself
        // is applied in preencherTitulos, which validates the dates and sends the flag to the
        // service.
        chkFiltrarData.setText("Filtrar títulos por data.");
        chkFiltrarData.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMov.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMov.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMov.add(txtDataEmissaoFinal, gridBagConstraints);

        // Row 0 holds the date labels above their fields in row 1, in the same columns 2 and 3.
        lblDataEmissaoInicial.setText("Data Emissão Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMov.add(lblDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("Data Emissão Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMov.add(lblDataEmissaoFinal, gridBagConstraints);

        // Settlements go on the right of the split pane and titles on the left. AUTO_RESIZE_OFF
        // together with an always-visible horizontal scrollbar lets wide column models scroll
        // sideways instead of squeezing columns.
        scrollValores1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores1.setPreferredSize(new Dimension(500, 250));

        tblBaixas.setAutoResizeMode(ContatoTable.AUTO_RESIZE_OFF);
        tblBaixas.setPreferredScrollableViewportSize(new Dimension(500, 500));
        tblBaixas.setRowHeight(18);
        tblBaixas.setShowHorizontalLines(false);
        scrollValores1.setViewportView(tblBaixas);

        contatoSplitPane1.setRightComponent(scrollValores1);

        scrollValores.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores.setMinimumSize(new Dimension(500, 600));
        scrollValores.setPreferredSize(new Dimension(500, 600));

        tblTitulos.setAutoResizeMode(ContatoTable.AUTO_RESIZE_OFF);
        tblTitulos.setPreferredScrollableViewportSize(new Dimension(500, 500));
        tblTitulos.setRowHeight(18);
        tblTitulos.setShowHorizontalLines(false);
        scrollValores.setViewportView(tblTitulos);

        contatoSplitPane1.setLeftComponent(scrollValores);

        // The split pane spans 12 columns with fill BOTH and full weights, so it takes all spare
        // room of pnlMov, while the event list in column 0 keeps its preferred width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMov.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentação Financeira", pnlMov);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlCartaoCooperadoFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Cartão Cooperado", contatoPanel3);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblObservacao, gridBagConstraints);

        // Line wrapping is on, so long notes wrap inside the scroll pane instead of scrolling
        // sideways.
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros Dados", contatoPanel4);

        // The tabbed pane is the only child of this panel and fills it in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Generated handler for the date filter checkbox; it only delegates to exibirFiltroDatas.
     */
    private void chkFiltrarDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataActionPerformed
        exibirFiltroDatas();
    }//GEN-LAST:event_chkFiltrarDataActionPerformed

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cooperado vo = (Cooperado) currentObject;

            // A null identificador leaves the field untouched rather than clearing it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            chkAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();

            txtCodigoCooperado.setText(vo.getCodigoCooperado());
            // Showing the client here goes through setAndShowCurrentObject; the card panel is only
            // given the client later, by editAction or objectFindChanged.
            pnlCliente.setAndShowCurrentObject(vo.getCliente());

            txtAliqInss.setDouble(vo.getAliquotaInss());
            txtAliqRAT.setDouble(vo.getAliquotaRAT());
            txtAliqSenar.setDouble(vo.getAliquotaSenar());

            cmbTipoCooperado.setSelectedItem(vo.getTipoCooperado());

            // Tipo codes map as 1 to Calcular, 0 to Não Calcular and any other value to Habilitar
            // Campos; a stored 5, for example, shows as Habilitar and is saved back as 2. A null
            // code changes no radio in the group, so the previous selection stays.
            if (vo.getTipoRAT() != null) {
                if (vo.getTipoRAT() == 1) {
                    rdbCalcularRAT.setSelected(true);
                } else if (vo.getTipoRAT() == 0) {
                    rdbNaoCalcularRAT.setSelected(true);
                } else {
                    rdbHabilitarRAT.setSelected(true);
                }
            }

            if (vo.getTipoSenar() != null) {
                if (vo.getTipoSenar() == 1) {
                    rdbCalcularSenar.setSelected(true);
                } else if (vo.getTipoSenar() == 0) {
                    rdbNaoCalcularSenar.setSelected(true);
                } else {
                    rdbHabilitarSenar.setSelected(true);
                }
            }

            if (vo.getTipoInss() != null) {
                if (vo.getTipoInss() == 1) {
                    rdbCalcularInss.setSelected(true);
                } else if (vo.getTipoInss() == 0) {
                    rdbNaoCalcularInss.setSelected(true);
                } else {
                    rdbHabilitarInss.setSelected(true);
                }
            }

            // Here 1 selects Calcular and every other non-null value selects Não Calcular, so a
            // stored 2 shows as Não Calcular and is saved back as 0.
            if (vo.getTipoTaxaSanidadeAnimal() != null) {
                if (vo.getTipoTaxaSanidadeAnimal() == 1) {
                    rdbCalcularTaxaSanidadeAnimal.setSelected(true);
                } else {
                    rdbNaoCalcularTaxaSanidadeAnimal.setSelected(true);
                }
            }

            // The status log and card sub-panels each take the record's own list and are moved to
            // the first entry with first() so one item is shown at once.
            pnlLogStatusCooperado.setList(vo.getLogStatusCooperado());
            pnlLogStatusCooperado.first();
            txtNumeroMatrizesCooperado.setShort(vo.getNumeroMatrizesCooperado());

            // A record with no sex stored shows as Masculino. The value 1 maps to Feminino and any
            // other value maps to Masculino, matching screenToCurrentObject, which writes 1 or 0.
            if (vo.getSexo() != null && vo.getSexo().equals((short) 1)) {
                rdbFeminino.setSelected(true);
            } else {
                rdbMasculino.setSelected(true);
            }

            txtPercComissao.setDouble(vo.getPercComissao());
            pnlCartaoCooperadoFrame.setList(vo.getCartoesCooperados());
            pnlCartaoCooperadoFrame.first();
            txtObservacao.setText(vo.getObservacao());

        }
    }

    @Override
    public void screenToCurrentObject() {

        Cooperado vo = new Cooperado();

        // Only a positive value is copied; an empty field or 0 leaves identificador unset on the
        // new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setCodigoCooperado(txtCodigoCooperado.getText());
        vo.setAliquotaInss(txtAliqInss.getDouble());
        vo.setAliquotaRAT(txtAliqRAT.getDouble());
        vo.setAliquotaSenar(txtAliqSenar.getDouble());
        vo.setTipoCooperado((TipoCooperado) cmbTipoCooperado.getSelectedItem());

        // When no radio in a three-choice group is selected, the final else still writes 2, the
        // Habilitar code, so tipoRAT, tipoSenar and tipoInss are never left null here.
        if (rdbCalcularRAT.isSelected()) {
            vo.setTipoRAT((short) 1);
        } else if (rdbNaoCalcularRAT.isSelected()) {
            vo.setTipoRAT((short) 0);
        } else {
            vo.setTipoRAT((short) 2);
        }

        if (rdbCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 1);
        } else if (rdbNaoCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 0);
        } else {
            vo.setTipoSenar((short) 2);
        }

        if (rdbCalcularInss.isSelected()) {
            vo.setTipoInss((short) 1);
        } else if (rdbNaoCalcularInss.isSelected()) {
            vo.setTipoInss((short) 0);
        } else {
            vo.setTipoInss((short) 2);
        }

        // With neither Taxa Sanidade radio selected this writes 0, the Não Calcular code.
        if (rdbCalcularTaxaSanidadeAnimal.isSelected()) {
            vo.setTipoTaxaSanidadeAnimal((short) 1);
        } else {
            vo.setTipoTaxaSanidadeAnimal((short) 0);
        }

        // Each log entry is pointed back at the new vo, so the child list refers to the object
        // that will be saved and not to the previously loaded instance.
        vo.setLogStatusCooperado(pnlLogStatusCooperado.getList());
        vo.getLogStatusCooperado().forEach(item -> item.setCooperado(vo));

        // The number of matrizes is copied as read from the short field.
        vo.setNumeroMatrizesCooperado(txtNumeroMatrizesCooperado.getShort());

        // Feminino writes 1 and anything else, including no selection, writes 0, the mirror of the
        // mapping in currentObjectToScreen.
        if (rdbFeminino.isSelected()) {
            vo.setSexo((short) 1);
        } else {
            vo.setSexo((short) 0);
        }

        vo.setPercComissao(txtPercComissao.getDouble());

        // Each card is pointed back at the new vo before the list is attached; the cast requires
        // every entry of the card panel list to be a CartaoCooperado, otherwise a
        // ClassCastException ends the method.
        for (Object o : pnlCartaoCooperadoFrame.getList()) {
            CartaoCooperado c = (CartaoCooperado) o;
            c.setCooperado(vo);
        }
        vo.setCartoesCooperados(pnlCartaoCooperadoFrame.getList());

        vo.setObservacao(txtObservacao.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCooperado();
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoCooperado.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Cooperados."
                    + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(TipoCooperadoFrame.class).setTexto("Primeiro, cadastre os Tipos de Cooperados!"));
        }
        pnlLogStatusCooperado.afterShow();
    }

    private void initFields() {
        // The tipo combo reads through the tipo cooperado DAO with no filter, ordered by
        // identificador.
        cmbTipoCooperado.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoCooperado(), null, Arrays.asList(new BaseOrder("identificador")));
        // The client search only offers clients whose ativo equals the short value of
        // EnumConstantsMentorSimNao.SIM.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        pnlCartaoCooperadoFrame.setCliente(null);
    }

    @Override
    public boolean isValidBeforeSave() {

        Cooperado vo = (Cooperado) currentObject;

        Boolean retValue = false;

        // Validação do cliente
        retValue = TextValidation.validateRequired(vo.getCliente());
        if (!retValue) {
            DialogsHelper.showError("Informe o Cliente");
            pnlCliente.requestFocus();
            return false;
        }

        // Validação do código cooperado
        retValue = TextValidation.validateRequired(vo.getCodigoCooperado());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código do Cooperado");
            txtCodigoCooperado.requestFocus();
            return false;
        }

        // Validação do tipo de cooperado
        retValue = TextValidation.validateRequired(vo.getTipoCooperado());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Cooperado");
            cmbTipoCooperado.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listLinhas)) {
            preencherTitulos();
        }
    }

    /**
     * Needs a current record as a gate, but the list it fills is every EventoCooperado from
     * Service.simpleFindAll with the descricao attribute and does not depend on which record is
     * loaded. Service errors are logged and shown in a dialog instead of being rethrown.
     */
    private void preencherEventos() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
            } else {
                List eventosCooperados = new ArrayList();
                eventosCooperados = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEventoCooperado(), "descricao");
                listLinhas.addObjects(eventosCooperados, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarInformacoes)) {
            preencherEventos();
        }
    }

    /**
     * Runs the title query for the selected event and the current record. With the date filter
     * ticked it first runs validarDatas and returns without querying when the range is incomplete
     * or reversed; with no event selected it does nothing.
     */
    private void preencherTitulos() {
        if (chkFiltrarData.isSelected() && !validarDatas()) {
            return;
        }
        if (listLinhas.getSelectedValue() != null) {
            try {
                EventoCooperado eventoCooperado = (EventoCooperado) listLinhas.getSelectedValue();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("eventoCooperado", eventoCooperado);
                r.setAttribute("cooperado", currentObject);
                // All five attributes are always sent; when the filter is off the service still
                // receives the values of the hidden date fields, together with the flag that says
                // not to filter.
                r.setAttribute("filtrarData", chkFiltrarData.isSelectedFlag());
                r.setAttribute("dataInicial", txtDataEmissaoInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataEmissaoFinal.getCurrentDate());
                // The service is called by the operation name findTituloCooperadoPorEvento and its
                // result is cast to List; a service error is logged and shown instead of being
                // rethrown.
                List titulos = (List) CoreServiceFactory.getServiceCooperado().execute(r, "findTituloCooperadoPorEvento");
                tblTitulos.addRows(titulos, false);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    /**
     * Sets up both read-only grids. The títulos model overrides isCellEditable to return false for
     * every cell, the table is not controlled by the record mapping and rows are not sortable.
     */
    private void initTables() {
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.setAutoCreateRowSorter(false);
        tblTitulos.setDontController();
        tblTitulos.setModel(new TituloGeradoTableModel(new ArrayList<>()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(false));

        tblTitulos.setReadWrite();
        // A click on the titles table runs buscarBaixarTitulo, which reads whichever row is
        // selected at that moment.
        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() != 0) {
                    buscarBaixarTitulo();
                }
            }
        });

        // The settlements model starts with a null list, refuses edits in every cell and is set
        // read-only and not controlled.
        tblBaixas.setModel(new TituloBaixaTableModel(null) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblBaixas.setColumnModel(new TituloBaixaColunmModel(false));
        tblBaixas.setDontController();
        tblBaixas.setReadOnly();
    }

    /**
     * Loads the settlements of the selected title into the right-hand table; with no row selected
     * it does nothing.
     */
    private void buscarBaixarTitulo() {
        if (tblTitulos.getSelectedObject() != null) {
            Titulo titulo = (Titulo) tblTitulos.getSelectedObject();
            List baixas = findBaixasTitulos(titulo);
            tblBaixas.addRows(baixas, false);
        }
    }

    /**
     * Looks up ServiceTituloImpl from the Spring context on each call and returns its settlements
     * for the given title.
     */
    private List findBaixasTitulos(Titulo titulo) {
        ServiceTituloImpl service = ConfApplicationContext.getBean(ServiceTituloImpl.class);
        return service.findBaixasPorTitulo(titulo);
    }

    @Override
    public void editAction() throws ExceptionService {
        pnlCartaoCooperadoFrame.setCliente((Cliente) pnlCliente.getCurrentObject());
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCliente)) {
            pnlCartaoCooperadoFrame.setCliente((Cliente) pnlCliente.getCurrentObject());
        }
    }

    /**
     * Ties the visibility of both date labels and fields to the checkbox, so unticking hides them
     * without clearing their values.
     */
    private void exibirFiltroDatas() {
        lblDataEmissaoInicial.setVisible(chkFiltrarData.isSelected());
        txtDataEmissaoInicial.setVisible(chkFiltrarData.isSelected());
        lblDataEmissaoFinal.setVisible(chkFiltrarData.isSelected());
        txtDataEmissaoFinal.setVisible(chkFiltrarData.isSelected());
    }

    /**
     * Requires both dates and rejects a final date before the initial one; equal dates pass. For
     * example, initial 10 and final 9 fail on the last check, while initial 10 and final 10 return
     * true. Each failure shows a dialog and focuses the field to correct.
     */
    private boolean validarDatas() {
        if (txtDataEmissaoInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão Inicial.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        if (txtDataEmissaoFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão Final.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        LinkClass l = new LinkClass(GeracaoContaPessoaFrame.class).setTextoLink("Cadastrar Conta Pessoa");
        l.setIdLink(0);
        l.setState(2);
        aux.add(l);
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        Cooperado vo = (Cooperado) currentObject;
        if (vo == null) {
            return;
        }
        if (linkClass.getIdLink() == 0) {
            ServiceGeracaoContaPessoaImpl service = ConfApplicationContext.getBean(ServiceGeracaoContaPessoaImpl.class);
            Boolean exists = service.existsGeracaoContaPessoa(vo.getCliente().getPessoa());
            if (exists) {
                throw new RuntimeException("Já existe uma Geração de Contas para esta pessoa!");
            }
            ((GeracaoContaPessoaFrame) comp).setPessoa(vo.getCliente().getPessoa());
        }
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        Cooperado vo = (Cooperado) toClone;
        vo.setDataCadastro(new Date());
        return vo;
    }

}
