/*
 * Screen for the per-company asset options record (OpcoesPatrimonio): the profit and loss
 * accounts, the CIAP depreciation parameters and the PIS/COFINS accounts and histories. The
 * constructor builds the Swing tree, binds each search panel to its DAO, registers listeners and
 * installs the real table models. On show, afterShow loads the logged company's record and
 * currentObjectToScreen fills the widgets. On save, screenToCurrentObject builds a new value
 * object from the widgets, and isValidBeforeSave checks it. Both ICMS incidence tables are filled
 * through the Adicionar buttons, which drop incidences already in the table and give each new row
 * a default calculation type.
 */
package mentor.gui.frame.patrimonio.opcoespatrimonio;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonioIncidenciaIcmsTotal;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonioIncidenciaIcmsTrib;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoValorCalculoCiap;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.opcoespatrimonio.model.OpcoesPatrimonioIncIcmsTotalSaidasColumnModel;
import mentor.gui.frame.patrimonio.opcoespatrimonio.model.OpcoesPatrimonioIncIcmsTotalSaidasTableModel;
import mentor.gui.frame.patrimonio.opcoespatrimonio.model.OpcoesPatrimonioIncIcmsTotalSaidasTribTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class OpcoesPatrimonioFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * The Adicionar/Remover pairs all route through actionPerformed, which tells them apart by
     * event source; the Total pair edits tblIncidenciaIcmsTotal and the Trib pair edits
     * tblIncidenciaIcmsTrib.
     */
    private ContatoButton btnAdicionarIncidenciaIcmsTotal;
    private ContatoButton btnAdicionarIncidenciaIcmsTrib;
    private ContatoButton btnRemoverIncidenciaIcmsTotal;
    private ContatoButton btnRemoverIncidenciaIcmsTrib;
    /**
     * Checkboxes ending in Total sit on the "Total Saídas" tab and those ending in Trib on the
     * taxed-outputs tab; each one maps to exactly one boolean flag of OpcoesPatrimonio, read in
     * currentObjectToScreen and written back in screenToCurrentObject.
     */
    private ContatoCheckBox chcCfopIndustrializacaoTotal;
    private ContatoCheckBox chcCfopIndustrializacaoTrib;
    private ContatoCheckBox chcCfopTransferenciaTotal;
    private ContatoCheckBox chcCfopTransferenciaTrib;
    private ContatoCheckBox chcDevolucaoVendaTotal;
    private ContatoCheckBox chcDevolucaoVendaTrib;
    private ContatoCheckBox chcExportacaoTrib;
    private ContatoCheckBox chcValoresIcmsSTTotal;
    private ContatoCheckBox chcValoresIcmsSTTrib;
    private ContatoCheckBox chcValoresIpiTotal;
    private ContatoCheckBox chcValoresIpiTrib;
    /**
     * Sits on the "Dados Gerais" tab, not among the CIAP tabs, but is saved the same way as the
     * other flags, through setHabRecCiapBemDepreciacaoCiap.
     */
    private ContatoCheckBox chkHabRecCiapBemDepreciacaoCiap;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * The profit and loss account pickers are the only fields isValidBeforeSave requires, and the
     * only ones whose choice is checked in objectFindChanged for being an analytic account.
     */
    private SearchEntityFrame entityPlanoContaLucro;
    private SearchEntityFrame entityPlanoContaPrejuizo;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * The PIS/COFINS pickers have no change listener and no save check, so any active account or
     * any history may be chosen or left empty.
     */
    private SearchEntityFrame pnlHistoricoCofins;
    private SearchEntityFrame pnlHistoricoPis;
    private ContatoPanel pnlPisCofins;
    private SearchEntityFrame pnlPlanoContaCofinsCred;
    private SearchEntityFrame pnlPlanoContaCofinsDeb;
    private SearchEntityFrame pnlPlanoContaPisCred;
    private SearchEntityFrame pnlPlanoContaPisDeb;
    /**
     * Holds OpcoesPatrimonioIncidenciaIcmsTotal rows after initTable; tblIncidenciaIcmsTrib holds
     * OpcoesPatrimonioIncidenciaIcmsTrib rows, and the casts in the add and collect methods depend
     * on that.
     */
    private ContatoTable tblIncidenciaIcmsTotal;
    private ContatoTable tblIncidenciaIcmsTrib;

    /**
     * The order matters: initComponents creates every field that initDAOs and initListeners then
     * use, and initTable must run after it to replace the placeholder models that initComponents
     * puts into both tables.
     */
    public OpcoesPatrimonioFrame() {
        initComponents();
        initDAOs();
        initListeners();
        initTable();
    }

    /**
     * Every plan-of-accounts picker gets the same filter, field "ativo" equal to the SIM value, so
     * searches list only active accounts. The two history pickers get no filter. The PIS/COFINS
     * panels are labelled through getLblCustom, while the profit and loss pickers get titled
     * borders in initComponents instead.
     */
    private void initDAOs() {
        entityPlanoContaLucro.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        entityPlanoContaPrejuizo.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaPisCred.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaPisCred.getLblCustom().setText("Plano Conta PIS Crédito");
        pnlPlanoContaPisDeb.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaPisDeb.getLblCustom().setText("Plano Conta PIS Débito");
        pnlHistoricoPis.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        pnlHistoricoPis.getLblCustom().setText("Histórico PIS");
        pnlPlanoContaCofinsCred.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaCofinsCred.getLblCustom().setText("Plano Conta COFINS Crédito");
        pnlPlanoContaCofinsDeb.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlPlanoContaCofinsDeb.getLblCustom().setText("Plano Conta COFINS Débito");
        pnlHistoricoCofins.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        pnlHistoricoCofins.getLblCustom().setText("Histórico COFINS");
    }

    /**
     * Only the profit and loss pickers report to this frame, so objectFindChanged never sees
     * events from the PIS/COFINS pickers.
     */
    private void initListeners() {
        entityPlanoContaLucro.addEntityChangedListener(this);
        entityPlanoContaPrejuizo.addEntityChangedListener(this);
        btnAdicionarIncidenciaIcmsTotal.addActionListener(this);
        btnAdicionarIncidenciaIcmsTrib.addActionListener(this);
        btnRemoverIncidenciaIcmsTotal.addActionListener(this);
        btnRemoverIncidenciaIcmsTrib.addActionListener(this);
    }

    /**
     * Both tables start with a null row source and use the same column model class, and both are
     * set editable so the user can edit cells in the rows.
     */
    private void initTable() {
        tblIncidenciaIcmsTotal.setModel(new OpcoesPatrimonioIncIcmsTotalSaidasTableModel(null));
        tblIncidenciaIcmsTotal.setColumnModel(new OpcoesPatrimonioIncIcmsTotalSaidasColumnModel());
        tblIncidenciaIcmsTotal.setReadWrite();
        tblIncidenciaIcmsTrib.setModel(new OpcoesPatrimonioIncIcmsTotalSaidasTribTableModel(null));
        tblIncidenciaIcmsTrib.setColumnModel(new OpcoesPatrimonioIncIcmsTotalSaidasColumnModel());
        tblIncidenciaIcmsTrib.setReadWrite();
    }

    /**
     * Builds the layout only; no data is loaded here. The root panel has the standard header at
     * the top and the outer tab pane at gridy 2, which takes all spare space.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        entityPlanoContaLucro = new SearchEntityFrame();
        entityPlanoContaPrejuizo = new SearchEntityFrame();
        chkHabRecCiapBemDepreciacaoCiap = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarIncidenciaIcmsTotal = new ContatoButton();
        btnRemoverIncidenciaIcmsTotal = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblIncidenciaIcmsTotal = new ContatoTable();
        chcValoresIcmsSTTotal = new ContatoCheckBox();
        chcDevolucaoVendaTotal = new ContatoCheckBox();
        chcCfopIndustrializacaoTotal = new ContatoCheckBox();
        chcCfopTransferenciaTotal = new ContatoCheckBox();
        chcValoresIpiTotal = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblIncidenciaIcmsTrib = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarIncidenciaIcmsTrib = new ContatoButton();
        btnRemoverIncidenciaIcmsTrib = new ContatoButton();
        chcExportacaoTrib = new ContatoCheckBox();
        chcValoresIcmsSTTrib = new ContatoCheckBox();
        chcValoresIpiTrib = new ContatoCheckBox();
        chcDevolucaoVendaTrib = new ContatoCheckBox();
        chcCfopIndustrializacaoTrib = new ContatoCheckBox();
        chcCfopTransferenciaTrib = new ContatoCheckBox();
        pnlPisCofins = new ContatoPanel();
        pnlPlanoContaPisCred = new SearchEntityFrame();
        pnlPlanoContaPisDeb = new SearchEntityFrame();
        pnlHistoricoPis = new SearchEntityFrame();
        pnlPlanoContaCofinsCred = new SearchEntityFrame();
        pnlPlanoContaCofinsDeb = new SearchEntityFrame();
        pnlHistoricoCofins = new SearchEntityFrame();

        // Every container in this frame is arranged through GridBagConstraints; a fresh
        // constraints object is created for each component so settings don't leak from one add to
        // the next.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // The titled border supplies the visible label for this picker, unlike the PIS/COFINS
        // pickers, whose labels come from initDAOs.
        entityPlanoContaLucro.setBorder(BorderFactory.createTitledBorder("Plano Conta Lucro"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(9, 5, 0, 0);
        contatoPanel5.add(entityPlanoContaLucro, gridBagConstraints);

        entityPlanoContaPrejuizo.setBorder(BorderFactory.createTitledBorder("Plano Conta Prejuizo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 on the last picker push the free space below and to the right of it, so
        // the pickers stay packed at the top-left of the tab.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(entityPlanoContaPrejuizo, gridBagConstraints);

        chkHabRecCiapBemDepreciacaoCiap.setText("Habilitar para Recalcular o Ciap Bem / Depreciação Ciap separadamente (Não Recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(chkHabRecCiapBemDepreciacaoCiap, gridBagConstraints);

        // The outer tab pane gets three tabs in this order: "Dados Gerais", the CIAP parameters
        // (itself a nested tab pane) and "Pis/Cofins".
        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel5);

        contatoPanel1.setMinimumSize(new Dimension(100, 100));
        // The icon is loaded from the classpath under /images, so the image file must be present
        // there or creating the frame fails.
        btnAdicionarIncidenciaIcmsTotal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarIncidenciaIcmsTotal.setText("Adicionar");
        btnAdicionarIncidenciaIcmsTotal.setMinimumSize(new Dimension(120, 25));
        btnAdicionarIncidenciaIcmsTotal.setPreferredSize(new Dimension(120, 25));
        contatoPanel3.add(btnAdicionarIncidenciaIcmsTotal, new GridBagConstraints());

        btnRemoverIncidenciaIcmsTotal.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverIncidenciaIcmsTotal.setText("Remover");
        btnRemoverIncidenciaIcmsTotal.setMinimumSize(new Dimension(120, 25));
        btnRemoverIncidenciaIcmsTotal.setPreferredSize(new Dimension(120, 25));
        contatoPanel3.add(btnRemoverIncidenciaIcmsTotal, new GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        jScrollPane2.setMinimumSize(new Dimension(652, 352));
        jScrollPane2.setPreferredSize(new Dimension(652, 352));

        // A four-by-four placeholder model of the kind a form designer generates; initTable
        // replaces it with OpcoesPatrimonioIncIcmsTotalSaidasTableModel right after the
        // constructor calls initComponents.
        tblIncidenciaIcmsTotal.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblIncidenciaIcmsTotal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The scroll pane spans 13 rows of column 0, so the checkboxes in column 2, rows 1 to 5,
        // line up beside it instead of pushing it down.
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        // The checkboxes take rows by gridy, not by the order they are added: ICMS ST row 1, IPI
        // row 2, sales returns row 3, industrialisation row 4, transfers row 5, even though IPI is
        // added last.
        chcValoresIcmsSTTotal.setText("Abater valores de Icms ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValoresIcmsSTTotal, gridBagConstraints);

        chcDevolucaoVendaTotal.setText("Abater Devoluções de Vendas (CFOP de Devolução de Vendas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcDevolucaoVendaTotal, gridBagConstraints);

        chcCfopIndustrializacaoTotal.setText("Não incluir Industrialização (CFOP de Industrialização)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcCfopIndustrializacaoTotal, gridBagConstraints);

        chcCfopTransferenciaTotal.setText("Não incluir Transferências de Notas (CFOP de Transferência de Notas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on this one checkbox gives column 2 the horizontal slack, keeping the table
        // at its preferred width.
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(chcCfopTransferenciaTotal, gridBagConstraints);

        chcValoresIpiTotal.setText("Abater valores de IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValoresIpiTotal, gridBagConstraints);

        contatoTabbedPane2.addTab("Total Saídas", contatoPanel2);

        // The taxed-outputs tab repeats the Total tab's layout with its own table, buttons and
        // checkboxes, plus the exports option.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Total de Saídas Tributadas + Vr. Exportações"));

        jScrollPane3.setMinimumSize(new Dimension(652, 352));
        jScrollPane3.setPreferredSize(new Dimension(652, 352));

        tblIncidenciaIcmsTrib.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblIncidenciaIcmsTrib);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // This table spans nine rows, which is enough to reach the exports checkbox at row 7; row
        // 6 is left empty.
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        btnAdicionarIncidenciaIcmsTrib.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarIncidenciaIcmsTrib.setText("Adicionar");
        btnAdicionarIncidenciaIcmsTrib.setMinimumSize(new Dimension(120, 25));
        btnAdicionarIncidenciaIcmsTrib.setPreferredSize(new Dimension(120, 25));
        contatoPanel6.add(btnAdicionarIncidenciaIcmsTrib, new GridBagConstraints());

        btnRemoverIncidenciaIcmsTrib.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverIncidenciaIcmsTrib.setText("Remover");
        btnRemoverIncidenciaIcmsTrib.setMinimumSize(new Dimension(120, 25));
        btnRemoverIncidenciaIcmsTrib.setPreferredSize(new Dimension(120, 25));
        contatoPanel6.add(btnRemoverIncidenciaIcmsTrib, new GridBagConstraints());

        contatoPanel4.add(contatoPanel6, new GridBagConstraints());

        // Only the taxed-outputs tab has an exports option; it is saved through
        // setIncluirExportacoesTrib, and the Total tab has no matching flag.
        chcExportacaoTrib.setText("Incluir Exportações (CFOP de Exportação)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcExportacaoTrib, gridBagConstraints);

        chcValoresIcmsSTTrib.setText("Abater valores de Icms ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcValoresIcmsSTTrib, gridBagConstraints);

        chcValoresIpiTrib.setText("Abater valores de IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcValoresIpiTrib, gridBagConstraints);

        chcDevolucaoVendaTrib.setText("Abater Devoluções de Vendas (CFOP de Devolução de Vendas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcDevolucaoVendaTrib, gridBagConstraints);

        chcCfopIndustrializacaoTrib.setText("Não incluir Industrialização (CFOP de Industrialização)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcCfopIndustrializacaoTrib, gridBagConstraints);

        chcCfopTransferenciaTrib.setText("Não incluir Transferências de Notas (CFOP de Transferência de Notas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel4.add(chcCfopTransferenciaTrib, gridBagConstraints);

        contatoTabbedPane2.addTab("Total Saídas Tributadas + Vr. Exportações", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        // fill BOTH with full weights lets the inner tab pane, and with it the tables, grow with
        // the CIAP tab.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros Calculo Depreciação CIAP", contatoPanel1);

        // The six PIS/COFINS pickers stack in column 0, rows 0 to 5: PIS credit, PIS debit, PIS
        // history, then the same three for COFINS; the last one carries the weights that pin the
        // stack to the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(pnlPlanoContaPisCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(pnlPlanoContaPisDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(pnlHistoricoPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(pnlPlanoContaCofinsCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(pnlPlanoContaCofinsDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(pnlHistoricoCofins, gridBagConstraints);

        contatoTabbedPane1.addTab("Pis/Cofins", pnlPisCofins);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null, which happens after afterShow finds no record for
     * the logged company; the widgets then keep whatever they held.
     */
    @Override
    public void currentObjectToScreen() {

        OpcoesPatrimonio vo = (OpcoesPatrimonio) currentObject;

        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            entityPlanoContaLucro.setAndShowCurrentObject(vo.getPlanoContaLucro());
            entityPlanoContaPrejuizo.setAndShowCurrentObject(vo.getPlanoContaPrejuizo());
            // The stored incidence lists go straight into the tables, so rows added or removed
            // later act on the same row objects that screenToCurrentObject collects.
            tblIncidenciaIcmsTotal.addRows(vo.getIncidenciaIcmsTotais(), false);
            tblIncidenciaIcmsTrib.addRows(vo.getIncidenciaIcmsTrib(), false);
            // Each flag is set through setSelectedFlag, which takes the value object's flag as
            // stored rather than a Java boolean; screenToCurrentObject reads it back through
            // isSelectedFlag.
            chcValoresIcmsSTTotal.setSelectedFlag(vo.getAbaterIcmsStTotal());
            chcValoresIcmsSTTrib.setSelectedFlag(vo.getAbaterIcmsStTrib());
            chcValoresIpiTotal.setSelectedFlag(vo.getAbaterIpiTotal());
            chcValoresIpiTrib.setSelectedFlag(vo.getAbaterIpiTrib());
            chcDevolucaoVendaTotal.setSelectedFlag(vo.getAbaterDevolucaoVendasTotal());
            chcDevolucaoVendaTrib.setSelectedFlag(vo.getAbaterDevolucaoVendasTrib());
            chcCfopIndustrializacaoTotal.setSelectedFlag(vo.getNaoIncluirIndustrializacaoTotal());
            chcCfopIndustrializacaoTrib.setSelectedFlag(vo.getNaoIncluirIndustrializacaoTrib());
            chcCfopTransferenciaTotal.setSelectedFlag(vo.getNaoIncluirTransferenciaTotal());
            chcCfopTransferenciaTrib.setSelectedFlag(vo.getNaoIncluirTransferenciaTrib());
            chcExportacaoTrib.setSelectedFlag(vo.getIncluirExportacoesTrib());
            chkHabRecCiapBemDepreciacaoCiap.setSelectedFlag(vo.getHabRecCiapBemDepreciacaoCiap());
            pnlPlanoContaPisCred.setAndShowCurrentObject(vo.getPlanoContaPisCred());
            pnlPlanoContaPisDeb.setAndShowCurrentObject(vo.getPlanoContaPisDeb());
            pnlHistoricoPis.setAndShowCurrentObject(vo.getHistoricoPis());
            pnlPlanoContaCofinsCred.setAndShowCurrentObject(vo.getPlanoContaCofinsCred());
            pnlPlanoContaCofinsDeb.setAndShowCurrentObject(vo.getPlanoContaCofinsDeb());
            pnlHistoricoCofins.setAndShowCurrentObject(vo.getHistoricoCofins());
        }
    }

    /**
     * Builds a brand-new OpcoesPatrimonio each time instead of editing the loaded one; the header
     * identifier, registration date and company carried over here are what tie it to the stored
     * record.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesPatrimonio vo = new OpcoesPatrimonio();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        // The update timestamp comes from the frame's own saved copy, not from a widget, so it
        // round-trips unchanged from the loaded record.
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        vo.setPlanoContaLucro((PlanoConta) entityPlanoContaLucro.getCurrentObject());
        vo.setPlanoContaPrejuizo((PlanoConta) entityPlanoContaPrejuizo.getCurrentObject());

        // acessa os itens inseridos na tabela
        vo.setIncidenciaIcmsTotais(getIncidenciaIcmsTotalSaidas(vo));

        // Both collectors need the new vo already built, because they point every row back at it
        // before the list is stored on it.
        vo.setIncidenciaIcmsTrib(getIncidenciaIcmsTotalSaidasTributadas(vo));

        vo.setAbaterIcmsStTotal(chcValoresIcmsSTTotal.isSelectedFlag());
        vo.setAbaterIpiTotal(chcValoresIpiTotal.isSelectedFlag());
        vo.setAbaterDevolucaoVendasTotal(chcDevolucaoVendaTotal.isSelectedFlag());
        vo.setNaoIncluirIndustrializacaoTotal(chcCfopIndustrializacaoTotal.isSelectedFlag());
        vo.setNaoIncluirTransferenciaTotal(chcCfopTransferenciaTotal.isSelectedFlag());
        vo.setAbaterIcmsStTrib(chcValoresIcmsSTTrib.isSelectedFlag());
        vo.setAbaterIpiTrib(chcValoresIpiTrib.isSelectedFlag());
        vo.setAbaterDevolucaoVendasTrib(chcDevolucaoVendaTrib.isSelectedFlag());
        vo.setNaoIncluirIndustrializacaoTrib(chcCfopIndustrializacaoTrib.isSelectedFlag());
        vo.setNaoIncluirTransferenciaTrib(chcCfopTransferenciaTrib.isSelectedFlag());
        vo.setIncluirExportacoesTrib(chcExportacaoTrib.isSelectedFlag());
        vo.setHabRecCiapBemDepreciacaoCiap(chkHabRecCiapBemDepreciacaoCiap.isSelectedFlag());
        vo.setPlanoContaPisCred((PlanoConta) pnlPlanoContaPisCred.getCurrentObject());
        vo.setPlanoContaPisDeb((PlanoConta) pnlPlanoContaPisDeb.getCurrentObject());
        vo.setHistoricoPis((HistoricoPadrao) pnlHistoricoPis.getCurrentObject());
        vo.setPlanoContaCofinsCred((PlanoConta) pnlPlanoContaCofinsCred.getCurrentObject());
        vo.setPlanoContaCofinsDeb((PlanoConta) pnlPlanoContaCofinsDeb.getCurrentObject());
        vo.setHistoricoCofins((HistoricoPadrao) pnlHistoricoCofins.getCurrentObject());
        // Replacing currentObject is what lets isValidBeforeSave and the inherited save code see
        // the screen's values.
        currentObject = vo;
    }

    /**
     * The same DAO serves the inherited save code and the per-company lookups in newAction and
     * afterShow.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesPatrimonio();
    }

    @Override
    public void getFirstFocus() {
        entityPlanoContaLucro.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. The checks run in a fixed
     * order and stop at the first missing account: with both accounts empty, only the profit
     * warning shows and focus goes to the profit picker.
     */
    @Override
    public boolean isValidBeforeSave() {
        OpcoesPatrimonio vo = (OpcoesPatrimonio) currentObject;

        if (vo.getPlanoContaLucro() == null) {
            DialogsHelper.showWarning("Favor informar o Plano de Conta de Lucros!");
            entityPlanoContaLucro.requestFocus();
            return false;
        }

        if (vo.getPlanoContaPrejuizo() == null) {
            DialogsHelper.showWarning("Favor informar o Plano de Conta de Prejuizos!");
            entityPlanoContaPrejuizo.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Looks for an existing record whose "empresa" is the logged company and refuses a new one if
     * found, so each company has at most one record. The frame loads that record itself in
     * afterShow.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(
                getDAO(),
                "empresa",
                StaticObjects.getLogedEmpresa(),
                0
        );

        if (o != null) {
            throw new ExceptionService("Só pode haver uma Opção de Patrimonio cadastrada por empresa.");
        }
    }

    /**
     * super.afterShow runs first, then the logged company's record, or null if there is none,
     * becomes currentObject and is shown. A lookup failure is logged and rethrown as
     * FrameDependenceException with the service message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            currentObject = Service.simpleFindByCriteriaUniqueResult(
                    getDAO(),
                    "empresa",
                    StaticObjects.getLogedEmpresa(),
                    0
            );
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de patrimônio: \n" + ex.getMessage());
        }
    }

    /**
     * The notice appears only after super.confirmAction returns without throwing; the message asks
     * the user to leave the system for the changes to take effect.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito!");
    }

    /**
     * Left empty on purpose: the analytic-account check runs in objectFindChanged, after a search
     * picks an entity.
     */
    @Override
    public void objectChanged(Object changedObject, Object source) {

    }

    /**
     * A non-analytic account picked in the profit or loss picker is rejected with a message and
     * the picker is cleared, so an account of the wrong type never stays selected. Any other
     * source is ignored.
     */
    @Override
    public void objectFindChanged(Object mainEntity, Object source) {

        if (source.equals(entityPlanoContaLucro)) {
            PlanoConta plano = (PlanoConta) entityPlanoContaLucro.getCurrentObject();
            if (!Context.get(HelperPlanoConta.class).isAnalitica(plano)) {
                DialogsHelper.showInfo("O plano de conta informado deve ser do tipo analítico!");

                entityPlanoContaLucro.clear();
            }
        } else if (source.equals(entityPlanoContaPrejuizo)) {
            PlanoConta plano = (PlanoConta) entityPlanoContaPrejuizo.getCurrentObject();
            if (!Context.get(HelperPlanoConta.class).isAnalitica(plano)) {
                DialogsHelper.showInfo("O plano de conta informado deve ser do tipo analítico!");

                entityPlanoContaPrejuizo.clear();
            }
        }
    }

    /**
     * Dispatches by comparing the event source with each of the four buttons; the buttons are
     * registered in initListeners, so any other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarIncidenciaIcmsTotal)) {
            adicionarIncidenciaIcmsTotal();
        } else if (e.getSource().equals(btnAdicionarIncidenciaIcmsTrib)) {
            adicionarIncidenciaIcmsTributada();
        } else if (e.getSource().equals(btnRemoverIncidenciaIcmsTotal)) {
            removerIncidenciaIcmsTotal();
        } else if (e.getSource().equals(btnRemoverIncidenciaIcmsTrib)) {
            removerIncidenciaIcmsTributada();
        }
    }

//BOTOES OPCOES PATRIMONIO INCIDENCIA ICMS TOTAL//
    private void adicionarIncidenciaIcmsTotal() {
        // finderLista is the search dialog for incidences; a null result skips adding, and the
        // table stays unchanged.
        List<IncidenciaIcms> lista = finderLista(CoreDAOFactory.getInstance().getDAOIncidenciaIcms());

        if (lista != null) {
            validarAndAdicionarIncidenciaIcmsTotal(lista);
        }
    }

    /**
     * For each picked incidence, scans every row in the table and compares identificador values.
     * Matches are skipped, and the rest become new rows with the default calculation type. One
     * error appears at the end if anything was skipped. Example: table holds ids 3 and 5 and the
     * user picks 3 and 7; 7 is added, 3 is skipped, and the message shows once.
     */
    private void validarAndAdicionarIncidenciaIcmsTotal(List<IncidenciaIcms> lista) {
        Boolean exists = false;

        for (IncidenciaIcms i : lista) {
            Boolean achou = false;
            for (Object o : tblIncidenciaIcmsTotal.getObjects()) {
                OpcoesPatrimonioIncidenciaIcmsTotal op = (OpcoesPatrimonioIncidenciaIcmsTotal) o;

                // Matching is by identificador through equals, not by object identity, so a
                // freshly loaded copy of an incidence already in the table is still treated as
                // present.
                if (op.getIncidenciaIcms().getIdentificador().equals(i.getIdentificador())) {
                    achou = true;
                    exists = true;
                }
            }

            if (!achou) {
                OpcoesPatrimonioIncidenciaIcmsTotal op = new OpcoesPatrimonioIncidenciaIcmsTotal();
                op.setIncidenciaIcms(i);
                // The default type is looked up once per added row; if the lookup fails the row is
                // still added, with a null type, after its own error dialog.
                op.setTipoValorCalculoCiap(getTipoValorCalculoCiapPadrao());
                tblIncidenciaIcmsTotal.addRow(op);
            }
        }

        // exists stays true once any incidence was skipped, so a partly successful add still ends
        // with the error dialog even though the other rows were added.
        if (exists) {
            DialogsHelper.showError("Algumas incidências não puderam ser adicionadas pois já estavam inseridas na tabela!");
        }
    }

//BOTOES OPCOES PATRIMONIO INCIDENCIA ICMS TRIB//
    private void adicionarIncidenciaIcmsTributada() {
        List<IncidenciaIcms> lista = finderLista(CoreDAOFactory.getInstance().getDAOIncidenciaIcms());
        if (lista != null) {
            validarAndAdicionarIncidenciaIcmsTributada(lista);
        }
    }

    /**
     * Same add-if-absent logic as the Total version, but it reads and writes tblIncidenciaIcmsTrib
     * and builds OpcoesPatrimonioIncidenciaIcmsTrib rows, so the two tables are checked for
     * duplicates separately; one incidence can appear once in each.
     */
    private void validarAndAdicionarIncidenciaIcmsTributada(List<IncidenciaIcms> lista) {

        Boolean exists = false;

        for (IncidenciaIcms i : lista) {
            Boolean achou = false;

            for (Object o : tblIncidenciaIcmsTrib.getObjects()) {
                OpcoesPatrimonioIncidenciaIcmsTrib op = (OpcoesPatrimonioIncidenciaIcmsTrib) o;

                if (op.getIncidenciaIcms().getIdentificador().equals(i.getIdentificador())) {
                    achou = true;
                    exists = true;
                }
            }

            if (!achou) {
                OpcoesPatrimonioIncidenciaIcmsTrib op = new OpcoesPatrimonioIncidenciaIcmsTrib();
                op.setIncidenciaIcms(i);
                op.setTipoValorCalculoCiap(getTipoValorCalculoCiapPadrao());
                tblIncidenciaIcmsTrib.addRow(op);
            }
        }

        if (exists) {
            DialogsHelper.showError("Algumas incidências não puderam ser adicionadas pois já estavam inseridas na tabela!");
        }
    }

//BOTOES OPCOES PATRIMONIO INCIDENCIA ICMS TOTAL//
    private void removerIncidenciaIcmsTotal() {
        // Acts only on the rows selected in the Total table; whatever is left is what
        // getIncidenciaIcmsTotalSaidas collects at the next save.
        tblIncidenciaIcmsTotal.deleteSelectedRowsFromStandardTableModel(true);
    }

//BOTOES OPCOES PATRIMONIO INCIDENCIA ICMS TRIB//
    private void removerIncidenciaIcmsTributada() {
        // Acts only on the rows selected in the taxed-outputs table, leaving the Total table
        // alone.
        tblIncidenciaIcmsTrib.deleteSelectedRowsFromStandardTableModel(true);
    }

//LISTA OPCOES PATRIMONIO INCIDENCIA ICMS TOTAL//
    private List<OpcoesPatrimonioIncidenciaIcmsTotal> getIncidenciaIcmsTotalSaidas(OpcoesPatrimonio vo) {
        for (Object o : tblIncidenciaIcmsTotal.getObjects()) {
            OpcoesPatrimonioIncidenciaIcmsTotal op = (OpcoesPatrimonioIncidenciaIcmsTotal) o;
            op.setOpcoesPatrimonio(vo);
        }

        // getObjects is called again for the return, which yields the same rows whose parent was
        // just set in the loop.
        return tblIncidenciaIcmsTotal.getObjects();
    }

    /**
     * Same back-reference step for the taxed-outputs rows, which are a different entity type from
     * the Total rows.
     */
    private List<OpcoesPatrimonioIncidenciaIcmsTrib> getIncidenciaIcmsTotalSaidasTributadas(OpcoesPatrimonio vo) {
        for (Object o : tblIncidenciaIcmsTrib.getObjects()) {
            OpcoesPatrimonioIncidenciaIcmsTrib op = (OpcoesPatrimonioIncidenciaIcmsTrib) o;
            op.setOpcoesPatrimonio(vo);
        }

        return tblIncidenciaIcmsTrib.getObjects();
    }

//AUXILIARES//
    private TipoValorCalculoCiap getTipoValorCalculoCiapPadrao() {

        try {
            return (TipoValorCalculoCiap) Service.simpleFindByPrimaryKey(
                    CoreDAOFactory.getInstance().getDAOTipoValorCalculoCiap(),
                    1L
            );
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Tipo de Valor de Calculo CIAP.");
        }

        return null;
    }
}
