/*
 * Panel that prints a single PedidoAlmoxarifado record as a Jasper report. It registers itself as
 * the listener of its PrintReportPanel. isValidBeforePrint checks that the main frame's screen can
 * print. print reads the record open in the main frame's body panel and merges two check-box flags
 * into the logged company's default report parameters. It then fills the report and exports it in
 * the requested mode. The menu node is read once at construction and is used only by the
 * validation.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import mentor.util.report.ReportUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class IndividualPedidoAlmoxarifadoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(IndividualPedidoAlmoxarifadoFrame.class);
    /**
     * Menu node selected when the panel is built; if it is null, isValidBeforePrint refuses to
     * print.
     */
    private Nodo nodo;
    private ContatoCheckBox chkExibirGrades;
    private ContatoCheckBox chkExibirObservacoes;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualPedidoAlmoxarifadoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        chkExibirGrades = new ContatoCheckBox();
        printReportPanel = new PrintReportPanel();
        chkExibirObservacoes = new ContatoCheckBox();

        // Rows by gridy are the observations check box at 1, the report closing section at 2 and
        // the print controls at 3. The grades check box uses default constraints, so GridBagLayout
        // places it by relative position instead of a fixed row.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        chkExibirGrades.setText("Exibir Grades");
        add(chkExibirGrades, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);

        chkExibirObservacoes.setText("Exibir Observações dos Itens");
        chkExibirObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkExibirObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chkExibirObservacoes, gridBagConstraints);
    }

    private void chkExibirObservacoesActionPerformed(ActionEvent evt) {
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        // Lets PrintReportPanel call back into print and isValidBeforePrint on this panel.
        printReportPanel.setListener(this);
    }

    /**
     * Builds the compiled template path under the reports root, e.g.
     * <root>/suprimentos/gestaoestoque/pedidoaoalmoxarifado/INDIVIDUAL_PEDIDO_ALMOXARIFADO.jasper,
     * joining the parts with the platform file separator.
     */
    public String getReport() {
        return ReportUtil.getPathReports()
                + File.separator + "suprimentos"
                + File.separator + "gestaoestoque"
                + File.separator + "pedidoaoalmoxarifado"
                + File.separator + "INDIVIDUAL_PEDIDO_ALMOXARIFADO.jasper";
    }

    @Override
    public void print(String name, int op
    ) {
        try {
            // Assumes the body panel content is a BasePanel whose current object is a
            // PedidoAlmoxarifado; isValidBeforePrint only checks that the object is non-null.
            PedidoAlmoxarifado p = (PedidoAlmoxarifado) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the logged company's default parameters, then adds the two display flags
            // as the check boxes stand at print time.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("EXIBIR_GRADES", chkExibirGrades.isSelectedFlag());
            params.put("EXIBIR_OBSERVACAO", chkExibirObservacoes.isSelectedFlag());
            // The same params map is handed to the report-options service together with portrait
            // orientation and the current menu node. Anything that call stores in the map
            // therefore travels into the report below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The report data source has exactly one row, the current record.
            relatorio.setAttribute("dados", Arrays.asList(p));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name
    ) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}
