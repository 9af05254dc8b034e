/*
 * Edit screen for bank movements on BasePanel. It shows a header of dates and value, a
 * debit/credit choice with a do-not-account flag, the account, a history text and an editable
 * table of counterparts on ledger accounts. currentObjectToScreen and screenToCurrentObject copy a
 * MovimentoBancario to and from these controls, writing into movimentoOriginal when one was loaded
 * and linking each counterpart back to the movement. Adicionar asks for ledger accounts and adds
 * counterparts sized from the value still uncovered. Edit and delete are refused for movements
 * that came from a settlement group or a transfer.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.movimentofinanceiro.model.ContraPartMovBancColumnModel;
import mentor.gui.frame.financeiro.movimentofinanceiro.model.ContraPartMovBancTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Bank movement: a debit or credit of a value in an account on a date. Movements produced by a
 * settlement of titles or by a transfer belong to them and are changed only there.
 */
public class MovimentoBancarioFrame extends BasePanel implements New, Edit {

    /**
     * Codes stored in the movement's debCred field: 0 for debit and 1 for credit.
     */
    private static final Short DEBITO = 0;
    private static final Short CREDITO = 1;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final ContatoDateTextField txtDataLancamento = new ContatoDateTextField();
    private final ContatoDateTextField txtDataCompensacao = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final ContatoRadioButton rdbDebito = new ContatoRadioButton();
    private final ContatoRadioButton rdbCredito = new ContatoRadioButton();
    private final ContatoCheckBox chcNaoContabilizar = new ContatoCheckBox();
    private final SearchContaValorFrame pnlContaValor = new SearchContaValorFrame();
    private final ContatoTextField txtHistorico = new ContatoTextField();
    private final ContatoTable tblContraPartidas = new ContatoTable();
    private final ContatoButton btnAdicionarContraPartida = new ContatoButton();
    private final ContatoButton btnRemoverContraPartida = new ContatoButton();
    /**
     * Holds the movement last loaded, and saving writes into it. clearScreen, newAction or loading
     * nothing reset it.
     */
    private MovimentoBancario movimentoOriginal;

