/*
 * Swing form for a BloqueioNotaFiscalPropria record, holding an identifier, a start date, an end
 * date, a company and an optional BloqueioGeral link. currentObjectToScreen copies a loaded record
 * into the widgets and keeps its BloqueioGeral in a field, because no widget shows it.
 * screenToCurrentObject builds a fresh object from the widgets and puts that link back. Saving
 * requires both dates. Editing and deleting throw ExceptionService while the current record is
 * tied to a BloqueioGeral.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria;

import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;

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

public class BloqueioNotaFiscalPropFrame extends BasePanel {

    /**
     * Keeps the loaded record's BloqueioGeral between currentObjectToScreen and
     * screenToCurrentObject; without it the rebuilt object would lose the link.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioNotaFiscalPropFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();

        // The date labels and fields sit in rows 3 and 4, columns 0 and 1; the identifier is in
        // row 1, column 0, and the company field in row 1, column 2.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this cell has vertical weight, so spare height goes to row 4 and the top-left
        // anchors keep every component at the top of its cell.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so GridBagLayout places this label relative to the component
        // added before it.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this column gets horizontal weight, so extra width goes to the company cell and the
        // anchor keeps the field at that cell's left edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Each VO property is copied to its widget; with no current object the widgets keep
        // whatever they already show.
        BloqueioNotaFiscalPropria vo = (BloqueioNotaFiscalPropria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Stored in a field rather than a widget so screenToCurrentObject can restore it.
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time, so only the properties set below reach currentObject
        // and anything else on the loaded record is not carried over.
        BloqueioNotaFiscalPropria vo = new BloqueioNotaFiscalPropria();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the link kept since currentObjectToScreen, so editAction and deleteAction still
        // see the rebuilt object as tied to a BloqueioGeral.
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getBloqueioNotaFiscalPropriaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, not the widgets, so the result reflects what
        // screenToCurrentObject last built. The start date is checked first, at most one error is
        // shown, and focus moves to the field that failed.
        BloqueioNotaFiscalPropria vo = (BloqueioNotaFiscalPropria) currentObject;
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
        // bloqueioGeral lives outside the widgets, so it is reset here; otherwise a record entered
        // after clearing would pick up the previous record's link.
        super.clearScreen();
        bloqueioGeral = null;
    }

    @Override
    public void editAction() throws ExceptionService {
        // The guard throws before the base editAction runs, so editing goes ahead only when no
        // BloqueioGeral is linked.
        BloqueioNotaFiscalPropria bl = (BloqueioNotaFiscalPropria) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Same guard as editAction: the base deleteAction runs only when the current record has no
        // BloqueioGeral.
        BloqueioNotaFiscalPropria bl = (BloqueioNotaFiscalPropria) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Only currentObject is checked before the base multiple delete runs; the guard throws
        // ExceptionService, which fits the broader Exception this method declares.
        BloqueioNotaFiscalPropria bl = (BloqueioNotaFiscalPropria) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }

}
