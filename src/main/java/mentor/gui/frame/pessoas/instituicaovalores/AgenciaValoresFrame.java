/*
 * Swing editing panel for an agency record (AgenciaValores). The record links a Pessoa, an
 * InstituicaoValores picked from a combo box, an agency number and check digit, a list of
 * ContaValores edited in an embedded panel, and cheque-printing settings. currentObjectToScreen
 * and screenToCurrentObject copy data between the record and the widgets, and isValidBeforeSave
 * then checks the object built from the screen. afterShow must load the institution list before
 * the combo holds real InstituicaoValores items. The Cheques tab builds two text templates from
 * "@name(args)@" tokens, which UtilityCheque uses to print a test cheque or show a text preview.
 */
package mentor.gui.frame.pessoas.instituicaovalores;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cheque.UtilityCheque;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

/**
 * Implements AfterShow so afterShow can fill the institution combo once the panel is shown.
 * Implements ActionListener so all fourteen token buttons of the Cheques tab share the single
 * actionPerformed handler.
 */
public class AgenciaValoresFrame extends BasePanel implements AfterShow, ActionListener {

    /**
     * Update timestamp with no widget of its own. currentObjectToScreen stores it,
     * screenToCurrentObject writes it back unchanged, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * The agency's person, set by buscarPessoa or by loading a record. screenToCurrentObject
     * copies this field into the record, not the number typed in txtIdPessoa. The id field only
     * displays it.
     */
    private Pessoa pessoa;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Follows the combo selection through cmbBancoValorItemStateChanged and is returned by
     * getInstituicaoValores. screenToCurrentObject reads the combo directly, so this field does
     * not affect what gets saved.
     */
    private InstituicaoValores instituicaValores;
    private ContatoButton btnAno;
    private ContatoButton btnAno1;
    private ContatoButton btnDia;
    private ContatoButton btnDia1;
    private ContatoButton btnFavorecido;
    private ContatoButton btnFavorecido1;
    private ContatoButton btnLocal;
    private ContatoButton btnLocal1;
    private ContatoButton btnMes;
    private ContatoButton btnMes1;
    private ContatoButton btnTestar;
    private ContatoButton btnValor;
    private ContatoButton btnValor1;
    private ContatoButton btnValorExtenso;
    private ContatoButton btnValorExtenso1;
    private ContatoButton btnVisualizar;
    private ContatoButton btnVisualizar2;
    private ContatoComboBox cmbBancoValor;
    private ContaValoresFrame contaValoresFrame1;
    private ContatoButton contatoButton1;
    private ContatoComboBox contatoComboBox4;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbar contatoToolbar1;
    private ContatoToolbar contatoToolbar2;
    private ContatoButtonGroup groupTipoCheque;
    private ContatoLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblNomeFantasia;
    private ContatoLabel lblStatusElgin;
    private ContatoPanel pblComplemento;
    private ContatoPanel pnlCadastro;
    /**
     * Address panel shown on the "Dados Complementares" tab. pessoatoScreen feeds it the address
     * of the selected person.
     */
    private EnderecoFrame pnlComplementoFrame;
    /**
     * Embedded editor for the agency's accounts. initFields gives it a back-reference to this
     * panel. Its list is replaced when a record is loaded or the screen is cleared, and read back
     * in screenToCurrentObject.
     */
    private ContaValoresFrame pnlConta;
    /**
     * The three radio buttons of groupTipoCheque map to codes 0, 1 and 2 in both
     * getTipoImpressaoCheque and currentObjectToScreen. A new printer type must be added in both
     * places so loading and saving stay symmetric.
     */
    private ContatoRadioButton rdbImpressoraChequesBematech;
    private ContatoRadioButton rdbImpressoraChequesElgin;
    private ContatoRadioButton rdbImpressoraMatricial;
    private ContatoTextField txtAgenciaDescricao;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDvAgencia;
    private EmpresaTextField txtEmpresa;
    /**
     * Continuous-form template. Tokens from the second toolbar are inserted here, and txtTestar2
     * and btnVisualizar2 print or preview it with cheque type 0.
     */
    private ContatoTextArea txtFormularioContinuo;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    /**
     * Loose-sheet template. Tokens from the first toolbar are inserted here, and btnTestar and
     * btnVisualizar print or preview it with cheque type 1.
     */
    private ContatoTextArea txtModeloFolhaSolta;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtNrAgencia;
    /**
     * Port text passed unchanged to UtilityCheque.imprimirCheque. newAction presets it to "0".
     */
    private ContatoTextField txtPortaImpressora;
    private ContatoButton txtTestar2;

