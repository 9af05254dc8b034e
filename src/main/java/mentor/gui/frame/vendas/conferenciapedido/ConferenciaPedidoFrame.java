/*
 * Drives a barcode-scanning check of an order's items against the quantities ordered, and stores
 * the progress as a ConferenciaPedido. Choosing an order in the order search panel loads or
 * creates the conference, rebuilds the per-grade-colour targets from the order's grade lines and
 * saves straight away. Each Enter in the barcode field then runs a small state machine held in
 * lastInformed: control codes switch to quantity entry, show the missing products, confirm or
 * close, and any other text is treated as a product barcode. Each accepted scan adds to one item's
 * checked quantity, refreshes the large remaining-count label and saves the item; when the
 * remaining total reaches zero the whole conference is saved and the screen resets for the next
 * order. The table of checked items is the shared working copy: screenToCurrentObject rebuilds the
 * entity from it, and the totals, barcode search and missing-product list all read it.
 */
package mentor.gui.frame.vendas.conferenciapedido;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ConferenciaPedido;
import com.touchcomp.basementor.model.vo.ConferenciaPedidoItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.conferenciapedido.model.ItemConfExpedicaoColumnModel;
import mentor.gui.frame.vendas.conferenciapedido.model.ItemConfExpedicaoFaltaProdColumnModel;
import mentor.gui.frame.vendas.conferenciapedido.model.ItemConfExpedicaoFaltaProdTableModel;
import mentor.gui.frame.vendas.conferenciapedido.model.ItemConfExpedicaoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Works as a BasePanel screen whose currentObject is a ConferenciaPedido. It listens to the order
 * search panel for a chosen order, and to its own buttons for sound selection, reloading and
 * detaching the conference panel.
 */
