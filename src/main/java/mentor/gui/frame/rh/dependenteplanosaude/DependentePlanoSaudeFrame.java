/*
 * Swing panel for keeping a list of health-plan dependents tied to one Colaborador: a form on the
 * left and a table of the panel's list on the right. Data moves from the form into a new
 * DependentePlanoSaude in screenToCurrentObject and back in currentObjectToScreen. Selecting a
 * table row loads that record into the form. afterShow fills the eSocial dependent-type and
 * health-plan combo boxes from the database. confirmAction, deleteAction, setList and clearScreen
 * each refresh the table. Leaving the CPF field reformats and checks it through cgcFocus,
 * mascaraCgcCPF and validarMascaraCgc in turn.
 */
package mentor.gui.frame.rh.dependenteplanosaude;

import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DependentePlanoSaude;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.dependenteplanosaude.ValidDependentePlanoSaude;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.rh.dependenteplanosaude.model.DependentePlanoSaudeColumnModel;
import mentor.gui.frame.rh.dependenteplanosaude.model.DependentePlanoSaudeTableModel;
import mentor.service.Service;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Edit panel driven by the BasePanel hooks it overrides and by the New marker; the colaborador and
 * dataAtualizacao fields carry values that the form has no widget for.
 */
public class DependentePlanoSaudeFrame extends BasePanel implements New {

    /**
     * Logs lookup failures in afterShow before they are shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Owner of the dependent being edited; copied into every object built by
     * screenToCurrentObject, replaced from the record in currentObjectToScreen, and required to be
     * non-null by newAction.
     */
    private Colaborador colaborador;
    private ContatoComboBox cmbPlanoSaude;
    private ContatoComboBox cmbTipoDepEsocial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDependentes;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    protected ContatoMaskTextField txtCpf;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataNascimento;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoTextField txtNrCarteira;
    private ContatoDoubleTextField txtValorDep;
    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no field shows it; without it every rebuilt object would
     * carry whatever value this field last had.
     */
    Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because initTable and the toolbar wiring use the components
     * it creates.
     */
    public DependentePlanoSaudeFrame() {

        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
        txtNome.setColuns(50);

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        cmbTipoDepEsocial = new ContatoComboBox();
        jLabel5 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblDependentes = new ContatoTable();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDataNascimento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorDep = new ContatoDoubleTextField();
        txtCpf = new ContatoMaskTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        cmbPlanoSaude = new ContatoComboBox();
        txtNrCarteira = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // Placeholder strings only; afterShow swaps in the EsocTipoDependente records when that
        // lookup returns rows, which lets the cast in screenToCurrentObject work.
        cmbTipoDepEsocial.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoDepEsocial.setMaximumSize(new Dimension(450, 20));
        cmbTipoDepEsocial.setMinimumSize(new Dimension(350, 20));
        cmbTipoDepEsocial.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDepEsocial, gridBagConstraints);

