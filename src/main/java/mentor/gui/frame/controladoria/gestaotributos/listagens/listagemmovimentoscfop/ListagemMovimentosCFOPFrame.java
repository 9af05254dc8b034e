/*
 * Swing panel that gathers filters for a listing of movements by CFOP and hands them to a fiscal
 * listings service, which returns a JasperPrint to export. initComponents builds every widget and
 * stacks them in one GridBagLayout column. initFields then wires the listeners, ties each filter
 * check box to the panel it governs, sets the finder DAOs and loads the client classification
 * combo. print and isValidBeforePrint are the PrintReportListener callbacks registered with
 * printReportPanel1. print copies every widget value into a CoreRequestContext and runs the
 * operation gerarListagemMovimentosCFOP. The panel keeps no state of its own beyond its widgets,
 * and all values are read fresh when a report is requested.
 */
package mentor.gui.frame.controladoria.gestaotributos.listagens.listagemmovimentoscfop;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * One instance serves as the report listener for printReportPanel1 and as the action listener for
 * the Entradas and Saídas radio buttons, so both kinds of callback arrive here.
 */
public class ListagemMovimentosCFOPFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    /**
     * Bound to the runtime class; it records service failures in print and classification lookup
     * failures in getModelClassificaoCliente.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first because initFields dereferences the widget fields it creates;
     * swapping the two calls would throw a NullPointerException.
     */
    public ListagemMovimentosCFOPFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {

        // Without this registration printReportPanel1 has no listener, so neither print nor
        // isValidBeforePrint would be reached.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        rdbEntradas.addActionListener(this);
        rdbSaidas.addActionListener(this);
        rdbEntradas.setSelected(true);
        rdbSintetico.setSelected(true);

        // Called directly rather than relying on the setSelected call above to raise an action
        // event, so the Entradas state is applied at startup.
        enabledEntradas();

        // Each filter check box is linked to the panel holding its inputs through
        // addComponentToControlVisibility; print still sends each panel's values whether or not
        // its box is checked.
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarCFOP.addComponentToControlVisibility(pnlCFOP, true);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chcFiltrarNaturezaOperacao.addComponentToControlVisibility(pnlNaturezaOperacao, true);
        chkFiltrarClassificacaoCliente.addComponentToControlVisibility(pnlFiltrarClassificacaoClienteCMB, true );
        // A single check box governs all four option panels, so toggling Filtrar Opções de CFOP
        // affects the four option groups together.
        chkFiltrarOpcaoCfop.addComponentToControlVisibility(pnlNotasTerceiros, true );
        chkFiltrarOpcaoCfop.addComponentToControlVisibility(pnlNotasProprias, true );
        chkFiltrarOpcaoCfop.addComponentToControlVisibility(pnlCuponsFiscais, true );
        chkFiltrarOpcaoCfop.addComponentToControlVisibility(pnlRps, true );

        // Queries the database while the panel is being built; a failed or empty lookup shows an
        // error dialog before the form appears and leaves the combo empty.
        cmbClassificacaoCliente.setModel(getModelClassificaoCliente());

        // These DAOs are what the finders search against; natureza de operação comes from
        // DAOFactory while the other three come from CoreDAOFactory.
        pnlCFOP.setBaseDAO(CoreDAOFactory.getInstance().getDAOCfop());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());

        rdbTodos.setSelected(true);
        // All four option boxes start checked, so each LISTAR_CFOP_* flag is sent as true unless
        // the user clears it.
        chcCFOPDevolucaoCompras.setSelected(true);
        chcCFOPDevolucaoVendas.setSelected(true);
        chcCFOPReceitaVendas.setSelected(true);
        chcCfopIndustrializacao.setSelected(true);

    }

    /**
     * Creates every widget and places it on the panel; the gridy values set here fix the vertical
     * order of the form.
     */
    private void initComponents() {

        btnGroupTipoRelatorio = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlFiltrarData1 = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlFiltrarGrupoPessoas = new ContatoPanel();
        chcFiltrarCFOP = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlNaturezaOperacao = new RangeEntityFinderFrame();
        pnlNotasProprias = new ContatoPanel();
        chcCFOPDevolucaoCompras = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlCuponsFiscais = new ContatoPanel();
        chcCFOPReceitaVendas = new ContatoCheckBox();
        pnlRps = new ContatoPanel();
        chcCfopIndustrializacao = new ContatoCheckBox();
        pnlNotasTerceiros = new ContatoPanel();
        chcCFOPDevolucaoVendas = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        pnlCFOP = new SearchEntityFrame();
        pnlFiltrarNaturezaOperacao = new ContatoPanel();
        chcFiltrarNaturezaOperacao = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarClassificacaoCliente = new ContatoPanel();
        chkFiltrarClassificacaoCliente = new ContatoCheckBox();
        pnlFiltrarClassificacaoClienteCMB = new ContatoPanel();
        cmbClassificacaoCliente = new ContatoComboBox();
        pnlFiltrarOpcaoCfop = new ContatoPanel();
        chkFiltrarOpcaoCfop = new ContatoCheckBox();

        // Every component is added in column 0. GridBagLayout uses gridy only for relative order,
        // so unused row numbers between components add no space.
        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData1.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarData1.setPreferredSize(new java.awt.Dimension(300, 30));

        chcFiltrarData.setText("Filtrar Data");
        // A fresh GridBagConstraints is created before each add so the anchor, weights and insets
        // of the previous component do not carry over.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData1.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 6 and 7 put the date check box directly above the date range it governs.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarData1, gridBagConstraints);

        pnlData.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        // Holds the three radio buttons whose choice getTipoRelatorio turns into TIPO_RELATORIO.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo do Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(300, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 50));

        // Because all three buttons share btnGroupTipoRelatorio, getTipoRelatorio can treat them
        // as exclusive choices.
        btnGroupTipoRelatorio.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new java.awt.GridBagConstraints());

        btnGroupTipoRelatorio.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        contatoPanel1.add(rdbSaidas, new java.awt.GridBagConstraints());

        btnGroupTipoRelatorio.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel1.add(rdbTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 1 is the topmost row used, so this group appears first on the form.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Despite its name, this panel hosts the Filtrar por CFOP check box.
        pnlFiltrarGrupoPessoas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoPessoas.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarGrupoPessoas.setPreferredSize(new java.awt.Dimension(300, 30));

        chcFiltrarCFOP.setText("Filtrar por CFOP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // This is the only component in its panel, so its gridy of 8 simply places it at the top
        // of that panel.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoPessoas.add(chcFiltrarCFOP, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 12 puts the CFOP check box just above pnlCFOP at row 13.
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarGrupoPessoas, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(300, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 16 puts the product check box above its range finder at row 17.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 19 places the natureza de operação range finder below its check box at row 18.
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlNaturezaOperacao, gridBagConstraints);

        pnlNotasProprias.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlNotasProprias.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlNotasProprias.setPreferredSize(new java.awt.Dimension(300, 30));

        // Each option check box sits alone in its own bordered panel, and every panel is governed
        // by chkFiltrarOpcaoCfop.
        chcCFOPDevolucaoCompras.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcCFOPDevolucaoCompras.setText("CFOP devolução de Compras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNotasProprias.add(chcCFOPDevolucaoCompras, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The option panels fill rows 23 to 26 in this order: devolução de vendas (23), devolução
        // de compras (24), receita/venda (25), industrialização (26). They sit below their
        // governing check box at row 22.
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlNotasProprias, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 27 puts the closing-text component, whose getResult becomes FECHO, just above the
        // print controls.
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // As the only top-level component with weighty 1.0, the print panel takes any extra
        // vertical space, so the filters above it stay packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlCuponsFiscais.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCuponsFiscais.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlCuponsFiscais.setPreferredSize(new java.awt.Dimension(300, 30));

        chcCFOPReceitaVendas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcCFOPReceitaVendas.setText("CFOP Receita/Venda/Outros registros que compõe (Sped Contribuições)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCuponsFiscais.add(chcCFOPReceitaVendas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlCuponsFiscais, gridBagConstraints);

        pnlRps.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlRps.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlRps.setPreferredSize(new java.awt.Dimension(300, 30));

        chcCfopIndustrializacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcCfopIndustrializacao.setText("CFOP industrialização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRps.add(chcCfopIndustrializacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlRps, gridBagConstraints);

        pnlNotasTerceiros.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlNotasTerceiros.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlNotasTerceiros.setPreferredSize(new java.awt.Dimension(300, 30));

        chcCFOPDevolucaoVendas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcCFOPDevolucaoVendas.setText("CFOP devolução de vendas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNotasTerceiros.add(chcCFOPDevolucaoVendas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlNotasTerceiros, gridBagConstraints);

        // Carries the same title as contatoPanel1 but holds the Sintético/Analítico choice that
        // print sends as SINTETICO_ANALITICO.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo do Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(300, 50));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(300, 50));

        contatoButtonGroup1.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel2.add(rdbSintetico, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel2.add(rdbAnalitico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // pnlCFOP is a single-entity finder, unlike the range finders for empresa, produto and
        // natureza, so the CFOP filter targets one CFOP rather than a range.
        gridBagConstraints.gridy = 13;
        add(pnlCFOP, gridBagConstraints);

        pnlFiltrarNaturezaOperacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarNaturezaOperacao.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarNaturezaOperacao.setPreferredSize(new java.awt.Dimension(300, 30));

        chcFiltrarNaturezaOperacao.setText("Filtrar por Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarNaturezaOperacao.add(chcFiltrarNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(300, 30));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // The classification filter uses two rows: the check box at row 20 and the combo panel at
        // row 21.
        pnlFiltrarClassificacaoCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlFiltrarClassificacaoCliente.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarClassificacaoCliente.setName(""); // NOI18N
        pnlFiltrarClassificacaoCliente.setPreferredSize(new java.awt.Dimension(300, 30));

        chkFiltrarClassificacaoCliente.setText("Filtrar Classificação Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarClassificacaoCliente.add(chkFiltrarClassificacaoCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarClassificacaoCliente, gridBagConstraints);

        pnlFiltrarClassificacaoClienteCMB.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Classificação Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlFiltrarClassificacaoClienteCMB.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarClassificacaoClienteCMB.setName(""); // NOI18N
        // This panel is taller than the others so that its titled border and the combo both fit.
        pnlFiltrarClassificacaoClienteCMB.setPreferredSize(new java.awt.Dimension(300, 48));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltrarClassificacaoClienteCMB.add(cmbClassificacaoCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarClassificacaoClienteCMB, gridBagConstraints);

        pnlFiltrarOpcaoCfop.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlFiltrarOpcaoCfop.setMinimumSize(new java.awt.Dimension(300, 30));
        pnlFiltrarOpcaoCfop.setName(""); // NOI18N
        pnlFiltrarOpcaoCfop.setPreferredSize(new java.awt.Dimension(300, 30));

        chkFiltrarOpcaoCfop.setText("Filtrar Opções de CFOP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarOpcaoCfop.add(chkFiltrarOpcaoCfop, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarOpcaoCfop, gridBagConstraints);
    }

    /**
     * Builds the request from the current widget values, runs the listing on the service side and
     * exports the result in the format code passed in by the caller.
     */
    @Override
    public void print(String reportName, int tipoFormatoArquivo) {
        try {

            CoreRequestContext requestContext = new CoreRequestContext();
            // The filter flags and the values they guard are sent side by side, so the service
            // must check each FILTRAR_* flag before using the matching values.
            requestContext.setAttribute("TIPO_RELATORIO", getTipoRelatorio());
            requestContext.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            // The date range is sent even when Filtrar Data is off, and either end may then be
            // null.
            requestContext.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
            requestContext.setAttribute("DATA_FINAL", pnlData.getDataFinal());
            requestContext.setAttribute("FILTRAR_CFOP", chcFiltrarCFOP.isSelectedFlag());
            // Sends the selected CFOP entity itself rather than an identifier; it is null when
            // nothing is chosen.
            requestContext.setAttribute("CFOP", pnlCFOP.getCurrentObject());
            requestContext.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // Empresa, produto and natureza are sent as an initial and a final identifier, which
            // describe a range of codes.
            requestContext.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            requestContext.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            requestContext.setAttribute("FILTRAR_NATUREZA_OPERACAO", chcFiltrarNaturezaOperacao.isSelectedFlag());
            requestContext.setAttribute("ID_NATUREZA_OPERACAO_INICIAL", pnlNaturezaOperacao.getIdentificadorCodigoInicial());
            requestContext.setAttribute("ID_NATUREZA_OPERACAO_FINAL", pnlNaturezaOperacao.getIdentificadorCodigoFinal());
            // The four LISTAR_CFOP_* flags are read whether or not the option filter is enabled,
            // so they keep their own values even when FILTRAR_OPCOES_CFOP is false.
            requestContext.setAttribute("FILTRAR_OPCOES_CFOP", chkFiltrarOpcaoCfop.isSelectedFlag());
            requestContext.setAttribute("LISTAR_CFOP_DEVOL_VENDA", chcCFOPDevolucaoVendas.isSelectedFlag());
            requestContext.setAttribute("LISTAR_CFOP_DEVOL_COMPRA", chcCFOPDevolucaoCompras.isSelectedFlag());
            requestContext.setAttribute("LISTAR_CFOP_RECEITA_VENDA", chcCFOPReceitaVendas.isSelectedFlag());
            requestContext.setAttribute("LISTAR_CFOP_INDUSTR", chcCfopIndustrializacao.isSelectedFlag());
            requestContext.setAttribute("FILTRAR_CLASSIFICAO_CLIENTE", chkFiltrarClassificacaoCliente.isSelectedFlag());
            // The raw combo item is always set, but the string key is added only when an item is
            // selected. The cast relies on the combo model holding ClassificacaoClientes entities
            // from getModelClassificaoCliente.
            requestContext.setAttribute("CLASSIFICAO_CLIENTE", cmbClassificacaoCliente.getSelectedItem());
            if (cmbClassificacaoCliente.getSelectedItem() != null) {
                requestContext.setAttribute("CLASSIFCAO_CLIENTE_STRING", ((ClassificacaoClientes) cmbClassificacaoCliente.getSelectedItem()).toString());
            }
            // FECHO is the closing text from completaFechoRelatorioFrame1, and NODO is the menu
            // node selected when the report runs.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            requestContext.setAttribute("PARAMS", RelatorioService.getDefaultParams(null));

            // Sintético is sent as 0 and any other state as 1, so Analítico, or neither button
            // selected, yields 1. For example, Saídas with Analítico sends TIPO_RELATORIO 1 and
            // SINTETICO_ANALITICO 1.
            if (rdbSintetico.isSelected()) {
                requestContext.setAttribute("SINTETICO_ANALITICO", (short) 0);
            } else {
                requestContext.setAttribute("SINTETICO_ANALITICO", (short) 1);
            }

            // The operation is picked by name and its result is cast to JasperPrint; a null result
            // is treated as a report with no pages.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(requestContext, "gerarListagemMovimentosCFOP");
            if (jasperPrint != null) {
                // Passes the caller's format code straight through to RelatorioService.export.
                RelatorioService.export(tipoFormatoArquivo, jasperPrint);
            } else {
                // A null result is not an error, so the user is told to try other filters instead
                // of seeing an error dialog.
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. Its details go to the log, and the user sees a
            // generic message.
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Checks the enabled filters in a fixed order, date, CFOP, empresa, produto, natureza,
     * classificação, and returns false at the first one that is incomplete.
     */
    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Each failed check returns at once, so retValue only holds the result of the latest check
        // and never decides the final answer.
        Boolean retValue = true;

        // With the date filter on, both ends of the range are required; a single missing end is
        // enough to block printing.
        if (chcFiltrarData.isSelected() && (pnlData.getDataInicial() == null || pnlData.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final!");
            return false;
        } 
        // With the CFOP filter on, a CFOP must be chosen in pnlCFOP, otherwise printing is
        // blocked.
        if (chcFiltrarCFOP.isSelected()) { 
            retValue = pnlCFOP.getCurrentObject()!=null;
            if(!retValue){
                return false;
            }
        } 
        // For a range filter both ends are checked separately, so the message names whichever end
        // is missing, the initial end first.
        if(chcFiltrarEmpresa.isSelected()){
           retValue = pnlEmpresa.getIdentificadorCodigoInicial() != null;
           if(!retValue){
               DialogsHelper.showError("Informe a empresa inicial.");
               return false;
           }
           retValue = pnlEmpresa.getIdentificadorCodigoFinal() != null;
           if(!retValue){
               DialogsHelper.showError("Informe a empresa final.");
               return false;
           }
        }
        if(chcFiltrarProduto.isSelected()){
           retValue = pnlProduto.getIdentificadorCodigoInicial() != null;
           if(!retValue){
               DialogsHelper.showError("Informe o produto inicial.");
               return false;
           }
           retValue = pnlProduto.getIdentificadorCodigoFinal() != null;
           if(!retValue){
               DialogsHelper.showError("Informe o produto final.");
               return false;
           }
        }
        if(chcFiltrarNaturezaOperacao.isSelected()){
           retValue = pnlNaturezaOperacao.getIdentificadorCodigoInicial() != null;
           if(!retValue){
               DialogsHelper.showError("Informe a Natureza de Operação inicial.");
               return false;
           }
           retValue = pnlNaturezaOperacao.getIdentificadorCodigoFinal() != null;
           if(!retValue){
               DialogsHelper.showError("Informe a Natureza de Operacao final");
               return false;
           }
        }
        
        // Besides showing the error, focus moves to the combo so the user can pick a
        // classification straight away.
        if (chkFiltrarClassificacaoCliente.isSelected()) {
            Object obj = cmbClassificacaoCliente.getSelectedItem();
            if (obj == null) {
                DialogsHelper.showError("Selecione uma Classificação de Cliente");
                cmbClassificacaoCliente.requestFocus();
                return false;
            }
        }

        // Reached only when every enabled filter is complete; with no filter checked, printing
        // always proceeds.
        return true;
    }

    /**
     * Looks at the event source to tell the two registered buttons apart; events from any other
     * source do nothing here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbEntradas)) {
            enabledEntradas();
        } else if (e.getSource().equals(rdbSaidas)) {
            enabledSaidas();
        }
    }

    private void enabledEntradas() {
    }

    private void enabledSaidas() {
    }

    private Short getTipoRelatorio() {
        if (rdbEntradas.isSelected()) {
            return (short) 0;
        } else if (rdbSaidas.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Loads every client classification into a new combo model. On an empty or null result, or a
     * lookup failure, an error is shown and logged, and the model falls back to an empty list,
     * so the form still opens with no options.
     */
    private DefaultComboBoxModel getModelClassificaoCliente() {
        List classificacoes;
        try {
            // The raw List is fine here because print later casts the selected item to
            // ClassificacaoClientes, so this DAO must return entities of that type.
            classificacoes = Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            if (classificacoes == null || classificacoes.isEmpty()) {
                // Throwing on an empty result sends it through the same catch as a failed lookup,
                // so both cases show the same message.
                throw new ExceptionService("Erro ao pesquisar Classificação Clientes.");
            }

        } catch (ExceptionService e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
            classificacoes = new ArrayList();
        }
        // If the lookup fails, this uses the empty list set in the catch, so it never fails here.
        return new DefaultComboBoxModel(classificacoes.toArray());
    }

    private ContatoButtonGroup btnGroupTipoRelatorio;
    private ContatoCheckBox chcCFOPDevolucaoCompras;
    private ContatoCheckBox chcCFOPDevolucaoVendas;
    private ContatoCheckBox chcCFOPReceitaVendas;
    private ContatoCheckBox chcCfopIndustrializacao;
    private ContatoCheckBox chcFiltrarCFOP;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarNaturezaOperacao;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chkFiltrarClassificacaoCliente;
    private ContatoCheckBox chkFiltrarOpcaoCfop;
    /**
     * Filled once at construction by getModelClassificaoCliente; print sends its selected item as
     * CLASSIFICAO_CLIENTE.
     */
    private ContatoComboBox cmbClassificacaoCliente;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Groups Sintético and Analítico, whose state becomes SINTETICO_ANALITICO.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Single-entity CFOP finder, required by isValidBeforePrint only while Filtrar por CFOP is
     * checked.
     */
    private SearchEntityFrame pnlCFOP;
    private ContatoPanel pnlCuponsFiscais;
    /**
     * Date range whose two ends are sent as DATA_INICIAL and DATA_FINAL.
     */
    private ContatoRangeDateField pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarClassificacaoCliente;
    private ContatoPanel pnlFiltrarClassificacaoClienteCMB;
    private ContatoPanel pnlFiltrarData1;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarGrupoPessoas;
    private ContatoPanel pnlFiltrarNaturezaOperacao;
    private ContatoPanel pnlFiltrarOpcaoCfop;
    private ContatoPanel pnlFiltrarProduto;
    private RangeEntityFinderFrame pnlNaturezaOperacao;
    private ContatoPanel pnlNotasProprias;
    private ContatoPanel pnlNotasTerceiros;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlRps;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
}
