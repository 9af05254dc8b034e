/*
 * Builds a Swing form of filter, display and sort options for a per-product sales listing report,
 * and turns those options into a request for a report service. The constructor lays out the
 * controls first and then wires lookups, defaults and listeners, and the class itself is the
 * listener for its buttons, combo box, product finder and print panel. Before printing,
 * isValidBeforePrint checks that each ticked filter has its values. print then copies every option
 * into a CoreRequestContext, runs the gerarListagemVendasProduto operation, and either exports the
 * returned JasperPrint or reports an empty result. Products are chosen as one product, with a
 * combo of similar products that can replace it, or as an initial-to-final range, and
 * enablePanelProduto shows the panel for whichever mode is chosen.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as the single listener for its own controls: action events come from buttons and radios,
 * item events from the similar-products combo, entity events from the product finder, and print
 * callbacks from the print panel. Each handler tells senders apart by comparing the event source
 * with the field, so any new control that registers this must also get a branch here.
 */
public class ListagemVendasProdutoFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, ItemListener, EntityChangedListener {

    /**
     * Logger keyed on the runtime class; used when report generation or the similar-products
     * lookup fails.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Single-product finder used in Produto/Similar mode; its found object is what print sends as
     * both ends of the product range.
     */
    private mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame pnlProduto;
    /**
     * Sub-species range finder; its codes are sent to the service whether or not its filter box is
     * ticked.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlSubEspecie;

    /**
     * Cria nova Form ListagemVendasProdutoFrame
     */
    public ListagemVendasProdutoFrame() {
        // initComponents must run before initFields, because initFields configures the component
        // fields this call creates and would hit null fields otherwise.
        initComponents();
        initFields();
    }

