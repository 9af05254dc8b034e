/*
 * Swing panel that prints one sales order using the compiled report whose path getReport builds,
 * with two options: item additional information and sorting items by product name. print takes the
 * order passed to the constructor or, failing that, the one open in the main frame's order screen.
 * It then fills a one-entry parameter map and lets the report-options service adjust it for the
 * menu node captured at construction. Finally it exports through RelatorioService.
 * isValidBeforePrint requires only that a node was selected; the screen state is not checked.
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
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualPedidoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualPedidoFrame.class);
    /**
     * Node selected in the menu at construction; passed to the report-options service and checked
     * for null before printing.
     */
    private Nodo nodo;
    private Boolean newPath;
    private String fullPath;
    /**
     * Order given to the constructor, or null, in which case print looks up the order on the open
     * screen.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private ContatoCheckBox chkOrdenarItensNomeProduto;
    private PrintReportPanel printReportPanel1;

    /**
     * Runs the no-argument constructor first so the components, nodo and listener are set up
     * before the order is stored.
     */
    public RelatorioIndividualPedidoFrame(Pedido ped) {
        this();
        pedido = ped;
    }

    public RelatorioIndividualPedidoFrame() {
        initComponents();

        // Captured once, so a later menu selection does not reach this panel.
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so the print panel's actions arrive at print(String, int) and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new PrintReportPanel();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();
        chkOrdenarItensNomeProduto = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

        chkOrdenarItensNomeProduto.setText("Ordenar Itens por nome dos Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkOrdenarItensNomeProduto, gridBagConstraints);
    }

    /**
     * Reports root comes from CoreReportUtil after it is initialised with the company from
     * StaticObjects.getLogedEmpresa; the rest of the path is fixed and joined with File.separator.
     */
    public String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        return CoreReportUtil.getPathReports() + "mercado" + File.separator + "gestaovendas" + File.separator + "pedido" + File.separator + "individuaispedido"
                + File.separator + "individual" + File.separator + "INDIVIDUAL_PEDIDO.jasper";
    }

    /**
     * Constructor order first, open screen second; when both are null an error dialog replaces
     * printing. The name argument is ignored.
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
        // Only the node is checked here; any screen state is accepted.
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que"
                    + " suporte impressão.");
            return false;
        }

        return true;
    }

    /**
     * Returns null unless the body panel shows a PedidoFrame or a PedidoComercio2Frame, whose
     * current object is read through BasePanel and cast to Pedido.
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

    /**
     * ExceptionService from the service call or the export is logged and reported with a generic
     * dialog; other exceptions propagate to the caller.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Short infAdicional = null;

            // Checked becomes Short 1, unchecked Short 0.
            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            // The map already holds IMPRIMIR_INFORMACAO_ADICIONAL, so the service receives it with
            // nodo and may add or replace entries before the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            // Sorting is done before the export so the report reads the reordered item list.
            if (chkOrdenarItensNomeProduto.isSelected()) {
                ordenarListaItens(p.getItemPedido());
            }

            // op is passed unchanged from the print panel; the order is the data source.
            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Sorts the list in place with the stable Collections.sort and returns that same list.
     */
    private List<ItemPedido> ordenarListaItens(List<ItemPedido> itens) {
        Collections.sort(itens, new Comparator<ItemPedido>() {
            @Override
            public int compare(ItemPedido o1, ItemPedido o2) {
                // Null names count as "", putting those items first; comparison is case-sensitive,
                // so "Mel" comes before "arroz" since 'M' is 77 and 'a' is 97.
                String nome1 = o1.getProduto().getNome() == null ? "" : o1.getProduto().getNome();
                String nome2 = o2.getProduto().getNome() == null ? "" : o2.getProduto().getNome();
                return nome1.compareTo(nome2);
            }
        });
        return itens;
    }
}
