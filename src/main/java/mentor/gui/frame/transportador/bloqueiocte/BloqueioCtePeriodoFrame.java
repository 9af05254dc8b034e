/*
 * Form panel for a CTe period block record, with fields for identifier, company, start date and
 * end date. currentObjectToScreen copies a loaded BloqueioCTePeriodo into the fields.
 * screenToCurrentObject builds a fresh object from those fields and carries over the linked
 * BloqueioGeral held in a field, because no field on screen shows that link. isValidBeforeSave
 * then requires both dates. Edit, delete and multi-delete are refused with an ExceptionService
 * while the current record has a BloqueioGeral; otherwise they go on to the BasePanel behaviour.
 */
package mentor.gui.frame.transportador.bloqueiocte;

import com.touchcomp.basementor.model.vo.BloqueioCTePeriodo;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class BloqueioCtePeriodoFrame extends BasePanel {

    public BloqueioCtePeriodoFrame() {
        initComponents();
    }

    /**
     * Link to a general block, kept between loading and saving because no field on screen holds
     * it: set by currentObjectToScreen, copied back by screenToCurrentObject and reset by
     * clearScreen. Without it, a save of a loaded record would write the record with no
     * BloqueioGeral.
     */
    private BloqueioGeral bloqueioGeral;

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Builds the grid: the identifier label, then the identifier field at row 1 with the company
     * field beside it in column 2, the two date labels at row 2 and the two date fields at row 3.
     */
    private void initComponents() {

        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);
        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // All extra vertical space goes to row 3, so with the FIRST_LINE_START anchors the fields
        // stay packed at the top of the panel.
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // This label sets no gridx or gridy, so it keeps the default grid position.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Column 2 is the only one given horizontal weight, so it takes the extra width.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Dropped here so a new record typed after clearing is not saved with the link of the
        // record shown before.
        bloqueioGeral = null;
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the start date, then the end date. It stops at the first one missing, shows an
        // error and moves focus to that field. Identifier and company are not checked here.
        BloqueioCTePeriodo vo = (BloqueioCTePeriodo) currentObject;
        boolean retValue = false;

        //data inicial 
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        //data final
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioCTePeriodo vo = (BloqueioCTePeriodo) currentObject;

        // With no current object, the fields and bloqueioGeral keep whatever they held before.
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
        // A new object is built on every call and replaces currentObject. The BloqueioGeral link
        // is restored from the field, not read from the screen.
        BloqueioCTePeriodo vo = new BloqueioCTePeriodo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioGeral(bloqueioGeral);
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel goes through the BloqueioCTePeriodo DAO from the factory.
        return DAOFactory.getInstance().getDAOBloqueioCTePeriodo();
    }

    @Override
    public void editAction() throws ExceptionService {
        // A record linked to a BloqueioGeral cannot be edited. The exception carries the message
        // shown to the user, and the base edit is skipped.
        BloqueioCTePeriodo bl = (BloqueioCTePeriodo) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.editAction();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Same rule as editAction for a single delete: a linked record is refused before the base
        // delete runs.
        BloqueioCTePeriodo bl = (BloqueioCTePeriodo) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteAction();
        }
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // The link check is made on currentObject before the base multi-delete runs.
        BloqueioCTePeriodo bl = (BloqueioCTePeriodo) currentObject;
        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteMultipleAction();
        }
    }
}
