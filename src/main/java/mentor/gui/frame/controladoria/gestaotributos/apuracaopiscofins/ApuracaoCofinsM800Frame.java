/*
 * Provides a Swing editing panel for one ApuracaoCofinsM800 record, which holds a gross revenue
 * total, a COFINS incidence chosen from a combo, a chart-of-accounts entry, and the M810 detail
 * rows kept by an embedded ApuracaoCofinsM810Frame. currentObjectToScreen copies a loaded record
 * into the widgets, and screenToCurrentObject builds a fresh record from them and links every M810
 * row back to it. afterShow must succeed before the panel is usable, because it fills the
 * incidence combo and fails with FrameDependenceException when no incidences are found. Changing
 * the incidence stores it in a field and asks the detail panel to repopulate its nature-of-revenue
 * combo. Saving requires an incidence, valid detail rows, a total that equals the sum of the rows
 * at two decimals, and a chart of accounts.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM810;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ApuracaoCofinsM800Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Set from outside through setApuracaoPisCofinsFrame and handed back by the getter; nothing
     * else in this class reads it.
     */
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    private final static TLogger logger = TLogger.get(ApuracaoCofinsM800Frame.class);
    /**
     * Current incidence, taken from the combo on selection or from the loaded record; clearScreen
     * resets it to null, and it is exposed through getIncidenciaPisCofins.
     */
    private IncidenciaPisCofins incidenciaPisCofins;

    public ApuracaoCofinsM800Frame() {
        initComponents();
        initFields();
        // Must run after initComponents, because pnlApuracaoCofinsM810 is only created there; the
        // detail panel gets a back reference to this panel.
        pnlApuracaoCofinsM810.setApuracaoCofinsM800Frame(this);
    }

    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        // The identifier is display-only; it shows the loaded record's value and is read back in
        // screenToCurrentObject.
        txtIdentificador.setReadOnly();
    }

    private void initComponents() {

        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtVrReceitaBruta = new contato.swing.ContatoDoubleTextField();
        lblIdentificador2 = new contato.swing.ContatoLabel();
        contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbIncidenciaCofins = new contato.swing.ContatoComboBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlApuracaoCofinsM810 = new mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM810Frame();
        pnlPlanoConta = new mentor.gui.components.swing.PlanoContaFindPanel();

        // Rows used below: toolbar at gridy 0, identifier label 1, identifier field 2, incidence
        // label 5, combo 6, revenue panel 7, chart of accounts 9, tabs 11; GridBagLayout collapses
        // the unused rows in between.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Vr Receita Bruta");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        txtVrReceitaBruta.setToolTipText("Valor do Desconto");
        txtVrReceitaBruta.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrReceitaBruta.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(txtVrReceitaBruta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Incidência Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbIncidenciaCofins.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbIncidenciaCofins.setPreferredSize(new java.awt.Dimension(400, 25));
        // Every selection change goes through setarIncidenciaPisCofins, so the stored incidence
        // and the detail panel's combo follow the combo.
        cmbIncidenciaCofins.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIncidenciaCofinsItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbIncidenciaCofins, gridBagConstraints);

        contatoTabbedPane1.addTab("Detalhamento das Receitas - M810", pnlApuracaoCofinsM810);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 30;
        // With weighty 1.0 the tab pane takes the spare vertical space in its cell, but HORIZONTAL
        // fill only stretches it sideways.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);
    }

    private void cmbIncidenciaCofinsItemStateChanged(java.awt.event.ItemEvent evt) {         
        setarIncidenciaPisCofins();
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM800 vo = (ApuracaoCofinsM800) currentObject;
        // With no current record the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrReceitaBruta.setDouble(vo.getValorTotalReceitaBruta());
            cmbIncidenciaCofins.setSelectedItem(vo.getIncidenciaCofins());
            // Sets the detail panel's component state before its list is loaded and the first row
            // is shown.
            ContatoManageComponents.manageComponentsState(pnlApuracaoCofinsM810, 0, true, 1);
            pnlApuracaoCofinsM810.setList(vo.getApuracaoCofinsM810());
            pnlApuracaoCofinsM810.first();
            // Sets the field directly, so it matches the record even when the combo selection did
            // not change and no item event fired.
            setIncidenciaPisCofins(vo.getIncidenciaCofins());
            pnlPlanoConta.setPlanoConta(vo.getPlanoConta());
            pnlPlanoConta.planoContaToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so only the values shown on this screen end up in
        // currentObject.
        ApuracaoCofinsM800 vo = new ApuracaoCofinsM800();
        // An empty or non-positive identifier is left unset, so the record is treated as having no
        // identifier yet.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorTotalReceitaBruta(txtVrReceitaBruta.getDouble());
        vo.setIncidenciaCofins((IncidenciaPisCofins) cmbIncidenciaCofins.getSelectedItem());
        // vo has to exist first, because each M810 row is pointed back at this new instance.
        vo.setApuracaoCofinsM810(getApuracaoCofinsM810(vo));
        vo.setPlanoConta(pnlPlanoConta.getPlanoConta());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoCofinsM800();
    }

    @Override
    public void getFirstFocus() {
        txtVrReceitaBruta.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets; the incidence field is cleared here so the next
        // record starts with none.
        super.clearScreen();
        incidenciaPisCofins = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The six OR clauses match incidences with codigo 04, 05, 06, 07, 08 or 09, listed in
            // ascending code order.
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins().getVOClass());
            bc.or().equal("codigo", "04");
            bc.or().equal("codigo", "05");
            bc.or().equal("codigo", "06");
            bc.or().equal("codigo", "07");
            bc.or().equal("codigo", "08");
            bc.or().equal("codigo", "09");
            bc.ascend("codigo");
            List aux = Service.executeSearch(bc);
            // A null or empty result stops the panel from opening without any incidence to pick.
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException("Incidências de Pis/Cofins não cadastradas. Entre em cntato com o suporte técnico.");
            }
            cmbIncidenciaCofins.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências de Pis/Cofins.");
        }
        // The detail panel is prepared only after the incidence combo has loaded.
        pnlApuracaoCofinsM810.afterShow();
    }

    public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
        return apuracaoPisCofinsFrame;
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }

    /**
     * Sets each row's parent to vo in place, then returns the panel's own list for the record to
     * hold.
     */
    private List<ApuracaoCofinsM810> getApuracaoCofinsM810(ApuracaoCofinsM800 vo) {
        for (Object o : pnlApuracaoCofinsM810.getList()) {
            ApuracaoCofinsM810 a = (ApuracaoCofinsM810) o;
            a.setApuracaoCofinsM800(vo);
        }
        return pnlApuracaoCofinsM810.getList();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, so screenToCurrentObject has to have run first for the check to
        // see what is on screen.
        ApuracaoCofinsM800 vo = (ApuracaoCofinsM800) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks in order: incidence present, each M810 row through the detail panel (stopping at the
     * first failure), the total against the sum of the rows, then the chart of accounts. Each
     * failure returns false, and the failures checked here also show an error.
     */
    public boolean isValidBeforeSave(ApuracaoCofinsM800 vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getIncidenciaCofins());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Incidência de Cofins Isenta, Alíquotas Zero ou Suspensão (Bloco Cofins M800)");
            return false;
        }
        // Example: rows of 100.004 and 50.003 sum to 150.007, which rounds to 150.01; a total of
        // 150.01 passes, while 150.00 fails and the message shows both values.
        Double valorM810 = 0.0;
        for (ApuracaoCofinsM810 a : vo.getApuracaoCofinsM810()) {
            retValue = pnlApuracaoCofinsM810.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
            valorM810 += a.getValorReceitaBruta();
        }
        // Both sides are rounded to two places before comparing, so floating-point residue such as
        // 0.1 + 0.2 = 0.30000000000000004 does not block a total of 0.3.
        valorM810 = ToolFormatter.arrredondarNumero(valorM810, 2);
        Double valorM800 = ToolFormatter.arrredondarNumero(vo.getValorTotalReceitaBruta(), 2);
        // Double.equals compares the two rounded values exactly.
        if (!(valorM800.equals(valorM810))) {
            DialogsHelper.showError("O valor da Receita Bruta M800 ( " + ToolFormatter.formataNumero(valorM800, 2) + ") deve ser igual a soma dos valores de Receita Bruta M810 (" + ToolFormatter.formataNumero(valorM810, 2) + ")");
            return false;
        }
        if (vo.getPlanoConta() == null) {
            DialogsHelper.showError("Primeiro, informe o Plano de Contas! (Obrigatório no Sped Contribuições");
            // Moves focus to the chart-of-accounts finder so the user can fill it straight away.
            pnlPlanoConta.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // The incidence is locked while an existing record is edited and can only be chosen when a
        // new record is created.
        cmbIncidenciaCofins.setReadOnly();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        cmbIncidenciaCofins.setReadWrite();
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    private void setarIncidenciaPisCofins() {
        // The selected item may be null when the combo has no selection; it is stored as is before
        // the detail panel refills its nature-of-revenue combo.
        setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaCofins.getSelectedItem());
        pnlApuracaoCofinsM810.popularComboNaturezaReceita();
    }

    @Override
    public boolean next() {
        // After the base class moves to the next record, the toolbar state is applied again; the
        // result of the move is returned unchanged.
        boolean temp = super.next();
        ContatoManageComponents.manageToolbarItens(this, 0, true);
        return temp;
    }

    @Override
    public boolean first() {
        // Same as next: navigate first, then reapply the toolbar state and return the base result.
        boolean temp = super.first();
        ContatoManageComponents.manageToolbarItens(this, 0, true);
        return temp;
    }
    private contato.swing.ContatoComboBox cmbIncidenciaCofins;
    private contato.swing.ContatoLabel contatoLabel1;
    protected contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    protected contato.swing.ContatoLabel lblIdentificador2;
    private mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.ApuracaoCofinsM810Frame pnlApuracaoCofinsM810;
    private mentor.gui.components.swing.PlanoContaFindPanel pnlPlanoConta;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtVrReceitaBruta;
    // End of variables declaration
}
