/*
 * Lets the user filter a listing report of borderôs by a borderô date range and/or a borderô
 * identifier range, then sends those filters to the report export. The constructor builds the
 * widgets first and then wires them: it registers this panel as the print component's listener,
 * captures the selected menu node and links each checkbox to its filter panel. It points the range
 * finder at the borderô DAO. isValidBeforePrint stops a checked filter whose range is incomplete.
 * print packs the flags, both ranges and the closing text into a parameter map and exports the
 * report whose path getReport builds from the captured node.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.relatorio;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own PrintReportListener, so print and isValidBeforePrint are called by
 * printReportPanel1 rather than by this class.
 */
public class ListagemBorderoTitulosCobrancaFrame extends JPanel implements PrintReportListener {

	private TLogger logger = TLogger.get(ListagemBorderoTitulosCobrancaFrame.class);
	/**
	 * Menu node taken once at construction; it supplies the report file name used by getReport.
	 */
	private Nodo nodo;
	private ContatoCheckBox chkFiltrarBordero;
	private ContatoCheckBox chkFiltrarDataBordero;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private RangeEntityFinderFrame pnlBordero;
	private ContatoRangeDateField pnlDataBordero;
	private ContatoPanel pnlDataBorderoCobranca;
	private ContatoPanel pnlFiltrarBordero;
	private ContatoPanel pnlFiltrarDataBordero;
	private PrintReportPanel printReportPanel1;

	public ListagemBorderoTitulosCobrancaFrame() {
		initComponents();
		// Must run after initComponents, because every field it dereferences is created there.
		initFields();
	}

	private void initFields() {
		printReportPanel1.setListener(this);
		// Read only here, so a later change of the menu selection does not change which report
		// this panel prints.
		nodo = MenuDispatcher.getSelectedNodo();

		// Ties the date range panel to this checkbox's state; the borderô finder is tied to its
		// own checkbox on the next line the same way.
		chkFiltrarDataBordero.addComponentToControlVisibility(pnlDataBorderoCobranca, true);
		chkFiltrarBordero.addComponentToControlVisibility(pnlBordero, true);

		// Without this DAO the range finder has no source for looking up borderô identifiers.
		pnlBordero.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoTitulos());
	}

	private void initComponents() {
		GridBagConstraints gridBagConstraints;

		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		printReportPanel1 = new PrintReportPanel();
		pnlFiltrarDataBordero = new ContatoPanel();
		chkFiltrarDataBordero = new ContatoCheckBox();
		pnlDataBorderoCobranca = new ContatoPanel();
		pnlDataBordero = new ContatoRangeDateField();
		pnlFiltrarBordero = new ContatoPanel();
		chkFiltrarBordero = new ContatoCheckBox();
		pnlBordero = new RangeEntityFinderFrame();

		// Rows on gridy 1 to 5 hold the date range, the borderô checkbox, the borderô finder, the
		// closing text and the print panel, in that order.
		setLayout(new java.awt.GridBagLayout());

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		// Only this last row has weighty, so any extra height goes below the print panel and the
		// filters stay packed at the top.
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);

		pnlFiltrarDataBordero.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		pnlFiltrarDataBordero.setMinimumSize(new java.awt.Dimension(652, 30));
		pnlFiltrarDataBordero.setPreferredSize(new java.awt.Dimension(652, 30));

		chkFiltrarDataBordero.setText("Filtrar Data do Borderô");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlFiltrarDataBordero.add(chkFiltrarDataBordero, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		// This panel has no gridx/gridy, so GridBagLayout places it relative to the components
		// added before it.
		add(pnlFiltrarDataBordero, gridBagConstraints);

		pnlDataBorderoCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		pnlDataBorderoCobranca.setMinimumSize(new java.awt.Dimension(652, 43));
		pnlDataBorderoCobranca.setPreferredSize(new java.awt.Dimension(652, 43));

		pnlDataBordero.setMinimumSize(new java.awt.Dimension(652, 80));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		pnlDataBorderoCobranca.add(pnlDataBordero, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		add(pnlDataBorderoCobranca, gridBagConstraints);

		pnlFiltrarBordero.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		pnlFiltrarBordero.setMinimumSize(new java.awt.Dimension(652, 30));
		pnlFiltrarBordero.setPreferredSize(new java.awt.Dimension(652, 30));

		chkFiltrarBordero.setText("Filtrar Borderô");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		pnlFiltrarBordero.add(chkFiltrarBordero, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(pnlFiltrarBordero, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		add(pnlBordero, gridBagConstraints);
	}

	@Override
	public void print(String string, int i) {
		try {
			HashMap parametros = new HashMap();

			// Both dates are put in the map whether or not the box is checked; only this flag
			// distinguishes an active date filter.
			parametros.put("FILTRAR_DATA_BORDERO", chkFiltrarDataBordero.isSelectedFlag());
			parametros.put("DATA_BORDERO_INICIAL", pnlDataBordero.getDataInicial());
			parametros.put("DATA_BORDERO_FINAL", pnlDataBordero.getDataFinal());

			// Same pattern as the date filter: the range is always sent and FILTRAR_BORDERO marks
			// whether it applies.
			parametros.put("FILTRAR_BORDERO", chkFiltrarBordero.isSelectedFlag());
			parametros.put("BORDERO_INICIAL", pnlBordero.getIdentificadorCodigoInicial());
			parametros.put("BORDERO_FINAL", pnlBordero.getIdentificadorCodigoFinal());

			parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

			// The int chosen by the print panel is passed on unchanged as the export option. When
			// no node was captured, the report path is "".
			RelatorioService.exportSQL(getReport(), parametros, i);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	@Override
	public boolean isValidBeforePrint(String string) {
		// Only checks that both dates are present; a start date after the end date is not rejected
		// here.
		if (chkFiltrarDataBordero.isSelected() && (pnlDataBordero.getDataInicial() == null || pnlDataBordero.getDataFinal() == null)) {
			DialogsHelper.showError("Primeiro informe a Data do Borderô Inicial e Final!");
			return false;
		}
		// Uses the same rule for the borderô range: when the box is checked, both identifiers must
		// be non-null.
		if (chkFiltrarBordero.isSelected() && (pnlBordero.getIdentificadorCodigoInicial() == null || pnlBordero.getIdentificadorCodigoFinal() == null)) {
			DialogsHelper.showError("Primeiro informe o Bordero de Cheque de Terceiros Inicial e Final!");
			return false;
		}
		return true;
	}

	/**
	 * Joins the listings base path and the node's report name without adding a separator, so the
	 * name must carry whatever the base path lacks.
	 */
	public String getReport() {
		if (nodo != null) {
			return CoreReportUtil.getPathListagens() + nodo.getListReport();
		}
		return "";
	}

	/**
	 * True only when the current menu node has a report name that is not blank after trimming; a
	 * name of only spaces gives false.
	 */
	public static boolean isSupported() {
		return MenuDispatcher.getSelectedNodo() != null
				&& MenuDispatcher.getSelectedNodo().getListReport() != null
				&& MenuDispatcher.getSelectedNodo().getListReport().trim().length() > 0;
	}

}
