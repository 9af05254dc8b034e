/*
 * Collects the filters for a listing of positions and salaries and submits them to FuncaoService
 * as one request. The constructor builds the widgets, then sets defaults: filter flags at 0, range
 * panels hidden, identifier bounds 0 and 9999999, a period seeded from today, and ordering by
 * collaborator name. After that it registers this instance as the action and focus listener and as
 * the print panel's listener. Ticking a filter checkbox shows its panel and sets a 0/1 flag.
 * Leaving an identifier field, or pressing Pesquisar, looks up the entity and rewrites the fields.
 * isValidBeforePrint() checks only the ticked filters, and print() packs flags, ranges, dates,
 * company, ordering code and period into a CoreRequestContext.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.FuncaoService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * 
 * Frame para geração do relatório de Listagem de Cargos &amp; Salários
 * 
 */
public class ListagemCargosSalariosFrame extends ContatoPanel implements PrintReportListener, AfterShow, ActionListener, FocusListener {

	/**
	 * Receives the ExceptionService raised by the report call in print(), with its stack trace,
	 * before the error dialog is shown.
	 */
	private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
	/**
	 * Menu node that was selected when the panel was built, read once from MenuDispatcher in the
	 * constructor.
	 */
	private Nodo nodo;

	//Variaveis de Parâmetro de Auxilio para Relatório
	private Integer filtrarCentroCusto;
	/**
	 * Like filtrarCentroCusto above and filtrarCargo below, holds 1 while its checkbox is ticked
	 * and 0 otherwise. print() forwards it unchanged beside its range, and the range values are
	 * sent either way.
	 */
	private Integer filtrarData;
	private Integer filtrarCargo;
	/**
	 * Centre of cost from the last successful lower-bound lookup, null until one succeeds.
	 * isValidBeforePrint() matches its identifier against the field, and print() sends its codigo.
	 */
	private CentroCusto centroCustoInicial;
	/**
	 * Upper-bound counterpart of centroCustoInicial, checked against the final identifier field in
	 * the same way.
	 */
	private CentroCusto centroCustoFinal;
	/**
	 * Position from the last successful lower-bound lookup. Only its description is shown here:
	 * print() sends the typed identifier, not this entity.
	 */
	private Funcao cargoInicial;
	/**
	 * Upper-bound counterpart of cargoInicial, used the same way to fill the final description
	 * field.
	 */
	private Funcao cargoFinal;

	private ContatoButton btnPesquisarCargoFinal;
	private ContatoButton btnPesquisarCargoInicial;
	private ContatoButton btnPesquisarCentroCustoFinal;
	private ContatoButton btnPesquisarCentroCustoInicial;
	private ContatoCheckBox chcFiltrarCargo;
	private ContatoCheckBox chcFiltrarCentroCusto;
	private ContatoCheckBox chcFiltrarData;
	private ContatoCheckBox chcVisualizarAutonomos;
	private ContatoLabel contatoLabel1;
	/**
	 * Makes the five ordering radio buttons mutually exclusive, so getModoOrdenacao() finds at
	 * most one of them selected.
	 */
	private ContatoButtonGroup groupOrdenacao;
	private ContatoLabel lblCentroCustoFinal;
	private ContatoLabel lblCentroCustoFinal1;
	private ContatoLabel lblCentroCustoInicial;
	private ContatoLabel lblCentroCustoInicial1;
	private ContatoLabel lblDataFinal;
	private ContatoLabel lblDataInicial;
	private ContatoLabel lblIdentificadorCentroCustoFinal;
	private ContatoLabel lblIdentificadorCentroCustoFinal1;
	private ContatoLabel lblIdentificadorCentroCustoInicial;
	private ContatoLabel lblIdentificadorCentroCustoInicial1;
	private ContatoPanel pnlCargo;
	private ContatoPanel pnlCentroCusto;
	private ContatoPanel pnlData;
	private ContatoPanel pnlFiltrarCargo;
	private ContatoPanel pnlFiltrarData;
	private ContatoPanel pnlFiltrarEspecie;
	private ContatoPanel pnlOrdenacao;
	/**
	 * Print controls. The constructor registers this instance as their listener, so the report
	 * callbacks reach isValidBeforePrint() and print().
	 */
	private PrintReportPanel printReportPanel1;
	private ContatoRadioButton rdbCentroCusto;
	private ContatoRadioButton rdbDataAdmissao;
	private ContatoRadioButton rdbNomeColaborador;
	private ContatoRadioButton rdbNomeFuncao;
	private ContatoRadioButton rdbNumeroRegistro;
	private ContatoTextField txtCargoFinal;
	private ContatoTextField txtCargoInicial;
	private ContatoTextField txtCentroCustoFinal;
	private ContatoTextField txtCentroCustoInicial;
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataInicial;
	private ContatoLongTextField txtIdentificadorCargoFinal;
	private ContatoLongTextField txtIdentificadorCargoInicial;
	private ContatoLongTextField txtIdentificadorCentroCustoFinal;
	private ContatoLongTextField txtIdentificadorCentroCustoInicial;
	/**
	 * Limit period sent as PERIODO_INICIAL and PERIODO_FINAL. It is seeded from the current date,
	 * and isValidBeforePrint() does not check it.
	 */
	private ContatoPeriodTextField txtPeriodo;

