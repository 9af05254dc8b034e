/*
 * Shows and edits one state's DIFAL and FCP figures of an ApuracaoIcmsDifalOrigemDestinoUF, with
 * its obligations and adjustments on separate tabs. Six amounts are typed, while the UF, the
 * totals and the balances are read-only. screenToCurrentObject copies the typed amounts, the
 * obligations and the adjustments into the object, links each item back to it and recomputes the
 * balances with calcularSaldos; calcularValores then redisplays the result. isValidBeforeSave
 * works on the object passed in, checking each obligation and their sum against the debtor
 * balances.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIcmsDifal;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * One state of an ICMS DIFAL apuration (apuração por UF): debits, credits and balances of DIFAL
 * and of the poverty fund (FCP), with the obligations to pay and the adjustments of the state
 * (ApuracaoIcmsDifalOrigemDestinoAjustesFrame). Edited as a sub resource of
 * ApuracaoIcmsDifalOrigemDestinoFrame; the adjustments screen asks it to recompute the balances.
 */
public class ApuracaoIcmsDifalOrigemDestinoUFFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Parent apuration screen, set through setApuracaoIcms; the code here only stores and returns
     * it.
     */
    private ApuracaoIcmsDifalOrigemDestinoFrame apuracaoIcms;
    private final ContatoToolbarItens contatoToolbarItens = new ContatoToolbarItens();
    private final ContatoTextField txtUF = new ContatoTextField();
    private final ContatoDoubleTextField txtTotalDebitosDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtOutrosDebitosDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalCreditosDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtOutrosCreditosDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldoCredorAnteriorDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtDeducoes = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtDebitoEspecial = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldoDevedorDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldoCredorTransportarDifal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalDebitosFCP = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalCreditosFCP = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldoCredorAnteriorFCP = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldoDevedorFCP = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtSaldoCredorTransportarFCP = new ContatoDoubleTextField();
    /**
     * Obligations tab; it receives the state's UF and obligation list.
     */
    private final ApuracaoIcmsDifalOrigemDestinoObrigFrame pnlObrigacoes = new ApuracaoIcmsDifalOrigemDestinoObrigFrame();
    /**
     * Adjustments tab, linked back to this screen in the constructor.
     */
    private final ApuracaoIcmsDifalOrigemDestinoAjustesFrame pnlAjustes = new ApuracaoIcmsDifalOrigemDestinoAjustesFrame();

    public ApuracaoIcmsDifalOrigemDestinoUFFrame() {
        initComponents();
        contatoToolbarItens.setBasePanel(this);
        // This link lets the adjustments screen reach calcularValores on this state.
        pnlAjustes.setApuracaoIcms(this);
        // Read-only: the UF and the totals come from the loaded object, and the balances come from
        // calcularSaldos. The six remaining amounts are the only ones screenToCurrentObject copies
        // back.
        txtUF.setReadOnly();
        txtTotalDebitosDifal.setReadOnly();
        txtTotalCreditosDifal.setReadOnly();
        txtSaldoDevedorDifal.setReadOnly();
        txtSaldoCredorTransportarDifal.setReadOnly();
        txtTotalDebitosFCP.setReadOnly();
        txtTotalCreditosFCP.setReadOnly();
        txtSaldoDevedorFCP.setReadOnly();
        txtSaldoCredorTransportarFCP.setReadOnly();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        contatoToolbarItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens, gridBagConstraints);

        // Grid of the DIFAL box: debits in label/field rows 0-1, credits in rows 2-3 and balances
        // in rows 4-5, with the UF alone in column 0 of the first pair.
        ContatoPanel pnlDifal = new ContatoPanel(new GridBagLayout());
        pnlDifal.setBorder(BorderFactory.createTitledBorder("ICMS DIFAL"));
        addLabeled(pnlDifal, "UF", txtUF, 0, 0);
        addLabeled(pnlDifal, "Total Débitos", txtTotalDebitosDifal, 1, 0);
        addLabeled(pnlDifal, "Outros Débitos", txtOutrosDebitosDifal, 2, 0);
        addLabeled(pnlDifal, "Débito Especial", txtDebitoEspecial, 3, 0);
        addLabeled(pnlDifal, "Total Créditos", txtTotalCreditosDifal, 1, 2);
        addLabeled(pnlDifal, "Outros Créditos", txtOutrosCreditosDifal, 2, 2);
        addLabeled(pnlDifal, "Saldo Credor Anterior", txtSaldoCredorAnteriorDifal, 3, 2);
        addLabeled(pnlDifal, "Deduções", txtDeducoes, 4, 2);
        addLabeled(pnlDifal, "Saldo Devedor", txtSaldoDevedorDifal, 1, 4);
        addLabeled(pnlDifal, "Saldo Credor a Transportar", txtSaldoCredorTransportarDifal, 2, 4);

        // The FCP box is one pair of rows with five columns.
        ContatoPanel pnlFCP = new ContatoPanel(new GridBagLayout());
        pnlFCP.setBorder(BorderFactory.createTitledBorder("Fundo de Combate à Pobreza"));
        addLabeled(pnlFCP, "Total Débitos", txtTotalDebitosFCP, 0, 0);
        addLabeled(pnlFCP, "Total Créditos", txtTotalCreditosFCP, 1, 0);
        addLabeled(pnlFCP, "Saldo Credor Anterior", txtSaldoCredorAnteriorFCP, 2, 0);
        addLabeled(pnlFCP, "Saldo Devedor", txtSaldoDevedorFCP, 3, 0);
        addLabeled(pnlFCP, "Saldo Credor a Transportar", txtSaldoCredorTransportarFCP, 4, 0);

        // Both boxes go in column 0, with DIFAL above FCP.
        ContatoPanel pnlValores = new ContatoPanel(new GridBagLayout());
        addComponent(pnlValores, pnlDifal, 0, 0);
        addComponent(pnlValores, pnlFCP, 0, 1);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Valores", pnlValores);
        tabs.addTab("Obrigações a Recolher", pnlObrigacoes);
        tabs.addTab("Ajustes", pnlAjustes);
        // The tabs take row 1 under the toolbar and all extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    /**
     * Each call uses two rows, with the label at gridy and the field at gridy + 1, so callers step
     * gridy by 2.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, gridx, gridy);
        addComponent(panel, comp, gridx, gridy + 1);
    }

    private void addComponent(ContatoPanel panel, Component comp, int gridx, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Adds 5 pixels on the left and 3 below each cell.
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        panel.add(comp, gridBagConstraints);
    }

    public void setApuracaoIcms(ApuracaoIcmsDifalOrigemDestinoFrame apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    public ApuracaoIcmsDifalOrigemDestinoFrame getApuracaoIcms() {
        return apuracaoIcms;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlObrigacoes.afterShow();
        pnlAjustes.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoIcmsDifalOrigemDestinoUF vo = (ApuracaoIcmsDifalOrigemDestinoUF) currentObject;
        // With no object, the fields keep what they showed.
        if (vo == null) {
            return;
        }
        txtUF.setText(vo.getUf() != null ? vo.getUf().getSigla() : null);
        txtTotalDebitosDifal.setDouble(vo.getValorTotalDebitosDifal());
        txtOutrosDebitosDifal.setDouble(vo.getValorOutrosDebitosDifal());
        txtDebitoEspecial.setDouble(vo.getValorDebitoEspecial());
        txtTotalCreditosDifal.setDouble(vo.getValorTotalCreditosDifal());
        txtOutrosCreditosDifal.setDouble(vo.getValorOutrosCreditosDifal());
        txtSaldoCredorAnteriorDifal.setDouble(vo.getValorSaldoCredorAnteriorDifal());
        txtDeducoes.setDouble(vo.getValorDeducoes());
        // The debtor balance fields show what calcularSaldos stores in the
        // ...SaldoDevedorAnterior... properties.
        txtSaldoDevedorDifal.setDouble(vo.getValorSaldoDevedorAnteriorDifal());
        txtSaldoCredorTransportarDifal.setDouble(vo.getValorSaldoCredorTransportarDifal());
        txtTotalDebitosFCP.setDouble(vo.getValorTotalDebitosFCP());
        txtTotalCreditosFCP.setDouble(vo.getValorTotalCreditosFCP());
        txtSaldoCredorAnteriorFCP.setDouble(vo.getValorSaldoCredorAnteriorFCP());
        txtSaldoDevedorFCP.setDouble(vo.getValorSaldoDevedorAnteriorFCP());
        txtSaldoCredorTransportarFCP.setDouble(vo.getValorSaldoCredorTransportarFCP());
        pnlObrigacoes.setUnidadeFederativa(vo.getUf());
        // A null obligation list becomes an empty one, so the tab always gets a list.
        pnlObrigacoes.setList(vo.getObrigacoesRecolher() != null ? vo.getObrigacoesRecolher() : new ArrayList());
        // first() moves each tab to its first row.
        pnlObrigacoes.first();
        pnlAjustes.setList(vo.getAjustes());
        pnlAjustes.first();
    }

    @Override
    public void screenToCurrentObject() {
        ApuracaoIcmsDifalOrigemDestinoUF vo = (ApuracaoIcmsDifalOrigemDestinoUF) currentObject;
        // Nothing is built when no state is loaded; this screen never creates its object.
        if (vo == null) {
            return;
        }
        vo.setValorOutrosDebitosDifal(txtOutrosDebitosDifal.getDouble());
        vo.setValorDebitoEspecial(txtDebitoEspecial.getDouble());
        vo.setValorOutrosCreditosDifal(txtOutrosCreditosDifal.getDouble());
        vo.setValorSaldoCredorAnteriorDifal(txtSaldoCredorAnteriorDifal.getDouble());
        vo.setValorDeducoes(txtDeducoes.getDouble());
        vo.setValorSaldoCredorAnteriorFCP(txtSaldoCredorAnteriorFCP.getDouble());
        // The obligations are copied into a new list and each is given this state as its owner;
        // that list then replaces the old one.
        ArrayList obrigacoes = new ArrayList(pnlObrigacoes.getList());
        for (Object o : obrigacoes) {
            ((ItemObrigIcmsDifalRecolher) o).setApuracaoIcmsDifalOrigemDestinoUF(vo);
        }
        vo.setObrigacoesRecolher(obrigacoes);
        // The adjustments are copied before the object's own list is cleared. If the tab holds the
        // same list instance it got in currentObjectToScreen, clearing first would also empty the
        // source and lose every adjustment. The object keeps its collection instance, which is
        // refilled in place.
        ArrayList<AjusteApuracaoIcmsDifal> ajustes = new ArrayList(pnlAjustes.getList());
        vo.getAjustes().clear();
        for (AjusteApuracaoIcmsDifal a : ajustes) {
            a.setApuracaoIcmsDifalOrigemDestinoUF(vo);
            vo.getAjustes().add(a);
        }
        // Balances are recomputed last, from the amounts just copied, so they match the typed
        // values.
        calcularSaldos(vo);
    }

    /**
     * Balances of the state: debtor = debits + other debits + special debit - credits - other
     * credits - previous credit - deductions; a negative result is the credit carried to the next
     * period. The same for the poverty fund.
     */
    private static void calcularSaldos(ApuracaoIcmsDifalOrigemDestinoUF vo) {
        // Worked example: debits 1000, other debits 50, special debit 0, credits 300, other
        // credits 0, previous credit 200 and deductions 100 give 450. The debtor balance is then
        // 450.00 and the carry is 0. Missing amounts count as zero through nvl.
        double difal = nvl(vo.getValorTotalDebitosDifal()) + nvl(vo.getValorOutrosDebitosDifal()) + nvl(vo.getValorDebitoEspecial())
                - nvl(vo.getValorTotalCreditosDifal()) - nvl(vo.getValorOutrosCreditosDifal())
                - nvl(vo.getValorSaldoCredorAnteriorDifal()) - nvl(vo.getValorDeducoes());
        // A result of exactly zero sets both fields to 0; at most one of the two is ever above
        // zero.
        vo.setValorSaldoDevedorAnteriorDifal(difal > 0 ? arredondar(difal) : 0.0);
        vo.setValorSaldoCredorTransportarDifal(difal < 0 ? arredondar(-difal) : 0.0);
        // FCP has no other debits, other credits or deductions. Example: debits 100, credits 30
        // and previous credit 120 give -50, so the debtor balance is 0 and the carry is 50.00.
        double fcp = nvl(vo.getValorTotalDebitosFCP()) - nvl(vo.getValorTotalCreditosFCP()) - nvl(vo.getValorSaldoCredorAnteriorFCP());
        vo.setValorSaldoDevedorAnteriorFCP(fcp > 0 ? arredondar(fcp) : 0.0);
        vo.setValorSaldoCredorTransportarFCP(fcp < 0 ? arredondar(-fcp) : 0.0);
    }

    /**
     * Null counts as zero, so a missing amount does not fail on unboxing.
     */
    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    /**
     * Rounds to two decimal places with Math.round on cents: 10.126 becomes 1012.6, then 1013,
     * then 10.13. Callers pass only positive values, negating a negative result first.
     */
    private static double arredondar(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Takes the values typed, recomputes the balances of the state shown and shows them.
     */
    public void calcularValores() {
        // Nothing to recompute without a loaded state.
        if (currentObject == null) {
            return;
        }
        // screenToCurrentObject also runs calcularSaldos. Redisplaying afterwards shows the new
        // balances and reloads both tabs from the object.
        screenToCurrentObject();
        currentObjectToScreen();
    }

    /**
     * The state is saved with the apuration that holds it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty: deletion has no effect from this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Returns null: this panel has no DAO of its own.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the first editable amount of the DIFAL box.
        txtOutrosDebitosDifal.requestFocus();
    }

    /**
     * Each obligation needs a due date and a value; the obligations of the state cannot exceed
     * its debtor balance (DIFAL plus FCP).
     */
    public boolean isValidBeforeSave(ApuracaoIcmsDifalOrigemDestinoUF vo) {
        // Works on the given object, not on the screen or on currentObject.
        double totalObrigacoes = 0.0;
        if (vo.getObrigacoesRecolher() != null) {
            for (Object o : vo.getObrigacoesRecolher()) {
                ItemObrigIcmsDifalRecolher item = (ItemObrigIcmsDifalRecolher) o;
                // Stops at the first obligation that lacks a due date or has a null, zero or
                // negative value. The message names the state by the string form of its UF.
                if (item.getDataVencimento() == null || item.getValor() == null || item.getValor() <= 0.0) {
                    DialogsHelper.showError("UF " + vo.getUf() + ": informe vencimento e valor de cada obrigação a recolher.");
                    return false;
                }
                totalObrigacoes += item.getValor();
            }
        }
        // Uses the debtor balances as left by calcularSaldos, with nulls counted as zero.
        double devedor = nvl(vo.getValorSaldoDevedorAnteriorDifal()) + nvl(vo.getValorSaldoDevedorAnteriorFCP());
        // A cent of slack absorbs rounding: with a debtor balance of 450.00, obligations totalling
        // 450.005 pass and 450.02 fail.
        if (totalObrigacoes > devedor + 0.01) {
            DialogsHelper.showError("UF " + vo.getUf() + ": as obrigações a recolher superam o saldo devedor apurado.");
            return false;
        }
        return true;
    }
}
