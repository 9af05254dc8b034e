/*
 * Edits a travel-advance block record made of an identifier, a company and a start/end date pair.
 * currentObjectToScreen copies a loaded BloqueioAdiantamentoViagem into the fields and keeps its
 * BloqueioGeral link in a field, since no widget shows it. screenToCurrentObject builds a new
 * instance from the fields and reattaches that link, so the link survives the round trip.
 * isValidBeforeSave requires both dates to be set. Edit, delete and multi-delete are refused with
 * an ExceptionService whenever the current record carries a BloqueioGeral. clearScreen drops the
 * remembered link.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.bloqueioadiantamentoviagem;

import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.BloqueioGeral;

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

public class BloqueioAdiantamentoViagemFrame extends BasePanel {

    /**
     * Holds the BloqueioGeral of the record last shown, because no field on the screen displays
     * it. It is null after clearScreen.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioAdiantamentoViagemFrame() {
        initComponents();
    }

    /**
     * Lays the fields out on a GridBagLayout. The identifier sits at column 0, row 1, and the
     * company field sits at column 2, row 1, where it takes the spare width. The date labels sit
     * on row 3 above their fields on row 4, with the initial date in column 0 and the final date
     * in column 1.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();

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
        // Only this cell sets weighty, so row 4 absorbs the spare height, and the FIRST_LINE_START
        // anchors keep the rows above packed to the top.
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
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // No gridx or gridy is set here, so GridBagLayout places this label relative to the
        // previously added component rather than at a fixed cell.
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        BloqueioAdiantamentoViagem vo = (BloqueioAdiantamentoViagem) currentObject;
        // A null current object leaves the fields and the remembered link untouched.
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
        // A new instance is built on every call, so only the values set below are filled in;
        // everything else keeps the object's defaults.
        BloqueioAdiantamentoViagem vo = new BloqueioAdiantamentoViagem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the link kept by currentObjectToScreen; without it the rebuilt object would
        // lose its tie to the BloqueioGeral.
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioAdiantamentoViagem();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the dates from currentObject rather than from the fields, so the screen values
        // must already have been copied into it.
        BloqueioAdiantamentoViagem vo = (BloqueioAdiantamentoViagem) currentObject;
        boolean retValue = false;
        // Data Inicial Obrigatória
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        // Data Final Obrigatória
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
        super.clearScreen();
        // Clears the remembered link so that a record typed after clearing is not built with the
        // previous record's BloqueioGeral.
        bloqueioGeral = null;
    }

    @Override
    public void editAction() throws ExceptionService {

        // The check runs before the base action, so a record linked to a BloqueioGeral never
        // reaches the base edit. The message says such blocks come from the accounting close
        // (Encerramento Contábil).
        BloqueioAdiantamentoViagem bl = ((BloqueioAdiantamentoViagem) currentObject);

        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {

        // Same check as editAction: a linked record throws before the base delete runs.
        BloqueioAdiantamentoViagem bl = ((BloqueioAdiantamentoViagem) currentObject);

        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.deleteAction();

    }

    @Override
    public void deleteMultipleAction() throws Exception {

        // Applies the same BloqueioGeral check to currentObject before handing over to the base
        // multi-delete.
        BloqueioAdiantamentoViagem bl = ((BloqueioAdiantamentoViagem) currentObject);

        if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }

        super.deleteMultipleAction();
    }
}
