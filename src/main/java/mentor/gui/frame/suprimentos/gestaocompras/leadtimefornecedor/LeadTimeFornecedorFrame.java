/*
 * Edits one supplier lead-time record in a Swing panel. The record holds a supplier billing unit,
 * a company, a list of product lead-time rows (each with its own fiscal-preference list) and a
 * list of linked companies. currentObjectToScreen loads the record into the lookups and tables.
 * screenToCurrentObject builds a fresh record from them and links every child back to it, and
 * isValidBeforeSave checks that record in a fixed order. Two further tabs are lookups that are not
 * saved: lead times per product from a service query, and evaluations for a chosen supplier unit
 * with summed scores. The option-menu action reprocesses lead times in a background task, starting
 * from a date the user enters.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeadTimeFornEmpresa;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LeadTimeFornProdutoInfFiscal;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedorAval;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceLeadTimeFornecedorAval;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeAvalColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeAvalTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeFornProdColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeFornProdTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeProdColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeProdEmpColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeProdEmpTableModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeProdTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Plays four roles for the surrounding framework: record editor (BasePanel), row converter for
 * tblProdutos (TableObjectTransformer), option-menu handler, and listener for its own buttons and
 * the evaluation-unit lookup.
 */
public class LeadTimeFornecedorFrame extends BasePanel implements TableObjectTransformer, OptionMenuClass, ActionListener, EntityChangedListener {

    /**
     * Used only by the two service error handlers, processarLeadTime and pesquisarLeadTimes.
     */
    private final TLogger logger = TLogger.get(LeadTimeFornecedorFrame.class);
    private ContatoDeleteButton btnDeleteEmpresa;
    private ContatoDeleteButton btnDeleteProduto;
    private ContatoSearchButton btnSearchEmpresa;
    private ContatoSearchButton btnSearchLeadTime;
    private ContatoSearchButton btnSearchProduto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Supplier billing unit of the edited record. searchLeadTime requires it before opening the
     * product finder, and the product-row selection listener passes it to the fiscal panel.
     */
    private SearchEntityFrame entityUnidadeFaturamentoFornecedor;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlControlsProdutos;
    private ContatoPanel pnlControlsProdutos1;
    private ContatoPanel pnlControlsProdutos2;
    /**
     * Shows the fiscal-preference list of whichever tblProdutos row is selected; the selection
     * listener in initTables feeds it, and afterShow forwards to it.
     */
    private LeadTimeFornProdInfFiscalFrame pnlPreferenciasFiscais;
    /**
     * Picks the unit whose evaluations fill the evaluation tab; each change reloads tblAvaliacao
     * through objectChanged, and the value is never copied into the saved record.
     */
    private SearchEntityFrame pnlUnidadeFornAvaliacao;
    private ContatoPanel pnlmain;
    /**
     * Evaluation rows for pnlUnidadeFornAvaliacao; its contents are the sole input of
     * calcularNotas.
     */
    private MentorTable tblAvaliacao;
    /**
     * LeadTimeFornEmpresa rows of the record; addEmpresas appends one per newly chosen company and
     * skips companies already present.
     */
    private MentorTable tblEmpresas;
    /**
     * Results of findLeadTimeGradeCor for one product; screenToCurrentObject never reads it, so
     * nothing here is saved.
     */
    private MentorTable tblLeadTime;
    /**
     * LeadTimeFornProduto rows of the record; rows inserted through btnSearchProduto pass through
     * transformObject before they land here.
     */
    private MentorTable tblProdutos;
    /**
     * The five score fields below are read-only outputs that calcularNotas rewrites on every
     * evaluation reload.
     */
    private ContatoDoubleTextField txtEficiencia;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtNotaAlcancada;
    private ContatoDoubleTextField txtNotaMaxima;
    private ContatoDoubleTextField txtNotaMedia;
    private ContatoDoubleTextField txtNrInteracoes;

    /**
     * Order matters: initComponents creates every widget the later steps touch, initTables then
     * swaps the design-time models for the real ones, and initDAOs attaches the lookup DAOs last.
     */
    public LeadTimeFornecedorFrame() {
        initComponents();
        initFields();
        initListeners();
        initTables();
        initDAOs();
    }

