/*
 * Swing panel that prints one sales order using the compiled report whose path getReport builds,
 * with four checkboxes and a closing-text component as options. print resolves the order from the
 * constructor or from the order screen open in the main frame. It then asks the report-options
 * service to fill the parameter map for the node captured at construction and writes its own four
 * parameters afterwards. If asked, it sorts the items by product name, then exports through
 * RelatorioService. isValidBeforePrint requires that node and a body-panel state of 0.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioPedidoResumidoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioPedidoResumidoFrame.class);
    /**
     * Menu node captured at construction; isValidBeforePrint refuses to print without it, and it
     * is sent to the report-options service.
     */
    private Nodo nodo;
    /**
     * Explicit order from the constructor; when null, print reads the order from the open screen
     * instead.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirGrades;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private ContatoCheckBox chkImprimirTitulos;
    private ContatoCheckBox chkOrdenarItensNomeProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * Delegates to the no-argument constructor before storing the order, so the UI and nodo are
     * ready first.
     */
    public RelatorioPedidoResumidoFrame(Pedido ped) {
        this();
        pedido = ped;
    }

    public RelatorioPedidoResumidoFrame() {
        initComponents();

        // Read a single time; changing the menu selection afterwards does not update this panel.
        nodo = MenuDispatcher.getSelectedNodo();
        // Hooks this panel into the print panel so its print requests call print(String, int) and
        // isValidBeforePrint here.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new PrintReportPanel();
        chkImprimirGrades = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkImprimirTitulos = new ContatoCheckBox();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();
        chkOrdenarItensNomeProduto = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Rows run from titles at 1 down to the print panel at 6, with grades, additional
        // information, sorting and the closing-text component in between.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(chkImprimirGrades, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkImprimirTitulos.setText("Imprimir Títulos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkImprimirTitulos, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        chkImprimirInfoAdicionalItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirInfoAdicionalItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 127, 0, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

        chkOrdenarItensNomeProduto.setText("Ordenar Itens por nome dos Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(chkOrdenarItensNomeProduto, gridBagConstraints);
    }

    private void chkImprimirInfoAdicionalItemActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Initialises CoreReportUtil with the company from StaticObjects.getLogedEmpresa before taking
     * the reports root, then appends the fixed folders and file name with File.separator.
     */
    public String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        return CoreReportUtil.getPathReports() + "mercado" + File.separator + "gestaovendas" + File.separator + "pedido" + File.separator + "individuaispedido"
                + File.separator + "individualresumido" + File.separator + "INDIVIDUAL_PEDIDO_RESUMIDO.jasper";
    }

    /**
     * Uses the constructor's order if present, otherwise the open screen's; shows an error dialog
     * instead of printing when neither gives one. name is not used.
     */
    @Override
    public void print(String name, int op) {
        Pedido p = pedido;

        if (p == null) {
            p = getPedidoFromScreen();
        }
        if (p != null) {
            print(p, op);
        } else {
            DialogsHelper.showError("Primeiro, selecione um registro.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No node selected at construction time means no print.
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que"
                    + " suporte impressão.");
            return false;
        }
        // Printing is allowed only while the body panel reports state 0; any other value shows an
        // error.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite "
                    + "impressão.");
            return false;
        }
        return true;
    }

    /**
     * Static check on the currently selected node: true only when it exists and its single
     * report's text is non-blank, so "   " gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * Maps the checkboxes to numeric flags, runs the report-options service, writes the flags and
     * closing text, optionally sorts the items and exports. An ExceptionService is logged and
     * shown as a generic error; other exceptions are not caught.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Integer tipo = null;
            Integer titulos = null;
            Short infAdicional = null;

            // Each checkbox becomes 1 when checked and 0 otherwise; the first two are Integer, the
            // third is Short.
            if (chkImprimirGrades.isSelected()) {
                tipo = 1;
            } else {
                tipo = 0;
            }
            if (chkImprimirTitulos.isSelected()) {
                titulos = 1;
            } else {
                titulos = 0;
            }
            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            // Runs while the map is still empty, so the service receives only nodo and no option
            // values; the four puts below then replace any entry it stored under the same keys.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            h.put("IMPRIMIR_TITULOS", titulos);
            h.put("TIPO_IMPRESSAO", tipo);
            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            // The closing text is taken from the component at print time, so edits made before
            // pressing print are included.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // Sorting is done before the export so the report reads the items in name order.
            if (chkOrdenarItensNomeProduto.isSelected()) {
                ordenarListaItens(p.getItemPedido());
            }

            // op comes unchanged from the print panel, and the order is the data source.
            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Reorders the list in place with the stable Collections.sort, so equal names keep their
     * order, and returns the same list.
     */
    private List<ItemPedido> ordenarListaItens(List<ItemPedido> itens) {
        Collections.sort(itens, new Comparator<ItemPedido>() {
            @Override
            public int compare(ItemPedido o1, ItemPedido o2) {
                // A null name is treated as "", so those items sort first; String.compareTo is
                // case-sensitive, e.g. "Zinco" precedes "arroz" because 'Z' is 90 and 'a' is 97.
                String nome1 = o1.getProduto().getNome() == null ? "" : o1.getProduto().getNome();
                String nome2 = o2.getProduto().getNome() == null ? "" : o2.getProduto().getNome();
                return nome1.compareTo(nome2);
            }
        });
        return itens;
    }

    /**
     * Gives the current object of a PedidoFrame or PedidoComercio2Frame shown in the body panel,
     * cast through BasePanel to Pedido; any other content yields null.
     */
    private Pedido getPedidoFromScreen() {
        Pedido p = null;
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoFrame) {
            p = (Pedido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoComercio2Frame) {
            p = (Pedido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
        return p;
    }
}
