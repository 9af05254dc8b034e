/*
 * Collects the options for a critical stock position listing, checks them, packs them into a
 * CoreRequestContext and asks the stock service for a JasperPrint, which it then exports. The
 * constructor builds the Swing layout first, then registers this panel as the print panel's
 * listener, binds each finder to its DAO and selects the default radios. isValidBeforePrint and
 * print share the widget state: the check confirms a date, valid ranges and, when its box is
 * ticked, a chosen stock centre. print then reads the same widgets and turns each radio choice
 * into a numeric code. Only the stock centre finder is limited to the logged company.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.estoque.EstoqueService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Report options panel; it receives the print panel's validation and print calls through
 * PrintReportListener.
 */
public class ListagemPosicaoCriticaEstoqueFrame2 extends JPanel implements PrintReportListener {

    /**
     * Logs failures from the stock service in print before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(ListagemPosicaoCriticaEstoqueFrame2.class);
    /**
     * Holds the menu node that was selected when the panel was built; initPropriets sets it.
     */
    private Nodo nodo;
    private ContatoCheckBox chcExibirUltimaCompra;
    private ContatoCheckBox chcFiltrarCentroEstoque;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarFabricante;
    private ContatoCheckBox chcFiltrarLocalizacao;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubespecie;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    /**
     * Each ButtonGroup below makes its radios mutually exclusive, but print reads the radios
     * themselves rather than the groups.
     */
    private ContatoButtonGroup groupAvaliacao;
    private ContatoButtonGroup groupOrdenar;
    private ContatoButtonGroup groupTipoEstoque;
    private ContatoButtonGroup groupTipoRel;
    private ContatoButtonGroup groupTipoSuprimento;
    private ContatoPanel jPanel2;
    private SearchEntityFrame pnlCentroEstoque;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    private RangeEntityFinderFrame pnlLocalizacao;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlSubespecie;
    private ContatoPanel pnlTipoCentroEstoque;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAvaliarTodos;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEstoqueMaiorMaximo;
    private ContatoRadioButton rdbEstoqueMenorMaximo;
    private ContatoRadioButton rdbEstoqueMinimo;
    private ContatoRadioButton rdbIdentificado;
    private ContatoRadioButton rdbProduto;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbPtoSuprirEstoqueMaximo;
    private ContatoRadioButton rdbPtoSuprirEstoqueMinimo;
    private ContatoRadioButton rdbPtoSuprirRessuprimento;
    private ContatoRadioButton rdbRessuprimento;
    private ContatoRadioButton rdbSaidas;
    private ContatoRadioButton rdbTerceiros;
    private ContatoRadioButton rdbTipoEstoqueGrupoAnaliseEstoque;
    private ContatoRadioButton rdbTipoEstoqueProduto;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbcodigoAuxiliar;
    /**
     * Query date, set to today by initPropriets; isValidBeforePrint rejects printing while it is
     * empty.
     */
    private ContatoDateTextField txtDataConsulta;
    
