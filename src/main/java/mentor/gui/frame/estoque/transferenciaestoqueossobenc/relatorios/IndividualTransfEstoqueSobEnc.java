/*
 * Prepares print options for one stock transfer to made-to-order work orders and generates its
 * report. The constructor builds the closing-text panel, a lot checkbox and the print panel, then
 * registers this object as the print panel's listener, which is expected to call
 * isValidBeforePrint and then print. print reads the record shown on the main body panel, fills a
 * parameter map with the checkbox choice, runs the compiled Jasper report on that record alone and
 * exports the result as op requests.
 */
package mentor.gui.frame.estoque.transferenciaestoqueossobenc.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEnc;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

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
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Print options panel for a single TransfEstoqueOSEnc: stock transfer to made-to-order work orders.
 * It supplies the report path and parameters, and refuses to print unless the screen is ready.
 */
public class IndividualTransfEstoqueSobEnc extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(IndividualTransfEstoqueSobEnc.class);
    /**
     * Set once in initFields, so the check in isValidBeforePrint uses the node selected when the
     * panel was created, even if another one was selected since.
     */
    private Nodo nodo;
    private ContatoCheckBox chkImprimirLoteFabricacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualTransfEstoqueSobEnc() {
        initComponents();
        // Order matters: initFields wires printReportPanel, which initComponents creates.
        initFields();
    }

    private void initComponents() {
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        chkImprimirLoteFabricacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Grid rows: 0 closing-text panel, 1 checkbox, 2 print panel. The checkbox is added third
        // but appears in the middle row.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        chkImprimirLoteFabricacao.setText("Imprimir Lote de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkImprimirLoteFabricacao, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        // Without this the print panel would not call back into isValidBeforePrint or print.
        printReportPanel.setListener(this);
    }

    public String getReport() {
        // The instance result is unused and the path comes from the static getPathReports; for
        // example
        // <reports>/estoque/transferenciaestoqueossobenc/INDIVIDUAL_TRANSF_ESTOQUE_OS_SOB_ENC.jasper,
        // built with File.separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "estoque" + File.separator + "transferenciaestoqueossobenc" + File.separator + "INDIVIDUAL_TRANSF_ESTOQUE_OS_SOB_ENC.jasper";
    }

    public void print(String name, int op) {
        try {
            // The cast assumes the body panel content is a BasePanel holding a
            // TransfEstoqueOSEnc. Any other content throws ClassCastException, which the catch
            // below does not handle.
            final TransfEstoqueOSEnc p = (TransfEstoqueOSEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            // Request for the core report service, kept apart from the one sent to the options
            // service.
            final CoreRequestContext relatorio = new CoreRequestContext();


            // One map instance is handed to setarParametrosRelatorio and then stored as
            // parametros.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("IMPRIMIR_LOTES", chkImprimirLoteFabricacao.isSelectedFlag());

            // Portrait output; the node comes from MenuDispatcher at this moment, not from the
            // nodo field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A single-element list, so the report covers only the open record.
            relatorio.setAttribute("dados", (Arrays.asList(new TransfEstoqueOSEnc[]{p})));

            // The filled print goes to RelatorioService.export with the output mode op from the
            // print panel.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here, shown to the user and logged; any other
            // runtime exception propagates out of print.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }


    }

    /**
     * The first failing check shows its message and returns false; the name argument is ignored.
     */
    public boolean isValidBeforePrint(String name) {

        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        // Printing is allowed only when the body panel state is 0.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }
}
