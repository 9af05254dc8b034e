/*
 * Swing panel that gathers the filters, date type, quotation status and sort order for a
 * sales-quotation listing report, then asks the quotation service for the report and exports it.
 * The constructor first builds every component in initComponents and then, in initFields, ties
 * each filter checkbox to its panel, gives each range finder its DAO, picks default radio choices
 * and registers the panel as listener of the print-report component. Through that listener role,
 * isValidBeforePrint checks that each enabled entity range has both ends chosen, and print copies
 * all widget state into one CoreRequestContext. That request goes to the
 * "gerarListagemCotacaoVendas" operation, whose JasperPrint result is handed to
 * RelatorioService.export.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as a PrintReportListener, so print and isValidBeforePrint are the callbacks used by
 * printReportPanel1 once initFields has registered this instance with it.
 */
public class ListagemCotacaoVendasFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Logger used only in print, to record a failed report run before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run before initFields, because initFields calls methods on the widgets
     * that initComponents creates; swapping the two would dereference null fields.
     */
    public ListagemCotacaoVendasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget, then places each block in column 0 of the outer grid-bag layout by
     * gridy: 0 date checkbox, 1 date type, 2 date range, 3–4 cliente, 5–6 representante, 7–8
     * empresa, 9–10 situação, 11 status, 12 ordering, 13 "only quotation data" checkbox, 14
     * closing text, 16 print panel. Row 15 is left empty. To insert a block, its gridy must fit
     * this order.
     */
    private void initComponents() {

        groupFiltro = new contato.swing.ContatoButtonGroup();
        groupOrd = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        pnlTipoData = new contato.swing.ContatoPanel();
        rdbDataEmissaoCotacao = new contato.swing.ContatoRadioButton();
        rdbDataEmissaoPedido = new contato.swing.ContatoRadioButton();
        rdbDataEmissaoNota = new contato.swing.ContatoRadioButton();
        rdbDataSaidaCotacao = new contato.swing.ContatoRadioButton();
        rdbDataValPropostaCotacao = new contato.swing.ContatoRadioButton();
        rdbDataSaidaPedido = new contato.swing.ContatoRadioButton();
        rdbDataPrevisaoFaturamento = new contato.swing.ContatoRadioButton();
        rdbDataSaidaNota = new contato.swing.ContatoRadioButton();
        pnlData = new contato.swing.ContatoRangeDateField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarFornecedor = new contato.swing.ContatoPanel();
        chcFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlCliente = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarFornecedor1 = new contato.swing.ContatoPanel();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbDataSaidaNotaOrd = new contato.swing.ContatoRadioButton();
        rdbNomeClienteOrd = new contato.swing.ContatoRadioButton();
        rdbNumNotaOrd = new contato.swing.ContatoRadioButton();
        rdbIdPedidoOrd = new contato.swing.ContatoRadioButton();
        rdbNumCotacaoOrd = new contato.swing.ContatoRadioButton();
        rdbIdCotacaoOrd = new contato.swing.ContatoRadioButton();
        pnlFiltrarFornecedor2 = new contato.swing.ContatoPanel();
        chcFiltrarCliente = new contato.swing.ContatoCheckBox();
        pnlFiltrarFornecedor3 = new contato.swing.ContatoPanel();
        chcFiltrarSituacaoCotacaoVendas = new contato.swing.ContatoCheckBox();
        pnlSituacaoCotacaoVendas = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarFornecedor4 = new contato.swing.ContatoPanel();
        chcFiltrarRepresentante = new contato.swing.ContatoCheckBox();
        pnlRepresentante = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbCanceladas = new contato.swing.ContatoRadioButton();
        rdbAtivas = new contato.swing.ContatoRadioButton();
        rdbTodas = new contato.swing.ContatoRadioButton();
        rdbFechada = new contato.swing.ContatoRadioButton();
        chcFiltrarApenasCotacao = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Holds the eight date-type radio buttons; its titled border and minimum and preferred
        // sizes keep all eight visible when the outer layout is narrow.
        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));
        pnlTipoData.setMinimumSize(new java.awt.Dimension(600, 50));
        pnlTipoData.setPreferredSize(new java.awt.Dimension(600, 60));

        // Every date-type button joins groupFiltro, so at most one is selected and getTipoData can
        // test them in a fixed order.
        groupFiltro.add(rdbDataEmissaoCotacao);
        rdbDataEmissaoCotacao.setText("Data Emissão Cotacao");
        // The first four buttons leave gridx and gridy at their RELATIVE default, so in a grid-bag
        // layout they line up left to right in the first row. The next four then set row 1 and
        // columns 0 to 3 explicitly.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataEmissaoCotacao, gridBagConstraints);

        groupFiltro.add(rdbDataEmissaoPedido);
        rdbDataEmissaoPedido.setText("Data Emissão Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataEmissaoPedido, gridBagConstraints);

        groupFiltro.add(rdbDataEmissaoNota);
        rdbDataEmissaoNota.setText("Data Emissão Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataEmissaoNota, gridBagConstraints);

        groupFiltro.add(rdbDataSaidaCotacao);
        rdbDataSaidaCotacao.setText("Data Saída Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataSaidaCotacao, gridBagConstraints);

        // Second row of date types; the column numbers 0 to 3 match the four buttons placed above,
        // which gives a two-by-four grid.
        groupFiltro.add(rdbDataValPropostaCotacao);
        rdbDataValPropostaCotacao.setText("Data Val. Proposta Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataValPropostaCotacao, gridBagConstraints);

        groupFiltro.add(rdbDataSaidaPedido);
        rdbDataSaidaPedido.setText("Data Saída Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataSaidaPedido, gridBagConstraints);

        groupFiltro.add(rdbDataPrevisaoFaturamento);
        rdbDataPrevisaoFaturamento.setText("Data Previsão Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataPrevisaoFaturamento, gridBagConstraints);

        groupFiltro.add(rdbDataSaidaNota);
        rdbDataSaidaNota.setText("Data Saída Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoData.add(rdbDataSaidaNota, gridBagConstraints);

        // Row 1 of the outer layout, directly under the date checkbox in row 0; NORTH anchoring
        // keeps each block at the top of its cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlTipoData, gridBagConstraints);

        // Only a minimum size is set on the date range field; its preferred size comes from the
        // component itself.
        pnlData.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        // The only outer cell with weighty 1.0, so all extra vertical space goes to the print
        // panel's row, and every block above stays packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Closing-text editor whose getResult is sent as FECHO by print; it sits in row 14, just
        // above the print panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // These bordered wrappers (pnlFiltrarFornecedor through pnlFiltrarFornecedor4) each hold
        // just one filter checkbox. The fixed 287 by 30 size keeps all of them the same width in
        // the column.
        pnlFiltrarFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor.setMinimumSize(new java.awt.Dimension(287, 30));
        pnlFiltrarFornecedor.setPreferredSize(new java.awt.Dimension(287, 30));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        chcFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(179, 23));
        chcFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(179, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // fill HORIZONTAL with weightx 1.0 stretches the checkbox across its wrapper, and
        // FIRST_LINE_START keeps its label at the left.
        pnlFiltrarFornecedor.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        pnlFiltrarFornecedor1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor1.setMinimumSize(new java.awt.Dimension(287, 30));
        pnlFiltrarFornecedor1.setPreferredSize(new java.awt.Dimension(287, 30));

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarFornecedor1.add(chcFiltrarData, gridBagConstraints);

        // The date checkbox wrapper takes row 0, so the date filter is the first block, above the
        // date type and range it controls.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor1, gridBagConstraints);

        // Sort options laid out in two rows of three: Id. Cotação, Nr. Cotação and Id. Pedido in
        // row 0, then Nr. Nota, Nome Cliente and Data Saída Nota in row 1. Every button joins
        // groupOrd, which getOrdenacao reads.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenação"));

        groupOrd.add(rdbDataSaidaNotaOrd);
        rdbDataSaidaNotaOrd.setText("Data Saída Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbDataSaidaNotaOrd, gridBagConstraints);

        groupOrd.add(rdbNomeClienteOrd);
        rdbNomeClienteOrd.setText("Nome Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbNomeClienteOrd, gridBagConstraints);

        groupOrd.add(rdbNumNotaOrd);
        rdbNumNotaOrd.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbNumNotaOrd, gridBagConstraints);

        groupOrd.add(rdbIdPedidoOrd);
        rdbIdPedidoOrd.setText("Id. Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbIdPedidoOrd, gridBagConstraints);

        groupOrd.add(rdbNumCotacaoOrd);
        rdbNumCotacaoOrd.setText("Nr. Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbNumCotacaoOrd, gridBagConstraints);

        groupOrd.add(rdbIdCotacaoOrd);
        rdbIdCotacaoOrd.setText("Id. Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbIdCotacaoOrd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlFiltrarFornecedor2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor2.setMinimumSize(new java.awt.Dimension(287, 30));
        pnlFiltrarFornecedor2.setPreferredSize(new java.awt.Dimension(287, 30));

        chcFiltrarCliente.setText("Filtrar Cliente");
        chcFiltrarCliente.setMinimumSize(new java.awt.Dimension(179, 23));
        chcFiltrarCliente.setPreferredSize(new java.awt.Dimension(179, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarFornecedor2.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Cliente checkbox in row 3 with its range finder in row 4, the same checkbox-then-panel
        // pairing used for representante (5, 6), empresa (7, 8) and situação (9, 10).
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor2, gridBagConstraints);

        pnlFiltrarFornecedor3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor3.setMinimumSize(new java.awt.Dimension(287, 30));
        pnlFiltrarFornecedor3.setPreferredSize(new java.awt.Dimension(287, 30));

        chcFiltrarSituacaoCotacaoVendas.setText("Filtrar Situação Cotação Vendas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarFornecedor3.add(chcFiltrarSituacaoCotacaoVendas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSituacaoCotacaoVendas, gridBagConstraints);

        pnlFiltrarFornecedor4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor4.setMinimumSize(new java.awt.Dimension(287, 30));
        pnlFiltrarFornecedor4.setPreferredSize(new java.awt.Dimension(287, 30));

        chcFiltrarRepresentante.setText("Filtrar Representante");
        chcFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(179, 23));
        chcFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(179, 23));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarFornecedor4.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        // Status choices in one row: Ativa, Fechada, Cancelada, Todas in columns 0 to 3. All four
        // share contatoButtonGroup1, and print turns the selection into TIPO_COTACAO.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo  Situação"));

        contatoButtonGroup1.add(rdbCanceladas);
        rdbCanceladas.setText("Cancelada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbCanceladas, gridBagConstraints);

        contatoButtonGroup1.add(rdbAtivas);
        rdbAtivas.setText("Ativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbAtivas, gridBagConstraints);

        contatoButtonGroup1.add(rdbTodas);
        rdbTodas.setText("Todas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTodas, gridBagConstraints);

        contatoButtonGroup1.add(rdbFechada);
        rdbFechada.setText("Fechada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbFechada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Plain checkbox with no wrapper or insets, in row 13; print sends its flag as
        // FILTRAR_APENAS_COTACAO and does nothing else with it here.
        chcFiltrarApenasCotacao.setText("Filtrar Apenas dados da Cotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcFiltrarApenasCotacao, gridBagConstraints);
    }

    /**
     * Runs after initComponents. It registers each filter panel with its checkbox, gives every
     * range finder the DAO it searches, and selects one default per radio group, so each getter
     * has a selected button to read.
     */
    private void initFields() {
        // Date type and date range are both registered with the one date checkbox, each with the
        // flag true.
        chcFiltrarData.addComponentToControlVisibility(pnlTipoData, true);
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        // Default date type; with it selected, getTipoData returns 0.
        rdbDataEmissaoCotacao.setSelected(true);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        // Empresa uses DAOFactory while cliente, representante and situação use CoreDAOFactory;
        // each finder searches only through the DAO it is given here.
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        chcFiltrarSituacaoCotacaoVendas.addComponentToControlVisibility(pnlSituacaoCotacaoVendas, true);
        pnlSituacaoCotacaoVendas.setBaseDAO(CoreDAOFactory.getInstance().getDAOSituacaoCotacaoVendas());

        // Default ordering; with it selected, getOrdenacao returns "c.identificador".
        rdbIdCotacaoOrd.setSelected(true);

        // Connects this panel to the print component, which can then call print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // Default status is Todas, so unless the user changes it, print sends TIPO_COTACAO as 100.
        rdbTodas.setSelected(true);
    }

    /**
     * Builds the report request and runs it. Every range's codes and custom texts are read and
     * sent whether or not its checkbox is ticked, so the FILTRAR_* flags tell the receiver which
     * ranges apply. Only ExceptionService is caught; any other exception leaves this method. Here,
     * op is used only to choose how RelatorioService.export outputs the result.
     */
    public void print(String name, int op) {
        CoreRequestContext request = new CoreRequestContext();

        // Each entity range sends five attributes: the enable flag, the start and end identifiers,
        // and the start and end custom text. Representante, empresa and situação repeat this
        // pattern with their own key prefixes.
        request.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
        request.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
        request.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
        request.setAttribute("NOME_CLIENTE_INICIAL", pnlCliente.getCustomInicial());
        request.setAttribute("NOME_CLIENTE_FINAL", pnlCliente.getCustomFinal());

        request.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
        request.setAttribute("REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
        request.setAttribute("REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
        request.setAttribute("NOME_REPRESENTANTE_INICIAL", pnlRepresentante.getCustomInicial());
        request.setAttribute("NOME_REPRESENTANTE_FINAL", pnlRepresentante.getCustomFinal());

        request.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
        // The range dates are sent even when FILTRAR_DATA is false; together with TIPO_DATA they
        // choose which date column the range applies to.
        request.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        request.setAttribute("DATA_FINAL", pnlData.getDataFinal());
        // TIPO_DATA is a Short from 0 to 7 chosen by the date-type buttons; for example, Data
        // Saída Pedido gives 5.
        request.setAttribute("TIPO_DATA", getTipoData());

        request.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        request.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        request.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
        request.setAttribute("NOME_EMPRESA_INICIAL", pnlEmpresa.getCustomInicial());
        request.setAttribute("NOME_EMPRESA_FINAL", pnlEmpresa.getCustomFinal());

        request.setAttribute("FILTRAR_SIT_COT_VENDAS", chcFiltrarSituacaoCotacaoVendas.isSelectedFlag());
        request.setAttribute("SIT_COT_VENDAS_INICIAL", pnlSituacaoCotacaoVendas.getIdentificadorCodigoInicial());
        request.setAttribute("SIT_COT_VENDAS_FINAL", pnlSituacaoCotacaoVendas.getIdentificadorCodigoFinal());
        request.setAttribute("NOME_SIT_COT_VENDAS_INICIAL", pnlSituacaoCotacaoVendas.getCustomInicial());
        request.setAttribute("NOME_SIT_COT_VENDAS_FINAL", pnlSituacaoCotacaoVendas.getCustomFinal());

        request.setAttribute("FILTRAR_APENAS_COTACAO", chcFiltrarApenasCotacao.isSelectedFlag());

        // Maps the status buttons to a short code: Ativa 1, Cancelada 0, Fechada 2. Anything else,
        // meaning Todas or no button selected, falls to 100. The casts make the stored value a
        // boxed Short rather than an Integer.
        if (rdbAtivas.isSelected()) {
            request.setAttribute("TIPO_COTACAO", (short) 1);
        } else if (rdbCanceladas.isSelected()) {
            request.setAttribute("TIPO_COTACAO", (short) 0);
        } else if (rdbFechada.isSelected()) {
            request.setAttribute("TIPO_COTACAO", (short) 2);
        } else {
            request.setAttribute("TIPO_COTACAO", (short) 100);
        }

        // ORDENACAO carries the property path chosen in getOrdenacao, and FECHO the closing text
        // typed into the report's closing-text editor.
        request.setAttribute("ORDENACAO", getOrdenacao());
        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // The generic execute call returns an Object, so the cast assumes this operation
            // produces a JasperPrint; a different result type would throw ClassCastException,
            // which the catch below does not handle.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceCotacaoVendas().execute(request, "gerarListagemCotacaoVendas");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
        }
    }

    /**
     * Checks only the four entity range filters, in this order: cliente, representante, empresa,
     * situação. For each enabled filter, both the start and end objects must be chosen. The first
     * failure shows its message and returns false, so later filters are not checked. With no
     * filter ticked it returns true at once.
     */
    public boolean isValidBeforePrint(String name) {
        // The checkbox is read with isSelected here, while print sends isSelectedFlag; both
        // describe the same cliente checkbox state.
        if (chcFiltrarCliente.isSelected() && ((pnlCliente.getCurrentObjectInicial() == null) || (pnlCliente.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe o Cliente Inicial e Cliente Final!");
            return false;
        }
        if (chcFiltrarRepresentante.isSelected() && ((pnlRepresentante.getCurrentObjectInicial() == null) || (pnlRepresentante.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe o Representante Inicial e Representante Final!");
            return false;
        }
        if (chcFiltrarEmpresa.isSelected() && ((pnlEmpresa.getCurrentObjectInicial() == null) || (pnlEmpresa.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe a Empresa Inicial e Empresa Final!");
            return false;
        }
        if (chcFiltrarSituacaoCotacaoVendas.isSelected() && ((pnlSituacaoCotacaoVendas.getCurrentObjectInicial() == null) || (pnlSituacaoCotacaoVendas.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe a Situação da Cotação de Vendas Inicial e Final!");
            return false;
        }
        return true;
    }

    /**
     * Tests the date-type buttons in declaration order and returns the index of the first selected
     * one: Emissão Cotação 0, Emissão Pedido 1, Emissão Nota 2, Saída Cotação 3, Val. Proposta 4,
     * Saída Pedido 5, Previsão Faturamento 6. The int constants are narrowed and boxed to Short
     * because the return type is Short.
     */
    private Short getTipoData() {
        if (rdbDataEmissaoCotacao.isSelected()) {
            return 0;
        }
        if (rdbDataEmissaoPedido.isSelected()) {
            return 1;
        }
        if (rdbDataEmissaoNota.isSelected()) {
            return 2;
        }
        if (rdbDataSaidaCotacao.isSelected()) {
            return 3;
        }
        if (rdbDataValPropostaCotacao.isSelected()) {
            return 4;
        }
        if (rdbDataSaidaPedido.isSelected()) {
            return 5;
        }
        if (rdbDataPrevisaoFaturamento.isSelected()) {
            return 6;
        }
        // Reached when Data Saída Nota is selected, and also if no date-type button is selected;
        // both cases return 7.
        return 7;
    }

    /**
     * Returns the property path for the chosen sort button, prefixed by the alias c, p or n. The
     * string is passed through unchanged as ORDENACAO, so any new button needs a path that the
     * report operation accepts.
     */
    private String getOrdenacao() {
        if (rdbIdCotacaoOrd.isSelected()) {
            return "c.identificador";
        }
        if (rdbNumCotacaoOrd.isSelected()) {
            return "c.nrPedidoCliente";
        }
        if (rdbIdPedidoOrd.isSelected()) {
            return "p.identificador";
        }
        if (rdbNumNotaOrd.isSelected()) {
            return "n.numeroNota";
        }
        if (rdbNomeClienteOrd.isSelected()) {
            return "c.unidadeFatCliente.cliente.pessoa.nome";
        }

        // Fallback that covers the Data Saída Nota sort button, and any state where no earlier
        // sort button is selected.
        return "n.dataEntradaSaida";
    }

    /**
     * Widget fields filled by initComponents; none are final, and all stay null until the
     * constructor has called it.
     */
    private contato.swing.ContatoCheckBox chcFiltrarApenasCotacao;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoCheckBox chcFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chcFiltrarRepresentante;
    private contato.swing.ContatoCheckBox chcFiltrarSituacaoCotacaoVendas;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * contatoButtonGroup1 holds the status buttons, groupFiltro the date types and groupOrd the
     * sort options.
     */
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoButtonGroup groupFiltro;
    private contato.swing.ContatoButtonGroup groupOrd;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlCliente;
    private contato.swing.ContatoRangeDateField pnlData;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    /**
     * These wrapper panels hold, in order, the empresa, data, cliente, situação and representante
     * checkboxes; nothing else refers to them after layout.
     */
    private contato.swing.ContatoPanel pnlFiltrarFornecedor;
    private contato.swing.ContatoPanel pnlFiltrarFornecedor1;
    private contato.swing.ContatoPanel pnlFiltrarFornecedor2;
    private contato.swing.ContatoPanel pnlFiltrarFornecedor3;
    private contato.swing.ContatoPanel pnlFiltrarFornecedor4;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlRepresentante;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlSituacaoCotacaoVendas;
    private contato.swing.ContatoPanel pnlTipoData;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAtivas;
    private contato.swing.ContatoRadioButton rdbCanceladas;
    private contato.swing.ContatoRadioButton rdbDataEmissaoCotacao;
    private contato.swing.ContatoRadioButton rdbDataEmissaoNota;
    private contato.swing.ContatoRadioButton rdbDataEmissaoPedido;
    private contato.swing.ContatoRadioButton rdbDataPrevisaoFaturamento;
    private contato.swing.ContatoRadioButton rdbDataSaidaCotacao;
    private contato.swing.ContatoRadioButton rdbDataSaidaNota;
    private contato.swing.ContatoRadioButton rdbDataSaidaNotaOrd;
    private contato.swing.ContatoRadioButton rdbDataSaidaPedido;
    private contato.swing.ContatoRadioButton rdbDataValPropostaCotacao;
    private contato.swing.ContatoRadioButton rdbFechada;
    private contato.swing.ContatoRadioButton rdbIdCotacaoOrd;
    private contato.swing.ContatoRadioButton rdbIdPedidoOrd;
    private contato.swing.ContatoRadioButton rdbNomeClienteOrd;
    private contato.swing.ContatoRadioButton rdbNumCotacaoOrd;
    private contato.swing.ContatoRadioButton rdbNumNotaOrd;
    private contato.swing.ContatoRadioButton rdbTodas;
}
