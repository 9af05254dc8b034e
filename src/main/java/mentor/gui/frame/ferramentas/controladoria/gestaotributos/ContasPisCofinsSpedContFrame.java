/*
 * Swing form for creating and editing ContasPisCofinsSpedCont records. Each record holds a
 * validity period, a credit base-nature, PIS and COFINS incidence choices, the two rates and a
 * table of chart-of-accounts rows. The constructor builds the widgets, wires the DAOs and
 * listeners, then installs the real table model. afterShow fills the three combos from their DAOs.
 * currentObjectToScreen and screenToCurrentObject copy data between the record and the widgets,
 * and isValidBeforeSave checks the record that screenToCurrentObject last built. The Adicionar and
 * Remover buttons are routed through actionPerformed to add accounts chosen in a finder without
 * duplicates, or to delete the selected table rows.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos;

import com.touchcomp.basementor.model.vo.ContasPisCofinsSpedCont;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.PcSpedPisCofins;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.PcSpedPisCofinsColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.PcSpedPisCofinsTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own ActionListener, so one actionPerformed handles both table buttons by comparing
 * the event source.
 */
public class ContasPisCofinsSpedContFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Order matters: initComponents must create every widget before initFields and initTable touch
     * them, and initTable must run after initComponents so it replaces the placeholder table model
     * set there.
     */
    public ContasPisCofinsSpedContFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Connects the toolbar to this panel and gives each combo the DAO it loads from. The two
     * incidence combos get separate DAO lookups of the same type, so both offer the same set of
     * IncidenciaPisCofins entries. The button listeners are registered here rather than in
     * initComponents.
     */
    private void initFields() {
        getToolbarItensBasicButtons().setBasePanel(this);
        cmbNaturezaBCCredito.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
        cmbIncidenciaPis.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins());
        cmbIncidenciaCofins.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins());
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Replaces the placeholder model with a model backed by an empty list, so a freshly opened
     * form shows no account rows. The matching column model is installed, and the table is set to
     * read-write.
     */
    private void initTable() {
        tblPcSpedPisCofins.setModel(new PcSpedPisCofinsTableModel(new ArrayList()));
        tblPcSpedPisCofins.setColumnModel(new PcSpedPisCofinsColumnModel());
        tblPcSpedPisCofins.setReadWrite();
    }

    public ContatoToolbarItens getToolbarItensBasicButtons() {
        return toolbarItensBasicButtons;
    }

    public void setToolbarItensBasicButtons(ContatoToolbarItens buttons) {
        this.toolbarItensBasicButtons = buttons;
    }

    /**
     * Builds and lays out the widgets in one GridBagLayout column. The toolbar sits at the top,
     * then each label is followed by its field in the next row, down to the table in the last row.
     * The two date fields and the two rate fields are each grouped in their own sub-panel that
     * occupies a single row of the main column.
     */
    private void initComponents() {
        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        pnlDataInicialFinal = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblNaturezaBCCredito = new ContatoLabel();
        cmbNaturezaBCCredito = new MentorComboBox();
        lblIncidenciaPis = new ContatoLabel();
        cmbIncidenciaPis = new MentorComboBox();
        lblIncidenciaCofins = new ContatoLabel();
        cmbIncidenciaCofins = new MentorComboBox();
        pnlAliquotaPisCofins = new ContatoPanel();
        lblAliquotaPis = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        lblAliquotaCofins = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField();
        pnlAdicionarRemover = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblPcSpedPisCofins = new ContatoTable();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataInicialFinal.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataInicialFinal.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDataInicialFinal, gridBagConstraints);

        // The three combos get matching minimum and preferred widths of 450 so the long entity
        // descriptions are not squeezed when the window is narrow.
        lblNaturezaBCCredito.setText("Natureza de Base Cálculo Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNaturezaBCCredito, gridBagConstraints);

        cmbNaturezaBCCredito.setMinimumSize(new Dimension(450, 25));
        cmbNaturezaBCCredito.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaBCCredito, gridBagConstraints);

        lblIncidenciaPis.setText("Incidência Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIncidenciaPis, gridBagConstraints);

        cmbIncidenciaPis.setMinimumSize(new Dimension(450, 25));
        cmbIncidenciaPis.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIncidenciaPis, gridBagConstraints);

        lblIncidenciaCofins.setText("Incidência Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIncidenciaCofins, gridBagConstraints);

        cmbIncidenciaCofins.setMinimumSize(new Dimension(450, 25));
        cmbIncidenciaCofins.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIncidenciaCofins, gridBagConstraints);

        lblAliquotaPis.setText("Alíquota Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAliquotaPisCofins.add(lblAliquotaPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAliquotaPisCofins.add(txtAliquotaPis, gridBagConstraints);

        lblAliquotaCofins.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAliquotaPisCofins.add(lblAliquotaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAliquotaPisCofins.add(txtAliquotaCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlAliquotaPisCofins, gridBagConstraints);

        // The icon is loaded from the classpath. If the resource is missing, getResource returns
        // null and the ImageIcon constructor fails, so the panel cannot be built.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(127, 29));
        btnAdicionar.setMinimumSize(new Dimension(127, 29));
        btnAdicionar.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemover.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(127, 29));
        btnRemover.setMinimumSize(new Dimension(127, 29));
        btnRemover.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemover.add(btnRemover, gridBagConstraints);

        // The button sub-panel is anchored PAGE_START with no left inset, which centres the pair
        // horizontally instead of aligning it with the left-inset fields above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAdicionarRemover, gridBagConstraints);

        // This four-by-four placeholder model only lasts until initTable swaps in
        // PcSpedPisCofinsTableModel during construction.
        tblPcSpedPisCofins.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" } ) );
        jScrollPane1.setViewportView(tblPcSpedPisCofins);

        // This is the only main-grid cell with fill BOTH and non-zero weights, so the table's
        // scroll pane takes all extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the widgets as they are. The table rows from the record are
        // added with addRows, so the table shows the record's account rows.
        ContasPisCofinsSpedCont vo = (ContasPisCofinsSpedCont) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            cmbIncidenciaPis.setSelectedItem(vo.getIncidenciaPis());
            cmbIncidenciaCofins.setSelectedItem(vo.getIncidenciaCofins());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
            txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
            tblPcSpedPisCofins.addRows(vo.getPcSpedPisCofins(), false);
        }
    }

    /**
     * A new record is built from the widgets on every call rather than updating the previous
     * currentObject. The identifier is copied from its field so an existing record keeps its
     * identity.
     */
    @Override
    public void screenToCurrentObject() {
        ContasPisCofinsSpedCont vo = new ContasPisCofinsSpedCont();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        vo.setIncidenciaPis((IncidenciaPisCofins) cmbIncidenciaPis.getSelectedItem());
        vo.setIncidenciaCofins((IncidenciaPisCofins) cmbIncidenciaCofins.getSelectedItem());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        // The table's row objects become the record's account list. Each row then gets this record
        // set as its parent through setSpedContribuicaoPlanoConta, so both sides of the link point
        // at each other before the save.
        vo.setPcSpedPisCofins(tblPcSpedPisCofins.getObjects());
        vo.getPcSpedPisCofins().forEach(i -> i.setSpedContribuicaoPlanoConta(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO that stores ContasPisCofinsSpedCont records, taken from the shared
        // CoreDAOFactory instance.
        return CoreDAOFactory.getInstance().getDAOContasPisCofinsSpedCont();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, not the identifier field, since the start date is the
        // first field the user fills in.
        txtDataInicial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first; a null current object
     * would fail at the first getter. The checks run in screen order and stop at the first
     * failure, which shows a message and focuses the offending widget.
     */
    @Override
    public boolean isValidBeforeSave() {
        ContasPisCofinsSpedCont vo = (ContasPisCofinsSpedCont) currentObject;

        if (!TextValidation.validateRequired(vo.getDataInicial())) {
            DialogsHelper.showError("Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }

        // The end date is optional; only when present is it compared. The comparison uses a strict
        // after, so a start and end on the same day pass. A start in March with an end in February
        // fails here.
        if (TextValidation.validateRequired(vo.getDataFinal())) {
            if (vo.getDataInicial().after(vo.getDataFinal())) {
                DialogsHelper.showError("Data Inicial não pode ser maior do que a Data Final!");
                txtDataInicial.requestFocus();
                return false;
            }
        }

        if (!TextValidation.validateRequired(vo.getNaturezaBCCredito())) {
            DialogsHelper.showError("Natureza de Base Cálculo Crédito é obrigatório!");
            cmbNaturezaBCCredito.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getIncidenciaPis())) {
            DialogsHelper.showError("Incidência Pis é obrigatório!");
            cmbIncidenciaPis.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getIncidenciaCofins())) {
            DialogsHelper.showError("Incidência Cofins é obrigatório!");
            cmbIncidenciaCofins.requestFocus();
            return false;
        }

        // Fails only when neither rate passes ToolMethods.isWithData, so filling just the PIS rate
        // or just the COFINS rate is enough to continue.
        if (!ToolMethods.isWithData(vo.getAliquotaPis()) && !ToolMethods.isWithData(vo.getAliquotaCofins())) {
            DialogsHelper.showError("Informe pelo menos uma Alíquota de Pis ou Cofins!");
            txtAliquotaPis.requestFocus();
            return false;
        }

        // At least one account row is required; the list comes from the table through
        // screenToCurrentObject.
        if (vo.getPcSpedPisCofins().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Plano de Conta!");
            tblPcSpedPisCofins.requestFocus();
            return false;
        }

        for (ContasPisCofinsSpedCont c: (List<ContasPisCofinsSpedCont>) getList()) {
            if (validarDatas(vo.getDataInicial(), c.getDataInicial(), c.getDataFinal())) {
                System.out.println("TESTE");
            }
        }
        return true;
    }

    /**
     * Returns true when an existing period's start is strictly before the new start, and that
     * period is either open-ended (null end) or ends strictly after the new start. For example, an
     * existing period running from day 1 to day 30 with a new start on day 15 gives true. A new
     * start on day 1 gives false because before is strict. A new start on day 30 also gives false
     * because after is strict. dataInicialAntigo must not be null.
     */
    private boolean validarDatas(Date dataInicialNovo,Date dataInicialAntigo, Date dataFinalAntigo) {
        return ((dataFinalAntigo == null || dataFinalAntigo.after(dataInicialNovo))
                && dataInicialAntigo.before(dataInicialNovo));
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The superclass step runs first. Each combo is then loaded in turn, and the first failure
        // throws, so the combos after it stay unloaded. A service error and an empty result
        // produce different messages. Only the empty credit-nature case tells the user to contact
        // support.
        super.afterShow();

        try {
            cmbNaturezaBCCredito.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Natureza de Base Cálculo Crédito!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Natureza de Base Cálculo Crédito não cadastrado. Entre em contato com o suporte técnico!");
        }

        try {
            cmbIncidenciaPis.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Incidência Pis!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Incidência Pis não cadastrado!");
        }

        try {
            cmbIncidenciaCofins.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Incidência Cofins!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Incidência Cofins não cadastrado!");
        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both branches compare against the button fields. An event from any other source is
        // ignored.
        if (isEquals(e.getSource(), btnAdicionar)) {
            adicionarPlanoConta();
        } else if (isEquals(e.getSource(), btnRemover)) {
            removerPlanoConta();
        }
    }

    /**
     * Opens a finder over PlanoConta and adds one new row for each chosen account that is not
     * already in the table, matching by PlanoConta.equals. For example, if the table holds
     * accounts A and B and the user picks B and C, only C becomes a new row. The new
     * PcSpedPisCofins carries only the account. Its parent link is set later in
     * screenToCurrentObject.
     */
    private void adicionarPlanoConta() {
        List<PlanoConta> listPlanoConta = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoConta());
        for (PlanoConta p: listPlanoConta) {
            // The flag starts as "add" and is cleared when any existing row holds the same
            // account. The inner scan does not stop early, so every row is compared.
            Boolean b = true;
            for (PcSpedPisCofins c: (List<PcSpedPisCofins>)tblPcSpedPisCofins.getObjects()) {
                if (c.getPlanoConta().equals(p)) {
                    b = false;
                }
            }
            if (b) {
                PcSpedPisCofins c = new PcSpedPisCofins();
                c.setPlanoConta(p);
                tblPcSpedPisCofins.addRow(c);
            }
        }
    }

    /**
     * Deletes all currently selected rows through the table's own helper. With no selection,
     * nothing is deleted.
     */
    private void removerPlanoConta() {
        tblPcSpedPisCofins.deleteSelectedRowsFromStandardTableModel();
    }

    // Variables declaration - do not modify
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    /**
     * The PIS and COFINS incidence combos are filled from the same DAO type, so their contents
     * differ only in what the user selects.
     */
    private MentorComboBox cmbIncidenciaCofins;
    private MentorComboBox cmbIncidenciaPis;
    private MentorComboBox cmbNaturezaBCCredito;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblAliquotaCofins;
    private ContatoLabel lblAliquotaPis;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIncidenciaCofins;
    private ContatoLabel lblIncidenciaPis;
    private ContatoLabel lblNaturezaBCCredito;
    private ContatoPanel pnlAdicionarRemover;
    private ContatoPanel pnlAliquotaPisCofins;
    private ContatoPanel pnlDataInicialFinal;
    /**
     * Holds the PcSpedPisCofins rows that screenToCurrentObject copies into the record and that
     * currentObjectToScreen fills from it.
     */
    private ContatoTable tblPcSpedPisCofins;
    /**
     * The toolbar is exposed through a getter and setter. initFields links it back to this panel
     * through setBasePanel.
     */
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration
}
