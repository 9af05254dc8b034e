/*
 * Edits a CTe emission period record: its start date and time, description, company, registration
 * date and an emission type picked from a combo box. afterShow fills the combo with every emission
 * type from the database and throws FrameDependenceException when none can be loaded.
 * currentObjectToScreen and screenToCurrentObject copy values between the fields and the record
 * held in currentObject. isValidBeforeSave checks that record with ValidPeriodoEmissaoCTe, and
 * confirmAction turns a unique-key violation into a duplicate date/time message. Edit and delete
 * always throw, so records can only be created here.
 */
package mentor.gui.frame.transportador.periodoemissaocte;

import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.periodoemissaocte.ValidPeriodoEmissaoCTe;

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

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class PeriodoEmissaoCTeFrame
        extends BasePanel {

    /**
     * Used only in afterShow, to log a failed lookup of emission types before it is rethrown.
     */
    private static final TLogger logger = TLogger.get(PeriodoEmissaoCTeFrame.class);

    /**
     * Its model holds the TipoEmissaoCTe objects loaded in afterShow; screenToCurrentObject casts
     * the selected item back to that type, so nothing else may be put in the model.
     */
    private ContatoComboBox cmbTipoEmissaoCTe;

    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoEmissaoCTe;

    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Cria uma nova instancia de PeriodoEmissaoCTeFrame
     */
    public PeriodoEmissaoCTeFrame() {
        initComponents();
        // Must come after initComponents, which is what creates the combo.
        cmbTipoEmissaoCTe.setReadWriteDontUpdate();
    }

    /**
     * Este metodo e chamado de dentro do construtor para inicializar o form.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDescricao = new ContatoTextField();
        lblDataInicial = new ContatoLabel();
        lblTipoEmissaoCTe = new ContatoLabel();
        cmbTipoEmissaoCTe = new ContatoComboBox();

        // Grid rows: 0 Identificador label, 1 identifier / registration date / company, 2-3 start
        // date, 4-5 emission type, 6-7 description.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // No gridx/gridy is set, so the default RELATIVE placement puts this first component at
        // column 0, row 0.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        //Empresa
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        //Data Cadastro
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        //Identificador
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        //Data Inicial
        txtDataInicial.setMinimumSize(new java.awt.Dimension(120, 18));
        txtDataInicial.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        //Descrição
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The description is the only component with weights, so its cell takes all spare space;
        // with NORTHWEST anchors this keeps the whole form packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        lblTipoEmissaoCTe.setText("Tipo de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblTipoEmissaoCTe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoEmissaoCTe, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record, the fields are left as they are.
        PeriodoEmissaoCTe vo = (PeriodoEmissaoCTe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbTipoEmissaoCTe.setSelectedItem(vo.getTipoEmissaoCTe());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so any property of the previous currentObject not
        // copied below is not carried over.
        PeriodoEmissaoCTe vo = new PeriodoEmissaoCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The description is stored in upper case, for example "rota sul" is saved as "ROTA SUL".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // With no selection (index -1, as afterShow leaves it), the type is null and it is left to
        // the validator to report.
        vo.setTipoEmissaoCTe((TipoEmissaoCTe) cmbTipoEmissaoCTe.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void afterShow()
            throws FrameDependenceException {
        // The base behaviour runs before the combo is loaded.
        super.afterShow();
        try {
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoCTeDAO());
            // A null or empty result stops the screen with a dependence error, since a period
            // cannot be saved without a type.
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException("Nenhum tipo de emissão de CTe cadastrado.");
            }
            cmbTipoEmissaoCTe.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de emissão de CTe." + ex.getMessage());
        }
        // This is reached only when loading succeeded, because both failure paths throw. It clears
        // the selection so a new record starts with no type chosen.
        cmbTipoEmissaoCTe.setSelectedIndex(-1);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getPeriodoEmissaoCTeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This validates currentObject, not the fields, so it relies on screenToCurrentObject
        // having built the record from the screen first.
        PeriodoEmissaoCTe vo = (PeriodoEmissaoCTe) currentObject;
        ValidPeriodoEmissaoCTe v = new ValidPeriodoEmissaoCTe();
        v.isValid(vo);
        // All validator messages are shown through the validator's toString, and false stops the
        // save.
        if (v.hasErrors()) {
            DialogsHelper.showError(v.toString());
            return false;
        }
        return true;
    }

    @Override
    public void editAction()
            throws ExceptionService {
        // Existing periods can't be edited through this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction()
            throws ExceptionService {
        // Periods can't be deleted through this screen either.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void confirmAction()
            throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When findMessage finds the constraint name UNQ_PERIODO_EMISSAO_CTE in the exception,
            // the focus moves to the start date and a readable duplicate message replaces the
            // database error. Any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ_PERIODO_EMISSAO_CTE")) {
                txtDataInicial.requestFocus();
                throw new ExceptionService("Já existe um período de emissão com esta data e hora.");
            }
            throw ex;
        }
    }


}