        jLabel5.setText("Tipo de Dependencia eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(550, 300));
        jScrollPane1.setPreferredSize(new Dimension(550, 300));

        // Placeholder four-column model; initTable replaces both the table model and the column
        // model right after construction.
        tblDependentes.setModel(new DefaultTableModel(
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
        tblDependentes.setMaximumSize(new Dimension(700, 300));
        tblDependentes.setMinimumSize(new Dimension(550, 300));
        tblDependentes.setPreferredScrollableViewportSize(new Dimension(400, 300));
        tblDependentes.setPreferredSize(new Dimension(550, 300));
        jScrollPane1.setViewportView(tblDependentes);

        // The table starts at grid column 10, spans 22 columns and 15 rows, and is the only
        // component with weight 1.0, so all extra space goes to it and the form fields keep their
        // preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Data de Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // contatoPanel1 groups birth date, dependent value and CPF, and is itself placed at row 7
        // of the outer grid.
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataNascimento, gridBagConstraints);

        contatoLabel5.setText("Vlr Plano Dep.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        contatoPanel1.add(txtValorDep, gridBagConstraints);

        txtCpf.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCpf.setMinimumSize(new Dimension(300, 18));
        txtCpf.setPreferredSize(new Dimension(300, 18));
        txtCpf.putClientProperty("ACCESS", 1);
        // Limits the CPF field to at most 18 characters of text, formatting characters included.
        txtCpf.setDocument(new FixedLengthDocument(18));
        // Losing focus runs cgcFocus, which commits, reformats and validates the typed number.
        txtCpf.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCpfFocusLost(evt);
            }
        });
        contatoPanel1.add(txtCpf, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Spans 10 columns so the inner panel does not push the table, which starts at column 10,
        // further right.
        add(contatoPanel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Name stretches horizontally across the 10 form columns; the other fields keep their
        // fixed sizes.
        add(txtNome, gridBagConstraints);

        add(contatoPanel2, new GridBagConstraints());

        contatoLabel6.setText("Plano de Saude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        cmbPlanoSaude.setMinimumSize(new Dimension(350, 20));
        cmbPlanoSaude.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbPlanoSaude, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrCarteira, gridBagConstraints);

        contatoLabel7.setText("Nr. Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);
    }

    /**
     * Focus listener target for the CPF field; all the work is in cgcFocus.
     */
    private void txtCpfFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void txtCPFFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    /**
     * Copies the record into the form; nothing happens when currentObject is null, and the
     * identifier field is only written when the record has an id, so an id-less record leaves that
     * field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            DependentePlanoSaude vo = (DependentePlanoSaude) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // setSelectedItem on a non-editable combo only changes the selection when the value
            // matches an entry in the model, so a type missing from the loaded list leaves the
            // previous selection.
            cmbTipoDepEsocial.setSelectedItem(vo.getTipoDependenteEsoc());
            // The owner is taken from the record, so loading a row also switches the panel's
            // current Colaborador.
            setColaborador(vo.getColaborador());
            txtCpf.setText(vo.getCpf());
            txtNome.setText(vo.getNome());
            txtDataNascimento.setCurrentDate(vo.getDataNascimnento());
            dataAtualizacao = vo.getDataAtualizacao();
            txtValorDep.setDouble(vo.getValorPago());
            txtNrCarteira.setText(vo.getNumeroCarteira());
            cmbPlanoSaude.setSelectedItem(vo.getCadastroPlanoSaude());
        }

    }

    /**
     * Builds a fresh object each time instead of editing the loaded one; an identifier that is
     * empty or not above zero is left unset, so such a form yields a record with no id.
     */
    @Override
    public void screenToCurrentObject() {
        DependentePlanoSaude vo = new DependentePlanoSaude();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The cast only works after afterShow has replaced the placeholder strings with
        // EsocTipoDependente records; the same holds for the health-plan combo below.
        vo.setTipoDependenteEsoc((EsocTipoDependente) cmbTipoDepEsocial.getSelectedItem());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The owner comes from the field, not from a widget, so it must have been set by
        // currentObjectToScreen or setColaborador.
        vo.setColaborador(getColaborador());
        vo.setNome(txtNome.getText());
        vo.setCpf(txtCpf.getText());
        vo.setDataNascimnento(txtDataNascimento.getCurrentDate());
        vo.setValorPago(txtValorDep.getDouble());
        vo.setNumeroCarteira(txtNrCarteira.getText());
        vo.setCadastroPlanoSaude((CadastroPlanoSaude) cmbPlanoSaude.getSelectedItem());

        // Replaces currentObject, dropping any reference to the object the table row holds.
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODependentePlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * Validates whatever currentObject holds, so the form must be copied in first; on any error
     * all messages are shown in one info dialog and saving is refused with false.
     */
    @Override
    public boolean isValidBeforeSave() {

        DependentePlanoSaude vo = (DependentePlanoSaude) currentObject;

        ValidDependentePlanoSaude v = new ValidDependentePlanoSaude();
        v.isValidData(vo);

        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Removing the row sorter keeps view and model row numbers equal, so the selected row index
     * passed to setCurrentIndex matches the list position.
     */
    private void initTable() {
        tblDependentes.setDontController();
        tblDependentes.setRowSorter(null);
        tblDependentes.setModel(new DependentePlanoSaudeTableModel(null));
        tblDependentes.setColumnModel(new DependentePlanoSaudeColumnModel());
        // Selecting a row loads it only while the toolbar reports state 0; in any other state the
        // selection leaves the form untouched.
        tblDependentes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                DependentePlanoSaude i = (DependentePlanoSaude) tblDependentes.getSelectedObject();
                if ((i != null) && (getToolbarItensBasicButtons1().getState() == 0)) {
                    // Object and index are set before manageItemNavigationButtons so the
                    // navigation buttons reflect the new position, and the screen is filled last
                    // from that object.
                    setCurrentObject(i);
                    setCurrentIndex(tblDependentes.getSelectedRow());
                    getToolbarItensBasicButtons1().manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    /**
     * Reloads the table from the panel's list held by BasePanel and re-enables it.
     */
    private void updateTableDependentes() {

        tblDependentes.addRows(getList(), false);
        tblDependentes.setEnabled(true);
    }

    /**
     * After the base clear, the registration date is reset to today and both it and the identifier
     * are disabled, since neither is typed by the user; the table is then rebuilt.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataCadastro.setEnabled(false);
        txtIdentificador.setEnabled(false);
        updateTableDependentes();
    }

    /**
     * Only a guard: a new dependent is refused with this message until a Colaborador has been set.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
    }

    /**
     * The table is refreshed after the base confirm so a saved record shows up in the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        updateTableDependentes();
    }

    /**
     * Same refresh after deleting, so the removed row disappears.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
        updateTableDependentes();
    }

    /**
     * The list must not be null, since isEmpty is called on it; an empty list clears the form with
     * the base clearScreen, skipping this class's date reset and extra table refresh.
     */
    @Override
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }

        super.setList(list);
        updateTableDependentes();
    }

    /**
     * Loads lookup data in a fixed order: dependent types first, and only when that gives rows are
     * health plans and dependency conditions loaded; no dependent types ends the opening with a
     * FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List lista = null;
        try {
            // A failing query shows an error dialog and leaves lista null, which then also falls
            // into the exception at the end of the method.
            lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoDependente());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            cmbTipoDepEsocial.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            // Reset so a failing health-plan query leaves lista null and the check below skips the
            // combo, instead of seeing the dependent-type list again.
            lista = null;
            try {
                lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCadastroPlanoSaude());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            if ((lista != null) && (!lista.isEmpty())) {
                cmbPlanoSaude.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            }

            try {
                lista = Service.simpleFindAll(DAOFactory.getInstance().getCondicaoDependenciaDAO());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Condições de Dependência." + ex.getMessage());
            }
        } else {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de dependencias do E-SOCIAL.");
        }

    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    /**
     * Must be called with a non-null owner before newAction will accept a new dependent.
     */
    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    /**
     * commitEdit pushes the typed text into the field's value; if it cannot be parsed the
     * exception is logged and the reformat and check are skipped.
     */
    public void cgcFocus() {
        try {
            txtCpf.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            Logger.getLogger(ComplementoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The text passed through ToolString.refina decides the case: blank or null clears the field,
     * anything else is formatted with FormatUtil.formatCNPJCPF and then checked by
     * validarMascaraCgc.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCpf.getText());
        if ((string != null) && (string.trim().length() > 0)) {
            txtCpf.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCpf.setText(null);
        }
    }

    /**
     * Returns true only for a non-blank number that equals the fixed literal below or passes
     * ValidadeCPFCNPJ, rewriting the field in formatted form; blank text returns false without any
     * message.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCpf.getString());
        if ((string != null) && (string.trim().length() > 0)) {
            if (((string.equalsIgnoreCase("00000000000000"))) || (ValidadeCPFCNPJ.isValid(string))) {
                txtCpf.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            }
            // Both the field value and its text are cleared so neither keeps the rejected number,
            // then an error is shown and focus returns to the field for a new entry.
            txtCpf.setValue(null);
            txtCpf.setText(null);
            ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            txtCpf.requestFocus();
        }
        return false;
    }
}
