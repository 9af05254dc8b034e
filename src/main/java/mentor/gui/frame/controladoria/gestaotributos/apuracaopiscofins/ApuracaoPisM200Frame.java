/*
 * Edits one PIS M200 contribution record of the assessment, with a tab that holds its M210
 * contribution details. recalcularValores runs on leaving any value field. It sums the M210 totals
 * into the non-cumulative or the cumulative period value, depending on
 * indicadorIncidenciaTributaria, then chains the due, to-pay and total amounts and rebuilds
 * currentObject. The incidence must be set through its setter before a recalculation can choose
 * the cumulative side; while it is null, the non-cumulative side is used. Validation adds no rule
 * of its own beyond each M210 detail passing its panel's check.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM210;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One PIS M200 record (contribution of the period) of the PIS/COFINS assessment: the
 * contribution summed from the M210 details, as non-cumulative or cumulative by the tax incidence
 * of the assessment, its deductions and the total to pay.
 */
public class ApuracaoPisM200Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Reference to the enclosing assessment frame; it is stored through setApuracaoPisCofinsFrame
     * and returned by its getter.
     */
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    /**
     * Decides which period field receives the M210 sum; only a code of "2" selects the cumulative
     * side.
     */
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtVrContribNaoCumulativaPeriodo;
    private ContatoDoubleTextField txtVrCreditoDescontado;
    private ContatoDoubleTextField txtVrCreditoDescontadoAnterior;
    private ContatoDoubleTextField txtVrContribNaoCumulativaDevida;
    private ContatoDoubleTextField txtVrRetidoFonteNaoCumulativo;
    private ContatoDoubleTextField txtVrOutrasDeducoesNaoCumulativo;
    private ContatoDoubleTextField txtVrContribNaoCumulativaRecolher;
    private ContatoDoubleTextField txtVrContribCumulativaPeriodo;
    private ContatoDoubleTextField txtVrRetidoFonteCumulativo;
    private ContatoDoubleTextField txtVrOutrasDeducoesCumulativo;
    private ContatoDoubleTextField txtVrContribCumulativaRecolher;
    private ContatoDoubleTextField txtVrTotalRecolher;
    /**
     * Nested M210 panel; its getList supplies the summed contribution, and its isValidBeforeSave
     * checks each detail.
     */
    private ApuracaoPisM210Frame pnlApuracaoPisM210;

    public ApuracaoPisM200Frame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // The M210 panel receives this frame, so it holds a reference back to the record it
        // details.
        pnlApuracaoPisM210.setApuracaoPisM200Frame(this);
        // The identifier and every computed amount are read-only. The user enters only the credits
        // discounted, the amounts withheld at source and the other deductions.
        txtIdentificador.setReadOnly();
        txtVrContribNaoCumulativaPeriodo.setReadOnly();
        txtVrContribNaoCumulativaDevida.setReadOnly();
        txtVrContribNaoCumulativaRecolher.setReadOnly();
        txtVrContribCumulativaPeriodo.setReadOnly();
        txtVrContribCumulativaRecolher.setReadOnly();
        txtVrTotalRecolher.setReadOnly();
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        txtVrContribNaoCumulativaPeriodo = new ContatoDoubleTextField();
        txtVrCreditoDescontado = new ContatoDoubleTextField();
        txtVrCreditoDescontadoAnterior = new ContatoDoubleTextField();
        txtVrContribNaoCumulativaDevida = new ContatoDoubleTextField();
        txtVrRetidoFonteNaoCumulativo = new ContatoDoubleTextField();
        txtVrOutrasDeducoesNaoCumulativo = new ContatoDoubleTextField();
        txtVrContribNaoCumulativaRecolher = new ContatoDoubleTextField();
        txtVrContribCumulativaPeriodo = new ContatoDoubleTextField();
        txtVrRetidoFonteCumulativo = new ContatoDoubleTextField();
        txtVrOutrasDeducoesCumulativo = new ContatoDoubleTextField();
        txtVrContribCumulativaRecolher = new ContatoDoubleTextField();
        txtVrTotalRecolher = new ContatoDoubleTextField();
        pnlApuracaoPisM210 = new ApuracaoPisM210Frame();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 1);

        ContatoPanel pnlValores = new ContatoPanel();
        ContatoDoubleTextField[] valores = {txtVrContribNaoCumulativaPeriodo, txtVrCreditoDescontado, txtVrCreditoDescontadoAnterior,
            txtVrContribNaoCumulativaDevida, txtVrRetidoFonteNaoCumulativo, txtVrOutrasDeducoesNaoCumulativo, txtVrContribNaoCumulativaRecolher,
            txtVrContribCumulativaPeriodo, txtVrRetidoFonteCumulativo, txtVrOutrasDeducoesCumulativo, txtVrContribCumulativaRecolher, txtVrTotalRecolher};
        String[] labels = {"Vr Contrib. N\u00e3o Cumulativa", "Vr Cr\u00e9dito Descontado", "Vr Cr\u00e9d. Desc. Per. Anterior",
            "Vr Contrib. N\u00e3o Cumul. Devida", "Vr Retido Fonte N\u00e3o Cumul.", "Outras Dedu\u00e7\u00f5es N\u00e3o Cumul.", "Vr N\u00e3o Cumul. a Recolher",
            "Vr Contrib. Cumulativa", "Vr Retido Fonte Cumul.", "Outras Dedu\u00e7\u00f5es Cumul.", "Vr Cumul. a Recolher", "Vr Total a Recolher"};
        // Shared by all twelve value fields: leaving any one of them re-sums the M210 list,
        // recomputes every result and rebuilds currentObject.
        FocusAdapter recalcular = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                recalcularValores();
            }
        };
        for (int i = 0; i < valores.length; i++) {
            valores[i].setMinimumSize(new Dimension(120, 25));
            valores[i].setPreferredSize(new Dimension(120, 25));
            valores[i].addFocusListener(recalcular);
            // Fields 0 to 6 (non-cumulative) take positions (0..6, 0), and fields 7 to 11
            // (cumulative, plus the total) take (0..4, 2); for example, i = 11, the total, gives
            // (4, 2).
            ApuracaoCofinsM605Frame.addCampo(pnlValores, labels[i], valores[i], i < 7 ? i : i - 7, i < 7 ? 0 : 2);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlValores, gridBagConstraints);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Detalhamento da Contribui\u00e7\u00e3o - M210", pnlApuracaoPisM210);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    /**
     * Sums the M210 total contributions into the cumulative side when the tax incidence of the
     * assessment has code "2" (cumulative regime), otherwise into the non-cumulative side, and
     * recomputes what each side and the whole record leave to pay.
     */
    public void recalcularValores() {
        // A null total counts as zero, and an empty list gives 0.0. Unlike the M100 frame, no
        // rounding is applied anywhere in this method.
        double valor = 0.0;
        for (Object o : pnlApuracaoPisM210.getList()) {
            ApuracaoPisM210 ap = (ApuracaoPisM210) o;
            valor += ap.getValorTotalContribuicao() != null ? ap.getValorTotalContribuicao() : 0.0;
        }
        // Only the chosen side is overwritten; the other period field keeps whatever value it
        // already held.
        if (indicadorIncidenciaTributaria != null && "2".equals(indicadorIncidenciaTributaria.getCodigo())) {
            txtVrContribCumulativaPeriodo.setDouble(valor);
        } else {
            txtVrContribNaoCumulativaPeriodo.setDouble(valor);
        }
        // Each step reads the field written just before it, so these lines must keep their order.
        // Example: M210 totals of 300.00 and 200.00 under non-cumulative incidence give a period
        // value of 500.00. Taking away 100.00 discounted and 50.00 from earlier periods leaves
        // 350.00 due. Taking away 30.00 withheld and 20.00 in other deductions leaves 300.00 to
        // pay, and with the cumulative side at 0.00 the total is 300.00.
        txtVrContribNaoCumulativaDevida.setDouble(txtVrContribNaoCumulativaPeriodo.getDouble() - txtVrCreditoDescontado.getDouble()
                - txtVrCreditoDescontadoAnterior.getDouble());
        txtVrContribNaoCumulativaRecolher.setDouble(txtVrContribNaoCumulativaDevida.getDouble() - txtVrRetidoFonteNaoCumulativo.getDouble()
                - txtVrOutrasDeducoesNaoCumulativo.getDouble());
        txtVrContribCumulativaRecolher.setDouble(txtVrContribCumulativaPeriodo.getDouble() - txtVrRetidoFonteCumulativo.getDouble()
                - txtVrOutrasDeducoesCumulativo.getDouble());
        txtVrTotalRecolher.setDouble(txtVrContribNaoCumulativaRecolher.getDouble() + txtVrContribCumulativaRecolher.getDouble());
        // Ends by rebuilding currentObject so that it carries the new totals.
        screenToCurrentObject();
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM200 vo = (ApuracaoPisM200) currentObject;
        // A null currentObject leaves every field as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrContribNaoCumulativaPeriodo.setDouble(vo.getValorContribNaoCumulativaPeriodo());
            txtVrCreditoDescontado.setDouble(vo.getValorCreditoDescontado());
            txtVrCreditoDescontadoAnterior.setDouble(vo.getValorCreditoDescontadoAnterior());
            txtVrContribNaoCumulativaDevida.setDouble(vo.getValorContribNaoCumulativaDevida());
            txtVrRetidoFonteNaoCumulativo.setDouble(vo.getValorRetidoFonteNaoCumulativo());
            txtVrOutrasDeducoesNaoCumulativo.setDouble(vo.getValorOutrasDeducoesNaoCumulativo());
            txtVrContribNaoCumulativaRecolher.setDouble(vo.getValorContribNaoCumulativaRecolher());
            txtVrContribCumulativaPeriodo.setDouble(vo.getValorContribCumulativaPeriodo());
            txtVrRetidoFonteCumulativo.setDouble(vo.getValorRetidoFonteCumulativo());
            txtVrOutrasDeducoesCumulativo.setDouble(vo.getValorOutrasDeducoesCumulativo());
            txtVrContribCumulativaRecolher.setDouble(vo.getValorContribCumulativaRecolher());
            txtVrTotalRecolher.setDouble(vo.getValorTotalRecolher());
            // The M210 panel gets the record's own detail list and is moved to its first entry.
            pnlApuracaoPisM210.setList(vo.getApuracaoPisM210());
            pnlApuracaoPisM210.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call; the identifier is copied only when it is
        // positive.
        ApuracaoPisM200 vo = new ApuracaoPisM200();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorContribNaoCumulativaPeriodo(txtVrContribNaoCumulativaPeriodo.getDouble());
        vo.setValorCreditoDescontado(txtVrCreditoDescontado.getDouble());
        vo.setValorCreditoDescontadoAnterior(txtVrCreditoDescontadoAnterior.getDouble());
        vo.setValorContribNaoCumulativaDevida(txtVrContribNaoCumulativaDevida.getDouble());
        vo.setValorRetidoFonteNaoCumulativo(txtVrRetidoFonteNaoCumulativo.getDouble());
        vo.setValorOutrasDeducoesNaoCumulativo(txtVrOutrasDeducoesNaoCumulativo.getDouble());
        vo.setValorContribNaoCumulativaRecolher(txtVrContribNaoCumulativaRecolher.getDouble());
        vo.setValorContribCumulativaPeriodo(txtVrContribCumulativaPeriodo.getDouble());
        vo.setValorRetidoFonteCumulativo(txtVrRetidoFonteCumulativo.getDouble());
        vo.setValorOutrasDeducoesCumulativo(txtVrOutrasDeducoesCumulativo.getDouble());
        vo.setValorContribCumulativaRecolher(txtVrContribCumulativaRecolher.getDouble());
        vo.setValorTotalRecolher(txtVrTotalRecolher.getDouble());
        // The details go back as whatever list the M210 panel currently holds.
        vo.setApuracaoPisM210(pnlApuracaoPisM210.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoPisM200.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the first field a user can edit, since the identifier and the period
        // contribution are read-only.
        txtVrCreditoDescontado.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // This frame does no lookup of its own and only forwards to the M210 panel.
        pnlApuracaoPisM210.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object last built by screenToCurrentObject, not the fields on screen.
        return isValidBeforeSave((ApuracaoPisM200) currentObject);
    }

    public boolean isValidBeforeSave(ApuracaoPisM200 vo) {
        // Returns false at the first M210 detail that fails the panel's check; an empty list
        // passes.
        for (ApuracaoPisM210 a : vo.getApuracaoPisM210()) {
            if (!pnlApuracaoPisM210.isValidBeforeSave(a)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both actions do nothing in this panel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    /**
     * Setting the incidence does not trigger a recomputation; the new value takes effect at the
     * next recalcularValores.
     */
    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
        return apuracaoPisCofinsFrame;
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }
}
