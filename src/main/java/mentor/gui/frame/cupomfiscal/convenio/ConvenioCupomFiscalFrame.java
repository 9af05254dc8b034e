/*
 * Builds and runs a Swing editing panel for a ConvenioCupomFiscal record: a header with
 * identifier, registration date and company, a Cadastro tab for description, person, value account
 * and chart-of-accounts entry, and a second tab listing OutroDevedor clients. Lookups start either
 * from focus leaving an ID field or from a Pesquisar button, and each fills one instance field
 * (pessoa, contaValor, planoConta) that its ...ToScreen method then renders. currentObjectToScreen
 * copies a loaded record into the widgets and those fields, and screenToCurrentObject builds a
 * fresh record from them. The client list is loaded lazily the first time the Clientes tab is
 * selected, guarded by isInitialized, which clearScreen resets. Adding and removing rows keep the
 * association's client list pointed at the table model's list.
 */
package mentor.gui.frame.cupomfiscal.convenio;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ConvenioClienteCupom;
import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.convenio.model.ClienteCupomFiscalColumnModel;
import mentor.gui.frame.cupomfiscal.convenio.model.ClienteCupomFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class ConvenioCupomFiscalFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Selected person of the agreement; written by findPessoa, currentObjectToScreen and
     * clearPessoa, and read through getPessoa when the record is built or validated.
     */
    private Pessoa pessoa;
    /**
     * One logger shared by all instances; every catch block in this class logs through it before
     * showing a dialog.
     */
    private static TLogger logger = TLogger.get(ConvenioCupomFiscalFrame.class);
    /**
     * No widget shows this timestamp, so it is carried from the loaded record in
     * currentObjectToScreen to the new record in screenToCurrentObject unchanged.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Association that owns the client list. It is null after clearScreen or when a record has
     * none, and it is created by screenToCurrentObject or addClienteCupomFiscalToTable when
     * needed.
     */
    private ConvenioClienteCupom convenioClienteCupom;
    /**
     * True once the Clientes-tab loader has finished for the current record, so later tab switches
     * skip the reload; set by tabConvenioStateChanged and reset to false by clearScreen.
     */
    private boolean isInitialized = false;
    /**
     * Chosen value account, set by findContaValor or from the loaded record and shown by
     * contaValorToScreen.
     */
    private ContaValores contaValor;
    /**
     * Chosen chart-of-accounts entry, set by findPlanoConta or from the loaded record, and nulled
     * by clearPlanoConta.
     */
    private PlanoConta planoConta;
    private ContatoButton btnAdicionarCliente;
    private ContatoButton btnPesquisarContaValor;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButton btnPesquisarPlanoConta;
    private ContatoButton btnRemoverCliente;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private javax.swing.JLabel jLabel2;
    private ContatoLabel jLabel62;
    private ContatoLabel jLabel63;
    private javax.swing.JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblPlanoConta;
    private ContatoLabel lblRazaoSocial;
    /**
     * The Cadastro tab. The other tab, pnlClientes, is the component that tabConvenioStateChanged
     * compares the selection against.
     */
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlClientes;
    private ContatoPanel pnlDadosRepresentante4;
    private ContatoTabbedPane tabConvenio;
    private ContatoTable tblClienteCupomFiscal;
    private ContatoMaskTextField txtConta;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescContaValor;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdContaValor;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtPlanoConta;
    private ContatoTextField txtRazaoSocial;
    private ContatoTextField txtReduzida;

    /**
     * initFields attaches listeners to widgets that initComponents creates, so it must run second.
     * initTableClientes then swaps the placeholder model for a ClienteCupomFiscalTableModel, which
     * the add and remove handlers cast to.
     */
    public ConvenioCupomFiscalFrame() {
        initComponents();
        initFields();
        initTableClientes();
    }

    /**
     * Lays out the header row on this panel, fills the two tabs, and adds the tab pane below the
     * header; listeners for the three Pesquisar buttons are attached later in initFields.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        tabConvenio = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        jLabel2 = new javax.swing.JLabel();
        txtIdPessoa = new ContatoLongTextField();
        lblRazaoSocial = new ContatoLabel();
        txtRazaoSocial = new ContatoTextField();
        btnPesquisarPessoa = new ContatoButton();
        pnlDadosRepresentante4 = new ContatoPanel();
        txtIdContaValor = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        txtDescContaValor = new ContatoTextField();
        btnPesquisarContaValor = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        lblPlanoConta = new ContatoLabel();
        txtReduzida = new ContatoTextField();
        jLabel62 = new ContatoLabel();
        txtConta = new ContatoMaskTextField();
        jLabel63 = new ContatoLabel();
        txtDescricaoConta = new ContatoTextField();
        btnPesquisarPlanoConta = new ContatoButton();
        pnlClientes = new ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblClienteCupomFiscal = new ContatoTable();
        btnAdicionarCliente = new ContatoButton();
        btnRemoverCliente = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new java.awt.Dimension(200, 15));
        lblCodigo.setPreferredSize(new java.awt.Dimension(70, 16));
        // Each component gets a fresh GridBagConstraints, so no anchor, inset or weight leaks from
        // one add to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtIdentificador.setToolTipText("Cliente");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Fires on every tab switch; the loader it calls returns at once unless the Clientes tab
        // is selected and not yet loaded.
        tabConvenio.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabConvenioStateChanged(evt);
            }
        });

        lblDescricao.setText("Descrição");
        lblDescricao.setPreferredSize(new java.awt.Dimension(150, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Nome/ Razão Social");
        txtDescricao.putClientProperty("ACCESS", 1);
        // Swaps in a FixedLengthDocument built with 100 as the text model of the description
        // field; the same is done for txtRazaoSocial below.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        // Person row inside contatoPanel1: the ID field is the lookup key on focus loss, and the
        // name field only displays the found person.
        jLabel2.setText("ID Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel2, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdPessoa, gridBagConstraints);

        lblRazaoSocial.setText("Nome / Razão Social");
        lblRazaoSocial.setPreferredSize(new java.awt.Dimension(150, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(lblRazaoSocial, gridBagConstraints);

        txtRazaoSocial.setToolTipText("Nome/ Razão Social");
        txtRazaoSocial.putClientProperty("ACCESS", 0);
        txtRazaoSocial.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtRazaoSocial, gridBagConstraints);

        // No listener is added here; initFields registers this panel, and actionPerformed tells
        // the buttons apart by event source.
        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlCadastro.add(contatoPanel1, gridBagConstraints);

        // Value-account group; the ID field triggers a lookup on focus loss and the description
        // beside it is filled only by contaValorToScreen.
        pnlDadosRepresentante4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Crediário - Convênio", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(51, 0, 204)));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		pnlDadosRepresentante4.add(txtIdContaValor, gridBagConstraints);

		contatoLabel9.setText("Conta");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlDadosRepresentante4.add(contatoLabel9, gridBagConstraints);

		// Read-only because its text always comes from the chosen ContaValores, never from typing.
		txtDescContaValor.setReadOnly();

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlDadosRepresentante4.add(txtDescContaValor, gridBagConstraints);

		btnPesquisarContaValor.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarContaValor.setText("Pesquisar");
		btnPesquisarContaValor.setMaximumSize(new Dimension(120, 20));
		btnPesquisarContaValor.setMinimumSize(new Dimension(110, 20));
		btnPesquisarContaValor.setPreferredSize(new Dimension(110, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlDadosRepresentante4.add(btnPesquisarContaValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlCadastro.add(pnlDadosRepresentante4, gridBagConstraints);

        // Chart-of-accounts row in contatoPanel2: the reduced code is the typed lookup key, while
        // the full code and description show the found entry.
        lblPlanoConta.setText("Reduzida");
        lblPlanoConta.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(lblPlanoConta, gridBagConstraints);

        txtReduzida.setToolTipText("Código Reduzido da Conta Contábil");
        txtReduzida.setMinimumSize(new Dimension(70, 18));
        txtReduzida.setPreferredSize(new Dimension(70, 18));
        txtReduzida.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtReduzida, gridBagConstraints);

        jLabel62.setText("Conta Contábil");
        jLabel62.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(jLabel62, gridBagConstraints);

        txtConta.setToolTipText("Código da Conta Contábil");
        txtConta.setMaximumSize(new Dimension(85, 18));
        txtConta.setMinimumSize(new Dimension(85, 18));
        txtConta.setPreferredSize(new Dimension(85, 18));
        txtConta.putClientProperty("ACCESS", 0);

        // The mask holds 1+1+1+2+5 = 10 digit slots separated by dots. Because literals are
        // excluded from the value, the field's value carries the digits only, while the display
        // shows the dots. The same formatter serves as default, display and edit formatter.
        MaskFormatter mask;
        try {
            mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtConta, gridBagConstraints);

        jLabel63.setText("Descrição");
        jLabel63.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(jLabel63, gridBagConstraints);

        txtDescricaoConta.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoConta.setMinimumSize(new Dimension(312, 18));
        txtDescricaoConta.setPreferredSize(new Dimension(312, 18));
        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDescricaoConta, gridBagConstraints);

        btnPesquisarPlanoConta.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPlanoConta.setText("Pesquisar");
        btnPesquisarPlanoConta.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPlanoConta.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPlanoConta.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCadastro.add(contatoPanel2, gridBagConstraints);

        tabConvenio.addTab("Cadastro", pnlCadastro);

        jScrollPane3.setMinimumSize(new Dimension(700, 375));
        jScrollPane3.setPreferredSize(new Dimension(700, 375));

        // Placeholder model with four empty rows and no columns; initTableClientes replaces both
        // model and column model right after construction.
        tblClienteCupomFiscal.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[]{}));
        tblClienteCupomFiscal.setReadWrite();
        jScrollPane3.setViewportView(tblClienteCupomFiscal);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlClientes.add(jScrollPane3, gridBagConstraints);

        // Its handler opens a finder over OutroDevedor records and merges the picked rows into the
        // table.
        btnAdicionarCliente.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarCliente.setText("Adicionar Clientes");
        btnAdicionarCliente.setMinimumSize(new Dimension(180, 20));
        btnAdicionarCliente.setPreferredSize(new Dimension(160, 20));
        btnAdicionarCliente.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClientes.add(btnAdicionarCliente, gridBagConstraints);

        // Its handler deletes the selected rows and re-points the association at what is left.
        btnRemoverCliente.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCliente.setText("Remover Clientes");
        btnRemoverCliente.setMinimumSize(new Dimension(180, 20));
        btnRemoverCliente.setPreferredSize(new Dimension(160, 20));
        btnRemoverCliente.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlClientes.add(btnRemoverCliente, gridBagConstraints);

        tabConvenio.addTab("Clientes - Cupom Fiscal", pnlClientes);

        // The tab pane takes the remaining width and height below the header row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(tabConvenio, gridBagConstraints);
    }

    /**
     * The generated event handlers drop the event and call parameterless versions, which can also
     * be called directly.
     */
    private void btnAdicionarClienteActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarClienteActionPerformed();
    }

    private void btnRemoverClienteActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverClienteActionPerformed();
    }

    private void tabConvenioStateChanged(javax.swing.event.ChangeEvent evt) {
        tabConvenioStateChanged();
    }

    /**
     * Fills the widgets and instance fields from the current ConvenioCupomFiscal; does nothing
     * when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ConvenioCupomFiscal vo = (ConvenioCupomFiscal) currentObject;
            // The identifier field is written only when the record has one.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Calls toString on the record's company, so a loaded record is expected to carry a
            // company.
            txtEmpresa.setText(vo.getEmpresa().toString());
            setPessoa(vo.getPessoa());
            pessoaToScreen();
            convenioClienteCupom = vo.getConvenioClienteCupom();
            // Runs the Clientes-tab loader in case that tab is already selected. If that loader had
            // already run, a showing panel gets the clients through pnlClientesComponentShown.
            boolean carregado = isInitialized;
            tabConvenioStateChanged();
            if (pnlClientes.isShowing() && carregado) {
                pnlClientesComponentShown();
            }
            // A null planoConta or contaValor takes the else branch of its ...ToScreen method,
            // which clears the matching fields.
            planoConta = vo.getPlanoConta();
            planoContaToScreen();
            contaValor = vo.getContaValor();
            contaValorToScreen();
        }
    }

    /**
     * Loads the association and, for each client, the client and its person, then appends them to
     * the table without the duplicate check used when adding. It calls the inherited
     * initializeObject with the same arguments the tab loader passes to Service.initialize,
     * without a wait dialog and without changing isInitialized.
     */
    private void pnlClientesComponentShown() {
        if (convenioClienteCupom != null) {
            initializeObject(BaseDAO.GENERIC_DAO, convenioClienteCupom, 1);
            for (OutroDevedor p : convenioClienteCupom.getClientes()) {
                initializeObject(BaseDAO.GENERIC_DAO, p, 0);
                initializeObject(BaseDAO.GENERIC_DAO, p.getPessoa(), 0);
            }
            tblClienteCupomFiscal.addRows(convenioClienteCupom.getClientes(), false);
        }
    }

    /**
     * Builds a new record on every call instead of changing the old one, so only what is on screen
     * or held in the instance fields reaches the saved record.
     */
    @Override
    public void screenToCurrentObject() {
        ConvenioCupomFiscal vo = new ConvenioCupomFiscal();
        // An empty or non-positive identifier is left unset, which leaves the new record without
        // an identifier.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The description is stored upper-cased; typing "convenio centro" saves "CONVENIO CENTRO".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setPessoa(getPessoa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The saved company is always the logged-in one, not whatever txtEmpresa displayed from a
        // loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // Guarantees the record always gets an association; when none was loaded or created by
        // adding clients, a new one with an empty list is made.
        if (convenioClienteCupom == null) {
            convenioClienteCupom = new ConvenioClienteCupom();
            convenioClienteCupom.setClientes(new ArrayList<OutroDevedor>());
        }
        vo.setConvenioClienteCupom(convenioClienteCupom);
        // Sets the back-reference so both sides of the association point at each other before
        // saving.
        convenioClienteCupom.setConvenioCupomFiscal(vo);
        vo.setPlanoConta(planoConta);
        vo.setContaValor(contaValor);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getConvenioCupomFiscalDAO();
    }

    /**
     * Puts focus on the person ID field, whose focus loss starts a person lookup.
     */
    @Override
    public void getFirstFocus() {
        txtIdPessoa.requestFocus();
    }

    /**
     * Shared handler for the three Pesquisar buttons; each passes null instead of a typed key and
     * leaves it to the lookup utility what a search without a key does.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPessoa)) {
            findPessoa(null);
        } else if (e.getSource().equals(btnPesquisarContaValor)) {
            findContaValor(null);
        } else if (e.getSource().equals(btnPesquisarPlanoConta)) {
            findPlanoConta(null);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Starts a lookup when focus leaves a key field. Empty, zero or negative IDs and blank reduced
     * codes are ignored, so leaving such a field keeps the earlier selection. The reduced code is
     * checked after trimming but passed untrimmed.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdPessoa)) {
            if ((txtIdPessoa.getLong() != null) && (txtIdPessoa.getLong() > 0)) {
                findPessoa(txtIdPessoa.getLong());
            }
        } else if (e.getSource().equals(txtReduzida)) {
            if ((txtReduzida.getText() != null) && (txtReduzida.getText().trim().length() > 0)) {
                findPlanoConta(txtReduzida.getText());
            }
        } else if (e.getSource().equals(txtIdContaValor)) {
            if ((txtIdContaValor.getLong() != null) && (txtIdContaValor.getLong() > 0)) {
                findContaValor(txtIdContaValor.getLong());
			}
		}
    }

    /**
     * Registers this panel as the focus and action listener for the three lookups; the add/remove
     * buttons and the tab pane use anonymous listeners set in initComponents.
     */
    private void initFields() {
        txtIdPessoa.addFocusListener(this);
        txtReduzida.addFocusListener(this);
        btnPesquisarPessoa.addActionListener(this);
        btnPesquisarPlanoConta.addActionListener(this);
        txtIdContaValor.addFocusListener(this);
        btnPesquisarContaValor.addActionListener(this);
    }

    /**
     * Calls the base clear first, then restores the defaults of this screen: no person, today as
     * registration date, the logged company, and no client association.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPessoa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        // Resetting the flag makes the next visit to the Clientes tab run the loader again for the
        // next record.
        isInitialized = false;
        convenioClienteCupom = null;

    }

    /**
     * Looks up a person by ID, or with null from the search button. Each of the three lookup
     * exceptions is logged, its message shown, and the person cleared, which also moves focus back
     * to the ID field.
     */
    private void findPessoa(Long idPessoa) {
        try {
            setPessoa(PessoaUtilities.findPessoa(idPessoa));
            pessoaToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
        }
    }

    /**
     * Shows the person's ID and name; with no person it writes nothing, so clearing is left to
     * clearPessoa.
     */
    public void pessoaToScreen() {
        if (getPessoa() != null) {
            txtIdPessoa.setLong(getPessoa().getIdentificador());
            txtRazaoSocial.setText(getPessoa().getNome());
        }
    }

    /**
     * Copies the selected person's name into the description field; it does nothing when no person
     * is selected.
     */
    public void setDescricao() {
        if (getPessoa() != null) {
            txtDescricao.setText(getPessoa().getNome());
        }
    }

    /**
     * Clears the person and its two fields and returns focus to the ID field so a new one can be
     * typed.
     */
    private void clearPessoa() {
        setPessoa(null);
        txtIdPessoa.clear();
        txtRazaoSocial.clear();
        txtIdPessoa.requestFocus();
    }

    /**
     * Reads the record built by screenToCurrentObject, so that must run first. Description is
     * checked before person; the first missing value shows its message, focuses its field and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ConvenioCupomFiscal vo = (ConvenioCupomFiscal) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        // The person check uses the same required-value test as the description, applied to the
        // Pessoa object.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa do Convênio!");
            txtIdPessoa.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Opens the finder only when the body panel's current state is not 0. A null result from the
     * finder skips the merge.
     */
    public void btnAdicionarClienteActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(DAOFactory.getInstance().getOutroDevedorDAO());
            if (list != null) {
                addClienteCupomFiscalToTable(list);
            }
        }
    }

    /**
     * For each picked client, scans the table model with equals; matches are skipped and raise
     * flag. With A and B in the table and B and C picked, only C is added and the info dialog
     * appears once.
     */
    private void addClienteCupomFiscalToTable(List list) {
        ClienteCupomFiscalTableModel model = (ClienteCupomFiscalTableModel) tblClienteCupomFiscal.getModel();
        boolean achou = false, flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
				OutroDevedor gc = (OutroDevedor) o;
				if (gc.equals(obj)) {
					achou = true;
					flag = true;
					break;
				}
            }
            if (!achou) {
				OutroDevedor vo = (OutroDevedor) obj;
				lista.add(vo);
            }
            // achou is reset for each picked client, while flag keeps any earlier match so the
            // message still shows at the end.
            achou = false;
        }
        // Appends only the new clients in one call.
        model.addRows(lista, true);
        if (convenioClienteCupom == null) {
            convenioClienteCupom = new ConvenioClienteCupom();
        }
        // The association's list is set to the model's list, so later table changes reach the
        // saved association through it; the back-reference is set later in screenToCurrentObject.
        convenioClienteCupom.setClientes(model.getObjects());
        if (flag) {
            DialogsHelper.showInfo("Alguns Clientes não puderam ser adicionados pois já existem na tabela!");
        }
    }

    /**
     * Loads the association's clients into the table behind a wait dialog, at most once per
     * record. On ExceptionService the error is shown and isInitialized stays false, so selecting
     * the tab again retries the load.
     */
    private void tabConvenioStateChanged() {
        if (tabConvenio.getSelectedComponent().equals(pnlClientes) && !isInitialized) {
            ExecuteWithWait e = new ExecuteWithWait() {

                @Override
                public void execute() {
                    try {
                        // convenioClienteCupom may be null here when the record has none or the
                        // screen was just cleared. Then there is nothing to load.
                        if (convenioClienteCupom == null) {
                            isInitialized = true;
                            return;
                        }
                        // Loads the association, then each client and that client's person, before
                        // the rows are added, so the table model can read their data.
                        Service.initialize(BaseDAO.GENERIC_DAO, convenioClienteCupom, 1);
                        for (Object o : convenioClienteCupom.getClientes()) {
                            Service.initialize(BaseDAO.GENERIC_DAO, o, 0);
                            Service.initialize(BaseDAO.GENERIC_DAO, ((OutroDevedor) o).getPessoa(), 0);
                        }
                        // Rows are appended without the duplicate check; the flag set next stops a
                        // second load for this record.
                        tblClienteCupomFiscal.addRows(convenioClienteCupom.getClientes(), false);
                        isInitialized = true;
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao carregar os Clientes.");
                    }
                }
            };
            ThreadExecuteWithWait.execute(e, "Carregando Clientes isto pode demorar");
        }
    }

    /**
     * Removes rows from the table model and points the association's client list at the model's
     * list, so removed rows drop out of the saved association too.
     */
    private void btnRemoverClienteActionPerformed() {
        tblClienteCupomFiscal.deleteSelectedRowsFromStandardTableModel(true);
        // With no association there is no list to update; screenToCurrentObject will create one
        // with an empty list.
        if (convenioClienteCupom != null) {
            convenioClienteCupom.setClientes(((ClienteCupomFiscalTableModel) tblClienteCupomFiscal.getModel()).getObjects());
        }
    }

    /**
     * After the base clone, the copy's association identifier is cleared so the copy gets its own
     * association when saved. Any exception, including one from the base clone, is logged and
     * shown here and not rethrown.
     */
    @Override
    public void cloneObject() throws Exception {
        try {
            super.cloneObject();
            ConvenioCupomFiscal vo = (ConvenioCupomFiscal) currentObject;
            vo.getConvenioClienteCupom().setIdentificador(null);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao clonar o objeto.");
        }
    }

    /**
     * Installs the real table and column models that the add and remove handlers rely on,
     * replacing the placeholder set in initComponents.
     */
    private void initTableClientes() {
        tblClienteCupomFiscal.setModel(new ClienteCupomFiscalTableModel(new ArrayList()));
        tblClienteCupomFiscal.setColumnModel(new ClienteCupomFiscalColumnModel());
        tblClienteCupomFiscal.setDontController();
    }

	/**
	 * Searches when the ID is null, from the button, or positive; zero or negative IDs do nothing.
	 * On either error a fixed message is shown and contaValor keeps its earlier value.
	 */
	private void findContaValor(Long idConta) {
		if ((idConta == null) || (idConta > 0)) {
			try {
				contaValor = AgenciaValorUtilities.findContaValor(idConta);
				contaValorToScreen();
			} catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");
            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }

    }

	/**
	 * Shows the account's ID and its toString text, or clears both fields when no account is
	 * chosen.
	 */
	private void contaValorToScreen() {
		if (contaValor != null) {
			txtIdContaValor.setLong(contaValor.getIdentificador());
			txtDescContaValor.setText(contaValor.toString());
        }else{
			clearContaValor();
        }
    }

	/**
	 * Clears only the two widgets; the contaValor field is left as it is, unlike clearPlanoConta
	 * which also nulls its field.
	 */
	private void clearContaValor() {
		txtIdContaValor.clear();
        txtDescContaValor.clear();
    }

    /**
     * Looks up an analytic chart-of-accounts entry by reduced code, or with null from the button.
     * Each of the three exceptions is logged and its message shown, and planoConta keeps its
     * earlier value.
     */
    private void findPlanoConta(String reduzida) {
        try {
            planoConta = PlanoContaUtilities.findPlanoContaAnalitico(reduzida);
            planoContaToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Writes reduced code, full code and description; the full code goes through the mask set on
     * txtConta.
     */
    private void planoContaToScreen() {
        if (planoConta != null) {
            txtReduzida.setText(planoConta.getReduzida());
            txtConta.setText(planoConta.getCodigo());
            txtDescricaoConta.setText(planoConta.getDescricao());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Empties the three fields and forgets the entry, so the next record built gets no
     * chart-of-accounts entry.
     */
    private void clearPlanoConta() {
        txtDescricaoConta.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        txtReduzida.setText(Constants.EMPTY);
		planoConta = null;
    }

    /**
     * @return the pessoa
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * @param pessoa the pessoa to set
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }
}
