/*
 * A report panel that prints the detailed cost report for the service order open on the order
 * screen. The constructor captures that order only if the body panel currently shows an
 * OrdemServicoProdSobEncFrame. Printing runs through PrintReportPanel, which checks
 * isValidBeforePrint before calling print. print sends the order id as ID_OS_SOB_ENC, lets the
 * report-options service complete the parameter map for the selected menu node, and exports the
 * Jasper file resolved from the logged company's report directory.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

@SuppressWarnings("serial")
public class IndividualOPSobEncDetFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Remains null when the panel is opened outside the order screen, and printing is then
     * refused.
     */
    private OrdemServicoProdSobEnc ordem;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualOPSobEncDetFrame() {
	initComponents();
	// Must follow initComponents, since the print panel does not exist before it runs.
	printReportPanel1.setListener(this);
	if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdSobEncFrame) {
	    ordem = (OrdemServicoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
	}
    }

    private void initComponents() {

	printReportPanel1 = new PrintReportPanel();
	completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

	setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.NORTH;
	// The print panel sits in row 1, below the closing-text block in row 0.
	add(printReportPanel1, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = GridBagConstraints.NORTH;
	add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
	try {
	    HashMap h = new HashMap();
	    // No null check here, because the validation step has already rejected a missing order.
	    h.put("ID_OS_SOB_ENC", ordem.getIdentificador());
	    // The map is filled in place, so what the service adds goes to the export in the next
	    // call.
	    ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
	    RelatorioService.exportHibernate(getReport(), h, op);
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao gerar o relatório.");
	}
    }

    private String getReport() {
	// Sets the company first so that getPathReports resolves that company's report root.
	CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
	return CoreReportUtil.getPathReports() + File.separator
		+ "manufatura" + File.separator
		+ "sobencomenda" + File.separator
		+ "ossobencomenda" + File.separator
		+ "detalhamentocusto" + File.separator
		+ "INDIVIDUAL_OS_PROD_SOB_ENC_DETALHADO.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
	if (ordem == null) {
	    DialogsHelper.showError("Selecione uma Ordem de Serviço.");
	    return false;
	}
	return true;
    }
}
