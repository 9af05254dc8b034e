/*
 * Swing panel for a payroll tax integration record, which ties an INSS employer calculation to a
 * generated accounting batch and lists the resulting entries. currentObjectToScreen copies a
 * stored record into the widgets and the two entry tables. screenToCurrentObject builds a fresh
 * record from the widgets plus the logged-in company. confirmAction sends that record to the
 * integration service under the operation name "gerarLancamentosImpostoFolha", redisplays it, then
 * hands over to the base confirm. The dataAtualizacao and loteContabil fields carry values that
 * have no editable widget from load to save, and clearScreen resets both. Editing is refused, and
 * starting a new record first shows a warning.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha;

import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoImpostoFolhaPagamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class IntegracaoImpostoFolhaPagamentoFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Kept here because no widget shows it, so it survives from currentObjectToScreen to
     * screenToCurrentObject; clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;
    private CalculoInssEmpresa calculoInss;
    /**
     * Loaded batch, shown only by its number in txtLoteContabil and written back unchanged on
     * save; null for a record that has not been integrated.
     */
    private LoteContabil loteContabil;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private SearchEntityFrame pnlCalculoInssEmpresa;
    private ContatoTable tblLancCtbGerencial;
    private ContatoTable tblLancamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtLoteContabil;

    /**
     * initComponents must run first because the lookup panel and the tables it creates are
     * configured here, and the table setup replaces the placeholder models it installs.
     */
    public IntegracaoImpostoFolhaPagamentoFrame() {
        initComponents();
        // Lets the lookup panel search INSS employer calculations through their DAO.
        pnlCalculoInssEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOCalculoInssEmpresa());
        initTable();
        initTableGerencial();
    }

    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        txtLoteContabil = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        pnlCalculoInssEmpresa = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLancCtbGerencial = new ContatoTable();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.setMinimumSize(new Dimension(350, 18));
        txtEmpresa.setPreferredSize(new Dimension(450, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        // The identifier is never typed; it is only filled from a stored record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtLoteContabil.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtLoteContabil, gridBagConstraints);

        contatoLabel7.setText("Nr Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlCalculoInssEmpresa, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(100, 100));
        contatoTabbedPane1.setPreferredSize(new Dimension(200, 200));

        jScrollPane1.setMinimumSize(new Dimension(620, 400));
        jScrollPane1.setPreferredSize(new Dimension(620, 400));

        // Placeholder four-column model; initTable swaps in the entry model and column model
        // during construction.
        tblLancamento.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamento);

        contatoTabbedPane1.addTab("Lançamentos Financeiros", jScrollPane1);

        jScrollPane3.setMinimumSize(new Dimension(700, 400));

        // Placeholder as well, replaced by initTableGerencial during construction.
        tblLancCtbGerencial.setModel(new DefaultTableModel(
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
        tblLancCtbGerencial.setMinimumSize(new Dimension(700, 400));
        tblLancCtbGerencial.setPreferredScrollableViewportSize(new Dimension(700, 400));
        tblLancCtbGerencial.setPreferredSize(new Dimension(700, 400));
        jScrollPane3.setViewportView(tblLancCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Gerenciais", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // Spanning 28 columns with weight 1.0 on both axes lets the tab pane take all extra space
        // in the panel.
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            IntegracaoImpostoFolhaPagamento vo = (IntegracaoImpostoFolhaPagamento) currentObject;
            // Only a positive identifier is shown, so null or 0 leaves the field untouched.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            // Assumes the record always has a company with a person attached.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlCalculoInssEmpresa.setCurrentObject(vo.getCalculoInss());
            pnlCalculoInssEmpresa.currentObjectToScreen();
            loteContabil = vo.getLote();
            // Shows the batch number, or clears the field when there is no batch.
            this.loteContabilToScreen();
            if (loteContabil != null) {
                // Financial entries come from the batch, so a record without a batch lists none.
                tblLancamento.addRows(loteContabil.getLancamentos(), false);
            }
            // Managerial entries are read from the record itself and are added whether or not a
            // batch exists.
            tblLancCtbGerencial.addRows(vo.getLancsGerenciais(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call; only the fields set below are filled here.
        IntegracaoImpostoFolhaPagamento vo = new IntegracaoImpostoFolhaPagamento();
        // Mirrors the load rule: a null or non-positive identifier is not copied.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company comes from the logged-in session, not from the text in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setCalculoInss((CalculoInssEmpresa) pnlCalculoInssEmpresa.getCurrentObject());
        // Passes back the batch held since load, or null after clearScreen.
        vo.setLote(loteContabil);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOIntegracaoImpostoFolhaPagamento();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the calculation lookup, the one input checked before saving.
        pnlCalculoInssEmpresa.requestFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Always throws, so a stored integration cannot be changed through this panel.
        throw new ExceptionService("Não é Possivel Editar uma Integração de Imposto");
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, and the defaults below are then applied on top of it.
        super.clearScreen();
        // A new record defaults to today's date and to the logged-in company's name.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Clearing the carried batch stops a new record from inheriting the previous one's batch.
        loteContabil = null;
    }

    private void loteContabilToScreen() {
        if (loteContabil != null) {
            // For example, a batch numbered 150 puts 150 in the "Nr Lote" field.
            txtLoteContabil.setLong(loteContabil.getNumeroLote());
        } else {
            txtLoteContabil.clear();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so the record must already have been built from the screen. A
        // missing INSS calculation shows an error, moves focus to the lookup and blocks the save.
        boolean retValue = true;
        IntegracaoImpostoFolhaPagamento vo = (IntegracaoImpostoFolhaPagamento) currentObject;
        retValue = TextValidation.validateRequired(vo.getCalculoInss());
        if (!retValue) {
            DialogsHelper.showError("Primeiro Informe o Calculo do Inss.");
            pnlCalculoInssEmpresa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {

        // The attribute key and the operation name are strings the service looks up, so both must
        // match what it expects. The object passed is the same currentObject that is redisplayed
        // next, so any values the service set on it appear on screen before the base confirm runs.
        ServiceFactory.getServiceIntegracaoImpostoFolha().execute(CoreRequestContext.newInstance().setAttribute("integracaoImpostoFolha", (IntegracaoImpostoFolhaPagamento) currentObject), "gerarLancamentosImpostoFolha");
        currentObjectToScreen();
        super.confirmAction();
    }

    private void initTable() {
        // Financial entries start with an empty list and are display-only.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    private void initTableGerencial() {
        // The managerial model starts from null, and this table is left editable, unlike the
        // financial one.
        tblLancCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Reminds the user to check that the entries were not already generated by the events
        // integration before creating a new record, then runs the base new action.
        DialogsHelper.showInfo("Antes de efetuar a integração de imposto referente a GPS, verifique se os lançamentos não foram Gerados na integração dos Eventos.");
        super.newAction();
    }
}
