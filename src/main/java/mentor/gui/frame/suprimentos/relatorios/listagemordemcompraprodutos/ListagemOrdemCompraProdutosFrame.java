/*
 * Builds a Swing form for a report that lists purchase orders with their products, and sends the
 * chosen filters to a report service. Users pick optional date, supplier, product and company
 * ranges, an analytic or synthetic layout, a sort order and a report closing. The embedded print
 * panel calls back into this panel through the PrintReportListener methods. isValidBeforePrint
 * checks that every enabled filter has both ends filled in. print copies all widget values into a
 * CoreRequestContext, runs the service operation and either exports the returned JasperPrint or
 * reports an empty result. Choosing the synthetic layout forces the sort to supplier identifier
 * and locks the sort options.
 */
package mentor.gui.frame.suprimentos.relatorios.listagemordemcompraprodutos;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Holds no report state of its own: each value sent to the service is read straight from the
 * widget fields when print runs. The panel is both the print listener and the action listener of
 * the two report-type radios.
 */
public class ListagemOrdemCompraProdutosFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    /**
     * Used only in print, to record the stack trace of a failed report generation.
     */
    private TLogger logger = TLogger.get(ListagemOrdemCompraProdutosFrame.class);
    /**
     * Groups the three sort radios so that only one is selected; print maps the selection to
     * ORDENACAO 0, 1 or 2.
     */
    private contato.swing.ContatoButtonGroup Ordenacao;
    /**
     * Groups the analytic and synthetic radios so that exactly one layout is active at a time.
     */
    private contato.swing.ContatoButtonGroup TipoRelatorio;
    /**
     * Each of the four filter checkboxes decides whether its range is required by
     * isValidBeforePrint, and its state is sent to the service as a FILTRAR_ flag.
     */
    private contato.swing.ContatoCheckBox chkFiltrarDataEmissao;
    private contato.swing.ContatoCheckBox chkFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chkFiltrarFornecedor;
    private contato.swing.ContatoCheckBox chkFiltrarProduto;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel pnlDataDeEmissao;
    private contato.swing.ContatoRangeDateField pnlDataEmissao;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarDataEmissao;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarFornecedor;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlFornecedor;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlProduto;
    private contato.swing.ContatoPanel pnlTipoRelatorio;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbIdentificadorFornecedor;
    private contato.swing.ContatoRadioButton rdbNomeFornecedor;
    private contato.swing.ContatoRadioButton rdbNrOrdemCompra;
    private contato.swing.ContatoRadioButton rdbSintetico;

    /**
     * initComponents must run first, because initFields dereferences the widgets it creates and
     * would throw NullPointerException on null fields.
     */
    public ListagemOrdemCompraProdutosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Registers this panel so that the print panel's callbacks reach isValidBeforePrint and
        // print below.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Ties each filter checkbox to the panel that holds its range inputs. print still sends
        // the range values when a box is unchecked, and the accompanying FILTRAR_ flag carries the
        // on/off state.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataDeEmissao, true);
        chkFiltrarFornecedor.addComponentToControlVisibility(pnlFornecedor, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);

        // Gives each range finder the DAO for its entity type, so its start and end codes are
        // looked up as supplier, product and company respectively.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getProdutoDAO());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());

        // Sets the defaults: analytic layout sorted by purchase-order number, which print encodes
        // as TIPO_RELATORIO 0 and ORDENACAO 0. Because the analytic layout starts selected, all
        // sort radios start enabled.
        rdbAnalitico.setSelected(true);
        rdbNrOrdemCompra.setSelected(true);
        
        // Only the two layout radios get a listener; changing the sort radios triggers nothing
        // until print reads them.
        rdbAnalitico.addActionListener(this);
        rdbSintetico.addActionListener(this);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any layout call, so the add calls below never receive a null
        // component.
        TipoRelatorio = new contato.swing.ContatoButtonGroup();
        Ordenacao = new contato.swing.ContatoButtonGroup();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chkFiltrarDataEmissao = new contato.swing.ContatoCheckBox();
        pnlDataDeEmissao = new contato.swing.ContatoPanel();
        pnlDataEmissao = new contato.swing.ContatoRangeDateField();
        pnlFiltrarFornecedor = new contato.swing.ContatoPanel();
        chkFiltrarFornecedor = new contato.swing.ContatoCheckBox();
        pnlFornecedor = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkFiltrarProduto = new contato.swing.ContatoCheckBox();
        pnlProduto = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlTipoRelatorio = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbNrOrdemCompra = new contato.swing.ContatoRadioButton();
        rdbIdentificadorFornecedor = new contato.swing.ContatoRadioButton();
        rdbNomeFornecedor = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        // Stacks the sections in a single column, gridx 0, with gridy running from 0 at the top to
        // 11 at the bottom.
        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // weightx 1.0 with horizontal fill stretches the checkbox across its fixed 652-pixel-wide
        // strip, and the left inset of 5 keeps it off the border.
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 0 holds the date checkbox strip, and row 1 holds the date range itself. Each filter
        // follows the same pair pattern: checkbox strip on an even row, range input on the next
        // odd row.
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataDeEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataDeEmissao.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataDeEmissao.setPreferredSize(new java.awt.Dimension(652, 43));

        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataDeEmissao.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataDeEmissao, gridBagConstraints);

        pnlFiltrarFornecedor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarFornecedor.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarFornecedor.setText("Filtrar Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarFornecedor.add(chkFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Rows 2 and 3 are the supplier checkbox strip and the supplier range finder.
        add(pnlFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Rows 4 and 5 are the product checkbox strip and the product range finder.
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Rows 6 and 7 are the company checkbox strip and the company range finder.
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(652, 43));

        // Adding both layout radios to one group makes selecting one deselect the other, which
        // print relies on when it treats anything not analytic as synthetic.
        TipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoRelatorio.add(rdbAnalitico, gridBagConstraints);

        TipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlTipoRelatorio, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(652, 43));

        // The three sort radios share a group. print tests them in order, so the last branch,
        // value 2, is taken whenever neither of the first two is selected.
        Ordenacao.add(rdbNrOrdemCompra);
        rdbNrOrdemCompra.setText("Nr. Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbNrOrdemCompra, gridBagConstraints);

        Ordenacao.add(rdbIdentificadorFornecedor);
        rdbIdentificadorFornecedor.setText("Identificador Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbIdentificadorFornecedor, gridBagConstraints);

        Ordenacao.add(rdbNomeFornecedor);
        rdbNomeFornecedor.setText("Nome Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbNomeFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 10 holds the closing-text component whose getResult value print sends as FECHO.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the last row has vertical weight, so extra height collects below the print panel
        // and the filter rows stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds one request context per call and runs a single service operation. reportType is not
     * read; printType is passed only to the export. This method does not repeat the null checks of
     * isValidBeforePrint, so null range ends can reach the service when that check is skipped.
     */
    @Override
    public void print(String reportType, int printType) {
        try {
            CoreRequestContext coreRequestContext = new CoreRequestContext();
            // Each filter adds three attributes: the checkbox flag and the start and end values.
            // The values are sent even when the flag is off.
            coreRequestContext.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            coreRequestContext.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            coreRequestContext.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());

            coreRequestContext.setAttribute("FILTRAR_FORNECEDOR", chkFiltrarFornecedor.isSelectedFlag());
            coreRequestContext.setAttribute("FORNECEDOR_INICIAL", pnlFornecedor.getIdentificadorCodigoInicial());
            coreRequestContext.setAttribute("FORNECEDOR_FINAL", pnlFornecedor.getIdentificadorCodigoFinal());

            coreRequestContext.setAttribute("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
            coreRequestContext.setAttribute("PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            coreRequestContext.setAttribute("PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

            coreRequestContext.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            coreRequestContext.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            coreRequestContext.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            // Encodes the layout as a Short: analytic gives 0, and any other state gives 1, which
            // in practice is synthetic because the group holds one selection.
            if (rdbAnalitico.isSelected()) {
                coreRequestContext.setAttribute("TIPO_RELATORIO", Short.valueOf("0"));
            } else {
                coreRequestContext.setAttribute("TIPO_RELATORIO", Short.valueOf("1"));
            }

            // Encodes the sort order as a Short. For example, after the user picks synthetic,
            // habilitarDesabilitarCamposOrdenacaoSintetico has selected the identifier radio, so
            // this chain yields 1.
            if (rdbNrOrdemCompra.isSelected()) {
                coreRequestContext.setAttribute("ORDENACAO", Short.valueOf("0"));
            } else if (rdbIdentificadorFornecedor.isSelected()) {
                coreRequestContext.setAttribute("ORDENACAO", Short.valueOf("1"));
            } else {
                coreRequestContext.setAttribute("ORDENACAO", Short.valueOf("2"));
            }

            // Adds the closing text, the currently selected menu node from MenuDispatcher and the
            // default report parameters. The parameters are built with a null argument on each
            // call.
            coreRequestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            coreRequestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            coreRequestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // Dispatches by operation name through the service factory and casts the generic
            // result to JasperPrint. A null result is treated as a report with no pages.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemOrdemCompraProdutos().execute(coreRequestContext, "gerarListagemOrdemCompraProdutos");
            
            if (jasperPrint != null) {
                // printType chooses how RelatorioService.export delivers the print.
                RelatorioService.export(printType, jasperPrint);
            } else {
                // The user is told to try other filters instead of getting an empty export.
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here: the user sees a generic error and the logger
            // keeps the message and stack trace. Other runtime exceptions pass out of print.
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the filters in a fixed order (date, supplier, product, company) and stops at the
     * first incomplete one, so only one message is shown. For example, with both date and supplier
     * checked and both empty, only the date message appears. Checks only for missing ends, not
     * that the start precedes the end, and reportType is not read.
     */
    @Override
    public boolean isValidBeforePrint(String reportType) {

        // A filter counts as incomplete when its box is checked and either end of its range is
        // null. Unchecked filters are never checked, whatever their fields hold.
        if (chkFiltrarDataEmissao.isSelected() && ((pnlDataEmissao.getDataInicial() == null)
                || (pnlDataEmissao.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        } else if (chkFiltrarFornecedor.isSelected() && ((pnlFornecedor.getIdentificadorCodigoInicial() == null) || (pnlFornecedor.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Fornecedor Inicial e Final!");
            return false;
        } else if (chkFiltrarProduto.isSelected() && ((pnlProduto.getIdentificadorCodigoInicial() == null) || (pnlProduto.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Produto Inicial e Final!");
            return false;
        } else if (chkFiltrarEmpresa.isSelected() && ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }
        return true;
    }
    
    /**
     * Dispatches on the event source. Events from any source other than the two layout radios are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The if/else bodies have no braces, so a line added under either branch would not belong
        // to it.
        if (e.getSource().equals(rdbAnalitico)) 
            habilitarDesabilitarCamposOrdenacaoAnalitico();
        else if (e.getSource().equals(rdbSintetico))
            habilitarDesabilitarCamposOrdenacaoSintetico();
    }
    
    /**
     * Returning to analytic re-enables all three sort options but leaves the current selection
     * alone, which after a synthetic round trip is still the supplier identifier.
     */
    private void habilitarDesabilitarCamposOrdenacaoAnalitico() {
        rdbNrOrdemCompra.setEnabled(true);
        rdbIdentificadorFornecedor.setEnabled(true);
        rdbNomeFornecedor.setEnabled(true);
    }
    
    /**
     * Selects the supplier identifier before disabling the group, so print always sends ORDENACAO
     * 1 for the synthetic layout. If the order were swapped or the selection dropped, a stale
     * selection could remain that the user could no longer change.
     */
    private void habilitarDesabilitarCamposOrdenacaoSintetico() {
        rdbIdentificadorFornecedor.setSelected(true);
        rdbNrOrdemCompra.setEnabled(false);
        rdbIdentificadorFornecedor.setEnabled(false);
        rdbNomeFornecedor.setEnabled(false);
    }

}