    /** Creates new form ListagemPosicaoCriticaEstoqueFrame2 */
    public ListagemPosicaoCriticaEstoqueFrame2() {
        // initComponents must run first, because initPropriets calls methods on the components it
        // creates and would fail on null fields otherwise.
        initComponents();
        initPropriets();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // The groups are created before any radio so that each radio can be added to its group
        // while it is configured below.
        groupTipoEstoque = new ContatoButtonGroup();
        groupAvaliacao = new ContatoButtonGroup();
        groupOrdenar = new ContatoButtonGroup();
        groupTipoSuprimento = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        txtDataConsulta = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        chcFiltrarSubespecie = new ContatoCheckBox();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlSubespecie = new RangeEntityFinderFrame();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlProduto = new RangeEntityFinderFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        chcFiltrarCentroEstoque = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel8 = new ContatoPanel();
        rdbRessuprimento = new ContatoRadioButton();
        rdbEstoqueMinimo = new ContatoRadioButton();
        rdbEstoqueMenorMaximo = new ContatoRadioButton();
        rdbAvaliarTodos = new ContatoRadioButton();
        rdbEstoqueMaiorMaximo = new ContatoRadioButton();
        contatoPanel9 = new ContatoPanel();
        rdbIdentificado = new ContatoRadioButton();
        rdbcodigoAuxiliar = new ContatoRadioButton();
        rdbProduto = new ContatoRadioButton();
        chcExibirUltimaCompra = new ContatoCheckBox();
        pnlCentroEstoque = new SearchEntityFrame();
        contatoPanel10 = new ContatoPanel();
        rdbPtoSuprirRessuprimento = new ContatoRadioButton();
        rdbPtoSuprirEstoqueMinimo = new ContatoRadioButton();
        rdbPtoSuprirEstoqueMaximo = new ContatoRadioButton();
        contatoPanel11 = new ContatoPanel();
        rdbTipoEstoqueGrupoAnaliseEstoque = new ContatoRadioButton();
        rdbTipoEstoqueProduto = new ContatoRadioButton();
        chcFiltrarLocalizacao = new ContatoCheckBox();
        pnlLocalizacao = new RangeEntityFinderFrame();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();

        // The gridy values below set the vertical order: product filter in rows 1–2, stock centre
        // in 3–4, species in 6–7, subspecies in 8–9, manufacturer in 10–11, location in 12–13,
        // last purchase in 14, the option boxes in 15 and 17–21, and the print panel in 22.
        setLayout(new java.awt.GridBagLayout());

        // The date box has no gridx or gridy, so both stay relative; being the first component
        // added, it takes the top cell, above the product filter.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Consulta", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        jPanel2.setMinimumSize(new java.awt.Dimension(100, 50));
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // txtDataConsulta is the only child of jPanel2, so its gridy of 3 places nothing relative
        // to other components in that panel.
        jPanel2.add(txtDataConsulta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row lets the print panel take all spare height, so the rows
        // above stay packed at the top instead of spreading apart.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarEspecie, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar subespécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarSubespecie, gridBagConstraints);

        chcFiltrarFabricante.setText("Filtrar Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlProduto, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarProduto, gridBagConstraints);

        chcFiltrarCentroEstoque.setText("Filtrar centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarCentroEstoque, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(660, 50));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(660, 50));
        contatoPanel7.setRequestFocusEnabled(false);

        groupTipoEstoque.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        rdbEntrada.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel7.add(rdbEntrada, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidas);
        rdbSaidas.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbSaidas, gridBagConstraints);

        groupTipoEstoque.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        contatoPanel7.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        // The Avaliar box has five radios in groupAvaliacao on a 3 by 2 grid; Ponto Ressuprimento
        // and Estoque mínimo share row 1 and the other three share row 3.
        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Avaliar", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(660, 70));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(660, 70));
        contatoPanel8.setRequestFocusEnabled(false);

        // Only this radio of the group has a listener, and the handler is empty; print later sends
        // tipoRelatorio 3 for this choice through its final else branch.
        groupAvaliacao.add(rdbRessuprimento);
        rdbRessuprimento.setText("Avaliar Ponto Ressuprimento");
        rdbRessuprimento.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRessuprimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel8.add(rdbRessuprimento, gridBagConstraints);

        groupAvaliacao.add(rdbEstoqueMinimo);
        rdbEstoqueMinimo.setText("Avaliar Estoque minimo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel8.add(rdbEstoqueMinimo, gridBagConstraints);

        groupAvaliacao.add(rdbEstoqueMenorMaximo);
        rdbEstoqueMenorMaximo.setText("Avaliar Estoque menor máximo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel8.add(rdbEstoqueMenorMaximo, gridBagConstraints);

        groupAvaliacao.add(rdbAvaliarTodos);
        rdbAvaliarTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel8.add(rdbAvaliarTodos, gridBagConstraints);

        groupAvaliacao.add(rdbEstoqueMaiorMaximo);
        rdbEstoqueMaiorMaximo.setText("Avaliar Estoque maior máximo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel8.add(rdbEstoqueMaiorMaximo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        // The ordering radios map in print to tipoOrdem 0 for Identificador, 1 for Código Auxiliar
        // and 2 for Produto.
        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(660, 50));
        contatoPanel9.setPreferredSize(new java.awt.Dimension(660, 50));
        contatoPanel9.setRequestFocusEnabled(false);

        groupOrdenar.add(rdbIdentificado);
        rdbIdentificado.setText("Identificador");
        rdbIdentificado.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbIdentificadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel9.add(rdbIdentificado, gridBagConstraints);

        groupOrdenar.add(rdbcodigoAuxiliar);
        rdbcodigoAuxiliar.setText("Código Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel9.add(rdbcodigoAuxiliar, gridBagConstraints);

        groupOrdenar.add(rdbProduto);
        rdbProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        contatoPanel9.add(rdbProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel9, gridBagConstraints);

        chcExibirUltimaCompra.setText("Exibir ultima compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(chcExibirUltimaCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlCentroEstoque, gridBagConstraints);

        // Chooses how the quantity to supply is evaluated; print sends tipoAnaliseSuprir 0 for
        // minimum stock, 1 for resupply point and 2 for maximum stock.
        contatoPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de avaliação da quantidade a suprir", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel10.setMinimumSize(new java.awt.Dimension(660, 50));
        contatoPanel10.setPreferredSize(new java.awt.Dimension(660, 50));
        contatoPanel10.setRequestFocusEnabled(false);

        groupTipoSuprimento.add(rdbPtoSuprirRessuprimento);
        rdbPtoSuprirRessuprimento.setText("Avaliar Ponto Ressuprimento");
        rdbPtoSuprirRessuprimento.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbPtoSuprirRessuprimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel10.add(rdbPtoSuprirRessuprimento, gridBagConstraints);

        groupTipoSuprimento.add(rdbPtoSuprirEstoqueMinimo);
        rdbPtoSuprirEstoqueMinimo.setText("Avaliar Estoque minimo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel10.add(rdbPtoSuprirEstoqueMinimo, gridBagConstraints);

        groupTipoSuprimento.add(rdbPtoSuprirEstoqueMaximo);
        rdbPtoSuprirEstoqueMaximo.setText("Avaliar Estoque máximo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel10.add(rdbPtoSuprirEstoqueMaximo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel10, gridBagConstraints);

        // Neither radio here is preselected in this method or in initPropriets, so until the user
        // chooses, print sends tipoPontoEstoque 0, the same code as Produto.
        contatoPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Ponto Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(660, 50));
        contatoPanel11.setPreferredSize(new java.awt.Dimension(660, 50));
        contatoPanel11.setRequestFocusEnabled(false);

        groupTipoRel.add(rdbTipoEstoqueGrupoAnaliseEstoque);
        rdbTipoEstoqueGrupoAnaliseEstoque.setText("Grupo Analise estoque");
        rdbTipoEstoqueGrupoAnaliseEstoque.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTipoEstoqueGrupoAnaliseEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel11.add(rdbTipoEstoqueGrupoAnaliseEstoque, gridBagConstraints);

        groupTipoRel.add(rdbTipoEstoqueProduto);
        rdbTipoEstoqueProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        contatoPanel11.add(rdbTipoEstoqueProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel11, gridBagConstraints);

        chcFiltrarLocalizacao.setText("Filtrar Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcFiltrarLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlLocalizacao, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 50));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 50));

        // rdbProprio is the only default chosen in this method; the other groups get their
        // defaults in initPropriets.
        contatoButtonGroup1.add(rdbProprio);
        rdbProprio.setSelected(true);
        rdbProprio.setText("Próprio");
        gridBagConstraints = new GridBagConstraints();
        pnlTipoCentroEstoque.add(rdbProprio, gridBagConstraints);

        contatoButtonGroup1.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        gridBagConstraints = new GridBagConstraints();
        pnlTipoCentroEstoque.add(rdbTerceiros, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

    }

    /**
     * The listeners wired in initComponents call this and the handlers below, which all do
     * nothing; a selection only matters when print reads the radio states.
     */
    private void rdbEntradaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbRessuprimentoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbIdentificadoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbPtoSuprirRessuprimentoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbTipoEstoqueGrupoAnaliseEstoqueActionPerformed(java.awt.event.ActionEvent evt) {
    }

    @Override
    public void print(String name, int op) {
        // Assumes isValidBeforePrint has already passed, because the date and the stock centre are
        // read here without checks of their own.
        try {
            Date data = txtDataConsulta.getCurrentDate();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("data", data);
            // op is forwarded to the service and also passed to RelatorioService.export at the
            // end.
            request.setAttribute("opcao", op);
            if (rdbEntrada.isSelected()) {
                request.setAttribute("tipoProdutoInicial", 0);
                request.setAttribute("tipoProdutoFinal", 0);
            } else if (rdbSaidas.isSelected()) {
                request.setAttribute("tipoProdutoInicial", 1);
                request.setAttribute("tipoProdutoFinal", 1);
            } else {
                request.setAttribute("tipoProdutoInicial", 2);
                request.setAttribute("tipoProdutoFinal", 2);
            }
            // The else branch covers rdbRessuprimento, the default selection, so a default run
            // sends 3; the maior máximo choice sends 4, not the next number after 2.
            if (rdbEstoqueMenorMaximo.isSelected()) {
                request.setAttribute("tipoRelatorio", (short) 0);
            } else if (rdbEstoqueMinimo.isSelected()) {
                request.setAttribute("tipoRelatorio", (short) 1);
            } else if (rdbAvaliarTodos.isSelected()) {
                request.setAttribute("tipoRelatorio", (short) 2);
            } else if (rdbEstoqueMaiorMaximo.isSelected()) {
                request.setAttribute("tipoRelatorio", (short) 4);
            } else {
                request.setAttribute("tipoRelatorio", (short) 3);
            }
            // Code Identificador is the default, so a default run sends tipoOrdem 0; any other
            // state, including none selected, falls to 2.
            if (rdbIdentificado.isSelected()) {
                request.setAttribute("tipoOrdem", (short) 0);
            } else if (rdbcodigoAuxiliar.isSelected()) {
                request.setAttribute("tipoOrdem", (short) 1);
            } else {
                request.setAttribute("tipoOrdem", (short) 2);
            }
            // There is no else branch here, so if none of the three radios were selected,
            // tipoAnaliseSuprir would be missing from the request; initPropriets preselects the
            // resupply point, giving 1.
            if (rdbPtoSuprirEstoqueMinimo.isSelected()) {
                request.setAttribute("tipoAnaliseSuprir", (short) 0);
            } else if (rdbPtoSuprirRessuprimento.isSelected()) {
                request.setAttribute("tipoAnaliseSuprir", (short) 1);
            } else if (rdbPtoSuprirEstoqueMaximo.isSelected()) {
                request.setAttribute("tipoAnaliseSuprir", (short) 2);
            }
            // The range codes of each finder are sent whether or not its box is ticked, and the
            // flag from isSelectedFlag is sent alongside them.
            request.setAttribute("filtrarProduto", chcFiltrarProduto.isSelectedFlag());
            request.setAttribute("produtoInicial", pnlProduto.getIdentificadorCodigoInicial());
            request.setAttribute("produtoFinal", pnlProduto.getIdentificadorCodigoFinal());
            request.setAttribute("filtrarEspecie", chcFiltrarEspecie.isSelectedFlag());
            request.setAttribute("especieInicial", pnlEspecie.getIdentificadorCodigoInicial());
            request.setAttribute("especieFinal", pnlEspecie.getIdentificadorCodigoFinal());
            request.setAttribute("filtrarSubespecie", chcFiltrarSubespecie.isSelectedFlag());
            request.setAttribute("subEspecieInicial", pnlSubespecie.getIdentificadorCodigoInicial());
            request.setAttribute("subEspecieFinal", pnlSubespecie.getIdentificadorCodigoFinal());
            request.setAttribute("filtrarCentroEst", chcFiltrarCentroEstoque.isSelectedFlag());
            // A single stock centre becomes a one-element range by sending its identifier as both
            // bounds; when the box is unticked, neither bound is set.
            if (chcFiltrarCentroEstoque.isSelected()) {
                // getCurrentObject is cast and dereferenced without a null check;
                // isValidBeforePrint rejects printing while the box is ticked and no centre is
                // chosen.
                CentroEstoque c = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
                request.setAttribute("centroEstInicial", c.getIdentificador());
                request.setAttribute("centroEstFinal", c.getIdentificador());
            }
            // 1 selects the stock analysis group and 0 covers both Produto and the case where
            // neither radio is selected.
            if ((rdbTipoEstoqueGrupoAnaliseEstoque.isSelected())) {
                request.setAttribute("tipoPontoEstoque", (short) 1);
            } else {
                request.setAttribute("tipoPontoEstoque", (short) 0);
            }
            // The constant values come from EnumConstCentroEstTipoPropTerc; with neither radio
            // selected the attribute would be absent, but rdbProprio starts selected.
            if (rdbProprio.isSelected()) {
                request.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
            } else if (rdbTerceiros.isSelected()) {
                request.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
            }
            request.setAttribute("filtrarFabricante", chcFiltrarFabricante.isSelectedFlag());
            request.setAttribute("fabricanteInicial", pnlFabricante.getIdentificadorCodigoInicial());
            request.setAttribute("fabricanteFinal", pnlFabricante.getIdentificadorCodigoFinal());

            request.setAttribute("filtrarLocalizacao", chcFiltrarLocalizacao.isSelectedFlag());
            request.setAttribute("localizacaoInicial", pnlLocalizacao.getIdentificadorCodigoInicial());
            request.setAttribute("localizacaoFinal", pnlLocalizacao.getIdentificadorCodigoFinal());

            // The report is limited to the company of the logged user, the same company that
            // limits the stock centre finder in initPropriets.
            request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            request.setAttribute("exibirUltCompra", chcExibirUltimaCompra.isSelectedFlag());
            // The service returns an Object that is cast to JasperPrint, so a different result
            // type would raise a ClassCastException, which the catch below does not handle.
            JasperPrint jp = (JasperPrint) ServiceFactory.getEstoqueService().execute(
                    request, EstoqueService.GERAR_LISTAGEM_POSICAO_CRITICA_ESTOQUE);
            // The export happens only after the report has been produced without an
            // ExceptionService.
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Date data = txtDataConsulta.getCurrentDate();
        // The date is required because print puts it in the request without any check of its own.
        if (data == null) {
            DialogsHelper.showError("Informe a Data de Consulta.");
            txtDataConsulta.requestFocus();
            return false;
        }
        // isValidInfo is called on every range finder whether or not its filter box is ticked, so
        // an invalid range blocks printing even when that filter is off.
        if (!pnlProduto.isValidInfo()) {
            return false;
        }
        // A stock centre is required only when its filter box is ticked, because only then does
        // print read it.
        if (chcFiltrarCentroEstoque.isSelected() && pnlCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showError("Centro Estoque é obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }
        if (!pnlEspecie.isValidInfo()) {
            return false;
        }
        if (!pnlSubespecie.isValidInfo()) {
            return false;
        }
        if (!pnlFabricante.isValidInfo()) {
            return false;
        }

        if (!pnlLocalizacao.isValidInfo()) {
            return false;
        }


        // Reached only when the date is set, every range finder accepts its input and the stock
        // centre rule holds.
        return true;
    }

    /**
     * True only when a menu node is selected and its report list is non-null with a non-blank
     * string form; getSelectedNodo is called again for each test, and the short-circuit stops
     * before a null node is dereferenced.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Runs after initComponents and wires behaviour onto the finished layout: the print listener,
     * filter visibility, finder DAOs and default selections.
     */
    private void initPropriets() {
        // Registers this panel so the print panel can call isValidBeforePrint and print on it.
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        // Stores -10 under the client property key "ACCESS" on this panel.
        putClientProperty("ACCESS", -10);

        // Each filter checkbox is linked to its finder panel through
        // addComponentToControlVisibility, one pair per filter.
        chcFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        chcFiltrarLocalizacao.addComponentToControlVisibility(pnlLocalizacao);



        // The stock centre search is limited to centres whose empresa equals the logged company,
        // through a single EQUAL filter; the other finders get their DAO with no restriction.
        BaseFilter filter = new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa());
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque(), restrictions);
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        pnlLocalizacao.setBaseDAO(DAOFactory.getInstance().getLocalizacaoDAO());


        // Today's date and the preselected radios give a default run these codes: tipoProduto 2,
        // tipoRelatorio 3, tipoOrdem 0, tipoAnaliseSuprir 1, tipoPontoEstoque 0, and the own
        // centre type from the rdbProprio default.
        txtDataConsulta.setCurrentDate(new Date());
        rdbTodos.setSelected(true);
        rdbRessuprimento.setSelected(true);
        rdbIdentificado.setSelected(true);
        rdbPtoSuprirRessuprimento.setSelected(true);
    }
}
