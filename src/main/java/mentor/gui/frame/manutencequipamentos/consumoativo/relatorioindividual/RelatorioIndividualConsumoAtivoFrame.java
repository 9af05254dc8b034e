/*
 * Prints a single ConsumoAtivo record as a Jasper report. It places a report-footer panel above a
 * PrintReportPanel and registers itself as that panel's listener, so the panel can call back
 * isValidBeforePrint and print. The print method takes the record currently shown in the main
 * frame's body panel and builds the default report parameters. It adds the current agregado
 * transporter and lets the report-options service adjust the parameters for the selected menu
 * node. Finally it fills the compiled report with that one record and exports it in the format
 * given by op.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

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

public class RelatorioIndividualConsumoAtivoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualConsumoAtivoFrame.class);
    /**
     * The menu node is captured once, at construction; isValidBeforePrint refuses to print when it
     * is null.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualConsumoAtivoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Print controls go in grid row 1 and the footer panel in row 0, so the footer sits above
        // them; both are anchored to the top.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void initFields() {
        // The node is read only here, so a node selected after this panel was built is not seen by
        // isValidBeforePrint, while print reads the current node again for the report options.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    public String getReport() {
        // Initialises CoreReportUtil for the logged company before its report path is read; the
        // result is that path followed by manutencequipamentos, consumoativo and
        // INDIVIDUAL_CONSUMO_ATIVO.jasper, joined with the platform file separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports()
                + File.separator + "manutencequipamentos" + File.separator + "consumoativo"
                + File.separator + "INDIVIDUAL_CONSUMO_ATIVO.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            // The casts require the body panel content to be a BasePanel whose current object is a
            // ConsumoAtivo.
            ConsumoAtivo c = (ConsumoAtivo) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // The default parameters are cast to HashMap so that buscarTranspAgregado and the
            // options service can add to the same map.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Adds the transporter id and name only when a vehicle link without an end date
            // exists; otherwise those keys stay unset.
            buscarTranspAgregado(c, params);

            // Passes the same params map and the currently selected menu node to the
            // setarParametrosRelatorio operation of the report-options service.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source holds exactly one record, the current ConsumoAtivo.
            relatorio.setAttribute("dados", Arrays.asList(c));

            // The core report service fills the report from the path, parametros and dados
            // attributes; RelatorioService then exports the resulting JasperPrint in the way
            // chosen by op.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Any ExceptionService from the services shows a generic error and logs the cause, and
            // nothing is exported.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The three checks run in order and stop at the first failure, each with its own message:
        // no current record, no menu node, or a screen state other than 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * Fills the params with the agregado transporter whose link to the vehicle has no end date.
     * When several have no end date, the last one in the list wins. An equipment with no vehicle
     * has none.
     */
    private void buscarTranspAgregado(ConsumoAtivo c, HashMap params) {
        if (c.getEquipamento() != null && c.getEquipamento().getVeiculo() != null) {
            for (TranspAgregadoVeiculo t : c.getEquipamento().getVeiculo().getTranspAgregadoVeiculo()) {
                if (t.getDataFinal() == null) {
                    params.put("ID_TRANSP_AGREGADO", t.getTransportadorAgregado().getIdentificador());
                    params.put("NOME_TRANSP_AGREGADO", t.getTransportadorAgregado().getPessoa().getNome());
                }
            }
        }
    }

}
