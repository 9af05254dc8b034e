/*
 * Edit screen for a BloqueioCupomFiscal record with an identifier, a start date, an end date and a
 * company. currentObjectToScreen and screenToCurrentObject move these values between the record
 * and the fields. The bloqueioGeral field carries the record's BloqueioGeral link through that
 * round trip, because no field on screen shows it. The same link drives the guards in editAction,
 * deleteAction and deleteMultipleAction: a linked record is refused by throwing ExceptionService
 * before the BasePanel behaviour runs. Saving requires both dates, and printing only shows an
 * error.
 */
package mentor.gui.frame.cupomfiscal.bloqueiocupomfiscal;

import com.touchcomp.basementor.model.vo.BloqueioCupomFiscal;
import com.touchcomp.basementor.model.vo.BloqueioGeral;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class BloqueioCupomFiscalFrame extends BasePanel {

    /**
     * Holds the BloqueioGeral of the record last loaded. It is set in currentObjectToScreen,
     * written back in screenToCurrentObject and reset to null in clearScreen.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioCupomFiscalFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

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
        // weighty 1.0 on the last row sends the spare height below the date fields, which keeps
        // the form at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 gives the company field's column all the spare width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioCupomFiscal vo = (BloqueioCupomFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Kept so that saving the edited record preserves its link; without it,
            // screenToCurrentObject would write a null BloqueioGeral.
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so any value of the loaded record that is not copied
        // here is not carried into the save.
        BloqueioCupomFiscal vo = new BloqueioCupomFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioCupomFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void print() throws ExceptionService {
        // Shows this error instead of printing, since no report exists for this screen.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order, start date first. If both dates are missing, only the
        // start-date message appears and focus moves to that field. Returning false stops the
        // save.
        BloqueioCupomFiscal vo = (BloqueioCupomFiscal) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Both checks have passed at this point, so this returns true.
        return retValue;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Blocks editing of a record linked to a BloqueioGeral. Throwing here means
        // super.editAction is never reached.
        BloqueioCupomFiscal bl = (BloqueioCupomFiscal) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Applies the same rule to deletion: a linked record is refused before super.deleteAction
        // runs.
        BloqueioCupomFiscal bl = (BloqueioCupomFiscal) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Checks the link on currentObject and throws before the BasePanel multiple delete runs.
        BloqueioCupomFiscal bl = (BloqueioCupomFiscal) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the base clear so a new record does not inherit the previous record's
        // BloqueioGeral when it is saved.
        bloqueioGeral = null;
    }
}
