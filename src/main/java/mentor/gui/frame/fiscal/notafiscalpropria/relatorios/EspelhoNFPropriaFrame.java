/*
 * Provides a panel that holds a PrintReportPanel and answers its print requests by exporting the
 * ESPELHO_NF_PROPRIA report for the record open in the main frame. The listener must be registered
 * after initComponents creates the inner panel. The record is read from the body panel at print
 * time, so the report reflects whatever is selected at that moment.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class EspelhoNFPropriaFrame extends JPanel implements PrintReportListener {

	private TLogger logger = TLogger.get(EspelhoNFPropriaFrame.class);
	private PrintReportPanel printReportPanel1;

	public EspelhoNFPropriaFrame() {
		initComponents();
		printReportPanel1.setListener(this);
	}

	private void initComponents() {
		printReportPanel1 = new PrintReportPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(printReportPanel1, gridBagConstraints);
	}

	@Override
	public void print(String name, int op) {
		try {
            Object p = null;
			// The body content is cast to BasePanel, and its current object becomes the report's
			// data source. A null object stops with a message instead of printing.
			p = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
			if (p != null) {
				// The parameters are null; op selects the output kind. The mirror's report is named
				// (an empty name found no report).
				RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "ESPELHO_NF_PROPRIA.jasper", null, op, p);
			} else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	@Override
	public boolean isValidBeforePrint(String name) {
		// No checks are made before printing; the case with no record selected is handled in print
		// instead.
		return true;
	}
}
