/*
 * Shows a date-range filter for a commission-calculation listing and prints it from a report file.
 * The print panel first calls isValidBeforePrint, which requires both dates and rejects a final
 * date before the initial one. It then calls print, which passes the two dates and the closing
 * text to RelatorioService.exportHibernate together with the
 * LISTAGEM_APURACAO_COMISSAO_REPRESENTANTE.jasper file under CoreReportUtil.getPathListagens().
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

@SuppressWarnings({"rawtypes", "unchecked", "serial"})
public class ListagemApuracaoComisRepFrame extends javax.swing.JPanel implements PrintReportListener {

	private static final TLogger logger = TLogger.get(ListagemApuracaoComisRepFrame.class);

	// initComponents must run before the listener is set, because it is what creates
	// printReportPanel1.
	public ListagemApuracaoComisRepFrame() {
		initComponents();
		printReportPanel1.setListener(this);
	}

	// The date panel puts its two labels on the first line and the date fields under them in row
	// 1. In the outer grid, the closing text is in row 1 and the print panel in row 2, where
	// weighty 1.0 gives it all spare height.
	private void initComponents() {
		java.awt.GridBagConstraints gridBagConstraints;

		contatoPanel1 = new ContatoPanel();
		txtDataInicial = new ContatoDateTextField();
		txtDataFinal = new ContatoDateTextField();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		printReportPanel1 = new PrintReportPanel();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

		setLayout(new java.awt.GridBagLayout());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		contatoPanel1.add(txtDataInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel1.add(txtDataFinal, gridBagConstraints);

		contatoLabel1.setText("Data Inicial");
		contatoPanel1.add(contatoLabel1, new java.awt.GridBagConstraints());

		contatoLabel2.setText("Data Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		contatoPanel1.add(contatoLabel2, gridBagConstraints);

		add(contatoPanel1, new java.awt.GridBagConstraints());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		add(completaFechoRelatorioFrame1, gridBagConstraints);

	}

	@Override
	public void print(String name, int op) {
		try {

			// DATA_INICIAL, DATA_FINAL and FECHO are the keys under which the report receives the
			// two dates and the closing text.
			HashMap parametros = new HashMap();
			parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
			parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());
			parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

			// op comes unchanged from the print panel and goes straight to the export together
			// with the parameter map.
			RelatorioService.exportHibernate(CoreReportUtil.getPathListagens() + "LISTAGEM_APURACAO_COMISSAO_REPRESENTANTE.jasper",
			    parametros, op);
		} catch (ExceptionService ex) {
			// On ExceptionService the exception is logged and a generic message is shown; nothing
			// is signalled back to the print panel.
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	// The checks stop at the first failure and move focus to the offending field. Equal dates pass
	// because only before is rejected: a range from the 10th to the 10th is accepted, while the
	// 10th to the 9th fails the third check.
	@Override
	public boolean isValidBeforePrint(String name) {
		if (txtDataInicial.getCurrentDate() == null) {
			DialogsHelper.showError("Data Inicial é obrigatório.");
			txtDataInicial.requestFocus();
			return false;
		}
		if (txtDataFinal.getCurrentDate() == null) {
			DialogsHelper.showError("Data Final é obrigatório.");
			txtDataFinal.requestFocus();
			return false;
		}
		if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
			DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
			txtDataFinal.requestFocus();
			return false;
		}
		return true;
	}

	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoPanel contatoPanel1;
	private PrintReportPanel printReportPanel1;
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataInicial;
}
