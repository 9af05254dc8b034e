/*
 * Edits the dependent children of one Colaborador, stored as FilhoSalFamiliaColab records, in a
 * form beside a table that lists them. afterShow must run first, because it fills the state,
 * registry-office and dependent-type combos that the form reads from and writes to. Choosing a
 * state reloads the city combo. Clicking a table row copies that record into the form through
 * currentObjectToScreen. screenToCurrentObject builds a new record from the form for saving. After
 * confirm, delete or cancel, the table is refilled from the inherited list. The colaborador and
 * dataAtualizacao fields carry values that the form has no widget for.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CartorioRegistro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.filhosalfamiliacolab.ValidFilhoSalFamiliaColab;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.pessoas.colaborador.model.FilhoSalarioFamiliaColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.FilhoSalarioFamiliaTableModel;
import mentor.gui.frame.rh.cartorioregistro.CartorioRegistroFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The inherited currentObject holds the record being edited and the inherited list holds the rows
 * shown in the table; the New, Delete, Cancel and Confirm hooks below refresh the table around the
 * inherited actions.
 */
public class FilhoSalarioFamiliaFrame2 extends BasePanel implements New, Delete, Cancel, Confirm {

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because the form has no field for it; without this copy every save
     * would write the timestamp as null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Owner of the children being edited, set by the caller and replaced by each record shown;
     * newAction refuses to start a record while it is null, and calcularDataBaixa does nothing
     * without it.
     */
    private Colaborador colaborador;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcEntregaDocumentos;
    private ContatoCheckBox chkFilhoInvalido;
    private ContatoComboBox cmbCartorioRegistro;
    private ContatoComboBox cmbCidade;
    private ContatoComboBox cmbTipoDepencia;
    private ContatoComboBox cmbUF;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCGC;
    private JLabel lblNomePessoa;
    private ContatoLabel lblNumeroPis1;
    private ContatoLabel lblNumeroPis2;
    private ContatoLabel lblNumeroPis3;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoTable tblFilhos;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    protected ContatoMaskTextField txtCPF;
    private ContatoDateTextField txtDataBaixa;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntregaCert;
    private ContatoDateTextField txtDataNascimento;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMatricula;
    private ContatoTextField txtNome;
    private ContatoTextField txtNumFicha;
    private ContatoTextField txtNumLivro;
    private ContatoTextField txtNumRegistro;

