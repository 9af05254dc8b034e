/*
 * Builds a Swing panel for a cash-flow listing. The user sets a listing date, a date range, which
 * titles and dates to use, and optional company and collection-group filters. A background task
 * then calls the financial reports service and fills two tables: one with institution balances and
 * one with day-by-day movements. The movements are sorted, and three running balances (real,
 * provisioned, total) are carried from row to row, starting from the sum of the institution
 * balances; adding a row or editing a cell repeats that calculation. The three print panels call
 * back into print(), which exports Jasper reports from whatever the tables and option widgets hold
 * at that moment, not from a fresh query.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRel;
import com.touchcomp.basementor.model.vo.GrupoCarteiraCobrRelSub;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaColumnModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaSimplesColumnModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaSimplesTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model.FluxoCaixaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pessoas.instituicaofinanceira.model.SaldoInstFinanceiraColumnModel;
import mentor.gui.frame.pessoas.instituicaofinanceira.model.SaldoInstFinanceiraTableModel;
import mentor.model.impl.SaldoContaValores;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

/**
 * The panel is its own listener for four things: the three print panels, action events from the
 * Sintético and Analítico radio buttons, item events from the Simples and Completo radio buttons,
 * and entity changes.
 */
public class ListagemFluxoCaixaFrame extends JPanel implements PrintReportListener, ActionListener, ItemListener, EntityChangedListener {

    private final static TLogger logger = TLogger.get(ListagemFluxoCaixaFrame.class);

    /**
     * The call order matters. initComponents creates every widget the later steps touch.
     * initEmpresa writes the logged company into the range fields. initPropriets sets default
     * selections and attaches listeners. initTables replaces the placeholder table models and
     * reads rdbCompleto, so it must run after the defaults. initVisibleEmpresa hides the company
     * range, because nothing here checks the company filter.
     */
    public ListagemFluxoCaixaFrame() {
        initComponents();
        initEmpresa();
        initPropriets();
        initTables();
        initVisibleEmpresa();
    }