    /**
     * Builds an outer tab pane with three tabs: the record itself (identifier, company, supplier
     * unit and an inner Produtos/Empresas pane), the per-product lead-time query, and the
     * evaluation summary.
     */
    private void initComponents() {

        pnlmain = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        pnlControlsProdutos = new ContatoPanel();
        btnSearchProduto = new ContatoSearchButton();
        btnDeleteProduto = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new MentorTable();
        pnlPreferenciasFiscais = new LeadTimeFornProdInfFiscalFrame();
        contatoPanel5 = new ContatoPanel();
        pnlControlsProdutos2 = new ContatoPanel();
        btnSearchEmpresa = new ContatoSearchButton();
        btnDeleteEmpresa = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblEmpresas = new MentorTable();
        entityUnidadeFaturamentoFornecedor = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLeadTime = new MentorTable();
        pnlControlsProdutos1 = new ContatoPanel();
        btnSearchLeadTime = new ContatoSearchButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblAvaliacao = new MentorTable();
        pnlUnidadeFornAvaliacao = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtNotaMedia = new ContatoDoubleTextField();
        txtNotaAlcancada = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtNotaMaxima = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNrInteracoes = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtEficiencia = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlmain, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtEmpresa, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel2.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setMaximumSize(new Dimension(100, 18));
        txtIdentificador.setMinimumSize(new Dimension(100, 18));
        txtIdentificador.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlControlsProdutos.add(btnSearchProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlControlsProdutos.add(btnDeleteProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel3.add(pnlControlsProdutos, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 200));
        // This four-row placeholder model is replaced by LeadTimeProdTableModel in initTables; the
        // same applies to the other three tables below.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        pnlPreferenciasFiscais.setBorder(BorderFactory.createTitledBorder("Preferências Fiscais"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The 0.1 weights let the fiscal panel take extra space, while the product table above
        // keeps its 452x200 minimum.
        contatoPanel3.add(pnlPreferenciasFiscais, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlControlsProdutos2.add(btnSearchEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlControlsProdutos2.add(btnDeleteEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel5.add(pnlControlsProdutos2, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(452, 200));
        tblEmpresas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // Placed at row 9, below the supplier unit at row 3, and spanning ten cells so the inner
        // tab pane stretches across the tab.
        contatoPanel2.add(contatoTabbedPane1, gridBagConstraints);

        entityUnidadeFaturamentoFornecedor.setBorder(BorderFactory.createTitledBorder("Unidade Faturamento Fornecedor"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(entityUnidadeFaturamentoFornecedor, gridBagConstraints);

        contatoTabbedPane2.addTab("Lead Time", contatoPanel2);

        tblLeadTime.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblLeadTime);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // GridBag weights only count relative to the other cells; the button row in this panel has
        // none, so the lead-time table takes all spare space.
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        pnlControlsProdutos1.add(btnSearchLeadTime, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel1.add(pnlControlsProdutos1, gridBagConstraints);

        contatoTabbedPane2.addTab("Lead Time de Produtos", contatoPanel1);

        tblAvaliacao.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblAvaliacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        pnlUnidadeFornAvaliacao.setBorder(BorderFactory.createTitledBorder("Unidade Faturamento Fornecedor"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlUnidadeFornAvaliacao, gridBagConstraints);

        contatoLabel1.setText("Nota alcançada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        // The score fields are not editable because calcularNotas writes them from the evaluation
        // rows.
        txtNotaMedia.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(txtNotaMedia, gridBagConstraints);

        txtNotaAlcancada.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(txtNotaAlcancada, gridBagConstraints);

        contatoLabel2.setText("Nr Interações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        txtNotaMaxima.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(txtNotaMaxima, gridBagConstraints);

        contatoLabel3.setText("Nota máxima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Eficiência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtNrInteracoes.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(txtNrInteracoes, gridBagConstraints);

        contatoLabel5.setText("Nota média");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        txtEficiencia.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(txtEficiencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        // Layout order in the evaluation tab: unit lookup at row 3, score block at row 5, table at
        // row 9.
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane2.addTab("Avaliação", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Only the outer tab pane has weights, so it absorbs all resizing of the panel.
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * The lead-time search button and the evaluation tab are marked with setDontController, as
     * tblLeadTime is in initTables; these parts serve lookups and are not read when the record is
     * built.
     */
    private void initFields() {
        tblProdutos.setReadWrite();
        // Asks the product table to check for duplicate objects when rows are inserted.
        tblProdutos.setCheckDuplicateObjects(Boolean.TRUE);
        btnSearchLeadTime.setDontController();
        txtNotaMedia.setReadOnly();
        contatoPanel4.setDontController();
        // The evaluation lookup gets its DAO from the core factory, whereas the record's own unit
        // lookup gets one from DAOFactory in initDAOs.
        pnlUnidadeFornAvaliacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
    }

    /**
     * The product buttons are bound to tblProdutos itself, but the company buttons go through
     * actionPerformed, because adding companies needs the de-duplication in addEmpresas.
     */
    private void initListeners() {
        tblProdutos.addRemoveButton(btnDeleteProduto);
        tblProdutos.addInsertButton(btnSearchProduto);
        tblProdutos.setTableObjectTransformer(this);
        btnSearchLeadTime.addActionListener(this);
        pnlUnidadeFornAvaliacao.addEntityChangedListener(this);
        btnSearchEmpresa.addActionListener(this);
        btnDeleteEmpresa.addActionListener(this);
    }

    private void initTables() {
        tblProdutos.setModel(new LeadTimeProdTableModel(null));
        tblProdutos.setColumnModel(new LeadTimeProdColumnModel());
        tblEmpresas.setModel(new LeadTimeProdEmpTableModel(null));
        tblEmpresas.setColumnModel(new LeadTimeProdEmpColumnModel());
        tblEmpresas.setReadWrite();
        tblLeadTime.setModel(new LeadTimeFornProdTableModel(null));
        tblLeadTime.setColumnModel(new LeadTimeFornProdColumnModel());
        // Keeps the fiscal panel on the selected product row: a selection pushes that row's grade,
        // the current supplier unit and its fiscal list, then moves to the first entry; losing the
        // selection clears the panel.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                LeadTimeFornProduto vo = (LeadTimeFornProduto) tblProdutos.getSelectedObject();
                if (vo != null) {
                    pnlPreferenciasFiscais.setGradeCor(vo.getGradeCor());
                    // The unit is read from the lookup at selection time; this file passes it to
                    // the fiscal panel only here, so a later change of unit reaches the panel on
                    // the next row selection.
                    pnlPreferenciasFiscais.setUnidadeFatFornecedor((UnidadeFatFornecedor) entityUnidadeFaturamentoFornecedor.getCurrentObject());
                    pnlPreferenciasFiscais.setList(vo.getInfFiscalLeadTime());
                    pnlPreferenciasFiscais.first();
                } else {
                    pnlPreferenciasFiscais.clear();
                }
            }
        });
        tblLeadTime.setDontController();
        tblAvaliacao.setModel(new LeadTimeAvalTableModel(null));
        tblAvaliacao.setColumnModel(new LeadTimeAvalColumnModel());
        tblAvaliacao.setReadWrite();
    }

    /**
     * tblProdutos gets the GradeCor DAO, matching transformObject, which turns GradeCor objects
     * arriving at this table into product rows.
     */
    private void initDAOs() {
        entityUnidadeFaturamentoFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        tblProdutos.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
    }

    /**
     * Sets the parent link on every product row and on every fiscal entry under it before
     * returning the table's list, so the whole tree points at the record that
     * screenToCurrentObject is building.
     */
    private List<LeadTimeFornProduto> getLeadTimeFornProduto(LeadTimeFornecedor leadTimeFornecedor) {
        for (LeadTimeFornProduto leadTimeFornProduto : (List<LeadTimeFornProduto>) tblProdutos.getObjects()) {
            leadTimeFornProduto.setLeadTimeFornecedor(leadTimeFornecedor);
            for (LeadTimeFornProdutoInfFiscal inf : leadTimeFornProduto.getInfFiscalLeadTime()) {
                inf.setLeadTimeFornProduto(leadTimeFornProduto);
            }
        }
        return tblProdutos.getObjects();
    }

    /**
     * Converts inserted objects for tblProdutos. A GradeCor becomes a new row with defaults, an
     * existing LeadTimeFornProduto passes through unchanged, and any other type is dropped.
     * Example: [GradeCor A, LeadTimeFornProduto B, "x"] gives [new row for A, B].
     */
    private List<LeadTimeFornProduto> transformObjectToLeadTimeFornProduto(List objects) {
        List<LeadTimeFornProduto> ret = new ArrayList<LeadTimeFornProduto>();
        for (Object object : objects) {
            if (object instanceof GradeCor) {
                ret.add(buildLeadTimeFornProduto((GradeCor) object));
            } else if (object instanceof LeadTimeFornProduto) {
                ret.add((LeadTimeFornProduto) object);
            }
        }
        return ret;
    }

    /**
     * New rows start as non-preferred (0) with lead time 0, so isValidBeforeSave will not require
     * fiscal info for them until the preference is set to 1.
     */
    private LeadTimeFornProduto buildLeadTimeFornProduto(GradeCor gradeCor) {
        LeadTimeFornProduto leadTimeFornProduto = new LeadTimeFornProduto();
        leadTimeFornProduto.setAquisicaoPreferencial((short) 0);
        leadTimeFornProduto.setLeadTime(0);
        leadTimeFornProduto.setGradeCor(gradeCor);
        return leadTimeFornProduto;
    }

    /**
     * A null record leaves the screen untouched. The unit is set on the lookup first and then
     * redrawn with currentObjectToScreen so the lookup shows it.
     */
    @Override
    public void currentObjectToScreen() {
        LeadTimeFornecedor vo = (LeadTimeFornecedor) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            entityUnidadeFaturamentoFornecedor.setCurrentObject(vo.getUnidadeFatFornecedor());
            entityUnidadeFaturamentoFornecedor.currentObjectToScreen();
            tblProdutos.addRows(vo.getLeadTimeFornProduto(), false);
            tblEmpresas.addRows(vo.getLeadTimeFornEmpresa(), false);
            txtEmpresa.setEmpresa(vo.getEmpresa());
        }
    }

    /**
     * Always builds a new LeadTimeFornecedor, so it carries only what the screen holds; the
     * identifier comes back from txtIdentificador.
     */
    @Override
    public void screenToCurrentObject() {
        LeadTimeFornecedor vo = new LeadTimeFornecedor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) entityUnidadeFaturamentoFornecedor.getCurrentObject());
        // Passing the new vo lets getLeadTimeFornProduto point every product and fiscal entry at
        // this instance rather than at a previous record.
        vo.setLeadTimeFornProduto(getLeadTimeFornProduto(vo));
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setLeadTimeFornEmpresa(tblEmpresas.getObjects());
        // Companies get the same parent link as the product rows.
        vo.getLeadTimeFornEmpresa().forEach(i -> i.setLeadTimeFornecedor(vo));
        currentObject = vo;
    }

    /**
     * Checks currentObject as screenToCurrentObject last built it, in this order: unit, at least
     * one company, at least one product, then fiscal info of preferred rows. The first failure
     * shows its warning and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        LeadTimeFornecedor vo = (LeadTimeFornecedor) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getUnidadeFatFornecedor());
        if (!retValue) {
            DialogsHelper.showWarning("Campo Unidade Faturamento Fornecedor é obrigatório!");
            entityUnidadeFaturamentoFornecedor.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getLeadTimeFornEmpresa());
        if (!retValue) {
            DialogsHelper.showWarning("Informe ao menos uma empresa!");
            return false;
        }
        
        // An empty or null product list refuses saving with a warning before the loop below reads it.
        retValue = vo.getLeadTimeFornProduto() != null && vo.getLeadTimeFornProduto().size() > 0;
        if (!retValue) {
            DialogsHelper.showWarning("Informe ao menos um produto!");
            return false;
        }
        for (LeadTimeFornProduto l : vo.getLeadTimeFornProduto()) {
            // Only rows whose preference is exactly 1 are checked; null or any other value skips
            // the fiscal rule.
            if (l.getAquisicaoPreferencial() != null && l.getAquisicaoPreferencial().shortValue() == (short) 1) {
                retValue = validarInfoFiscal(l);
                if (!retValue) {
                    return false;
                }
            }
        }
        // Reaching this line means the product list was non-empty and every checked row passed, so
        // retValue is true. Example: rows with preferences [0, 1] where row 2 has valid fiscal
        // info return true.
        return retValue;
    }

    @Override
    public void initializeObject(Object o) {
        LeadTimeFornecedor vo = (LeadTimeFornecedor) currentObject;
    }

    /**
     * DAO the base frame uses to persist and look up LeadTimeFornecedor records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLeadTimeFornecedor();
    }

    /**
     * Focus starts on the supplier unit, the first field that isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        entityUnidadeFaturamentoFornecedor.requestFocus();
    }

    /**
     * Only inserts into tblProdutos are converted; objects from any other component are returned
     * as given.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblProdutos)) {
            return transformObjectToLeadTimeFornProduto(objects);
        }
        return objects;
    }

    /**
     * The list is empty, yet processOption ignores its argument and always starts lead-time
     * reprocessing.
     */
    @Override
    public List getOptions() {
        return new ArrayList();
    }

    @Override
    public void processOption(OptionMenu option) {
        processarLeadTime();
    }

    /**
     * Runs as a MentorRunnable registered with the main frame, and the date prompt is shown inside
     * run. Cancelling the prompt (null date) does nothing. Otherwise the service gets the date and
     * the logged-in company and runs processarLeadTimeFornecedorProduto; an ExceptionService is
     * logged and its message is shown.
     */
    private void processarLeadTime() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Reprocessando Lead Time") {
            @Override
            public void run() {
                Date dataBase = DialogsHelper.showInputDate("Informe a data de início para análise do Lead Time.");
                if (dataBase != null) {
                    try {
                        CoreRequestContext cq = new CoreRequestContext();
                        cq.setAttribute("dataBase", dataBase);
                        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        CoreServiceFactory.getServiceLeadTimeFornecedor().execute(cq, "processarLeadTimeFornecedorProduto");
                        DialogsHelper.showInfo("Lead Time processado com sucesso.");
                    } catch (ExceptionService ex) {
                        LeadTimeFornecedorFrame.this.logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao processar o Lead Time.\n" + ex.getMessage());
                    }
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Dispatches by button. Deleting companies removes the selected rows straight from the
     * standard table model.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnSearchLeadTime)) {
            searchLeadTime();
        } else if (e.getSource().equals(btnSearchEmpresa)) {
            addEmpresas();
        } else if (e.getSource().equals(btnDeleteEmpresa)) {
            tblEmpresas.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Queries findLeadTimeGradeCor with the chosen grade and the logged-in company, not the
     * record's company, and adds the results to tblLeadTime. On ExceptionService it logs the error
     * and shows an error dialog, leaving the table as it was.
     */
    private void pesquisarLeadTimes(GradeCor gc) {
        try {
            List l = (List) ServiceFactory.getServiceLeadTimeFornecedor().execute(
                    (new CoreRequestContext())
                    .setAttribute("gradeCor", gc)
                    .setAttribute("empresa", StaticObjects.getLogedEmpresa())
                    , "findLeadTimeGradeCor");
            tblLeadTime.addRows(l, false);
            DialogsHelper.showInfo("Lead times pesquisados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Lead Times do produto.");
        }
    }

    /**
     * The base class runs first, then the embedded fiscal panel gets its own afterShow.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlPreferenciasFiscais.afterShow();
    }

    /**
     * A preferred row needs a non-empty fiscal list, and every entry in it needs a reason.
     * Example: entries [reason set, reason missing] warn about the reason and return false at the
     * second entry; a null or empty list gives the fiscal-info warning.
     */
    private boolean validarInfoFiscal(LeadTimeFornProduto l) {
        if (l.getInfFiscalLeadTime() != null && !l.getInfFiscalLeadTime().isEmpty()) {
            boolean ret = Boolean.TRUE;
            for (LeadTimeFornProdutoInfFiscal inf : l.getInfFiscalLeadTime()) {
                ret = TextValidation.validateRequired(inf.getMotivoAqPref());
                if (!ret) {
                    DialogsHelper.showWarning("Informe o motivo da aquisição preferencial.");
                    return false;
                }
            }
            return ret;
        } else {
            DialogsHelper.showWarning("Informações fiscais são obrigatórias quando informado aquisição preferencial.");
            return false;
        }
    }

    /**
     * Registered in this file only on pnlUnidadeFornAvaliacao, so any change there reloads the
     * evaluations.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        pesquisarAvaliacoes();
    }

    /**
     * Find-change events need no action here.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * A null unit clears the table and resets the summary fields from the empty table.
     */
    private void pesquisarAvaliacoes() {
        UnidadeFatFornecedor un = (UnidadeFatFornecedor) pnlUnidadeFornAvaliacao.getCurrentObject();
        if (un == null) {
            tblAvaliacao.clear();
            calcularNotas(tblAvaliacao.getObjects());
            return;
        }
        // Loads every evaluation of the unit through the service bean; the summary is recalculated
        // even when nothing is found, so the fields reflect the current table.
        ServiceLeadTimeFornecedorAval service = getBean(ServiceLeadTimeFornecedorAval.class);
        tblAvaliacao.addRows(service.getAll(un), false);
        if (tblAvaliacao.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Nenhum resultado encontrado.");
        }
        calcularNotas(tblAvaliacao.getObjects());
    }

    /**
     * Sums maximum score, achieved score and interactions over all rows. Efficiency is
     * achieved/max x 100 and the average is achieved/interactions. Example: rows (10, 8, 2) and
     * (10, 6, 3) give max 20, achieved 14, interactions 5, efficiency 70 and average 2.8.
     */
    private void calcularNotas(List<LeadTimeFornecedorAval> objects) {
        double pontuacaoMaxima = 0;
        double pontuacaoAlcancada = 0;
        double nrInteracoes = 0;
        for (LeadTimeFornecedorAval l : objects) {
            pontuacaoMaxima += l.getPontuacaoMaxima();
            pontuacaoAlcancada += l.getPontuacaoAlcancada();
            nrInteracoes += l.getNrInteracoes();
        }
        // Guarded against division by zero. With a total max of 0, efficiency is set to zero.
        if (pontuacaoMaxima > 0) {
            txtEficiencia.setDouble((pontuacaoAlcancada / pontuacaoMaxima) * 100);
        } else {
            txtEficiencia.setDouble(0.0);
        }
        txtNotaAlcancada.setDouble(pontuacaoAlcancada);
        txtNotaMaxima.setDouble(pontuacaoMaxima);
        // Same guard for zero interactions. The average is set to zero in that case.
        if (nrInteracoes > 0) {
            txtNotaMedia.setDouble(pontuacaoAlcancada / nrInteracoes);
        } else {
            txtNotaMedia.setDouble(0.0);
        }
        txtNrInteracoes.setDouble(nrInteracoes);
    }

    /**
     * Needs the record's supplier unit before searching, although only the chosen grade and the
     * logged-in company reach the service. A null from the finder means cancel and skips the
     * query.
     */
    private void searchLeadTime() {
        if (entityUnidadeFaturamentoFornecedor.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o fornecedor.");
            entityUnidadeFaturamentoFornecedor.requestFocus();
            return;
        }
        // Sets the unit lookup to state 0 and refreshes its components before the product finder
        // opens.
        entityUnidadeFaturamentoFornecedor.setCurrentState(0);
        entityUnidadeFaturamentoFornecedor.manageStateComponents();
        GradeCor gc = (GradeCor) finder(DAOFactory.getInstance().getDAOGradeCor());
        if (gc != null) {
            pesquisarLeadTimes(gc);
        }
    }
    
    /**
     * Opens a multi-select company finder and adds a row only for each company that no existing
     * row already holds, compared with Objects.equals. Example: rows for A and chosen [A, B] add
     * just B.
     */
    private void addEmpresas() {
        List<Empresa> empresas = (List<Empresa>) finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List<LeadTimeFornEmpresa> aux = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            Optional<LeadTimeFornEmpresa> opt = aux.stream().filter(i -> Objects.equals(i.getEmpresa(), empresa)).findFirst();
            if (!opt.isPresent()) {
                LeadTimeFornEmpresa l = new LeadTimeFornEmpresa();
                l.setEmpresa(empresa);
                tblEmpresas.addRow(l);
            }
        }
    }
}