    public AgenciaValoresFrame() {
        // initFields must run after initComponents because it reads buttons and panels that
        // initComponents creates. Reversing the two calls would dereference null fields.
        initComponents();
        initFields();
    }

    /**
     * Builds three tabs: "Cadastro" for the agency data, "Dados Complementares" for the person's
     * address, and "Cheques" for printer type, templates and test buttons. Each tab is laid out
     * with GridBagLayout.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoComboBox4 = new ContatoComboBox();
        contaValoresFrame1 = new ContaValoresFrame();
        groupTipoCheque = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        txtIdPessoa = new ContatoLongTextField();
        txtAgenciaDescricao = new ContatoTextField();
        contatoButton1 = new ContatoButton();
        lblNomeFantasia = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtContato = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbBancoValor = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        txtNrAgencia = new ContatoTextField();
        txtDvAgencia = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        pnlConta = new ContaValoresFrame();
        txtEmpresa = new EmpresaTextField();
        pblComplemento = new ContatoPanel();
        pnlComplementoFrame = new EnderecoFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbImpressoraMatricial = new ContatoRadioButton();
        rdbImpressoraChequesBematech = new ContatoRadioButton();
        rdbImpressoraChequesElgin = new contato.swing.ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtModeloFolhaSolta = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtFormularioContinuo = new ContatoTextArea();
        contatoToolbar1 = new ContatoToolbar();
        btnValor = new ContatoButton();
        btnValorExtenso = new ContatoButton();
        btnFavorecido = new ContatoButton();
        btnLocal = new ContatoButton();
        btnDia = new ContatoButton();
        btnMes = new ContatoButton();
        btnAno = new ContatoButton();
        contatoToolbar2 = new ContatoToolbar();
        btnValor1 = new ContatoButton();
        btnValorExtenso1 = new ContatoButton();
        btnFavorecido1 = new ContatoButton();
        btnLocal1 = new ContatoButton();
        btnDia1 = new ContatoButton();
        btnMes1 = new ContatoButton();
        btnAno1 = new ContatoButton();
        contatoLabel9 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        btnTestar = new ContatoButton();
        btnVisualizar = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        btnVisualizar2 = new ContatoButton();
        txtTestar2 = new ContatoButton();
        lblStatusElgin = new contato.swing.ContatoLabel();
        txtPortaImpressora = new ContatoTextField();

        contatoLabel1.setText("contatoLabel1");

        contatoComboBox4.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        setLayout(new java.awt.GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(100, 100));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(800, 800));

        pnlCadastro.setMinimumSize(new java.awt.Dimension(400, 400));
        pnlCadastro.setPreferredSize(new java.awt.Dimension(300, 300));

        contatoLabel7.setText("Identificador");
        // The same variable is given a fresh GridBagConstraints before every add. Settings such as
        // weights or gridwidth therefore never carry over from one component to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel7, gridBagConstraints);

        // The identifier comes only from a loaded record, so the user cannot type it.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        contatoPanel2.setMinimumSize(new java.awt.Dimension(450, 50));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(600, 35));

        contatoLabel10.setText("Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        // Leaving the person-id field starts a lookup with the typed value, so typing an id is
        // enough to pick a person.
        txtIdPessoa.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdPessoa, gridBagConstraints);

        txtAgenciaDescricao.setPreferredSize(new java.awt.Dimension(400, 18));
        txtAgenciaDescricao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtAgenciaDescricao, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton1.setText("Pesquisar");
        contatoButton1.setMaximumSize(new java.awt.Dimension(107, 18));
        contatoButton1.setMinimumSize(new java.awt.Dimension(107, 18));
        contatoButton1.setPreferredSize(new java.awt.Dimension(107, 18));
        // The search button calls buscarPessoa with null rather than an id, which is the path the
        // focus-lost handler never takes for a positive number.
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        pnlCadastro.add(contatoPanel2, gridBagConstraints);

        lblNomeFantasia.setText("Nome Fantasia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblNomeFantasia, gridBagConstraints);

        txtNomeFantasia.setToolTipText("Nome Fantasia");
        txtNomeFantasia.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNomeFantasia.setPreferredSize(new java.awt.Dimension(300, 18));
        // Tagged with the client property "ACCESS" set to 0, the same tag initFields puts on the
        // address panel.
        txtNomeFantasia.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNomeFantasia, gridBagConstraints);

        jLabel3.setText("Contato");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel3, gridBagConstraints);

        txtContato.setToolTipText("Nome da Pessoa de Contato");
        txtContato.setMinimumSize(new java.awt.Dimension(300, 18));
        txtContato.setPreferredSize(new java.awt.Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        // FixedLengthDocument caps the contact name at 40 characters as it is typed.
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        contatoLabel3.setText("Banco de Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel3, gridBagConstraints);

        // These four string items are only initial contents. afterShow swaps in the
        // InstituicaoValores list, and until then the item listener would be casting strings.
        cmbBancoValor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbBancoValor.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbBancoValor.setPreferredSize(new java.awt.Dimension(300, 20));
        // Each selection change copies the chosen item into instituicaValores through
        // setInstituicaoValores.
        cmbBancoValor.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbBancoValorItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbBancoValor, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(250, 40));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(250, 40));

        txtNrAgencia.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrAgencia.setPreferredSize(new java.awt.Dimension(100, 18));
        // Agency number is limited to 8 characters. The check digit field below gets the same
        // 8-character document.
        txtNrAgencia.setDocument(new FixedLengthDocument(8));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtNrAgencia, gridBagConstraints);

        txtDvAgencia.setMinimumSize(new java.awt.Dimension(50, 18));
        txtDvAgencia.setName(""); // NOI18N
        txtDvAgencia.setPreferredSize(new java.awt.Dimension(50, 18));
        txtDvAgencia.setDocument(new FixedLengthDocument(8));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(txtDvAgencia, gridBagConstraints);

        contatoLabel2.setText("Nr Agencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel6.setText("Dv Agencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoPanel1, gridBagConstraints);

        // The accounts panel sits in row 14, spans 24 columns and has weighty 1.0, so it takes the
        // vertical space left over in the Cadastro tab.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(pnlConta, gridBagConstraints);

        // Initial text is overwritten by clearScreen with the logged company's name, and by
        // currentObjectToScreen through setEmpresa.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        pnlComplementoFrame.setPreferredSize(new java.awt.Dimension(660, 450));
        // The address panel is disabled because it only displays the selected person's address.
        // Edits are not copied back by screenToCurrentObject.
        pnlComplementoFrame.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pblComplemento.add(pnlComplementoFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Complementares", pblComplemento);

        groupTipoCheque.add(rdbImpressoraMatricial);
        // The first radio button starts selected, so getTipoImpressaoCheque returns 0 for a fresh
        // screen. The button group keeps one type selected at a time.
        rdbImpressoraMatricial.setSelected(true);
        rdbImpressoraMatricial.setText("Impressão Matricial");
        contatoPanel4.add(rdbImpressoraMatricial, new java.awt.GridBagConstraints());

        groupTipoCheque.add(rdbImpressoraChequesBematech);
        rdbImpressoraChequesBematech.setText("Impressora Cheques Bematech");
        contatoPanel4.add(rdbImpressoraChequesBematech, new java.awt.GridBagConstraints());

        groupTipoCheque.add(rdbImpressoraChequesElgin);
        rdbImpressoraChequesElgin.setText("Impressora Cheques Elgin");
        contatoPanel4.add(rdbImpressoraChequesElgin, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 3, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoLabel4.setText("Modelo Folha Solta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Modelo Formulário Contínuo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(166, 150));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(166, 150));

        txtModeloFolhaSolta.setColumns(20);
        txtModeloFolhaSolta.setRows(5);
        jScrollPane1.setViewportView(txtModeloFolhaSolta);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(166, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(166, 150));

        txtFormularioContinuo.setColumns(20);
        txtFormularioContinuo.setRows(5);
        jScrollPane2.setViewportView(txtFormularioContinuo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoToolbar1.setRollover(true);

        btnValor.setText("Valor");
        btnValor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValor);

        btnValorExtenso.setText("Valor Extenso");
        btnValorExtenso.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorExtenso.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnValorExtenso);

        btnFavorecido.setText("Favorecido");
        btnFavorecido.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFavorecido.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnFavorecido);

        btnLocal.setText("Local");
        btnLocal.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnLocal.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnLocal);

        btnDia.setText("Dia");
        btnDia.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDia.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnDia);

        btnMes.setText("Mês");
        btnMes.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnMes.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnMes);

        btnAno.setText("Ano");
        btnAno.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAno.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar1.add(btnAno);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoToolbar1, gridBagConstraints);

        contatoToolbar2.setRollover(true);

        btnValor1.setText("Valor");
        btnValor1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValor1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnValor1);

        btnValorExtenso1.setText("Valor Extenso");
        btnValorExtenso1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorExtenso1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnValorExtenso1);

        btnFavorecido1.setText("Favorecido");
        btnFavorecido1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnFavorecido1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnFavorecido1);

        btnLocal1.setText("Local");
        btnLocal1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnLocal1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnLocal1);

        btnDia1.setText("Dia");
        btnDia1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDia1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnDia1);

        btnMes1.setText("Mês");
        btnMes1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnMes1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnMes1);

        btnAno1.setText("Ano");
        btnAno1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnAno1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnAno1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoToolbar2, gridBagConstraints);

        // The legend lists the seven token arguments in the same order actionPerformed writes
        // them: minimum size, maximum size, prefix character, suffix character, prefix size,
        // suffix size, line-break width.
        contatoLabel9.setText("<html>Legenda <br>\n@campo_texto(1, 2, 3, 4, 5, 6, 7)@<br><br>\n\n1- Tamanho mínimo texto <br>\n2- Tamanho máximo texto<br>\n3- Caractere a ser impresso antes do texto<br>\n4- Caracteres a ser impresso depois do texto<br>\n5- Tamanho caracteres do campo 3<br>\n6- Tamanho caracteres do campo 4<br>\n7- Quebrar linha a cada numero de caracteres</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 1);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        contatoLabel11.setText("Porta Impressora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        btnTestar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnTestar.setText("Testar");
        btnTestar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnTestar.setPreferredSize(new java.awt.Dimension(120, 20));
        // Test printing of the loose-sheet template goes through btnTextar1ActionPerformed and
        // then testar with type 1.
        btnTestar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTestarActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(btnTestar, gridBagConstraints);

        btnVisualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnVisualizar.setText("Visualizar");
        btnVisualizar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnVisualizar.setPreferredSize(new java.awt.Dimension(120, 20));
        // Preview of the loose-sheet template only builds text, without sending anything to a
        // printer.
        btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(btnVisualizar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        btnVisualizar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnVisualizar2.setText("Visualizar");
        btnVisualizar2.setMinimumSize(new java.awt.Dimension(120, 20));
        btnVisualizar2.setPreferredSize(new java.awt.Dimension(120, 20));
        // Preview and test buttons for the continuous-form template, wired to type 0.
        btnVisualizar2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVisualizar2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel6.add(btnVisualizar2, gridBagConstraints);

        txtTestar2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        txtTestar2.setText("Testar");
        txtTestar2.setMinimumSize(new java.awt.Dimension(120, 20));
        txtTestar2.setPreferredSize(new java.awt.Dimension(120, 20));
        txtTestar2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtTestar2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel6.add(txtTestar2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        contatoPanel3.add(contatoPanel6, gridBagConstraints);

        // Notice label whose visibility initFields hands to the third radio button through
        // addComponentToControlVisibility.
        lblStatusElgin.setText("<html>* Impressora Elgin funciona somente em Java x32.<br/>\n* Na pasta do Mentor deve-se colocar a DLL da Elgin  Imprecheq.dll.<br/> \n* Ao imprimir pelo sistema, verifique se a impressora já não está em processo de impressão.<br/>\n*  Informe corretamente em qual porta está conectada a impressora.Para COM1, informe 1 por exemplo.</html>\n");
        lblStatusElgin.setMinimumSize(new java.awt.Dimension(78, 80));
        lblStatusElgin.setPreferredSize(new java.awt.Dimension(492, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 1);
        contatoPanel3.add(lblStatusElgin, gridBagConstraints);

        // Initial text is replaced by newAction ("0") or by the stored port when a record is
        // loaded.
        txtPortaImpressora.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtPortaImpressora, gridBagConstraints);

        contatoTabbedPane1.addTab("Cheques", contatoPanel3);

        // The tabbed pane takes the whole panel with weight 1.0 in both directions, so it grows
        // with the window.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void txtIdPessoaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaFocusLost
        // Whatever getLong returns is passed on. A null reaches buscarPessoa the same way as from
        // the search button, while zero or a negative number is ignored there.
        buscarPessoa(txtIdPessoa.getLong());
    }//GEN-LAST:event_txtIdPessoaFocusLost

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        // Passing null tells buscarPessoa to call PessoaUtilities.findPessoa without an id.
        buscarPessoa(null);
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void cmbBancoValorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbBancoValorItemStateChanged
        // The cast assumes the combo holds InstituicaoValores, which is true once afterShow has
        // replaced the model.
        this.setInstituicaoValores((InstituicaoValores) cmbBancoValor.getSelectedItem());
    }//GEN-LAST:event_cmbBancoValorItemStateChanged

    private void btnTestarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnTestarActionPerformed
        btnTextar1ActionPerformed();
    }//GEN-LAST:event_btnTestarActionPerformed

    private void txtTestar2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtTestar2ActionPerformed
        btnTextar2ActionPerformed();
    }//GEN-LAST:event_txtTestar2ActionPerformed

    private void btnVisualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVisualizarActionPerformed
        // Both preview buttons share one method. The loose-sheet template goes with type 1 and the
        // continuous form with type 0, matching the codes testar receives.
        btnVisualizarActionPerformed(txtModeloFolhaSolta.getText(), (short) 1);
    }//GEN-LAST:event_btnVisualizarActionPerformed

    private void btnVisualizar2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVisualizar2ActionPerformed
        btnVisualizarActionPerformed(txtFormularioContinuo.getText(), (short) 0);
    }//GEN-LAST:event_btnVisualizar2ActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left exactly as it is.
        if (currentObject != null) {
            AgenciaValores vo = (AgenciaValores) currentObject;
            // The id is shown only when positive. Otherwise the field keeps its earlier content.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // JComboBox.setSelectedItem leaves the selection unchanged when no item in the
            // non-editable list equals the given institution. A match therefore depends on equals
            // between the loaded record's institution and those loaded in afterShow.
            cmbBancoValor.setSelectedItem(vo.getInstituicaoValor());
            this.pessoa = vo.getPessoa();
            // Fills the person fields, or clears the id and name when the record has no person.
            pessoatoScreen();
            txtNrAgencia.setText(vo.getNrAgencia());
            txtDvAgencia.setText(vo.getDvAgencia());
            // The account list is copied into a new ArrayList before being handed to the panel,
            // and the panel is moved to the first account and shown. When the record has no list,
            // the panel keeps whatever list it held.
            if (vo.getContaValores() != null) {
                pnlConta.setList(new ArrayList<ContaValores>(vo.getContaValores()));
                pnlConta.first();
                pnlConta.currentObjectToScreen();
            }

            // Codes 0, 1 and 2 select the matching radio button. A null or any other code leaves
            // the previous selection in place, for example 5 keeps whichever type was shown last.
            if (vo.getTipoImpressaoCheque() != null && vo.getTipoImpressaoCheque() == 0) {
                rdbImpressoraMatricial.setSelected(true);
            } else if (vo.getTipoImpressaoCheque() != null && vo.getTipoImpressaoCheque() == 1) {
                rdbImpressoraChequesBematech.setSelected(true);
            } else if (vo.getTipoImpressaoCheque() != null && vo.getTipoImpressaoCheque() == 2) {
                rdbImpressoraChequesElgin.setSelected(true);
            }
            txtModeloFolhaSolta.setText(vo.getModeloFolhaSoltaTXT());
            txtFormularioContinuo.setText(vo.getModeloFormularioContinuoTXT());
            txtPortaImpressora.setText(vo.getPortaImpressora());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A brand-new record is built on every call. Only the attributes set below carry over, and
        // nothing else the previous currentObject held is copied.
        AgenciaValores vo = new AgenciaValores();
        // A missing or non-positive id leaves the identifier unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoa(pessoa);
        vo.setInstituicaoValor((InstituicaoValores) cmbBancoValor.getSelectedItem());
        vo.setNrAgencia(txtNrAgencia.getText());
        vo.setDvAgencia(txtDvAgencia.getText());
        // Each account is pointed back at the new record, because the accounts may still reference
        // the object built or loaded earlier. An empty or null list skips the loop.
        vo.setContaValores(pnlConta.getList());
        if (vo.getContaValores() != null && !vo.getContaValores().isEmpty()) {
            for (ContaValores conta : vo.getContaValores()) {
                conta.setAgenciaValor(vo);
            }
        }
        // The radio selection is converted to 0, 1 or 2 here, the reverse of the mapping in
        // currentObjectToScreen.
        vo.setTipoImpressaoCheque(getTipoImpressaoCheque());
        vo.setModeloFolhaSoltaTXT(txtModeloFolhaSolta.getText());
        vo.setModeloFormularioContinuoTXT(txtFormularioContinuo.getText());
        vo.setPortaImpressora(txtPortaImpressora.getText());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks the object last built by screenToCurrentObject. Checks
        // run in the order person, institution, agency number. The first failure shows a message,
        // focuses the related field and returns false without checking the rest.
        boolean retValue = true;
        AgenciaValores vo = (AgenciaValores) currentObject;
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a pessoa da Agencia.");
            txtIdPessoa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getInstituicaoValor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a instituição de valor.");
            cmbBancoValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrAgencia());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o numero da Agencia.");
            txtNrAgencia.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getAgenciaValoresDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the institution combo.
        cmbBancoValor.requestFocus();
    }

    /**
     * Looks up a person and shows it, or shows a specific message for service error, not found or
     * inactive and clears the id and name fields.
     */
    private void buscarPessoa(Long id) {
        // Null or a positive id starts the lookup. Zero or a negative id does nothing, leaving the
        // screen and the pessoa field untouched.
        if (id == null || id > 0) {
            try {
                // If findPessoa throws, the assignment never happens, so pessoa keeps its earlier
                // value even though the id and name fields are cleared by the catch block.
                pessoa = PessoaUtilities.findPessoa(id);
                pessoatoScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Pessoa");
                clearPessoa();
            } catch (ExceptionNotFound ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Pessoa Não Encontrada.");
                clearPessoa();
            } catch (ExceptionNotActive ex){
                logger.error(ex.getMessage(),ex);
                DialogsHelper.showError("Pessoa Não Esta Ativa");
                clearPessoa();
            }
        }
    }

