/*
 * Edit screen for a company's own cheques, built on BasePanel. The constructor lays out labelled
 * fields plus the account and person search panels. currentObjectToScreen and
 * screenToCurrentObject copy a Cheque to and from those fields, and isValidBeforeSave checks the
 * copied object. chequeOriginal holds the loaded cheque so saving writes onto that same instance;
 * loading, newAction and clearScreen replace or reset it. Edit and delete first refuse a cheque
 * that has a compensation record, and print opens the cheque printing panel in the report frame.
 */
package mentor.gui.frame.financeiro.chequeproprio;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Own cheque issued from an account of the company: number, bank data, dates, value and payee.
 * A cheque already compensated cannot be changed or deleted. The cheque printing screens print
 * the list found here.
 */
public class ChequeProprioFrame extends BasePanel implements New, Edit {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final SearchContaValorFrame pnlConta = new SearchContaValorFrame();
    private final ContatoIntegerTextField txtNumero = new ContatoIntegerTextField();
    private final ContatoTextField txtBanco = new ContatoTextField();
    private final ContatoTextField txtAgencia = new ContatoTextField();
    private final ContatoTextField txtContaCorrente = new ContatoTextField();
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidade = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final ContatoTextField txtFavorecido = new ContatoTextField();
    private final PessoaSearchFrame pnlPessoa = new PessoaSearchFrame();
    /**
     * Holds the cheque last shown. screenToCurrentObject writes into it, so fields the screen does
     * not hold keep their loaded values; while it is null, a new Cheque is made.
     */
    private Cheque chequeOriginal;

    public ChequeProprioFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        // Labels sit on even grid rows with their fields on the row below. Identificador to Conta
        // Corrente use rows 0-1, the dates and value rows 2-3, and Favorecido rows 4-5.
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0, 0);
        addLabeled(pnlCabecalho, "Número", txtNumero, 1, 0);
        addLabeled(pnlCabecalho, "Banco", txtBanco, 2, 0);
        addLabeled(pnlCabecalho, "Agência", txtAgencia, 3, 0);
        addLabeled(pnlCabecalho, "Conta Corrente", txtContaCorrente, 4, 0);
        addLabeled(pnlCabecalho, "Data Entrada", txtDataEntrada, 0, 2);
        addLabeled(pnlCabecalho, "Data Emissão", txtDataEmissao, 1, 2);
        addLabeled(pnlCabecalho, "Bom Para", txtDataVencimento, 2, 2);
        addLabeled(pnlCabecalho, "Validade", txtDataValidade, 3, 2);
        addLabeled(pnlCabecalho, "Valor", txtValor, 4, 2);
        // Fifty columns widen the payee field, which addLabeled also spans across four grid cells.
        txtFavorecido.setColumns(50);
        addLabeled(pnlCabecalho, "Favorecido", txtFavorecido, 0, 4);
        addRow(pnlCabecalho, 0);
        addRow(txtEmpresa, 1);
        pnlConta.setBorder(BorderFactory.createTitledBorder("Conta"));
        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        addRow(pnlConta, 2);
        addRow(pnlPessoa, 3);
        // An empty filler below the last row takes all extra height through weighty 1.0, keeping
        // the form pinned to the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weighty = 1.0;
        add(new ContatoPanel(), gridBagConstraints);

        // The company is displayed but not typed; newAction fills it with the logged company.
        txtEmpresa.setReadOnly();
    }

    /**
     * Stacks a component as a full-width row in column 0 that stretches horizontally with the
     * window.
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
     * Places the label at (gridx, gridy) and the field just below at gridy + 1, with the same
     * column, width and insets. Row 4 is the payee row and spans four cells, so Favorecido at
     * gridx 0 covers cells 0 to 3.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridy == 4 ? 4 : 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = gridy + 1;
        panel.add(comp, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        Cheque vo = (Cheque) currentObject;
        // Recorded before the null check, so showing no cheque also drops the instance a later
        // save would write to.
        chequeOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        pnlConta.setAndShowCurrentObject(vo.getConta());
        txtNumero.setInteger(vo.getNumero());
        txtBanco.setText(vo.getBanco());
        txtAgencia.setText(vo.getAgencia());
        txtContaCorrente.setText(vo.getContaCorrente());
        txtDataEntrada.setCurrentDate(vo.getDataEntrada());
        txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        txtDataVencimento.setCurrentDate(vo.getDataVencimento());
        txtDataValidade.setCurrentDate(vo.getDataValidade());
        txtValor.setDouble(vo.getValor());
        txtFavorecido.setText(vo.getFavorecido());
        pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded cheque when there is one, so its identity and fields not on screen,
        // such as its compensation, are kept.
        Cheque vo = chequeOriginal != null ? chequeOriginal : new Cheque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setConta((ContaValores) pnlConta.getCurrentObject());
        vo.setNumero(txtNumero.getInteger());
        vo.setBanco(txtBanco.getText());
        vo.setAgencia(txtAgencia.getText());
        vo.setContaCorrente(txtContaCorrente.getText());
        vo.setDataEntrada(txtDataEntrada.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setDataValidade(txtDataValidade.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setFavorecido(txtFavorecido.getText());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getChequeDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlConta.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset so a save after clearing builds a new Cheque instead of overwriting the one last
        // shown.
        chequeOriginal = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new cheque starts with no original, the logged company, and today as both entry and
        // emission date.
        chequeOriginal = null;
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEntrada.setCurrentDate(new Date());
        txtDataEmissao.setCurrentDate(new Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only the compensation check runs here, and a compensated cheque throws so the edit is
        // refused.
        verificarCompensado("alterado");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Runs before the inherited delete, so a compensated cheque throws and nothing is deleted.
        verificarCompensado("excluído");
        super.deleteAction();
    }

    /**
     * Throws when the current cheque has a compensation record, with operacao completing the
     * message, for example "Cheque já compensado não pode ser excluído.". A null current object
     * passes.
     */
    private void verificarCompensado(String operacao) throws ExceptionService {
        Cheque vo = (Cheque) currentObject;
        if (vo != null && vo.getCompensacaoCheque() != null) {
            throw new ExceptionService("Cheque já compensado não pode ser " + operacao + ".");
        }
    }

    /**
     * Prints the cheques found here: the printing panel reads this screen's list while it stays in
     * the body.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Impressão de Cheques Próprios", new ImpressaoChequesPropriosFrame());
        relatorio.setVisible(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in this order: account, number, emission date, Bom Para against emission,
        // then value. The first failure shows its message, moves focus to that field and returns
        // false.
        Cheque vo = (Cheque) currentObject;
        if (vo.getConta() == null) {
            DialogsHelper.showError("Informe a Conta do cheque.");
            pnlConta.requestFocus();
            return false;
        }
        // The number must be present and positive, so 0 or a negative entry is refused.
        if (vo.getNumero() == null || vo.getNumero() <= 0) {
            DialogsHelper.showError("Informe o Número do cheque.");
            txtNumero.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a Data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // Bom Para is optional but may not fall before emission. Emission on the 10th with Bom
        // Para on the 5th is refused, while the same day passes because before is strict.
        if (vo.getDataVencimento() != null && vo.getDataVencimento().before(vo.getDataEmissao())) {
            DialogsHelper.showError("A data Bom Para não pode ser anterior à Data de Emissão.");
            txtDataVencimento.requestFocus();
            return false;
        }
        // The value must be above zero, so both null and 0.0 fail.
        if (vo.getValor() == null || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor do cheque.");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }
}
