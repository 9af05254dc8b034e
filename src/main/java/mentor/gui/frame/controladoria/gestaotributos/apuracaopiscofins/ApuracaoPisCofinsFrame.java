/*
 * Edits one PIS/COFINS assessment. The header holds the identifier, creation date, company, period
 * and tax-incidence indicator, and below it are six tabbed child panels, each given a back
 * reference to this frame. afterShow loads the indicators into their combo, failing the frame if
 * none exist, and then runs the afterShow of each child. Changing the indicator pushes it to the
 * M200 and M600 panels. Loading an assessment fills the header and hands each child its list of
 * rows. Saving rebuilds the assessment from the header and the children's lists. Validation checks
 * the header and then every row through the matching child's own isValidBeforeSave overload,
 * stopping at the first failure.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM100;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM350;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * PIS/COFINS assessment of the logged company for a period (block M of the SPED
 * Contribuições): one tab per record group (M100, M200, M350, M400, M600, M800), each edited in
 * its own panel and saved with the assessment.
 */
public class ApuracaoPisCofinsFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ApuracaoPisCofinsFrame.class);
    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoComboBox cmbIndicadorIncidencia;
    private ApuracaoPisM100Frame pnlApuracaoPisM100;
    private ApuracaoPisM200Frame pnlApuracaoPisM200;
    private ApuracaoPisM350Frame pnlApuracaoPisM350;
    private ApuracaoPisM400Frame pnlApuracaoPisM400;
    private ApuracaoCofinsM600Frame pnlApuracaoCofinsM600;
    private ApuracaoCofinsM800Frame pnlApuracaoCofinsM800;

    public ApuracaoPisCofinsFrame() {
        initComponents();
        // The back references are set here because initComponents creates the child panels, so
        // this must follow it.
        pnlApuracaoPisM100.setApuracaoPisCofinsFrame(this);
        pnlApuracaoPisM200.setApuracaoPisCofinsFrame(this);
        pnlApuracaoPisM350.setApuracaoPisCofinsFrame(this);
        pnlApuracaoPisM400.setApuracaoPisCofinsFrame(this);
        pnlApuracaoCofinsM600.setApuracaoPisCofinsFrame(this);
        pnlApuracaoCofinsM800.setApuracaoPisCofinsFrame(this);
        // The creation date and the company are filled by clearScreen and currentObjectToScreen,
        // not typed by the user.
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        cmbIndicadorIncidencia = new ContatoComboBox();
        pnlApuracaoPisM100 = new ApuracaoPisM100Frame();
        pnlApuracaoPisM200 = new ApuracaoPisM200Frame();
        pnlApuracaoPisM350 = new ApuracaoPisM350Frame();
        pnlApuracaoPisM400 = new ApuracaoPisM400Frame();
        pnlApuracaoCofinsM600 = new ApuracaoCofinsM600Frame();
        pnlApuracaoCofinsM800 = new ApuracaoCofinsM800Frame();
        setLayout(new GridBagLayout());

        // The header uses rows 0–1 for identifier, creation date and company in columns 0 to 2,
        // and rows 2–3 for the period and the indicator. The tabs start at row 4.
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 0);
        ApuracaoCofinsM605Frame.addCampo(this, "Data Cadastro", txtDataCadastro, 1, 0);
        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Empresa", txtEmpresa, 2, 0);
        ApuracaoCofinsM605Frame.addCampo(this, "Data Inicial", txtDataInicial, 0, 2);
        ApuracaoCofinsM605Frame.addCampo(this, "Data Final", txtDataFinal, 1, 2);
        cmbIndicadorIncidencia.setMinimumSize(new Dimension(400, 25));
        cmbIndicadorIncidencia.setPreferredSize(new Dimension(400, 25));
        // An item listener fires for both the deselect and the select event of one change. Each
        // run reads the current selection, so the panels end up holding the new indicator.
        cmbIndicadorIncidencia.addItemListener((ItemEvent evt) -> setarIndicadorIncidencia());
        ApuracaoCofinsM605Frame.addCampo(this, "Indicador de Incid\u00eancia Tribut\u00e1ria", cmbIndicadorIncidencia, 2, 2);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Cr\u00e9dito Pis - M100", pnlApuracaoPisM100);
        tabs.addTab("Contribui\u00e7\u00e3o Pis - M200", pnlApuracaoPisM200);
        tabs.addTab("Pis sobre Folha - M350", pnlApuracaoPisM350);
        tabs.addTab("Receitas Isentas Pis - M400", pnlApuracaoPisM400);
        tabs.addTab("Contribui\u00e7\u00e3o Cofins - M600", pnlApuracaoCofinsM600);
        tabs.addTab("Receitas Isentas Cofins - M800", pnlApuracaoCofinsM800);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        // Together with weight 1.0 on both axes, this makes the tabs take all remaining space,
        // below the header.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    /**
     * The cumulative or non-cumulative regime decides where the M200 and M600 panels put the
     * contribution of their details.
     */
    private void setarIndicadorIncidencia() {
        // This is null when nothing is selected, and null is passed to both panels unchanged.
        IndicadorIncidenciaTributaria ind = (IndicadorIncidenciaTributaria) cmbIndicadorIncidencia.getSelectedItem();
        pnlApuracaoPisM200.setIndicadorIncidenciaTributaria(ind);
        pnlApuracaoCofinsM600.setIndicadorIncidenciaTributaria(ind);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // A missing company passes null, clearing the field instead of failing on getPessoa.
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().toString() : null);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            cmbIndicadorIncidencia.setSelectedItem(vo.getIndicadorIncidenciaTributaria());
            // Called explicitly because setSelectedItem raises no item event when that item is
            // already selected. It also runs before the lists load, so M200 and M600 receive the
            // regime before showing their rows.
            setarIndicadorIncidencia();
            carregarLista(pnlApuracaoPisM100, vo.getApuracaoPisM100());
            carregarLista(pnlApuracaoPisM200, vo.getApuracaoPisM200());
            carregarLista(pnlApuracaoPisM350, vo.getApuracaoPisM350());
            carregarLista(pnlApuracaoPisM400, vo.getApuracaoPisM400());
            carregarLista(pnlApuracaoCofinsM600, vo.getApuracaoCofinsM600());
            carregarLista(pnlApuracaoCofinsM800, vo.getApuracaoCofinsM800());
        }
    }

    private void carregarLista(BasePanel pnl, List lista) {
        ContatoManageComponents.manageComponentsState(pnl, 0, true, 1);
        // After the list is installed, first() is called so each tab opens on its first row.
        pnl.setList(lista);
        pnl.first();
    }

    @Override
    public void screenToCurrentObject() {
        ApuracaoPisCofins vo = new ApuracaoPisCofins();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // A loaded assessment keeps its own company, and only a new one (no current object or no
        // company) takes the logged company. Re-saving therefore never moves an assessment to
        // another company.
        vo.setEmpresa(currentObject != null && ((ApuracaoPisCofins) currentObject).getEmpresa() != null
                ? ((ApuracaoPisCofins) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setIndicadorIncidenciaTributaria((IndicadorIncidenciaTributaria) cmbIndicadorIncidencia.getSelectedItem());
        // The child lists are taken as they stand, so only rows confirmed in each tab go with the
        // assessment.
        vo.setApuracaoPisM100(pnlApuracaoPisM100.getList());
        vo.setApuracaoPisM200(pnlApuracaoPisM200.getList());
        vo.setApuracaoPisM350(pnlApuracaoPisM350.getList());
        vo.setApuracaoPisM400(pnlApuracaoPisM400.getList());
        vo.setApuracaoCofinsM600(pnlApuracaoCofinsM600.getList());
        vo.setApuracaoCofinsM800(pnlApuracaoCofinsM800.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoPisCofins.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A new record defaults to today's date and the logged company, matching what
        // screenToCurrentObject uses when no company is loaded.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAO(IndicadorIncidenciaTributaria.class));
            // An empty indicator table stops the frame from opening, since save requires an
            // indicator.
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException("Indicadores de Incid\u00eancia Tribut\u00e1ria n\u00e3o cadastrados. Entre em contato com o suporte t\u00e9cnico.");
            }
            cmbIndicadorIncidencia.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            // A lookup failure is logged and also turned into a FrameDependenceException, so the
            // frame does not open with an empty combo.
            throw new FrameDependenceException("Erro ao pesquisar os Indicadores de Incid\u00eancia Tribut\u00e1ria.");
        }
        // The children's afterShow runs only once the indicators have loaded; any exception above
        // skips them.
        pnlApuracaoPisM100.afterShow();
        pnlApuracaoPisM200.afterShow();
        pnlApuracaoPisM350.afterShow();
        pnlApuracaoPisM400.afterShow();
        pnlApuracaoCofinsM600.afterShow();
        pnlApuracaoCofinsM800.afterShow();
    }

    /**
     * The period and the incidence are required, the final date cannot come before the initial
     * one, and every record of every tab must pass the checks of its own panel.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoPisCofins vo = (ApuracaoPisCofins) currentObject;
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final!");
            txtDataInicial.requestFocus();
            return false;
        }
        // before() is strict, so equal dates pass: an initial and final date on the same day is
        // accepted, while a final date one day earlier is rejected.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("A Data Final deve ser maior que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        if (vo.getIndicadorIncidenciaTributaria() == null) {
            DialogsHelper.showError("Informe o Indicador de Incid\u00eancia Tribut\u00e1ria!");
            cmbIndicadorIncidencia.requestFocus();
            return false;
        }
        // Rows are checked tab by tab from M100 to M800, and the first failing row ends
        // validation. The child overload shows its own block-named message, so no message is
        // needed here. Each list must be non-null, as the loops iterate over it directly.
        for (ApuracaoPisM100 a : vo.getApuracaoPisM100()) {
            if (!pnlApuracaoPisM100.isValidBeforeSave(a)) {
                return false;
            }
        }
        for (ApuracaoPisM200 a : vo.getApuracaoPisM200()) {
            if (!pnlApuracaoPisM200.isValidBeforeSave(a)) {
                return false;
            }
        }
        for (ApuracaoPisM350 a : vo.getApuracaoPisM350()) {
            if (!pnlApuracaoPisM350.isValidBeforeSave(a)) {
                return false;
            }
        }
        for (ApuracaoPisM400 a : vo.getApuracaoPisM400()) {
            if (!pnlApuracaoPisM400.isValidBeforeSave(a)) {
                return false;
            }
        }
        for (ApuracaoCofinsM600 a : vo.getApuracaoCofinsM600()) {
            if (!pnlApuracaoCofinsM600.isValidBeforeSave(a)) {
                return false;
            }
        }
        for (ApuracaoCofinsM800 a : vo.getApuracaoCofinsM800()) {
            if (!pnlApuracaoCofinsM800.isValidBeforeSave(a)) {
                return false;
            }
        }
        return true;
    }
}