    /**
     * Creates every component and places it on a GridBagLayout; behaviour such as DAOs, defaults
     * and visibility links is added later in initFields.
     */
    private void initComponents() {
        groupOrdenacao = new ContatoButtonGroup();
        groupTipoProduto = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbIdentificadorProduto = new ContatoRadioButton();
        rdbNomeProduto = new ContatoRadioButton();
        rbdMaiorQuantidade = new ContatoRadioButton();
        rbdMenorQuantidade = new ContatoRadioButton();
        rbdMaiorValor = new ContatoRadioButton();
        rbdMenorValor = new ContatoRadioButton();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlFiltrarProdutos = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlExibirNotas = new ContatoPanel();
        chcImprimirNotas = new ContatoCheckBox();
        pnlExibirEspecie = new ContatoPanel();
        chcImprimirEspecie = new ContatoCheckBox();
        pnlImprimirGrafico = new ContatoPanel();
        chcImprimirGrafico = new ContatoCheckBox();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlFiltrarFabricante = new ContatoPanel();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFiltrarLiquido = new ContatoPanel();
        chcFiltrarReceitaVenda = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlData = new ContatoRangeDateField();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlNotasAutorizadas = new ContatoPanel();
        chcNotasAutorizadas = new ContatoCheckBox();
        pnlInfProduto = new ContatoPanel();
        pnlTipoProduto = new ContatoPanel();
        rdbProdutoSimilar = new ContatoRadioButton();
        rdbProdutoIniFin = new ContatoRadioButton();
        pnlProdutoIniAndFin = new ContatoPanel();
        pnlProdutos = new RangeEntityFinderFrame();
        pnlProdutoAndSimilar = new ContatoPanel();
        btnProdutosSimilares = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        cmbProdutosSimilares = new ContatoComboBox();
        pnlProduto = new ProdutoSearchFrame();

        // Main panel rows by gridy: 0-1 date, 2 and 4 product, 7-12 species, sub-species and
        // manufacturer, 13-16 display options and authorised notes, 18 sales revenue, 19 sort
        // order, 21-22 closing text and print panel. Unused row numbers take no space in
        // GridBagLayout.
        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The print panel has the only non-zero weights on the main panel, so all spare width and
        // height goes to its cell, and the NORTH anchor keeps it at the top of that space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The six sort radios form one group, so at most one is selected. getOrdenacao maps the
        // chosen radio to a number between 0 and 5.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordena\u00e7\u00e3o", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));

        groupOrdenacao.add(rdbIdentificadorProduto);
        rdbIdentificadorProduto.setText("Identificador Produto");
        // The first two radios keep the default RELATIVE gridx/gridy, so they fill row 0 left to
        // right. The next four set rows 1 and 2 explicitly, giving a two-column grid.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlOrdenacao.add(rdbIdentificadorProduto, gridBagConstraints);

        groupOrdenacao.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlOrdenacao.add(rdbNomeProduto, gridBagConstraints);

        groupOrdenacao.add(rbdMaiorQuantidade);
        rbdMaiorQuantidade.setText("Maior Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlOrdenacao.add(rbdMaiorQuantidade, gridBagConstraints);

        groupOrdenacao.add(rbdMenorQuantidade);
        rbdMenorQuantidade.setText("Menor Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlOrdenacao.add(rbdMenorQuantidade, gridBagConstraints);

        groupOrdenacao.add(rbdMaiorValor);
        rbdMaiorValor.setText("Maior Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlOrdenacao.add(rbdMaiorValor, gridBagConstraints);

        groupOrdenacao.add(rbdMenorValor);
        rbdMenorValor.setText("Menor Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlOrdenacao.add(rbdMenorValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        // Every option strip gets the same 232x30 minimum and preferred size so they line up in
        // one column of equal width.
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarProdutos.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProdutos.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarProdutos.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarProduto.setText("Filtrar Produto");
        // Only this checkbox is routed through actionPerformed, because ticking it must also sync
        // the product sub-panels. The other filter boxes are linked to their panels in initFields.
        chcFiltrarProduto.addActionListener(this);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProdutos.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarProdutos, gridBagConstraints);

        pnlExibirNotas.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirNotas.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlExibirNotas.setPreferredSize(new java.awt.Dimension(232, 30));

        chcImprimirNotas.setText("Exibir Notas/Cupons");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirNotas.add(chcImprimirNotas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlExibirNotas, gridBagConstraints);

        pnlExibirEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirEspecie.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlExibirEspecie.setPreferredSize(new java.awt.Dimension(232, 30));

        chcImprimirEspecie.setText("Exibir Esp\u00e9cie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirEspecie.add(chcImprimirEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlExibirEspecie, gridBagConstraints);

        pnlImprimirGrafico.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirGrafico.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlImprimirGrafico.setPreferredSize(new java.awt.Dimension(232, 30));

        chcImprimirGrafico.setText("Imprimir Gr\u00e1fico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlImprimirGrafico.add(chcImprimirGrafico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlImprimirGrafico, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarEspecie.setText("Filtrar por Esp\u00e9cie");
        // The gridy inside these one-checkbox strips has no visible effect, because each strip
        // holds a single component.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarSubEspecie.setText("Filtrar por Sub-Esp\u00e9cie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarFabricante.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarFabricante.setText("Filtrar por Fabricante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante.add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarFabricante, gridBagConstraints);

        pnlFiltrarLiquido.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLiquido.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlFiltrarLiquido.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarReceitaVenda.setText("Somente Receita de Venda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarLiquido.add(chcFiltrarReceitaVenda, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarLiquido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        // The date range field gets a 652-pixel minimum width so it stays close to the 657-pixel
        // product panel above the narrower option strips.
        pnlData.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        pnlNotasAutorizadas.setBorder(BorderFactory.createTitledBorder(""));
        pnlNotasAutorizadas.setMinimumSize(new java.awt.Dimension(232, 30));
        pnlNotasAutorizadas.setPreferredSize(new java.awt.Dimension(232, 30));

        // The authorised-notes box starts ticked (set in initFields), so by default only
        // authorised notes are requested.
        chcNotasAutorizadas.setBorder(BorderFactory.createTitledBorder(""));
        chcNotasAutorizadas.setText("Filtrar somente notas autorizadas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNotasAutorizadas.add(chcNotasAutorizadas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlNotasAutorizadas, gridBagConstraints);

        pnlInfProduto.setBorder(BorderFactory.createTitledBorder(""));
        // Fixed 657x180 size for the product area, so switching between the single-product and
        // range sub-panels does not resize the form.
        pnlInfProduto.setMinimumSize(new java.awt.Dimension(657, 180));
        pnlInfProduto.setPreferredSize(new java.awt.Dimension(657, 180));

        groupTipoProduto.add(rdbProdutoSimilar);
        // Produto/Similar is the starting product mode. Both mode radios report to actionPerformed
        // so enablePanelProduto can swap the sub-panels.
        rdbProdutoSimilar.setSelected(true);
        rdbProdutoSimilar.setText("Produto/Similar");
        rdbProdutoSimilar.addActionListener(this);
        pnlTipoProduto.add(rdbProdutoSimilar, new java.awt.GridBagConstraints());

        groupTipoProduto.add(rdbProdutoIniFin);
        rdbProdutoIniFin.setText("Produto Inicial e Final");
        rdbProdutoIniFin.addActionListener(this);
        pnlTipoProduto.add(rdbProdutoIniFin, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlInfProduto.add(pnlTipoProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The range finder is the only child of pnlProdutoIniAndFin, so its gridy of 8 just places
        // it in that panel's single row.
        pnlProdutoIniAndFin.add(pnlProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // pnlProdutoIniAndFin sits in row 1, column 1, and pnlProdutoAndSimilar also uses row 1
        // across columns 0-1. They share that space, and enablePanelProduto keeps the two from
        // being visible together after a mode change.
        pnlInfProduto.add(pnlProdutoIniAndFin, gridBagConstraints);

        // The icon must exist on the classpath at this path, because ImageIcon is built directly
        // from the URL that getResource returns.
        btnProdutosSimilares.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        btnProdutosSimilares.addActionListener(this);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // The large weightx gives the button's column the spare width; with the LINE_START anchor,
        // the button stays right beside the 350-pixel combo instead of drifting.
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProdutoAndSimilar.add(btnProdutosSimilares, gridBagConstraints);

        contatoLabel4.setText("Produtos Similares");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoAndSimilar.add(contatoLabel4, gridBagConstraints);

        cmbProdutosSimilares.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbProdutosSimilares.setPreferredSize(new java.awt.Dimension(350, 25));
        // Selecting a similar product through this combo replaces the product in pnlProduto (see
        // alteraProduto).
        cmbProdutosSimilares.addItemListener(this);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoAndSimilar.add(cmbProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProdutoAndSimilar.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInfProduto.add(pnlProdutoAndSimilar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlInfProduto, gridBagConstraints);
    }

    /**
     * Sources that match none of the branches are ignored.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == chcFiltrarProduto) {
            chcFiltrarProdutoActionPerformed(evt);
        }
        else if (evt.getSource() == rdbProdutoSimilar) {
            rdbProdutoSimilarActionPerformed(evt);
        }
        else if (evt.getSource() == rdbProdutoIniFin) {
            rdbProdutoIniFinActionPerformed(evt);
        }
        else if (evt.getSource() == btnProdutosSimilares) {
            btnProdutosSimilaresActionPerformed(evt);
        }
    }

    /**
     * JComboBox raises an ItemEvent both when an item is deselected and when one is selected, so
     * this can run more than once per change. alteraProduto reads the current selection each time
     * and ignores a null one.
     */
    public void itemStateChanged(ItemEvent evt) {
        if (evt.getSource() == cmbProdutosSimilares) {
            cmbProdutosSimilaresItemStateChanged(evt);
        }
    }

    /**
     * Routes every item event from the similar-products combo into alteraProduto, regardless of
     * whether the event is a selection or a deselection.
     */
    private void cmbProdutosSimilaresItemStateChanged(ItemEvent evt) {
        alteraProduto();

    }

    private void btnProdutosSimilaresActionPerformed(ActionEvent evt) {

    }

    /**
     * Each mode radio re-runs enablePanelProduto, which reads which radio is now selected rather
     * than trusting the event.
     */
    private void rdbProdutoSimilarActionPerformed(ActionEvent evt) {
        enablePanelProduto();
    }

    private void rdbProdutoIniFinActionPerformed(ActionEvent evt) {
        enablePanelProduto();
    }

    /**
     * Ticking or unticking the product filter both land here; setRdbProdutoSimilar only acts when
     * the box has just become ticked.
     */
    private void chcFiltrarProdutoActionPerformed(ActionEvent evt) {
        setRdbProdutoSimilar();
    }

    /**
     * Called by the print panel with an output option op, which is passed unchanged to
     * RelatorioService.export. Only ExceptionService is caught here and turned into a log entry
     * plus an error dialog; other exceptions pass to the caller.
     */
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // Date bounds are sent even when the date filter is off. The FILTRAR_DATA flag tells
            // the service whether to apply them, and the same pattern holds for species,
            // sub-species and manufacturer below.
            r.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            r.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
            r.setAttribute("DATA_FINAL", pnlData.getDataFinal());
            r.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            if (chcFiltrarProduto.isSelected()) {
                // In single-product mode the same identifier is sent as both range ends, so the
                // range covers exactly that product; for example, product 42 gives initial 42 and
                // final 42. This requires pnlProduto to hold a Produto, which isValidBeforePrint
                // checks.
                if (rdbProdutoSimilar.isSelected()) {
                    r.setAttribute("ID_PRODUTO_INICIAL", (((Produto) pnlProduto.getCurrentObject())).getIdentificador());
                    r.setAttribute("ID_PRODUTO_FINAL", (((Produto) pnlProduto.getCurrentObject())).getIdentificador());
                }
                else {
                    r.setAttribute("ID_PRODUTO_INICIAL", pnlProdutos.getIdentificadorCodigoInicial());
                    r.setAttribute("ID_PRODUTO_FINAL", pnlProdutos.getIdentificadorCodigoFinal());
                }
            }
            else {
                // With the product filter off, both ends are sent as 0L instead of reading either
                // product panel, so values left in hidden finders are not passed on.
                r.setAttribute("ID_PRODUTO_INICIAL", 0L);
                r.setAttribute("ID_PRODUTO_FINAL", 0L);
            }
            r.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            r.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            r.setAttribute("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());
            r.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
            r.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
            r.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());
            // The logged-in company is always sent, whatever the filters.
            r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            r.setAttribute("EXIBIR_ESPECIE", chcImprimirEspecie.isSelectedFlag());
            r.setAttribute("EXIBIR_NOTAS", chcImprimirNotas.isSelectedFlag());
            r.setAttribute("NOTAS_AUTORIZADAS", chcNotasAutorizadas.isSelectedFlag());
            r.setAttribute("PRINT_GRAPHIC", chcImprimirGrafico.isSelectedFlag());
            r.setAttribute("RECEITA_VENDA", chcFiltrarReceitaVenda.isSelectedFlag());
            // Carries the closing text from completaFechoRelatorioFrame1 into the report.
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            r.setAttribute("ORDENACAO", getOrdenacao());
            // The service answers with null when the report has no pages. That case is shown as an
            // information message rather than as an error.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getProdutoService().execute(r, "gerarListagemVendasProduto");
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            }
            else {
                ContatoDialogsHelper.showInfo("Relat\u00f3rio sem p\u00e1ginas. Tente outros filtros.");
            }
        }
        catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relat\u00f3rio.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        if (chcFiltrarData.isSelected() && (pnlData.getDataInicial() == null || pnlData.getDataFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Data Inicial E Data Final!");
            return false;
        }
        // Single-product mode needs an object in pnlProduto, because print casts it to Produto and
        // reads its identifier.
        if (chcFiltrarProduto.isSelected() && rdbProdutoSimilar.isSelected() && pnlProduto.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Primeiro, informe o Produto!");
            return false;
        }
        // Range mode needs both product codes; a range with only one end is rejected.
        if (chcFiltrarProduto.isSelected() && rdbProdutoIniFin.isSelected()
                && (pnlProdutos.getIdentificadorCodigoInicial() == null || pnlProdutos.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Produto!");
            return false;
        }
        if (chcFiltrarEspecie.isSelected() && (pnlEspecie.getIdentificadorCodigoInicial() == null || pnlEspecie.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Especie Inicial E Especie Final!");
            return false;
        }
        if (chcFiltrarSubEspecie.isSelected() && (pnlSubEspecie.getIdentificadorCodigoInicial() == null || pnlSubEspecie.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe a Sub Especie Inicial E Sub Especie Final!");
            return false;
        }
        if (chcFiltrarFabricante.isSelected() && (pnlFabricante.getIdentificadorCodigoInicial() == null || pnlFabricante.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro, informe o Fabricante Inicial E Fabricante Final!");
            return false;
        }
        return true;
    }

    /**
     * Maps the sort radios to the ORDENACAO codes: identifier 0, name 1, highest quantity 2,
     * lowest quantity 3, highest value 4, and 5 otherwise. Since initFields selects the identifier
     * radio and the group keeps one selected, 5 in practice means lowest value.
     */
    private int getOrdenacao() {
        if (rdbIdentificadorProduto.isSelected()) {
            return 0;
        }
        else if (rdbNomeProduto.isSelected()) {
            return 1;
        }
        else if (rbdMaiorQuantidade.isSelected()) {
            return 2;
        }
        else if (rbdMenorQuantidade.isSelected()) {
            return 3;
        }
        else if (rbdMaiorValor.isSelected()) {
            return 4;
        }
        else {
            return 5;
        }
    }

    /**
     * Runs once after initComponents and sets the defaults: sort by identifier, authorised notes
     * only, and the graphic option hidden.
     */
    private void initFields() {
        // Registers this form with the print panel, which is how print and isValidBeforePrint are
        // reached.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // The graphic strip is hidden, so users can't change chcImprimirGrafico from this form,
        // yet print still sends its state as PRINT_GRAPHIC.
        pnlImprimirGrafico.setVisible(false);
        rdbIdentificadorProduto.setSelected(true);
        // Each filter checkbox is linked to the panel holding its values through
        // addComponentToControlVisibility, with true as the flag for every link.
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        chcFiltrarProduto.addComponentToControlVisibility(pnlInfProduto, true);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante, true);
        //Produto
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // Lets objectFindChanged react when the user finds a product, which is what loads the
        // similar-products combo.
        pnlProduto.addEntityChangedListener(this);
        //Especie
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        //Produto Inicial e Final
        pnlProdutos.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        //SubEspecie
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        //Fabricante
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
        chcNotasAutorizadas.setSelected(true);
    }

    /**
     * Loads the items linked to the product for the logged-in company from the similar-products
     * service into the combo. An empty or null result empties the combo, and any exception is
     * logged and shown as an error dialog instead of propagating.
     */
    private void findProdutosSimilares(Produto produto) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);
            List<ProdutosSimilaresItens> pdts = Context.get(ServiceProdutosSimilaresItensImpl.class).get(produto, StaticObjects.getLogedEmpresa());
            if (pdts == null || pdts.isEmpty()) {
                cmbProdutosSimilares.clearData();
            }
            else {
                // Builds a fresh model from the result list each time, so earlier entries never
                // remain alongside new ones.
                DefaultComboBoxModel model = new DefaultComboBoxModel(pdts.toArray());
                cmbProdutosSimilares.setModel(model);
                // Leaves nothing selected after loading, so the product stays as the user chose it
                // until a similar item is explicitly picked; any item event raised here finds a
                // null selection and alteraProduto does nothing.
                cmbProdutosSimilares.setSelectedIndex(-1);
            }
        }
        catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os produtos similares!");
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only finds in pnlProduto that produce a non-null object trigger a lookup; finds from other
     * sources, or a cleared finder, leave the combo as it was.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto) && change != null) {
            findProdutosSimilares((Produto) change);
        }
    }

    /**
     * Replaces the product in pnlProduto with the product of the chosen similar item and shows it
     * on screen. It then empties the combo and reloads it with items similar to the new product,
     * so the list always belongs to the product on display.
     */
    private void alteraProduto() {
        ProdutosSimilaresItens vo = (ProdutosSimilaresItens) cmbProdutosSimilares.getSelectedItem();
        if (vo != null) {
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            // The combo is cleared before the reload so the entry just chosen is not left selected
            // while the new list is fetched.
            cmbProdutosSimilares.clear();
            if (pnlProduto.getCurrentObject() != null) {
                findProdutosSimilares((Produto) pnlProduto.getCurrentObject());
            }
        }
    }

    /**
     * Shows the sub-panel for the selected product mode and hides the other. It also clears the
     * hidden mode's finder, plus the similar-products combo when leaving single-product mode, so
     * returning to a mode starts empty.
     */
    private void enablePanelProduto() {
        if (rdbProdutoSimilar.isSelected()) {
            pnlProdutoAndSimilar.setVisible(true);
            pnlProdutoIniAndFin.setVisible(false);
            pnlProdutos.clear();
        }
        else {
            pnlProdutoIniAndFin.setVisible(true);
            pnlProdutoAndSimilar.setVisible(false);
            pnlProduto.clear();
            cmbProdutosSimilares.clearData();
        }
    }

    /**
     * Syncs the product sub-panels with the current mode radio only when the product filter has
     * just been ticked; unticking leaves them untouched.
     */
    private void setRdbProdutoSimilar() {
        if (chcFiltrarProduto.isSelected()) {
            enablePanelProduto();
        }
    }
    /**
     * Component fields created in initComponents; groupOrdenacao and groupTipoProduto keep the
     * sort radios and the two product-mode radios each to one selection.
     */
    private contato.swing.ContatoButton btnProdutosSimilares;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoCheckBox chcFiltrarEspecie;
    private contato.swing.ContatoCheckBox chcFiltrarFabricante;
    private contato.swing.ContatoCheckBox chcFiltrarProduto;
    private contato.swing.ContatoCheckBox chcFiltrarReceitaVenda;
    private contato.swing.ContatoCheckBox chcFiltrarSubEspecie;
    private contato.swing.ContatoCheckBox chcImprimirEspecie;
    private contato.swing.ContatoCheckBox chcImprimirGrafico;
    private contato.swing.ContatoCheckBox chcImprimirNotas;
    private contato.swing.ContatoCheckBox chcNotasAutorizadas;
    private contato.swing.ContatoComboBox cmbProdutosSimilares;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel4;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEspecie;
    private contato.swing.ContatoRangeDateField pnlData;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlFabricante;
    private contato.swing.ContatoPanel pnlExibirEspecie;
    private contato.swing.ContatoPanel pnlExibirNotas;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarEspecie;
    private contato.swing.ContatoPanel pnlFiltrarFabricante;
    private contato.swing.ContatoPanel pnlFiltrarLiquido;
    private contato.swing.ContatoPanel pnlFiltrarProdutos;
    private contato.swing.ContatoPanel pnlFiltrarSubEspecie;
    private contato.swing.ContatoPanel pnlImprimirGrafico;
    private contato.swing.ContatoPanel pnlInfProduto;
    private contato.swing.ContatoPanel pnlNotasAutorizadas;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlProdutos;
    private contato.swing.ContatoPanel pnlTipoProduto;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rbdMaiorQuantidade;
    private contato.swing.ContatoRadioButton rbdMaiorValor;
    private contato.swing.ContatoRadioButton rbdMenorQuantidade;
    private contato.swing.ContatoRadioButton rbdMenorValor;
    private contato.swing.ContatoRadioButton rdbIdentificadorProduto;
    private contato.swing.ContatoRadioButton rdbNomeProduto;
    private contato.swing.ContatoRadioButton rdbProdutoIniFin;
    private contato.swing.ContatoRadioButton rdbProdutoSimilar;
    private contato.swing.ContatoButtonGroup groupOrdenacao;
    private contato.swing.ContatoButtonGroup groupTipoProduto;
    private contato.swing.ContatoPanel pnlProdutoIniAndFin;
    private contato.swing.ContatoPanel pnlProdutoAndSimilar;
}
