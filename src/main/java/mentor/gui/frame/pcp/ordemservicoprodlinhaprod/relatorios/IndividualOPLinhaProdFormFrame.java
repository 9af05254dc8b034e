/*
 * Report-option panel that prints the formulation sheet for production-line work orders. At
 * construction it reads the current object of the screen shown in the main frame's body. From the
 * work-order screen that is an OrdemServicoProdLinhaProd, from the planning screen a
 * PlanejamentoProdLinhaProd, and the other field stays null. isValidBeforePrint checks that one of
 * them is set and that the SubOS range is usable. print builds the parameter map with one order id
 * or the plan's comma-joined order ids. It passes the map to the report-options service for the
 * selected menu node and exports the jasper file named by getReport.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class IndividualOPLinhaProdFormFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only to log an ExceptionService raised inside print.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Set only when the body screen is an OrdemServicoProdLinhaProdFrame; print uses it when
     * planejamento is null.
     */
    private OrdemServicoProdLinhaProd ordem;
    /**
     * Set only when the body screen is a PlanejamentoProducaoLinProdFrame; print checks it before
     * ordem.
     */
    private PlanejamentoProdLinhaProd planejamento;

    public IndividualOPLinhaProdFormFrame() {
        initComponents();

        // Registers this panel as the listener, so the print component calls back into
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);

        // The source object is captured once, here; changing screens later does not update ordem
        // or planejamento. If the body holds neither screen, both stay null and isValidBeforePrint
        // refuses to print.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdLinhaProdFrame) {
            ordem = (OrdemServicoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PlanejamentoProducaoLinProdFrame) {
            planejamento = (PlanejamentoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }

        // The range defaults to 0 through 999, so an untouched form spans that whole interval of
        // subdivision numbers.
        txtSubOSInicial.setShort((short) 0);
        txtSubOSFinal.setShort((short) 999);
    }

    /**
     * Lays out the panel in a grid. The SubOS sub-panel sits at row 2, the three checkboxes at
     * rows 4 to 6, the closing-text component at row 7 and the print panel at row 8; rows 0, 1 and
     * 3 are empty.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSubOSInicial = new ContatoShortTextField();
        txtSubOSFinal = new ContatoShortTextField();
        chkExibirModFichaTec = new ContatoCheckBox();
        chkExibirLinhaSeparadora = new ContatoCheckBox();
        chkExibirDimensoes = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("SubOS Inicial");
        contatoPanel1.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("SubOS Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtSubOSInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSubOSFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

        chkExibirModFichaTec.setText("Exibir Modelo de Ficha Técnica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkExibirModFichaTec, gridBagConstraints);

        chkExibirLinhaSeparadora.setText("Exibir linha Separadora Itens Formulação\\ Modelo Fic. Técnica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 13, 0);
        add(chkExibirLinhaSeparadora, gridBagConstraints);

        chkExibirDimensoes.setText("Exibir Dimensões dos Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chkExibirDimensoes, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoCheckBox chkExibirDimensoes;
    private ContatoCheckBox chkExibirLinhaSeparadora;
    private ContatoCheckBox chkExibirModFichaTec;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoShortTextField txtSubOSFinal;
    private ContatoShortTextField txtSubOSInicial;
    // End of variables declaration//GEN-END:variables

    @Override
    public void print(String reportPath, int tipo) {
        // An ExceptionService from either the options service or the export is logged and reported
        // with a generic message.
        try {
            HashMap h = new HashMap();
            // A plan takes precedence over ordem. It is expanded into its linked orders, and an
            // empty result stops with a message before any report call.
            if (planejamento != null) {
                List os = getOsFromPlanejamento(planejamento);
                if (os.isEmpty()) {
                    DialogsHelper.showError("Nenhuma Ordem de Serviço vinculada ao planejamento.");
                    return;
                }
                // For example, orders with ids 10, 11 and 12 give ID_ORDEM_SERVICO = "10,11,12".
                // Both branches store the id parameter as a String.
                h.put("ID_ORDEM_SERVICO", toString(os));
            } else {
                // Reached with planejamento null, so ordem must be set; isValidBeforePrint rejects
                // the case where both are null.
                h.put("ID_ORDEM_SERVICO", ordem.getIdentificador().toString());
            }
            // The range bounds go in as Short, and the three options go in as the checkboxes'
            // isSelectedFlag values.
            h.put("SUBOS_INICIAL", txtSubOSInicial.getShort());
            h.put("SUBOS_FINAL", txtSubOSFinal.getShort());
            h.put("EXIBIR_MOD_FICHA_TEC", chkExibirModFichaTec.isSelectedFlag());
            h.put("EXIBIR_LINHA_SEPARADORA", chkExibirLinhaSeparadora.isSelectedFlag());
            h.put("EXIBIR_DIMENSOES", chkExibirDimensoes.isSelectedFlag());

            // The options service receives this same map h under "params", with the selected menu
            // node. It runs before exportSQL, so any entries it adds to h are part of the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", h)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // Exports using the jasper path from getReport, the filled map and the output type
            // passed in by the print component.
            RelatorioService.exportSQL(getReport(), h, tipo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {

        // Fails when the constructor found neither an order screen nor a plan screen.
        if ((ordem == null)
                && (planejamento == null)) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }

        // The null checks run before the comparison below, which unboxes both Shorts.
        if (txtSubOSInicial.getShort() == null) {
            DialogsHelper.showError("SubOS Inicial é obrigatório.");
            txtSubOSInicial.requestFocus();
            return false;
        }

        if (txtSubOSFinal.getShort() == null) {
            DialogsHelper.showError("SubOS Final é obrigatório.");
            txtSubOSFinal.requestFocus();
            return false;
        }

        // Equal bounds pass, so a single subdivision such as 3 to 3 can be printed.
        if (txtSubOSInicial.getShort() > txtSubOSFinal.getShort()) {
            DialogsHelper.showError("SubOS Inicial não pode ser maior que a SubOS Final.");
            txtSubOSFinal.requestFocus();
            return false;
        }

        return true;
    }

    private String getReport() {
        // Initialises CoreReportUtil for the logged company, then appends a fixed folder chain and
        // file name to its reports path.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports()
                + File.separator + "manufatura"
                + File.separator + "linhaproducao"
                + File.separator + "oslinhaproducao"
                + File.separator + "individualformulacao"
                + File.separator + "OUTROS_FORMULACAO_OS_LINHA_PRODUCAO.jasper";
    }

    /**
     * Flattens the plan's items and each item's order links into one list, skipping links with no
     * order. An order linked from two items appears twice.
     */
    private List getOsFromPlanejamento(PlanejamentoProdLinhaProd planejamento) {
        List<OrdemServicoProdLinhaProd> os = new ArrayList();
        for (ItemPlanejamentoProdLinProd o1 : planejamento.getItemplanProdLinProd()) {
            for (ItemPlanProducaoOSLinProd o2 : o1.getItemPlanProducaoOS()) {
                if (o2.getOrdemServicoProdLinProd() != null) {
                    os.add(o2.getOrdemServicoProdLinProd());
                }
            }
        }
        return os;
    }

    /**
     * Joins order ids with commas and no spaces: [7] gives "7" and [7, 9] gives "7,9". The list
     * must not be empty, because the single-element branch calls get(0); print checks for that
     * before calling.
     */
    private String toString(List<OrdemServicoProdLinhaProd> ListOs) {
        String result = "";
        boolean start = true;
        if (ListOs.size() > 1) {
            for (OrdemServicoProdLinhaProd os : ListOs) {
                // start marks the first id, so commas go only between ids and never lead the
                // string.
                if (start) {
                    result = result + os.getIdentificador().toString();
                    start = false;
                } else {
                    result = result + "," + os.getIdentificador().toString();
                }
            }
        } else {
            result = ListOs.get(0).getIdentificador().toString();
        }
        return result;
    }
}