    public MovimentoBancarioFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1);
        addLabeled(pnlCabecalho, "Data Lançamento", txtDataLancamento, 2);
        addLabeled(pnlCabecalho, "Data Compensação", txtDataCompensacao, 3);
        addLabeled(pnlCabecalho, "Valor", txtValor, 4);
        addRow(pnlCabecalho, 0);
        addRow(txtEmpresa, 1);
        ContatoPanel pnlTipo = new ContatoPanel(new FlowLayout());
        rdbDebito.setText("Débito");
        rdbCredito.setText("Crédito");
        ContatoButtonGroup groupDebCred = new ContatoButtonGroup();
        groupDebCred.add(rdbDebito);
        groupDebCred.add(rdbCredito);
        chcNaoContabilizar.setText("Não contabilizar o movimento");
        pnlTipo.add(rdbDebito);
        pnlTipo.add(rdbCredito);
        pnlTipo.add(chcNaoContabilizar);
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo"));
        addRow(pnlTipo, 2);
        pnlContaValor.setBorder(BorderFactory.createTitledBorder("Conta"));
        addRow(pnlContaValor, 3);
        ContatoPanel pnlHistorico = new ContatoPanel(new GridBagLayout());
        txtHistorico.setColumns(60);
        addLabeled(pnlHistorico, "Histórico", txtHistorico, 0);
        addRow(pnlHistorico, 4);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The counterparts panel takes the last screen row with weight 1.0 both ways, so its table
        // grows with the window. Inside it, the buttons sit in row 0 and the scrolling table in
        // row 1.
        ContatoPanel pnlContraPartidas = new ContatoPanel(new GridBagLayout());
        pnlContraPartidas.setBorder(BorderFactory.createTitledBorder("Contrapartidas"));
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        btnAdicionarContraPartida.setText("Adicionar");
        btnRemoverContraPartida.setText("Remover");
        pnlBotoes.add(btnAdicionarContraPartida);
        pnlBotoes.add(btnRemoverContraPartida);
        pnlContraPartidas.add(pnlBotoes, new GridBagConstraints());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblContraPartidas);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlContraPartidas.add(scroll, c);
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlContraPartidas, gridBagConstraints);
        tblContraPartidas.setModel(new ContraPartMovBancTableModel(new ArrayList()));
        tblContraPartidas.setColumnModel(new ContraPartMovBancColumnModel());
        // Editable, so counterpart values can be changed after adicionarContraPartidas proposes
        // them.
        tblContraPartidas.setReadWrite();
        btnAdicionarContraPartida.addActionListener(e -> adicionarContraPartidas());
        // Remover is wired through the table rather than through a listener here.
        tblContraPartidas.addRemoveButton(btnRemoverContraPartida);

        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    /**
     * Counterparts on the ledger accounts chosen; the first takes the movement's value, the others
     * what is left of it.
     */
    private void adicionarContraPartidas() {
        List contas = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        // A null result adds nothing, and an empty list likewise adds no rows.
        if (contas == null) {
            return;
        }
        for (Object o : contas) {
            // The remainder is recomputed for each chosen account and counts rows added in earlier
            // passes, with a null value taken as 0. For example, a value of 100 with one row of 30
            // and two accounts chosen gives the first 70 and the second 100 - 30 - 70 = 0.
            double restante = txtValor.getDouble() != null ? txtValor.getDouble() : 0.0;
            for (Object c : tblContraPartidas.getObjects()) {
                Double v = ((ContraPartMovimentoBancario) c).getValor();
                restante -= v != null ? v : 0.0;
            }
            ContraPartMovimentoBancario cp = new ContraPartMovimentoBancario();
            cp.setPlanoConta((PlanoConta) o);
            // The amount is rounded to cents and never negative: rows summing 120 against a value
            // of 100 leave -20, which is stored as 0.0.
            cp.setValor(Math.max(0.0, Math.round(restante * 100.0) / 100.0));
            tblContraPartidas.addRow(cp);
        }
    }

    /**
     * Adds a full-width row in column 0 that stretches horizontally only.
     */
    private void addRow(Component comp, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * Puts the label in row 0 and its field in row 1 at the given column; the history panel uses
     * only column 0.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 1;
        panel.add(comp, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        MovimentoBancario vo = (MovimentoBancario) currentObject;
        // Recorded before the null check, so loading nothing clears the instance later saves write
        // to.
        movimentoOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtDataLancamento.setCurrentDate(vo.getDataLancamento());
        txtDataCompensacao.setCurrentDate(vo.getDataCompensacao());
        txtValor.setDouble(vo.getValor());
        // Each radio is selected only for its own code, so a movement with no code leaves neither
        // selected.
        rdbDebito.setSelected(DEBITO.equals(vo.getDebCred()));
        rdbCredito.setSelected(CREDITO.equals(vo.getDebCred()));
        chcNaoContabilizar.setSelectedFlag(vo.getNaoContabilizarMov());
        pnlContaValor.setAndShowCurrentObject(vo.getContaValor());
        txtHistorico.setText(vo.getHistorico());
        // The loaded counterparts go into the editable table, where adding and removing change
        // them until the next save.
        tblContraPartidas.addRows(vo.getContraPartidas(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded movement so its identity and links, such as its settlement group or
        // transfer, are kept.
        MovimentoBancario vo = movimentoOriginal != null ? movimentoOriginal : new MovimentoBancario();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataLancamento(txtDataLancamento.getCurrentDate());
        vo.setDataCompensacao(txtDataCompensacao.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        // Anything other than Crédito being selected stores DEBITO, so no selection saves as a
        // debit.
        vo.setDebCred(rdbCredito.isSelected() ? CREDITO : DEBITO);
        vo.setNaoContabilizarMov(chcNaoContabilizar.isSelectedFlag());
        vo.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        vo.setHistorico(txtHistorico.getText());
        // The list is rebuilt from the table's rows, each pointed at this movement, so rows
        // removed in the table are absent from the saved list.
        List<ContraPartMovimentoBancario> contraPartidas = new ArrayList<>();
        for (Object o : tblContraPartidas.getObjects()) {
            ContraPartMovimentoBancario cp = (ContraPartMovimentoBancario) o;
            cp.setMovimentoBancario(vo);
            contraPartidas.add(cp);
        }
        vo.setContraPartidas(contraPartidas);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMovimentoBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataLancamento.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        movimentoOriginal = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new movement has no original and starts with the logged company, today as launch date
        // and Débito selected.
        movimentoOriginal = null;
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataLancamento.setCurrentDate(new Date());
        rdbDebito.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        verificarOrigem((MovimentoBancario) currentObject, "alterado");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Checked before the inherited delete, so a movement owned by a settlement or transfer is
        // never deleted here.
        verificarOrigem((MovimentoBancario) currentObject, "excluído");
        super.deleteAction();
    }

    /**
     * Throws when the movement came from a settlement group or a transfer, naming that group or
     * the transfer identifier together with operacao. The settlement check runs first, and a null
     * movement passes.
     */
    private void verificarOrigem(MovimentoBancario vo, String operacao) throws ExceptionService {
        if (vo != null && vo.getGrupoDeBaixaFormas() != null) {
            throw new ExceptionService("Movimento gerado pela baixa de títulos " + vo.getGrupoDeBaixaFormas().getGrupoDeBaixa()
                    + ": só pode ser " + operacao + " pela baixa.");
        }
        if (vo != null && vo.getTransferenciaValor() != null) {
            throw new ExceptionService("Movimento gerado pela transferência entre contas " + vo.getTransferenciaValor().getIdentificador()
                    + ": só pode ser " + operacao + " pela transferência.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in this order: launch date, account, value above zero, then history. The
        // first failure shows its error, focuses the field and returns false.
        MovimentoBancario vo = (MovimentoBancario) currentObject;
        if (vo.getDataLancamento() == null) {
            DialogsHelper.showError("Informe a Data de Lançamento.");
            txtDataLancamento.requestFocus();
            return false;
        }
        if (vo.getContaValor() == null) {
            DialogsHelper.showError("Informe a Conta.");
            pnlContaValor.requestFocus();
            return false;
        }
        if (vo.getValor() == null || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor do movimento.");
            txtValor.requestFocus();
            return false;
        }
        // The history must pass the inherited isStrWithData check.
        if (!isStrWithData(vo.getHistorico())) {
            DialogsHelper.showError("Informe o Histórico.");
            txtHistorico.requestFocus();
            return false;
        }
        return true;
    }
}
