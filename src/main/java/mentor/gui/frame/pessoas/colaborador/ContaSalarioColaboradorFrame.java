/*
 * Edits one salary account at a time and keeps a table of the accounts the screen set. The bank
 * combo is filled once at construction with every InstituicaoValores record. setPessoa must be
 * called before a save, because screenToCurrentObject stamps that person on the record and
 * isValidBeforeSave refuses a save without it. isValidBeforeSave reads the record, not the fields,
 * so it only sees values screenToCurrentObject has already copied. The table changes only when
 * updateTableContas or clearTable is called.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.ContaSalarioColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.ContaSalarioTableModel;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Salary bank accounts of a person: bank, branch, account and whether the account is active. The
 * toolbar saves each account for the person the screen chose; the table lists all of them.
 */
public class ContaSalarioColaboradorFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private Pessoa pessoa;
    private ContatoToolbarItens toolbarItens;
    private ContatoComboBox cmbInstituicaoValor;
    private ContatoTextField txtAgencia;
    private ContatoTextField txtDvAgencia;
    private ContatoTextField txtContaCorrente;
    private ContatoTextField txtDvContaCorrente;
    private ContatoCheckBox chkAtivo;
    private ContatoTable tblContas;

    public ContaSalarioColaboradorFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        // Starts on an empty list; rows come only from updateTableContas.
        tblContas.setModel(new ContaSalarioTableModel(new ArrayList()));
        tblContas.setColumnModel(new ContaSalarioColumnModel());
        tblContas.setReadOnly();
        // Runs after initComponents, because it fills the combo that method creates.
        carregarInstituicoes();
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Two-column grid: the toolbar and the table span both columns, while the branch and account
     * numbers sit in column 0 with their check digits beside them in column 1.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        cmbInstituicaoValor = new ContatoComboBox();
        txtAgencia = new ContatoTextField();
        txtDvAgencia = new ContatoTextField();
        txtContaCorrente = new ContatoTextField();
        txtDvContaCorrente = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        tblContas = new ContatoTable();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        // The arguments are column, label row and width. The field goes one row under its label,
        // so Agência at (0, 3) and Dv. Agência at (1, 3) share rows 3 and 4, and the checkbox
        // takes row 7 after the account pair ends at row 6.
        addField("Instituição Financeira", cmbInstituicaoValor, 0, 1, 300);
        addField("Agência", txtAgencia, 0, 3, 80);
        addField("Dv. Agência", txtDvAgencia, 1, 3, 30);
        addField("Conta Corrente", txtContaCorrente, 0, 5, 120);
        addField("Dv. Conta", txtDvContaCorrente, 1, 5, 30);
        chkAtivo.setText("Ativo");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 7;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(chkAtivo, c);

        JScrollPane scroll = new JScrollPane(tblContas);
        // Only the preferred size is set here; with BOTH fill and weights of 1.0 the table takes
        // the spare space.
        scroll.setPreferredSize(new Dimension(450, 150));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 8;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 0);
        add(scroll, c);
    }

    /**
     * Places a label at (x, y) and the field at (x, y + 1), both anchored top-left, with the given
     * width and a height of 18 as both minimum and preferred size.
     */
    private void addField(String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    private void carregarInstituicoes() {
        try {
            // Loads every institution once, so records added later reach the combo only when the
            // screen is built again.
            List instituicoes = CoreService.simpleFindAll(DAOFactory.getInstance().getInstituicaoValoresDAO());
            cmbInstituicaoValor.setModel(new DefaultComboBoxModel(instituicoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as instituições financeiras.");
        }
    }

    /**
     * Shows in the table every account of the list the screen set.
     */
    public void updateTableContas() {
        // Clearing first keeps repeated calls from showing rows twice; a null list leaves the
        // table empty.
        tblContas.clear();
        if (getList() != null) {
            tblContas.addRows(getList(), false);
        }
    }

    public void clearTable() {
        tblContas.clear();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ContaSalarioColaborador vo = (ContaSalarioColaborador) currentObject;
            cmbInstituicaoValor.setSelectedItem(vo.getInstituicaoValor());
            txtAgencia.setText(vo.getAgencia());
            txtDvAgencia.setText(vo.getDvAgencia());
            txtContaCorrente.setText(vo.getContaCorrente());
            txtDvContaCorrente.setText(vo.getDvContaCorrente());
            // The flag goes to the check box as stored, and isSelectedFlag gives it back in the
            // same form on save.
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the shown record, so an edit changes that same object; with no record, as after
        // New, a fresh one is created.
        ContaSalarioColaborador vo = currentObject instanceof ContaSalarioColaborador ? (ContaSalarioColaborador) currentObject : new ContaSalarioColaborador();
        // The owner always comes from setPessoa and overwrites any person already on the record;
        // it stays null until setPessoa is called.
        vo.setPessoa(pessoa);
        vo.setInstituicaoValor((InstituicaoValores) cmbInstituicaoValor.getSelectedItem());
        vo.setAgencia(txtAgencia.getText());
        vo.setDvAgencia(txtDvAgencia.getText());
        vo.setContaCorrente(txtContaCorrente.getText());
        vo.setDvContaCorrente(txtDvContaCorrente.getText());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // Stored back so that isValidBeforeSave and the save work on this same object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ContaSalarioColaborador.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts at the bank, the first field of the form.
        cmbInstituicaoValor.requestFocus();
    }

    /**
     * An account needs the person it belongs to, the bank, the branch and the account number.
     */
    @Override
    public boolean isValidBeforeSave() {
        ContaSalarioColaborador vo = (ContaSalarioColaborador) currentObject;
        // No record means nothing to save; this case returns false without a message.
        if (vo == null) {
            return false;
        }
        // The checks run in this order and stop at the first failure, showing one message and
        // moving focus to that field; an empty branch together with an empty account reports only
        // the branch.
        if (pessoa == null) {
            DialogsHelper.showError("Primeiro, selecione a pessoa.");
            return false;
        }
        if (vo.getInstituicaoValor() == null) {
            DialogsHelper.showError("Informe a instituição financeira.");
            cmbInstituicaoValor.requestFocus();
            return false;
        }
        // The check digits of branch and account are not checked, so they may stay empty.
        if (!TextValidation.validateRequired(vo.getAgencia())) {
            DialogsHelper.showError("Informe a agência.");
            txtAgencia.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getContaCorrente())) {
            DialogsHelper.showError("Informe a conta corrente.");
            txtContaCorrente.requestFocus();
            return false;
        }
        return true;
    }
}