    /**
     * Lays out two tabbed panes side by side: the left one holds the two result tables, and the
     * right one holds the Opções, Impressão and Impressão Gráfico tabs. Each anonymous listener
     * only forwards to a private handler further down, so behaviour changes belong in those
     * handlers, not here.
     */
    private void initComponents() {

        contatoDateTextField2 = new ContatoDateTextField();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        TipoSaldo = new ContatoButtonGroup();
        groupTipoRelatorio = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // initTableSaldosInstituicoes assigns the field itself and returns that same instance, so
        // the assignment here just stores it again.
        tblSaldosInstituicoes = initTableSaldosInstituicoes();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // This table is a subclass that colours rows by their running balances; see
        // initTableSaldosDiaADia.
        tblTitulosDiaDia = initTableSaldosDiaADia();
        contatoPanel6 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel10 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        rdbRealizados = new ContatoRadioButton();
        rdbProvisionados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataListagem = new ContatoDateTextField();
        contatoPanel8 = new ContatoPanel();
        rdbDataVencimento = new ContatoRadioButton();
        rdbDataCompensacao = new ContatoRadioButton();
        contatoPanel9 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        btnCalcular = new ContatoButton();
        pnlEmpresa = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        txtEmpresaInicial = new ContatoTextField();
        txtEmpresaFinal = new ContatoTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlFiltrarEmpresa1 = new ContatoPanel();
        chkAntecipacoes = new ContatoCheckBox();
        pnlFiltrarGrupoCarteiraCobranca = new ContatoPanel();
        chkFiltrarGrupoCarteira = new ContatoCheckBox();
        pnlGrupoCarteiraCobranca = new SearchEntityFrame();
        contatoPanel14 = new ContatoPanel();
        pnlTipoSaldo = new ContatoPanel();
        rdbSimples = new ContatoRadioButton();
        rdbCompleto = new ContatoRadioButton();
        pnlTipoSaldo1 = new ContatoPanel();
        rdbSaldoEmissao = new ContatoRadioButton();
        rdbSaldoCompensacao = new ContatoRadioButton();
        contatoPanel11 = new ContatoPanel();
        chkImprimirObservacaoTitulo = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        pnlPrintColunado = new ContatoPanel();
        printReportRelatorioColunado = new PrintReportPanel();
        contatoLabel10 = new ContatoLabel();
        pnlPrintNaoColunado = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        printReportRelatorio = new PrintReportPanel();
        contatoPanel12 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        printReportGrafico = new PrintReportPanel();

        setLayout(new GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new Dimension(5, 300));
        contatoTabbedPane1.setPreferredSize(new Dimension(5, 300));

        // A throwaway four-row model. The constructor's call to initTables replaces it with the
        // real balance models before the panel is shown.
        tblSaldosInstituicoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblSaldosInstituicoes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Saldos Instituições", contatoPanel7);

        // Same placeholder as above. initTables installs the simple or complete movement model in
        // its place.
        tblTitulosDiaDia.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblTitulosDiaDia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // Adicionar and Remover sit under the movement table and act only on its rows, never on
        // the institution balances.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos dia a dia", contatoPanel5);

        // The result tabs take column 0, span six grid rows and carry all the horizontal weight
        // here, so resizing the window grows the tables while the options pane keeps its preferred
        // size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoTabbedPane2.setMinimumSize(new Dimension(400, 550));
        contatoTabbedPane2.setPreferredSize(new Dimension(400, 550));

        contatoPanel10.setMinimumSize(new Dimension(1345, 600));
        contatoPanel10.setPreferredSize(new Dimension(1345, 600));

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Listar Títulos"));

        contatoButtonGroup1.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        contatoPanel2.add(rdbRealizados, new GridBagConstraints());

        contatoButtonGroup1.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        contatoPanel2.add(rdbProvisionados, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTodos);
        rdbTodos.setText("Todos ");
        rdbTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel10.add(contatoPanel1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel4.setMinimumSize(new Dimension(400, 120));
        contatoPanel4.setPreferredSize(new Dimension(400, 120));

        contatoLabel1.setText("Data para Listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(txtDataListagem, gridBagConstraints);

        // The Vencimento/Compensação pair becomes tipoData for the service: 0 when Data Vencimento
        // is selected, 1 otherwise.
        contatoButtonGroup3.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel8.add(rdbDataVencimento, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataCompensacao);
        rdbDataCompensacao.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel8.add(rdbDataCompensacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(contatoPanel8, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel9.add(txtDataInicial, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 23, 0, 0);
        contatoPanel9.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel10.add(contatoPanel4, gridBagConstraints);

        // Calcular is the only control that queries the service. Adding, removing, editing and
        // printing all work on rows already loaded.
        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(101, 20));
        btnCalcular.setPreferredSize(new Dimension(101, 20));
        btnCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel10.add(btnCalcular, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(470, 100));
        pnlEmpresa.setPreferredSize(new Dimension(470, 100));

        contatoLabel6.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel9, gridBagConstraints);

        // Leaving the id field looks the company up by that key. The search buttons below pass
        // null instead, which opens the finder dialog.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        contatoPanel10.add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(237, 30));

        // Checking this box shows the company range and resets both ends to the logged company;
        // unchecking only hides it.
        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel10.add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa1.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarEmpresa1.setPreferredSize(new Dimension(237, 30));

        // The antecipações box has no immediate effect. Its flag is read only when Calcular runs
        // and is sent as saldoAntecipacoes.
        chkAntecipacoes.setText("Exibir Saldo Antecipações");
        chkAntecipacoes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkAntecipacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa1.add(chkAntecipacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel10.add(pnlFiltrarEmpresa1, gridBagConstraints);

        pnlFiltrarGrupoCarteiraCobranca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoCarteiraCobranca.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarGrupoCarteiraCobranca.setPreferredSize(new Dimension(237, 30));

        // When this box is checked, a group must be chosen in pnlGrupoCarteiraCobranca before
        // Calcular will proceed. Unchecking it clears the choice.
        chkFiltrarGrupoCarteira.setText("Filtrar por Grupo de Carteira Cobrança");
        chkFiltrarGrupoCarteira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarGrupoCarteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoCarteiraCobranca.add(chkFiltrarGrupoCarteira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel10.add(pnlFiltrarGrupoCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel10.add(pnlGrupoCarteiraCobranca, gridBagConstraints);

        // Simples/Completo pick both the movement table model and the report subfolder. Item
        // events from either button rebuild the table models through itemStateChanged.
        pnlTipoSaldo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Exibição", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo.setMinimumSize(new Dimension(350, 50));
        pnlTipoSaldo.setPreferredSize(new Dimension(350, 50));

        groupTipoRelatorio.add(rdbSimples);
        rdbSimples.setText("Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoSaldo.add(rdbSimples, gridBagConstraints);

        groupTipoRelatorio.add(rdbCompleto);
        rdbCompleto.setText("Completo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoSaldo.add(rdbCompleto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel14.add(pnlTipoSaldo, gridBagConstraints);

        // The TipoSaldo group becomes tipoSaldo for the service: 0 for Saldo por Emissão, 1 for
        // Saldo por Compensação.
        pnlTipoSaldo1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Saldo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo1.setMinimumSize(new Dimension(350, 50));
        pnlTipoSaldo1.setPreferredSize(new Dimension(350, 50));

        TipoSaldo.add(rdbSaldoEmissao);
        rdbSaldoEmissao.setText("Saldo por Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlTipoSaldo1.add(rdbSaldoEmissao, gridBagConstraints);

        TipoSaldo.add(rdbSaldoCompensacao);
        rdbSaldoCompensacao.setText("Saldo por Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoSaldo1.add(rdbSaldoCompensacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel14.add(pnlTipoSaldo1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel10.add(contatoPanel14, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel10);

        // This checkbox is only made visible for the analytic report. While it is checked, the
        // column-report print panel is hidden.
        chkImprimirObservacaoTitulo.setText("Imprimir observação do título");
        chkImprimirObservacaoTitulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkImprimirObservacaoTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel11.add(chkImprimirObservacaoTitulo, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));

        contatoButtonGroup2.add(rdbSintetico);
        rdbSintetico.setText(" Sintético");
        contatoPanel3.add(rdbSintetico, new GridBagConstraints());

        contatoButtonGroup2.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel3.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel11.add(contatoPanel3, gridBagConstraints);

        // The names set on the three print panels are exactly the strings print() compares
        // against. Renaming one without changing print() leaves that panel doing nothing.
        printReportRelatorioColunado.setName("printReportRelatorioColunado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlPrintColunado.add(printReportRelatorioColunado, gridBagConstraints);

        contatoLabel10.setText("Imprimir Relatório colunado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPrintColunado.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel11.add(pnlPrintColunado, gridBagConstraints);

        contatoLabel4.setText("Imprimir Relatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPrintNaoColunado.add(contatoLabel4, gridBagConstraints);

        // Same naming contract as the column panel: print() routes printReportRelatorio to
        // printReport.
        printReportRelatorio.setName("printReportRelatorio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlPrintNaoColunado.add(printReportRelatorio, gridBagConstraints);
        printReportRelatorio.getAccessibleContext().setAccessibleName("printReportRelatorio");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(pnlPrintNaoColunado, gridBagConstraints);

        contatoTabbedPane2.addTab("Impressão ", contatoPanel11);

        contatoLabel5.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel12.add(contatoLabel5, gridBagConstraints);

        // Routed by print() to printGrafico, which exports the movement rows alone as the chart's
        // data source.
        printReportGrafico.setName("printReportGrafico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(printReportGrafico, gridBagConstraints);
        printReportGrafico.getAccessibleContext().setAccessibleName("printReportGrafico");

        contatoTabbedPane2.addTab("Impressão Gráfico", contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * These event adapters forward to the no-argument handlers below, which hold the logic.
     */
    private void btnCalcularActionPerformed(ActionEvent evt) {
        btnCalcularActionPerformed();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void rdbTodosActionPerformed(ActionEvent evt) {
    }

    private void chkEmpresaActionPerformed(ActionEvent evt) {
        showEmpresa();
    }

    /**
     * A failed lookup is logged and reported in a dialog. The field keeps what the user typed,
     * because empresaInicialToScreen is not reached.
     */
    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        try {
            pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    /**
     * Passing null makes pesquisaEmpresaInicial open the company finder instead of a key lookup.
     */
    private void btnPesquisaEmpresaInicialActionPerformed(ActionEvent evt) {
        try {
            pesquisaEmpresaInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    /**
     * Same flow as the initial company, for the upper end of the range.
     */
    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        try {
            pesquisaEmpresaFinal(txtIdEmpresaFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    private void btnPesquisaEmpresaFinalActionPerformed(ActionEvent evt) {
        try {
            pesquisaEmpresaFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa");
        }
    }

    /**
     * Hides or shows the column print panel to match the checkbox that was just toggled.
     */
    private void chkImprimirObservacaoTituloActionPerformed(ActionEvent evt) {
        desabilitaImpressaoColunado();
    }

    /**
     * Intentionally empty. The checkbox value is read as a flag only when Calcular runs.
     */
    private void chkAntecipacoesActionPerformed(ActionEvent evt) {
    }

    /**
     * Shows the group search, or hides it and clears any chosen group, so a stale group cannot
     * filter a later calculation.
     */
    private void chkFiltrarGrupoCarteiraActionPerformed(ActionEvent evt) {
        showGrupoCarteiraCobranca();
    }
    /**
     * Button group for Saldo por Emissão / Saldo por Compensação, read into tipoSaldo by the
     * calculation.
     */
    private ContatoButtonGroup TipoSaldo;
    private ContatoButton btnAdicionar;
    private ContatoButton btnCalcular;
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkAntecipacoes;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarGrupoCarteira;
    private ContatoCheckBox chkImprimirObservacaoTitulo;
    /**
     * contatoButtonGroup1 groups the title-type buttons, contatoButtonGroup2 the
     * Sintético/Analítico buttons, and contatoButtonGroup3 the due-date/compensation-date buttons.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoDateTextField contatoDateTextField2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoRelatorio;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEmpresa1;
    private ContatoPanel pnlFiltrarGrupoCarteiraCobranca;
    private SearchEntityFrame pnlGrupoCarteiraCobranca;
    private ContatoPanel pnlPrintColunado;
    private ContatoPanel pnlPrintNaoColunado;
    private ContatoPanel pnlTipoSaldo;
    private ContatoPanel pnlTipoSaldo1;
    private PrintReportPanel printReportGrafico;
    private PrintReportPanel printReportRelatorio;
    private PrintReportPanel printReportRelatorioColunado;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCompleto;
    private ContatoRadioButton rdbDataCompensacao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbProvisionados;
    private ContatoRadioButton rdbRealizados;
    private ContatoRadioButton rdbSaldoCompensacao;
    private ContatoRadioButton rdbSaldoEmissao;
    private ContatoRadioButton rdbSimples;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * The two result tables are the shared state of the panel. The calculation fills them,
     * ordenarCalcular updates the movement rows, and every print and getSimulado read them.
     */
    private ContatoTable tblSaldosInstituicoes;
    private ContatoTable tblTitulosDiaDia;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataListagem;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * Wraps the work in a MentorRunnable that MainFrame starts. Every widget value is read inside
     * run(), so the calculation uses the values present when the task executes, not when the
     * button was pressed.
     */
    private void btnCalcularActionPerformed() {

        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Calculando dados fluxo") {

            @Override
            public void run() {

                Date dataListagem = txtDataListagem.getCurrentDate();
                // tipoData is 0 for Data Vencimento and 1 for Data Compensação; tipoSaldo is 0 for
                // emission and 1 for compensation.
                Short tipoData = (rdbDataVencimento.isSelected()) ? (short) 0 : (short) 1;
                Short tipoSaldo = (rdbSaldoEmissao.isSelected()) ? (short) 0 : (short) 1;

                Date dataVencInicial = txtDataInicial.getCurrentDate();
                Date dataVencFinal = txtDataFinal.getCurrentDate();

                Short tipoTitulos = (rdbRealizados.isSelected()) ? (short) 1 : ((rdbProvisionados.isSelected()) ? (short) 0 : (short) -1);

                // tipoRelatorio is 0 for Sintético and 1 for anything else.
                Short tipoRelatorio = (rdbSintetico.isSelected()) ? (short) 0 : (short) 1;

                // Each validation shows a message, moves focus to the offending field and ends
                // run() before the service is called, so the tables keep their previous contents.
                if (dataListagem == null) {
                    DialogsHelper.showInfo("Campo Data da Listagem é obrigatório.");
                    txtDataListagem.requestFocus();
                    return;
                }

                if (dataVencInicial == null) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Inicial é obrigatório.");
                    txtDataInicial.requestFocus();
                    return;
                }

                if (dataVencFinal == null) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Final é obrigatório.");
                    txtDataFinal.requestFocus();
                    return;
                }

                // Date.before is strict, so equal initial and final dates are accepted. Only a
                // final date earlier than the initial one is rejected.
                if (dataVencFinal.before(dataVencInicial)) {
                    DialogsHelper.showInfo("Campo Data de Vencimento Final deve ser maior ou igual que a Data de Vencimento Inicial.");
                    txtDataFinal.requestFocus();
                    return;
                }

                // A collection group is required only when its filter is checked. With the filter
                // off, getCarteirasCobrancaByGrupoRel returns an empty list.
                if (chkFiltrarGrupoCarteira.isSelected()) {
                    if (pnlGrupoCarteiraCobranca.getCurrentObject() == null) {
                        DialogsHelper.showInfo("Primeiro informe o Grupo Carteira de Cobrança.");
                        pnlGrupoCarteiraCobranca.requestFocus();
                        return;
                    }
                }

                // The attribute keys below are the contract with the service's gerarFluxoCaixa
                // operation; renaming any of them changes what the service receives.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataListagem", dataListagem);
                r.setAttribute("dataVencInicial", dataVencInicial);
                r.setAttribute("dataVencFinal", dataVencFinal);

                r.setAttribute("tipoTitulos", tipoTitulos);
                r.setAttribute("tipoRelatorio", tipoRelatorio);
                r.setAttribute("tipoData", tipoData);
                // Both company ids are sent even when the company filter is unchecked.
                // filtrarEmpresa carries the flag that says whether they apply.
                r.setAttribute("filtrarEmpresa", chkEmpresa.isSelectedFlag());
                r.setAttribute("empresaInicial", txtIdEmpresaInicial.getLong());
                r.setAttribute("empresaFinal", txtIdEmpresaFinal.getLong());
                r.setAttribute("tipoSaldo", tipoSaldo);
                r.setAttribute("saldoAntecipacoes", chkAntecipacoes.isSelectedFlag());
                // The chosen group is expanded into its individual collection wallets; with no
                // group chosen, this is an empty list.
                r.setAttribute("carteirasCobranca", getCarteirasCobrancaByGrupoRel());
                try {
                    // The service answers with a map whose titulos entry holds the movements and
                    // whose saldos entry holds the institution balances.
                    HashMap h = (HashMap) ServiceFactory.getServiceRelatoriosFinanceiro().execute(r, "gerarFluxoCaixa");
                    List titulos = (List) h.get("titulos");
                    List saldos = (List) h.get("saldos");

                    // Empty results only produce an informational message. The tables are still
                    // loaded, and the final success message still appears.
                    if (saldos.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum saldo de Instituição Financeira encontrado.");
                    }

                    if (titulos.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum composição de saldos encontrado.");
                    }

                    // The balances must reach tblSaldosInstituicoes before ordenarCalcular runs,
                    // because getValorBase reads that table to find the opening value of the
                    // running balances.
                    tblSaldosInstituicoes.addRows(saldos, false);
                    tblTitulosDiaDia.addRows(titulos, false);
                    // The balances are written onto the movement objects just handed to
                    // tblTitulosDiaDia, and ordenarCalcular repaints the table afterward.
                    ordenarCalcular(titulos);
                    DialogsHelper.showInfo("Dados calculados com sucesso.");

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Adds the valor of every institution row to get the opening balance for ordenarCalcular. An
     * empty table gives 0.0, and each row must be a SaldoContaValores or the cast fails.
     */
    private Double getValorBase() {
        Double valorBase = 0.0;
        for (Object o : tblSaldosInstituicoes.getObjects()) {
            valorBase += ((SaldoContaValores) o).getValor();
        }
        return valorBase;
    }

    // Sorts the movements and accumulates the running balances, starting from the institutions' balance
    private void ordenarCalcular(List titulos) {
        // Worked example: the base is 1000, and one movement has receipts informado 100,
        // provisionado 200, realizado 300 and payments informado 50, provisionado 400, realizado
        // 100. That row ends with total 1050, prov 1000 and real 1250, and the next row starts
        // from those three values.
        Double valorBase = getValorBase();
        // Collections.sort on this raw list needs elements that are mutually Comparable, so the
        // row order comes from MovimentosTitulos' own comparison. Sorting must come before the
        // loop, because each balance carries over from the row before it.
        Collections.sort(titulos);
        // All three balances start from the same base and then diverge, because each one counts a
        // different subset of amounts. The amounts are unboxed in the sums, so none of them may be
        // null here.
        Double valorTotal = valorBase;
        Double valorProv = valorBase;
        Double valorReal = valorBase;
        for (Object o : titulos) {
            MovimentosTitulos m = (MovimentosTitulos) o;

            // The total balance counts all three kinds of amount: informado, provisionado and
            // realizado, receipts minus payments.
            valorTotal += (m.getRecInformado() + m.getRecProvisionado() + m.getRecRealizado()) - (m.getPagInformado() + m.getPagProvisionado() + m.getPagRealizado());
            // The provisioned balance leaves out the informado amounts and keeps provisioned and
            // realized ones.
            valorProv += (m.getRecProvisionado() + m.getRecRealizado()) - (m.getPagProvisionado() + m.getPagRealizado());
            // The real balance leaves out the provisioned amounts and keeps informado and realized
            // ones.
            valorReal += m.getRecInformado() + m.getRecRealizado() - (m.getPagInformado() + m.getPagRealizado());

            // These stored values are what the row renderer checks: a negative saldoReal paints
            // red, and a negative saldoTotal paints yellow.
            m.setSaldoReal(valorReal.doubleValue());
            m.setSaldoProv(valorProv.doubleValue());
            m.setSaldoTotal(valorTotal.doubleValue());
        }
        tblTitulosDiaDia.repaint();
    }

    /**
     * Gives the same sum as getValorBase, over the same table. It is sent to the reports as
     * SALDO_INST.
     */
    private Double getSomaSaldo() {
        Double saldo = 0.0;
        for (Object o : tblSaldosInstituicoes.getObjects()) {
            SaldoContaValores s = (SaldoContaValores) o;
            saldo += s.getValor();
        }
        return saldo;
    }

    /**
     * PrintReportListener callback: routes by the name set on each print panel in initComponents.
     * A name matching none of the three is ignored.
     */
    @Override
    public void print(String name, int op) {
        if (name.equalsIgnoreCase("printReportRelatorio")) {
            printReport(op);
        } else if (name.equalsIgnoreCase("printReportGrafico")) {
            printGrafico(op);
        } else if (name.equalsIgnoreCase("printReportRelatorioColunado")) {
            printReportColunado(op);
        }
    }

    /**
     * Blocks a print only when both tables are empty. One table with rows is enough to proceed,
     * and the check is the same for all three panels because the name is not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if ((tblSaldosInstituicoes.getObjects().isEmpty()) && (tblTitulosDiaDia.getObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro pesquise os dados.");
            return false;
        }
        return true;
    }

    /**
     * Adds an empty movement for a new date and re-sorts, so the row moves to its date position
     * and takes on the running balances carried from the rows before it.
     */
    private void btnAdicionarActionPerformed() {
        Date data = getDataMov();
        if (data != null) {
            // Every amount after the date starts at 0.0, so the new row adds nothing to the
            // balances until the user types values into its cells.
            MovimentosTitulos m = new MovimentosTitulos(data, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
            tblTitulosDiaDia.addRow(m);
            ordenarCalcular(tblTitulosDiaDia.getObjects());
        }
    }

    /**
     * Deletes the selected movement rows. This method does not call ordenarCalcular, so the
     * remaining rows get new balances only on the next add, cell edit or calculation.
     */
    private void btnRemoverActionPerformed() {
        tblTitulosDiaDia.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Asks for a date and returns null if that date is already in the table. The check uses
     * Date.equals, which matches only the exact same instant. A null answer from the dialog
     * matches no row and is returned as null, so nothing is added.
     */
    private Date getDataMov() {
        Date d = DialogsHelper.showInputDate("Informe a data");
        for (Object o : tblTitulosDiaDia.getObjects()) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            if (m.getData().equals(d)) {
                DialogsHelper.showError("Data já presente nos movimentos.");
                d = null;
            }
        }
        return d;
    }

    private ContatoTable initTableSaldosInstituicoes() {
        tblSaldosInstituicoes = new ContatoTable();
        return tblSaldosInstituicoes;
    }

    /**
     * The institution-balance model is the same in both branches; only the movement model and
     * column model depend on Simples/Completo. Each model is built from the rows the table
     * currently holds, so switching mode keeps the loaded data.
     */
    private void initTables() {
        if (rdbCompleto.isSelected()) {
            tblSaldosInstituicoes.setModel(new SaldoInstFinanceiraTableModel(tblSaldosInstituicoes.getObjects()));
            tblSaldosInstituicoes.setColumnModel(new SaldoInstFinanceiraColumnModel());
            tblTitulosDiaDia.setModel(new FluxoCaixaTableModel(tblTitulosDiaDia.getObjects()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    // super.setValueAt runs first so the edited value is already on the movement
                    // object when ordenarCalcular recomputes every running balance from the top.
                    super.setValueAt(aValue, row, column);
                    tblTitulosDiaDia.repaint();
                    ordenarCalcular(tblTitulosDiaDia.getObjects());
                }
            });
            tblTitulosDiaDia.setColumnModel(new FluxoCaixaColumnModel());
        } else {
            tblSaldosInstituicoes.setModel(new SaldoInstFinanceiraTableModel(tblSaldosInstituicoes.getObjects()));
            tblSaldosInstituicoes.setColumnModel(new SaldoInstFinanceiraColumnModel());
            tblTitulosDiaDia.setModel(new FluxoCaixaSimplesTableModel(tblTitulosDiaDia.getObjects()) {
                @Override
                public void setValueAt(Object aValue, int row, int column) {
                    // Same edit hook for the simple model. Any typed amount immediately updates
                    // the balances of that row and of every later row.
                    super.setValueAt(aValue, row, column);
                    tblTitulosDiaDia.repaint();
                    ordenarCalcular(tblTitulosDiaDia.getObjects());
                }
            });
            tblTitulosDiaDia.setColumnModel(new FluxoCaixaSimplesColumnModel());
        }
    }

    private ContatoTable initTableSaldosDiaADia() {
        // Subclass that colours rows by balance. prepareRenderer looks up the row's movement, gets
        // the default component, and then overrides only the background.
        tblTitulosDiaDia = new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                MovimentosTitulos m = (MovimentosTitulos) getObject(row);
                Component comp = super.prepareRenderer(renderer, row, column);
                // Selected rows keep the normal selection colours. Red takes precedence over
                // yellow: saldoReal -10 with saldoTotal 5 paints red, while saldoReal 10 with
                // saldoTotal -5 paints yellow.
                if ((m != null) && (!isLineSelected(row))) {
                    if (m.getSaldoReal() < 0) {
                        comp.setBackground(Color.RED);
                    } else if (m.getSaldoTotal() < 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Tells prepareRenderer whether a row is among the selected rows, so the warning
            // colours never hide the selection highlight.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulosDiaDia.getSelectedRows().length; i++) {
                    if (tblTitulosDiaDia.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return tblTitulosDiaDia;
    }

    /**
     * Exports the main report from the on-screen tables. The data source is a one-element list
     * holding a map, and the report reads the balances and the movements from its saldos and
     * titulos keys.
     */
    private void printReport(int op) {
        try {
            List toReport = new ArrayList();
            HashMap h = new HashMap();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataFinal.getCurrentDate());
            // TIPO is 1 for Analítico and 0 otherwise, which is the reverse orientation of the
            // 0-for-Sintético code sent to the service.
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("PROVISAO", rdbRealizados.isSelected() ? 1 : (rdbProvisionados.isSelected() ? 2 : 3));
            // SIMULADO is 1 when any row carries user-entered informado amounts, and 0 otherwise.
            params.put("SIMULADO", getSimulado());
            // The flag and the company ids go to the report as int values, whether or not the
            // company filter is checked.
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());
            params.put("IMPRIMIR_OBSERVACAO_TITULO", chkImprimirObservacaoTitulo.isSelectedFlag());

            // Simples and Completo use different templates of the same name, in the simples and
            // completo subfolders under fluxocaixa.
            if (rdbCompleto.isSelected()) {
                // CoreReportUtil is initialised with the logged company before getPathReports
                // builds the template path. Every export in the panel keeps that order.
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixa" + File.separator + "completo" + File.separator + "BEANS_FLUXO_CAIXA.jasper", params, op, toReport);
            } else {
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixa" + File.separator + "simples" + File.separator + "BEANS_FLUXO_CAIXA.jasper", params, op, toReport);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Same data source and parameters as printReport, but always from the colunado template,
     * whatever Simples/Completo says. This panel is hidden while observations are set to print.
     */
    private void printReportColunado(int op) {
        try {
            List toReport = new ArrayList();
            HashMap h = new HashMap();
            h.put("saldos", tblSaldosInstituicoes.getObjects());
            h.put("titulos", tblTitulosDiaDia.getObjects());
            toReport.add(h);

            HashMap params = new HashMap();
            params.put("SALDO_INST", getSomaSaldo());
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_VENCIMENTO_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_VENCIMENTO_FINAL", txtDataFinal.getCurrentDate());
            params.put("TIPO", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            params.put("PROVISAO", rdbRealizados.isSelected() ? 1 : (rdbProvisionados.isSelected() ? 2 : 3));
            params.put("SIMULADO", getSimulado());
            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());
            params.put("IMPRIMIR_OBSERVACAO_TITULO", chkImprimirObservacaoTitulo.isSelectedFlag());

            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixa" + File.separator + "colunado" + File.separator + "BEANS_FLUXO_CAIXA.jasper", params, op, toReport);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Chart export. Its parameters use different names (DATA_INICIAL, DATA_FINAL) and carry the
     * raw type codes instead of TIPO and PROVISAO.
     */
    private void printGrafico(int op) {
        try {
            HashMap params = new HashMap();
            params.put("DATA_LISTAGEM", txtDataListagem.getCurrentDate());
            params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            // The same 1/0/-1 coding that the calculation sends to the service as tipoTitulos.
            Short tipoTitulos = (rdbRealizados.isSelected()) ? (short) 1 : ((rdbProvisionados.isSelected()) ? (short) 0 : (short) -1);

            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            params.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            params.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());

            Short tipoRelatorio = (rdbSintetico.isSelected()) ? (short) 0 : (short) 1;

            params.put("TIPO_TITULOS", tipoTitulos);
            params.put("TIPO_RELATORIO", tipoRelatorio);
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // Unlike the other two exports, the data source here is the movement list itself, not
            // a map that also holds the balances.
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "financas" + File.separator + "gestaotesouraria" + File.separator + "fluxocaixa" + File.separator + "grafico" + File.separator + "OUTROS_FLUXO_CAIXA_GRAFICO.jasper", params, op, tblTitulosDiaDia.getObjects());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Re-checking the filter calls initEmpresa, so any company picked earlier is replaced by the
     * logged company each time the range is shown.
     */
    private void showEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            initEmpresa();
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Fills both ends of the company range with the logged company. The name fields are disabled
     * because only lookups fill them.
     */
    private void initEmpresa() {
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaFinal.setEnabled(false);
    }

    /**
     * Sets default options and registers listeners. The print panels need setListener(this) to
     * reach print() and isValidBeforePrint().
     */
    private void initPropriets() {
        printReportGrafico.setListener(this);
        printReportRelatorio.setListener(this);
        printReportRelatorioColunado.setListener(this);
        putClientProperty("ACCESS", -10);
        rdbSintetico.setSelected(true);
        rdbDataCompensacao.setSelected(true);
        rdbTodos.setSelected(false);
        rdbSintetico.setSelected(false);
        chkImprimirObservacaoTitulo.setVisible(false);
        // Among the calls above, the ones that leave a clear final state are Data Vencimento,
        // Saldo por Compensação, Simples and, further down, Realizados. The observation checkbox
        // starts hidden.
        rdbDataVencimento.setSelected(true);
        rdbSaldoCompensacao.setSelected(true);
        rdbSimples.setSelected(true);
        // These listeners are added only after the default selections. As a result, selecting
        // rdbSimples above fires no itemStateChanged, and the constructor's explicit initTables
        // call installs the first models.
        rdbSintetico.addActionListener(this);
        rdbAnalitico.addActionListener(this);
        rdbSimples.addItemListener(this);
        rdbCompleto.addItemListener(this);
        // Listing and initial dates default to the current moment. The final date comes from
        // DateUtil.nextDays applied to the initial date with 90.
        txtDataListagem.setCurrentDate(new Date());
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(DateUtil.nextDays(txtDataInicial.getCurrentDate(), 90));
        rdbRealizados.setSelected(true);
        // The group search gets its DAO and stays hidden until its filter checkbox is checked.
        pnlGrupoCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoCarteiraCobrRel());
        pnlGrupoCarteiraCobranca.setVisible(false);
        pnlGrupoCarteiraCobranca.getLblCustom().setText("Grupo Carteira de Cobrança");
    }

    /**
     * A null id opens the company finder; any other value is looked up by primary key. Both
     * results go through empresaInicialToScreen.
     */
    private void pesquisaEmpresaInicial(Long Inicial) throws ExceptionService {
        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else {
            Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
            empresaInicialToScreen(empresa);
        }
    }

    /**
     * A null company, whether from an unknown key or an empty finder result, sets the id to 0 and
     * shows the Empresa inexistente text. That 0 is then sent as the range start.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtIdEmpresaInicial.setLong(0L);
            txtEmpresaInicial.setText("Empresa inexistente...");
        } else {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Mirrors pesquisaEmpresaInicial for the upper end of the company range.
     */
    private void pesquisaEmpresaFinal(Long Final) throws ExceptionService {
        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else {
            Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
            empresaFinalToScreen(empresa);
        }
    }

    /**
     * Mirrors empresaInicialToScreen: a null company sets the final id to 0 and shows the same
     * not-found text.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtIdEmpresaFinal.setLong(0L);
            txtEmpresaFinal.setText("Empresa inexistente...");
        } else {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * The company range starts hidden, which matches the unchecked filter box.
     */
    private void initVisibleEmpresa() {
        pnlEmpresa.setVisible(false);
    }

    /**
     * Scans the movements and stops at the first one with a positive informado payment or receipt.
     * Example: a row with recInformado 50.0 makes the result 1; rows that hold only nulls or zeros
     * give 0. Null values are checked before comparing.
     */
    private Object getSimulado() {
        Boolean b = false;
        for (Object o : tblTitulosDiaDia.getObjects()) {
            MovimentosTitulos m = (MovimentosTitulos) o;
            if (((m.getPagInformado() != null) && (m.getPagInformado() > 0.0)) || ((m.getRecInformado() != null) && (m.getRecInformado() > 0.0))) {
                b = true;
                break;
            }
        }
        if (b) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Handles the Sintético and Analítico buttons that initPropriets registered. The observation
     * option is offered only for the analytic report.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbSintetico)) {
            chkImprimirObservacaoTitulo.setVisible(false);
            // setSelected does not fire an action event, so the checkbox's own handler does not
            // run. desabilitaImpressaoColunado is called directly to show the column print panel
            // again.
            chkImprimirObservacaoTitulo.setSelected(false);
            desabilitaImpressaoColunado();
        } else if (e.getSource().equals(rdbAnalitico)) {
            chkImprimirObservacaoTitulo.setVisible(true);
        }
    }

    /**
     * Registered on both Simples and Completo, so one switch fires a deselect and a select event
     * and rebuilds the models twice. Each rebuild keeps the current rows.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        initTables();
    }

    /**
     * The column print panel is hidden while observations are set to print, and shown otherwise.
     */
    private void desabilitaImpressaoColunado() {
        if (chkImprimirObservacaoTitulo.isSelected()) {
            pnlPrintColunado.setVisible(false);
        } else {
            pnlPrintColunado.setVisible(true);
        }
    }

    /**
     * Clearing the search on hide makes getCarteirasCobrancaByGrupoRel return an empty list, and
     * validation for the group is skipped.
     */
    private void showGrupoCarteiraCobranca() {
        if (chkFiltrarGrupoCarteira.isSelected()) {
            pnlGrupoCarteiraCobranca.setVisible(true);
        } else {
            pnlGrupoCarteiraCobranca.setVisible(false);
            pnlGrupoCarteiraCobranca.clear();
        }
    }

    /**
     * EntityChangedListener callbacks; this panel takes no action on entity changes.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Flattens the chosen group into its wallets, one per GrupoCarteiraCobrRelSub entry and in the
     * group's order. Repeated wallets are kept, and no selection gives an empty list.
     */
    private List<CarteiraCobranca> getCarteirasCobrancaByGrupoRel() {
        List<CarteiraCobranca> list = new ArrayList<CarteiraCobranca>();
        GrupoCarteiraCobrRel gr = (GrupoCarteiraCobrRel) pnlGrupoCarteiraCobranca.getCurrentObject();
        if (gr != null) {
            for (GrupoCarteiraCobrRelSub grc : gr.getCarteirasCobranca()) {
                list.add(grc.getCarteiraCobranca());
            }
        }
        return list;
    }
}
