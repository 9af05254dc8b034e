/*
 * Swing panel that collects the parameters for three Jasper reports and exports them one after
 * another: a monthly or yearly verification type, a period, a starting sheet number, a closing
 * text and a print-date flag. The two type radio buttons control which date field and which
 * ten-day options are enabled. The embedded PrintReportPanel gets this panel as its listener, and
 * it supplies isValidBeforePrint and print. print turns the widget state into one parameter map
 * that is shared by all three exports, changing only the sheet number between them.
 */
package mentor.gui.frame.fiscal.apuracaoipi;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.apuracao.ApuracaoData;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

public class ListagemApuracaoIPIFrame extends ContatoPanel implements PrintReportListener{

	/**
	 * initComponents must run first because the other init methods dereference the fields it
	 * creates. Both date fields and all ten-day options start disabled, so nothing can be typed
	 * until a verification type is picked.
	 */
	public ListagemApuracaoIPIFrame() {
		initComponents();
		initDates();
		initPropriets();
		initDecendio();
	}

	/**
	 * Entries logged here are filed under RelatorioListagemFrame's category, not this class's.
	 */
	private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

	private ContatoCheckBox chcExibirDataImpressao;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoButtonGroup groupDecendio;
	private ContatoButtonGroup groupTipoApuracao;
	private ContatoPanel pnlData;
	private ContatoPanel pnlFolha;
	private ContatoPanel pnlTipoApuracao;
	private ContatoPanel pnlTipoApuracaoMensal;
	private PrintReportPanel printReportPanel1;
	private ContatoRadioButton rdbAnual;
	private ContatoRadioButton rdbMensal;
	private ContatoRadioButton rdbMensalDecendio;
	private ContatoRadioButton rdbPrimeiroDecendio;
	private ContatoRadioButton rdbSegundoDecendio;
	private ContatoRadioButton rdbTerceiroDecendio;
	private ContatoMaskTextField txtAno;
	private ContatoLongTextField txtFolha;
	private ContatoPeriodTextField txtMesAno;

