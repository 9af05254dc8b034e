/*
 * Edits one PIS M100 credit record inside the PIS/COFINS assessment, with a tab that holds its
 * M105 base-of-calculation details. The constructor hands this frame to the nested M105 panel.
 * recalcularValores rebuilds the credit base and the credit from that panel's list, then derives
 * the available credit and the balance through calcularValores. Screen and object move through
 * currentObjectToScreen and screenToCurrentObject; the latter always builds a fresh
 * ApuracaoPisM100 and replaces currentObject with it. afterShow must fill the credit-type combo,
 * and fails with a FrameDependenceException when there are no types, before the M105 panel's own
 * afterShow runs.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM100;
import com.touchcomp.basementor.model.vo.ApuracaoPisM105;
import com.touchcomp.basementor.model.vo.SpedPisCofinsTabCodigoTipoCredito;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * One PIS M100 record (credit of the period) of the PIS/COFINS assessment: the credit of one
 * credit type, summed from its M105 base details, with its adjustments, the deferred and the
 * discounted part and the balance left.
 */
public class ApuracaoPisM100Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Only afterShow uses it, to record an ExceptionService from the credit-type lookup before
     * that error is replaced by a FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(ApuracaoPisM100Frame.class);
    /**
     * Reference to the enclosing assessment frame; it is stored through setApuracaoPisCofinsFrame
     * and returned by its getter.
     */
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoComboBox cmbTipoCredito;
    private ContatoDoubleTextField txtVrBCCredito;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtVrCredito;
    private ContatoDoubleTextField txtVrAjustesAcrescimo;
    private ContatoDoubleTextField txtVrAjustesReducao;
    private ContatoDoubleTextField txtVrCreditoDiferido;
    private ContatoDoubleTextField txtVrCreditoDisponivel;
    private ContatoDoubleTextField txtVrCreditoDescontado;
    private ContatoDoubleTextField txtSaldoCredito;
    /**
     * Nested M105 panel; its getList is the source of the summed base and credit, and its
     * isValidBeforeSave checks each detail.
     */
    private ApuracaoPisM105Frame pnlApuracaoPisM105;

    public ApuracaoPisM100Frame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // The M105 panel receives this frame, so it holds a reference back to the record it
        // details.
        pnlApuracaoPisM105.setApuracaoPisM100Frame(this);
        // These four fields are results: the base and the credit come from the M105 sum, and the
        // available credit and the balance come from calcularValores. The rate, the adjustments,
        // the deferred and the discounted values stay editable.
        txtVrBCCredito.setReadOnly();
        txtVrCredito.setReadOnly();
        txtVrCreditoDisponivel.setReadOnly();
        txtSaldoCredito.setReadOnly();
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        cmbTipoCredito = new ContatoComboBox();
        txtVrBCCredito = new ContatoDoubleTextField();
        txtAliquotaPis = new ContatoDoubleTextField();
        txtVrCredito = new ContatoDoubleTextField();
        txtVrAjustesAcrescimo = new ContatoDoubleTextField();
        txtVrAjustesReducao = new ContatoDoubleTextField();
        txtVrCreditoDiferido = new ContatoDoubleTextField();
        txtVrCreditoDisponivel = new ContatoDoubleTextField();
        txtVrCreditoDescontado = new ContatoDoubleTextField();
        txtSaldoCredito = new ContatoDoubleTextField();
        pnlApuracaoPisM105 = new ApuracaoPisM105Frame();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 1);
        cmbTipoCredito.setMinimumSize(new Dimension(400, 25));
        cmbTipoCredito.setPreferredSize(new Dimension(400, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Tipo de Cr\u00e9dito", cmbTipoCredito, 0, 3);

        ContatoPanel pnlValores = new ContatoPanel();
        ContatoDoubleTextField[] valores = {txtVrBCCredito, txtAliquotaPis, txtVrCredito, txtVrAjustesAcrescimo, txtVrAjustesReducao,
            txtVrCreditoDiferido, txtVrCreditoDisponivel, txtVrCreditoDescontado, txtSaldoCredito};
        String[] labels = {"Vr BC Cr\u00e9dito", "Al\u00edquota Pis", "Vr Cr\u00e9dito", "Vr Ajustes Acr\u00e9scimo", "Vr Ajustes Redu\u00e7\u00e3o",
            "Vr Cr\u00e9dito Diferido", "Vr Cr\u00e9dito Dispon\u00edvel", "Vr Cr\u00e9dito Descontado", "Saldo Cr\u00e9dito"};
        // One listener is shared by all nine value fields, read-only ones included. Leaving any of
        // them recomputes the available credit and the balance on screen only; currentObject is
        // not rebuilt here, unlike in recalcularValores.
        FocusAdapter recalcular = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                calcularValores();
            }
        };
        for (int i = 0; i < valores.length; i++) {
            valores[i].setMinimumSize(new Dimension(120, 25));
            valores[i].setPreferredSize(new Dimension(120, 25));
            valores[i].addFocusListener(recalcular);
            // The last two arguments place fields 0 to 4 at (0..4, 0) and fields 5 to 8 at (0..3,
            // 2); for example, i = 7 gives (2, 2).
            ApuracaoCofinsM605Frame.addCampo(pnlValores, labels[i], valores[i], i % 5, (i / 5) * 2);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlValores, gridBagConstraints);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Detalhamento da Base de C\u00e1lculo - M105", pnlApuracaoPisM105);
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
     * Available credit = credit + increases - reductions - deferred; balance = available - the
     * part discounted in the period.
     */
    private void calcularValores() {
        // Each result is rounded to 2 decimals. Example: credit 1000.00, increases 50.00,
        // reductions 20.00 and deferred 30.00 give 1000.00 available; with 400.00 discounted the
        // balance is 600.00. The balance reads the available field written just before it, so the
        // two lines must stay in this order.
        txtVrCreditoDisponivel.setDouble(ContatoFormatUtil.arrredondarNumero(txtVrCredito.getDouble() + txtVrAjustesAcrescimo.getDouble()
                - txtVrAjustesReducao.getDouble() - txtVrCreditoDiferido.getDouble(), 2));
        txtSaldoCredito.setDouble(ContatoFormatUtil.arrredondarNumero(txtVrCreditoDisponivel.getDouble() - txtVrCreditoDescontado.getDouble(), 2));
    }

    /**
     * Sums the base and the PIS of the M105 details into the credit base and the credit, then
     * recomputes the available credit and the balance.
     */
    public void recalcularValores() {
        // A null amount in a detail counts as zero, and an empty list yields 0.00 for both totals.
        // Example: details with bases 1000.00 and 500.00 and PIS 16.50 and 8.25 give a base of
        // 1500.00 and a credit of 24.75.
        double base = 0.0;
        double credito = 0.0;
        for (Object o : pnlApuracaoPisM105.getList()) {
            ApuracaoPisM105 m105 = (ApuracaoPisM105) o;
            base += m105.getValorBCPis() != null ? m105.getValorBCPis() : 0.0;
            credito += m105.getValorPis() != null ? m105.getValorPis() : 0.0;
        }
        txtVrBCCredito.setDouble(ContatoFormatUtil.arrredondarNumero(base, 2));
        txtVrCredito.setDouble(ContatoFormatUtil.arrredondarNumero(credito, 2));
        // The derived fields are refreshed first so that screenToCurrentObject copies up-to-date
        // totals into the new currentObject.
        calcularValores();
        screenToCurrentObject();
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM100 vo = (ApuracaoPisM100) currentObject;
        // A null currentObject leaves every field as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTipoCredito.setSelectedItem(vo.getTipoCredito());
            txtVrBCCredito.setDouble(vo.getValorBCCredito());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtVrCredito.setDouble(vo.getValorCredito());
            txtVrAjustesAcrescimo.setDouble(vo.getValorAjustesAcrescimo());
            txtVrAjustesReducao.setDouble(vo.getValorAjustesReducao());
            txtVrCreditoDiferido.setDouble(vo.getValorCreditoDiferido());
            txtVrCreditoDisponivel.setDouble(vo.getValorCreditoDisponivel());
            txtVrCreditoDescontado.setDouble(vo.getValorCreditoDescontado());
            txtSaldoCredito.setDouble(vo.getSaldoCredito());
            // The M105 panel gets the record's own detail list and is moved to its first entry.
            pnlApuracaoPisM105.setList(vo.getApuracaoPisM105());
            pnlApuracaoPisM105.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built every time, so nothing on the previous currentObject is carried
        // over unless it appears on screen.
        ApuracaoPisM100 vo = new ApuracaoPisM100();
        // A missing or non-positive identifier is left unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTipoCredito((SpedPisCofinsTabCodigoTipoCredito) cmbTipoCredito.getSelectedItem());
        vo.setValorBCCredito(txtVrBCCredito.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setValorCredito(txtVrCredito.getDouble());
        vo.setValorAjustesAcrescimo(txtVrAjustesAcrescimo.getDouble());
        vo.setValorAjustesReducao(txtVrAjustesReducao.getDouble());
        vo.setValorCreditoDiferido(txtVrCreditoDiferido.getDouble());
        vo.setValorCreditoDisponivel(txtVrCreditoDisponivel.getDouble());
        vo.setValorCreditoDescontado(txtVrCreditoDescontado.getDouble());
        vo.setSaldoCredito(txtSaldoCredito.getDouble());
        // The details go back as whatever list the M105 panel currently holds.
        vo.setApuracaoPisM105(pnlApuracaoPisM105.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoPisM100.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the credit type, the first value that isValidBeforeSave requires.
        cmbTipoCredito.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAO(SpedPisCofinsTabCodigoTipoCredito.class));
            // A null or empty result stops the frame from opening, since a record without a credit
            // type cannot pass isValidBeforeSave.
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException("Tipos de Cr\u00e9dito de Pis/Cofins n\u00e3o cadastrados. Entre em contato com o suporte t\u00e9cnico.");
            }
            cmbTipoCredito.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Cr\u00e9dito de Pis/Cofins.");
        }
        // This line is reached only after the combo is filled; any exception above leaves the M105
        // panel's afterShow uncalled.
        pnlApuracaoPisM105.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object last built by screenToCurrentObject, not the fields on screen.
        return isValidBeforeSave((ApuracaoPisM100) currentObject);
    }

    /**
     * The credit type is required and every M105 detail must pass its own checks; the discounted
     * credit cannot exceed the available credit.
     */
    public boolean isValidBeforeSave(ApuracaoPisM100 vo) {
        if (vo.getTipoCredito() == null) {
            DialogsHelper.showError("Informe o Tipo de Cr\u00e9dito! (Bloco Pis M100)");
            cmbTipoCredito.requestFocus();
            return false;
        }
        // Returns false at the first M105 detail that fails the panel's check; an empty detail
        // list passes this step.
        for (ApuracaoPisM105 a : vo.getApuracaoPisM105()) {
            if (!pnlApuracaoPisM105.isValidBeforeSave(a)) {
                return false;
            }
        }
        // Both values are rounded to 2 decimals before the comparison, so 100.004 discounted
        // against 100.00 available passes, while 100.01 fails.
        if (ContatoFormatUtil.arrredondarNumero(vo.getValorCreditoDescontado(), 2) > ContatoFormatUtil.arrredondarNumero(vo.getValorCreditoDisponivel(), 2)) {
            DialogsHelper.showError("O Valor do Cr\u00e9dito Descontado n\u00e3o pode ser maior que o Valor do Cr\u00e9dito Dispon\u00edvel! (Bloco Pis M100)");
            txtVrCreditoDescontado.requestFocus();
            return false;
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

    public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
        return apuracaoPisCofinsFrame;
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }
}