	/**
	 * Order matters here: initComponents() must create every widget before initFields() and
	 * initListeners() dereference them. Selecting Nome Colaborador at the end makes the default
	 * ordering code 1.
	 */
	public ListagemCargosSalariosFrame() {
		initComponents();
		initFields();
		initListeners();
		nodo = MenuDispatcher.getSelectedNodo();
		putClientProperty("ACCESS", -10);
		printReportPanel1.setListener(this);
		// Seeds the period from today's date; the exact span it covers is decided by
		// ContatoPeriodTextField.
		txtPeriodo.setPeriod(new Date());
		rdbNomeColaborador.setSelected(true);
	}

	/**
	 * Creates and places every widget. The gridy values stack the panel top-down: period field
	 * (1), centre-of-cost checkbox (2) and panel (3), date checkbox (4) and panel (5), position
	 * checkbox (6) and panel (7), autonomous checkbox (8), ordering (9) and print controls (11).
	 * The period label is added with default constraints.
	 */
	private void initComponents() {
		GridBagConstraints gridBagConstraints;

		groupOrdenacao = new ContatoButtonGroup();
		pnlData = new ContatoPanel();
		lblDataInicial = new ContatoLabel();
		lblDataFinal = new ContatoLabel();
		txtDataInicial = new ContatoDateTextField();
		txtDataFinal = new ContatoDateTextField();
		pnlFiltrarData = new ContatoPanel();
		chcFiltrarData = new ContatoCheckBox();
		pnlCentroCusto = new ContatoPanel();
		lblIdentificadorCentroCustoInicial = new ContatoLabel();
		lblCentroCustoInicial = new ContatoLabel();
		lblIdentificadorCentroCustoFinal = new ContatoLabel();
		lblCentroCustoFinal = new ContatoLabel();
		btnPesquisarCentroCustoInicial = new ContatoButton();
		btnPesquisarCentroCustoFinal = new ContatoButton();
		txtIdentificadorCentroCustoInicial = new ContatoLongTextField();
		txtIdentificadorCentroCustoFinal = new ContatoLongTextField();
		txtCentroCustoInicial = new ContatoTextField();
		txtCentroCustoFinal = new ContatoTextField();
		pnlFiltrarEspecie = new ContatoPanel();
		chcFiltrarCentroCusto = new ContatoCheckBox();
		pnlFiltrarCargo = new ContatoPanel();
		chcFiltrarCargo = new ContatoCheckBox();
		pnlCargo = new ContatoPanel();
		lblIdentificadorCentroCustoInicial1 = new ContatoLabel();
		lblCentroCustoInicial1 = new ContatoLabel();
		lblIdentificadorCentroCustoFinal1 = new ContatoLabel();
		lblCentroCustoFinal1 = new ContatoLabel();
		btnPesquisarCargoInicial = new ContatoButton();
		btnPesquisarCargoFinal = new ContatoButton();
		txtIdentificadorCargoInicial = new ContatoLongTextField();
		txtIdentificadorCargoFinal = new ContatoLongTextField();
		txtCargoInicial = new ContatoTextField();
		txtCargoFinal = new ContatoTextField();
		printReportPanel1 = new PrintReportPanel();
		pnlOrdenacao = new ContatoPanel();
		rdbNumeroRegistro = new ContatoRadioButton();
		rdbNomeColaborador = new ContatoRadioButton();
		rdbNomeFuncao = new ContatoRadioButton();
		rdbCentroCusto = new ContatoRadioButton();
		rdbDataAdmissao = new ContatoRadioButton();
		contatoLabel1 = new ContatoLabel();
		txtPeriodo = new ContatoPeriodTextField();
		chcVisualizarAutonomos = new ContatoCheckBox();

		// Hidden by initFields() until the date checkbox is ticked. Its two fields become
		// DATA_INICIAL and DATA_FINAL.
		pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Admissão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		pnlData.setMinimumSize(new java.awt.Dimension(461, 50));
		pnlData.setPreferredSize(new java.awt.Dimension(461, 50));
		lblDataInicial.setText("Data Inicial");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlData.add(lblDataInicial, gridBagConstraints);

		lblDataFinal.setText("Data Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlData.add(lblDataFinal, gridBagConstraints);

		// Date fields sit in row 1 under their labels, and the final one is indented 5 pixels to
		// line up with its label.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlData.add(txtDataInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlData.add(txtDataFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		add(pnlData, gridBagConstraints);

		pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarData.setMinimumSize(new java.awt.Dimension(461, 30));
		pnlFiltrarData.setPreferredSize(new java.awt.Dimension(461, 30));
		chcFiltrarData.setText("Filtrar Data de Admissão");
		chcFiltrarData.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				chcFiltrarDataActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// weightx hands the spare width to the checkbox, so FIRST_LINE_START keeps it at the left
		// of the fixed 461-pixel strip.
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		add(pnlFiltrarData, gridBagConstraints);

		// Two rows per bound. Labels sit in rows 0 and 2. Rows 1 and 3 hold the identifier field,
		// the disabled name field and the Pesquisar button at columns 0, 1 and 2.
		pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(null, "Centro de Custo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		lblIdentificadorCentroCustoInicial.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCentroCusto.add(lblIdentificadorCentroCustoInicial, gridBagConstraints);

		lblCentroCustoInicial.setText("Inicial");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

		lblIdentificadorCentroCustoFinal.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCentroCusto.add(lblIdentificadorCentroCustoFinal, gridBagConstraints);

		lblCentroCustoFinal.setText("Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

		// Same find icon and fixed 120x20 size as the other three Pesquisar buttons.
		btnPesquisarCentroCustoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarCentroCustoInicial.setText("Pesquisar");
		btnPesquisarCentroCustoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
		btnPesquisarCentroCustoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCentroCusto.add(btnPesquisarCentroCustoInicial, gridBagConstraints);

		btnPesquisarCentroCustoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarCentroCustoFinal.setText("Pesquisar");
		btnPesquisarCentroCustoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
		btnPesquisarCentroCustoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
		btnPesquisarCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				btnPesquisarCentroCustoFinalActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCentroCusto.add(btnPesquisarCentroCustoFinal, gridBagConstraints);

		// Emptied here and set to 0 by initFields(). While it stays 0, leaving the field runs no
		// lookup and the lower bound stays open.
		txtIdentificadorCentroCustoInicial.setText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCentroCusto.add(txtIdentificadorCentroCustoInicial, gridBagConstraints);

		// Emptied here and set to 9999999 by initFields(), the value print() treats as an open
		// upper bound.
		txtIdentificadorCentroCustoFinal.setText("");
		txtIdentificadorCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				txtIdentificadorCentroCustoFinalActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCentroCusto.add(txtIdentificadorCentroCustoFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCentroCusto.add(txtCentroCustoInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCentroCusto.add(txtCentroCustoFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		add(pnlCentroCusto, gridBagConstraints);

		// Strip that carries only the centre-of-cost checkbox, whose action shows or hides
		// pnlCentroCusto.
		pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(461, 30));
		pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(461, 30));
		chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
		chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		add(pnlFiltrarEspecie, gridBagConstraints);

		// Strip that carries only the position checkbox, which toggles pnlCargo and filtrarCargo.
		pnlFiltrarCargo.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarCargo.setMinimumSize(new java.awt.Dimension(461, 30));
		pnlFiltrarCargo.setPreferredSize(new java.awt.Dimension(461, 30));
		chcFiltrarCargo.setText("Filtrar por Cargo");
		chcFiltrarCargo.setVerticalAlignment(SwingConstants.BOTTOM);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarCargo.add(chcFiltrarCargo, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		add(pnlFiltrarCargo, gridBagConstraints);

		// Laid out like pnlCentroCusto. The labels named after centre of cost with suffix 1 belong
		// to this panel.
		pnlCargo.setBorder(BorderFactory.createTitledBorder(null, "Cargo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
		lblIdentificadorCentroCustoInicial1.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCargo.add(lblIdentificadorCentroCustoInicial1, gridBagConstraints);

		lblCentroCustoInicial1.setText("Inicial");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCargo.add(lblCentroCustoInicial1, gridBagConstraints);

		lblIdentificadorCentroCustoFinal1.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCargo.add(lblIdentificadorCentroCustoFinal1, gridBagConstraints);

		lblCentroCustoFinal1.setText("Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCargo.add(lblCentroCustoFinal1, gridBagConstraints);

		btnPesquisarCargoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarCargoInicial.setText("Pesquisar");
		btnPesquisarCargoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
		btnPesquisarCargoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCargo.add(btnPesquisarCargoInicial, gridBagConstraints);

		btnPesquisarCargoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarCargoFinal.setText("Pesquisar");
		btnPesquisarCargoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
		btnPesquisarCargoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
		btnPesquisarCargoFinal.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				btnPesquisarCargoFinalActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCargo.add(btnPesquisarCargoFinal, gridBagConstraints);

		// Emptied here and set to 0 by initFields(); with the filter off, that 0 is still sent as
		// CARGO_INICIAL.
		txtIdentificadorCargoInicial.setText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCargo.add(txtIdentificadorCargoInicial, gridBagConstraints);

		// Emptied here and set to 9999999 by initFields(), which is sent as CARGO_FINAL when no
		// other value is typed.
		txtIdentificadorCargoFinal.setText("");
		txtIdentificadorCargoFinal.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				txtIdentificadorCargoFinalActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlCargo.add(txtIdentificadorCargoFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCargo.add(txtCargoInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlCargo.add(txtCargoFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		add(pnlCargo, gridBagConstraints);

		// Row 11 with weighty 1.0 takes all spare height, and NORTH keeps the controls just under
		// the ordering panel instead of centred.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		add(printReportPanel1, gridBagConstraints);

		// Buttons are added with default constraints, so they line up left to right in one row.
		// getModoOrdenacao() turns the chosen one into the ORDENACAO code.
		pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", TitledBorder.CENTER, TitledBorder.TOP));
		pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
		pnlOrdenacao.setPreferredSize(new java.awt.Dimension(530, 50));
		groupOrdenacao.add(rdbNumeroRegistro);
		rdbNumeroRegistro.setText("Numero Registro");
		pnlOrdenacao.add(rdbNumeroRegistro, new GridBagConstraints());

		groupOrdenacao.add(rdbNomeColaborador);
		rdbNomeColaborador.setText("Nome Colaborador");
		pnlOrdenacao.add(rdbNomeColaborador, new GridBagConstraints());

		groupOrdenacao.add(rdbNomeFuncao);
		rdbNomeFuncao.setText("Função");
		pnlOrdenacao.add(rdbNomeFuncao, new GridBagConstraints());

		groupOrdenacao.add(rdbCentroCusto);
		rdbCentroCusto.setText("Centro de Custo");
		pnlOrdenacao.add(rdbCentroCusto, new GridBagConstraints());

		groupOrdenacao.add(rdbDataAdmissao);
		rdbDataAdmissao.setText("Data de Admissao");
		pnlOrdenacao.add(rdbDataAdmissao, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlOrdenacao, gridBagConstraints);

		// Caption for the period field placed in row 1 below it.
		contatoLabel1.setText("Periodo Limite");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		add(txtPeriodo, gridBagConstraints);

		// Its state goes to VIZUALIZAR_AUTONOMO through isSelectedFlag(); no panel or validation
		// depends on it.
		chcVisualizarAutonomos.setText("Visualizar colaboradores Autonomos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		add(chcVisualizarAutonomos, gridBagConstraints);
	}

	private void btnPesquisarCargoFinalActionPerformed(ActionEvent evt) {
	}

	private void txtIdentificadorCargoFinalActionPerformed(ActionEvent evt) {
	}

	private void chcFiltrarDataActionPerformed(ActionEvent evt) {
	}

	private void txtIdentificadorCentroCustoFinalActionPerformed(ActionEvent evt) {
	}

	private void btnPesquisarCentroCustoFinalActionPerformed(ActionEvent evt) {
	}

	/**
	 * Builds the request for FuncaoService.GERAR_CARGOS_SALARIOS and runs it synchronously. Every
	 * range is sent whether or not its filter is on, and the FILTRAR_* flag beside it carries the
	 * choice. op comes from the print panel and is forwarded as OPCAO.
	 */
	@Override
	public void print(String name, int op) {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
			// When no centre of cost was looked up, or a bound is left at its default 0 or 9999999,
			// the range falls back to the nine-character codes "000000000" and "999999999". The
			// range is passed as codigo strings, not as the numeric identifiers typed in the fields.
			r.setAttribute("CENTRO_CUSTO_INICIAL", getCentroCustoInicial(Long.valueOf(0l).equals(txtIdentificadorCentroCustoInicial.getLong()) ? null : centroCustoInicial));
			r.setAttribute("CENTRO_CUSTO_FINAL", getCentroCustoFinal(Long.valueOf(9999999l).equals(txtIdentificadorCentroCustoFinal.getLong()) ? null : centroCustoFinal));

			r.setAttribute("FILTRAR_CARGO", filtrarCargo);
			// Unlike the centre-of-cost range, the position bounds are the typed identifiers
			// narrowed to int, not looked-up entities. With the filter off they stay 0 and
			// 9999999, which fit in an int.
			r.setAttribute("CARGO_INICIAL", this.txtIdentificadorCargoInicial.getLong().intValue());
			r.setAttribute("CARGO_FINAL", this.txtIdentificadorCargoFinal.getLong().intValue());

			r.setAttribute("FILTRAR_DATA_ADMISSAO", filtrarData);
			// These may be null when the date filter is off, because isValidBeforePrint() checks
			// the dates only while that checkbox is ticked.
			r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
			r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
			// Ties the report to the logged-in company through its identifier, narrowed to int.
			r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
			r.setAttribute("OPCAO", op);
			r.setAttribute("VIZUALIZAR_AUTONOMO", chcVisualizarAutonomos.isSelectedFlag());
			// One of 0, 1, 3, 4 or 5, as produced by getModoOrdenacao().
			r.setAttribute("ORDENACAO", getModoOrdenacao());
			r.setAttribute("PERIODO_FINAL", txtPeriodo.getFinalDate());
			r.setAttribute("PERIODO_INICIAL", txtPeriodo.getInitialDate());
			ServiceFactory.getFuncaoService().execute(r, FuncaoService.GERAR_CARGOS_SALARIOS);
		} catch (ExceptionService ex) {
			// Only ExceptionService is caught. The failure is logged with its cause and the user
			// gets a generic dialog; nothing is retried and the entered filters stay as they were.
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao gerar relatorio");
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure. That failure shows an error
	 * dialog, moves focus to the offending field and returns false. A filter whose checkbox is
	 * unticked is not checked at all, so with nothing ticked only the ordering test can fail.
	 */
	@Override
	public boolean isValidBeforePrint(String name) {
		if (chcFiltrarData.isSelected()) {
			if (txtDataInicial.getCurrentDate() == null) {
				DialogsHelper.showError("Informe a data inicial.");
				txtDataInicial.requestFocus();
				return false;
			}
			if (txtDataFinal.getCurrentDate() == null) {
				DialogsHelper.showError("Informe a data final.");
				txtDataFinal.requestFocus();
				return false;
			}
			// Only a start strictly after the end is rejected, so a start and end on the same day
			// pass.
			if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
				DialogsHelper.showError("Data inicial deve ser antes da data final");
				txtDataInicial.requestFocus();
				return false;
			}

		}
		if (chcFiltrarCentroCusto.isSelected()) {

			// The text is tested for emptiness before the later comparisons read getLong() from
			// the same field.
			if (txtIdentificadorCentroCustoInicial.getText().isEmpty()) {
				DialogsHelper.showError("Informe o Centro de Custo inicial.");
				txtIdentificadorCentroCustoInicial.requestFocus();
				return false;
			}
			if (txtIdentificadorCentroCustoFinal.getText().isEmpty()) {
				DialogsHelper.showError("Informe o Centro de Custo final.");
				txtIdentificadorCentroCustoFinal.requestFocus();
				return false;
			}
			// A typed bound other than its default must be the one last found.
			if (txtIdentificadorCentroCustoInicial.getLong().longValue() != 0 && (centroCustoInicial == null || !centroCustoInicial.getIdentificador().equals(txtIdentificadorCentroCustoInicial.getLong()))) {
				DialogsHelper.showError("Informe o Centro de Custo inicial.");
				txtIdentificadorCentroCustoInicial.requestFocus();
				return false;
			}
			if (txtIdentificadorCentroCustoFinal.getLong().longValue() != 9999999l && (centroCustoFinal == null || !centroCustoFinal.getIdentificador().equals(txtIdentificadorCentroCustoFinal.getLong()))) {
				DialogsHelper.showError("Informe o Centro de Custo final.");
				txtIdentificadorCentroCustoFinal.requestFocus();
				return false;
			}
			// Compares numeric identifiers, not the codigo strings that print() sends. For
			// example, initial 12 and final 7 are rejected, while the defaults 0 and 9999999 pass.
			if (txtIdentificadorCentroCustoInicial.getLong() > txtIdentificadorCentroCustoFinal.getLong()) {
				DialogsHelper.showError("Identificador do centro de custo final deve ser maior ou igual ao do centro de custo inicial.");
				txtIdentificadorCentroCustoInicial.requestFocus();
				return false;
			}

		}
		// Unlike the centre-of-cost block, there is no found-entity match here. print() sends the
		// typed identifiers directly, so any pair in order is accepted.
		if (chcFiltrarCargo.isSelected()) {

			if (txtIdentificadorCargoInicial.getText().isEmpty()) {
				DialogsHelper.showError("Informe o cargo inicial.");
				txtIdentificadorCargoInicial.requestFocus();
				return false;
			}
			if (txtIdentificadorCargoFinal.getText().isEmpty()) {
				DialogsHelper.showError("Informe o cargo final.");
				txtIdentificadorCargoFinal.requestFocus();
				return false;
			}
			// Equal bounds pass: initial 3 and final 3 are accepted, while initial 4 and final 3
			// are rejected.
			if (txtIdentificadorCargoInicial.getLong() > txtIdentificadorCargoFinal.getLong()) {
				DialogsHelper.showError("Identificador do cargo final deve ser maior ou igual ao do cargo inicial.");
				txtIdentificadorCargoInicial.requestFocus();
				return false;
			}

		}
		// Guards the case where no ordering button is selected, in which getModoOrdenacao() would
		// silently fall back to code 1.
		if (!rdbNumeroRegistro.isSelected() && !rdbNomeColaborador.isSelected() && !rdbNomeFuncao.isSelected() && !rdbCentroCusto.isSelected() && !rdbDataAdmissao.isSelected()) {
			DialogsHelper.showError("Informe o modo de ordenação.");
			rdbNumeroRegistro.requestFocus();
			return false;
		}
		return true;

	}

	@Override
	public void afterShow() throws FrameDependenceException {

	}

	/**
	 * Handles events from the three filter checkboxes and four Pesquisar buttons registered in
	 * initListeners(), choosing the action by event source. A button is handed to the lookup as
	 * the source for the entity finder.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(chcFiltrarCentroCusto)) {
			painelCentroCustoVisible();
		} else if (e.getSource().equals(chcFiltrarData)) {
			painelDataVisible();
		} else if (e.getSource().equals(chcFiltrarCargo)) {
			painelCargoVisible();
		} else if (e.getSource().equals(btnPesquisarCargoInicial)) {
			pesquisarCargoInicial(e.getSource());
		} else if (e.getSource().equals(btnPesquisarCargoFinal)) {
			pesquisarCargoFinal(e.getSource());
		} else if (e.getSource().equals(btnPesquisarCentroCustoInicial)) {
			pesquisarCentroCustoInicial(e.getSource());
		} else if (e.getSource().equals(btnPesquisarCentroCustoFinal)) {
			pesquisarCentroCustoFinal(e.getSource());
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Looks up the entity when an identifier field loses focus holding a non-empty, non-zero
	 * value. A field left at 0 skips the lookup and keeps the open lower bound. The final fields
	 * default to 9999999, which is non-zero, so leaving one untouched still runs a lookup for that
	 * identifier.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(txtIdentificadorCentroCustoInicial) && !txtIdentificadorCentroCustoInicial.getText().isEmpty() && txtIdentificadorCentroCustoInicial.getLong().longValue() != 0) {
			pesquisarCentroCustoInicial(e.getSource());
		} else if (e.getSource().equals(txtIdentificadorCentroCustoFinal) && !txtIdentificadorCentroCustoFinal.getText().isEmpty() && txtIdentificadorCentroCustoFinal.getLong().longValue() != 0) {
			pesquisarCentroCustoFinal(e.getSource());
		} else if (e.getSource().equals(txtIdentificadorCargoInicial) && !txtIdentificadorCargoInicial.getText().isEmpty() && txtIdentificadorCargoInicial.getLong().longValue() != 0) {
			pesquisarCargoInicial(e.getSource());
		} else if (e.getSource().equals(txtIdentificadorCargoFinal) && !txtIdentificadorCargoFinal.getText().isEmpty() && txtIdentificadorCargoFinal.getLong().longValue() != 0) {
			pesquisarCargoFinal(e.getSource());
		}
	}

	/**
	 * Puts the panel in its unfiltered state. The name fields are disabled because only lookups
	 * fill them. The identifier defaults 0 and 9999999 are the same values that print() and
	 * isValidBeforePrint() treat as open centre-of-cost bounds.
	 */
	private void initFields() {
		filtrarCargo = 0;
		filtrarCentroCusto = 0;
		filtrarData = 0;
		pnlCentroCusto.setVisible(false);
		pnlData.setVisible(false);
		pnlCargo.setVisible(false);
		txtCentroCustoInicial.setEnabled(false);
		txtCentroCustoFinal.setEnabled(false);
		txtCargoInicial.setEnabled(false);
		txtCargoFinal.setEnabled(false);
		txtIdentificadorCentroCustoInicial.setLong(0l);
		txtIdentificadorCentroCustoFinal.setLong(9999999l);
		txtIdentificadorCargoInicial.setLong(0l);
		txtIdentificadorCargoFinal.setLong(9999999l);
	}

	/**
	 * Must run after initComponents(). This instance becomes the ActionListener for the checkboxes
	 * and Pesquisar buttons and the FocusListener for the four identifier fields, routing their
	 * events to actionPerformed() and focusLost().
	 */
	private void initListeners() {
		chcFiltrarCentroCusto.addActionListener(this);
		chcFiltrarCargo.addActionListener(this);
		chcFiltrarData.addActionListener(this);
		btnPesquisarCentroCustoInicial.addActionListener(this);
		btnPesquisarCentroCustoFinal.addActionListener(this);
		btnPesquisarCargoInicial.addActionListener(this);
		btnPesquisarCargoFinal.addActionListener(this);
		txtIdentificadorCentroCustoInicial.addFocusListener(this);
		txtIdentificadorCentroCustoFinal.addFocusListener(this);
		txtIdentificadorCargoInicial.addFocusListener(this);
		txtIdentificadorCargoFinal.addFocusListener(this);
	}

	/**
	 * Stores the found entity, then rewrites the field with its canonical identifier. A not-found
	 * result shows an informational dialog and keeps the previous entity, so isValidBeforePrint()
	 * rejects printing until the typed identifier matches a found entity.
	 */
	private void pesquisarCentroCustoInicial(Object e) {
		try {
			centroCustoInicial = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
			txtCentroCustoInicial.setText(centroCustoInicial.getNome());
			txtIdentificadorCentroCustoInicial.setLong(centroCustoInicial.getIdentificador());
		} catch (GenericNotFoundException ex) {
			DialogsHelper.showInfo(ex.getMessage());
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
		}
	}

	/**
	 * Same flow as the lower-bound lookup, but fills centroCustoFinal and the final fields. The
	 * field is assigned only if the finder returns, so a failure leaves the previous entity and
	 * fields untouched.
	 */
	private void pesquisarCentroCustoFinal(Object e) {
		try {
			centroCustoFinal = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
			txtCentroCustoFinal.setText(centroCustoFinal.getNome());
			txtIdentificadorCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
		} catch (GenericNotFoundException ex) {
			DialogsHelper.showInfo(ex.getMessage());
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Error ao pesquisar centro de custo final");
		}
	}

	/**
	 * Same lookup flow for positions through the Funcao DAO, showing getDescricao(). The rewritten
	 * identifier field is what print() later sends as CARGO_INICIAL.
	 */
	private void pesquisarCargoInicial(Object e) {
		try {
			cargoInicial = (Funcao) Service.entityFinder(DAOFactory.getInstance().getFuncaoDAO(), e);
			txtCargoInicial.setText(cargoInicial.getDescricao());
			txtIdentificadorCargoInicial.setLong(cargoInicial.getIdentificador());
		} catch (GenericNotFoundException ex) {
			DialogsHelper.showInfo(ex.getMessage());
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Error ao pesquisar cargo inicial");
		}
	}

	/**
	 * Upper-bound counterpart of pesquisarCargoInicial(). The identifier it writes back becomes
	 * CARGO_FINAL, and a service error only shows a dialog.
	 */
	private void pesquisarCargoFinal(Object e) {
		try {
			cargoFinal = (Funcao) Service.entityFinder(DAOFactory.getInstance().getFuncaoDAO(), e);
			txtCargoFinal.setText(cargoFinal.getDescricao());
			txtIdentificadorCargoFinal.setLong(cargoFinal.getIdentificador());
		} catch (GenericNotFoundException ex) {
			DialogsHelper.showInfo(ex.getMessage());
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Error ao pesquisar cargo final");
		}
	}

	/**
	 * Keeps panel visibility and filtrarCentroCusto in step with the checkbox. Unticking hides the
	 * panel but keeps its fields and found entities, so print() still sends them, now with flag 0.
	 */
	private void painelCentroCustoVisible() {
		pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
		if (chcFiltrarCentroCusto.isSelected()) {
			filtrarCentroCusto = 1;
		} else {
			filtrarCentroCusto = 0;
		}
	}

	/**
	 * Same pattern for the admission-date panel and filtrarData; hidden dates keep their values.
	 */
	private void painelDataVisible() {
		pnlData.setVisible(chcFiltrarData.isSelected());
		if (chcFiltrarData.isSelected()) {
			filtrarData = 1;
		} else {
			filtrarData = 0;
		}
	}

	/**
	 * Same pattern for the position panel and filtrarCargo; hidden identifiers are still sent as
	 * CARGO_INICIAL and CARGO_FINAL.
	 */
	private void painelCargoVisible() {
		pnlCargo.setVisible(chcFiltrarCargo.isSelected());
		if (chcFiltrarCargo.isSelected()) {
			filtrarCargo = 1;
		} else {
			filtrarCargo = 0;
		}
	}

	/**
	 * Maps the selected button to its code: registration number 0, collaborator name 1, function
	 * 3, centre of cost 4, admission date 5. No button yields 2. With none selected it returns 1,
	 * the same code as the default selection.
	 */
	private Integer getModoOrdenacao() {
		if (rdbNumeroRegistro.isSelected()) {
			return 0;
		}
		if (rdbNomeColaborador.isSelected()) {
			return 1;
		}
		if (rdbNomeFuncao.isSelected()) {
			return 3;
		}
		if (rdbCentroCusto.isSelected()) {
			return 4;
		}
		if (rdbDataAdmissao.isSelected()) {
			return 5;
		}
		return 1;
	}

	/**
	 * Returns the all-zero nine-character code when no entity applies, otherwise the entity's
	 * codigo; the numeric identifier is never sent.
	 */
	private String getCentroCustoInicial(CentroCusto cc) {
		if (cc == null) {
			return "000000000";
		}
		return cc.getCodigo();
	}

	/**
	 * Upper-bound twin of getCentroCustoInicial(), returning the all-nines nine-character code
	 * when no entity applies. It is declared as Object, which setAttribute accepts.
	 */
	private Object getCentroCustoFinal(CentroCusto cc) {
		if (cc == null) {
			return "999999999";
		}
		return cc.getCodigo();
	}
}