	/**
	 * Top-level rows by gridy are: 0 type, 1 ten-day options, 2 dates, 3 sheet, 4 print-date
	 * checkbox, 5 closing text, 6 print panel. The print panel's weighty of 1.0 takes all spare
	 * vertical space, which keeps the rows above packed at the top.
	 */
	private void initComponents() {
		groupTipoApuracao = new ContatoButtonGroup();
		groupDecendio = new ContatoButtonGroup();
		pnlTipoApuracao = new ContatoPanel();
		rdbMensal = new ContatoRadioButton();
		rdbAnual = new ContatoRadioButton();
		pnlFolha = new ContatoPanel();
		contatoLabel3 = new ContatoLabel();
		txtFolha = new ContatoLongTextField();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		printReportPanel1 = new PrintReportPanel();
		pnlTipoApuracaoMensal = new ContatoPanel();
		rdbPrimeiroDecendio = new ContatoRadioButton();
		rdbSegundoDecendio = new ContatoRadioButton();
		rdbTerceiroDecendio = new ContatoRadioButton();
		rdbMensalDecendio = new ContatoRadioButton();
		pnlData = new ContatoPanel();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		txtMesAno = new ContatoPeriodTextField();
		txtAno = new ContatoMaskTextField();
		chcExibirDataImpressao = new ContatoCheckBox();

		pnlTipoApuracao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Apuracao", TitledBorder.CENTER, TitledBorder.TOP));
		pnlTipoApuracao.setMinimumSize(new Dimension(320, 45));
		pnlTipoApuracao.setPreferredSize(new Dimension(320, 45));

		groupTipoApuracao.add(rdbMensal);
		rdbMensal.setText("Mensal");
		rdbMensal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rdbMensalActionPerformed(evt);
			}
		});
		pnlTipoApuracao.add(rdbMensal, new GridBagConstraints());

		groupTipoApuracao.add(rdbAnual);
		rdbAnual.setText("Anual");
		rdbAnual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				rdbAnualActionPerformed(evt);
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 20, 0, 0);
		pnlTipoApuracao.add(rdbAnual, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlTipoApuracao, gridBagConstraints);

		pnlFolha.setBorder(BorderFactory.createTitledBorder(""));
		pnlFolha.setMinimumSize(new Dimension(320, 45));
		pnlFolha.setPreferredSize(new Dimension(320, 45));

		contatoLabel3.setText("Folha");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 33, 0, 0);
		pnlFolha.add(contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 33, 0, 0);
		pnlFolha.add(txtFolha, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlFolha, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(15, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);

		pnlTipoApuracaoMensal.setBorder(BorderFactory.createTitledBorder(null, "Apuração Mensal", TitledBorder.CENTER, TitledBorder.TOP));
		pnlTipoApuracaoMensal.setToolTipText("Tipo de Apuração");

		groupDecendio.add(rdbPrimeiroDecendio);
		rdbPrimeiroDecendio.setText("1. Decêndio");
		pnlTipoApuracaoMensal.add(rdbPrimeiroDecendio, new GridBagConstraints());

		groupDecendio.add(rdbSegundoDecendio);
		rdbSegundoDecendio.setText("2. Decêndio");
		pnlTipoApuracaoMensal.add(rdbSegundoDecendio, new GridBagConstraints());

		groupDecendio.add(rdbTerceiroDecendio);
		rdbTerceiroDecendio.setText("3. Decêndio");
		pnlTipoApuracaoMensal.add(rdbTerceiroDecendio, new GridBagConstraints());

		groupDecendio.add(rdbMensalDecendio);
		rdbMensalDecendio.setText("Mensal");
		pnlTipoApuracaoMensal.add(rdbMensalDecendio, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlTipoApuracaoMensal, gridBagConstraints);

		pnlData.setBorder(BorderFactory.createTitledBorder(""));
		pnlData.setMinimumSize(new Dimension(320, 60));
		pnlData.setPreferredSize(new Dimension(320, 60));

		contatoLabel1.setText("Ano");
		pnlData.add(contatoLabel1, new GridBagConstraints());

		contatoLabel2.setText("Mes/Ano");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 40, 0, 0);
		pnlData.add(contatoLabel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 40, 0, 0);
		pnlData.add(txtMesAno, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlData.add(txtAno, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlData, gridBagConstraints);

		chcExibirDataImpressao.setText("Exibir Data Impressão");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(chcExibirDataImpressao, gridBagConstraints);
	}

	/**
	 * Both type buttons share the same handler body, because enabledLeachDate and enabledDecenio
	 * read which button is selected rather than which one fired.
	 */
	private void rdbMensalActionPerformed(ActionEvent evt) {
		enabledLeachDate();
		enabledDecenio();
	}

	private void rdbAnualActionPerformed(ActionEvent evt) {
		enabledLeachDate();
		enabledDecenio();
	}

	/**
	 * The same map instance is reused for all three exports, so every key set before the first
	 * export also reaches the second and third. Only FOLHA is overwritten, giving consecutive
	 * sheets. For example, a sheet of 5 prints the entries report as 5, the exits report as 6 and
	 * the summary as 7. Only ExceptionService is caught, so a NumberFormatException from parsing
	 * the year escapes this method.
	 */
	public void print(String name, int op) {
		try {
			HashMap map = new HashMap();

			// In yearly mode the map also carries the whole previous year as the earlier-balance
			// range. For a year of 2023 that range runs from the first to the last day of 2022,
			// built by the helpers below. TIPO_APURACAO is 1 for yearly and 0 for monthly.
			if (rdbAnual.isSelected()) {
				map.put("DATA_INICIAL", getDataInicialAnualIPI(txtAno.getText()));
				map.put("DATA_FINAL", getDataFinalAnualIPI(txtAno.getText()));
				map.put("DATA_SALDO_ANT_INICIAL", getValuesFromPreviousYearFirstMonth(txtAno.getText()));
				map.put("DATA_SALDO_ANT_FINAL", getValuesFromPreviousYearLastMonth(txtAno.getText()));
				map.put("TIPO_APURACAO", 1);
			} else {
				// In monthly mode the two DATA_SALDO_ANT keys are never put, because the map is
				// created fresh on each call.
				map.put("DATA_INICIAL", getDataInicialIPI());
				map.put("DATA_FINAL", getDataFinalIPI());
				map.put("TIPO_APURACAO", 0);
			}

			// FOLHA relies on isValidBeforePrint having rejected a null sheet number, since
			// getLong() is unboxed here without a null check.
			map.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
			map.put("FECHO", completaFechoRelatorioFrame1.getResult());
			map.put("EXIBIR_DATA_IMPRESSAO", chcExibirDataImpressao.isSelectedFlag());
			map.put("FOLHA", txtFolha.getLong().intValue());
			RelatorioService.exportSQL(getReport(), map, op);
			
			map.put("FOLHA", txtFolha.getLong().intValue()+1);			
			RelatorioService.exportSQL(getReport2(), map, op);
			
			map.put("FOLHA", txtFolha.getLong().intValue()+2);			
			RelatorioService.exportSQL(getReport3(), map, op);
			
			
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao gerar relatorio");
		}
	}

	/**
	 * Requires a verification type and a sheet number. Monthly runs also need a ten-day option and
	 * a period. Yearly runs only require txtAno to be non-blank. Its content is not checked further
	 * here, so an unparseable year fails later in print.
	 */
	public boolean isValidBeforePrint(String name) {
		// Returning false at the first failing check means only one error dialog is shown, and
		// focus moves to that field.
		if (!rdbAnual.isSelected() && !rdbMensal.isSelected()) {
			DialogsHelper.showError("Informe o Tipo de Apuração");
			rdbAnual.requestFocus();
			return false;
		}
		if (rdbMensal.isSelected()) {
			// getSelectedDecendio returns true when none of the four ten-day options is selected,
			// so true here means the user still has to choose one.
			if (getSelectedDecendio()) {
				DialogsHelper.showError("Selecione o Decênio");
				rdbPrimeiroDecendio.requestFocus();
				return false;
			}
			if (txtMesAno.getFinalDate() == null) {
				DialogsHelper.showError("Informe o Período de Apuração");
				txtMesAno.requestFocus();
				return false;
			}
		}
		 
		if(rdbAnual.isSelected() && !ToolMethods.isStrWithData(txtAno.getText())) {
			DialogsHelper.showError("Informe o Período de Apuração");
			txtAno.requestFocus();
			return false;			
		}		
		if (txtFolha.getLong() == null) {
			DialogsHelper.showError("Informe a Folha");
			txtFolha.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Each report getter calls CoreReportUtil.instance with the logged-in company before reading
	 * getNewPathOutros, so the path is resolved for that company on every print.
	 */
	private String getReport() {
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		return CoreReportUtil.getNewPathOutros() + "OUTROS_APURACAO_IPI_ENTRADAS.jasper";
	}
	
	private String getReport2() {
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		return CoreReportUtil.getNewPathOutros() + "OUTROS_APURACAO_IPI_SAIDAS.jasper";
	}
	
	private String getReport3() {
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		return CoreReportUtil.getNewPathOutros() + "OUTROS_RESUMO_APURACAO_IPI.jasper";
	}

	/**
	 * The disabled field is also cleared. In yearly mode the stale month/year value is dropped,
	 * and in monthly mode the stale year is dropped. Switching types therefore forces the user to
	 * enter the date again.
	 */
	private void enabledLeachDate() {
		if (rdbAnual.isSelected()) {
			txtMesAno.setEnabled(false);
			txtAno.setEnabled(true);
			txtMesAno.clear();
		} else {
			txtMesAno.setEnabled(true);
			txtAno.setEnabled(false);
			txtAno.clear();
		}
	}

	private void initDates() {
		txtAno.setEnabled(false);
		txtMesAno.setEnabled(false);
	}

	/**
	 * Registering this panel as the listener is what connects the print panel's actions to
	 * isValidBeforePrint and print.
	 */
	private void initPropriets() {
		printReportPanel1.setListener(this);
		putClientProperty("ACCESS", -10);
	}

	/**
	 * Field 5 is Calendar.DATE, and fields 1 and 2 are YEAR and MONTH (zero-based). The day is
	 * replaced in the month of the period's final date, and the time of day is kept. The first
	 * ten-day block ends on day 9 and the second on day 19. The third ends on the month's last
	 * day, which is 30 for a 30-day month. With the whole-month option selected, the period's own
	 * final date is returned.
	 */
	private Date getDataFinalIPI() {
		Date periodo = txtMesAno.getFinalDate();
		if (rdbPrimeiroDecendio.isSelected()) {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(periodo);
			g.set(5, 9);
			return g.getTime();
		}
		if (rdbSegundoDecendio.isSelected()) {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(periodo);
			g.set(5, 19);
			return g.getTime();
		}
		if (rdbTerceiroDecendio.isSelected()) {
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(periodo);
			g.set(5, DateUtil.getLastDayOnMonth(g.get(1), g.get(2)));
			return g.getTime();
		}
		return txtMesAno.getFinalDate();
	}
	
	/**
	 * Start days are 1, 10 and 20, so the blocks are days 1–9, 10–19 and 20 to month end, matching
	 * the end days in getDataFinalIPI without overlap. Both methods take their month from
	 * txtMesAno.getFinalDate(). With the whole-month option, the period's own initial date is used
	 * instead.
	 */
	private Date getDataInicialIPI(){
		Date periodo = txtMesAno.getFinalDate();
		if(rdbPrimeiroDecendio.isSelected()){
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(periodo);
			g.set(Calendar.DATE, 1);
			return g.getTime();			
		} else if(rdbSegundoDecendio.isSelected()){
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(periodo);
			g.set(Calendar.DATE, 10);
			return g.getTime();			
		} else if(rdbTerceiroDecendio.isSelected()){
			GregorianCalendar g = new GregorianCalendar();
			g.setTime(periodo);
			g.set(Calendar.DATE, 20);
			return g.getTime();			
		}
		return txtMesAno.getInitialDate();
	}
	
	/**
	 * The year text is passed unparsed to ApuracaoData, which builds the range boundaries for the
	 * print map.
	 */
	private Date getDataInicialAnualIPI(String ano){
		return ApuracaoData.primeiroDiaAno(ano);
	}
	
	private Date getDataFinalAnualIPI(String ano){
		return ApuracaoData.UltimoDiaAno(ano);
	}
	
	/**
	 * Switching to yearly also clears the ten-day selection, so a later switch back to monthly
	 * needs a new choice before validation passes. Switching to monthly enables the options but
	 * selects none of them.
	 */
	private void enabledDecenio() {		
		if (rdbAnual.isSelected()) {
			pnlTipoApuracaoMensal.setEnabled(false);
			rdbMensalDecendio.setEnabled(false);
			rdbPrimeiroDecendio.setEnabled(false);
			rdbSegundoDecendio.setEnabled(false);
			rdbTerceiroDecendio.setEnabled(false);
			groupDecendio.clearSelection();
		} else {
			pnlTipoApuracaoMensal.setEnabled(true);
			rdbMensalDecendio.setEnabled(true);
			rdbPrimeiroDecendio.setEnabled(true);
			rdbSegundoDecendio.setEnabled(true);
			rdbTerceiroDecendio.setEnabled(true);										
		}												
	}	
	/**
	 * Same disabled state as the yearly branch of enabledDecenio, but without clearing the group,
	 * since nothing can be selected yet at construction.
	 */
	private void initDecendio() {
		pnlTipoApuracaoMensal.setEnabled(false);
		rdbMensalDecendio.setEnabled(false);
		rdbPrimeiroDecendio.setEnabled(false);
		rdbSegundoDecendio.setEnabled(false);
		rdbTerceiroDecendio.setEnabled(false);
	}
	
	/**
	 * Returns true only when all four ten-day buttons are unselected.
	 */
	private boolean getSelectedDecendio() {
		return ((!rdbMensalDecendio.isSelected()) && (!rdbPrimeiroDecendio.isSelected()) && (!rdbSegundoDecendio
				.isSelected()) && (!rdbTerceiroDecendio.isSelected()));
	}
	
	
	/**
	 * Integer.parseInt throws NumberFormatException for text that is not a plain integer.
	 * isValidBeforePrint only checks that the year is non-blank, so such text reaches this point.
	 * For an input of 2023, anoAnterior is 2022, and its first day is returned.
	 */
	private Date getValuesFromPreviousYearFirstMonth(String ano) {		
        Integer data = Integer.parseInt(ano);
        Integer anoAnterior = data -1;
		return ApuracaoData.primeiroDiaAno(anoAnterior.toString());
	}
	
	/**
	 * Same parsing and failure behaviour as the method above, but it returns the last day of the
	 * previous year. For an input of 2023 this is the last day of 2022.
	 */
	private Date getValuesFromPreviousYearLastMonth(String ano) {
        Integer data = Integer.parseInt(ano);
        Integer anoAnterior = data -1;
		return ApuracaoData.UltimoDiaAno(anoAnterior.toString());
	}

	
}
