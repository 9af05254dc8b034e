/*
 * Screen for a transfer between two value accounts. currentObjectToScreen fills the fields and
 * remembers the object shown. screenToCurrentObject writes the fields back into that object, or
 * into a new one, and rebuilds its two bank movements through getMovimentos; isValidBeforeSave
 * then checks the result. The remembered transfer is what lets an edit reuse the saved movements,
 * and clearScreen and newAction reset it.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.transferenciacontavalor.relatorios.ImpressaoChequesPropTransfContaValorFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Transfer of a value from one account to another on a date. Saving it records the two bank
 * movements: a debit in the origin account and a credit in the destination account.
 */
public class TransferenciaContaValorFrame extends BasePanel implements New {

    /**
     * Codes written through MovimentoBancario.setDebCred: 0 marks the origin-side movement and 1
     * the destination-side one.
     */
    private static final Short DEBITO = 0;
    private static final Short CREDITO = 1;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final ContatoDateTextField txtDataTransferencia = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final SearchContaValorFrame pnlContaOrigem = new SearchContaValorFrame();
    private final SearchContaValorFrame pnlContaDestino = new SearchContaValorFrame();
    private final SearchEntityFrame pnlHistoricoPadrao = new SearchEntityFrame();
    private final ContatoTextField txtHistorico = new ContatoTextField();
    /**
     * The transfer last shown. screenToCurrentObject edits this object in place, so its existing
     * movements are found and reused. It is null for a new record.
     */
    private TransferenciaContaValor transferenciaOriginal;

    public TransferenciaContaValorFrame() {
        // Rows 0 to 5 hold the header, company, origin account, destination account, standard
        // history and free history. The empty panel at row 6, with weighty 1, takes the spare
        // height so the rows stay at the top.
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1);
        addLabeled(pnlCabecalho, "Data Transferência", txtDataTransferencia, 2);
        addLabeled(pnlCabecalho, "Valor", txtValor, 3);
        addRow(pnlCabecalho, 0);
        addRow(txtEmpresa, 1);
        pnlContaOrigem.setBorder(BorderFactory.createTitledBorder("Conta de Origem"));
        pnlContaDestino.setBorder(BorderFactory.createTitledBorder("Conta de Destino"));
        pnlHistoricoPadrao.setBorder(BorderFactory.createTitledBorder("Histórico Padrão"));
        addRow(pnlContaOrigem, 2);
        addRow(pnlContaDestino, 3);
        addRow(pnlHistoricoPadrao, 4);
        ContatoPanel pnlHistorico = new ContatoPanel(new GridBagLayout());
        txtHistorico.setColumns(60);
        addLabeled(pnlHistorico, "Histórico", txtHistorico, 0);
        addRow(pnlHistorico, 5);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weighty = 1.0;
        add(new ContatoPanel(), gridBagConstraints);

