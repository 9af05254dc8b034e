/*
 * Swing form for entering and editing a PreCadastroColaborador record, laid out as a tabbed screen
 * for documents, personal traits, classification, benefits, contact, spouse, address, notes,
 * dependents and bank accounts. The constructor builds every widget in initComponents, then wires
 * DAOs, table models and the add and remove buttons in initComponentsMentor, and finally hides the
 * transport-voucher quantity unless its box is ticked. afterShow fills the lookup combo boxes from
 * their DAOs, currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a fresh record from them, linking each bank and dependent row back
 * to that new record. isValidBeforeSave reads that fresh record rather than the widgets, so
 * screenToCurrentObject has to run before it. Leaving the CPF field reformats and checks the
 * number, and two check boxes show or hide the fields that depend on them.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoColaborador;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocRegimeJornadaTrab;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaborador;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDadosBanc;
import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDependente;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoDeficiencia;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPanelController;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.pessoas.colaborador.model.PreColabDadosBancColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.PreColabDadosBancTableModel;
import mentor.gui.frame.pessoas.colaborador.model.PreColabDependentesColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.PreColabDependentesTableModel;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Implements AfterShow so that afterShow, which loads the combo lists, is this panel's callback
 * for that interface. The other overrides (currentObjectToScreen, screenToCurrentObject, getDAO,
 * getFirstFocus, clearScreen, isValidBeforeSave) plug the form into BasePanel, and they share the
 * inherited currentObject field as the record being edited.
 */
public class PreCadastroColaboradorFrame extends BasePanel implements AfterShow {

    /**
     * One static logger for the class, used by afterShow for ExceptionService failures and by
     * isValidCPF for ParseException from the CPF mask.
     */
    private static TLogger logger = TLogger.get(PreCadastroColaboradorFrame.class);

    /**
     * The order of these three calls matters: initComponents creates every widget field,
     * initComponentsMentor then configures those same fields and would meet null references if it
     * ran first, and liberarQuantidadeVale runs last so the quantity label and field start hidden
     * unless the voucher box is already selected.
     */
    public PreCadastroColaboradorFrame() {
        initComponents();
        initComponentsMentor();
        liberarQuantidadeVale();
    }

