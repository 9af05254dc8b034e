/*
 * Exports the simple individual report once per OrdemCompra in a list, from a fixed .jasper path
 * under the reports directory. The constructors take the list from the current BasePanel body
 * content, from one given order, or from a caller's typed list. print walks that list, filling a
 * fresh map with the closing text, the two check box flags, a release flag and an optional
 * quotation id. It then lets the report-options service adjust the map for the selected node and
 * exports with the order as data source.
 */
package mentor.gui.frame.suprimentos.ordemcompra.listagens;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualOrdemCompraFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualOrdemCompraFrame.class);
    /**
     * Captured from MenuDispatcher at construction and checked only for null in
     * isValidBeforePrint. The report path does not depend on it.
     */
    private Nodo nodo;
    private List<OrdemCompra> ordensCompra;
    private int statusTela;

    private JCheckBox chcImprimirCentroCusto;
    private JCheckBox chcImprimirObservacoesItem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualOrdemCompraFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = new ArrayList<OrdemCompra>();
        // The body content is cast to BasePanel, and its getList result becomes the orders to
        // print.
        ordensCompra = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList();
        statusTela = MainFrame.getInstance().getBodyPanel().getCurrentState();
    }

    public RelatorioIndividualOrdemCompraFrame(OrdemCompra o) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        ordensCompra = new ArrayList<OrdemCompra>();
        ordensCompra.add(o);
        // A single-order panel always prints exactly that one order.
        statusTela = 0;
    }

    public RelatorioIndividualOrdemCompraFrame(List<OrdemCompra> ordens) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Stores the caller's list reference rather than copying it, so later edits by the caller
        // affect what gets printed.
        ordensCompra = ordens;
        statusTela = MainFrame.getInstance().getBodyPanel().getCurrentState();
    }

    /**
     * Arranges the controls in a GridBagLayout column: observation check box at row 1, closing
     * picker at row 2 with a 3-pixel top inset, and print panel at row 3. The centro custo check
     * box takes default constraints.
     */
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chcImprimirCentroCusto = new JCheckBox();
        chcImprimirObservacoesItem = new JCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chcImprimirCentroCusto.setText("Imprimir Centro de Custo");
        add(chcImprimirCentroCusto, new GridBagConstraints());

        chcImprimirObservacoesItem.setText("Imprimir Observações do Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirObservacoesItem, gridBagConstraints);

    }

    /**
     * Sets up CoreReportUtil with the logged-in company, then joins the reports root with a fixed
     * folder chain and INDIVIDUAL_ORDEM_COMPRA.jasper using File.separator.
     */
    public String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        return CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "ordemcompra"
                + File.separator + "individualsimples" + File.separator + "INDIVIDUAL_ORDEM_COMPRA.jasper";
    }

    @Override
    public void print(String name, int op) {
        imprimirFromLiberacaoOrdemCompra(name, op);
    }

    /**
     * Fails with a dialog when the order list is null or no node was captured. An empty list is
     * accepted and leads to no export at all.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (ordensCompra == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        return true;
    }

    /**
     * Uses the live menu selection, not the stored node. It returns true only for a node whose
     * single report is non-null with non-blank text after trim.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    private void imprimirFromLiberacaoOrdemCompra(String name, int op) {
        for (OrdemCompra oc : ordensCompra) {
            try {
                // Built fresh on every pass so a quotation id put for one order is never seen by
                // the next.
                HashMap params = new HashMap();
                params.put("FECHO", completaFechoRelatorioFrame1.getResult());
                params.put("PRINT_CC", chcImprimirCentroCusto.isSelected());
                params.put("PRINT_OBS_ITEM", chcImprimirObservacoesItem.isSelected());
                // Only a liberado value equal to short 1 is passed through. For example, a null
                // release or a liberado of 0 or 3 both send LIBERADA as short 0.
                if ((oc.getLiberacaoOrdemCompra() != null) && (oc.getLiberacaoOrdemCompra().getLiberado() != null) && (oc.getLiberacaoOrdemCompra().getLiberado().equals((short) 1))) {
                    params.put("LIBERADA", oc.getLiberacaoOrdemCompra().getLiberado());
                } else {
                    params.put("LIBERADA", (short) 0);
                }
                addCotacao(oc, params);

               // Runs the setarParametrosRelatorio operation with this map and the node selected
               // right now. This happens before the export, so entries it adds to params go into
               // that export.
               ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

                // Called once per order with oc as the data source and the path recomputed by
                // getReport.
                RelatorioService.exportDataSource(getReport(), params, op, oc);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o relatório.");
            }
        }
    }

    /**
     * Puts ID_COTACAO only if both the quotation and its identificador are non-null. When either
     * is missing, the map has no such key.
     */
    private void addCotacao(OrdemCompra oc, HashMap params) {
        if ((oc.getCotacaoCompra() != null) && (oc.getCotacaoCompra().getIdentificador() != null)) {
            params.put("ID_COTACAO", oc.getCotacaoCompra().getIdentificador());
        }
    }

}
