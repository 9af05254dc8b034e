/*
 * Builds a Swing panel that collects optional filters for a listing of fiscal documents per person
 * and then exports one of two Jasper reports. Three checkboxes each show or hide a filter panel
 * (dates, person range, fiscal-document model range). Their state also decides which values reach
 * validation and the report parameters. Id fields resolve a Pessoa or ModeloDocFiscal when focus
 * leaves them, and the search buttons open a FinderFrame instead. The person and date controls use
 * anonymous listeners. The model controls are served by this panel's own
 * actionPerformed/focusLost, which switch on the event source. The constructor's call order
 * matters, because every later step reads fields that initComponents creates.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as three listeners at once: PrintReportListener for printReportPanel1, and
 * ActionListener/FocusListener only for the model checkbox, model search buttons and model id
 * fields registered in addEvent.
 */
public class ListagemDocFiscaisPessoaFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

	/**
	 * Lookup and print failures are logged here, while the user sees a short message in the
	 * matching name field or in an error dialog.
	 */
	private final TLogger logger = TLogger.get(getClass());
	private ContatoSearchButton btnFindModFinal;
	private ContatoSearchButton btnFindModInicial;
	private ContatoSearchButton btnPesquisarPessoaFinal;
	private ContatoSearchButton btnPesquisarPessoaInicial;
	/**
	 * Its selection controls both whether pnlData is visible and whether the two dates are
	 * validated and sent to the report.
	 */
	private ContatoCheckBox chkData;
	/**
	 * Only feeds the EXIBIR_TITULOS parameter; it shows or hides nothing on screen.
	 */
	private ContatoCheckBox chkExibirTitulo;
	/**
	 * Governs pnlModDocFiscal visibility, model validation and the model id parameters. Its
	 * listener is attached in addEvent, not in initComponents.
	 */
	private ContatoCheckBox chkModDocFiscal;
	/**
	 * Governs pnlPessoa visibility, person-range validation and the ID_INICIAL/ID_FINAL
	 * parameters.
	 */
	private ContatoCheckBox chkPessoa;
	/**
	 * Its getResult() value is passed to the report unchanged as FECHO.
	 */
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel10;
	private ContatoLabel contatoLabel11;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private ContatoLabel contatoLabel5;
	private ContatoLabel contatoLabel6;
	private ContatoLabel contatoLabel7;
	private ContatoLabel contatoLabel8;
	private ContatoLabel contatoLabel9;
	private ContatoPanel contatoPanel4;
	private ContatoTextField contatoTextField2;
	private ContatoPanel pnlData;
	private ContatoPanel pnlExibirTitulos;
	private ContatoPanel pnlFiltrarData;
	private ContatoPanel pnlFiltrarDocFinanceiro;
	private ContatoPanel pnlFiltrarPessoa;
	private ContatoPanel pnlModDocFiscal;
	private ContatoPanel pnlPessoa;
	/**
	 * The print entry point; initPropriets registers this panel as its listener.
	 */
	private PrintReportPanel printReportPanel1;
	/**
	 * Chooses between the two report files in print. Any state other than selected picks the
	 * third-party report.
	 */
	private ContatoRadioButton rdbDocFiscaisProprio;
	private ContatoRadioButton rdbDocFiscaisTerceiros;
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataInicial;
	/**
	 * Model ids are typed here and resolved in focusLost. A null result from a lookup resets this
	 * field to 0.
	 */
	private ContatoLongTextField txtIdModDocFiscalFinal;
	/**
	 * Preset to 9999999 by initFields, and reset to that same value when a model lookup returns
	 * null.
	 */
	private ContatoLongTextField txtIdModDocFiscalInicial;
	/**
	 * Preset to 9999999 by initFields, so only the initial person id starts empty.
	 */
	private ContatoLongTextField txtIdPessoaFinal;
	private ContatoLongTextField txtIdPessoaInicial;
	/**
	 * Display-only (disabled in initFields). Holds the model description, or a not-found message
	 * after a failed lookup.
	 */
	private ContatoTextField txtModDocFiscalFinal;
	private ContatoTextField txtModDocFiscalInicial;
	/**
	 * Display-only name field. Failed person lookups write their error text here while the id
	 * field keeps what was typed.
	 */
	private ContatoTextField txtPessoaFinal;
	private ContatoTextField txtPessoaInicial;

	/**
	 * initComponents must run first because every later step dereferences the fields it creates.
	 * addEvent comes last so the model listeners are attached only after defaults are set.
	 */
	public ListagemDocFiscaisPessoaFrame() {
		initComponents();
		initPropriets();
		initFields();
		initPanels();
		addEvent();
	}

	/**
	 * Lays out the outer GridBagLayout in explicit rows: date panel in row 1, person strip in row
	 * 2 directly above the person panel in row 3, model strip in row 4 above the model panel in
	 * row 5, then titles, listing option, closing text and the print panel in rows 6 to 9.
	 */
	private void initComponents() {
		contatoLabel4 = new ContatoLabel();
		contatoTextField2 = new ContatoTextField();
		contatoButtonGroup1 = new ContatoButtonGroup();
		pnlData = new ContatoPanel();
		txtDataFinal = new ContatoDateTextField();
		txtDataInicial = new ContatoDateTextField();
		contatoLabel2 = new ContatoLabel();
		contatoLabel1 = new ContatoLabel();
		pnlPessoa = new ContatoPanel();
		contatoLabel3 = new ContatoLabel();
		contatoLabel5 = new ContatoLabel();
		txtIdPessoaInicial = new ContatoLongTextField();
		contatoLabel6 = new ContatoLabel();
		contatoLabel7 = new ContatoLabel();
		txtPessoaInicial = new ContatoTextField();
		txtPessoaFinal = new ContatoTextField();
		txtIdPessoaFinal = new ContatoLongTextField();
		btnPesquisarPessoaInicial = new ContatoSearchButton();
		btnPesquisarPessoaFinal = new ContatoSearchButton();
		pnlFiltrarDocFinanceiro = new ContatoPanel();
		chkModDocFiscal = new ContatoCheckBox();
		printReportPanel1 = new PrintReportPanel();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		contatoPanel4 = new ContatoPanel();
		rdbDocFiscaisProprio = new ContatoRadioButton();
		rdbDocFiscaisTerceiros = new ContatoRadioButton();
		pnlFiltrarData = new ContatoPanel();
		chkData = new ContatoCheckBox();
		pnlFiltrarPessoa = new ContatoPanel();
		chkPessoa = new ContatoCheckBox();
		pnlExibirTitulos = new ContatoPanel();
		chkExibirTitulo = new ContatoCheckBox();
		pnlModDocFiscal = new ContatoPanel();
		txtIdModDocFiscalInicial = new ContatoLongTextField();
		txtIdModDocFiscalFinal = new ContatoLongTextField();
		txtModDocFiscalInicial = new ContatoTextField();
		txtModDocFiscalFinal = new ContatoTextField();
		btnFindModInicial = new ContatoSearchButton();
		btnFindModFinal = new ContatoSearchButton();
		contatoLabel8 = new ContatoLabel();
		contatoLabel9 = new ContatoLabel();
		contatoLabel10 = new ContatoLabel();
		contatoLabel11 = new ContatoLabel();

		contatoLabel4.setText("contatoLabel4");

		contatoTextField2.setText("contatoTextField2");

		setLayout(new java.awt.GridBagLayout());

		// Most filter panels share a 460-pixel width so the single column lines up; here the
		// labels sit in row 0 and the date fields below them in row 1.
		pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlData.setMinimumSize(new java.awt.Dimension(460, 70));
		pnlData.setPreferredSize(new java.awt.Dimension(460, 70));
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
		pnlData.add(txtDataFinal, gridBagConstraints);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlData.add(txtDataInicial, gridBagConstraints);

		contatoLabel2.setText("Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
		pnlData.add(contatoLabel2, gridBagConstraints);

		contatoLabel1.setText("Inicial");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		pnlData.add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		add(pnlData, gridBagConstraints);

		pnlPessoa.setBorder(BorderFactory.createTitledBorder(null, "Pessoa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlPessoa.setMinimumSize(new java.awt.Dimension(460, 120));
		pnlPessoa.setPreferredSize(new java.awt.Dimension(460, 120));

		contatoLabel3.setText("Identificador");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlPessoa.add(contatoLabel3, gridBagConstraints);

		contatoLabel5.setText("Identificador");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlPessoa.add(contatoLabel5, gridBagConstraints);

		// Leaving the initial id field triggers the lookup in txtIdPessoaInicialFocusLost, so
		// typing an id and tabbing away fills the name.
		txtIdPessoaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtIdPessoaInicialFocusLost(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		pnlPessoa.add(txtIdPessoaInicial, gridBagConstraints);

		contatoLabel6.setText("Pessoa Inicial");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlPessoa.add(contatoLabel6, gridBagConstraints);

		contatoLabel7.setText("Pessoa Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlPessoa.add(contatoLabel7, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
		pnlPessoa.add(txtPessoaInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
		pnlPessoa.add(txtPessoaFinal, gridBagConstraints);

		// Same lookup-on-exit behaviour as the initial field, but for the final person.
		txtIdPessoaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtIdPessoaFinalFocusLost(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
		pnlPessoa.add(txtIdPessoaFinal, gridBagConstraints);

		// The button path calls findPessoaInicial with null, which selects the finder-dialog
		// branch rather than a lookup by id.
		btnPesquisarPessoaInicial.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPesquisarPessoaInicialActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
		pnlPessoa.add(btnPesquisarPessoaInicial, gridBagConstraints);

		btnPesquisarPessoaFinal.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPesquisarPessoaFinalActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
		pnlPessoa.add(btnPesquisarPessoaFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		add(pnlPessoa, gridBagConstraints);

		// Holds only the model-filter checkbox; the panel it controls is pnlModDocFiscal, placed
		// two rows below.
		pnlFiltrarDocFinanceiro.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarDocFinanceiro.setMinimumSize(new java.awt.Dimension(460, 30));
		pnlFiltrarDocFinanceiro.setPreferredSize(new java.awt.Dimension(460, 30));

		chkModDocFiscal.setText("Filtrar Modelo Doc. Fiscal");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarDocFinanceiro.add(chkModDocFiscal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(pnlFiltrarDocFinanceiro, gridBagConstraints);

		// Row 9 with weighty 1.0 and NORTH anchor, so extra vertical space collects in this last
		// row and the print controls stay right under the closing-text panel.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Opção de Listagem", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		contatoPanel4.setMinimumSize(new java.awt.Dimension(205, 70));
		contatoPanel4.setPreferredSize(new java.awt.Dimension(460, 70));

		// Both radio buttons share one group, so selecting one deselects the other; initFields
		// starts with own documents selected.
		contatoButtonGroup1.add(rdbDocFiscaisProprio);
		rdbDocFiscaisProprio.setText("Documentos Fiscais Próprios");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		contatoPanel4.add(rdbDocFiscaisProprio, gridBagConstraints);

		contatoButtonGroup1.add(rdbDocFiscaisTerceiros);
		rdbDocFiscaisTerceiros.setText("Documentos Fiscais Terceiros");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		contatoPanel4.add(rdbDocFiscaisTerceiros, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(contatoPanel4, gridBagConstraints);

		pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarData.setMinimumSize(new java.awt.Dimension(460, 30));
		pnlFiltrarData.setPreferredSize(new java.awt.Dimension(460, 30));

		chkData.setText("Filtrar Data");
		// Toggling the checkbox only shows or hides pnlDate's contents. The typed dates are kept
		// and matter again once the box is rechecked.
		chkData.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkDataActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarData.add(chkData, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(pnlFiltrarData, gridBagConstraints);

		pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlFiltrarPessoa.setMinimumSize(new java.awt.Dimension(205, 30));
		pnlFiltrarPessoa.setPreferredSize(new java.awt.Dimension(460, 30));

		chkPessoa.setText("Filtrar Pessoa");
		chkPessoa.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkPessoaActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarPessoa.add(chkPessoa, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(pnlFiltrarPessoa, gridBagConstraints);

		pnlExibirTitulos.setBorder(BorderFactory.createTitledBorder(""));
		pnlExibirTitulos.setMinimumSize(new java.awt.Dimension(205, 30));
		pnlExibirTitulos.setPreferredSize(new java.awt.Dimension(460, 30));

		// Border removed and size fixed at 150x23 so the checkbox fits inside the 30-pixel-high
		// strip.
		chkExibirTitulo.setBorder(null);
		chkExibirTitulo.setText("Exibir Títulos");
		chkExibirTitulo.setMaximumSize(new java.awt.Dimension(150, 23));
		chkExibirTitulo.setMinimumSize(new java.awt.Dimension(150, 23));
		chkExibirTitulo.setPreferredSize(new java.awt.Dimension(150, 23));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlExibirTitulos.add(chkExibirTitulo, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
		add(pnlExibirTitulos, gridBagConstraints);

		// No listeners are attached to the model fields or buttons here; addEvent routes them to
		// this panel's own handlers.
		pnlModDocFiscal.setBorder(BorderFactory.createTitledBorder(null, "Modelo Doc. Fiscal", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
		pnlModDocFiscal.setMinimumSize(new java.awt.Dimension(460, 120));
		pnlModDocFiscal.setPreferredSize(new java.awt.Dimension(460, 120));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlModDocFiscal.add(txtIdModDocFiscalInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlModDocFiscal.add(txtIdModDocFiscalFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlModDocFiscal.add(txtModDocFiscalInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlModDocFiscal.add(txtModDocFiscalFinal, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlModDocFiscal.add(btnFindModInicial, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlModDocFiscal.add(btnFindModFinal, gridBagConstraints);

		contatoLabel8.setText("Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		pnlModDocFiscal.add(contatoLabel8, gridBagConstraints);

		contatoLabel9.setText("Modelo Doc. Fiscal Final");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
		pnlModDocFiscal.add(contatoLabel9, gridBagConstraints);

		contatoLabel10.setText("Inicial");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		pnlModDocFiscal.add(contatoLabel10, gridBagConstraints);

		contatoLabel11.setText("Modelo Doc. Fiscal Inicial");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
		pnlModDocFiscal.add(contatoLabel11, gridBagConstraints);

		// Row 5 places the model panel directly under its toggle strip in row 4.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		add(pnlModDocFiscal, gridBagConstraints);
	}

	/**
	 * Passing null forces the finder dialog instead of a lookup by id.
	 */
	private void btnPesquisarPessoaInicialActionPerformed(java.awt.event.ActionEvent evt) {
		findPessoaInicial(null);
	}

	private void btnPesquisarPessoaFinalActionPerformed(java.awt.event.ActionEvent evt) {
		findPessoaFinal(null);
	}

	/**
	 * A positive id is looked up. A null, zero or negative value clears both the id and the name;
	 * for example, typing 0 and tabbing away empties both fields.
	 */
	private void txtIdPessoaInicialFocusLost(java.awt.event.FocusEvent evt) {
		if (txtIdPessoaInicial.getLong() != null && (txtIdPessoaInicial.getLong() > 0)) {
			findPessoaInicial(txtIdPessoaInicial.getLong());
		} else {
			clearPessoaInicial();
		}
	}

	private void txtIdPessoaFinalFocusLost(java.awt.event.FocusEvent evt) {
		if (txtIdPessoaFinal.getLong() != null && (txtIdPessoaFinal.getLong() > 0)) {
			findPessoaFinal(txtIdPessoaFinal.getLong());
		} else {
			clearPessoaFinal();
		}
	}

	/**
	 * Only visibility changes; validation and print read chkPessoa directly, so hidden values are
	 * simply ignored.
	 */
	private void chkPessoaActionPerformed(java.awt.event.ActionEvent evt) {
		enabledDisabledPanelPessoa();
	}

	private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {
		enabledDisabledPanelData();
	}

	/**
	 * Empties both id and name, which leaves the initial id null and makes validation ask for it
	 * if the person filter is on.
	 */
	private void clearPessoaInicial() {
		txtIdPessoaInicial.clear();
		txtPessoaInicial.clear();
	}

	private void clearPessoaFinal() {
		txtIdPessoaFinal.clear();
		txtPessoaFinal.clear();
	}

	/**
	 * A positive id is resolved through PessoaUtilities, and null opens the finder. Zero or
	 * negative ids match neither branch and leave the fields untouched. On a lookup exception only
	 * the name field gets an error message, so the id field keeps its typed value.
	 */
	private void findPessoaFinal(Long id) {
		Pessoa temp = null;
		try {
			if (id != null && id > 0) {
				temp = PessoaUtilities.findPessoa(id);
				pessoaFinalToScreen(temp);
			} else if (id == null) {
				// A null result from the finder reaches pessoaFinalToScreen, which clears both
				// fields.
				temp = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
				pessoaFinalToScreen(temp);
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			txtPessoaFinal.setText("Erro ao pesquisar Pessoa.");
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getClass(), ex);
			txtPessoaFinal.setText("Pessoa inexistente.");
		} catch (ExceptionNotActive ex) {
			logger.error(ex.getClass(), ex);
			txtPessoaFinal.setText("Pessoa inativa.");
		}
	}

	/**
	 * Copies the identifier and name onto the screen, or clears both fields when given null.
	 */
	private void pessoaFinalToScreen(Pessoa temp) {
		if (temp != null) {
			txtIdPessoaFinal.setLong(temp.getIdentificador());
			txtPessoaFinal.setText(temp.getNome());
		} else {
			clearPessoaFinal();
		}
	}

	/**
	 * Mirror of pessoaFinalToScreen for the initial person fields.
	 */
	private void pessoaInicialToScreen(Pessoa temp) {
		if (temp != null) {
			txtIdPessoaInicial.setLong(temp.getIdentificador());
			txtPessoaInicial.setText(temp.getNome());
		} else {
			clearPessoaInicial();
		}
	}

	/**
	 * Same three-way branching as findPessoaFinal: positive id means lookup, null means finder,
	 * anything else means no change. Each exception type maps to its own message in
	 * txtPessoaInicial.
	 */
	private void findPessoaInicial(Long id) {
		try {
			if (id != null && id > 0) {
				Pessoa temp = PessoaUtilities.findPessoa(id);
				pessoaInicialToScreen(temp);
			} else if (id == null) {
				Pessoa temp = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getPessoaDAO());
				pessoaInicialToScreen(temp);
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			txtPessoaInicial.setText("Erro ao pesquisar Pessoa.");
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getClass(), ex);
			txtPessoaInicial.setText("Pessoa inexistente.");
		} catch (ExceptionNotActive ex) {
			logger.error(ex.getClass(), ex);
			txtPessoaInicial.setText("Pessoa inativa.");
		}
	}

	@Override
	public void print(String name, int op) {
		try {
			HashMap params = new HashMap();
			// EXIBIR_TITULOS is sent as a Short while the other FILTRAR_* flags are sent as
			// Integer, so each parameter type must match the report's declaration.
			params.put("EXIBIR_TITULOS", chkExibirTitulo.isSelectedFlag().shortValue());
			params.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
			params.put("DATA_INICIAL", chkData.isSelected() ? txtDataInicial.getCurrentDate() : null);
			params.put("DATA_FINAL", chkData.isSelected() ? txtDataFinal.getCurrentDate() : null);
			params.put("FILTRAR_PESSOA", chkPessoa.isSelectedFlag().intValue());
			params.put("ID_INICIAL", chkPessoa.isSelected() ? txtIdPessoaInicial.getLong() : null);
			params.put("ID_FINAL", chkPessoa.isSelected() ? txtIdPessoaFinal.getLong() : null);
			params.put("FILTRAR_MOD_DOC", chkModDocFiscal.isSelectedFlag().intValue());
			// Model ids are narrowed from Long to Integer, unlike the person ids, which go to the
			// report as Long.
			params.put("ID_MOD_DOC_INICIAL", chkModDocFiscal.isSelected() ? txtIdModDocFiscalInicial.getLong().intValue() : null);
			params.put("ID_MOD_DOC_FINAL", chkModDocFiscal.isSelected() ? txtIdModDocFiscalFinal.getLong().intValue() : null);
			params.put("FECHO", completaFechoRelatorioFrame1.getResult());

			// The same parameter map feeds either report; only the file name under the listings
			// path differs.
			if (rdbDocFiscaisProprio.isSelected()) {
				RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_DOC_FISCAIS_PROP_POR_PESSOA.jasper", params, op);
			} else {
				RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_DOC_FISCAIS_TERC_POR_PESSOA.jasper", params, op);
			}

		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}

	}

	@Override
	public boolean isValidBeforePrint(String name) {

		if (chkData.isSelected()) {
			if (txtDataInicial.getCurrentDate() == null) {
				DialogsHelper.showError("Informe a Data Inicial.");
				txtDataInicial.requestFocus();
				return false;
			}

			if (txtDataFinal.getCurrentDate() == null) {
				DialogsHelper.showError("Informe a Data Final.");
				txtDataFinal.requestFocus();
				return false;
			}

			// before() is strict, so equal start and end dates pass; only a final date earlier
			// than the initial one is rejected.
			if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
				DialogsHelper.showError("Data Final deve ser menor que a Data Inicial.");
				txtDataFinal.requestFocus();
				return false;
			}
		}

		if (chkPessoa.isSelected()) {
			if (txtIdPessoaInicial.getLong() == null) {
				DialogsHelper.showError("Informe a pessoa Inicial.");
				txtIdPessoaInicial.requestFocus();
				return false;
			}

			if (txtIdPessoaFinal.getLong() == null) {
				DialogsHelper.showError("Informe a pessoa Final.");
				txtIdPessoaFinal.requestFocus();
				return false;
			}

			// Compares the unboxed Long values. Example: initial 10 with final 3 is rejected,
			// while 10 with 10 passes.
			if (txtIdPessoaFinal.getLong() < txtIdPessoaInicial.getLong()) {
				DialogsHelper.showError("Pessoa Final deve ser menor que a Pessoa Inicial.");
				txtIdPessoaFinal.requestFocus();
				return false;
			}
		}

		if (chkModDocFiscal.isSelected()) {
			if (txtIdModDocFiscalInicial.getLong() == null) {
				DialogsHelper.showError("Informe o Modelo Documento Fiscal Inicial.");
				txtIdModDocFiscalInicial.requestFocus();
				return false;
			}

			if (txtIdModDocFiscalFinal.getLong() == null) {
				DialogsHelper.showError("Informe o Modelo Documento Fiscal Final.");
				txtIdModDocFiscalFinal.requestFocus();
				return false;
			}

			// Same ordering rule as for persons, applied to the model ids; equal ids are accepted.
			if (txtIdModDocFiscalFinal.getLong() < txtIdModDocFiscalInicial.getLong()) {
				DialogsHelper.showError("Modelo Documento Fiscal Final deve ser menor que a Modelo Documento Fiscal Inicial.");
				txtIdModDocFiscalFinal.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Registering this panel on printReportPanel1 is what links the print controls to
	 * isValidBeforePrint and print.
	 */
	private void initPropriets() {
		printReportPanel1.setListener(this);
		putClientProperty("ACCESS", -10);
	}

	/**
	 * Name fields are disabled so they only display lookup results. Both final ids start at
	 * 9999999 with placeholder text, while the initial ids start empty and must be entered or
	 * found before validation passes.
	 */
	private void initFields() {
		txtPessoaFinal.setEnabled(false);
		txtPessoaInicial.setEnabled(false);
		rdbDocFiscaisProprio.setSelected(true);
		txtModDocFiscalFinal.setEnabled(false);
		txtModDocFiscalInicial.setEnabled(false);

		txtIdPessoaFinal.setLong(9999999l);
		txtPessoaFinal.setText("Pessoa inexistente!");
		txtPessoaInicial.setText("Pessoa inexistente!");

		txtIdModDocFiscalFinal.setLong(9999999l);
		txtModDocFiscalFinal.setText("Modelo de Documento Fiscal inexistente!");
		txtModDocFiscalInicial.setText("Modelo de Documento Fiscal inexistente!");
	}

	/**
	 * All three filter panels start hidden and are shown only through their checkbox handlers.
	 */
	private void initPanels() {
		pnlData.setVisible(false);
		pnlPessoa.setVisible(false);
		pnlModDocFiscal.setVisible(false);
	}

	/**
	 * Equivalent to setting visibility to the checkbox state; values in the hidden panel are kept.
	 */
	private void enabledDisabledPanelPessoa() {
		if (chkPessoa.isSelected()) {
			pnlPessoa.setVisible(true);
		} else {
			pnlPessoa.setVisible(false);
		}
	}

	private void enabledDisabledPanelData() {
		if (chkData.isSelected()) {
			pnlData.setVisible(true);
		} else {
			pnlData.setVisible(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(chkModDocFiscal)) {
			enabledDisabledPanelModDocFiscal();
		} else if (e.getSource().equals(btnFindModInicial)) {
			try {
				findModDocFiscalInitial(null);
			} catch (ExceptionService ex) {
				txtModDocFiscalInicial.setText("Modelo de Documento Fiscal inexistente!");
				logger.error(ex.getClass(), ex);
			}
		} else if (e.getSource().equals(btnFindModFinal)) {
			try {
				findModDocFiscalFinal(null);
			} catch (ExceptionService ex) {
				txtModDocFiscalFinal.setText("Modelo de Documento Fiscal inexistente!");
				logger.error(ex.getClass(), ex);
			}
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(txtIdModDocFiscalFinal)) {
			try {
				findModDocFiscalFinal(txtIdModDocFiscalFinal.getLong());
			} catch (ExceptionService ex) {
				txtModDocFiscalFinal.setText("Modelo de Documento Fiscal inexistente!");
				logger.error(ex.getClass(), ex);
			}
		} else if (e.getSource().equals(txtIdModDocFiscalInicial)) {
			try {
				findModDocFiscalInitial(txtIdModDocFiscalInicial.getLong());
			} catch (ExceptionService ex) {
				txtModDocFiscalInicial.setText("Modelo de Documento Fiscal inexistente!");
				logger.error(ex.getClass(), ex);
			}
		}
	}

	/**
	 * Must run after initComponents, since these components are created there. Each registration
	 * here routes to this panel's actionPerformed or focusLost.
	 */
	private void addEvent() {
		chkModDocFiscal.addActionListener(this);
		txtIdModDocFiscalFinal.addFocusListener(this);
		txtIdModDocFiscalInicial.addFocusListener(this);
		btnFindModFinal.addActionListener(this);
		btnFindModInicial.addActionListener(this);
	}

	/**
	 * Same show/hide rule as the other two filter panels, applied to the model range.
	 */
	private void enabledDisabledPanelModDocFiscal() {
		if (chkModDocFiscal.isSelected()) {
			pnlModDocFiscal.setVisible(true);
		} else {
			pnlModDocFiscal.setVisible(false);
		}
	}

	/**
	 * Any non-null id, zero included, goes to a primary-key lookup, and null opens the finder.
	 * ExceptionService propagates so each caller can write its own message.
	 */
	private void findModDocFiscalInitial(Long id) throws ExceptionService {
		if (id != null) {
			ModeloDocFiscal mod = (ModeloDocFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getModeloDocFiscalDAO(), id);
			modDocFiscalInitialToScreen(mod);
		} else if (id == null) {
			ModeloDocFiscal mod = (ModeloDocFiscal) FinderFrame.findOne(DAOFactory.getInstance().getModeloDocFiscalDAO());
			modDocFiscalInitialToScreen(mod);
		}
	}

	/**
	 * A null model sets the id to 0 rather than clearing it, so the field stays non-null and
	 * passes the missing-value check in isValidBeforePrint.
	 */
	private void modDocFiscalInitialToScreen(ModeloDocFiscal mod) {
		if (mod != null) {
			txtIdModDocFiscalInicial.setLong(mod.getIdentificador());
			txtModDocFiscalInicial.setText(mod.getDescricao());
		} else {
			txtIdModDocFiscalInicial.setLong(0l);
			txtModDocFiscalInicial.setText("Modelo de Documento Fiscal inexistente!");
		}
	}

	/**
	 * Same branching as findModDocFiscalInitial, but targets the final model fields.
	 */
	private void findModDocFiscalFinal(Long id) throws ExceptionService {
		if (id != null) {
			ModeloDocFiscal mod = (ModeloDocFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getModeloDocFiscalDAO(), id);
			modDocFiscalFinalToScreen(mod);
		} else if (id == null) {
			ModeloDocFiscal mod = (ModeloDocFiscal) FinderFrame.findOne(DAOFactory.getInstance().getModeloDocFiscalDAO());
			modDocFiscalFinalToScreen(mod);
		}
	}

	/**
	 * A null model restores the final id to 9999999, the same value initFields sets, together with
	 * the not-found text.
	 */
	private void modDocFiscalFinalToScreen(ModeloDocFiscal mod) {
		if (mod != null) {
			txtIdModDocFiscalFinal.setLong(mod.getIdentificador());
			txtModDocFiscalFinal.setText(mod.getDescricao());
		} else {
			txtIdModDocFiscalFinal.setLong(9999999l);
			txtModDocFiscalFinal.setText("Modelo de Documento Fiscal inexistente!");
		}
	}

}