    /**
     * Second setup pass over the widgets that initComponents created. It gives the search panels
     * their DAOs, hides the disease label and field to match the unticked disease box, sets text
     * limits on the free-text fields, and swaps the table models set in initComponents for the
     * PreColab table and column models. After this, table rows are PreCadastroColaboradorDadosBanc
     * and PreCadastroColaboradorDependente objects, which screenToCurrentObject reads back with
     * getObjects and links to the saved record.
     */
    private void initComponentsMentor() {
        // pnlFuncao both receives the Funcao DAO and is built over it with the descricao and
        // identificador fields, while pnlHorarioTrabalho on the next lines only gets its DAO
        // through setBaseDAO.
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlFuncao.build(DAOFactory.getInstance().getFuncaoDAO(), new String[]{"descricao"}, "identificador", 2);
        pnlHorarioTrabalho.setBaseDAO(DAOFactory.getInstance().getHorarioTrabalhoDAO());
        // Hidden here because the disease box starts unticked; enableDisableDoenca is the only
        // place that shows them again, and it also empties the field when hiding it.
        lblDoenca.setVisible(false);
        txtDoenca.setVisible(false);
        txtDoenca.setColuns(100);
        txtReferencia.setColuns(100);
        txtExperiencia.setColuns(100);
        // txtObservacao received setColumns(20) and setRows(5) in initComponents; here it also
        // gets setColuns(5000) and line wrapping, so long notes wrap inside the 800-pixel scroll
        // pane instead of scrolling sideways.
        txtObservacao.setColuns(5000);
        txtObservacao.setLineWrap(true);
        // The rental-contract search takes its DAO from CoreDAOFactory, while pnlFuncao and
        // pnlHorarioTrabalho above use DAOFactory.
        pnlContratoLocacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOContratoLocacaoBem());
        // The tables start with no rows; rows come in through currentObjectToScreen and the
        // Adicionar buttons, and Remover takes the selected ones out.
        tblDadosBancarios.setModel(new PreColabDadosBancTableModel(null));
        // Setting these models replaces the DefaultTableModel that initComponents assigned to each
        // table, which is one more reason this method has to run after initComponents; the table
        // and column models are set together for each table.
        tblDadosBancarios.setColumnModel(new PreColabDadosBancColumnModel());
        tblDadosBancarios.setReadWrite();
        tblDependentes.setModel(new PreColabDependentesTableModel(null));
        tblDependentes.setColumnModel(new PreColabDependentesColumnModel());
        tblDependentes.setReadWrite();
        // Each click appends one new, empty bank row; that row gets its link to the parent record
        // only when screenToCurrentObject runs setPreCadastroColaborador over all rows.
        btnAdicionarDadosBancarios.addActionListener(e -> tblDadosBancarios.addRow(new PreCadastroColaboradorDadosBanc()));
        // The Remover button is handed to the table through addRemoveButton, so this class writes
        // no listener of its own for removing bank rows.
        tblDadosBancarios.addRemoveButton(btnRemoverDadosBancarios);
        // Same pattern as the bank table: Adicionar appends a new empty dependent, and the table's
        // addRemoveButton wiring handles Remover.
        btnAdicionarDependente.addActionListener(e -> tblDependentes.addRow(new PreCadastroColaboradorDependente()));
        tblDependentes.addRemoveButton(btnRemoverDependente);
    }

    /**
     * Builds the whole widget tree with GridBagLayout. contatoPanel1 holds identifier,
     * registration date and name above the inner contatoTabbedPane2 with seven tabs, and
     * contatoTabbedPane1 wraps that panel together with the address, notes, dependents and
     * bank-data tabs. Every field is instantiated first, then each is configured and added with a
     * newly built GridBagConstraints, so editing one add call does not change the constraints of
     * another.
     */
    private void initComponents() {

        // All components are created before any layout call, which lets later code add a child
        // panel to its parent either before or after filling the child.
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        txtNome = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel20 = new ContatoLabel();
        txtCPF = new ContatoMaskTextField();
        contatoLabel25 = new ContatoLabel();
        txtRg = new ContatoTextField();
        contatoLabel28 = new ContatoLabel();
        txtOrgaoExpedidor = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtNrRegistro = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        txtNrPis = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        txtCarteiraProfissional = new ContatoTextField();
        cmbUnidadeFederativa = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtSerieCarteira = new ContatoTextField();
        contatoLabel34 = new ContatoLabel();
        txtDataCarteira = new ContatoDateTextField();
        contatoPanel15 = new ContatoPanel();
        contatoLabel31 = new ContatoLabel();
        txtCNH = new ContatoTextField();
        contatoLabel32 = new ContatoLabel();
        txtCategoriaCNH = new ContatoTextField();
        contatoLabel33 = new ContatoLabel();
        txtDataValidadeCNH = new ContatoDateTextField();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbGrauDeInstrucao = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        txtNomePai = new ContatoTextField();
        txtNomeMae = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        cmbEstadoCivil = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        cmbRacaCor = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        cmbTipoDeficiencia = new ContatoComboBox();
        contatoLabel26 = new ContatoLabel();
        cmbClassificacaoColaborador = new ContatoComboBox();
        cmbTipoColaborador = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        cmbRegimeJornada = new ContatoComboBox();
        contatoLabel19 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        txtDiasExperiencia = new ContatoTextField();
        contatoLabel27 = new ContatoLabel();
        cmbLocalTrabalho = new ContatoComboBox();
        contatoLabel39 = new ContatoLabel();
        txtNaturalidade = new ContatoTextField();
        contatoPanel18 = new ContatoPanel();
        contatoLabel24 = new ContatoLabel();
        txtDataExame = new ContatoDateTextField();
        contatoLabel38 = new ContatoLabel();
        txtDataNascimento = new ContatoDateTextField();
        contatoPanel8 = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlFuncao = new AutoCompleteSearchEntityFrame();
        pnlContratoLocacao = new AutoCompleteSearchEntityFrame();
        contatoPanel9 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        chcValeRefeicao = new ContatoCheckBox();
        chcValeAlimentacao = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        chcPossuiValeTransporte = new ContatoCheckBox();
        lblValeTransp = new ContatoLabel();
        txtQuantidadeVale = new ContatoDoubleTextField();
        txtValorPassagem = new ContatoDoubleTextField();
        lblValeTransp1 = new ContatoLabel();
        contatoLabel30 = new ContatoLabel();
        txtOnibusUtilizado = new ContatoTextField();
        contatoPanel11 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        txtTelefoneContato = new ContatoTextField();
        contatoLabel29 = new ContatoLabel();
        txtCelular = new ContatoTextField();
        contatoLabel40 = new ContatoLabel();
        txtEmail = new ContatoTextField();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        chcReceSeguro = new ContatoCheckBox();
        chkErgonometria = new ContatoCheckBox();
        chkTreinamentoLocal = new ContatoCheckBox();
        chkPossuiDoenca = new ContatoCheckBox();
        lblDoenca = new ContatoLabel();
        txtDoenca = new ContatoTextField();
        contatoLabel22 = new ContatoLabel();
        txtReferencia = new ContatoTextField();
        contatoLabel23 = new ContatoLabel();
        txtExperiencia = new ContatoTextField();
        pnlHorarioTrabalho = new AutoCompleteSearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        txtDataAdmissao = new ContatoDateTextField();
        contatoPanel16 = new ContatoPanel();
        contatoLabel35 = new ContatoLabel();
        txtNomeConjugue = new ContatoTextField();
        contatoLabel36 = new ContatoLabel();
        txtDataNascimentoConjugue = new ContatoDateTextField();
        contatoLabel37 = new ContatoLabel();
        txtCPFConjugue = new ContatoMaskTextField();
        pnlEndereco = new EnderecoFrame();
        contatoPanelController1 = new ContatoPanelController();
        contatoLabel21 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel17 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnAdicionarDependente = new ContatoButton();
        btnRemoverDependente = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblDependentes = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        contatoPanel21 = new ContatoPanel();
        btnAdicionarDadosBancarios = new ContatoButton();
        btnRemoverDadosBancarios = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblDadosBancarios = new ContatoTable();

        // This panel itself lays out only contatoTabbedPane1, which is added at the very end of
        // the method.
        setLayout(new GridBagLayout());

        // The tab pane gets small minimum and preferred sizes; its final add with fill BOTH and
        // weights of 1.0 is what lets it grow to the full panel.
        contatoTabbedPane1.setMinimumSize(new Dimension(100, 100));
        contatoTabbedPane1.setPreferredSize(new Dimension(120, 120));

        // Read-only: the identifier is shown by currentObjectToScreen and copied back by
        // screenToCurrentObject only when it is greater than zero, so users cannot type one.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNome, gridBagConstraints);

        // The Data Cadastro label and its field sit at column 12 spanning 10 columns, to the right
        // of the identifier, which is at column 0 rows 0 and 1; the name label and field take rows
        // 2 and 3 of column 0.
        contatoLabel2.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel17.setText("Nome Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        // Read-only date: clearScreen fills it with today's date for a new record and
        // currentObjectToScreen shows the stored one, so users never edit it directly.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        contatoLabel20.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoLabel20, gridBagConstraints);

        txtCPF.setMinimumSize(new Dimension(250, 25));
        txtCPF.setPreferredSize(new Dimension(250, 25));
        txtCPF.putClientProperty("ACCESS", 1);
        // The CPF field gets a FixedLengthDocument of length 14; txtCPFConjugue further down
        // receives the same document type and length.
        txtCPF.setDocument(new FixedLengthDocument(14));
        // Leaving the CPF field runs txtCPFFocusLost, which goes to isValidCPF; that commits the
        // mask edit and then reformats the number or rejects it with a dialog.
        txtCPF.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCPFFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtCPF, gridBagConstraints);

        contatoLabel25.setText("RG");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtRg, gridBagConstraints);

        contatoLabel28.setText("Orgão Expedidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtOrgaoExpedidor, gridBagConstraints);

        // contatoPanel3 (CPF, RG, issuing body) spans three columns at row 4 of the Documentos
        // tab; its 0.1 weights give it the tab's spare space, and the FIRST_LINE_START anchor
        // keeps it at the top-left of that space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        contatoLabel3.setText("Nr Registro");
        gridBagConstraints = new GridBagConstraints();
        // With gridx and gridy left at RELATIVE, GridBagLayout places this label after the
        // previously added component rather than at a fixed cell, so changing the order of add
        // calls moves it; the fields below use fixed cells instead.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        txtNrRegistro.setMinimumSize(new Dimension(50, 18));
        txtNrRegistro.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(txtNrRegistro, gridBagConstraints);

        contatoLabel12.setText("Nr PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNrPis, gridBagConstraints);

        contatoLabel14.setText("Carteira Profissional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(txtCarteiraProfissional, gridBagConstraints);

        // The work-card UF combo sits in row 3 beside the card number; afterShow fills its model
        // from the UnidadeFederativa DAO, and screenToCurrentObject casts its selection to
        // UnidadeFederativa.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(cmbUnidadeFederativa, gridBagConstraints);

        contatoLabel13.setText("Unidade Federativa Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel13, gridBagConstraints);

        contatoLabel15.setText("Serie Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel15, gridBagConstraints);

        txtSerieCarteira.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtSerieCarteira, gridBagConstraints);

        contatoLabel34.setText("Data Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel5.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtDataCarteira, gridBagConstraints);

        // contatoPanel5 (register, PIS and work card) is put at row 3 of contatoPanel4, above
        // contatoPanel3 at row 4, so the work-card block appears over the CPF and RG block even
        // though it is added after it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        contatoLabel31.setText("CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel15.add(contatoLabel31, gridBagConstraints);

        txtCNH.setMinimumSize(new Dimension(50, 18));
        txtCNH.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel15.add(txtCNH, gridBagConstraints);

        contatoLabel32.setText("Categoria CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(contatoLabel32, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtCategoriaCNH, gridBagConstraints);

        contatoLabel33.setText("Data Validade CNH");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtDataValidadeCNH, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel4.add(contatoPanel15, gridBagConstraints);

        // Tab order follows the addTab calls: Documentos is index 0 of contatoTabbedPane2,
        // followed by Características, Classificação, Auxílios, Contato, Outros and Conjugue.
        contatoTabbedPane2.addTab("Documentos", contatoPanel4);

        // contatoPanel7 is a three-column grid with labels on even rows and inputs on odd rows:
        // column 0 holds education, marital status, disability and father's name; column 1 race,
        // classification, collaborator type and mother's name; column 2 work regime, work place,
        // trial days and birthplace.
        contatoLabel5.setText("Grau de Instrução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbGrauDeInstrucao, gridBagConstraints);

        contatoLabel8.setText("Nome do Pai");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtNomePai, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtNomeMae, gridBagConstraints);

        contatoLabel9.setText("Nome da Mãe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbEstadoCivil, gridBagConstraints);

        contatoLabel6.setText("Estado Civil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbRacaCor, gridBagConstraints);

        contatoLabel10.setText("Raça\\Cor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Tipo de Deficiencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbTipoDeficiencia, gridBagConstraints);

        contatoLabel26.setText("Classificação Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel26, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbClassificacaoColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbTipoColaborador, gridBagConstraints);

        contatoLabel7.setText("Tipo de Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbRegimeJornada, gridBagConstraints);

        contatoLabel19.setText("Regime da Jornada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel19, gridBagConstraints);

        // Whatever is typed in txtDiasExperiencia is stored as one string through
        // setDiasExperiencia; nothing in this form splits or checks the semicolon-separated days
        // that this label asks for.
        contatoLabel16.setText("Dias Experiencia(os dias devem estar Separados por ;(ponto e virgula))");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // A weightx of 1.0 on this field and on txtNaturalidade gives column 2 all the horizontal
        // spare space of contatoPanel7, so the first two columns keep their preferred widths.
        contatoPanel7.add(txtDiasExperiencia, gridBagConstraints);

        contatoLabel27.setText("Local Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbLocalTrabalho, gridBagConstraints);

        contatoLabel39.setText("Naturalidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtNaturalidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // contatoPanel7 takes row 1 of the Características tab with weights 0.1; contatoPanel18
        // with the exam and birth dates is added next with RELATIVE placement.
        contatoPanel6.add(contatoPanel7, gridBagConstraints);

        contatoLabel24.setText("Data Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel18.add(contatoLabel24, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtDataExame, gridBagConstraints);

        contatoLabel38.setText("Data Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel18.add(contatoLabel38, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtDataNascimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel18, gridBagConstraints);

        contatoTabbedPane2.addTab("Características", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel8.add(pnlCentroCusto, gridBagConstraints);

        // Funcao sits at row 4, below the cost center at row 1 and the rental contract at row 2,
        // and it carries the only weights in contatoPanel8, so the tab's spare space goes to its
        // cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(pnlFuncao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(pnlContratoLocacao, gridBagConstraints);

        contatoTabbedPane2.addTab("Classificação", contatoPanel8);

        chcValeRefeicao.setText("Vale Refeição");
        chcValeRefeicao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcValeRefeicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(chcValeRefeicao, gridBagConstraints);

        chcValeAlimentacao.setText("Vale Alimentação");
        chcValeAlimentacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcValeAlimentacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(chcValeAlimentacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(contatoPanel10, gridBagConstraints);

        chcPossuiValeTransporte.setText("Possui Vale Transporte");
        // Toggling this box calls liberarQuantidadeVale, which shows or hides only the quantity
        // label and field; the fare value, its label and the bus field stay visible either way.
        chcPossuiValeTransporte.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcPossuiValeTransporteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // In contatoPanel14 the check box spans row 0 over three columns, the labels Quantidade,
        // Valor Passagem and Onibus utilizado take columns 0 to 2 of row 1, and their fields take
        // the same columns of row 2.
        contatoPanel14.add(chcPossuiValeTransporte, gridBagConstraints);

        lblValeTransp.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(lblValeTransp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQuantidadeVale, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtValorPassagem, gridBagConstraints);

        lblValeTransp1.setText("Valor Passagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(lblValeTransp1, gridBagConstraints);

        contatoLabel30.setText("Onibus utilizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(contatoLabel30, gridBagConstraints);

        txtOnibusUtilizado.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtOnibusUtilizado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoPanel14, gridBagConstraints);

        contatoTabbedPane2.addTab("Auxílios", contatoPanel9);

        contatoPanel2.setPreferredSize(new Dimension(700, 90));

        contatoLabel18.setText("Telefone de Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel18, gridBagConstraints);

        txtTelefoneContato.setMinimumSize(new Dimension(150, 25));
        txtTelefoneContato.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtTelefoneContato, gridBagConstraints);

        contatoLabel29.setText("Celular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel29, gridBagConstraints);

        txtCelular.setMinimumSize(new Dimension(150, 25));
        txtCelular.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtCelular, gridBagConstraints);

        contatoLabel40.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel40, gridBagConstraints);

        txtEmail.setMinimumSize(new Dimension(300, 25));
        txtEmail.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtEmail, gridBagConstraints);

        // contatoPanel2 is the only child of contatoPanel11, so its weights take all spare space
        // of the Contato tab; its gridy of 10 and gridwidth of 4 do not shift it, since no other
        // component shares that grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel11.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane2.addTab("Contato", contatoPanel11);

        chcReceSeguro.setText("Recebimento Seguro Desemprego");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(chcReceSeguro, gridBagConstraints);

        chkErgonometria.setText("Ergonometria ?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        // contatoPanel13 lines up its flags on one row: ergonomics at column 0, local training at
        // column 5, the disease box at column 12, then lblDoenca at 17 and txtDoenca at 18; the
        // unemployment-insurance box sits below at row 9.
        contatoPanel13.add(chkErgonometria, gridBagConstraints);

        chkTreinamentoLocal.setText("Treinamento Local ?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel13.add(chkTreinamentoLocal, gridBagConstraints);

        chkPossuiDoenca.setText("Possui Doença ?");
        // Ticking or unticking the disease box calls enableDisableDoenca; unticking also clears
        // txtDoenca, so disease text typed earlier is lost once the box is unchecked.
        chkPossuiDoenca.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkPossuiDoencaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel13.add(chkPossuiDoenca, gridBagConstraints);

        lblDoenca.setText("Doença");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 1, 0, 0);
        contatoPanel13.add(lblDoenca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel13.add(txtDoenca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(contatoPanel13, gridBagConstraints);

        contatoLabel22.setText("Referência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(contatoLabel22, gridBagConstraints);

        txtReferencia.setMinimumSize(new Dimension(350, 25));
        txtReferencia.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtReferencia, gridBagConstraints);

        contatoLabel23.setText("Experiência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(contatoLabel23, gridBagConstraints);

        txtExperiencia.setMinimumSize(new Dimension(450, 25));
        txtExperiencia.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtExperiencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // pnlHorarioTrabalho holds the only weights in contatoPanel12, so that tab's spare space
        // goes to the schedule search cell.
        contatoPanel12.add(pnlHorarioTrabalho, gridBagConstraints);

        // The Outros tab stacks, in column 0, the admission date at rows 1 and 2, reference at
        // rows 3 and 4, experience at rows 5 and 6, and the work-schedule search at row 7;
        // contatoPanel13 with the flags was added first with RELATIVE placement.
        contatoLabel4.setText("Data de Admissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel12.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtDataAdmissao, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel12);

        contatoLabel35.setText("Nome Conjugue");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel16.add(contatoLabel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(txtNomeConjugue, gridBagConstraints);

        contatoLabel36.setText("Data Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel16.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // The spouse birth date field carries the only weights in contatoPanel16, which places the
        // extra space of the Conjugue tab at its cell to the right of the spouse CPF.
        contatoPanel16.add(txtDataNascimentoConjugue, gridBagConstraints);

        contatoLabel37.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel16.add(contatoLabel37, gridBagConstraints);

        txtCPFConjugue.setMinimumSize(new Dimension(250, 25));
        txtCPFConjugue.setPreferredSize(new Dimension(250, 25));
        txtCPFConjugue.putClientProperty("ACCESS", 1);
        // Same document type and length as txtCPF; the spouse CPF is shown and stored as raw text
        // by the mapping methods and checked only in isValidBeforeSave.
        txtCPFConjugue.setDocument(new FixedLengthDocument(14));
        txtCPFConjugue.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCPFConjugueFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(txtCPFConjugue, gridBagConstraints);

        contatoTabbedPane2.addTab("Conjugue", contatoPanel16);

        // contatoTabbedPane2 goes in row 11 of contatoPanel1, spanning 9 columns and 5 rows with
        // fill BOTH, so the inner tabs stretch beneath the name field across the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        // Outer tab order follows these calls: Dados Cadastrais, Endereço, Informações Adicionais,
        // Dependentes and Dados Bancários.
        contatoTabbedPane1.addTab("Dados Cadastrais", contatoPanel1);
        contatoTabbedPane1.addTab("Endereço", pnlEndereco);

        contatoLabel21.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanelController1.add(contatoLabel21, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(800, 60));
        jScrollPane1.setPreferredSize(new Dimension(800, 60));

        // These column and row counts are set on the same text area that initComponentsMentor
        // later gives setColuns(5000) and line wrapping.
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The notes scroll pane spans 42 columns with weights of 1.0, so it takes all spare space
        // of contatoPanelController1 below its label.
        contatoPanelController1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Informações Adicionais", contatoPanelController1);

        // Both Adicionar buttons use the clipboard image and both Remover buttons the delete image
        // from ImageProviderFact, each at 120 by 25 pixels.
        btnAdicionarDependente.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarDependente.setText("Adicionar");
        btnAdicionarDependente.setMinimumSize(new Dimension(120, 25));
        btnAdicionarDependente.setPreferredSize(new Dimension(120, 25));
        contatoPanel19.add(btnAdicionarDependente, new GridBagConstraints());

        btnRemoverDependente.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDependente.setText("Remover");
        btnRemoverDependente.setMinimumSize(new Dimension(120, 25));
        btnRemoverDependente.setPreferredSize(new Dimension(120, 25));
        contatoPanel19.add(btnRemoverDependente, new GridBagConstraints());

        contatoPanel17.add(contatoPanel19, new GridBagConstraints());

        // The table object and its scroll pane set up here stay in use, but this four-column
        // DefaultTableModel is replaced in initComponentsMentor by PreColabDependentesTableModel
        // and its column model.
        tblDependentes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblDependentes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The dependents table fills row 1 of contatoPanel17 in both directions, under the button
        // strip that was added first with default constraints.
        contatoPanel17.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Dependentes", contatoPanel17);

        btnAdicionarDadosBancarios.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarDadosBancarios.setText("Adicionar");
        btnAdicionarDadosBancarios.setMinimumSize(new Dimension(120, 25));
        btnAdicionarDadosBancarios.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnAdicionarDadosBancarios, new GridBagConstraints());

        btnRemoverDadosBancarios.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDadosBancarios.setText("Remover");
        btnRemoverDadosBancarios.setMinimumSize(new Dimension(120, 25));
        btnRemoverDadosBancarios.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnRemoverDadosBancarios, new GridBagConstraints());

        contatoPanel20.add(contatoPanel21, new GridBagConstraints());

        // As with the dependents table, this DefaultTableModel is replaced in initComponentsMentor
        // by PreColabDadosBancTableModel and its column model, while the table and scroll pane
        // remain.
        tblDadosBancarios.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblDadosBancarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Bancários", contatoPanel20);

        // contatoTabbedPane1 is the only child of this panel; fill BOTH and weights of 1.0 make it
        // fill the whole panel, and its gridy of 21 and gridwidth of 30 do not move it because no
        // other component shares the grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Focus-loss handler wired to txtCPF in initComponents; all checking happens in isValidCPF.
     */
    private void txtCPFFocusLost(FocusEvent evt) {
        isValidCPF();
    }

    /**
     * Action handler of chkPossuiDoenca; it reads the box's new state through enableDisableDoenca.
     */
    private void chkPossuiDoencaActionPerformed(ActionEvent evt) {
        enableDisableDoenca();
    }

    /**
     * Action handler of chcPossuiValeTransporte; liberarQuantidadeVale reads the new selection to
     * show or hide the quantity.
     */
    private void chcPossuiValeTransporteActionPerformed(ActionEvent evt) {
        liberarQuantidadeVale();
    }

    private void chcValeRefeicaoActionPerformed(ActionEvent evt) {

    }

    private void chcValeAlimentacaoActionPerformed(ActionEvent evt) {

    }

    private void txtCPFConjugueFocusLost(FocusEvent evt) {

    }


    // Variables declaration
    private ContatoButton btnAdicionarDadosBancarios;
    private ContatoButton btnAdicionarDependente;
    private ContatoButton btnRemoverDadosBancarios;
    private ContatoButton btnRemoverDependente;
    /**
     * Drives liberarQuantidadeVale; its flag is saved as possuiValeTransporte, and
     * isValidBeforeSave requires a positive quantity when that flag equals short 1.
     */
    private ContatoCheckBox chcPossuiValeTransporte;
    private ContatoCheckBox chcReceSeguro;
    private ContatoCheckBox chcValeAlimentacao;
    private ContatoCheckBox chcValeRefeicao;
    private ContatoCheckBox chkErgonometria;
    /**
     * Drives enableDisableDoenca; its flag is saved as possuiDoenca, and isValidBeforeSave
     * requires disease text when that flag equals short 1.
     */
    private ContatoCheckBox chkPossuiDoenca;
    private ContatoCheckBox chkTreinamentoLocal;
    private ContatoComboBox cmbClassificacaoColaborador;
    private ContatoComboBox cmbEstadoCivil;
    private ContatoComboBox cmbGrauDeInstrucao;
    private ContatoComboBox cmbLocalTrabalho;
    private ContatoComboBox cmbRacaCor;
    private ContatoComboBox cmbRegimeJornada;
    private ContatoComboBox cmbTipoColaborador;
    private ContatoComboBox cmbTipoDeficiencia;
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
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
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoPanelController contatoPanelController1;
    /**
     * Outer tab pane and the panel's only direct child; contatoTabbedPane2 below holds the inner
     * tabs inside Dados Cadastrais.
     */
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Shown and hidden together with txtDoenca by enableDisableDoenca; initComponentsMentor hides
     * both at start.
     */
    private ContatoLabel lblDoenca;
    /**
     * Quantity label toggled together with txtQuantidadeVale; lblValeTransp1, the fare label, is
     * not toggled anywhere in this class.
     */
    private ContatoLabel lblValeTransp;
    private ContatoLabel lblValeTransp1;
    /**
     * Cost-center search panel; unlike pnlFuncao, pnlHorarioTrabalho and pnlContratoLocacao,
     * initComponentsMentor gives it no DAO here, and it is read and written through
     * setCurrentObject and getCurrentObject like the others.
     */
    private CentroCustoSearchFrame pnlCentroCusto;
    private AutoCompleteSearchEntityFrame pnlContratoLocacao;
    /**
     * Address editor shown as its own outer tab; it keeps its own current object, which
     * screenToCurrentObject refreshes and then copies into the record.
     */
    private EnderecoFrame pnlEndereco;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private AutoCompleteSearchEntityFrame pnlHorarioTrabalho;
    /**
     * After initComponentsMentor its rows are PreCadastroColaboradorDadosBanc objects, filled from
     * vo.getDadosBancarios and read back through getObjects.
     */
    private ContatoTable tblDadosBancarios;
    /**
     * After initComponentsMentor its rows are PreCadastroColaboradorDependente objects, filled
     * from vo.getDependentes and read back through getObjects.
     */
    private ContatoTable tblDependentes;
    private ContatoTextField txtCNH;
    /**
     * Masked CPF field: shown formatted by FormatUtil.formatCNPJCPF, stored after
     * ToolString.refina, and rechecked on focus loss through isValidCPF.
     */
    private ContatoMaskTextField txtCPF;
    private ContatoMaskTextField txtCPFConjugue;
    private ContatoTextField txtCarteiraProfissional;
    private ContatoTextField txtCategoriaCNH;
    private ContatoTextField txtCelular;
    private ContatoDateTextField txtDataAdmissao;
    /**
     * Read-only registration date, set to the current date by clearScreen and to the stored date
     * by currentObjectToScreen.
     */
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataCarteira;
    private ContatoDateTextField txtDataExame;
    private ContatoDateTextField txtDataNascimento;
    private ContatoDateTextField txtDataNascimentoConjugue;
    private ContatoDateTextField txtDataValidadeCNH;
    private ContatoTextField txtDiasExperiencia;
    /**
     * Hidden unless chkPossuiDoenca is selected, and emptied whenever enableDisableDoenca hides
     * it.
     */
    private ContatoTextField txtDoenca;
    private ContatoTextField txtEmail;
    private ContatoTextField txtExperiencia;
    /**
     * Read-only identifier; only values above zero are copied back into the record.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNaturalidade;
    private ContatoTextField txtNome;
    private ContatoTextField txtNomeConjugue;
    private ContatoTextField txtNomeMae;
    private ContatoTextField txtNomePai;
    private ContatoTextField txtNrPis;
    private ContatoTextField txtNrRegistro;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtOnibusUtilizado;
    private ContatoTextField txtOrgaoExpedidor;
    /**
     * Voucher quantity; it stays in the field while hidden, and isValidBeforeSave requires it to
     * be above zero only when the voucher flag is 1.
     */
    private ContatoDoubleTextField txtQuantidadeVale;
    private ContatoTextField txtReferencia;
    private ContatoTextField txtRg;
    private ContatoTextField txtSerieCarteira;
    private ContatoTextField txtTelefoneContato;
    private ContatoDoubleTextField txtValorPassagem;
    // End of variables declaration

    @Override
    public void currentObjectToScreen() {
        // Returns at once when no record is loaded, so every widget keeps what it showed before
        // the call.
        if (currentObject == null) {
            return;
        }

        // Copies each mapped property of the loaded record into its widget; the order is mostly
        // free, except that each toggle method is called after its flag and text are set.
        PreCadastroColaborador vo = (PreCadastroColaborador) currentObject;

        // The identifier is shown only when it is above zero; for a null or zero identifier the
        // field is left as it was rather than cleared.
        if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
            txtIdentificador.setLong(vo.getIdentificador());
        }
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtNome.setText(vo.getNome());
        // Search panels need setCurrentObject followed by currentObjectToScreen to show a value;
        // pnlContratoLocacao further down uses setAndShowCurrentObject instead of the two calls.
        pnlFuncao.setCurrentObject(vo.getFuncao());
        pnlFuncao.currentObjectToScreen();
        pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
        pnlCentroCusto.currentObjectToScreen();
        txtNrRegistro.setText(vo.getNumeroRegistro());
        txtDataAdmissao.setCurrentDate(vo.getDataAdmissao());
        cmbGrauDeInstrucao.setSelectedItem(vo.getGrauInstrucao());
        cmbEstadoCivil.setSelectedItem(vo.getEstadoCivil());
        cmbTipoColaborador.setSelectedItem(vo.getTipoColaborador());
        cmbRacaCor.setSelectedItem(vo.getRacaCor());
        txtNomeMae.setText(vo.getNomeMae());
        txtNomePai.setText(vo.getNomePai());
        cmbTipoDeficiencia.setSelectedItem(vo.getTipoDeficiencia());
        txtNrPis.setText(vo.getNumeroPis());
        txtCarteiraProfissional.setText(vo.getCarteiraProfissional());
        cmbUnidadeFederativa.setSelectedItem(vo.getUfCarteira());
        txtSerieCarteira.setText(vo.getSerieCarteira());
        txtDiasExperiencia.setText(vo.getDiasExperiencia());
        txtTelefoneContato.setText(vo.getTelefoneContato());
        pnlHorarioTrabalho.setCurrentObject(vo.getHorarioTrabalho());
        pnlHorarioTrabalho.currentObjectToScreen();
        cmbRegimeJornada.setSelectedItem(vo.getRegimeJornada());
        // The stored CPF is shown through FormatUtil.formatCNPJCPF, while the spouse CPF further
        // down goes into its field as stored, with no formatting.
        txtCPF.setText(FormatUtil.formatCNPJCPF(vo.getCpf()));
        chkErgonometria.setSelectedFlag(vo.getErgonometria());
        chkPossuiDoenca.setSelectedFlag(vo.getPossuiDoenca());
        txtDoenca.setText(vo.getDoenca());
        chkTreinamentoLocal.setSelectedFlag(vo.getTreinamentoLocal());
        txtReferencia.setText(vo.getReferencia());
        txtExperiencia.setText(vo.getExperiencia());
        txtObservacao.setText(vo.getObservacao());
        txtDataExame.setCurrentDate(vo.getDataExame());
        txtRg.setText(vo.getRg());
        // Runs after both the disease flag and text are set: if the box ends up unticked, the text
        // just put in txtDoenca is cleared and hidden. Example: a record with the flag off but
        // doenca filled shows an empty hidden field, and the next screenToCurrentObject copies
        // that empty text.
        enableDisableDoenca();
        chcPossuiValeTransporte.setSelectedFlag(vo.getPossuiValeTransporte());
        txtQuantidadeVale.setDouble(vo.getQtdadeValeTransporte());
        // Called after the voucher flag and quantity are set so the quantity label and field
        // follow the flag; unlike the disease toggle, hiding here keeps the quantity value in the
        // field.
        liberarQuantidadeVale();
        cmbClassificacaoColaborador.setSelectedItem(vo.getClassificacaoColaborador());
        cmbLocalTrabalho.setSelectedItem(vo.getLocalTrabalho());
        chcReceSeguro.setSelectedFlag(vo.getRecebimentoSeguroDesemprego());
        pnlContratoLocacao.setAndShowCurrentObject(vo.getContratoLocacao());
        txtDataNascimento.setCurrentDate(vo.getDataNascimento());
        txtCelular.setText(vo.getCelular());
        txtNomeConjugue.setText(vo.getNomeConjugue());
        txtCPFConjugue.setText(vo.getCpfConjugue());
        txtDataNascimentoConjugue.setCurrentDate(vo.getDataNascimentoConjugue());
        txtDataCarteira.setCurrentDate(vo.getDataCarteiraProfissional());
        txtOrgaoExpedidor.setText(vo.getOrgaoExpedidorRG());
        txtNaturalidade.setText(vo.getNaturalidade());
        txtCNH.setText(vo.getCnh());
        txtCategoriaCNH.setText(vo.getCategoriaCnh());
        txtDataValidadeCNH.setCurrentDate(vo.getDataValidadeCnh());
        chcValeAlimentacao.setSelectedFlag(vo.getValeAlimentacao());
        chcValeRefeicao.setSelectedFlag(vo.getValeRefeicao());
        txtValorPassagem.setDouble(vo.getValorPassagem());
        txtOnibusUtilizado.setText(vo.getOnibusUtilizado());
        tblDadosBancarios.addRows(vo.getDadosBancarios(), false);
        tblDependentes.addRows(vo.getDependentes(), false);
        // The address panel gets the record's Endereco and then displays it; screenToCurrentObject
        // later has the panel copy its widgets back before reading the address.
        pnlEndereco.setCurrentObject(vo.getEndereco());
        pnlEndereco.currentObjectToScreen();
        txtEmail.setText(vo.getEmail());
    }

    /**
     * Builds a new PreCadastroColaborador from the widgets and stores it as currentObject,
     * replacing the object that was loaded. Only the properties set here carry over, so any
     * property added to the record has to be mapped both here and in currentObjectToScreen.
     */
    @Override
    public void screenToCurrentObject() {
        PreCadastroColaborador vo = new PreCadastroColaborador();
        // The identifier is copied only when above zero; otherwise the new object keeps its
        // default, so a record that has no identifier yet stays without one.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setNome(txtNome.getText());
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setNumeroRegistro(txtNrRegistro.getText());
        vo.setDataAdmissao(txtDataAdmissao.getCurrentDate());
        vo.setGrauInstrucao((GrauInstrucao) cmbGrauDeInstrucao.getSelectedItem());
        vo.setEstadoCivil((EstadoCivil) cmbEstadoCivil.getSelectedItem());
        vo.setTipoColaborador((TipoColaborador) cmbTipoColaborador.getSelectedItem());
        vo.setRacaCor((RacaCor) cmbRacaCor.getSelectedItem());
        // Only the parents' names are upper-cased; the collaborator name and spouse name are
        // stored as typed. Example: maria silva typed in txtNomeMae is stored as MARIA SILVA.
        vo.setNomeMae(txtNomeMae.getText().toUpperCase());
        vo.setNomePai(txtNomePai.getText().toUpperCase());
        vo.setTipoDeficiencia((TipoDeficiencia) cmbTipoDeficiencia.getSelectedItem());
        vo.setNumeroPis(txtNrPis.getText());
        vo.setCarteiraProfissional(txtCarteiraProfissional.getText());
        vo.setUfCarteira((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());
        vo.setSerieCarteira(txtSerieCarteira.getText());
        vo.setDiasExperiencia(txtDiasExperiencia.getText());
        vo.setHorarioTrabalho((HorarioTrabalho) pnlHorarioTrabalho.getCurrentObject());
        vo.setRegimeJornada((EsocRegimeJornadaTrab) cmbRegimeJornada.getSelectedItem());
        vo.setTelefoneContato(txtTelefoneContato.getText());
        // A CPF field that is empty after trimming stores null, which makes isValidBeforeSave skip
        // the CPF check; otherwise the text goes through ToolString.refina before being stored.
        // Example: three spaces give null.
        if (txtCPF.getText().trim().length() == 0) {
            vo.setCpf(null);
        } else {
            String cpf = ToolString.refina(txtCPF.getText());
            vo.setCpf(cpf);
        }
        vo.setErgonometria(chkErgonometria.isSelectedFlag());
        vo.setPossuiDoenca(chkPossuiDoenca.isSelectedFlag());
        vo.setDoenca(txtDoenca.getText());
        vo.setTreinamentoLocal(chkTreinamentoLocal.isSelectedFlag());
        vo.setReferencia(txtReferencia.getText());
        vo.setExperiencia(txtExperiencia.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setDataExame(txtDataExame.getCurrentDate());
        vo.setRg(txtRg.getText());
        vo.setPossuiValeTransporte(chcPossuiValeTransporte.isSelectedFlag());
        vo.setQtdadeValeTransporte(txtQuantidadeVale.getDouble());
        vo.setClassificacaoColaborador((ClassificacaoColaborador) cmbClassificacaoColaborador.getSelectedItem());
        vo.setLocalTrabalho((LocalTrabalhoColaborador) cmbLocalTrabalho.getSelectedItem());
        vo.setRecebimentoSeguroDesemprego(chcReceSeguro.isSelectedFlag());
        vo.setContratoLocacao((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
        vo.setDataNascimento(txtDataNascimento.getCurrentDate());
        vo.setCelular(txtCelular.getText());
        vo.setNomeConjugue(txtNomeConjugue.getText());
        // The spouse CPF is stored as the field's raw text without ToolString.refina, so
        // isValidBeforeSave checks exactly what was typed.
        vo.setCpfConjugue(txtCPFConjugue.getText());
        vo.setDataNascimentoConjugue(txtDataNascimentoConjugue.getCurrentDate());
        vo.setDataCarteiraProfissional(txtDataCarteira.getCurrentDate());
        vo.setOrgaoExpedidorRG(txtOrgaoExpedidor.getText());
        vo.setNaturalidade(txtNaturalidade.getText());
        vo.setCnh(txtCNH.getText());
        vo.setCategoriaCnh(txtCategoriaCNH.getText());
        vo.setDataValidadeCnh(txtDataValidadeCNH.getCurrentDate());
        vo.setValeRefeicao(chcValeRefeicao.isSelectedFlag());
        vo.setValeAlimentacao(chcValeAlimentacao.isSelectedFlag());
        vo.setValorPassagem(txtValorPassagem.getDouble());
        vo.setOnibusUtilizado(txtOnibusUtilizado.getText());
        // The address panel first copies its own widgets into its current object, so
        // getCurrentObject on the next line returns the address with the user's edits.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        // Each bank row and each dependent gets its back-reference set to this new vo; rows from
        // an earlier load would otherwise keep pointing at the previous object, and rows added
        // with Adicionar get their link only here.
        vo.setDadosBancarios(tblDadosBancarios.getObjects());
        vo.getDadosBancarios().forEach(i -> i.setPreCadastroColaborador(vo));
        vo.setDependentes(tblDependentes.getObjects());
        vo.getDependentes().forEach(i -> i.setPreCadastroColaborador(vo));
        vo.setEmail(txtEmail.getText());
        // Assigned last, after all properties and child links are set, so isValidBeforeSave and
        // any save that follows see the complete record.
        currentObject = vo;

    }

    /**
     * Records of this form are read and written through the PreCadastroColaborador DAO of
     * CoreDAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPreCadastroColaborador();
    }

    /**
     * First focus goes to the name field, the one value isValidBeforeSave requires on every
     * record.
     */
    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * The registration date is set after super.clearScreen so the base clearing cannot overwrite
     * it; a cleared form therefore shows today's date in the read-only field.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Loads nine lookup lists into the combo boxes, each through simpleFindAll on its DAO and
     * wrapped by toArray in a new DefaultComboBoxModel, so the list order is the collection's
     * order. One try covers all nine: if a lookup throws ExceptionService, the combos after it
     * keep their old models, the error is logged and shown, and the method returns normally
     * instead of throwing FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // c is reused for each lookup in turn and cast as a raw Collection, so the combo models
        // accept whatever element type each DAO returns.
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getGrauInstrucaoDAO());
            cmbGrauDeInstrucao.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEstadoCivilDAO());
            cmbEstadoCivil.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoColaboradorDAO());
            cmbTipoColaborador.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoDeficienciaDAO());
            cmbTipoDeficiencia.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRacaCorDAO());
            cmbRacaCor.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            cmbUnidadeFederativa.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocRegimeJornadaTrab());
            cmbRegimeJornada.setModel(new DefaultComboBoxModel<>(c.toArray()));
            // The classification and work-place lists go through CoreService rather than Service,
            // both with DAOs from CoreDAOFactory, as does the work-regime list above.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoColaborador());
            cmbClassificacaoColaborador.setModel(new DefaultComboBoxModel<>(c.toArray()));
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOLocalTrabalhoColaborador());
            cmbLocalTrabalho.setModel(new DefaultComboBoxModel<>(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks the object built by screenToCurrentObject, not the widgets, so that method has to run
     * first. Checks stop at the first failure with one error dialog: name required; disease text
     * required only when possuiDoenca is 1; CPF and spouse CPF validated only when non-empty;
     * voucher quantity above zero when possuiValeTransporte is 1.
     */
    @Override
    public boolean isValidBeforeSave() {
        PreCadastroColaborador vo = (PreCadastroColaborador) currentObject;

        boolean retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Informe o nome.");
            return false;
        }
        // The required check on doenca is computed for every record but only counts when the flag
        // equals short 1. Example: flag 0 with no text passes; flag 1 with empty text fails with
        // Informe a Doença.
        retValue = TextValidation.validateRequired(vo.getDoenca());
        if (vo.getPossuiDoenca().equals((short) 1) && !retValue) {
            DialogsHelper.showError("Informe a Doença.");
            return false;
        }
        // A null CPF, which screenToCurrentObject stores for a blank field, skips ValidadeCPFCNPJ;
        // any other value has to pass it.
        if ((vo.getCpf() != null) && (vo.getCpf().length() > 0)) {
            retValue = ValidadeCPFCNPJ.isValid(vo.getCpf());
            if (!retValue) {
                DialogsHelper.showError("CPF inválido.");
                return false;
            }
        }
        // The spouse CPF is validated on its raw text, since screenToCurrentObject stores it
        // without ToolString.refina.
        if ((vo.getCpfConjugue() != null) && (vo.getCpfConjugue().length() > 0)) {
            retValue = ValidadeCPFCNPJ.isValid(vo.getCpfConjugue());
            if (!retValue) {
                DialogsHelper.showError("CPF do Conjugue inválido.");
                return false;
            }
        }

        //Valida Campos Vale Transporte
        if (vo.getPossuiValeTransporte().equals((short) 1)) {
            // The quantity has to be above zero: 0 fails and moves focus to txtQuantidadeVale, 0.5
            // passes. The field is visible in this case, because a flag of 1 means the box is
            // ticked.
            if (vo.getQtdadeValeTransporte() <= 0) {
                DialogsHelper.showError("Informe a Quantidade utilizada de Vale Transporte.");
                txtQuantidadeVale.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Valida e formata o CPF digitado
     */
    public void mascaraCPF() {
        // ToolString.refina is applied to the typed text; a non-empty result is shown formatted by
        // FormatUtil.formatCNPJCPF and then passed to validarMascaraCgc, whose boolean result this
        // method ignores, while an empty result clears the field.
        String string = ToolString.refina(txtCPF.getText());
        if ((string != null) && (string.trim().length() > 0)) {
            txtCPF.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCPF.setText(null);
        }
    }

    /**
     * Reads the field through getString and applies ToolString.refina again, returning true when
     * the condition below holds and redisplaying the value formatted. On failure it empties both
     * the field's value and text, shows an error dialog and puts focus back on txtCPF; an empty
     * field returns false with no dialog.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCPF.getString());
        if ((string != null) && (string.trim().length() > 0)) {
            if (string.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(string)) {
                txtCPF.setText(FormatUtil.formatCNPJCPF(string));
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

    /**
     * commitEdit pushes the typed text into the field's value before mascaraCPF reads it; if
     * commitEdit throws ParseException, mascaraCPF is skipped and the error goes only to the log,
     * leaving the typed text in place.
     */
    private void isValidCPF() {
        try {
            txtCPF.commitEdit();
            mascaraCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Reads the box's current selection, so it gives the right result both from the box's listener
     * and after currentObjectToScreen sets the flag. Showing keeps the text; hiding calls
     * txtDoenca.clear so screenToCurrentObject does not copy disease text from a hidden field.
     */
    private void enableDisableDoenca() {
        if (chkPossuiDoenca.isSelected()) {
            lblDoenca.setVisible(true);
            txtDoenca.setVisible(true);
        } else {
            lblDoenca.setVisible(false);
            txtDoenca.setVisible(false);
            txtDoenca.clear();
        }
    }

    /**
     * Shows or hides only lblValeTransp and txtQuantidadeVale according to the box's current
     * selection; the quantity stays in the field while hidden, so screenToCurrentObject still
     * copies it, and isValidBeforeSave checks it only when the flag is 1.
     */
    private void liberarQuantidadeVale() {
        if (chcPossuiValeTransporte.isSelected()) {
            lblValeTransp.setVisible(true);
            txtQuantidadeVale.setVisible(true);
        } else {
            lblValeTransp.setVisible(false);
            txtQuantidadeVale.setVisible(false);
        }
    }
}
