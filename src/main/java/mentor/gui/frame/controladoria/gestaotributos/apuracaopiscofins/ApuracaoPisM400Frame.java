/*
 * Swing panel for creating and editing one PIS M400 record: an identifier, a gross revenue total,
 * a PIS incidence chosen from a combo, a chart-of-accounts entry and a nested list of M410 detail
 * records managed by an embedded ApuracaoPisM410Frame. afterShow fills the incidence combo from
 * the database before the panel is used. The same combo also drives the M410 panel: each selection
 * change caches the incidence here and asks the M410 panel to repopulate its revenue-nature combo.
 * On save, screenToCurrentObject builds a fresh M400 value object and links every M410 item back
 * to it. isValidBeforeSave then requires the M410 gross revenues to add up to the M400 total at
 * two decimals.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.ApuracaoPisM410;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ApuracaoPisM400Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Parent frame reference, set and returned only through its accessor pair; nothing else in
     * this panel reads it.
     */
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    private static final TLogger logger = TLogger.get(ApuracaoPisM400Frame.class);
    /**
     * Cached copy of the selected incidence, exposed through getIncidenciaPisCofins. It is set on
     * combo selection changes and when a record is shown, and cleared by clearScreen.
     */
    private IncidenciaPisCofins incidenciaPisCofins;
    private ContatoComboBox cmbIncidenciaPis;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    protected ContatoLabel lblIdentificador2;
    private ApuracaoPisM410Frame pnlApuracaoPisM410;
    private PlanoContaFindPanel pnlPlanoConta;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrReceitaBruta;

    /**
     * initComponents must run first because it creates pnlApuracaoPisM410, which is then given a
     * back-reference to this frame.
     */
    public ApuracaoPisM400Frame() {
        initComponents();
        initFields();
        pnlApuracaoPisM410.setApuracaoPisM400Frame(this);
        ContatoManageComponents.manageComponentsState(pnlApuracaoPisM410, 0, true, 1);
        ContatoManageComponents.manageToolbarNavigateItens(pnlApuracaoPisM410.getContatoToolbarItens1());
    }

    /**
     * Binds the toolbar to this panel so its buttons act on this panel's record.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        ContatoManageComponents.manageComponentsState(pnlApuracaoPisM410, 0, true, 1);
        ContatoManageComponents.manageToolbarNavigateItens(pnlApuracaoPisM410.getContatoToolbarItens1());
    }

    /**
     * Grid rows, top to bottom: toolbar (row 0), identifier label and field (1–2), incidence label
     * and combo (5–6), gross revenue panel (7), chart of accounts (9) and the M410 tab (10). Only
     * the tab has weights, so it takes all the extra space.
     */
    private void initComponents() {

        contatoPanel7 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtVrReceitaBruta = new ContatoDoubleTextField();
        lblIdentificador2 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbIncidenciaPis = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlApuracaoPisM410 = new ApuracaoPisM410Frame();
        pnlPlanoConta = new PlanoContaFindPanel();

        setLayout(new GridBagLayout());

        contatoLabel3.setText("Vr Receita Bruta");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        txtVrReceitaBruta.setToolTipText("Valor do Desconto");
        txtVrReceitaBruta.setMinimumSize(new Dimension(120, 25));
        txtVrReceitaBruta.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtVrReceitaBruta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Incid\u00eancia Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbIncidenciaPis.setMinimumSize(new Dimension(400, 25));
        cmbIncidenciaPis.setPreferredSize(new Dimension(400, 25));
        // Fires on user selections and on programmatic setSelectedItem calls that change the
        // selection, so showing a record also refreshes the M410 revenue-nature combo.
        cmbIncidenciaPis.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbIncidenciaPisItemStateChanged(evt);
			}
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIncidenciaPis, gridBagConstraints);


        contatoTabbedPane1.addTab("Detalhamento das Receitas - M410", pnlApuracaoPisM410);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);
    }

	private void cmbIncidenciaPisItemStateChanged(ItemEvent evt) {
        setarIncidenciaPisCofins();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen untouched. Selecting the same incidence that is
        // already shown fires no item event, so setIncidenciaPisCofins is called explicitly below
        // to keep the cached field in step.
        ApuracaoPisM400 vo = (ApuracaoPisM400) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrReceitaBruta.setDouble(vo.getValorTotalReceitaBruta());
            cmbIncidenciaPis.setSelectedItem(vo.getIncidenciaPis());
            // Resets the M410 panel's component state before its list is replaced, then shows the
            // first M410 item.
            ContatoManageComponents.manageComponentsState(pnlApuracaoPisM410, 0, true, 1);
            ContatoManageComponents.manageToolbarNavigateItens(pnlApuracaoPisM410.getContatoToolbarItens1());
            pnlApuracaoPisM410.setList(vo.getApuracaoPisM410());
            pnlApuracaoPisM410.first();
            setIncidenciaPisCofins(vo.getIncidenciaPis());
            pnlPlanoConta.setPlanoConta(vo.getPlanoConta());
            pnlPlanoConta.planoContaToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new value object rather than updating currentObject. The identifier is
        // copied only when it is positive, so a blank or 0 field leaves the id unset.
        ApuracaoPisM400 vo = new ApuracaoPisM400();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorTotalReceitaBruta(txtVrReceitaBruta.getDouble());
        vo.setIncidenciaPis((IncidenciaPisCofins) cmbIncidenciaPis.getSelectedItem());
        // Must run after vo exists, because each M410 item gets vo as its parent.
        vo.setApuracaoPisM410(getApuracaoPisM410(vo));
        vo.setPlanoConta(pnlPlanoConta.getPlanoConta());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoPisM400();
    }

    @Override
    public void getFirstFocus() {
        txtVrReceitaBruta.requestFocus();
    }

    /**
     * The cached incidence is not a screen component, so it is reset here in addition to the base
     * clearing.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.incidenciaPisCofins = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Loads incidences with codes "04" to "09" as one OR criteria, sorted ascending by code. An
     * empty result or a search failure raises FrameDependenceException, and in that case the M410
     * panel's afterShow is never reached.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {

            // Carrega as incidencias de codigo 04 a 09
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins().getVOClass());
            bc.or().equal("codigo", "04");
            bc.or().equal("codigo", "05");
            bc.or().equal("codigo", "06");
            bc.or().equal("codigo", "07");
            bc.or().equal("codigo", "08");
            bc.or().equal("codigo", "09");
            bc.ascend("codigo");
            List aux = Service.executeSearch(bc);
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException("Incid\u00eancias de Pis/Cofins n\u00e3o cadastradas. Entre em cntato com o suporte t\u00e9cnico.");
            }
            // Replaces the combo contents with the loaded incidences in code order.
            cmbIncidenciaPis.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incid\u00eancias de Pis/Cofins.");
        }

        pnlApuracaoPisM410.afterShow();
    }

    public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
        return apuracaoPisCofinsFrame;
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }

    /**
     * Sets each M410 item's parent to vo and returns the M410 panel's own list. The same list
     * object therefore becomes the value object's M410 collection.
     */
    private List<ApuracaoPisM410> getApuracaoPisM410(ApuracaoPisM400 vo) {
        for (Object o : pnlApuracaoPisM410.getList()) {
            ApuracaoPisM410 a = (ApuracaoPisM410) o;
            a.setApuracaoPisM400(vo);
        }
        return pnlApuracaoPisM410.getList();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates whatever screenToCurrentObject last stored in currentObject.
        ApuracaoPisM400 vo = (ApuracaoPisM400) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in order and stop at the first failure: incidence present, each M410 item
     * accepted by the M410 panel, the sums match, then the chart of accounts is present. An empty
     * M410 list sums to 0.0, so it only passes when the M400 total rounds to 0.00.
     */
    public boolean isValidBeforeSave(ApuracaoPisM400 vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getIncidenciaPis());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Incid\u00eancia de Pis Isenta, Al\u00edquotas Zero ou Suspens\u00e3o (Bloco Pis M400)");
            return false;
        }
        Double valorM410 = 0.0;
        for (ApuracaoPisM410 a : vo.getApuracaoPisM410()) {
            retValue = pnlApuracaoPisM410.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
            valorM410 += a.getValorReceitaBruta();
        }
        // Both sides are rounded to 2 decimals before Double.equals. For example, M410 values
        // 100.004 and 50.003 sum to 150.007, which rounds to 150.01 and matches an M400 total of
        // 150.01. Without rounding, floating-point sums such as 0.1 + 0.2 would fail an exact
        // comparison.
        valorM410 = ToolFormatter.arrredondarNumero(valorM410, 2);
        Double valorM400 = ToolFormatter.arrredondarNumero(vo.getValorTotalReceitaBruta(), 2);
        if (!valorM400.equals(valorM410)) {
            DialogsHelper.showError("O valor da Receita Bruta M400 ( " + ToolFormatter.formataNumero(valorM400, 2) + ") deve ser igual a soma dos valores de Receita Bruta M410 (" + ToolFormatter.formataNumero(valorM410, 2) + ")");
            return false;
        }

        // Checked last, so the focus moves to the chart-of-accounts panel only when everything
        // else already passed.
        if (vo.getPlanoConta() == null) {
            DialogsHelper.showError("Primeiro, informe o Plano de Contas! (Obrigat\u00f3rio no Sped Contribui\u00e7\u00f5es");
            pnlPlanoConta.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        cmbIncidenciaPis.setReadOnly();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        cmbIncidenciaPis.setReadWrite();
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    /**
     * Updates the cached incidence before asking the M410 panel to rebuild its revenue-nature
     * combo.
     */
    private void setarIncidenciaPisCofins() {
        setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPis.getSelectedItem());
        pnlApuracaoPisM410.popularComboNaturezaReceita();
    }

    @Override
    public boolean next() {
        boolean temp = super.next();
        ContatoManageComponents.manageToolbarItens(this, 0, true);
        return temp;
    }

    @Override
    public boolean first() {
        boolean temp = super.first();
        ContatoManageComponents.manageToolbarItens(this, 0, true);
        return temp;
    }
}
