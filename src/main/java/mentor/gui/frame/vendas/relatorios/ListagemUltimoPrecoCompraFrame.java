/*
 * A Swing report panel for the last-price listing: it gathers optional date, client and product
 * filters, validates them and produces a Jasper report. The constructor builds the widgets,
 * registers the panel as the print panel's listener, links each checkbox to the visibility of its
 * range field, and gives the two entity finders their DAOs. isValidBeforePrint rejects a checked
 * client or product filter that lacks either end or points at an inactive record. print turns the
 * checkbox and range state into a parameter map, hands the map and the selected menu node to the
 * report-options service, and then fills and exports the compiled report through the core report
 * service.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemUltimoPrecoCompraFrame extends JPanel  implements PrintReportListener {
    
    /**
     * Log entries from this panel are recorded under the RelatorioListagemFrame class name, not
     * this class.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    
    /**
     * These four fields are filled by isValidBeforePrint from the finders, while print reads the
     * finders again directly rather than using them.
     */
    Produto produtoInicial;
    Produto produtoFinal;
    Cliente clienteInicial;
    Cliente clienteFinal;
    
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoCheckBox chcFiltrarProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupData;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarProduto;
    private PrintReportPanel printReportPanel1;
    private ContatoRangeDateField rangeDate;
    private RangeEntityFinderFrame rangeEntityFinderCliente;
    private RangeEntityFinderFrame rangeEntityFinderProduto;

    /**
     * Order matters: initComponents creates every widget that the later steps dereference, so it
     * must run first.
     */
    public ListagemUltimoPrecoCompraFrame() {
        initComponents();
        initPropriets();
        initCheck();
        setBaseDao();
    }

    private void initComponents() {
        groupData = new ContatoButtonGroup();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarDatas = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        rangeEntityFinderCliente = new RangeEntityFinderFrame();
        rangeEntityFinderProduto = new RangeEntityFinderFrame();
        rangeDate = new ContatoRangeDateField();

        // Rows are stacked in one column through gridy: 1 date range, 2 client checkbox, 3 client
        // finder, 4 product checkbox, 5 product finder, 6 closing text, 7 print buttons; the date
        // checkbox panel is added without explicit coordinates.
        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarCliente.setText(" Filtrar Cliente");
        chcFiltrarCliente.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarClienteItemStateChanged(evt);
            }
        });

        // weightx 1.0 with a WEST anchor lets the checkbox cell take the panel's width while the
        // box itself stays left-aligned.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarDatas.setText("Filtrar Datas");
        chcFiltrarDatas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDatasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this last row has weighty, so leftover vertical space collects below it and, with
        // the NORTH anchor, the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarProduto.setText("Filtrar Produto");
        chcFiltrarProduto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(rangeEntityFinderCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(rangeEntityFinderProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(rangeDate, gridBagConstraints);
    }

    /**
     * These three handlers are empty; showing and hiding the matching range field is wired through
     * addComponentToControlVisibility in initCheck.
     */
    private void chcFiltrarClienteItemStateChanged(ItemEvent evt) {
    }

    private void chcFiltrarDatasItemStateChanged(ItemEvent evt) {
    }

    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) {
    }
    private void initPropriets() {
        // Makes this panel receive the print panel's isValidBeforePrint and print callbacks.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }
    private void initCheck() {
        // Each checkbox governs the visibility of the range field placed in the row below it.
        chcFiltrarCliente.addComponentToControlVisibility(rangeEntityFinderCliente);
        chcFiltrarDatas.addComponentToControlVisibility(rangeDate);
        chcFiltrarProduto.addComponentToControlVisibility(rangeEntityFinderProduto);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Each FILTRAR_* entry carries the checkbox state as the integer from isSelectedFlag,
            // so the report itself decides whether to apply the matching range.
            h.put("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag().intValue());
            // With the client filter unchecked the ID range falls back to 0..9999999, covering
            // every identifier in that span. When checked, both finder objects are cast and
            // dereferenced, so they must be non-null, which isValidBeforePrint checks beforehand.
            h.put("ID_CLIENTE_INICIAL", (chcFiltrarCliente.isSelected()) ? ((Cliente) rangeEntityFinderCliente.getCurrentObjectInicial()).getIdentificador().intValue() : 0);
            h.put("ID_CLIENTE_FINAL", (chcFiltrarCliente.isSelected()) ? ((Cliente) rangeEntityFinderCliente.getCurrentObjectFinal()).getIdentificador().intValue() : 9999999);
            h.put("FILTRAR_DATA", chcFiltrarDatas.isSelectedFlag().intValue());
            // Dates are sent even when the date filter is off; FILTRAR_DATA tells the report
            // whether to use them, and no check here requires them to be filled.
            h.put("DATA_INICIAL", rangeDate.getDataInicial());
            h.put("DATA_FINAL", rangeDate.getDataFinal());
            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag().intValue());
            // The product range follows the same rule as the client range: real identifiers when
            // checked, otherwise 0..9999999.
            h.put("ID_PRODUTO_INICIAL", (chcFiltrarProduto.isSelected()) ? ((Produto) rangeEntityFinderProduto.getCurrentObjectInicial()).getIdentificador().intValue() : 0);
            h.put("ID_PRODUTO_FINAL", (chcFiltrarProduto.isSelected()) ? ((Produto) rangeEntityFinderProduto.getCurrentObjectFinal()).getIdentificador().intValue() : 9999999);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // putAll runs after the filter entries, so any default parameter sharing a key with
            // them replaces the value set above.
            h.putAll(RelatorioService.getDefaultParams(null));
            String path;
            // The compiled report location is built under the configured reports directory with
            // the platform File.separator between folder names.
            path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "mercado" + File.separator + "gestaovendas" + File.separator + "pedido" + File.separator + "listagens" + File.separator + "listagemultimoprecovenda" + File.separator + "LISTAGEM_ULTIMO_PRECO_VENDA.jasper";
            // Registers the parameter map together with the currently selected menu node with the
            // report-options service before the report is filled.
            CoreServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", h)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("path", path);
            r.setAttribute("parametros", h);
            // The core report service receives the .jasper path and the same parameter map under
            // "path" and "parametros", and its result is cast to JasperPrint.
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintSQL");
            // op comes from the print panel and is passed through unchanged to choose the export
            // action for the filled report.
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The first failing rule shows its message and returns false, with product checks before
     * client checks. Example: product filter checked, initial product chosen, final empty, gives
     * "Informe o produto inicial e final" and false, and the client rules are not reached.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Both finders are read even when their filters are unchecked; null values are then
        // allowed because the checks below are skipped.
        produtoInicial = (Produto) rangeEntityFinderProduto.getCurrentObjectInicial();
        produtoFinal = (Produto) rangeEntityFinderProduto.getCurrentObjectFinal();
        clienteInicial = (Cliente) rangeEntityFinderCliente.getCurrentObjectInicial();
        clienteFinal = (Cliente) rangeEntityFinderCliente.getCurrentObjectFinal();

        if (chcFiltrarProduto.isSelected()) {
            if (produtoInicial == null || produtoFinal == null) {
                DialogsHelper.showInfo("Informe o produto inicial e final");
                return false;
            }
            // An ativo value of 0 marks the product as inactive, and either end being inactive
            // blocks the report.
            if (produtoInicial.getAtivo() == 0) {
                DialogsHelper.showInfo("Produto inativo");
                return false;
            }
            if (produtoFinal.getAtivo() == 0) {
                DialogsHelper.showInfo("Produto inativo");
                return false;
            }
        }
        if (chcFiltrarCliente.isSelected()) {
            if (clienteInicial == null || clienteFinal == null) {
                DialogsHelper.showInfo("Informe o cliente inicial e final");
                return false;
            }
            // A client's active state is read from its linked Pessoa, so a selected client is
            // expected to carry one.
            if (clienteInicial.getPessoa().getAtivo() == 0) {
                DialogsHelper.showInfo("Cliente inativo");
                return false;
            }
            if (clienteFinal.getPessoa().getAtivo() == 0) {
                DialogsHelper.showInfo("Cliente inativo");
                return false;
            }
        }
        // Reaching here means each checked entity filter has both ends filled and active; the date
        // range is not checked.
        return true;
    }
    
        /**
         * The DAOs decide which entity type each range finder searches, client for one and product
         * for the other.
         */
        private void setBaseDao(){
        rangeEntityFinderCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        rangeEntityFinderProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
    }


}
