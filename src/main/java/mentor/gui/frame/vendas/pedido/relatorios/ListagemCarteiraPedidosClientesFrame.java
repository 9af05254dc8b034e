/*
 * Builds a Swing filter form for the order-portfolio report and, on print, turns its choices into
 * a parameter map handed to a compiled Jasper report through RelatorioService.exportSQL. Two radio
 * choices steer everything: whether orders are picked by a range of order situations or by one
 * situation group, and whether the report is per product or per client and product. Together they
 * select one of four .jasper files. Checkboxes turn on each range filter, and the print panel
 * calls back into this class through the PrintReportListener methods. The radio handlers keep the
 * dependent panels (situation group, grids option, situation break) consistent with the current
 * selection.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the PrintReportListener for its own printReportPanel1, so print and isValidBeforePrint
 * are the entry points the print panel drives. The ActionListener and FocusListener methods at the
 * bottom have empty bodies; the form's own reactions are wired through anonymous listeners in
 * initComponents.
 */
public class ListagemCarteiraPedidosClientesFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * The logger is obtained for RelatorioListagemFrame.class rather than this class. Entries from
     * print and findSituacao are therefore logged under that name.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * The order matters. initComponents must create every widget before initPropriets, initRadio
     * and initPanels touch them. initRadio picks the defaults (per product, situation range), and
     * those defaults are the state the visibility choices below assume.
     */
    public ListagemCarteiraPedidosClientesFrame() {

        initComponents();
        initPropriets();
        initRadio();
        initPanels();
        // With the defaults "Por Produto" plus "Situações de Pedido", validarGrade would also hide
        // the grids option, so this matches its rule for the starting selection.
        pnlExibirGrades.setVisible(false);

    }

    /**
     * Creates every widget and places each one in this panel with GridBagConstraints. Every
     * top-level add uses gridx 0, so the gridy values alone set the vertical order: 0 search mode,
     * 1 situation group, 2 situation range, 3 report type, 4 to 25 the filter toggles with their
     * range panels, 30 grids, 31 situation break, 32 and 33 sorting, 34 closing text, 35 print
     * buttons.
     */
    private void initComponents() {

        // Each button group makes its radios mutually exclusive, and each exclusive choice is read
        // back by a getter or branch in print. groupTipoData feeds getTipoData,
        // groupOrdenarProduto and groupOrdenarCliente feed the two ordering getters, and
        // groupTipoRel and GroupSituacaoPedido pick the report file.
        groupTipoData = new ContatoButtonGroup();
        groupOrdem = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        groupOrdenarProduto = new ContatoButtonGroup();
        groupOrdenarCliente = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipoRelatorio = new ContatoPanel();
        rdbProduto = new ContatoRadioButton();
        rdbClienteProduto = new ContatoRadioButton();
        pnlSelecaoDatas = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbDtEmissaoPed = new ContatoRadioButton();
        rdbDtPrevSaiPEd = new ContatoRadioButton();
        rdbDtEmissaoNota = new ContatoRadioButton();
        contatoRadioButton1 = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        lblCodFinal = new ContatoLabel();
        lblCodInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        pnlGrupoDeSituacoes = new ContatoPanel();
        pnlGupoSituacoes = new SearchEntityFrame();
        pnlSelecaoBusca = new ContatoPanel();
        rdbSitPedido = new ContatoRadioButton();
        rdbGrupSit = new ContatoRadioButton();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbIdProduto = new ContatoRadioButton();
        rdbCodAuxiliar = new ContatoRadioButton();
        rdbNomeProduto = new ContatoRadioButton();
        pnlTipoRelatorio2 = new ContatoPanel();
        rdbIDCliente = new ContatoRadioButton();
        rdbNomeCliente = new ContatoRadioButton();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarDatas = new ContatoCheckBox();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarRepresentante = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlFiltrarLocalizacao = new ContatoPanel();
        chcFiltrarLocalizacao = new ContatoCheckBox();
        pnlQuebraSitPed = new ContatoPanel();
        chkSitPed = new ContatoCheckBox();
        pnlExibirGrades = new ContatoPanel();
        chkExibirGrades = new ContatoCheckBox();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlFiltrarCliente1 = new ContatoPanel();
        chcFiltrarGrupoPessoas = new ContatoCheckBox();
        pnlSituacoesPedido = new RangeEntityFinderFrame();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlProduto = new RangeEntityFinderFrame();
        pnlLocalizacao = new RangeEntityFinderFrame();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlSubespecie = new RangeEntityFinderFrame();
        pnlFiltrarClientes = new RangeEntityFinderFrame();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie1 = new ContatoPanel();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlGrupoPessoas = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();

        // The print panel sits in the last row, 35, and is the only top-level component with
        // weighty 1.0. Any extra height goes to that row, and the NORTH anchor keeps the buttons
        // directly under the form instead of floating in the middle of the space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // The closing-text component in row 34 supplies the value print sends as the FECHO
        // parameter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Report type: "Por Produto" and "Por Cliente e Produto" share groupTipoRel. Both notify
        // validarGrade, because the grids option is offered only for the per-product report.
        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new Dimension(461, 50));
        pnlTipoRelatorio.setPreferredSize(new Dimension(660, 50));

        // The action listener forwards to rdbProdutoActionPerformed, which only re-runs
        // validarGrade. Selecting this type can therefore show or hide the grids panel depending
        // on the search mode.
        groupTipoRel.add(rdbProduto);
        rdbProduto.setText("Por Produto");
        rdbProduto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbProdutoActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(rdbProduto, new GridBagConstraints());

        groupTipoRel.add(rdbClienteProduto);
        rdbClienteProduto.setText("Por Cliente e Produto");
        rdbClienteProduto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbClienteProdutoActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(rdbClienteProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        // The date panel holds the date-type radios in contatoPanel1 (row 1) and the two date
        // fields in contatoPanel2. Its visibility follows chcFiltrarDatas.
        pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMinimumSize(new Dimension(461, 82));
        pnlSelecaoDatas.setPreferredSize(new Dimension(660, 82));

        // The four date-type radios are distinguished only by getTipoData, which maps them in this
        // left-to-right order to TIPO_DATA 0, 1, 2 and 3.
        groupTipoData.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Emissão Ped.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtEmissaoPed, gridBagConstraints);

        groupTipoData.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Prev. Saída Ped.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtPrevSaiPEd, gridBagConstraints);

        groupTipoData.add(rdbDtEmissaoNota);
        rdbDtEmissaoNota.setText("Emissão Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtEmissaoNota, gridBagConstraints);

        // contatoRadioButton1 ("Prev. Faturamento") is never tested by name. getTipoData returns 3
        // for it because it is the fall-through case after the other three radios.
        groupTipoData.add(contatoRadioButton1);
        contatoRadioButton1.setText("Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoRadioButton1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel1, gridBagConstraints);

        // Inside contatoPanel2 the labels occupy row 1 and the date fields row 2. The final column
        // (gridx 1) gets a 7-pixel left inset so "Final" and its field sit apart from the initial
        // pair.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(lblCodFinal, gridBagConstraints);

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(lblCodInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlSelecaoDatas.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlSelecaoDatas, gridBagConstraints);

        // Holds the single-entity search for a situation group. It is shown only in group mode:
        // initPanels hides it, and HabilitarPainel toggles it.
        pnlGrupoDeSituacoes.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Situações", TitledBorder.CENTER, TitledBorder.TOP));
        pnlGrupoDeSituacoes.setMinimumSize(new Dimension(625, 95));
        pnlGrupoDeSituacoes.setPreferredSize(new Dimension(660, 95));
        pnlGrupoDeSituacoes.add(pnlGupoSituacoes, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        // Row 0, the search mode. This choice decides which situation parameters print fills,
        // which validation runs, whether the situation break is allowed, and, with the report
        // type, which .jasper file is used.
        pnlSelecaoBusca.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", TitledBorder.CENTER, TitledBorder.TOP));
        pnlSelecaoBusca.setMinimumSize(new Dimension(461, 50));
        pnlSelecaoBusca.setPreferredSize(new Dimension(660, 50));

        // Both search-mode radios call HabilitarPainel and then validarGrade, so switching modes
        // first rearranges the panels and then re-applies the grids rule.
        GroupSituacaoPedido.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new GridBagConstraints());

        GroupSituacaoPedido.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSelecaoBusca, gridBagConstraints);

        // Product sort options. getOrdenacaoProduto turns the selected one into a column
        // expression for ORDENACAO_PRODUTOS, with "Nome Produto" as the fallback.
        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio1.setMinimumSize(new Dimension(461, 50));
        pnlTipoRelatorio1.setPreferredSize(new Dimension(461, 50));

        groupOrdenarProduto.add(rdbIdProduto);
        rdbIdProduto.setText("ID. Produto");
        pnlTipoRelatorio1.add(rdbIdProduto, new GridBagConstraints());

        groupOrdenarProduto.add(rdbCodAuxiliar);
        rdbCodAuxiliar.setText("Cód. Auxiliar");
        pnlTipoRelatorio1.add(rdbCodAuxiliar, new GridBagConstraints());

        groupOrdenarProduto.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        pnlTipoRelatorio1.add(rdbNomeProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlTipoRelatorio1, gridBagConstraints);

        // Client sort options. getOrdenacaoCliente returns c.id_cliente for "ID. Cliente" and
        // pe.nome otherwise.
        pnlTipoRelatorio2.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio2.setMinimumSize(new Dimension(461, 50));
        pnlTipoRelatorio2.setPreferredSize(new Dimension(461, 50));

        groupOrdenarCliente.add(rdbIDCliente);
        rdbIDCliente.setText("ID. Cliente");
        pnlTipoRelatorio2.add(rdbIDCliente, new GridBagConstraints());

        groupOrdenarCliente.add(rdbNomeCliente);
        rdbNomeCliente.setText("Nome Cliente");
        pnlTipoRelatorio2.add(rdbNomeCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlTipoRelatorio2, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(660, 30));

        // The item listener fires on both check and uncheck. chcFiltrarDatasItemStateChanged makes
        // the date panel's visibility follow the checkbox state.
        chcFiltrarDatas.setText("Filtrar datas");
        chcFiltrarDatas.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDatasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        // Each filter toggle repeats one pattern: a bordered strip in an even row, holding one
        // checkbox anchored NORTHWEST with weightx 1.0 so it stays at the left edge. The matching
        // RangeEntityFinderFrame sits in the next row down, here the client range in row 9.
        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(660, 30));

        chcFiltrarCliente.setText(" Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(660, 30));

        chcFiltrarRepresentante.setText(" Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(660, 30));

        chcFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarLocalizacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacao.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarLocalizacao.setPreferredSize(new Dimension(660, 30));

        chcFiltrarLocalizacao.setText("Filtrar Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarLocalizacao.add(chcFiltrarLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarLocalizacao, gridBagConstraints);

        // The situation-break checkbox feeds QUEBRA_SITUACAO. HabilitarPainel enables it only in
        // situation-range mode and clears it in group mode.
        pnlQuebraSitPed.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebraSitPed.setMinimumSize(new Dimension(461, 30));
        pnlQuebraSitPed.setPreferredSize(new Dimension(461, 30));
        chkSitPed.setText("Quebrar por Situação de Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlQuebraSitPed.add(chkSitPed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);

        add(pnlQuebraSitPed, gridBagConstraints);

        // The grids option feeds EXIBIR_GRADES. validarGrade shows it only for "Por Produto" with
        // "Grupo de Situações" and clears the checkbox whenever it hides the panel.
        pnlExibirGrades.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirGrades.setMinimumSize(new Dimension(461, 30));
        pnlExibirGrades.setPreferredSize(new Dimension(461, 30));
        chkExibirGrades.setText("Exibir Grades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirGrades.add(chkExibirGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);

        add(pnlExibirGrades, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(660, 30));

        chcFiltrarEspecie.setText("Filtrar Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(660, 30));

        chcFiltrarSubEspecie.setText("Filtrar SubEspecie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);

        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarCliente1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarCliente1.setPreferredSize(new Dimension(660, 30));

        chcFiltrarGrupoPessoas.setText(" Filtrar Grupo de Pessoas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente1.add(chcFiltrarGrupoPessoas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarCliente1, gridBagConstraints);

        // The range panels sit in the row just below their toggle strip: situations in 2, clients
        // in 9, person groups in 12, representatives in 15, products in 17, location in 19,
        // species in 21, manufacturer in 23, subspecies in 25, company in 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlSituacoesPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        add(pnlSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlFiltrarClientes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(pnlFabricante, gridBagConstraints);

        // pnlFiltrarSubEspecie1 is the strip for the manufacturer toggle chcFiltrarFabricante,
        // placed in row 22 above pnlFabricante in row 23.
        pnlFiltrarSubEspecie1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarSubEspecie1.setPreferredSize(new Dimension(660, 30));

        chcFiltrarFabricante.setText("Filtrar Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie1.add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarSubEspecie1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlGrupoPessoas, gridBagConstraints);

        // The company toggle and range sit in rows 6 and 7, directly after the dates and before
        // the client filter.
        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(660, 30));
        chcFiltrarEmpresa.setText(" Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlEmpresa, gridBagConstraints);
    }

    /**
     * HabilitarPainel must run before validarGrade. In group mode HabilitarPainel makes the grids
     * panel visible, and validarGrade then hides it again if the report type is "Por Cliente e
     * Produto".
     */
    private void rdbSitPedidoActionPerformed(ActionEvent evt) {
        HabilitarPainel();
        validarGrade();

    }

    private void rdbGrupSitActionPerformed(ActionEvent evt) {
        HabilitarPainel();
        validarGrade();

    }

    /**
     * Adapts the ItemListener callback to the no-argument method, which reads the checkbox state
     * itself instead of the event.
     */
    private void chcFiltrarDatasItemStateChanged(ItemEvent evt) {
        chcFiltrarDatasItemStateChanged();
    }

    /**
     * Changing the report type affects only the grids option, so validarGrade is the whole
     * reaction.
     */
    private void rdbProdutoActionPerformed(ActionEvent evt) {
        validarGrade();
    }

    private void rdbClienteProdutoActionPerformed(ActionEvent evt) {
        validarGrade();
    }

    /**
     * Builds the parameter map from the current widget state and exports one of four reports. op
     * is passed through to RelatorioService.exportSQL unchanged. An ExceptionService from the
     * export is logged and reported with an error dialog, and nothing is rethrown.
     */
    @Override
    public void print(String name, int op) {

        try {
            // Keys are the parameter names the .jasper files receive. Filter flags and both ends
            // of most ranges are always put, even when a filter is off, so the report's FILTRAR_
            // flag decides whether a range is used.
            HashMap h = new HashMap();

            // Situation-range mode sends the range and nulls the group id. Group mode does the
            // reverse, so exactly one of the two filters carries values whenever one of these
            // radios is selected.
            if (rdbSitPedido.isSelected()) {
                h.put("ID_SITUACAO_INICIAL", pnlSituacoesPedido.getIdentificadorCodigoInicial());
                h.put("ID_SITUACAO_FINAL", pnlSituacoesPedido.getIdentificadorCodigoFinal());
                h.put("ID_GRUPO_SIT_PED", null);
            } else if (rdbGrupSit.isSelected()) {
                GrupoDeSituacoes gr = (GrupoDeSituacoes) pnlGupoSituacoes.getCurrentObject();
                h.put("ID_GRUPO_SIT_PED", gr.getIdentificador());
                h.put("ID_SITUACAO_INICIAL", null);
                h.put("ID_SITUACAO_FINAL", null);
            }

            // Company filter: the flag and both range ends are sent, whatever the checkbox state.
            h.put("FILTRAR_EMPRESA", this.chcFiltrarEmpresa.isSelectedFlag());
            h.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            h.put("ID_CLIENTE_INICIAL", pnlFiltrarClientes.getIdentificadorCodigoInicial());
            h.put("ID_CLIENTE_FINAL", pnlFiltrarClientes.getIdentificadorCodigoFinal());

            h.put("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            h.put("ID_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());

            h.put("ID_LOCALIZACAO_INICIAL", pnlLocalizacao.getIdentificadorCodigoInicial());
            h.put("ID_LOCALIZACAO_FINAL", pnlLocalizacao.getIdentificadorCodigoFinal());

            h.put("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            h.put("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            h.put("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            h.put("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            h.put("FILTRAR_LOCALIZACAO", chcFiltrarLocalizacao.isSelectedFlag());
            h.put("FILTRAR_DATA", chcFiltrarDatas.isSelectedFlag());

            // Both dates are sent even when FILTRAR_DATA is off. They are then whatever the fields
            // hold, possibly null, and isValidBeforePrint checks them only when date filtering is
            // on.
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            // Sort parameters are column expressions, for example "pr.codigo_auxiliar" when "Cód.
            // Auxiliar" is chosen. TIPO_DATA is a Short from 0 to 3.
            h.put("ORDENACAO_PRODUTOS", getOrdenacaoProduto());
            h.put("ORDENACAO_CLIENTE", getOrdenacaoCliente());
            h.put("TIPO_DATA", getTipoData());

            h.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            h.put("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            h.put("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            h.put("FILTRAR_SUBESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            h.put("ID_SUBESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            h.put("ID_SUBESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());

            h.put("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
            h.put("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
            h.put("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());

            // Unlike the FILTRAR_ flags above, this one and the two after it are put as int via
            // intValue rather than as the flag object itself.
            h.put("FILTRAR_GRUPO_PESSOAS", chcFiltrarGrupoPessoas.isSelectedFlag().intValue());
            // The person-group range keys are added only when the filter is checked. When it is
            // off, the map has no ID_GRUPO_PESSOAS_ keys at all rather than null values.
            if (chcFiltrarGrupoPessoas.isSelected()) {
                h.put("ID_GRUPO_PESSOAS_INICIAL", pnlGrupoPessoas.getIdentificadorCodigoInicial());
                h.put("ID_GRUPO_PESSOAS_FINAL", pnlGrupoPessoas.getIdentificadorCodigoFinal());
            }

            // QUEBRA_SITUACAO can be 1 only in situation-range mode, and EXIBIR_GRADES only for
            // per-product with group, because the panel handlers clear the other cases.
            h.put("QUEBRA_SITUACAO", chkSitPed.isSelectedFlag().intValue());
            h.put("EXIBIR_GRADES", chkExibirGrades.isSelectedFlag().intValue());

            // FECHO carries the result of the closing-text component placed in row 34.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report root comes from the Jasper utility. The fixed subfolder below it holds
            // all four listing files.
            String baseDir = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
            baseDir += "/mercado/gestaovendas/pedido/listagens/listagemcarteirapedidoscliente/";

            // File choice by report type and search mode. Produto+group gives
            // LISTAGEM_CARTEIRA_PEDIDO_PRODUTO, ClienteProduto+group gives ..._PRODUTO_CLIENTE,
            // Produto+situations gives ..._PRODUTO_SIT_PEDIDO, and ClienteProduto with group not
            // selected gives ..._PRODUTO_CLIENTE_SIT_PEDIDOS. With one radio selected in each
            // group, as initRadio sets, exactly one branch matches.
            if (rdbProduto.isSelected() && rdbGrupSit.isSelected()) {
                RelatorioService.exportSQL(baseDir + "LISTAGEM_CARTEIRA_PEDIDO_PRODUTO.jasper", h, op);
            } else if (rdbClienteProduto.isSelected() && rdbGrupSit.isSelected()) {
                RelatorioService.exportSQL(baseDir + "LISTAGEM_CARTEIRA_PEDIDO_PRODUTO_CLIENTE.jasper", h, op);
            } else if (rdbProduto.isSelected() && rdbSitPedido.isSelected()) {
                RelatorioService.exportSQL(baseDir + "LISTAGEM_CARTEIRA_PEDIDO_PRODUTO_SIT_PEDIDO.jasper", h, op);
            } else if (rdbClienteProduto.isSelected() && rdbGrupSit.isSelected() == false) {
                RelatorioService.exportSQL(baseDir + "LISTAGEM_CARTEIRA_PEDIDO_PRODUTO_CLIENTE_SIT_PEDIDOS.jasper", h, op);
            }
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in a fixed order, and the first failure returns false. Dates come first, then
     * company, client, situation mode, location, product, representative, species, subspecies,
     * manufacturer and person group. Each range filter is checked only when its checkbox is on.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // Date checks apply only when date filtering is on. Missing dates move focus to the empty
        // field before returning.
        if (chcFiltrarDatas.isSelected()) {
            Date in = txtDataInicial.getCurrentDate(), fin = txtDataFinal.getCurrentDate();
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }

            if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }

            // before() is strict, so equal dates pass. An initial date of the 10th with a final
            // date of the 9th fails and focuses the final field.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // isValidInfo is delegated to the range component, and this method adds no message of its
        // own for these cases.
        if (chcFiltrarEmpresa.isSelected()) {
            if (!pnlEmpresa.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarCliente.isSelected()) {
            if (!pnlFiltrarClientes.isValidInfo()) {
                return false;
            }

        }
        // The situation range is validated only in range mode, and the group only in group mode,
        // mirroring which keys print fills.
        if (rdbSitPedido.isSelected()) {
            if (!pnlSituacoesPedido.isValidInfo()) {
                return false;
            }
        }
        // A group must be chosen in group mode, because print reads its identifier directly.
        if (rdbGrupSit.isSelected()) {
            if (pnlGupoSituacoes.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Grupo de Situações.");
                return false;
            }
        }
        if (chcFiltrarLocalizacao.isSelected()) {
            if (!pnlLocalizacao.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarProduto.isSelected()) {
            if (!pnlProduto.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarRepresentante.isSelected()) {
            if (!pnlRepresentante.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarEspecie.isSelected()) {
            if (!pnlEspecie.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarSubEspecie.isSelected()) {
            if (!pnlSubespecie.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarFabricante.isSelected()) {
            if (!pnlFabricante.isValidInfo()) {
                return false;
            }

        }
        if (chcFiltrarGrupoPessoas.isSelected()) {
            if (!pnlGrupoPessoas.isValidInfo()) {
                return false;
            }

        }

        // Reached only when every enabled filter passed its check, or when no filter is enabled.
        return true;
    }

    /**
     * True only when the menu node currently selected in MenuDispatcher exists and its list-report
     * value is non-null with a non-blank toString().
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Returns a situation either chosen interactively or loaded by key. On an ExceptionService it
     * shows an error and returns null.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;

        try {
            // A null id opens the finder for the user to pick one. Any other id is looked up
            // directly by primary key.
            if (idSituacao == null) {
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
            }
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }

    /**
     * Rearranges the dependent panels for the search mode. It resets chkExibirGrades in both
     * branches, so switching modes always clears a previously chosen grids option.
     */
    private void HabilitarPainel() {

        // Situation-range mode hides the group search, hides the grids option and allows the
        // situation break.
        if (rdbSitPedido.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(false);
            chkExibirGrades.setSelected(false);
            pnlExibirGrades.setVisible(false);
            habilitaQuebra();
        } else if (rdbGrupSit.isSelected()) {
            pnlExibirGrades.setVisible(true);
            chkExibirGrades.setSelected(false);
            pnlGrupoDeSituacoes.setVisible(true);
            desabilitaQuebra();
        }
    }

    /**
     * Keeps the date panel's visibility equal to the checkbox state: visible when checked, hidden
     * when unchecked.
     */
    private void chcFiltrarDatasItemStateChanged() {
        if (chcFiltrarDatas.isSelected()) {

            pnlSelecaoDatas.setVisible(true);
        } else {
            pnlSelecaoDatas.setVisible(false);
        }
    }

    /**
     * Only enables the break checkbox. Its checked state is left as the user set it.
     */
    private void habilitaQuebra() {
        chkSitPed.setEnabled(true);
    }

    /**
     * Disabling also unchecks the box, so QUEBRA_SITUACAO is sent as 0 in group mode.
     */
    private void desabilitaQuebra() {
        chkSitPed.setEnabled(false);
        chkSitPed.setSelected(false);
    }

    /**
     * Registering this panel as the print panel's listener is what routes its validate and print
     * requests to isValidBeforePrint and print.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Stores the value -10 as the "ACCESS" Swing client property of this panel.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Default choices: per product, situation range, sort by product id and client id, and
     * order-issue date (TIPO_DATA 0). These keep every getter and the file branch in print on a
     * defined case.
     */
    private void initRadio() {
        rdbProduto.setSelected(true);
        rdbSitPedido.setSelected(true);
        rdbIdProduto.setSelected(true);
        rdbIDCliente.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
    }

    /**
     * Hides the group search to match the default situation-range mode, links each range panel to
     * its toggle, and gives every finder the DAO it searches.
     */
    private void initPanels() {

        // The group panel starts hidden because initRadio has just selected the situation-range
        // mode.
        pnlGrupoDeSituacoes.setVisible(false);

        // Each toggle registers the range panel below it through addComponentToControlVisibility.
        // Both search-mode radios register their own panel the same way.
        chcFiltrarCliente.addComponentToControlVisibility(pnlFiltrarClientes);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        chcFiltrarGrupoPessoas.addComponentToControlVisibility(pnlGrupoPessoas);
        chcFiltrarLocalizacao.addComponentToControlVisibility(pnlLocalizacao);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubespecie);
        rdbGrupSit.addComponentToControlVisibility(pnlGrupoDeSituacoes);
        rdbSitPedido.addComponentToControlVisibility(pnlSituacoesPedido);
        chcFiltrarDatas.addComponentToControlVisibility(pnlSelecaoDatas);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);

        // setBaseDAO assigns each finder its entity source. The situation group finder uses the
        // group DAO, while the range finders use the DAOs named in each call.
        pnlFiltrarClientes.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        pnlGrupoPessoas.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        pnlLocalizacao.setBaseDAO(DAOFactory.getInstance().getLocalizacaoDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        // Representatives are the one finder whose DAO comes from CoreDAOFactory instead of
        // DAOFactory.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        pnlSituacoesPedido.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlGupoSituacoes.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    /**
     * Returns the column expression used as ORDENACAO_PRODUTOS. ID checked gives pr.id_produto,
     * auxiliary code gives pr.codigo_auxiliar, and anything else falls back to pr.nome.
     */
    private String getOrdenacaoProduto() {
        if (rdbIdProduto.isSelected()) {
            return "pr.id_produto";
        } else if (rdbCodAuxiliar.isSelected()) {
            return "pr.codigo_auxiliar";
        }
        return "pr.nome";
    }

    /**
     * With only two options in the group, anything other than the client id sorts by pe.nome.
     */
    private String getOrdenacaoCliente() {
        if (rdbIDCliente.isSelected()) {
            return "c.id_cliente";
        }
        return "pe.nome";
    }

    /**
     * Encodes the date type for TIPO_DATA by checking radios in order: issue 0, expected shipping
     * 1, invoice issue 2.
     */
    private Short getTipoData() {
        if (rdbDtEmissaoPed.isSelected()) {
            return 0;
        } else if (rdbDtPrevSaiPEd.isSelected()) {
            return 1;
        } else if (rdbDtEmissaoNota.isSelected()) {
            return 2;
        }
        // Reached when none of the first three radios is selected, which includes the "Prev.
        // Faturamento" radio, giving 3.
        return 3;
    }

    // The grid option only applies to the per-product report filtered by a situation group
    private void validarGrade() {
        // Trace: "Por Cliente e Produto" in group mode goes to the else branch, so the panel is
        // hidden and chkExibirGrades is cleared, and EXIBIR_GRADES is then sent as 0.
        if (rdbProduto.isSelected() && rdbGrupSit.isSelected()) {
            pnlExibirGrades.setVisible(true);
        } else {
            // Clearing the checkbox when hiding means a hidden option can never send EXIBIR_GRADES
            // as 1.
            pnlExibirGrades.setVisible(false);
            chkExibirGrades.setSelected(false);
        }
    }

    /**
     * Search-mode group holding rdbSitPedido and rdbGrupSit. Its selection drives HabilitarPainel,
     * validation and report-file choice.
     */
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarFabricante;
    private ContatoCheckBox chcFiltrarGrupoPessoas;
    private ContatoCheckBox chcFiltrarLocalizacao;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private ContatoCheckBox chkExibirGrades;
    private ContatoCheckBox chkSitPed;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoRadioButton contatoRadioButton1;
    private ContatoButtonGroup groupOrdem;
    private ContatoButtonGroup groupOrdenarCliente;
    private ContatoButtonGroup groupOrdenarProduto;
    /**
     * Holds the four date-type radios, including contatoRadioButton1, whose selection getTipoData
     * encodes.
     */
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoRel;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlExibirGrades;
    private RangeEntityFinderFrame pnlFabricante;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarCliente1;
    private RangeEntityFinderFrame pnlFiltrarClientes;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarLocalizacao;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlFiltrarSubEspecie1;
    private ContatoPanel pnlGrupoDeSituacoes;
    private RangeEntityFinderFrame pnlGrupoPessoas;
    /**
     * Single-entity search whose current object must be a GrupoDeSituacoes, because print casts it
     * to that type.
     */
    private SearchEntityFrame pnlGupoSituacoes;
    private RangeEntityFinderFrame pnlLocalizacao;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlQuebraSitPed;
    private RangeEntityFinderFrame pnlRepresentante;
    private ContatoPanel pnlSelecaoBusca;
    private ContatoPanel pnlSelecaoDatas;
    /**
     * Range of order situations, read for ID_SITUACAO_INICIAL and ID_SITUACAO_FINAL in range mode
     * only.
     */
    private RangeEntityFinderFrame pnlSituacoesPedido;
    private RangeEntityFinderFrame pnlSubespecie;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlTipoRelatorio1;
    private ContatoPanel pnlTipoRelatorio2;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbClienteProduto;
    private ContatoRadioButton rdbCodAuxiliar;
    private ContatoRadioButton rdbDtEmissaoNota;
    private ContatoRadioButton rdbDtEmissaoPed;
    private ContatoRadioButton rdbDtPrevSaiPEd;
    private ContatoRadioButton rdbGrupSit;
    private ContatoRadioButton rdbIDCliente;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoRadioButton rdbNomeProduto;
    private ContatoRadioButton rdbProduto;
    private ContatoRadioButton rdbSitPedido;
    /**
     * Both date fields are read through getCurrentDate, which may return null; isValidBeforePrint
     * rejects that only when date filtering is on.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Required by ActionListener and left empty.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Required by FocusListener and left empty, as is focusLost below.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
