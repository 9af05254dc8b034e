/*
 * Edits a complementary rescission: the rescission it belongs to, picked in a search panel, the
 * payment date, the manual-tax flag and a list of periods kept by a
 * RecisaoComplementarPeriodoFrame, which pages through them with first and last. adicionarPeriodo
 * appends a period for the date typed, refusing one already listed. The constructor hands this
 * frame to the period panel, getChkAlterarImpostosManualmente exposes the flag's check box, and
 * each click on the box asks the period panel to enable or disable its fields.
 * screenToCurrentObject builds a fresh record on each call and isValidBeforeSave checks it before
 * saving.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.RecisaoComplementarPeriodo;
import com.touchcomp.basementor.model.vo.RescisaoComplementar;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Complementary rescission paid by payroll periods: the rescission it complements, the payment
 * date and one period panel per payroll period, with its events and taxes. When the taxes are
 * changed by hand the period panel unlocks its tax fields.
 */
public class RecisaoComplementarFrame extends BasePanel {

    public RecisaoComplementarFrame() {
        // The period panel exists only after initComponents, so it can receive this frame only
        // afterwards.
        initComponents();
        pnlRecisao.setBaseDAO(DAOFactory.getInstance().getDAORecisao());
        pnlPeriodos.setRecisaoComplementarFrame(this);
    }

    /**
     * Grid layout: header, rescission search, payment date with the manual-tax box beside it, the
     * period field with its add button, then the period panel below everything.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlRecisao = new SearchEntityFrame();
        lblDataPagamento = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        chkAlterarImpostosManualmente = new ContatoCheckBox();
        lblPeriodo = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        btnAdicionarPeriodo = new ContatoButton();
        pnlPeriodos = new RecisaoComplementarPeriodoFrame();

        setLayout(new GridBagLayout());

        add(pnlCabecalho, constraints(0, 0, 1));

        pnlRecisao.setBorder(BorderFactory.createTitledBorder("Rescisão"));
        add(pnlRecisao, constraints(0, 1, 3));

        lblDataPagamento.setText("Data Pagamento");
        add(lblDataPagamento, constraints(0, 2, 1));
        add(txtDataPagamento, constraints(0, 3, 1));

        chkAlterarImpostosManualmente.setText("Alterar Impostos Manualmente");
        // The box only triggers the period panel here; the flag itself is read from the box in
        // screenToCurrentObject.
        chkAlterarImpostosManualmente.addActionListener(evt -> pnlPeriodos.habilitarDesabilitarCampos());
        add(chkAlterarImpostosManualmente, constraints(1, 3, 1));

        lblPeriodo.setText("Período");
        add(lblPeriodo, constraints(0, 4, 1));
        add(txtPeriodo, constraints(0, 5, 1));

        btnAdicionarPeriodo.setText("Adicionar Período");
        btnAdicionarPeriodo.addActionListener(evt -> adicionarPeriodo());
        add(btnAdicionarPeriodo, constraints(1, 5, 1));

        GridBagConstraints gridBagConstraints = constraints(0, 6, 3);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The period panel is the one cell that grows, in both directions, taking all the spare
        // room of the frame.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(pnlPeriodos, gridBagConstraints);
    }

    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = width;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        return gridBagConstraints;
    }

    /**
     * A period is added once: the same month twice is refused.
     */
    private void adicionarPeriodo() {
        // The final date of the period field is both the date stored on the new period and the one
        // compared with the periods already listed; nothing is added while it is empty.
        if (txtPeriodo.getFinalDate() == null) {
            DialogsHelper.showError("Primeiro, informe o período.");
            txtPeriodo.requestFocus();
            return;
        }
        // A null list from the panel is replaced by a new one so the first period can be added;
        // the list, with its new entry, is then handed back to the panel.
        List periodos = pnlPeriodos.getList() != null ? pnlPeriodos.getList() : new ArrayList();
        for (Object o : periodos) {
            RecisaoComplementarPeriodo p = (RecisaoComplementarPeriodo) o;
            // Date.equals compares exact instants, so a period matches only when its stored date
            // is the very same final date the field gives now.
            if (txtPeriodo.getFinalDate().equals(p.getPeriodo())) {
                DialogsHelper.showError("Período já informado.");
                return;
            }
        }
        RecisaoComplementarPeriodo periodo = new RecisaoComplementarPeriodo();
        periodo.setPeriodo(txtPeriodo.getFinalDate());
        periodos.add(periodo);
        pnlPeriodos.setList(periodos);
        // Moves the panel to the entry just appended at the end of the list.
        pnlPeriodos.last();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RescisaoComplementar vo = (RescisaoComplementar) currentObject;
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlRecisao.setCurrentObject(vo.getRecisao());
            pnlRecisao.currentObjectToScreen();
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            chkAlterarImpostosManualmente.setSelectedFlag(vo.getAlterarImpostosManualmente());
            pnlPeriodos.setList(vo.getPeriodos());
            pnlPeriodos.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A null period list becomes an empty one, so the at-least-one-period check in
        // isValidBeforeSave never meets null.
        RescisaoComplementar vo = new RescisaoComplementar();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setRecisao((Recisao) pnlRecisao.getCurrentObject());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setAlterarImpostosManualmente(chkAlterarImpostosManualmente.isSelectedFlag());
        vo.setPeriodos(pnlPeriodos.getList() != null ? pnlPeriodos.getList() : new ArrayList());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base clearing the period panel gets an empty list and moves to its start, so a
        // new record begins with no periods.
        super.clearScreen();
        pnlPeriodos.setList(new ArrayList());
        pnlPeriodos.first();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORescisaoComplementar();
    }

    @Override
    public void getFirstFocus() {
        pnlRecisao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        RescisaoComplementar vo = (RescisaoComplementar) currentObject;
        if (!TextValidation.validateRequired(vo.getRecisao())) {
            DialogsHelper.showError("Primeiro, informe a rescisão.");
            pnlRecisao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataPagamento())) {
            DialogsHelper.showError("Primeiro, informe a data de pagamento.");
            txtDataPagamento.requestFocus();
            return false;
        }
        if (vo.getPeriodos().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um período.");
            txtPeriodo.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Exposes the manual-tax box to classes that hold this frame.
     */
    public ContatoCheckBox getChkAlterarImpostosManualmente() {
        return chkAlterarImpostosManualmente;
    }

    private ContatoButton btnAdicionarPeriodo;
    private ContatoCheckBox chkAlterarImpostosManualmente;
    private ContatoLabel lblDataPagamento;
    private ContatoLabel lblPeriodo;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private RecisaoComplementarPeriodoFrame pnlPeriodos;
    private SearchEntityFrame pnlRecisao;
    private ContatoDateTextField txtDataPagamento;
    private ContatoPeriodTextField txtPeriodo;
}
