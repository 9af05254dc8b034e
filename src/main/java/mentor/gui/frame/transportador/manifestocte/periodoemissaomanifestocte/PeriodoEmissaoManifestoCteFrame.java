/*
 * Edits one manifest emission period record: start date-time, emission type, description and
 * company, shown with its identifier and registration date. afterShow loads the emission types
 * into the combo before the user works. screenToCurrentObject copies the fields into a new value
 * object, and isValidBeforeSave checks that object. confirmAction hands the object to the base
 * panel's confirm and turns a unique-key clash into a readable message. Editing and deleting are
 * refused, so periods can only be created and viewed.
 */
package mentor.gui.frame.transportador.manifestocte.periodoemissaomanifestocte;

import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class PeriodoEmissaoManifestoCteFrame extends BasePanel {

    /**
     * Instance logger keyed to the runtime class, so a subclass logs under its own name.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoComboBox cmbTipoEmissao;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoEmissao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public PeriodoEmissaoManifestoCteFrame() {
        initComponents();
        cmbTipoEmissao.setReadWriteDontUpdate();
    }

    /**
     * Lays out the form with GridBagLayout. Row 1 holds identifier, registration date and company
     * side by side. Rows 2 to 7 then alternate label and field for start date, emission type and
     * description. Every component anchors to the top-left corner of its cell.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTimeTextField();
        lblDataInicial = new ContatoLabel();
        lblTipoEmissao = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        cmbTipoEmissao = new ContatoComboBox();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        // Placeholder text; currentObjectToScreen replaces it with the stored identifier whenever
        // a record is shown.
        txtIdentificador.setText("identificadorTextField1");
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 85-pixel left inset spaces the registration date away from the identifier field.
        gridBagConstraints.insets = new Insets(0, 85, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataInicial.setMinimumSize(new Dimension(120, 18));
        txtDataInicial.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        lblTipoEmissao.setText("Tipo de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoEmissao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Giving only the last row weight 1.0 in both directions makes it take all spare space,
        // which keeps the other rows packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

    }//GEN-END:initComponents


    @Override
    public void currentObjectToScreen() {
        PeriodoEmissaoManifestoCte vo = (PeriodoEmissaoManifestoCte) currentObject;
        // When no record is current nothing is cleared, and the fields keep whatever they showed
        // before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbTipoEmissao.setSelectedItem(vo.getTipoEmissaoManifestoCTe());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so fields of the previous currentObject that have
        // no widget on screen are not carried over.
        PeriodoEmissaoManifestoCte vo = new PeriodoEmissaoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The description is stored in upper case, and the length check in isValidBeforeSave
        // counts these upper-cased characters.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setTipoEmissaoManifestoCTe((TipoEmissaoManifestoCte) cmbTipoEmissao.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            // Loads every emission type for the combo. An empty result raises
            // FrameDependenceException, and so does a lookup error, which also gets the service
            // message appended.
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEmissaoManifestoCte());

            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException("Nenhum tipo de emissão de CTe cadastrado.");
            }

            cmbTipoEmissao.setModel(new DefaultComboBoxModel(aux.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de emissão de CTe." + ex.getMessage());
        }

        // Clearing the selection makes a new period start with no emission type, so the user must
        // choose one before isValidBeforeSave accepts the record. This line runs only when the
        // load succeeded.
        cmbTipoEmissao.setSelectedIndex(-1);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPeriodoEmissaoManifestoCte();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Reads currentObject, not the widgets, so screenToCurrentObject must have run first. Checks
     * stop at the first failure, show its message and focus the field to fix. The order is start
     * date, description, description length, then emission type.
     */
    @Override
    public boolean isValidBeforeSave() {
        PeriodoEmissaoManifestoCte vo = (PeriodoEmissaoManifestoCte) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // Reached only after the required check, so the description is not null here. For example,
        // a 14-character text fails and a 15-character one passes.
        if (vo.getDescricao().length() < 15) {
            DialogsHelper.showError("Campo Descrição deve possuir no mínimo 15 caracteres.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEmissaoManifestoCTe());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Emissão é obrigatório.");
            cmbTipoEmissao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Stored periods cannot be changed: both edit and delete throw at once.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Delegates the save to the base panel and only reinterprets its failures.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure naming the unique constraint UNQ1_PERIODO_EMISSAO_MAN_CTE is replaced with
            // a message saying a period with this date and time already exists, and focus moves to
            // the start date. Any other exception is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PERIODO_EMISSAO_MAN_CTE")) {
                txtDataInicial.requestFocus();
                throw new ExceptionService("Já existe um período de emissão com esta data e hora!");
            } else {
                throw ex;
            }
        }

    }


}