        // Company and registration date are filled only by code, in newAction and
        // currentObjectToScreen.
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        // Gives the generic history search panel the DAO it searches with.
        pnlHistoricoPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
    }

    /**
     * Puts a component on its own row of this panel at gridy. It is stretched to the full width,
     * with 3 px above and 5 px on each side.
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
     * Puts the label in row 0 and the component under it in row 1 of the given panel, both at
     * column gridx. The clone keeps the anchor and insets and changes only the row.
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
        TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;
        // Stored before the null check, so showing no object also clears the remembered transfer.
        transferenciaOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtDataTransferencia.setCurrentDate(vo.getDataTransferencia());
        txtValor.setDouble(vo.getValor());
        pnlContaOrigem.setAndShowCurrentObject(vo.getContaOrigem());
        pnlContaDestino.setAndShowCurrentObject(vo.getContaDestino());
        pnlHistoricoPadrao.setAndShowCurrentObject(vo.getHistoricoPadrao());
        txtHistorico.setText(vo.getHistorico());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the shown object keeps its other state, including the saved movements that
        // getMovimentos looks up.
        TransferenciaContaValor vo = transferenciaOriginal != null ? transferenciaOriginal : new TransferenciaContaValor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataTransferencia(txtDataTransferencia.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setContaOrigem((ContaValores) pnlContaOrigem.getCurrentObject());
        vo.setContaDestino((ContaValores) pnlContaDestino.getCurrentObject());
        vo.setHistoricoPadrao((HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject());
        vo.setHistorico(txtHistorico.getText());
        // The movements are rebuilt on every conversion, so they follow the current value, date,
        // accounts, company and history.
        vo.setMovBanc(getMovimentos(vo));
        currentObject = vo;
    }

    /**
     * The debit in the origin account and the credit in the destination account, reusing the
     * movements of a saved transfer.
     */
    private List<MovimentoBancario> getMovimentos(TransferenciaContaValor vo) {
        // A new transfer has no movement list, so both movements are created. For a saved one,
        // index 0 is taken as the debit and index 1 as the credit, the same order in which they
        // are built below.
        List<MovimentoBancario> anteriores = vo.getMovBanc() != null ? vo.getMovBanc() : new ArrayList<>();
        List<MovimentoBancario> movimentos = new ArrayList<>();
        movimentos.add(getMovimento(anteriores, 0, vo, vo.getContaOrigem(), DEBITO));
        movimentos.add(getMovimento(anteriores, 1, vo, vo.getContaDestino(), CREDITO));
        return movimentos;
    }

    private MovimentoBancario getMovimento(List<MovimentoBancario> anteriores, int index, TransferenciaContaValor vo, ContaValores conta, Short debCred) {
        // Reuses the movement at this index when the previous list has one, otherwise creates one.
        // Example: an edited transfer with two saved movements gets both updated in place rather
        // than two more added.
        MovimentoBancario mov = anteriores.size() > index ? anteriores.get(index) : new MovimentoBancario();
        mov.setContaValor(conta);
        mov.setDebCred(debCred);
        mov.setValor(vo.getValor());
        mov.setDataLancamento(vo.getDataTransferencia());
        // The launch date and the clearing date are both the transfer date.
        mov.setDataCompensacao(vo.getDataTransferencia());
        // A reused movement keeps its first registration date; only a new one gets the current
        // time.
        mov.setDataCadastro(mov.getDataCadastro() != null ? mov.getDataCadastro() : new Date());
        mov.setEmpresa(vo.getEmpresa());
        // When the transfer's history has no text, as judged by isStrWithData, the movement gets a
        // fixed default history instead.
        mov.setHistorico(isStrWithData(vo.getHistorico()) ? vo.getHistorico() : "Transferência entre contas");
        // Links each movement back to its transfer.
        mov.setTransferenciaValor(vo);
        return mov;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(TransferenciaContaValor.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataTransferencia.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Forgets the shown transfer, so the next save builds a fresh object instead of
        // overwriting the old one.
        transferenciaOriginal = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts from a fresh object, with the logged company and today's date as the
        // transfer date.
        transferenciaOriginal = null;
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataTransferencia.setCurrentDate(new Date());
    }

    /**
     * Prints the cheque of the transfer shown: the printing panel reads this screen's transfer
     * while it stays in the body.
     */
    @Override
    public void print() throws ExceptionService {
        // The report frame is obtained through getInstance, and the cheque panel is added under
        // its title before the frame is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Impressão de Cheques", new ImpressaoChequesPropTransfContaValorFrame());
        relatorio.setVisible(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs on the object built by screenToCurrentObject. The checks run in order, and the
        // first failure shows its message, focuses its field and stops the save.
        TransferenciaContaValor vo = (TransferenciaContaValor) currentObject;
        if (vo.getDataTransferencia() == null) {
            DialogsHelper.showError("Informe a Data da Transferência.");
            txtDataTransferencia.requestFocus();
            return false;
        }
        if (vo.getContaOrigem() == null) {
            DialogsHelper.showError("Informe a Conta de Origem.");
            pnlContaOrigem.requestFocus();
            return false;
        }
        if (vo.getContaDestino() == null) {
            DialogsHelper.showError("Informe a Conta de Destino.");
            pnlContaDestino.requestFocus();
            return false;
        }
        // Reached only after both accounts are known to be non-null. Accounts that are equal are
        // refused, so money cannot move from an account to itself.
        if (vo.getContaOrigem().equals(vo.getContaDestino())) {
            DialogsHelper.showError("As contas de origem e de destino devem ser diferentes.");
            pnlContaDestino.requestFocus();
            return false;
        }
        // An empty value is refused, and so are zero and negative values.
        if (vo.getValor() == null || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor da transferência.");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }
}