public class ConferenciaPedidoFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * Carried from the loaded conference into each entity that screenToCurrentObject rebuilds, so
     * a save keeps the update stamp the record was read with; clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Control codes read from the barcode field. FALTAPROD lists the missing products, QT starts
     * quantity entry, FECHAMAPA closes the conference and OK confirms the current mode. They are
     * compared after the scanned text is upper-cased.
     */
    private static final String FALTA_PRODUTO = "FALTAPROD";
    private static final String QUANTIDADE = "QT";
    private static final String FECHA_CONFERENCIA = "FECHAMAPA";
    private static final String OK = "OK";
    /**
     * Digit codes for quantity entry: each two-character code stands for its value divided by ten,
     * so "70" adds the digit 7 and "00" adds 0.
     */
    private static final String QTD_1 = "10";
    private static final String QTD_2 = "20";
    private static final String QTD_3 = "30";
    private static final String QTD_4 = "40";
    private static final String QTD_5 = "50";
    private static final String QTD_6 = "60";
    private static final String QTD_7 = "70";
    private static final String QTD_8 = "80";
    private static final String QTD_9 = "90";
    private static final String QTD_0 = "00";

    /**
     * Current scan mode: null while product barcodes are accepted, QUANTIDADE while digits are
     * being collected, FALTA_PRODUTO while the missing list is shown.
     */
    private String lastInformed = null;
    /**
     * Digits collected in quantity mode, kept as text; emptied when QT is scanned and after each
     * accepted product.
     */
    private String bufferQuantidade = "";

    /**
     * Bold font sizes for the status label: the smaller one for messages, the larger one for the
     * remaining count.
     */
    private final int FONT_SIZE_TEXT = 65;
    private final int FONT_SIZE_NR = 130;

    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnDestacarJanela;
    private ContatoButton btnRecarregar;
    private ContatoSearchButton btnSomErro;
    private ContatoSearchButton btnSomErroSobra;
    private ContatoSearchButton btnSomSucesso;
    private ContatoSearchButton btnSomSucessoExpedicaoFinalizada;
    private ContatoCheckBox chcConferidaIntegralmente;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblStatusExpedicao;
    private ContatoPanel pnlConferencia;
    private ContatoPanel pnlDataConf;
    private SearchEntityFrame pnlPedido;
    private ContatoScrollPane pnlStatusExpedicao;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblItensConferidos;
    private ContatoTextField txtCodigoBarras;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtQuantidade;
    private ContatoTextField txtSomErro;
    private ContatoTextField txtSomErroSobra;
    private ContatoTextField txtSomSucesso;
    private ContatoTextField txtSomSucessoExpedicaoFinalizada;

    /**
     * Builds the layout first so that initFields can attach listeners and models to components
     * that already exist.
     */
    public ConferenciaPedidoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires the listeners and sets the DAOs behind both search panels. Makes the user panel, the
     * sound path fields and the conferida box read-only, and replaces the designer's placeholder
     * table model with the conference item models.
     */
    private void initFields() {
        pnlPedido.addEntityChangedListener(this);

        btnRecarregar.addActionListener(this);
        btnDestacarJanela.addActionListener(this);
        btnSomErroSobra.addActionListener(this);

        this.pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido());
        this.pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        this.pnlUsuario.setReadOnly();

        this.pnlPedido.setReadWriteDontUpdate();

        btnSomErro.addActionListener(this);
        btnSomSucesso.addActionListener(this);
        btnSomSucessoExpedicaoFinalizada.addActionListener(this);

        // Index 0 is the forward focus-traversal set; Tab (key code 9, no modifiers) is added to a
        // copy of the panel's set, which is then installed on the barcode field.
        HashSet focusKeys = new HashSet(super.getFocusTraversalKeys(0));
        focusKeys.add(AWTKeyStroke.getAWTKeyStroke(9, 0));
        txtCodigoBarras.setFocusTraversalKeys(0, focusKeys);

        txtSomErro.setReadOnly();
        txtSomErroSobra.setReadOnly();
        txtSomSucesso.setReadOnly();
        txtSomSucessoExpedicaoFinalizada.setReadOnly();

        // Starts with a null item list; rows are added later through addRows.
        tblItensConferidos.setModel(new ItemConfExpedicaoTableModel(null));
        tblItensConferidos.setColumnModel(new ItemConfExpedicaoColumnModel());

        tblItensConferidos.setReadWrite();

        chcConferidaIntegralmente.setReadOnly();
    }

    /**
     * Builds four tabs. Conferencia holds the order panel, the barcode and quantity inputs and the
     * large status area. Dados holds the identifier, date, company, user and conferida flag. Itens
     * Conferidos holds the item table, and Sons holds the four sound paths and their pickers.
     */
    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDataConf = new ContatoPanel();
        pnlConferencia = new ContatoPanel();
        pnlPedido = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        txtCodigoBarras = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtQuantidade = new ContatoIntegerTextField();
        btnRecarregar = new ContatoButton();
        pnlStatusExpedicao = new ContatoScrollPane();
        lblStatusExpedicao = new ContatoLabel();
        btnDestacarJanela = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlUsuario = new SearchEntityFrame();
        chcConferidaIntegralmente = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItensConferidos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        txtSomErro = new ContatoTextField();
        txtSomSucesso = new ContatoTextField();
        txtSomSucessoExpedicaoFinalizada = new ContatoTextField();
        btnSomSucessoExpedicaoFinalizada = new ContatoSearchButton();
        btnSomSucesso = new ContatoSearchButton();
        btnSomErro = new ContatoSearchButton();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtSomErroSobra = new ContatoTextField();
        btnSomErroSobra = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlConferencia.add(pnlPedido, gridBagConstraints);

        txtCodigoBarras.setHorizontalAlignment(SwingConstants.CENTER);
        txtCodigoBarras.setFont(new Font("Tahoma", 0, 14));
        txtCodigoBarras.setMinimumSize(new Dimension(250, 30));
        txtCodigoBarras.setPreferredSize(new Dimension(250, 30));
        // Only key presses reach the scan handler, which then filters for Enter.
        txtCodigoBarras.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoBarrasKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        contatoLabel2.setText("Código barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel6.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtQuantidade.setFont(new Font("Tahoma", 0, 14));
        txtQuantidade.setMinimumSize(new Dimension(70, 30));
        txtQuantidade.setPreferredSize(new Dimension(70, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(txtQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlConferencia.add(contatoPanel1, gridBagConstraints);

        btnRecarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecarregar.setText("Recarregar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        pnlConferencia.add(btnRecarregar, gridBagConstraints);

        lblStatusExpedicao.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text; reloadTotalizador replaces it with the remaining count.
        lblStatusExpedicao.setText("999");
        lblStatusExpedicao.setFont(new Font("Tahoma", 1, 100));
        lblStatusExpedicao.setOpaque(true);
        // The status scroll pane normally shows this label; exibirProdutosFaltantes swaps a table
        // in and exibirTotalizador swaps the label back.
        pnlStatusExpedicao.setViewportView(lblStatusExpedicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlConferencia.add(pnlStatusExpedicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDataConf.add(pnlConferencia, gridBagConstraints);

        btnDestacarJanela.setIcon(new ImageIcon(ImageProviderFact.get().getImageScreen()));
        btnDestacarJanela.setText("Destacar Janela");
        btnDestacarJanela.setMinimumSize(new Dimension(140, 20));
        btnDestacarJanela.setPreferredSize(new Dimension(140, 20));
        pnlDataConf.add(btnDestacarJanela, new GridBagConstraints());

        contatoTabbedPane1.addTab("Conferencia", pnlDataConf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel6.add(pnlUsuario, gridBagConstraints);

        chcConferidaIntegralmente.setText("Conferida integralmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcConferidaIntegralmente, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel6);

        // Designer placeholder model, replaced by the conference item models in initFields.
        tblItensConferidos.setModel(new DefaultTableModel(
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
        tblItensConferidos.setFont(new Font("Tahoma", 0, 14));
        tblItensConferidos.setRowHeight(25);
        jScrollPane1.setViewportView(tblItensConferidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens Conferidos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel5.add(txtSomErro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        contatoPanel5.add(txtSomSucesso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        contatoPanel5.add(txtSomSucessoExpedicaoFinalizada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(btnSomSucessoExpedicaoFinalizada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(btnSomSucesso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnSomErro, gridBagConstraints);

        contatoLabel3.setText("Som erro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Som sucesso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Som sucesso - expedição finalizada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        contatoLabel7.setText("Som erro Sobra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel5.add(txtSomErroSobra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnSomErroSobra, gridBagConstraints);

        contatoTabbedPane1.addTab("Sons", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Key code 10 is KeyEvent.VK_ENTER; every other key is left to the text field.
     */
    private void txtCodigoBarrasKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            txtCodigoBarrasKeyPressed();
        }
    }

    /**
     * Copies the stored conference into the fields and both search panels, loads its items into
     * the table and recomputes the remaining count. A null currentObject leaves the screen
     * untouched.
     */
    @Override
    public void currentObjectToScreen() {
        ConferenciaPedido vo = (ConferenciaPedido) this.currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlPedido.setCurrentObject(vo.getPedido());
            pnlPedido.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            tblItensConferidos.addRows(vo.getConferenciaPedidoItem(), false);
            reloadTotalizador();
        }
    }

    /**
     * Always builds a fresh ConferenciaPedido from the screen rather than updating currentObject.
     * The item list is taken from the table, each item is re-pointed to this new entity, and the
     * conferida flag is derived from those items.
     */
    @Override
    public void screenToCurrentObject() {
        ConferenciaPedido vo = new ConferenciaPedido();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setConferenciaPedidoItem(getItensConferencia(vo));
        // Computed after the item list is set, since isConferida reads that list.
        vo.setConferida(isConferida(vo.getConferenciaPedidoItem()));
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConferenciaPedido();
    }

    @Override
    public void getFirstFocus() {
        this.pnlPedido.requestFocus();
    }

    /**
     * A new conference is credited to the logged-in user. The method also reloads the sound paths,
     * unlocks order selection and opens the conference panel in a separate dialog.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        this.pnlUsuario.currentObjectToScreen();
        this.setSongs();
        this.pnlPedido.setReadWrite();
        this.pnlPedido.manageStateComponents();
        destacarJanela();
    }

    /**
     * Locks the order panel, since the loaded items belong to that order, and focuses the barcode
     * field so scanning can start.
     */
    @Override
    public void editAction() throws ExceptionService {
        this.setSongs();
        reloadTotalizador();
        this.pnlPedido.setReadOnly();
        this.pnlPedido.manageStateComponents();
        txtCodigoBarras.requestFocus();
    }

    /**
     * Also leaves any scan mode. bufferQuantidade is not touched here; it is reset when QT is
     * scanned or a product is accepted.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        this.dataAtualizacao = null;
        this.lastInformed = null;
    }

    /**
     * Nothing happens here; loading an order is driven by objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Called when an order is found in pnlPedido. The change is cast to Pedido and may be null,
     * which buildDataPedido ignores.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        buildDataPedido((Pedido) change);
    }

    /**
     * Handles three cases for the stored conference of this order. An already conferida one (flag
     * 1) is shown and finished again through doThingsIsDone, which saves and resets the screen. An
     * open one has its targets zeroed and rebuilt from the order, so changes to the order are
     * picked up while checked quantities stay. When none exists, items are built from scratch and
     * the first save creates the record.
     */
    private void buildDataPedido(Pedido pedido) {
        try {
            if (pedido == null) {
                return;
            }

            ConferenciaPedido conf = getConferenciaPedido(pedido);
            if (conf != null && conf.getConferida().shortValue() == (short) 1) {
                setCurrentObject(conf);
                currentObjectToScreen();
                doThingsIsDone();
                return;
            }

            if (conf != null) {
                // Zeroing first matters: buildHashConferencia adds to existing targets, so without
                // this step every reload would add the order quantities on top again.
                zerarQtdItens(conf);
                buildHashConferencia(pedido, conf.getConferenciaPedidoItem());
                setCurrentObject(conf);
                currentObjectToScreen();
                saveAndConferencia();
            } else {
                // Items created here point at whatever currentObject holds. saveAndConferencia
                // then rebuilds the entity, and screenToCurrentObject re-points the items to it.
                buildHashConferencia(pedido, new ArrayList<ConferenciaPedidoItem>());
                saveAndConferencia();
            }

            txtCodigoBarras.requestFocus();

        } catch (ExceptionService ex) {
            // A failed lookup is logged and reported in an error dialog, and the order is not
            // loaded.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se o pedido foi conferido.");
        }
    }

    /**
     * Merges the order's grade lines into aux, matching on GradeCor equality with a linear search.
     * A colour already in aux gets the line quantity added to its target; otherwise a new item
     * starts with checked quantity 0. Example: two order lines with the same grade colour, of 3
     * and 2 units, give one item with a target of 5. Existing checked quantities are never
     * changed, and items whose colour is no longer on the order keep their current target, which
     * is 0 after zerarQtdItens.
     */
    private void buildHashConferencia(final Pedido pedido, List<ConferenciaPedidoItem> aux) {

        for (ItemPedido item : pedido.getItemPedido()) {
            for (GradeItemPedido gri : item.getGradeItemPedido()) {
                ConferenciaPedidoItem found = null;
                for (ConferenciaPedidoItem itemConf : aux) {
                    if (gri.getGradeCor().equals(itemConf.getGradeCor())) {
                        found = itemConf;
                        break;
                    }
                }
                if (found != null) {
                    found.setQuantidadeConferir(gri.getQuantidade() + found.getQuantidadeConferir());
                } else {
                    found = new ConferenciaPedidoItem();
                    found.setGradeCor(gri.getGradeCor());
                    found.setQuantidade(0.0);
                    found.setQuantidadeConferir(gri.getQuantidade());
                    found.setConferenciaPedido((ConferenciaPedido) this.currentObject);
                    aux.add(found);
                }
            }

        }
        // aux now holds every target, so it becomes the table content and the count is refreshed
        // from it.
        tblItensConferidos.addRows(aux, false);
        reloadTotalizador();
    }

    /**
     * Looks for the scanned code among the table's items, in three steps per item. It checks the
     * grade colour's own barcode, then each barcode registered on its product, then the barcode of
     * any grade colour of the same product grade marked as principal (flag 1). The first match in
     * table order wins, and null means nothing matched. The third step returns the principal
     * colour, which may differ from the item's colour; getItemEmbalagemExp then finds a row only
     * if that colour is itself a row.
     */
    private GradeCor findGradeCorPedido(String text) {
        GradeCor found = null;

        for (Object o : tblItensConferidos.getObjects()) {
            ConferenciaPedidoItem confItem = (ConferenciaPedidoItem) o;

            // verificando pelo código de barras na grade cor
            GradeCor gc = confItem.getGradeCor();
            if (gc.getCodigoBarras() != null && gc.getCodigoBarras().equals(text)) {
                return gc;
            }

            // verificando pelos códigos de barras do produto
            for (CodigoBarras cb : gc.getProdutoGrade().getProduto().getCodigoBarras()) {
                if (cb.getCodigoBarras() != null && cb.getCodigoBarras().equals(text)) {
                    return gc;
                }
            }

            // verificando pelo código de barras principal das cores da grade
            for (GradeCor gcAux : gc.getProdutoGrade().getGradesCores()) {
                if (gcAux.getGradePrincipal() != null && gcAux.getGradePrincipal().shortValue() == (short) 1) {
                    if (gcAux.getCodigoBarras() != null && gcAux.getCodigoBarras().equals(text)) {
                        return gcAux;
                    }
                }
            }
        }

        return found;
    }

    /**
     * Decides on the remaining total after a scan: above zero leads to the success handling, while
     * zero or below finishes the conference through doThingsIsDone.
     */
    private void processProduto(GradeCor gc) {
        //atualizar o totalizador;
        Double ret = reloadTotalizador();

        //reproduzir eventos de som;
        if (ret > 0) {
            doThingsIsOk();
        } else {
            doThingsIsDone();
        }
    }

    /**
     * Reached when a scan would push an item past its target. The product name is shown in red
     * with the already-checked message, and the surplus sound path is used. A failed name lookup
     * is logged and shown in a dialog instead.
     */
    private void showProdutoErroQtdAcabou(String text) {
        try {
            String produto = getNomeProduto(text);
            txtCodigoBarras.clear();
            setTextLblStatus("<html>" + produto + " \n<br/>já conferido.</html>", FONT_SIZE_TEXT, Color.RED);
            lblStatusExpedicao.setForeground(Color.red);
            doThingsIsOver();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showQuestionNotFocusable("Erro ao verificar o produto.");
        }
    }

    /**
     * Finds the table row for a grade colour by equals; returns null when the colour is not a row.
     */
    private ConferenciaPedidoItem getItemEmbalagemExp(GradeCor gc) {
        for (Object ob : tblItensConferidos.getObjects()) {
            ConferenciaPedidoItem item = (ConferenciaPedidoItem) ob;
            if (item.getGradeCor().equals(gc)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Computes the remaining count: the sum over all rows of target minus checked, rounded to a
     * whole number, shown large and black and returned. Example: rows (target 10, checked 4) and
     * (target 5, checked 5) give 6. Rows left with target 0 after a reload still subtract their
     * checked quantity.
     */
    private Double reloadTotalizador() {
        Double qtdConferir = 0.0;
        Double qtdConferida = 0.0;
        for (Object o : tblItensConferidos.getObjects()) {
            ConferenciaPedidoItem confItem = (ConferenciaPedidoItem) o;
            qtdConferir = qtdConferir + (confItem.getQuantidadeConferir() - confItem.getQuantidade());
        }

        for (Object ob : tblItensConferidos.getObjects()) {
            ConferenciaPedidoItem item = (ConferenciaPedidoItem) ob;
            qtdConferida = qtdConferida + item.getQuantidade();
        }

        Double aux = ContatoFormatUtil.arrredondarNumero(qtdConferir, 0);
        setTextLblStatus(ContatoFormatUtil.formataNumero(aux, 0), FONT_SIZE_NR, Color.BLACK);
        return aux;
    }

    /**
     * Finishes a conference. It sets the status to blue, uses the finish sound path if that file
     * exists, saves with the conferida flag derived from the rows, then resets for the next order.
     * The message is written last because saveAndConferencia ends by writing the count into the
     * same label.
     */
    private void doThingsIsDone() {
        lblStatusExpedicao.setForeground(Color.blue);
        String st = txtSomSucessoExpedicaoFinalizada.getText();
        if (st != null && st.trim().length() > 0) {
            File f = new File(st);
            if (f.exists()) {
                playSound(f);
            }
        }

        saveAndConferencia();

        novaConferencia();

        setTextLblStatus("Expedição completa", FONT_SIZE_TEXT, Color.BLUE);
    }

    /**
     * Handles an unknown product: the status turns red, and the error sound path is used only when
     * it is set and points to an existing file; otherwise nothing more happens.
     */
    private void doThingsIsWrong() {
        lblStatusExpedicao.setForeground(Color.RED);
        String st = txtSomErro.getText();
        if (st == null || st.trim().length() == 0) {
            return;
        }
        File f = new File(st);
        if (!f.exists()) {
            return;
        }
        playSound(f);
    }

    /**
     * Works like doThingsIsWrong but uses the surplus sound path.
     */
    private void doThingsIsOver() {
        lblStatusExpedicao.setForeground(Color.RED);
        String st = txtSomErroSobra.getText();
        if (st == null || st.trim().length() == 0) {
            return;
        }
        File f = new File(st);
        if (!f.exists()) {
            return;
        }
        playSound(f);
    }

    /**
     * Sets every row's back-reference to vo before returning the table's own list, so the saved
     * entity and its items refer to each other.
     */
    private List<ConferenciaPedidoItem> getItensConferencia(ConferenciaPedido vo) {
        for (Object ob : tblItensConferidos.getObjects()) {
            ConferenciaPedidoItem embalagen = (ConferenciaPedidoItem) ob;
            embalagen.setConferenciaPedido(vo);
        }
        return tblItensConferidos.getObjects();
    }

    /**
     * Handles a successful scan: the count is refreshed again, then the success sound path is used
     * if it is set and the file exists.
     */
    private void doThingsIsOk() {
        reloadTotalizador();
        String st = txtSomSucesso.getText();
        if (st == null || st.trim().length() == 0) {
            return;
        }
        File f = new File(st);
        if (!f.exists()) {
            return;
        }
        playSound(f);
    }

    /**
     * Each sound button opens an .mp3 chooser, puts the chosen path in its field and saves all
     * four paths. The other two buttons reload the order's items or detach the conference panel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnSomErro)) {
            txtSomErro.setText(getFilePath());
            saveSongs();
        } else if (e.getSource().equals(btnSomErroSobra)) {
            txtSomErroSobra.setText(getFilePath());
            saveSongs();
        } else if (e.getSource().equals(btnSomSucesso)) {
            txtSomSucesso.setText(getFilePath());
            saveSongs();
        } else if (e.getSource().equals(btnSomSucessoExpedicaoFinalizada)) {
            txtSomSucessoExpedicaoFinalizada.setText(getFilePath());
            saveSongs();
        } else if (e.getSource().equals(btnRecarregar)) {
            recarregarPedido();
        } else if (e.getSource().equals(btnDestacarJanela)) {
            destacarJanela();
        }
    }

    /**
     * Offers folders and files ending in .mp3, in any letter case. Returns the absolute path, or
     * null when nothing is chosen; in that case the caller puts null in the field before saving.
     */
    private String getFilePath() {
        File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

            @Override
            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }
                if (f.getName().toLowerCase().endsWith(".mp3")) {
                    return true;
                }
                return false;
            }

            @Override
            public String getDescription() {
                return "Arquivos .mp3";
            }
        });

        if (f != null) {
            return f.getAbsolutePath();
        } else {
            return null;
        }
    }

    private void playSound(File f) {
    }

    /**
     * Adds the pending quantity to the item unless that would exceed its target; in that case it
     * returns true and changes nothing. The quantity is txtQuantidade's value, or 1 when that is
     * empty, zero or negative. Example: with target 5 and checked 4, a quantity of 1 leaves 0, so
     * checked becomes 5; a quantity of 2 leaves -1, so the method returns true and checked stays
     * 4.
     */
    private Boolean diminuirQtd(ConferenciaPedidoItem item) {
        Integer qtd = txtQuantidade.getInteger();
        qtd = qtd != null && qtd > 0 ? qtd : 1;
        if ((item.getQuantidadeConferir() - item.getQuantidade()) - qtd < 0) {
            return true;
        }
        item.setQuantidade(item.getQuantidade() + qtd);
        return false;
    }

    /**
     * Loads the four sound paths from the application properties, using the same keys that
     * saveSongs writes.
     */
    private void setSongs() {
        String somErroConferenciaPedido = MentorProperties.getInstance().returnProperties("som.erro.expedicao");
        String somCompletaConferenciaPedido = MentorProperties.getInstance().returnProperties("som.completa.expedicao");
        String somSucesso = MentorProperties.getInstance().returnProperties("som.sucesso.expedicao");
        String somErroSobra = MentorProperties.getInstance().returnProperties("som.erro.sobra.expedicao");

        txtSomErro.setText(somErroConferenciaPedido);
        txtSomSucessoExpedicaoFinalizada.setText(somCompletaConferenciaPedido);
        txtSomSucesso.setText(somSucesso);
        txtSomErroSobra.setText(somErroSobra);
    }

    /**
     * Writes all four paths back, whichever one changed.
     */
    private void saveSongs() {
        MentorProperties.getInstance().saveProperty("som.erro.expedicao", txtSomErro.getText());
        MentorProperties.getInstance().saveProperty("som.erro.sobra.expedicao", txtSomErroSobra.getText());
        MentorProperties.getInstance().saveProperty("som.completa.expedicao", txtSomSucessoExpedicaoFinalizada.getText());
        MentorProperties.getInstance().saveProperty("som.sucesso.expedicao", txtSomSucesso.getText());
    }

    /**
     * The screen cannot open until the billing options exist and have an embalagem set; for
     * missing options, the exception links to the options screen.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        if (StaticObjects.getOpcoesFaturamento().getEmbalagem() == null) {
            throw new FrameDependenceException("Primeiro cadastre a Embalagem em Opção do Faturamento.");
        }
    }

    /**
     * Looks up the stored conference whose pedido equals the given order, expecting at most one
     * result.
     */
    private ConferenciaPedido getConferenciaPedido(Pedido pedido) throws ExceptionService {
        return (ConferenciaPedido) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOConferenciaPedido(), "pedido", pedido, 0);
    }

    /**
     * Rebuilds the targets from the order held in the order panel, keeping checked quantities,
     * then saves. It does nothing beyond an info message when no order is selected.
     */
    private void recarregarPedido() {
        Pedido ped = (Pedido) pnlPedido.getCurrentObject();
        if (ped == null) {
            DialogsHelper.showInfo("Selecione um pedido.");
            return;
        }
        zerarQtdItens((ConferenciaPedido) this.currentObject);
        buildHashConferencia(ped, tblItensConferidos.getObjects());
        saveAndConferencia();
    }

    /**
     * Returns 1 when the rounded net of checked minus target over all rows is zero, and 0
     * otherwise. Example: rows (checked 3, target 3) and (checked 2, target 2) net 0, giving 1; a
     * single row (checked 1, target 3) nets -2, giving 0. The test is on the sum, not on each row.
     */
    private Short isConferida(List<ConferenciaPedidoItem> itens) {
        Double qtd = 0.0;
        for (ConferenciaPedidoItem c : itens) {
            qtd = qtd + ((c.getQuantidade()) - (c.getQuantidadeConferir()));
        }
        return ContatoFormatUtil.arrredondarNumero(qtd, 0).doubleValue() == 0 ? (short) 1 : (short) 0;
    }

    /**
     * Rebuilds the entity from the screen, saves it and keeps the returned instance as
     * currentObject, then redraws the screen and the count. On failure the error is logged and
     * reported, and currentObject stays the unsaved entity built by screenToCurrentObject.
     */
    private void saveAndConferencia() {
        try {
            screenToCurrentObject();
            this.currentObject = Service.simpleSave(getDAO(), this.currentObject);
            this.currentObjectToScreen();
            pnlPedido.requestFocus();
            reloadTotalizador();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a conferencia.");
        }
    }

    /**
     * Saves a single item after each accepted scan. A failure is logged and shown, and the item
     * passed in is returned.
     */
    private ConferenciaPedidoItem saveConferencia(ConferenciaPedidoItem conf) {
        try {
            conf = (ConferenciaPedidoItem) Service.simpleSave(CoreDAOFactory.getInstance().getDAOConferenciaPedido(), conf);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showQuestionNotFocusable("Erro ao salvar a conferencia. Tente reiniciar o Mentor.");
        }
        return conf;
    }

    /**
     * Handles one product barcode in three steps: find its grade colour, find the matching row,
     * then add the quantity. It stops with an error message at the first step that fails. Only
     * after an accepted scan is the order panel locked, the count checked for completion and the
     * item saved.
     */
    private void processCodigoProduto(String text) {
        GradeCor gc = findGradeCorPedido(text);
        if (gc == null) {
            showProdutoErroNaoExisteExpedicao(text);
            return;
        }

        ConferenciaPedidoItem item = getItemEmbalagemExp(gc);
        if (item == null) {
            showProdutoErroNaoExisteExpedicao(text);
            return;
        }

        Boolean qtdAcabou = diminuirQtd(item);
        if (qtdAcabou) {
            showProdutoErroQtdAcabou(text);
            return;
        }

        // From the first accepted scan on, the order can no longer be switched.
        pnlPedido.setReadOnly();
        pnlPedido.manageStateComponents();

        // May finish the conference and reset the screen when nothing remains; this happens before
        // the item save below runs.
        processProduto(gc);

        saveConferencia(item);

        // A quantity applies to one scan only: the mode, buffer and field are reset, so the next
        // product defaults to 1.
        lastInformed = null;
        bufferQuantidade = "";
        txtCodigoBarras.clear();
        txtQuantidade.clear();
        lblStatusExpedicao.setForeground(Color.BLACK);
    }

    /**
     * Runs on Enter. The field is cleared first so each scan starts empty; blank input is ignored
     * and the rest is upper-cased. Example: scanning QT, 20, 50 and OK sets the quantity to 25,
     * and the next product scan adds 25 units.
     */
    private void txtCodigoBarrasKeyPressed() {
        //Pega o código digitado

        String text = txtCodigoBarras.getText();
        txtCodigoBarras.clear();

        if (text == null || text.trim().length() == 0) {
            return;
        }

        text = text.toUpperCase();

        // In quantity mode, every code except OK goes to addQuantidade; the mode check below then
        // stops it, so product codes are ignored until OK is scanned.
        if (lastInformed != null && lastInformed.equalsIgnoreCase(QUANTIDADE)) {
            if (!text.equals(OK)) {
                addQuantidade(text);
            }
        }

        // In missing-list mode, any scan first restores the count display and leaves the mode,
        // then is handled as a normal scan. Because the mode is cleared here, an OK reaches doOk
        // with no mode set.
        if (lastInformed != null && lastInformed.equalsIgnoreCase(FALTA_PRODUTO)) {
            exibirTotalizador();
            lastInformed = null;
        }

        // Only quantity mode can still be active here, and in it only OK passes on to doOk.
        if (lastInformed != null && !text.equals(OK)) {
            return;
        }

        switch (text) {
            case FALTA_PRODUTO:
                lastInformed = FALTA_PRODUTO;
                exibirProdutosFaltantes();
                break;
            case OK:
                //Case Faço call para o ok;
                doOk();
                break;
            case QUANTIDADE:
                lastInformed = QUANTIDADE;
                //Zerar o buffer para quantidade.
                bufferQuantidade = "";
                //Status pedir quantidade
                setTextLblStatus("Informe a quantidade.", FONT_SIZE_TEXT, Color.black);
                break;
            case FECHA_CONFERENCIA:
                //Case Fechar a conferencia;
                fechaConferencia();
                break;
            default:
                // Puts the label back in the status area before the scan's result is written to
                // it.
                exibirTotalizador();
                processCodigoProduto(text);
                break;
        }
    }

    /**
     * Replaces the status label with a larger-font table of the rows that still have quantity
     * left; the next scan or OK swaps the label back.
     */
    private void exibirProdutosFaltantes() {
        ContatoTable c = new ContatoTable();

        c.setModel(new ItemConfExpedicaoFaltaProdTableModel(null));
        c.setColumnModel(new ItemConfExpedicaoFaltaProdColumnModel());
        c.setRowHeight(50);
        c.setFont(new Font("Tahoma", 0, 25));

        GridBagConstraints gb = new GridBagConstraints();
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        gb.anchor = GridBagConstraints.NORTHEAST;
        gb.fill = GridBagConstraints.BOTH;

        c.addRows(getProdutosFaltantes(), false);

        pnlStatusExpedicao.setViewportView(c);
    }

    /**
     * Collects the rows whose target minus checked is above zero, in table order; rows exactly at
     * target are left out.
     */
    private List getProdutosFaltantes() {
        List aux = new LinkedList();

        for (Object ob : tblItensConferidos.getObjects()) {
            ConferenciaPedidoItem item = (ConferenciaPedidoItem) ob;
            if ((item.getQuantidadeConferir() - item.getQuantidade()) > 0) {
                aux.add(item);
            }
        }

        return aux;
    }

    /**
     * Refreshes the count and shows the label again in the status area.
     */
    private void exibirTotalizador() {
        reloadTotalizador();
        pnlStatusExpedicao.setViewportView(lblStatusExpedicao);
    }

    /**
     * Ignored outside quantity mode. Example: "30" then "00" append 3 and then 0, giving the
     * buffer "30" and a quantity of 30 in txtQuantidade.
     */
    private void putQtdBuffer(String qtdStr) {
        if (!lastInformed.equalsIgnoreCase(QUANTIDADE)) {
            return;
        }
        // os códigos "00" a "90" representam os dígitos 0 a 9
        Integer qtd = new Integer(qtdStr);
        // Integer division drops the code's trailing zero, leaving the single digit to append.
        bufferQuantidade += String.valueOf(qtd / 10);
        txtQuantidade.setInteger(new Integer(bufferQuantidade));
        setTextLblStatus("Quantidade: " + bufferQuantidade, FONT_SIZE_TEXT, Color.BLACK);
    }

    /**
     * With no mode set, it only refreshes the count. In quantity mode the buffer becomes the
     * quantity; an empty buffer makes the Integer constructor throw, the empty catch swallows
     * that, and txtQuantidade keeps what the digit scans set. The mode is left in every case.
     */
    private void doOk() {
        if (lastInformed == null) {
            reloadTotalizador();
            return;
        }
        if (lastInformed.equals(FALTA_PRODUTO)) {
            reloadTotalizador();
            exibirTotalizador();
        } else if (lastInformed.equals(QUANTIDADE)) {
            try {
                txtQuantidade.setInteger(new Integer(bufferQuantidade));
            } catch (Exception e) {
            }
            reloadTotalizador();
        }
        lastInformed = null;
    }

    /**
     * Closing by code runs the same finish as reaching zero, so the conferida flag still comes
     * from the rows and stays 0 when items are missing.
     */
    private void fechaConferencia() {
        //Fecha a conferencia
        doThingsIsDone();
    }

    /**
     * Only the ten digit codes reach putQtdBuffer; any other text in quantity mode is dropped.
     */
    private void addQuantidade(String text) {
        switch (text) {
            case QTD_0:
                putQtdBuffer(QTD_0);
                break;
            case QTD_1:
                putQtdBuffer(QTD_1);
                break;
            case QTD_2:
                putQtdBuffer(QTD_2);
                break;
            case QTD_3:
                putQtdBuffer(QTD_3);
                break;
            case QTD_4:
                putQtdBuffer(QTD_4);
                break;
            case QTD_5:
                putQtdBuffer(QTD_5);
                break;
            case QTD_6:
                putQtdBuffer(QTD_6);
                break;
            case QTD_7:
                putQtdBuffer(QTD_7);
                break;
            case QTD_8:
                putQtdBuffer(QTD_8);
                break;
            case QTD_9:
                putQtdBuffer(QTD_9);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the scanned product's name, or the raw code when no name is found, as not part of the
     * order. The orange set here is replaced by red in doThingsIsWrong, which then uses the error
     * sound path.
     */
    private void showProdutoErroNaoExisteExpedicao(String text) {
        try {
            //Código de barras do Item solicitado;
            String produto = getNomeProduto(text);
            txtCodigoBarras.clear();
            setTextLblStatus("<html>Produto " + produto + " <br/>não faz parte pedido.</html>", FONT_SIZE_TEXT, Color.red);
            lblStatusExpedicao.setForeground(Color.ORANGE);
            doThingsIsWrong();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showQuestionNotFocusable("Erro ao verificar o produto");
        }
    }

    /**
     * Sets every item's target to 0 while keeping checked quantities, so buildHashConferencia can
     * add the order's quantities back.
     */
    private void zerarQtdItens(ConferenciaPedido conf) {
        for (ConferenciaPedidoItem it : conf.getConferenciaPedidoItem()) {
            it.setQuantidadeConferir(0.0);
        }
    }

    /**
     * Moves pnlConferencia into a dialog sized like the main frame and centred on screen. Setting
     * the panel as the content pane takes it out of the Conferencia tab, and it is added back to
     * that tab afterwards with constraints that fill the space.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
        cd.setSize(MainFrame.getInstance().getSize());
        cd.setLocationRelativeTo(null);

        remove(pnlConferencia);
        cd.setContentPane(pnlConferencia);
        cd.setVisible(true);

        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1;
        g.weighty = 1;
        pnlDataConf.add(pnlConferencia, g);
    }

    /**
     * Resets for the next order. It clears the screen, credits the logged-in user, empties and
     * unlocks the order panel including its code field and search button, focuses that panel and
     * reloads the sound paths.
     */
    private void novaConferencia() {
        clearScreen();
        this.pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        this.pnlUsuario.currentObjectToScreen();
        this.pnlPedido.setCurrentObject(null);
        this.pnlPedido.clearScreen();
        this.pnlPedido.setReadWrite();
        this.pnlPedido.manageStateComponents();

        this.pnlPedido.getTxtIdentificadorCodigo().setEnabled(true);
        this.pnlPedido.getBtnPesquisar().setEnabled(true);
        pnlPedido.requestFocus();

        setSongs();
    }

    /**
     * Each status message replaces the text, colour and bold font size together.
     */
    private void setTextLblStatus(String string, int fontSize, Color color) {
        lblStatusExpedicao.setText(string);
        lblStatusExpedicao.setForeground(color);
        lblStatusExpedicao.setFont(new Font("Tahoma", 1, fontSize));
    }

    /**
     * Finds a product name for an error message. Codes of up to 13 characters after trimming are
     * tried as a grade-colour barcode, codes of up to 25 as a registered product barcode, and the
     * scanned text itself is the fallback. Example: a 20-character code skips the first lookup,
     * and a 30-character code comes back unchanged without any query.
     */
    private String getNomeProduto(String text) throws ExceptionService {
        if (text != null && text.trim().length() <= 13) {
            GradeCor gc = (GradeCor) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGradeCor(), "codigoBarras", text, 0);
            if (gc != null) {
                return gc.getProdutoGrade().getProduto().getNome();
            }
        }

        if (text != null && text.trim().length() <= 25) {
            CodigoBarras cod = (CodigoBarras) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCodigoBarrasDAO(), "codigoBarras", text, 0);
            if (cod != null) {
                return cod.getProduto().getNome();
            }
        }

        return text;
    }
}