    /**
     * initComponents must run first, since the toolbar and table it creates are used by the next
     * two calls. initTableFilhos then swaps the table's placeholder model for the real one.
     */
    public FilhoSalarioFamiliaFrame2() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initTableFilhos();
    }

    /**
     * Builds every widget and places it with GridBagLayout. The "Item n" and "Title n" models set
     * here are placeholders: afterShow, preencherComboCidade and initTableFilhos replace them
     * before real data is shown.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtNome = new ContatoTextField();
        lblNomePessoa = new JLabel();
        jLabel8 = new JLabel();
        cmbCartorioRegistro = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        txtDataBaixa = new ContatoDateTextField();
        jLabel10 = new JLabel();
        txtDataEntregaCert = new ContatoDateTextField();
        jLabel9 = new JLabel();
        jLabel7 = new JLabel();
        txtDataNascimento = new ContatoDateTextField();
        chkFilhoInvalido = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblFilhos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        lblNumeroPis1 = new ContatoLabel();
        txtNumRegistro = new ContatoTextField();
        lblNumeroPis3 = new ContatoLabel();
        txtNumLivro = new ContatoTextField();
        lblNumeroPis2 = new ContatoLabel();
        txtNumFicha = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtMatricula = new ContatoTextField();
        chcEntregaDocumentos = new ContatoCheckBox();
        lblCGC = new ContatoLabel();
        txtCPF = new ContatoMaskTextField();
        contatoPanel3 = new ContatoPanel();
        jLabel5 = new JLabel();
        cmbUF = new ContatoComboBox();
        jLabel6 = new JLabel();
        cmbCidade = new ContatoComboBox();
        cmbTipoDepencia = new ContatoComboBox();
        jLabel11 = new JLabel();
        contatoPanel4 = new ContatoPanel();
        rdbSexoMasculino = new ContatoRadioButton();
        rdbSexoFeminino = new ContatoRadioButton();
        setLayout(new GridBagLayout());
        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        // The identifier and registration date are shown but not typed; clearScreen also disables
        // both fields.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);
        txtNome.setToolTipText("Informe o Nome / Razão Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);
        lblNomePessoa.setText("Nome do Filho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNomePessoa, gridBagConstraints);
        jLabel8.setText("Cartório de Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel8, gridBagConstraints);
        // Holds placeholder strings until afterShow loads CartorioRegistro objects;
        // screenToCurrentObject casts the selection to CartorioRegistro, so a save before
        // afterShow has run would fail.
        cmbCartorioRegistro.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCartorioRegistro.setMinimumSize(new Dimension(300, 20));
        cmbCartorioRegistro.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCartorioRegistro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel1.add(txtDataBaixa, gridBagConstraints);
        jLabel10.setText("Data Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(jLabel10, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel1.add(txtDataEntregaCert, gridBagConstraints);
        jLabel9.setText("Data Entrega Certidão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(jLabel9, gridBagConstraints);
        jLabel7.setText("Data Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(jLabel7, gridBagConstraints);
        // Leaving the birth date field recomputes the end date, so the end date follows the date
        // last typed.
        txtDataNascimento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataNascimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel1.add(txtDataNascimento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
        chkFilhoInvalido.setText("Filho Inválido?");
        // Checking the invalid-child box clears any end date already shown.
        chkFilhoInvalido.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFilhoInvalidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(chkFilhoInvalido, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(400, 292));
        jScrollPane1.setPreferredSize(new Dimension(400, 292));
        // Placeholder model, replaced by FilhoSalarioFamiliaTableModel in initTableFilhos before
        // the panel is used.
        tblFilhos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null},
                    {null, null, null, null}, {null, null, null, null}},
            new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblFilhos.setMaximumSize(new Dimension(300, 64));
        tblFilhos.setMinimumSize(new Dimension(300, 64));
        tblFilhos.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblFilhos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblNumeroPis1.setText("Número de Registro do Cartório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNumeroPis1, gridBagConstraints);

        txtNumRegistro.setToolTipText("Cidade de Nascimento");
        txtNumRegistro.setMaximumSize(new Dimension(150, 18));
        txtNumRegistro.setMinimumSize(new Dimension(150, 18));
        txtNumRegistro.setPreferredSize(new Dimension(150, 18));
        txtNumRegistro.setDocument(new FixedLengthDocument(11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumRegistro, gridBagConstraints);

        lblNumeroPis3.setText("Número do Livro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNumeroPis3, gridBagConstraints);

        txtNumLivro.setToolTipText("Cidade de Nascimento");
        txtNumLivro.setMaximumSize(new Dimension(150, 18));
        txtNumLivro.setMinimumSize(new Dimension(80, 18));
        txtNumLivro.setPreferredSize(new Dimension(80, 18));
        txtNumLivro.setDocument(new FixedLengthDocument(6));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumLivro, gridBagConstraints);

        lblNumeroPis2.setText("Número da Ficha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNumeroPis2, gridBagConstraints);

        txtNumFicha.setToolTipText("Cidade de Nascimento");
        txtNumFicha.setMaximumSize(new Dimension(150, 18));
        txtNumFicha.setMinimumSize(new Dimension(80, 18));
        txtNumFicha.setPreferredSize(new Dimension(80, 18));
        txtNumFicha.setDocument(new FixedLengthDocument(6));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumFicha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel2.setText("Nr. Matricula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMatricula, gridBagConstraints);

        chcEntregaDocumentos.setText("Documentos Entregues.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        add(chcEntregaDocumentos, gridBagConstraints);

        lblCGC.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblCGC, gridBagConstraints);

        txtCPF.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCPF.setMinimumSize(new Dimension(300, 18));
        txtCPF.setPreferredSize(new Dimension(300, 18));
        txtCPF.putClientProperty("ACCESS", 1);
        txtCPF.setDocument(new FixedLengthDocument(18));
        // Leaving the CPF field commits the typed text, formats it and validates it. An invalid
        // value is cleared and focus is sent back to this field.
        txtCPF.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCPFFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtCPF, gridBagConstraints);

        jLabel5.setText("Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jLabel5, gridBagConstraints);

        cmbUF.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbUF.setMaximumSize(new Dimension(450, 20));
        cmbUF.setMinimumSize(new Dimension(140, 20));
        cmbUF.setPreferredSize(new Dimension(140, 20));
        // The handler does not look at the event's state change, so one change of state can reload
        // the city list once for the deselect event and again for the select event.
        cmbUF.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUFItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(cmbUF, gridBagConstraints);

        jLabel6.setText("Cidade de Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel6, gridBagConstraints);

        cmbCidade.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCidade.setMinimumSize(new Dimension(300, 20));
        cmbCidade.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel3, gridBagConstraints);

        cmbTipoDepencia.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoDepencia.setMinimumSize(new Dimension(300, 20));
        cmbTipoDepencia.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDepencia, gridBagConstraints);

        jLabel11.setText("Tipo Dependencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel11, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Sexo"));
        contatoPanel4.setMaximumSize(new Dimension(190, 50));
        contatoPanel4.setMinimumSize(new Dimension(190, 50));
        contatoPanel4.setName(""); // NOI18N
        contatoPanel4.setPreferredSize(new Dimension(200, 50));

        // Both radio buttons share one group so at most one sex is selected; currentObjectToScreen
        // clears the group so a record without a sex shows neither.
        contatoButtonGroup1.add(rdbSexoMasculino);
        rdbSexoMasculino.setText("Masculino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSexoMasculino, gridBagConstraints);

        contatoButtonGroup1.add(rdbSexoFeminino);
        rdbSexoFeminino.setText("Feminino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel4.add(rdbSexoFeminino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        add(contatoPanel4, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Each change of state replaces the whole city list with the cities of the newly selected
     * state.
     */
    private void cmbUFItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbUFItemStateChanged
        preencherComboCidade();
    }//GEN-LAST:event_cmbUFItemStateChanged

    private void txtDataNascimentoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataNascimentoFocusLost
        calcularDataBaixa();
    }//GEN-LAST:event_txtDataNascimentoFocusLost

    private void chkFilhoInvalidoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFilhoInvalidoActionPerformed
        limparDataBaixa();
    }//GEN-LAST:event_chkFilhoInvalidoActionPerformed

    private void txtCPFFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCPFFocusLost
        cgcFocus();
    }//GEN-LAST:event_txtCPFFocusLost

    /**
     * Copies the current record into the form and does nothing when there is no current record. A
     * null identifier leaves the identifier field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FilhoSalFamiliaColab vo = (FilhoSalFamiliaColab) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNome.setText(vo.getNomeFilho());
            cmbCartorioRegistro.setSelectedItem(vo.getCartorioRegistro());
            txtNumRegistro.setText(vo.getNumeroRegCartorio());
            txtNumLivro.setText(vo.getNumeroLivro());
            txtNumFicha.setText(vo.getNumeroFicha());
            chkFilhoInvalido.setSelectedFlag(vo.getFilhoInvalido());
            txtDataBaixa.setCurrentDate(vo.getDataBaixa());
            txtDataEntregaCert.setCurrentDate(vo.getDateEntregaCertidao());
            txtDataNascimento.setCurrentDate(vo.getDataNascimento());
            // Replaces the panel's collaborator with the record's own, so a later save keeps the
            // owner the record was loaded with.
            setColaborador(vo.getColaborador());
            // Kept outside the form so screenToCurrentObject can write it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtMatricula.setText(vo.getMatricula());
            chcEntregaDocumentos.setSelectedFlag(vo.getEntregaDocumetos());
            txtCPF.setText(vo.getCpf());
            cmbTipoDepencia.setSelectedItem(vo.getTipoDependenteEsoc());

            // Sex is stored as a short: 0 selects male and 1 selects female. A null or any other
            // value leaves both radio buttons unselected.
            contatoButtonGroup1.clearSelection();
            if (vo.getSexo() != null) {
                if (vo.getSexo().equals((short) 0)) {
                    rdbSexoMasculino.setSelected(true);
                } else if (vo.getSexo().equals((short) 1)) {
                    rdbSexoFeminino.setSelected(true);
                }
            }

            // The state must be selected before the city. Selecting a state fires
            // cmbUFItemStateChanged, which replaces the city model. If the city were set first,
            // that reload would discard it. States are matched by their abbreviation, ignoring
            // case. The state is cleared first, so a record without a birth city shows neither the
            // state nor the city of the record shown before it.
            cmbUF.clear();
            // The loop casts each state entry to UnidadeFederativa, so afterShow must already have
            // replaced the placeholder strings. Example: a record whose city is in state "sp"
            // matches the entry "SP", and selecting it reloads the cities of that state.
            DefaultComboBoxModel modelo = (DefaultComboBoxModel) cmbUF.getModel();
            if (vo.getCidadeNascimento() != null && vo.getCidadeNascimento().getUf() != null) {
                for (int i = 0; i < modelo.getSize(); i++) {
                    UnidadeFederativa uf = (UnidadeFederativa) modelo.getElementAt(i);
                    if (uf.getSigla().equalsIgnoreCase(vo.getCidadeNascimento().getUf().getSigla())) {
                        cmbUF.setSelectedItem(uf);
                        break;
                    }
                }
            }
            // Runs after the state selection, so this model holds the cities that
            // preencherComboCidade loaded for the matched state. A record with no birth city
            // matches no entry, and nothing is selected.
            modelo = (DefaultComboBoxModel) cmbCidade.getModel();
            for (int i = 0; i < modelo.getSize(); i++) {
                Cidade cidade = (Cidade) modelo.getElementAt(i);
                if (cidade.equals(vo.getCidadeNascimento())) {
                    cmbCidade.setSelectedItem(cidade);
                    break;
                }
            }
        }
    }

    /**
     * Always builds a new record instead of changing the loaded one. Any property not set here
     * keeps whatever a new FilhoSalFamiliaColab starts with; only the update timestamp and
     * collaborator come from fields, not widgets.
     */
    @Override
    public void screenToCurrentObject() {
        FilhoSalFamiliaColab vo = new FilhoSalFamiliaColab();
        // An empty or zero identifier leaves the record's identifier unset, so a form that was
        // never loaded from a stored record is saved as a new one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setNomeFilho(txtNome.getText());
        vo.setFilhoInvalido(chkFilhoInvalido.isSelectedFlag());
        vo.setCartorioRegistro((CartorioRegistro) cmbCartorioRegistro.getSelectedItem());
        vo.setNumeroRegCartorio(txtNumRegistro.getText());
        vo.setNumeroLivro(txtNumLivro.getText());
        vo.setNumeroFicha(txtNumFicha.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataBaixa(txtDataBaixa.getCurrentDate());
        vo.setDataNascimento(txtDataNascimento.getCurrentDate());
        vo.setDateEntregaCertidao(txtDataEntregaCert.getCurrentDate());
        vo.setColaborador(getColaborador());
        vo.setMatricula(txtMatricula.getText());
        vo.setCidadeNascimento((Cidade) cmbCidade.getSelectedItem());
        vo.setEntregaDocumetos(chcEntregaDocumentos.isSelectedFlag());
        vo.setTipoDependenteEsoc((EsocTipoDependente) cmbTipoDepencia.getSelectedItem());
        vo.setCpf(txtCPF.getText());

        // The button group allows at most one selection, so the order of these tests does not
        // matter: 1 is stored for female and 0 for male. With neither selected, sexo is not set at
        // all.
        if (rdbSexoFeminino.isSelected()) {
            vo.setSexo((short) 1);
        } else if (rdbSexoMasculino.isSelected()) {
            vo.setSexo((short) 0);
        }
        currentObject = vo;
    }

    /**
     * Supplies the DAO that the inherited save and delete use for these records.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFilhoSalarioFamiliaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * Runs on the record built by screenToCurrentObject. An unchecked documents box only shows a
     * notice and does not stop the save. Validator errors are shown together as one message and
     * block the save by returning false.
     */
    @Override
    public boolean isValidBeforeSave() {
        FilhoSalFamiliaColab vo = (FilhoSalFamiliaColab) currentObject;
        if (vo.getEntregaDocumetos().equals((short) 0)) {
            DialogsHelper.showInfo("A opção de Documentos Entregues está Desmarcada, não será computado valor para este Dependente");
        }
        ValidFilhoSalFamiliaColab validador = new ValidFilhoSalFamiliaColab();
        validador.isValidData(vo);
        if (validador.hasErrors()) {
            DialogsHelper.showInfo(validador.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Read by newAction, calcularDataBaixa and screenToCurrentObject.
     */
    public Colaborador getColaborador() {
        return colaborador;
    }

    /**
     * Called by the owning screen when a collaborator is chosen, and by currentObjectToScreen with
     * each loaded record's owner.
     */
    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Loads the lookup lists in order. A failure or an empty result for states only empties the
     * state combo. A failure loading registry offices, or an empty list of them, aborts showing
     * the panel with FrameDependenceException; the empty case links to CartorioRegistroFrame.
     * Dependent types are loaded only after at least one registry office is found.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista = null;
        try {
            List ufs = Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
            if (ufs != null && !ufs.isEmpty()) {
                // DefaultComboBoxModel built from an array starts with its first element selected.
                cmbUF.setModel(new DefaultComboBoxModel<>(ufs.toArray()));
            } else {
                cmbUF.clearData();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            cmbUF.clearData();
        }
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getCartorioRegistroDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Cartórios de Registros." + ex.getMessage());
        }

        if (lista != null && !lista.isEmpty()) {
            cmbCartorioRegistro.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            try {
                lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoDependente());
                cmbTipoDepencia.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Cartórios de Registros." + ex.getMessage());
            }
        } else {
            throw new FrameDependenceException(new LinkClass(CartorioRegistroFrame.class).setTexto("Primeiro, cadastre os Cartórios de Registros."));
        }
    }

    /**
     * Asks the address service's "findCidadePorUF" operation for the cities of the selected state,
     * passed under the "uf" attribute. With no state selected the city list is emptied. Any
     * failure, including a null result that breaks toArray, is logged, reported in an error dialog
     * and leaves the list empty.
     */
    private void preencherComboCidade() {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
        if (uf != null) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("uf", uf);
                List cidades = (List) ServiceFactory.getServiceEndereco().execute(cq, "findCidadePorUF");
                cmbCidade.setModel(new DefaultComboBoxModel<>(cidades.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Cidades.");
                cmbCidade.clearData();
            }
        } else {
            cmbCidade.clearData();
        }
    }

    /**
     * After the inherited clear, the registration date defaults to today and the table is
     * refilled, so a cleared form still lists the collaborator's other children.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataCadastro.setEnabled(false);
        txtIdentificador.setEnabled(false);
        updateTableFilhos();
    }

    /**
     * Stops a new record when no collaborator is chosen, and otherwise starts it with the
     * documents-delivered box checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
        chcEntregaDocumentos.setSelected(true);
    }

    /**
     * Gives the owning screen access to this panel's toolbar.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * The row sorter is removed so a table row index is also the record's position in the list;
     * the listener relies on this when it passes getSelectedRow to setCurrentIndex. A selection
     * loads the record only while the toolbar reports state 0, so clicking a row in any other
     * state does not overwrite the form.
     */
    private void initTableFilhos() {
        tblFilhos.setDontController();
        tblFilhos.setRowSorter(null);
        tblFilhos.setModel(new FilhoSalarioFamiliaTableModel(new ArrayList<>()));
        tblFilhos.setColumnModel(new FilhoSalarioFamiliaColumnModel());
        tblFilhos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                FilhoSalFamiliaColab filho = (FilhoSalFamiliaColab) tblFilhos.getSelectedObject();
                if (filho != null && toolbarItensBasicButtons1.getState() == 0) {
                    setCurrentObject(filho);
                    setCurrentIndex(tblFilhos.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    /**
     * Rebuilds every table row from the inherited list, dropping the previous rows first so none
     * are shown twice.
     */
    public void updateTableFilhos() {
        tblFilhos.clear();
        tblFilhos.addRows(super.getList(), false);
    }

    /**
     * The table is refreshed after the inherited confirm so it shows the list as it stands after
     * the save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        updateTableFilhos();
    }

    /**
     * Cancelling only reloads the table rows from the current list.
     */
    @Override
    public void cancelAction() {
        updateTableFilhos();
    }

    /**
     * The refresh runs after the inherited delete, so the removed record no longer appears in the
     * table.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
        updateTableFilhos();
    }

    /**
     * An empty list clears the form through the inherited clearScreen before the list is stored,
     * so fields from a previous collaborator's child do not stay on screen. A null list throws
     * NullPointerException at isEmpty.
     */
    @Override
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    /**
     * Sets the end date to the birth date plus 14 years and 1 month. Example: born 15 March of
     * year Y gives 15 April of year Y+14; born 31 January gives the last day of February, because
     * adding a month pins the day to the month's length. An invalid child gets no end date. A
     * missing birth date leaves the field unchanged, and nothing happens without a collaborator.
     */
    private void calcularDataBaixa() {
        if (getColaborador() != null) {
            if (chkFilhoInvalido.isSelected()) {
                System.out.println("Filho Invalido, Não tem data Final de baixa.");
                txtDataBaixa.clear();
            } else {
                Date dataNascimento = txtDataNascimento.getCurrentDate();
                if (dataNascimento == null) {
                    return;
                }
                GregorianCalendar g = new GregorianCalendar();
                g.setTime(dataNascimento);
                Integer ano = g.get(GregorianCalendar.YEAR) + 14;
                g.set(GregorianCalendar.YEAR, ano);
                g.add(GregorianCalendar.MONTH, +1);
                txtDataBaixa.setCurrentDate(g.getTime());
            }
        }
    }

    /**
     * Only clears the date. Unchecking the box does not restore it; that happens when the birth
     * date field next loses focus.
     */
    private void limparDataBaixa() {
        if (chkFilhoInvalido.isSelected() && (txtDataBaixa.getCurrentDate() != null)) {
            txtDataBaixa.clear();
        }
    }

    /**
     * commitEdit moves the typed text into the masked field's value before formatting. A
     * ParseException skips the formatting and is only logged, under the logger named after
     * ComplementoFrame.
     */
    public void cgcFocus() {
        try {
            txtCPF.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            Logger.getLogger(ComplementoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Formata o conteúdo do campo CPF como CPF/CNPJ e o valida; limpa o campo
     * quando estiver vazio.
     */
    public void mascaraCgcCPF() {
        // The value is passed through ToolString.refina before formatting. The result of
        // validarMascaraCgc is ignored here; an invalid value is already cleared and reported
        // inside that call.
        String cgc = ToolString.refina(txtCPF.getText());
        if (cgc != null && cgc.trim().length() > 0) {
            txtCPF.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCPF.setText(null);
        }
    }

    /**
     * Returns true only for a non-empty value that passes ValidadeCPFCNPJ or equals fourteen
     * zeros, and rewrites it in formatted form. An empty value returns false with no message. An
     * invalid one clears both the field's value and text, shows an error and returns focus to the
     * field.
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(txtCPF.getString());
        if (cgc != null && cgc.trim().length() > 0) {
            if (cgc.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(cgc)) {
                txtCPF.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                txtCPF.setValue(null);
                txtCPF.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCPF.requestFocus();
            }
        }
        return false;
    }
}
