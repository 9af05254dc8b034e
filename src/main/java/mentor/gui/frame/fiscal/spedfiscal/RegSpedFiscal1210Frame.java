/*
 * A Swing sub-resource panel that edits one SpedFiscalUtilizacaoCreditoFiscal record: its
 * credit-use type, credited value, document number and document key. afterShow fills the type
 * combo from the database. currentObjectToScreen and screenToCurrentObject copy values between the
 * inherited currentObject and the fields, and isValidBeforeSave checks the object built from the
 * screen. The panel keeps a reference to a RegSpedFiscal1200Frame and calls its calcularValores
 * before a confirm and on delete, so that reference has to be set before either action runs.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.SpedFiscalUtilizacaoCreditoFiscal;
import com.touchcomp.basementor.model.vo.TipoUtilizacaoCreditoFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Panel for one credit-use entry, implementing the New, Edit, sub-resource and before-confirm
 * controller contracts; initEvents binds its toolbar to this panel.
 */
public class RegSpedFiscal1210Frame extends BasePanel implements New, Edit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private static final TLogger logger = TLogger.get(RegSpedFiscal1210Frame.class);
    /**
     * Parent panel, null until setRegSpedFiscal1200Frame is called; deleteAction and
     * confirmBeforeAction dereference it directly.
     */
    private RegSpedFiscal1200Frame regSpedFiscal1200Frame;
    private ContatoComboBox cmbTipoUtilizacaoCredito;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoAjusteApuracaoIcms;
    private ContatoLabel lblValorTotalAjuste4;
    private ContatoTextField txtChaveDoc;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrDoc;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents has to run first, because initEvents and initFields use the components it
     * creates and would hit null fields otherwise.
     */
    public RegSpedFiscal1210Frame() {
        initComponents();
        initEvents();
        initFields();
    }

    private void initEvents() {
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initFields() {
        txtChaveDoc.setColuns(44);
        txtNrDoc.setColuns(20);
    }

    /**
     * Builds a single column at gridx 0. The toolbar is in row 0, the identifier in rows 1-2, the
     * type combo in rows 5-6, the value in rows 7-8, the document number in rows 9-10 and the key
     * in rows 11-12. Rows 3 and 4 are left empty.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblTipoAjusteApuracaoIcms = new ContatoLabel();
        cmbTipoUtilizacaoCredito = new ContatoComboBox();
        contatoToolbarItens1 = new ContatoToolbarItens();
        lblValorTotalAjuste4 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNrDoc = new ContatoTextField();
        txtChaveDoc = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblTipoAjusteApuracaoIcms.setText("Tipo de utilização do Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblTipoAjusteApuracaoIcms, gridBagConstraints);

        cmbTipoUtilizacaoCredito.setMinimumSize(new Dimension(450, 25));
        cmbTipoUtilizacaoCredito.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoUtilizacaoCredito, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        lblValorTotalAjuste4.setText("Valor Crédito utilizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorTotalAjuste4, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(120, 25));
        txtValor.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValor, gridBagConstraints);

        contatoLabel1.setText("Número Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Chave Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtNrDoc.setMinimumSize(new Dimension(150, 25));
        txtNrDoc.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtNrDoc, gridBagConstraints);

        txtChaveDoc.setMinimumSize(new Dimension(450, 25));
        txtChaveDoc.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the key field gets weights, so it takes up all spare space and keeps every
        // component packed toward the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtChaveDoc, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null the fields keep whatever they already show; they are not
        // cleared.
        SpedFiscalUtilizacaoCreditoFiscal vo = (SpedFiscalUtilizacaoCreditoFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTipoUtilizacaoCredito.setSelectedItem(vo.getTipoUtilizacaoCreditoFiscal());
            txtValor.setDouble(vo.getValorCredito());
            txtNrDoc.setText(vo.getNumeroDoc());
            txtChaveDoc.setText(vo.getChaveDoc());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time and replaces currentObject, so any property of the
        // previous object that has no field on this screen is not carried over.
        SpedFiscalUtilizacaoCreditoFiscal vo = new SpedFiscalUtilizacaoCreditoFiscal();
        // The identifier is copied only when it is positive; an empty field or 0 leaves the new
        // object's identifier at its default.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The cast takes whatever item is selected, or null if nothing is selected, which
        // isValidBeforeSave then rejects.
        vo.setTipoUtilizacaoCreditoFiscal((TipoUtilizacaoCreditoFiscal) cmbTipoUtilizacaoCredito.getSelectedItem());
        vo.setValorCredito(txtValor.getDouble());
        // Both text fields are stored trimmed, so " 123 " is saved as "123".
        vo.setNumeroDoc(txtNrDoc.getText().trim());
        vo.setChaveDoc(txtChaveDoc.getText().trim());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the fields, so screenToCurrentObject must have run
        // just before this call.
        SpedFiscalUtilizacaoCreditoFiscal vo = (SpedFiscalUtilizacaoCreditoFiscal) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getTipoUtilizacaoCreditoFiscal());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Utilização do Crédito!");
            cmbTipoUtilizacaoCredito.requestFocus();
            return false;
        }

        // The value must be strictly positive: 0.0 fails and 0.01 passes.
        if (vo.getValorCredito() <= 0.0) {
            DialogsHelper.showError("Informe o valor do crédito utilizado!");
            txtValor.requestFocus();
            return false;
        }
        // retValue can only be true here, since the type check returned early on false.
        return retValue;
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the type combo, skipping the identifier field.
        cmbTipoUtilizacaoCredito.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Asks the parent panel to recompute its values once this entry is removed.
        regSpedFiscal1200Frame.calcularValores();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Every time the panel is shown, all credit-use types are reloaded into a new combo
            // model. If the query fails, the error is logged and shown, and the combo keeps its
            // previous model.
            List<TipoUtilizacaoCreditoFiscal>lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoUtilizacaoCreditoFiscal());
            cmbTipoUtilizacaoCredito.setModel(new DefaultComboBoxModel(lista.toArray()));
            // Index -1 leaves no type preselected, so a new entry fails validation until the user
            // picks one.
            cmbTipoUtilizacaoCredito.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the parent panel set through the setter, or null if it was never set.
     */
    public RegSpedFiscal1200Frame getRegSpedFiscal1200Frame() {
        return regSpedFiscal1200Frame;
    }

    /**
     * Has to be called before confirm or delete, since both call calcularValores on this
     * reference.
     */
    public void setRegSpedFiscal1200Frame(RegSpedFiscal1200Frame regSpedFiscal1200Frame) {
        this.regSpedFiscal1200Frame = regSpedFiscal1200Frame;
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Runs the parent's recalculation before the confirm action continues.
        regSpedFiscal1200Frame.calcularValores();
    }
}
