/*
 * Edits a SpedEcf record: header fields (identifier, company, period), a table of file signers and
 * seven child panels, one per register type, each in a scroll pane in its own tab. The constructor
 * links every child back to this frame. On load each child receives its list from the record and
 * moves to the first entry. On save the lists are read back from the children and each item is
 * linked to the record before being stored on it. clearScreen gives every child an empty list, and
 * isValidBeforeSave checks the period and that each signer has a name and CPF.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * ECF bookkeeping (SPED ECF) of the logged company for a period: the signers of the file and the
 * registers typed by hand, each in its own tab (X300 exports, X340 foreign participations, Y540
 * revenue by CNAE, Y570 withheld IRRF/CSLL, Y720 previous period, Y730 donations and deductions).
 */
public class SpedEcfFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoTable tblAssinantes;
    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnRemoverAssinante;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroY540Frame pnlRegistroY540;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY720Frame pnlRegistroY720;
    private SecfRegistroY730Frame pnlRegistroY730;

    public SpedEcfFrame() {
        initComponents();
        // Every child panel gets a back-reference to this frame before the screen is shown.
        pnlRegistroX300.setSpedEcfFrame(this);
        pnlRegistroX320.setSpedEcfFrame(this);
        pnlRegistroX340.setSpedEcfFrame(this);
        pnlRegistroY540.setSpedEcfFrame(this);
        pnlRegistroY570.setSpedEcfFrame(this);
        pnlRegistroY720.setSpedEcfFrame(this);
        pnlRegistroY730.setSpedEcfFrame(this);
        // Adding a signer appends one blank SecfAssinanteArq row for editing in the table. It
        // reaches the record only when screenToCurrentObject rebuilds the signer list from the
        // table.
        btnAdicionarAssinante.addActionListener(e -> {
            // addRows takes a list, so the single new signer is wrapped in one.
            List rows = new ArrayList();
            rows.add(new SecfAssinanteArq());
            tblAssinantes.addRows(rows, true);
        });
        // Removal only affects the table model. The record's signer list is rebuilt from the table
        // on the next screenToCurrentObject, which is when removed signers drop out.
        btnRemoverAssinante.addActionListener(e -> tblAssinantes.deleteSelectedRowsFromStandardTableModel());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        tblAssinantes = new ContatoTable();
        // The table starts on an empty list; signers are filled in by currentObjectToScreen or the
        // add button.
        tblAssinantes.setModel(new AssinanteArqSpedEcfTableModel(new ArrayList()));
        tblAssinantes.setColumnModel(new AssinanteArqSpedEcfColumnModel());
        btnAdicionarAssinante = new ContatoButton();
        btnAdicionarAssinante.setText("Adicionar");
        btnRemoverAssinante = new ContatoButton();
        btnRemoverAssinante.setText("Remover");
        pnlRegistroX300 = new SecfRegistroX300Frame();
        pnlRegistroX320 = new SecfRegistroX320Frame();
        pnlRegistroX340 = new SecfRegistroX340Frame();
        pnlRegistroY540 = new SecfRegistroY540Frame();
        pnlRegistroY570 = new SecfRegistroY570Frame();
        pnlRegistroY720 = new SecfRegistroY720Frame();
        pnlRegistroY730 = new SecfRegistroY730Frame();

        ContatoPanel pnlAssinantes = new ContatoPanel();
        pnlAssinantes.setLayout(new GridBagLayout());
        // Signers tab layout: the buttons sit at row 0 in columns 0 and 1. The table's scroll pane
        // goes to row 1 spanning three columns, with full weights so it takes the remaining area.
        addComponent(pnlAssinantes, btnAdicionarAssinante, 0, 0, 0);
        addComponent(pnlAssinantes, btnRemoverAssinante, 1, 0, 0);
        JScrollPane scroll = new JScrollPane(tblAssinantes);
        scroll.setPreferredSize(new Dimension(700, 250));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlAssinantes.add(scroll, c);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Assinantes", pnlAssinantes);
        tabs.addTab("X300 - Exportações", new JScrollPane(pnlRegistroX300));
        tabs.addTab("X320 - Importa\u00e7\u00f5es", new JScrollPane(pnlRegistroX320));
        tabs.addTab("X340 - Participações no Exterior", new JScrollPane(pnlRegistroX340));
        tabs.addTab("Y540 - Receitas por CNAE", new JScrollPane(pnlRegistroY540));
        tabs.addTab("Y570 - IRRF/CSLL Retidos", new JScrollPane(pnlRegistroY570));
        tabs.addTab("Y720 - Período Anterior", new JScrollPane(pnlRegistroY720));
        tabs.addTab("Y730 - Doações e Deduções", new JScrollPane(pnlRegistroY730));

        // Main layout: labels at row 0 and fields at row 1 across columns 0 to 3, then the tab
        // pane at row 2 spanning five columns and filling the rest.
        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 100);
        addField("Empresa", txtEmpresa, 1, 300);
        addField("Data Inicial", txtDataInicial, 2, 100);
        addField("Data Final", txtDataFinal, 3, 100);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 5);
        add(tabs, c);
    }

    /**
     * Places a caption at row 0 and its field at row 1 of column x. The field is fixed at the
     * given width and 18 pixels high, for example 300 for the company.
     */
    private void addField(String label, JComponent field, int x, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(this, lbl, x, 0, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(this, field, x, 1, 0);
    }

    /**
     * The weightx parameter sets horizontal growth, but every current call passes 0, so no header
     * column stretches.
     */
    private void addComponent(JComponent panel, JComponent comp, int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = weightx;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base setup runs first, then each child panel runs its own afterShow.
        super.afterShow();
        pnlRegistroX300.afterShow();
        pnlRegistroX320.afterShow();
        pnlRegistroX340.afterShow();
        pnlRegistroY540.afterShow();
        pnlRegistroY570.afterShow();
        pnlRegistroY720.afterShow();
        pnlRegistroY730.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            SpedEcf vo = (SpedEcf) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblAssinantes.addRows(vo.getAssinantes(), false);
            showList(pnlRegistroX300, vo.getRegistrosX300());
            showList(pnlRegistroX320, vo.getRegistrosX320());
            showList(pnlRegistroX340, vo.getRegistrosX340());
            showList(pnlRegistroY540, vo.getRegistrosY540());
            showList(pnlRegistroY570, vo.getRegistrosY570());
            showList(pnlRegistroY720, vo.getRegistrosY720());
            showList(pnlRegistroY730, vo.getRegistrosY730());
        }
    }

    /**
     * setList must come before first(), so the panel moves to the first record of the list just
     * assigned.
     */
    private void showList(BasePanel panel, List list) {
        panel.setList(list);
        panel.first();
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current SpedEcf when there is one, otherwise builds a new instance.
        SpedEcf vo = currentObject instanceof SpedEcf ? (SpedEcf) currentObject : new SpedEcf();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company and registration date are set only when the record has none. A new record
        // gets the logged company and today's date once, and an existing record keeps its own. The
        // company field on screen is never read back.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // The signer list is rebuilt from the table rows. Each row is linked to this record
        // through setSpedEcf, and a row of another type would throw ClassCastException.
        List<SecfAssinanteArq> assinantes = new ArrayList<>();
        for (Object o : tblAssinantes.getObjects()) {
            SecfAssinanteArq a = (SecfAssinanteArq) o;
            a.setSpedEcf(vo);
            assinantes.add(a);
        }
        vo.setAssinantes(assinantes);
        // Each child's list is assigned to the record after every item gets setSpedEcf(vo). The
        // same pattern repeats for all seven register types so every child points at its parent
        // before saving.
        List<SecfOperExteriorExportacao> x300 = pnlRegistroX300.getList();
        x300.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosX300(x300);
        List<SecfOperExteriorImportacao> x320 = pnlRegistroX320.getList();
        x320.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosX320(x320);
        List<SecfParticipacaoExterior> x340 = pnlRegistroX340.getList();
        x340.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosX340(x340);
        List<SecfReceitaVendaCnae> y540 = pnlRegistroY540.getList();
        y540.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosY540(y540);
        List<SecfDemonstrativoIrrfCsll> y570 = pnlRegistroY570.getList();
        y570.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosY570(y570);
        List<SecfInfPeriodoAnterior> y720 = pnlRegistroY720.getList();
        y720.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosY720(y720);
        List<SecfIdentDonDestDeducoesLucroReal> y730 = pnlRegistroY730.getList();
        y730.forEach(r -> r.setSpedEcf(vo));
        vo.setRegistrosY730(y730);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSpedEcf();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the first editable header field; the identifier and company are read-only.
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base reset, the company field again shows the logged company, matching what
        // screenToCurrentObject assigns to a new record.
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        tblAssinantes.clear();
        // Each of the seven children gets a fresh empty list before its own clearScreen. Without
        // this, records of the previous SpedEcf would stay on the child panels.
        for (BasePanel p : new BasePanel[]{pnlRegistroX300, pnlRegistroX320, pnlRegistroX340, pnlRegistroY540, pnlRegistroY570, pnlRegistroY720, pnlRegistroY730}) {
            p.setList(new ArrayList());
            p.clearScreen();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        SpedEcf vo = (SpedEcf) currentObject;
        // A missing record fails validation without showing a message.
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataInicial())) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        // Both dates are checked for presence before they are compared, because before() on a null
        // date would throw.
        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so equal dates pass; for example, an initial and a final date on the
        // same day is accepted.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("A Data Final não pode ser anterior à Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        // The first signer missing a name or CPF stops the save and focuses the table. An empty
        // signer list passes.
        for (SecfAssinanteArq a : vo.getAssinantes()) {
            if (!TextValidation.validateRequired(a.getNome()) || !TextValidation.validateRequired(a.getCpf())) {
                DialogsHelper.showError("Informe o Nome e o CPF de cada Assinante!");
                tblAssinantes.requestFocus();
                return false;
            }
        }
        return true;
    }
}
