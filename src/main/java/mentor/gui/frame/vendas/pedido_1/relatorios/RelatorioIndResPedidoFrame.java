/*
 * Swing panel that prints one sales order using the compiled report whose path getReport builds.
 * It reads four checkboxes and a closing-text component and turns them into report parameters. The
 * report-options service can then adjust those parameters for the menu node selected at
 * construction. If asked, the panel sorts the order's items by product name, then passes
 * everything to RelatorioService with the order as data source. The order comes from the
 * constructor when one was given, otherwise from the order screen open in the main frame.
 * isValidBeforePrint checks that node and the body panel's state.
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

public class RelatorioIndResPedidoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndResPedidoFrame.class);
    /**
     * Menu node selected when this panel was built. It is sent to the report-options service and
     * must be non-null for isValidBeforePrint to pass.
     */
    private Nodo nodo;
    /**
     * Order handed to the constructor; stays null with the no-argument constructor, and then print
     * falls back to the order screen currently open.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirEnderecoEntrega;
    private ContatoCheckBox chkImprimirGrades;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private ContatoCheckBox chkOrdenarItensNomeProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * Chains to the no-argument constructor first, so the components and nodo exist before the
     * explicit order is stored.
     */
    public RelatorioIndResPedidoFrame(Pedido ped) {
        this();
        pedido = ped;
    }

    public RelatorioIndResPedidoFrame() {
        initComponents();

        // Read only once here, so selecting another menu node later does not change what this
        // panel sends to the service.
        nodo = MenuDispatcher.getSelectedNodo();
        // Makes this panel the print panel's listener, which routes its print requests to
        // print(String, int) and isValidBeforePrint here.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new PrintReportPanel();
        chkImprimirGrades = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();
        chkOrdenarItensNomeProduto = new ContatoCheckBox();
        chkImprimirEnderecoEntrega = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The print panel takes row 6 and the closing-text component row 5, below the checkboxes
        // that use rows 2 to 4.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkImprimirGrades, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 123, 5, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

        chkOrdenarItensNomeProduto.setText("Ordenar Itens por nome dos Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(chkOrdenarItensNomeProduto, gridBagConstraints);

        chkImprimirEnderecoEntrega.setText("Imprimir o Endereço de Entrega");
        chkImprimirEnderecoEntrega.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirEnderecoEntregaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 6, 0);
        add(chkImprimirEnderecoEntrega, gridBagConstraints);
    }

    private void chkImprimirEnderecoEntregaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Initialises CoreReportUtil with the company from StaticObjects.getLogedEmpresa before
     * reading the reports root, then appends the fixed folder chain and file name joined with
     * File.separator so the path suits the running OS.
     */
    public String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + "mercado" + File.separator + "gestaovendas" + File.separator + "pedido" + File.separator + "individuaispedido"
                + File.separator + "individualressemvalores" + File.separator + "INDIVIDUAL_PEDIDO_RESUMIDO_SEM_VALORES.jasper";
    }

    /**
     * An order passed to the constructor wins; only when it is null is the open screen asked, and
     * if that also yields null an error is shown and nothing is printed. The name argument is not
     * used.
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
        // Fails with a dialog when no menu node was selected at the time the panel was
        // constructed.
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que"
                    + " suporte impressão.");
            return false;
        }
        // Any body-panel state other than 0 blocks printing and shows an error dialog.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite "
                    + "impressão.");
            return false;
        }
        return true;
    }

    /**
     * Static, so it can be asked before any panel exists. It is true only when a node is selected
     * and its single report has non-blank text; a report whose toString is "  " trims to length 0
     * and gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * Builds the parameter map from the options, lets the service adjust it, optionally sorts the
     * items, then exports. An ExceptionService from the service or the export is logged and shown
     * as a generic error; other exceptions are not caught here.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Integer tipo = null;
            Short infAdicional = null;

            // The grades checkbox becomes Integer 1 when checked and 0 otherwise.
            if (chkImprimirGrades.isSelected()) {
                tipo = 1;
            } else {
                tipo = 0;
            }
            // Same 1/0 mapping, but boxed as Short, so the map holds a Short under
            // IMPRIMIR_INFORMACAO_ADICIONAL.
            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }

            h.put("TIPO_IMPRESSAO", tipo);
            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            h.put("IMPRIMIR_END_ENTREGA", chkImprimirEnderecoEntrega.isSelectedFlag());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Called after all four parameters are in the map, so setarParametrosRelatorio
            // receives them along with nodo and can add to or replace entries before the export
            // reads the map.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            // Sorting happens before the export so the report reads the items in name order; when
            // unchecked the list keeps its current order.
            if (chkOrdenarItensNomeProduto.isSelected()) {
                ordenarListaItens(p.getItemPedido());
            }

            // op is passed through unchanged from the print panel, and the order itself is the
            // data source.
            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Collections.sort reorders the given list in place and is stable, so items with equal names
     * keep their relative order; the same list object is returned.
     */
    private List<ItemPedido> ordenarListaItens(List<ItemPedido> itens) {
        Collections.sort(itens, new Comparator<ItemPedido>() {
            @Override
            public int compare(ItemPedido o1, ItemPedido o2) {
                // A null product name compares as the empty string, so those items come first.
                // String.compareTo is case-sensitive by character code: "Zinco" sorts before
                // "arroz" because 'Z' is 90 and 'a' is 97.
                String nome1 = o1.getProduto().getNome() == null ? "" : o1.getProduto().getNome();
                String nome2 = o2.getProduto().getNome() == null ? "" : o2.getProduto().getNome();
                return nome1.compareTo(nome2);
            }
        });
        return itens;
    }

    /**
     * Yields the body panel's current object only when the content is a PedidoFrame or a
     * PedidoComercio2Frame; any other content gives null. Both branches cast through BasePanel to
     * call getCurrentObject, then cast the result to Pedido.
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
