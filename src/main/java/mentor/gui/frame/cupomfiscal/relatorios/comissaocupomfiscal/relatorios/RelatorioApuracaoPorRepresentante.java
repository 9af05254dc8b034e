/*
 * Lists the representatives of the apuration open in the main window and prints an individual
 * commission report for each one marked to print. On construction it reads the current
 * ApuracaoComissaoCupomFiscal when the body panel is ApuracaoComissaoCupomFiscalFrame, wraps each
 * item with positive period sales in a map holding the item under "vo" and a "gerar" flag set to
 * true, and loads those maps into the table. As the print panel's listener, print walks the
 * table's maps and exports one Jasper report per row whose flag is true, filling standard report
 * options first and the representative's values after.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.ApuracaoComissaoCupomFiscalFrame;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model.RelatoriosRepresentanteColumnModel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model.RelatoriosRepresentanteTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioApuracaoPorRepresentante extends javax.swing.JPanel implements PrintReportListener {

    private final static TLogger logger = TLogger.get(RelatorioApuracaoPorRepresentante.class);

    /**
     * Order matters: initComponents creates the table and print panel, initTable installs the real
     * models before initValues adds rows, and the listener is attached last.
     */
    public RelatorioApuracaoPorRepresentante() {
        initComponents();
        initFrame();
        initTable();
        initValues();
        initListeners();
    }

    private void initFrame() {

    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel set by initComponents with the map-based
        // model, starting empty.
        tblItensRepresentante.setModel(new RelatoriosRepresentanteTableModel(new ArrayList<>()));
        tblItensRepresentante.setColumnModel(new RelatoriosRepresentanteColumnModel());
        tblItensRepresentante.setReadWrite();
    }

    private void initValues() {

        // The content is cast to BasePanel before the type check; with any other frame, or no
        // current object, the table stays empty.
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel instanceof ApuracaoComissaoCupomFiscalFrame) {
            ApuracaoComissaoCupomFiscalFrame frame = (ApuracaoComissaoCupomFiscalFrame) basePanel;
            if (frame.getCurrentObject() != null) {
                ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) frame.getCurrentObject();
                tblItensRepresentante.addRows(buildObjects(vo.getItensApuracaoComissaoCupomFiscal()), false);
            }
        }
    }

    /**
     * Skips null items and items whose period sales total is zero or negative; for example totals
     * 1200.0, 0.0 and 350.0 yield two rows, both marked for printing.
     */
    private List<HashMap> buildObjects(List<ItemApuracaoComissaoCupomFiscal> itensApuracaoComissaoCupomFiscal) {

        List<HashMap> ret = new ArrayList<HashMap>();
        for (ItemApuracaoComissaoCupomFiscal item : itensApuracaoComissaoCupomFiscal) {
            if (item != null && item.getTotalVendasPeriodo() > 0) {
                HashMap itemTable = new HashMap();
                // Keys read back by print: "vo" is the item and "gerar" decides whether its report
                // is exported.
                itemTable.put("vo", item);
                itemTable.put("gerar", Boolean.TRUE);
                ret.add(itemTable);
            }
        }
        return ret;
    }

    private void initListeners() {
        prpImpressaoRelatorio.setListener(this);
    }

    private String getReport() {
        // The logged company is passed to CoreReportUtil before the base report path is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + "cupom" + File.separator + "apuracaocomissao" + File.separator + "INDIVIDUAL_APURACAO_COMISSAO_CUPOM_FISCAL_CUPONS.jasper";
    }

    /**
     * Writes into and returns the caller's map, so keys already set by the report-options service
     * are overwritten when they share a name; the item needs a representative with a person and a
     * parent apuration.
     */
    private HashMap buildParameters(HashMap parameters, ItemApuracaoComissaoCupomFiscal item) {
        parameters.put("identificadorRepresentante", item.getRepresentante().getIdentificador());
        parameters.put("nomeRepresentante", item.getRepresentante().getPessoa().getNome());
        parameters.put("dataInicial", item.getApuracaoComissaoCupomFiscal().getDataInicial());
        parameters.put("dataFinal", item.getApuracaoComissaoCupomFiscal().getDataFinal());
        parameters.put("valorBruto", item.getTotalVendasPeriodo());
        parameters.put("percComissao", item.getPercComissao());
        parameters.put("valorComissao", item.getValorComissao());
        return parameters;
    }

    @Override
    public void print(String name, int op) {
        try {

            // Rows are read as the maps built by buildObjects, in table order.
            for (HashMap map : (List<HashMap>) tblItensRepresentante.getObjects()) {
                ItemApuracaoComissaoCupomFiscal item = (ItemApuracaoComissaoCupomFiscal) map.get("vo");
                Boolean gerar = (Boolean) map.get("gerar");

                // Unboxed directly, so every map must carry a non-null "gerar" value, as
                // buildObjects sets.
                if (gerar) {
                    // A fresh map per row keeps one representative's parameters from carrying into
                    // the next report.
                    HashMap parameters = new HashMap();
                    // Standard parameters for the selected menu node are filled first so the
                    // item-specific ones put afterwards take precedence.
                    ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parameters).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
                    // op comes unchanged from the print panel and chooses how the report is
                    // exported.
                    RelatorioService.exportHibernate(getReport(), buildParameters(parameters, item), op);
                }
            }
        } catch (ExceptionService ex) {
            // The first failure ends the loop, so later rows are not exported and a single error
            // message is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No checks before printing; an empty table or all rows unmarked simply exports nothing.
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        prpImpressaoRelatorio = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        scrollItensRepresentante = new javax.swing.JScrollPane();
        tblItensRepresentante = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(prpImpressaoRelatorio, gridBagConstraints);

        // Placeholder with four blank columns, replaced in initTable.
        tblItensRepresentante.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollItensRepresentante.setViewportView(tblItensRepresentante);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The weights give the table's scroll pane all extra space, while the print panel only
        // stretches horizontally.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollItensRepresentante, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel prpImpressaoRelatorio;
    private javax.swing.JScrollPane scrollItensRepresentante;
    private contato.swing.ContatoTable tblItensRepresentante;
    // End of variables declaration//GEN-END:variables
}
