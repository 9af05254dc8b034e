/*
 * Form for recording a credit or debit amount for a client, built on BasePanel's cycle of showing
 * an object, reading the screen back, validating and saving through getDAO. currentObjectToScreen
 * and screenToCurrentObject map each widget to one field of CreditoDebitoValorTouch. The two radio
 * buttons are stored as debCred 1 for credit and 0 for debit. isValidBeforeSave checks required
 * fields one at a time, stops at the first failure and moves focus to that widget. New records get
 * the user from StaticObjects, and editing is refused once a record has a grApuracaoCredDeb.
 */
package mentor.gui.frame.controleinterno.creditovalortouch;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CreditoDebitoValorTouch;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class CreditoDebitoValorTouchFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    /**
     * Puts both radio buttons in one group, so at most one of Débito and Crédito is selected.
     */
    private ContatoButtonGroup groupDebitoCredito;
    private SearchEntityFrame pnlCliente;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataReembolso;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoCredito;
    private ContatoDoubleTextField txtValorReembolso;

    public CreditoDebitoValorTouchFrame() {
        initComponents();
        // Only the user and client finders are given DAOs here, after initComponents has created
        // them.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOClienteFinancContSistemas());
        pnlUsuario.setCurrentState(0);
    }

    private void initComponents() {

        groupDebitoCredito = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlUsuario = new SearchEntityFrame();
        pnlCliente = new SearchEntityFrame();
        txtDataReembolso = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtMotivoCredito = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtValorReembolso = new ContatoDoubleTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel1 = new ContatoPanel();
        rdbDebito = new ContatoRadioButton();
        rdbCredito = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        // Grid rows from the top: 0 and 1 hold the identifier and registration date, 2 and 3 the
        // Débito/Crédito panel, and 4 and 5 the reimbursement date and value. Rows 6 and 7 hold
        // the reason, 8 the user, 9 the client and 10 the plano de conta, which is the only
        // component with weights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataReembolso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Motivo Crédito/Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtMotivoCredito, gridBagConstraints);

        contatoLabel4.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorReembolso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        // Both radio buttons join the group before they are placed in contatoPanel1, which is then
        // added as a block two rows high.
        groupDebitoCredito.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new GridBagConstraints());

        groupDebitoCredito.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel1.add(rdbCredito, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {

        // Does nothing when there is no current object, leaving the widgets as they are.
        CreditoDebitoValorTouch vo = (CreditoDebitoValorTouch) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataReembolso.setCurrentDate(vo.getDataReembolso());
            // Each finder panel needs setCurrentObject followed by currentObjectToScreen before
            // the object is displayed.
            pnlCliente.setCurrentObject(vo.getClienteContSistemas());
            pnlCliente.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtMotivoCredito.setText(vo.getDescricao());
            txtValorReembolso.setDouble(vo.getValor());
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGer());
            pnlPlanoContaGerencial.currentObjectToScreen();
            // Only debCred 1 selects Crédito; a value of 0, null or anything else shows Débito.
            if (vo.getDebCred() != null && vo.getDebCred().shortValue() == (short) 1) {
                rdbCredito.setSelected(true);
            } else {
                rdbDebito.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built on every call and replaces currentObject; only the fields set
        // below are filled from the screen.
        CreditoDebitoValorTouch vo = new CreditoDebitoValorTouch();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataReembolso(txtDataReembolso.getCurrentDate());
        vo.setDescricao(txtMotivoCredito.getText());
        vo.setClienteContSistemas((ClienteFinancContSistemas) pnlCliente.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setValor(txtValorReembolso.getDouble());
        vo.setPlanoContaGer((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        // Mirrors currentObjectToScreen: Crédito stores 1, and anything else stores 0, including
        // neither button selected.
        if (rdbCredito.isSelected()) {
            vo.setDebCred((short) 1);
        } else {
            vo.setDebCred((short) 0);
        }
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Also the DAO that initializeObject passes for each entity it loads.
        return DAOFactory.getInstance().getDAOCreditoValorTouch();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the reimbursement date, the first field isValidBeforeSave checks.
        txtDataReembolso.requestFocus();
    }

    @Override
    public void initializeObject(Object o) {
        // Initializes the record, its client and the client's tomadorPrestadorRps through this
        // form's DAO, each with the argument 1. The client and its nested getClienteContSistemas
        // must both be non-null here, or the chained calls throw NullPointerException.
        CreditoDebitoValorTouch cv = (CreditoDebitoValorTouch) o;
        initializeObject(getDAO(), cv, 1);
        initializeObject(getDAO(), cv.getClienteContSistemas(), 1);
        initializeObject(getDAO(), cv.getClienteContSistemas().getClienteContSistemas().getTomadorPrestadorRps(), 1);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have run. Checks stop at the
        // first failure, in this order: date, value present, value above zero, client, reason,
        // plano de conta.
        CreditoDebitoValorTouch vo = (CreditoDebitoValorTouch) currentObject;

        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataReembolso());

        if (!retValue) {
            DialogsHelper.showError("Data Reembolso é obrigatório.");
            txtDataReembolso.requestFocus();
            return false;
        }
        // validateRequired catches an empty value; the next check covers zero and negative values.
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtValorReembolso.requestFocus();
            return false;
        }
        // The value must be strictly positive: 0.0 and -10.0 both fail with the same message as an
        // empty field.
        retValue = vo.getValor() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Campo valor é obrigatório.");
            txtValorReembolso.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClienteContSistemas());
        if (!retValue) {
            DialogsHelper.showError("Cliente é obrigatório.");
            pnlCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Descrição é obrigatório.");
            txtMotivoCredito.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGer());
        if (!retValue) {
            DialogsHelper.showError("Plano Conta gerencial é obrigatório.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        // Only reached when every check has passed, so this returns true.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Pre-fills the user finder for a new record with the user held by StaticObjects;
        // screenToCurrentObject copies it into the object later.
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }
    
    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused by throwing ExceptionService when the record already has a
        // grApuracaoCredDeb; records without one pass with no further checks.
        CreditoDebitoValorTouch vo = (CreditoDebitoValorTouch) currentObject;
        if (vo.getGrApuracaoCredDeb() != null){
            throw new ExceptionService("Item já vinculado a uma apuração de valores, não pode ser editado.");
        }
    }
    
}
