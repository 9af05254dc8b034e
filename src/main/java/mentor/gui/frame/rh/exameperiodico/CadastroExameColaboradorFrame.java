/*
 * Swing form panel for one CadastroExameColaborador record of a Colaborador: exam status, routine
 * classification, an exam code and date, the laboratory's CNPJ and name, and the doctor's name,
 * CRM and CRM state. afterShow fills the three combo boxes from their DAOs. currentObjectToScreen
 * and screenToCurrentObject copy values between the inherited currentObject and the fields, and
 * isValidBeforeSave checks the required values of the object built by the latter. Two listeners
 * react to input: losing focus on the CNPJ field formats and validates it, and changing the status
 * clears or pre-fills exam fields. The colaborador field must be set by the caller before
 * newAction accepts a new record; it is then copied into every saved object.
 */
package mentor.gui.frame.rh.exameperiodico;

import com.touchcomp.basementor.model.vo.CadastroExameColaborador;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.StatusExameColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class CadastroExameColaboradorFrame extends BasePanel {

    /**
     * Logger for this class; parse and service failures are written here before the user sees an
     * error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Owner of the exam being edited; filled from the loaded record in currentObjectToScreen or by
     * the caller, and copied unchanged into the object built by screenToCurrentObject.
     */
    private Colaborador colaborador;
    private ContatoCheckBox chcExameDemissional;
    private ContatoComboBox cmbClassificacaoExame;
    private ContatoComboBox cmbStatusExame;
    private ContatoComboBox cmbUfCrm;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    protected ContatoLabel lblCGC;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    protected ContatoMaskTextField txtCnpjLaboratorio;
    private ContatoTextField txtCodigoExame;
    private ContatoTextField txtCrm;
    private ContatoDateTextField txtDataExame;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeMedico;
    private ContatoTextField txtRazaoSocialLaboratorio;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * initComponents must run first because it creates the toolbar that is then bound to this
     * panel.
     */
    public CadastroExameColaboradorFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Builds the grid: the toolbar on row 0 across ten columns, then each label sits one row above
     * its field, mostly in columns 0 and 1, with the CRM state in column 2. Anchor 18 is
     * GridBagConstraints.NORTHWEST, so every cell hugs its top-left corner.
     */
    private void initComponents() {
        this.contatoLabel1 = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.cmbClassificacaoExame = new ContatoComboBox();
        this.chcExameDemissional = new ContatoCheckBox();
        this.contatoLabel3 = new ContatoLabel();
        this.txtCodigoExame = new ContatoTextField();
        this.contatoLabel4 = new ContatoLabel();
        this.txtDataExame = new ContatoDateTextField();
        this.lblCGC = new ContatoLabel();
        this.txtCnpjLaboratorio = new ContatoMaskTextField();
        this.contatoLabel5 = new ContatoLabel();
        this.txtRazaoSocialLaboratorio = new ContatoTextField();
        this.txtNomeMedico = new ContatoTextField();
        this.contatoLabel6 = new ContatoLabel();
        this.contatoLabel7 = new ContatoLabel();
        this.txtCrm = new ContatoTextField();
        this.contatoLabel8 = new ContatoLabel();
        this.cmbUfCrm = new ContatoComboBox();
        this.toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        this.contatoLabel9 = new ContatoLabel();
        this.cmbStatusExame = new ContatoComboBox();
        setLayout(new GridBagLayout());
        this.contatoLabel1.setText("Identiificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.contatoLabel1, gridBagConstraints);
        // Read-only because the identifier is only ever shown from a stored record, never typed.
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);
        this.contatoLabel2.setText("Classificação Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbClassificacaoExame, gridBagConstraints);
        this.chcExameDemissional.setText("Informações para a Rescisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.chcExameDemissional, gridBagConstraints);
        this.contatoLabel3.setText("Codigo Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtCodigoExame, gridBagConstraints);
        this.contatoLabel4.setText("Data Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDataExame, gridBagConstraints);
        this.lblCGC.setText("Cnpj Laboratorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.lblCGC, gridBagConstraints);
        // Minimum and preferred sizes are both fixed so the masked field does not shrink when the
        // grid is short of space.
        this.txtCnpjLaboratorio.setMinimumSize(new Dimension(250, 18));
        this.txtCnpjLaboratorio.setPreferredSize(new Dimension(250, 18));
        this.txtCnpjLaboratorio.putClientProperty("ACCESS", Integer.valueOf(1));
        // Caps the text at 18 characters, the length of a 14-digit CNPJ written with its dot,
        // slash and dash separators.
        this.txtCnpjLaboratorio.setDocument(new FixedLengthDocument(18));
        // Losing focus formats and validates whatever was typed, so a bad number is caught before
        // the user moves on.
        this.txtCnpjLaboratorio.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjLaboratorioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        // Spans five columns so the wide CNPJ field does not widen column 1 for the fields below
        // it.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtCnpjLaboratorio, gridBagConstraints);
        this.contatoLabel5.setText("Razão Social Laboratorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel5, gridBagConstraints);
        this.txtRazaoSocialLaboratorio.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtRazaoSocialLaboratorio, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtNomeMedico, gridBagConstraints);
        this.contatoLabel6.setText("Nome Medico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel6, gridBagConstraints);
        this.contatoLabel7.setText("Crm");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtCrm, gridBagConstraints);
        this.contatoLabel8.setText("Uf Crm");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel8, gridBagConstraints);
        this.cmbUfCrm.setMinimumSize(new Dimension(100, 25));
        this.cmbUfCrm.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 18;
        // Only this cell has non-zero weights, so all extra width and height go to it and the
        // other components stay packed toward the top-left.
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbUfCrm, gridBagConstraints);
        this.toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // No insets here, unlike the other cells, so the toolbar starts at the panel's left edge.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 18;
        add(this.toolbarItensBasicButtons1, gridBagConstraints);
        this.contatoLabel9.setText("Status Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel9, gridBagConstraints);
        // Every selection change, including ones made in code, runs verificarInformacoesStatus.
        this.cmbStatusExame.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbStatusExameItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbStatusExame, gridBagConstraints);
    }

    private void txtCnpjLaboratorioFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void cmbStatusExameItemStateChanged(ItemEvent evt) {
        verificarInformacoesStatus();
    }

    /**
     * commitEdit pushes the typed text into the field's value; if it does not fit the mask, a
     * ParseException is logged and shown, and masking is skipped.
     */
    public void cgcFocus() {
        try {
            this.txtCnpjLaboratorio.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A blank or null refined value empties the field. Anything else is reformatted first and then
     * checked, and the boolean result of that check is ignored here.
     */
    public void mascaraCgcCPF() {
        String cgc = ToolString.refina(this.txtCnpjLaboratorio.getText());
        if ((cgc == null) || (cgc.trim().length() <= 0)) {
            this.txtCnpjLaboratorio.setText(null);
        } else {
            this.txtCnpjLaboratorio.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        }
    }

    /**
     * Reads getString rather than getText. A run of fourteen zeros is accepted along with anything
     * ValidadeCPFCNPJ.isValid passes, and an accepted value is rewritten in formatted form. A
     * rejected value has both value and text cleared before the error dialog. An empty value
     * returns false without any message.
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(this.txtCnpjLaboratorio.getString());
        if ((cgc != null) && (cgc.trim().length() > 0)) {
            if ((cgc.equalsIgnoreCase("00000000000000")) || (ValidadeCPFCNPJ.isValid(cgc))) {
                this.txtCnpjLaboratorio.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            }
            this.txtCnpjLaboratorio.setValue(null);
            this.txtCnpjLaboratorio.setText(null);
            ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
        }
        return false;
    }

    /**
     * Status is selected before the other fields on purpose. That selection fires
     * verificarInformacoesStatus, which may clear or overwrite the code, date, CRM, CNPJ and
     * state, and the later lines restore the stored values. Reordering would let the listener
     * replace loaded data. For example, a record with status code 2 would otherwise show the fixed
     * exam code text and today's date instead of its own.
     */
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            CadastroExameColaborador vo = (CadastroExameColaborador) this.currentObject;
            // A null or non-positive identifier leaves the read-only field as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador().longValue() > 0L)) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.cmbStatusExame.setSelectedItem(vo.getStatusExame());
            this.cmbClassificacaoExame.setSelectedItem(vo.getClassificacaoRotina());
            this.chcExameDemissional.setSelectedFlag(vo.getExameDemissional());
            this.txtCodigoExame.setText(vo.getCodigoExame());
            this.txtDataExame.setCurrentDate(vo.getDataExame());
            this.txtCnpjLaboratorio.setText(vo.getCnpjLaboratorio());
            this.txtRazaoSocialLaboratorio.setText(vo.getNomeLaboratorio());
            this.txtNomeMedico.setText(vo.getNomeMedico());
            this.txtCrm.setText(vo.getCrm());
            this.cmbUfCrm.setSelectedItem(vo.getUfCrm());
            // Adopting the record's colaborador keeps a later save bound to the same owner.
            setColaborador(vo.getColaborador());
        }
    }

    /**
     * Always builds a fresh object rather than editing the loaded one. Fields left empty in the
     * form therefore end up unset on the new object, and the identifier is copied only when
     * positive, so an unsaved form carries none.
     */
    public void screenToCurrentObject() {
        CadastroExameColaborador vo = new CadastroExameColaborador();
        if ((this.txtIdentificador.getLong() != null) && (this.txtIdentificador.getLong().longValue() > 0L)) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setClassificacaoRotina((ClassificacaoRotinaPeriodica) this.cmbClassificacaoExame.getSelectedItem());
        vo.setExameDemissional(this.chcExameDemissional.isSelectedFlag());
        vo.setCodigoExame(this.txtCodigoExame.getText());
        vo.setDataExame(this.txtDataExame.getCurrentDate());
        vo.setCnpjLaboratorio(this.txtCnpjLaboratorio.getText());
        // Laboratory and doctor names are stored in upper case; the code, CRM and CNPJ keep their
        // typed text.
        vo.setNomeLaboratorio(this.txtRazaoSocialLaboratorio.getText().toUpperCase());
        vo.setNomeMedico(this.txtNomeMedico.getText().toUpperCase());
        vo.setCrm(this.txtCrm.getText());
        vo.setUfCrm((UnidadeFederativa) this.cmbUfCrm.getSelectedItem());
        // Taken from the panel field, not from any control, so the owner must have been set
        // beforehand.
        vo.setColaborador(getColaborador());
        vo.setStatusExame((StatusExameColaborador) this.cmbStatusExame.getSelectedItem());

        this.currentObject = vo;
    }

    /**
     * Returns the factory's DAO for exam records, which is the data access object this panel
     * exposes.
     */
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroExameColaborador();
    }

    /**
     * The classification combo gets first focus even though the status combo sits above it in the
     * layout.
     */
    public void getFirstFocus() {
        this.cmbClassificacaoExame.requestFocus();
    }

    /**
     * Works on currentObject, so screenToCurrentObject must have filled it first. Checks run in
     * form order and stop at the first missing value, showing a message and focusing its control.
     * Laboratory name, doctor name and the rescission flag are not checked.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CadastroExameColaborador vo = (CadastroExameColaborador) this.currentObject;
        retValue = TextValidation.validateRequired(vo.getStatusExame());
        if (!retValue) {
            DialogsHelper.showError("Informe o Status do Exame");
            this.cmbStatusExame.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoRotina());
        if (!retValue) {
            DialogsHelper.showError("Informe a Classificação de Rotina");
            this.cmbClassificacaoExame.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoExame());
        if (!retValue) {
            DialogsHelper.showError("Informe o Codigo do Exame");
            this.txtCodigoExame.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataExame());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data do Exame");
            this.txtDataExame.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCnpjLaboratorio());
        if (!retValue) {
            DialogsHelper.showError("Informe o CNPJ do Laboratorio");
            this.txtCnpjLaboratorio.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCrm());
        if (!retValue) {
            DialogsHelper.showError("Informe o CRM do responsavel pelo Atendimento");
            this.txtCrm.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getUfCrm());
        if (!retValue) {
            DialogsHelper.showError("Informe a UF do CRM");
            this.cmbUfCrm.requestFocus();
            return retValue;
        }

        return retValue;
    }

    /**
     * Classification and state lists are loaded in one try block. An empty or null classification
     * list throws FrameDependenceException, which is not caught here, so the method ends before
     * the state and status lists load. An ExceptionService in the first block is logged and shown,
     * and loading still continues with the statuses.
     */
    public void afterShow()
            throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoRotinaPeriodica());
            if ((lista != null) && (!lista.isEmpty())) {
                this.cmbClassificacaoExame.setModel(new DefaultComboBoxModel(lista.toArray()));
            } else {
                throw new FrameDependenceException("Cadastre as Rotinas Periodicas");
            }

            // The state list is not checked for emptiness; whatever it holds becomes the model.
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            this.cmbUfCrm.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Loaded in its own block so that a service failure on the first lists does not prevent
        // the status combo from being filled.
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOStatusExameColaborador());
            if ((lista != null) && (!lista.isEmpty())) {
                // Replacing the model can change the selection, which fires the status listener.
                this.cmbStatusExame.setModel(new DefaultComboBoxModel(lista.toArray()));
            } else {
                throw new FrameDependenceException("Cadastre os Status do Exame do Colaborador");
            }
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Refuses a new record until the caller has supplied the owning colaborador, because every
     * saved object copies it.
     */
    public void newAction()
            throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, informe o Colaborador");
        }
    }

    /**
     * An empty list clears the form first, so values from the previous record are not left on
     * screen before the base class takes the list.
     */
    public void setList(List list) {
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    /**
     * Adds nothing to the base confirmation; kept as an overridable hook.
     */
    public void confirmAction()
            throws ExceptionService {
        super.confirmAction();
    }

    // Clears or pre-fills the exam fields according to the code of the selected status
    private void verificarInformacoesStatus() {
        // The selection is null while a model is empty or being replaced, so nothing is touched
        // then.
        if (this.cmbStatusExame.getSelectedItem() == null) {
            return;
        }
        StatusExameColaborador vo = (StatusExameColaborador) this.cmbStatusExame.getSelectedItem();
        // Code 1 empties the exam code, date, CRM and CNPJ, and leaves the doctor name, laboratory
        // name and CRM state as they were.
        if (vo.getCodigo().equals(Short.valueOf((short) 1))) {
            this.txtCodigoExame.clear();
            this.txtDataExame.clear();
            this.txtCrm.clear();
            this.txtCnpjLaboratorio.clear();
        } else if (vo.getCodigo().equals(Short.valueOf((short) 3))) {
            this.txtCodigoExame.setText("PENDENTE000000000");
            this.txtDataExame.setCurrentDate(new Date());
            this.txtCrm.setText("0000000001");
            this.cmbUfCrm.setSelectedItem(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        } else if (vo.getCodigo().equals(Short.valueOf((short) 2))) {
            this.txtCodigoExame.setText("RECUSA00000000000");
            this.txtDataExame.setCurrentDate(new Date());
            this.txtCnpjLaboratorio.setText(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
            this.txtCrm.setText("0000000001");
            this.cmbUfCrm.setSelectedItem(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        }
    }
}
