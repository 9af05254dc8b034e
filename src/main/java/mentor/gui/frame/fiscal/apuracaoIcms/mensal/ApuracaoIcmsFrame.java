/*
 * Screen for a monthly ICMS assessment. Changing the kind or state combo passes both to the
 * obligations tab through setarTipoApuracao. Calcular asks ApuracaoIcmsService for the period's
 * values, fills the value fields and derives the balance due or the credit carried with
 * calcularSaldo. screenToCurrentObject builds a new ApuracaoICMS from the fields and the three tab
 * lists, recomputing the balance first. isValidBeforeSave checks the required fields and asks the
 * service whether the month is already taken. afterShow loads the states into cmbUF.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresDecAPIcms;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.SubApuracaoICMSFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ApuracaoIcmsService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Monthly ICMS assessment of the logged company: own ICMS (tipo 0) or ICMS withheld by tax
 * substitution for one state (tipo 1). The debits, credits, adjustments and the previous credit
 * balance come from the fiscal books and the previous assessment; the sub-assessments, the
 * obligations to pay and the declaratory values are edited in their tabs.
 */
public class ApuracaoIcmsFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ApuracaoIcmsFrame.class);
    /**
     * The combo index is the kind code stored in ApuracaoICMS: 0 for own ICMS, 1 for tax
     * substitution. currentObjectToScreen selects by that code, so the order of the array must not
     * change.
     */
    private static final String[] TIPOS_APURACAO = {"ICMS Pr\u00f3prio", "ICMS Substitui\u00e7\u00e3o Tribut\u00e1ria"};
    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtAnoMes;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoComboBox cmbTipoApuracao;
    private ContatoComboBox cmbUF;
    private ContatoDoubleTextField txtSaldoCredorAnterior;
    private ContatoDoubleTextField txtValorDebitos;
    private ContatoDoubleTextField txtValorAjustesDebito;
    private ContatoDoubleTextField txtValorDebitosEspeciais;
    private ContatoDoubleTextField txtValorCreditos;
    private ContatoDoubleTextField txtValorAjustesCredito;
    private ContatoDoubleTextField txtSaldoDevedor;
    private ContatoDoubleTextField txtSaldoCredor;
    private ContatoButton btnCalcular;
    private SubApuracaoICMSFrame pnlSubApuracoes;
    private ItemObrigIcmsRecolherFrame pnlObrigacoes;
    private ValoresDeclAPIcmsFrame pnlValoresDeclaratorios;

    public ApuracaoIcmsFrame() {
        initComponents();
        // Gives the sub-assessment panel a reference back to this screen.
        pnlSubApuracoes.setApuracaoIcmsFrame(this);
        // Both balances come only from calcularSaldo, so they cannot be typed.
        txtSaldoDevedor.setReadOnly();
        txtSaldoCredor.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtAnoMes = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        cmbTipoApuracao = new ContatoComboBox();
        cmbUF = new ContatoComboBox();
        txtSaldoCredorAnterior = new ContatoDoubleTextField();
        txtValorDebitos = new ContatoDoubleTextField();
        txtValorAjustesDebito = new ContatoDoubleTextField();
        txtValorDebitosEspeciais = new ContatoDoubleTextField();
        txtValorCreditos = new ContatoDoubleTextField();
        txtValorAjustesCredito = new ContatoDoubleTextField();
        txtSaldoDevedor = new ContatoDoubleTextField();
        txtSaldoCredor = new ContatoDoubleTextField();
        btnCalcular = new ContatoButton();
        pnlSubApuracoes = new SubApuracaoICMSFrame();
        pnlObrigacoes = new ItemObrigIcmsRecolherFrame();
        pnlValoresDeclaratorios = new ValoresDeclAPIcmsFrame();
        setLayout(new GridBagLayout());

        addCampo(this, "Identificador", txtIdentificador, 0, 0);
        txtAnoMes.setToolTipText("Informe uma data do m\u00eas da apura\u00e7\u00e3o");
        addCampo(this, "M\u00eas/Ano", txtAnoMes, 1, 0);
        addCampo(this, "Data Inicial", txtDataInicial, 2, 0);
        addCampo(this, "Data Final", txtDataFinal, 3, 0);
        cmbTipoApuracao.setModel(new DefaultComboBoxModel(TIPOS_APURACAO));
        cmbTipoApuracao.setPreferredSize(new Dimension(220, 25));
        // Any change of kind passes the new kind and state to the obligations tab, so its data
        // follow the combo.
        cmbTipoApuracao.addItemListener((ItemEvent evt) -> setarTipoApuracao());
        addCampo(this, "Tipo de Apura\u00e7\u00e3o", cmbTipoApuracao, 0, 2);
        cmbUF.setPreferredSize(new Dimension(120, 25));
        // A change of state is passed on the same way, so obligations for tax substitution use the
        // state chosen.
        cmbUF.addItemListener((ItemEvent evt) -> setarTipoApuracao());
        addCampo(this, "UF (ICMS ST)", cmbUF, 1, 2);

        ContatoPanel pnlValores = new ContatoPanel();
        // Eight value fields laid out in two rows of four. Field i goes to column i % 4 and label
        // row (i / 4) * 2, with the field itself one row lower. Example: field 5, the credit
        // adjustments, lands at column 1, label row 2, field row 3. The two arrays must stay in
        // the same order.
        ContatoDoubleTextField[] valores = {txtSaldoCredorAnterior, txtValorDebitos, txtValorAjustesDebito, txtValorDebitosEspeciais,
            txtValorCreditos, txtValorAjustesCredito, txtSaldoDevedor, txtSaldoCredor};
        String[] labels = {"Saldo Credor Anterior", "D\u00e9bitos", "Ajustes a D\u00e9bito", "D\u00e9bitos Especiais", "Cr\u00e9ditos",
            "Ajustes a Cr\u00e9dito", "Saldo Devedor (a Recolher)", "Saldo Credor a Transportar"};
        // Each field gets the same minimum and preferred size so the grid columns line up.
        for (int i = 0; i < valores.length; i++) {
            valores[i].setMinimumSize(new Dimension(120, 25));
            valores[i].setPreferredSize(new Dimension(120, 25));
            addCampo(pnlValores, labels[i], valores[i], i % 4, (i / 4) * 2);
        }
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlValores, gridBagConstraints);
        btnCalcular.setText("Calcular");
        btnCalcular.addActionListener(e -> calcularApuracao());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnCalcular, gridBagConstraints);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Sub-Apura\u00e7\u00f5es", pnlSubApuracoes);
        tabs.addTab("Obriga\u00e7\u00f5es a Recolher", pnlObrigacoes);
        tabs.addTab("Valores Declarat\u00f3rios", pnlValoresDeclaratorios);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    /**
     * Puts the label at (x, y) and the field under it at (x, y + 1), both anchored top-left in the
     * given container.
     */
    private void addCampo(Container c, String label, Component campo, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        c.add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        c.add(campo, gridBagConstraints);
    }

    private Short getTipoApuracao() {
        // Returns the selected index as the kind code, or null when nothing is selected.
        return cmbTipoApuracao.getSelectedIndex() >= 0 ? (short) cmbTipoApuracao.getSelectedIndex() : null;
    }

    /**
     * The obligations to pay follow the kind of assessment and, for tax substitution, its state.
     */
    private void setarTipoApuracao() {
        pnlObrigacoes.setTipoApuracao(getTipoApuracao());
        // The selected state is passed for both kinds and may be null.
        pnlObrigacoes.setUnidadeFederativa((UnidadeFederativa) cmbUF.getSelectedItem());
    }

    /**
     * Reads the values of the period from the fiscal books and the previous assessment (own ICMS
     * or tax substitution of the chosen state) and computes the balance. The sub-assessments of
     * the adjustments of own ICMS replace the ones on screen.
     */
    private void calcularApuracao() {
        // Both dates are required before the service is called; without them nothing is read.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial e a Data Final!");
            txtDataInicial.requestFocus();
            return;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataIn", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFim", txtDataFinal.getCurrentDate());
            r.setAttribute("tpApuracao", getTipoApuracao());
            // Tax substitution needs a state. If none is chosen, the method returns here without
            // calling the service, and the fields keep their values.
            if (getTipoApuracao() == 1) {
                if (cmbUF.getSelectedItem() == null) {
                    DialogsHelper.showError("Primeiro, informe a UF do ICMS ST!");
                    cmbUF.requestFocus();
                    return;
                }
                r.setAttribute("uf", cmbUF.getSelectedItem());
                // Also sends the state of the logged company's address city.
                r.setAttribute("ufEmpresa", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                // The result is a map keyed by name, which the lines below read by those names.
                HashMap h = (HashMap) ServiceFactory.getApuracaoIcmsService().execute(r, ApuracaoIcmsService.CALCULAR_DEB_CRED_ICMS_ST);
                txtSaldoCredorAnterior.setDouble((Double) h.get("saldoCredorStAnt"));
                txtValorDebitos.setDouble((Double) h.get("valorRetencao"));
                // For tax substitution, credits are the sum of returns, refunds and other ST
                // credits. All three keys must hold numbers for this sum to work.
                txtValorCreditos.setDouble((Double) h.get("valorDevolucao") + (Double) h.get("valorRessarcimento") + (Double) h.get("valorOutrCredSt"));
                txtValorAjustesDebito.setDouble((Double) h.get("valorAjusteDebito"));
                txtValorAjustesCredito.setDouble((Double) h.get("valorAjusteCredito"));
                txtValorDebitosEspeciais.setDouble((Double) h.get("valorDebEsp"));
            } else {
                HashMap h = (HashMap) ServiceFactory.getApuracaoIcmsService().execute(r, ApuracaoIcmsService.CALCULAR_DEB_CRED_ICMS_NORMAL);
                txtSaldoCredorAnterior.setDouble((Double) h.get("saldoCredAnt"));
                txtValorDebitos.setDouble((Double) h.get("totalDebitos"));
                txtValorCreditos.setDouble((Double) h.get("totalCreditos"));
                txtValorAjustesDebito.setDouble((Double) h.get("valorAjusteDebito"));
                txtValorAjustesCredito.setDouble((Double) h.get("valorAjusteCredito"));
                txtValorDebitosEspeciais.setDouble((Double) h.get("valorDebEsp"));
                // Sub-assessments are replaced only when the service returns them; otherwise the
                // tab keeps its current list.
                if (h.get("subApuracoes") != null) {
                    pnlSubApuracoes.setList((List) h.get("subApuracoes"));
                    pnlSubApuracoes.first();
                }
            }
            // Runs after either branch, so the balance fields match the values just loaded.
            calcularSaldo();
        } catch (ExceptionService ex) {
            // A service failure is logged and shown, and the fields keep whatever was set before
            // the failure.
            logger.error(ex);
            DialogsHelper.showError("Erro ao calcular a apura\u00e7\u00e3o do ICMS: " + ex.getMessage());
        }
    }

    /**
     * Balance = debits + debit adjustments + special debits - credits - credit adjustments -
     * previous credit balance; a positive balance is the ICMS to pay, a negative one the credit
     * carried to the next period.
     */
    private void calcularSaldo() {
        // Example: debits 1000, debit adjustments 50, special debits 0, credits 700, credit
        // adjustments 20 and a previous balance of 100 give 230 to pay and 0 carried. With credits
        // of 1300 the result is -370, so 0 is to pay and 370 is carried.
        double saldo = txtValorDebitos.getDouble() + txtValorAjustesDebito.getDouble() + txtValorDebitosEspeciais.getDouble()
                - txtValorCreditos.getDouble() - txtValorAjustesCredito.getDouble() - txtSaldoCredorAnterior.getDouble();
        // The sum is rounded to two places before it is split, so float leftovers of fractions of
        // a cent do not show up as a balance.
        saldo = ContatoFormatUtil.arrredondarNumero(saldo, 2);
        // Only one of the two fields is ever non-zero; a zero balance sets both to 0.
        txtSaldoDevedor.setDouble(saldo > 0 ? saldo : 0.0);
        txtSaldoCredor.setDouble(saldo < 0 ? -saldo : 0.0);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoICMS vo = (ApuracaoICMS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtAnoMes.setCurrentDate(vo.getAnoMes());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // A code is selected only when it falls within the combo's range; otherwise the combo
            // keeps its current selection.
            if (vo.getTipoApuracao() != null && vo.getTipoApuracao() < TIPOS_APURACAO.length) {
                cmbTipoApuracao.setSelectedIndex(vo.getTipoApuracao());
            }
            // The state is set even for own ICMS, where it is normally null.
            cmbUF.setSelectedItem(vo.getUnidadeFederativa());
            txtSaldoCredorAnterior.setDouble(vo.getSaldoCredorAnterior());
            txtValorDebitos.setDouble(vo.getValorDebitos());
            txtValorAjustesDebito.setDouble(vo.getValorAjustesDebito());
            txtValorDebitosEspeciais.setDouble(vo.getValorDebitosEspeciais());
            txtValorCreditos.setDouble(vo.getValorCreditos());
            txtValorAjustesCredito.setDouble(vo.getValorAjustesCredito());
            txtSaldoDevedor.setDouble(vo.getSaldoDevedor());
            txtSaldoCredor.setDouble(vo.getSaldoCredor());
            // Brings the obligations tab in line with the loaded kind and state before its list is
            // loaded.
            setarTipoApuracao();
            ContatoManageComponents.manageComponentsState(pnlSubApuracoes, 0, true, 1);
            // Each tab gets the saved object's list, and first() shows its first row.
            pnlSubApuracoes.setList(vo.getSubApuracoes());
            pnlSubApuracoes.first();
            ContatoManageComponents.manageComponentsState(pnlObrigacoes, 0, true, 1);
            pnlObrigacoes.setList(vo.getObrigacoes());
            pnlObrigacoes.first();
            ContatoManageComponents.manageComponentsState(pnlValoresDeclaratorios, 0, true, 1);
            pnlValoresDeclaratorios.setList(vo.getValoresDeclaratorios());
            pnlValoresDeclaratorios.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always a new object. The id is carried over only when it is positive, and the company is
        // kept from the shown assessment or else taken from the logged company.
        ApuracaoICMS vo = new ApuracaoICMS();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(currentObject != null && ((ApuracaoICMS) currentObject).getEmpresa() != null
                ? ((ApuracaoICMS) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setAnoMes(txtAnoMes.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setTipoApuracao(getTipoApuracao());
        // The state is stored only for tax substitution; own ICMS is saved without one.
        vo.setUnidadeFederativa(getTipoApuracao() != null && getTipoApuracao() == 1 ? (UnidadeFederativa) cmbUF.getSelectedItem() : null);
        // Recomputed from the fields just before they are read, so the saved balances agree with
        // the saved values even if Calcular was not pressed after an edit.
        calcularSaldo();
        vo.setSaldoCredorAnterior(txtSaldoCredorAnterior.getDouble());
        vo.setValorDebitos(txtValorDebitos.getDouble());
        vo.setValorAjustesDebito(txtValorAjustesDebito.getDouble());
        vo.setValorDebitosEspeciais(txtValorDebitosEspeciais.getDouble());
        vo.setValorCreditos(txtValorCreditos.getDouble());
        vo.setValorAjustesCredito(txtValorAjustesCredito.getDouble());
        vo.setSaldoDevedor(txtSaldoDevedor.getDouble());
        vo.setSaldoCredor(txtSaldoCredor.getDouble());
        List<SubApuracaoICMS> subApuracoes = pnlSubApuracoes.getList();
        // Every child row is pointed at this new object, which replaces the one it was loaded
        // with. Otherwise the children would still refer to the old parent.
        for (SubApuracaoICMS s : subApuracoes) {
            s.setApuracaoICMS(vo);
        }
        vo.setSubApuracoes(subApuracoes);
        List<ItemObrigIcmsRecolher> obrigacoes = pnlObrigacoes.getList();
        // Obligations get the same parent link.
        for (ItemObrigIcmsRecolher o : obrigacoes) {
            o.setApuracaoIcms(vo);
        }
        vo.setObrigacoes(obrigacoes);
        List<ValoresDecAPIcms> valores = pnlValoresDeclaratorios.getList();
        // Declaratory values get the same parent link.
        for (ValoresDecAPIcms v : valores) {
            v.setApuracaoIcms(vo);
        }
        vo.setValoresDeclaratorios(valores);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class);
    }

    @Override
    public void getFirstFocus() {
        txtAnoMes.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every state into the combo and leaves none selected. A lookup failure is
            // logged and reported as FrameDependenceException.
            List ufs = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUF.setModel(new DefaultComboBoxModel(ufs.toArray()));
            cmbUF.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas.");
        }
        // The sub-assessment and obligation tabs then run their own afterShow.
        pnlSubApuracoes.afterShow();
        pnlObrigacoes.afterShow();
    }

    /**
     * Month, period and kind are required (a state too for tax substitution), and there can be
     * only one assessment of each kind (and state) per month of the company.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoICMS vo = (ApuracaoICMS) currentObject;
        // All three dates are required; the month field receives the focus.
        if (vo.getAnoMes() == null || vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe o M\u00eas/Ano, a Data Inicial e a Data Final!");
            txtAnoMes.requestFocus();
            return false;
        }
        if (vo.getTipoApuracao() == null) {
            DialogsHelper.showError("Informe o Tipo de Apura\u00e7\u00e3o!");
            cmbTipoApuracao.requestFocus();
            return false;
        }
        // Tax substitution is refused without a state, matching the check in calcularApuracao.
        if (vo.getTipoApuracao() == 1 && vo.getUnidadeFederativa() == null) {
            DialogsHelper.showError("Informe a UF do ICMS ST!");
            cmbUF.requestFocus();
            return false;
        }
        try {
            CoreRequestContext r = new CoreRequestContext();
            // The month date is sent under the key dataInicial, together with the kind, id and
            // state of this assessment.
            r.setAttribute("dataInicial", vo.getAnoMes());
            r.setAttribute("tipoApuracao", vo.getTipoApuracao());
            r.setAttribute("identificador", vo.getIdentificador());
            r.setAttribute("uf", vo.getUnidadeFederativa());
            // A false answer blocks the save as a duplicate for that month. A service error also
            // blocks it, with the error's message shown.
            if (!(Boolean) ServiceFactory.getApuracaoIcmsService().execute(r, "validarApuracaoData")) {
                DialogsHelper.showError("J\u00e1 existe uma apura\u00e7\u00e3o deste tipo para o m\u00eas informado!");
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        // Sub-assessments are validated only when there are any; an empty list passes.
        return pnlSubApuracoes.getList().isEmpty() || pnlSubApuracoes.isValidBeforeSave();
    }
}
