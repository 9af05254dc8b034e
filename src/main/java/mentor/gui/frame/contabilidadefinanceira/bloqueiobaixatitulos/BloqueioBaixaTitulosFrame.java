/*
 * Edits one BloqueioBaixaTitulos record, which holds a date range with an identifier and a
 * company, inside the BasePanel create, edit and delete flow. currentObjectToScreen copies the
 * record into the fields and keeps its BloqueioGeral link in a field, since no widget shows it.
 * screenToCurrentObject builds a fresh record from the fields and puts that link back, and
 * clearScreen drops it. isValidBeforeSave requires both dates, and the edit and delete actions
 * refuse a record linked to a BloqueioGeral before handing control to BasePanel.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class BloqueioBaixaTitulosFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Carries the link from the loaded record to the one rebuilt on save; without it the rebuilt
     * record would have no BloqueioGeral. clearScreen resets it to null.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Creates new form BloqueioBaixaTitulosFrame
     */
    public BloqueioBaixaTitulosFrame() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Lays out a GridBag form. The identifier sits at row 1 with the company at column 2, the
        // date labels at row 3, and the date fields at row 4 in columns 0 and 1.
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 gives row 4 the spare vertical space, while the FIRST_LINE_START anchors
        // keep each component at the top-left of its cell.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        // The Identificador label keeps the RELATIVE defaults for gridx and gridy instead of a
        // fixed cell, so its position depends on the components added before it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the fields unchanged. Otherwise every field, including the
        // hidden BloqueioGeral link, is taken from the record.
        BloqueioBaixaTitulos vo = (BloqueioBaixaTitulos) currentObject;

        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object instead of updating the loaded one, so values of the loaded
        // record that are not set here are not carried into currentObject.
        BloqueioBaixaTitulos vo = new BloqueioBaixaTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioBaixaTitulosDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, the first value isValidBeforeSave requires.
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the dates held by currentObject, not the widgets. It checks the start date
        // first, stops at the first missing one and focuses that field.
        BloqueioBaixaTitulos vo = (BloqueioBaixaTitulos) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();

            return false;
        }

        return true;
    }

    @Override
    public void clearScreen() {
        // Dropping the hidden link stops a new record from inheriting the previous record's
        // BloqueioGeral through screenToCurrentObject.
        super.clearScreen();
        bloqueioGeral = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Records linked to a BloqueioGeral cannot be edited here, because the exception is thrown
        // before super.editAction runs.
        BloqueioBaixaTitulos bl = (BloqueioBaixaTitulos) currentObject;
        if(bl.getBloqueioGeral() != null){
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The same guard applies to single delete: the base delete runs only when the current
        // record has no BloqueioGeral.
        BloqueioBaixaTitulos bl = (BloqueioBaixaTitulos) currentObject;
        if(bl.getBloqueioGeral() != null){
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }
    
    @Override
    public void deleteMultipleAction() throws Exception {        
        // Checks only the current record's link before the base multiple delete runs.
        BloqueioBaixaTitulos bl = (BloqueioBaixaTitulos) currentObject;
        if(bl.getBloqueioGeral() != null){
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }        
        super.deleteMultipleAction();
    }
}