    /**
     * With a person present this fills id, name, trade name, contact and the address panel. With
     * null it delegates to clearPessoa.
     */
    public void pessoatoScreen() {
        if (pessoa != null) {
            txtIdPessoa.setLong(pessoa.getIdentificador());
            txtAgenciaDescricao.setText(pessoa.getNome());
            txtNomeFantasia.setText(pessoa.getNomeFantasia());
            txtContato.setText(pessoa.getPessoaContato());
            // The address panel gets the person's Endereco and is redrawn from it, so it always
            // shows the address of the last person displayed here.
            pnlComplementoFrame.setCurrentObject(pessoa.getEndereco());
            pnlComplementoFrame.currentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * Clears only the id and name. Trade name, contact and the address panel keep their previous
     * content.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        txtAgenciaDescricao.clear();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads the institutions sorted by bank number into the combo, then lets the accounts
        // panel run its own afterShow.
        Collection lista = null;
        try {
            lista = findAgenciaValoresOrdenado();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Instituição de Valores." + ex.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            cmbBancoValor.setModel(new DefaultComboBoxModel(lista.toArray()));
            pnlConta.afterShow();
        } else {
            // An empty result throws FrameDependenceException, so the panel cannot be used until
            // at least one institution exists.
            throw new FrameDependenceException("Primeiro, cadastre as instituições de valores");
        }
    }

    @Override
    public void clearScreen() {
        // The base class clears first, then this method sets the defaults: today's date, the
        // logged company's name, no timestamp, no person and an empty account list.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        // Needs a logged company that has a Pessoa, since the name is read through
        // getPessoa().getNome().
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pessoa = null;
        pnlConta.setList(new ArrayList<ContaValores>());
        pnlConta.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaValores = instituicaoValores;
    }

    /**
     * Queries InstituicaoValores, not agencies, through a criteria on the DAO's VO class, sorted
     * ascending by "nrBanco". The result feeds the combo in afterShow.
     */
    public List findAgenciaValoresOrdenado() throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getInstituicaoValoresDAO().getVOClass());
        b.and();
        b.ascend("nrBanco");
        return Service.executeSearch(b);
    }

    private void initFields() {
        // Gives the accounts panel a reference back to this panel.
        this.pnlConta.setAgencia(this);
        pnlComplementoFrame.putClientProperty("ACCESS", 0);
        // Buttons on the first toolbar carry the token name under the key "text" and buttons on
        // the second under "text1". actionPerformed uses the key to pick the target text area.
        btnValor.putClientProperty("text", "valor");
        btnValor1.putClientProperty("text1", "valor");
        btnValorExtenso.putClientProperty("text", "extenso");
        btnValorExtenso1.putClientProperty("text1", "extenso");
        btnAno.putClientProperty("text", "ano");
        btnAno1.putClientProperty("text1", "ano");
        btnDia.putClientProperty("text", "dia");
        btnDia1.putClientProperty("text1", "dia");
        btnFavorecido.putClientProperty("text", "favorecido");
        btnFavorecido1.putClientProperty("text1", "favorecido");
        btnLocal.putClientProperty("text", "local");
        btnLocal1.putClientProperty("text1", "local");
        btnMes.putClientProperty("text", "mes");
        btnMes1.putClientProperty("text1", "mes");

        // All fourteen token buttons share this panel as their listener. A new token button needs
        // both a client property and this registration.
        btnValor.addActionListener(this);
        btnValor1.addActionListener(this);
        btnValorExtenso.addActionListener(this);
        btnValorExtenso1.addActionListener(this);
        btnAno.addActionListener(this);
        btnAno1.addActionListener(this);
        btnDia.addActionListener(this);
        btnDia1.addActionListener(this);
        btnFavorecido.addActionListener(this);
        btnFavorecido1.addActionListener(this);
        btnLocal.addActionListener(this);
        btnLocal1.addActionListener(this);
        btnMes.addActionListener(this);
        btnMes1.addActionListener(this);
        // The third radio button receives the notice label through
        // addComponentToControlVisibility.
        this.rdbImpressoraChequesElgin.addComponentToControlVisibility(lblStatusElgin);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast holds because only the token buttons are registered with this listener. A
        // button with "text" set writes to the loose-sheet template, and one with "text1" writes
        // to the continuous form.
        ContatoButton btn = (ContatoButton) e.getSource();
        String text = (String) btn.getClientProperty("text");
        String text1 = (String) btn.getClientProperty("text1");
        // Seven prompts collect the token arguments. Prefix and suffix default to "*" and the
        // numeric values default to 0.0.
        String caractBefore = DialogsHelper.showInputDialog("Informe o caracter para ser adicionado ao inicio do texto", "*");
        String caractAfter = DialogsHelper.showInputDialog("Informe o caracter para ser adicionado ao término do texto", "*");
        Double sizeBefore = DialogsHelper.showInputDouble("Informe o tamanho do texto ao ser adicionado ao inicio do texto ", 0.0);
        Double sizeAfter = DialogsHelper.showInputDouble("Informe o tamanho do texto ao ser adicionado ao termino do texto", 0.0);
        Double maxSize = DialogsHelper.showInputDouble("Informe o tamanho máximo do texto", 0.0);
        Double minSize = DialogsHelper.showInputDouble("Informe o tamanho mínimo do texto", 0.0);
        Double quebraLinha = DialogsHelper.showInputDouble("Informe o tamanho máximo (quebra de linhas)", 0.0);
        // Builds the argument list in legend order, truncating each Double with intValue. With all
        // defaults kept and "valor" as the name, insert receives "valor(0,0,*,*,0,0,0)" and writes
        // "@valor(0,0,*,*,0,0,0)@".
        String aux = "";
        aux += "(";
        aux += minSize.intValue();
        aux += ",";
        aux += maxSize.intValue();
        aux += ",";
        // A prefix or suffix that is empty or only whitespace after trim is written as a single
        // space.
        aux += (caractBefore.trim().length() == 0 ? " " : caractBefore);
        aux += ",";
        aux += (caractAfter.trim().length() == 0 ? " " : caractAfter);
        aux += ",";
        aux += sizeBefore.intValue();
        aux += ",";
        aux += sizeAfter.intValue();
        aux += ",";
        aux += quebraLinha.intValue();
        aux += ")";

        // text is null only for second-toolbar buttons, which then use text1 and the
        // continuous-form area.
        if (text != null) {
            insert(text + aux, "", txtModeloFolhaSolta);
        } else {
            insert(text1 + aux, "", txtFormularioContinuo);
        }
    }

    /**
     * Inserts a token at the caret or selection of the given area. An empty formatEnd makes it a
     * single "@...@" token, while a non-empty formatEnd would instead wrap the selection.
     */
    private void insert(String formatStart, String formatEnd, ContatoTextArea txtConteudo) {
        int start = txtConteudo.getSelectionStart();
        int end = txtConteudo.getSelectionEnd();
        // Only when formatEnd is null or blank is the start wrapped in "@" delimiters. All calls
        // here pass "", so every token ends up delimited.
        if (formatEnd == null || formatEnd.trim().length() < 1) {
            formatStart = "@" + formatStart + "@";
        }
        // After formatStart is inserted at start, everything after it shifts right by its length.
        // The end marker therefore goes at end plus that length: a selection 5..9 with a
        // 22-character token puts the end marker at 31.
        int formatStartLength = (formatStart != null ? formatStart.length() : 0);
        txtConteudo.insert(formatStart, start);
        txtConteudo.insert(formatEnd, end + formatStartLength);
        // The selection start is put back at the beginning of the inserted token and focus returns
        // to the text area.
        txtConteudo.setSelectionStart(start);
        txtConteudo.requestFocus();
    }

    private void btnTextar1ActionPerformed() {
        // Loose-sheet template with cheque type 1, matching btnVisualizar's code.
        testar(this.txtModeloFolhaSolta.getText(), 1);
    }

    private void btnTextar2ActionPerformed() {
        // Continuous-form template with cheque type 0.
        testar(this.txtFormularioContinuo.getText(), 0);
    }

    private void testar(final String text, final int tipoCheque) {
        // Uses currentObject, meaning the last loaded or built record, for accounts and
        // institution. Only the template text comes straight from the screen.
        final AgenciaValores vo = ((AgenciaValores) currentObject);
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione uma agencia de valores.");
            return;
        }
        // Printing requires the record to have at least one account. A null or empty list shows
        // the same message as having no record.
        if (!(vo.getContaValores() == null || vo.getContaValores().isEmpty())) {
            try {
                String favorecido = DialogsHelper.showInputDialog("Informe favorecido", "Informe favorecido", "Fulano Ribeiro da Silva");
                // The amount prompt defaults to 100.00 with 2 decimal places.
                Double valor = DialogsHelper.showInputDouble("Informe favorecido", 100.00, 2);
                // Sends the template, the radio-selected printer code, the logged company's city
                // name, the institution's bank number, the cheque type, the port text, today's
                // date, the payee and the amount.
                UtilityCheque.imprimirCheque(
                        text,
                        getTipoImpressaoCheque().shortValue(),
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao(),
                        vo.getInstituicaoValor().getNrBanco(),
                        tipoCheque,
                        txtPortaImpressora.getText(),
                        new Date(),
                        favorecido,
                        valor);
                DialogsHelper.showInfo("Dados enviados a impressora.");
            } catch (Throwable ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os cheques.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma agencia de valores.");
        }
    }

    /**
     * Maps the selected radio button to the stored code: 0, 1 or 2.
     */
    private Short getTipoImpressaoCheque() {

        if (rdbImpressoraMatricial.isSelected()) {
            return 0;
        }
        if (rdbImpressoraChequesBematech.isSelected()) {
            return 1;
        }
        if (rdbImpressoraChequesElgin.isSelected()) {
            return 2;
        }
        // With none of the three selected, the code falls back to 0, the same as the first type.
        return 0;
    }

    private void btnVisualizarActionPerformed(String text, final short tipoCheque) {
        // Same preconditions as testar: a current record with at least one account, otherwise an
        // error is shown.
        final AgenciaValores vo = ((AgenciaValores) currentObject);
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione uma agencia de valores.");
            return;
        }
        if (!(vo.getContaValores() == null || vo.getContaValores().isEmpty())) {
            try {
                String favorecido = DialogsHelper.showInputDialog("Informe favorecido", "Informe favorecido", "Fulano Ribeiro da Silva");
                Double valor = DialogsHelper.showInputDouble("Informe favorecido", 100.00, 2);
                // Builds the cheque text from the logged company's city, the bank number, today's
                // date, payee, amount and template, without contacting a printer.
                String textoMatricial = UtilityCheque.getTextoMatricial(
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao(),
                        vo.getInstituicaoValor().getNrBanco(),
                        new Date(), favorecido,
                        valor,
                        text);

                // Shows the generated text in a large information dialog.
                DialogsHelper.showBigInfo(textoMatricial);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os cheques.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma agencia de valores.");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record starts with port "0" after the base class resets the screen.
        txtPortaImpressora.setText("0");
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Restricts the search to the logged company unless the financial option exists and its
        // flag for viewing other companies equals 1.
        List<BaseFilter> filters = new LinkedList<>();
        // When getOpcaoFinanceira(false) returns null, no company filter is added.
        if (StaticObjects.getOpcaoFinanceira(false) != null && !isEquals(StaticObjects.getOpcaoFinanceira(false).getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, this.getLoggedEmpresa()));
        }
        // A non-empty filter list goes to the filtered search. Otherwise the base findAction runs
        // with false.
        if (filters.size() > 0) {
            return super.findAction(filters);
        } else {
            return super.findAction(false);
        }
    }

}
