/*
 * Builds a Swing panel that collects filters for a CIAP ICMS listing and hands them to the report
 * service. The user sets an entry-date range. They can also narrow the listing by a range of Bem
 * ids, a range of cost-center ids and a range of Bem types; the Bem and cost-center range panels
 * are shown only while their checkbox is ticked. Typing an id and leaving the field, or pressing a
 * search button, runs a lookup that writes the id and its name or description back to the screen,
 * or writes a status text into the read-only description field. The print panel calls
 * isValidBeforePrint and print, which fills a parameter map and picks one of three compiled report
 * files from the break radio buttons.
 */
package mentor.gui.frame.patrimonio.relatorios;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.bem.BemUtilities;
import mentor.utilities.bem.exception.BemNotFoundException;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own listener twice. printReportPanel1 receives this through setListener so it can
 * call isValidBeforePrint and print. chkBem and chkCentroCusto receive it in addEvent so
 * actionPerformed can show or hide their range panels.
 */
public class ListagemCiapIcmsFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    /**
     * Shared by every lookup and by print; each catch block logs the exception class together with
     * the exception itself.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Order matters here. initComponents creates every widget the later steps touch, and the field
     * defaults are set before initPanels hides the range panels. The checkbox listeners are
     * attached last, so a toggle only ever sees fully built fields.
     */
    public ListagemCiapIcmsFrame() {
	initComponents();
	initPropriets();
	initFieldsCentroCusto();
	initFieldsBem();
	initPanels();
	addEvent();
    }

    /**
     * Builds the widget tree by hand with GridBagLayout, creating every component first and laying
     * them out afterwards. As a result, the fields referenced by the anonymous listeners below
     * already exist when those listeners are registered.
     */
    private void initComponents() {

	grupoQuebra = new contato.swing.ContatoButtonGroup();
	pnlData = new contato.swing.ContatoPanel();
	contatoLabel1 = new contato.swing.ContatoLabel();
	contatoLabel2 = new contato.swing.ContatoLabel();
	txtDataInicial = new contato.swing.ContatoDateTextField();
	txtDataFinal = new contato.swing.ContatoDateTextField();
	pnlFiltrarCentroCusto = new contato.swing.ContatoPanel();
	chkCentroCusto = new contato.swing.ContatoCheckBox();
	pnlCentroCusto = new contato.swing.ContatoPanel();
	contatoLabel5 = new contato.swing.ContatoLabel();
	contatoLabel6 = new contato.swing.ContatoLabel();
	txtIdCentroCustoInicial = new contato.swing.ContatoLongTextField();
	txtIdCentroCustoFinal = new contato.swing.ContatoLongTextField();
	txtDescricaoCentroCustoInicial = new contato.swing.ContatoTextField();
	txtDescricaoCentroCustoFinal = new contato.swing.ContatoTextField();
	btnCentroCustoInicial = new contato.swing.ContatoButton();
	btnCentroCustoFinal = new contato.swing.ContatoButton();
	contatoLabel7 = new contato.swing.ContatoLabel();
	contatoLabel8 = new contato.swing.ContatoLabel();
	completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
	printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
	pnlFiltrarBem = new contato.swing.ContatoPanel();
	chkBem = new contato.swing.ContatoCheckBox();
	pnlBem = new contato.swing.ContatoPanel();
	contatoLabel9 = new contato.swing.ContatoLabel();
	contatoLabel10 = new contato.swing.ContatoLabel();
	txtIdBemInicial = new contato.swing.ContatoLongTextField();
	txtIdBemFinal = new contato.swing.ContatoLongTextField();
	txtDescricaoBemInicial = new contato.swing.ContatoTextField();
	txtDescricaoBemFinal = new contato.swing.ContatoTextField();
	btnBemInicial = new contato.swing.ContatoButton();
	btnBemFinal = new contato.swing.ContatoButton();
	contatoLabel11 = new contato.swing.ContatoLabel();
	contatoLabel12 = new contato.swing.ContatoLabel();
	pnlQuebras = new contato.swing.ContatoPanel();
	rdbPeriodo = new contato.swing.ContatoRadioButton();
	rdbCentroCusto = new contato.swing.ContatoRadioButton();
	rdbBem = new contato.swing.ContatoRadioButton();
	pnlTipoBem = new contato.swing.ContatoPanel();
	rangeTipoBem = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
	pnChklFiltrarBem = new contato.swing.ContatoPanel();
	chkFiltrarTipoBem = new contato.swing.ContatoCheckBox();

	// The outer grid stacks sections in one column by gridy. Row 1 holds the date range, row 2 the
	// Bem checkbox, row 3 the Bem panel, row 4 the cost-center checkbox and row 5 the cost-center
	// panel. Row 6 holds the Bem type filter, row 7 the report closing panel and row 8 the print
	// panel.
	setLayout(new java.awt.GridBagLayout());

	// Date panel puts its labels on the first row and the two date fields beneath them; the
	// eight-pixel left inset separates the final column from the initial one.
	pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Entrada", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
	pnlData.setMinimumSize(new java.awt.Dimension(270, 90));
	pnlData.setPreferredSize(new java.awt.Dimension(270, 90));

	contatoLabel1.setText("Inicial");
	pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

	contatoLabel2.setText("Final");
	java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
	pnlData.add(contatoLabel2, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	pnlData.add(txtDataInicial, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new java.awt.Insets(0, 8, 0, 0);
	pnlData.add(txtDataFinal, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	add(pnlData, gridBagConstraints);

	pnlFiltrarCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
	pnlFiltrarCentroCusto.setMinimumSize(new java.awt.Dimension(180, 30));
	pnlFiltrarCentroCusto.setPreferredSize(new java.awt.Dimension(220, 30));

	chkCentroCusto.setText("Filtrar por Centro de Custo");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	pnlFiltrarCentroCusto.add(chkCentroCusto, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	add(pnlFiltrarCentroCusto, gridBagConstraints);

	pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Centro de Custo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
	pnlCentroCusto.setMinimumSize(new java.awt.Dimension(550, 150));
	pnlCentroCusto.setPreferredSize(new java.awt.Dimension(550, 150));

	contatoLabel5.setText("Inicial");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlCentroCusto.add(contatoLabel5, gridBagConstraints);

	contatoLabel6.setText("Final");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlCentroCusto.add(contatoLabel6, gridBagConstraints);

	// Leaving the id field runs a lookup with the typed value, so the description beside it is
	// refreshed every time focus moves away, even when the id did not change.
	txtIdCentroCustoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
	    public void focusLost(java.awt.event.FocusEvent evt) {
		txtIdCentroCustoInicialFocusLost(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlCentroCusto.add(txtIdCentroCustoInicial, gridBagConstraints);

	txtIdCentroCustoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
	    public void focusLost(java.awt.event.FocusEvent evt) {
		txtIdCentroCustoFinalFocusLost(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlCentroCusto.add(txtIdCentroCustoFinal, gridBagConstraints);

	// Description fields are read-only; they only show the start-up text, lookup results or status
	// texts written by this class.
	txtDescricaoCentroCustoInicial.setReadOnly();
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlCentroCusto.add(txtDescricaoCentroCustoInicial, gridBagConstraints);

	txtDescricaoCentroCustoFinal.setReadOnly();
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlCentroCusto.add(txtDescricaoCentroCustoFinal, gridBagConstraints);

	btnCentroCustoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
	btnCentroCustoInicial.setText("Pesquisar");
	btnCentroCustoInicial.setMaximumSize(new java.awt.Dimension(120, 20));
	btnCentroCustoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
	btnCentroCustoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
	// The search button passes null instead of the typed id to the same lookup method the focus
	// listener uses.
	btnCentroCustoInicial.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		btnCentroCustoInicialActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlCentroCusto.add(btnCentroCustoInicial, gridBagConstraints);

	btnCentroCustoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
	btnCentroCustoFinal.setText("Pesquisar");
	btnCentroCustoFinal.setMaximumSize(new java.awt.Dimension(120, 20));
	btnCentroCustoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
	btnCentroCustoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
	btnCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		btnCentroCustoFinalActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	// These large weights make this last cell take all spare space in the panel. Together with the
	// NORTHWEST anchors, that keeps the label, id, description and button cells packed at the
	// top-left corner.
	gridBagConstraints.weightx = 11.0;
	gridBagConstraints.weighty = 11.0;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlCentroCusto.add(btnCentroCustoFinal, gridBagConstraints);

	contatoLabel7.setText("Descrição");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlCentroCusto.add(contatoLabel7, gridBagConstraints);

	contatoLabel8.setText("Descrição");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlCentroCusto.add(contatoLabel8, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	add(pnlCentroCusto, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 7;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
	add(completaFechoRelatorioFrame1, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 8;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	// weighty 1.0 on the bottom row sends vertical slack to the print panel's row, so the sections
	// above stay at their preferred heights.
	gridBagConstraints.weighty = 1.0;
	add(printReportPanel1, gridBagConstraints);

	pnlFiltrarBem.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
	pnlFiltrarBem.setMinimumSize(new java.awt.Dimension(180, 30));
	pnlFiltrarBem.setPreferredSize(new java.awt.Dimension(220, 30));

	chkBem.setText("Filtrar por Bem");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	pnlFiltrarBem.add(chkBem, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	add(pnlFiltrarBem, gridBagConstraints);

	// Bem panel repeats the cost-center panel's grid: labels in rows 0 and 2, and id, description
	// and search button in rows 1 and 3.
	pnlBem.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Bem", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
	pnlBem.setMinimumSize(new java.awt.Dimension(470, 150));
	pnlBem.setPreferredSize(new java.awt.Dimension(550, 150));

	contatoLabel9.setText("Inicial");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlBem.add(contatoLabel9, gridBagConstraints);

	contatoLabel10.setText("Final");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlBem.add(contatoLabel10, gridBagConstraints);

	// Same focus-lost lookup pattern as the cost-center ids, but routed to the Bem lookup methods.
	txtIdBemInicial.addFocusListener(new java.awt.event.FocusAdapter() {
	    public void focusLost(java.awt.event.FocusEvent evt) {
		txtIdBemInicialFocusLost(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlBem.add(txtIdBemInicial, gridBagConstraints);

	txtIdBemFinal.addFocusListener(new java.awt.event.FocusAdapter() {
	    public void focusLost(java.awt.event.FocusEvent evt) {
		txtIdBemFinalFocusLost(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	pnlBem.add(txtIdBemFinal, gridBagConstraints);

	txtDescricaoBemInicial.setReadOnly();
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlBem.add(txtDescricaoBemInicial, gridBagConstraints);

	txtDescricaoBemFinal.setReadOnly();
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlBem.add(txtDescricaoBemFinal, gridBagConstraints);

	btnBemInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
	btnBemInicial.setText("Pesquisar");
	btnBemInicial.setMaximumSize(new java.awt.Dimension(120, 20));
	btnBemInicial.setMinimumSize(new java.awt.Dimension(120, 20));
	btnBemInicial.setPreferredSize(new java.awt.Dimension(120, 20));
	btnBemInicial.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		btnBemInicialActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlBem.add(btnBemInicial, gridBagConstraints);

	btnBemFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); 
	btnBemFinal.setText("Pesquisar");
	btnBemFinal.setMaximumSize(new java.awt.Dimension(120, 20));
	btnBemFinal.setMinimumSize(new java.awt.Dimension(120, 20));
	btnBemFinal.setPreferredSize(new java.awt.Dimension(120, 20));
	btnBemFinal.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		btnBemFinalActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.weightx = 11.0;
	gridBagConstraints.weighty = 11.0;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlBem.add(btnBemFinal, gridBagConstraints);

	contatoLabel11.setText("Descrição");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlBem.add(contatoLabel11, gridBagConstraints);

	contatoLabel12.setText("Descrição");
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
	pnlBem.add(contatoLabel12, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	add(pnlBem, gridBagConstraints);

	// The three radio buttons share grupoQuebra, so at most one is selected. None is selected at
	// start, and getReport then falls to its last branch.
	pnlQuebras.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quebrar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
	pnlQuebras.setMinimumSize(new java.awt.Dimension(300, 60));
	pnlQuebras.setPreferredSize(new java.awt.Dimension(300, 60));

	grupoQuebra.add(rdbPeriodo);
	rdbPeriodo.setText("Período");
	pnlQuebras.add(rdbPeriodo, new java.awt.GridBagConstraints());

	grupoQuebra.add(rdbCentroCusto);
	rdbCentroCusto.setText("Centro Custo");
	pnlQuebras.add(rdbCentroCusto, new java.awt.GridBagConstraints());

	grupoQuebra.add(rdbBem);
	rdbBem.setText("Bem");
	pnlQuebras.add(rdbBem, new java.awt.GridBagConstraints());

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
	add(pnlQuebras, gridBagConstraints);

	// rangeTipoBem sits in row 1 of pnlTipoBem, below its checkbox in row 0.
	rangeTipoBem.setMinimumSize(new java.awt.Dimension(710, 138));
	rangeTipoBem.setPreferredSize(new java.awt.Dimension(710, 138));
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	pnlTipoBem.add(rangeTipoBem, gridBagConstraints);

	pnChklFiltrarBem.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
	pnChklFiltrarBem.setMinimumSize(new java.awt.Dimension(180, 30));
	pnChklFiltrarBem.setPreferredSize(new java.awt.Dimension(220, 30));

	chkFiltrarTipoBem.setText("Filtrar Tipo Bem");
	chkFiltrarTipoBem.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		chkFiltrarTipoBemActionPerformed(evt);
	    }
	});
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	pnChklFiltrarBem.add(chkFiltrarTipoBem, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
	gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
	pnlTipoBem.add(pnChklFiltrarBem, gridBagConstraints);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 6;
	add(pnlTipoBem, gridBagConstraints);
    }

    /**
     * Focus handler that hands the typed id to preencherIdCentroCustoInicial, which looks it up
     * and rewrites both the id and the description.
     */
    private void txtIdCentroCustoInicialFocusLost(java.awt.event.FocusEvent evt) {
	preencherIdCentroCustoInicial(txtIdCentroCustoInicial.getLong());
    }

    private void txtIdCentroCustoFinalFocusLost(java.awt.event.FocusEvent evt) {
	preencherIdCentroCustoFinal(txtIdCentroCustoFinal.getLong());
    }

    /**
     * Search button handler that runs the same lookup with a null id, so the outcome does not
     * depend on what is typed in the field.
     */
    private void btnCentroCustoInicialActionPerformed(java.awt.event.ActionEvent evt) {
	preencherIdCentroCustoInicial(null);
    }

    private void btnCentroCustoFinalActionPerformed(java.awt.event.ActionEvent evt) {
	preencherIdCentroCustoFinal(null);
    }

    /**
     * Bem lookup from the typed id. Unlike the cost-center lookup, a null result clears the id and
     * shows "Bem inexistente".
     */
    private void txtIdBemInicialFocusLost(java.awt.event.FocusEvent evt) {
	preencherIdBemInicial(txtIdBemInicial.getLong());
    }

    private void txtIdBemFinalFocusLost(java.awt.event.FocusEvent evt) {
	preencherIdBemFinal(txtIdBemFinal.getLong());
    }

    /**
     * Search button handler for the initial Bem; like the cost-center buttons, it passes null
     * rather than the field's value.
     */
    private void btnBemInicialActionPerformed(java.awt.event.ActionEvent evt) {
	preencherIdBemInicial(null);
    }

    private void btnBemFinalActionPerformed(java.awt.event.ActionEvent evt) {
	preencherIdBemFinal(null);
    }

    private void chkFiltrarTipoBemActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private contato.swing.ContatoButton btnBemFinal;
    private contato.swing.ContatoButton btnBemInicial;
    private contato.swing.ContatoButton btnCentroCustoFinal;
    private contato.swing.ContatoButton btnCentroCustoInicial;
    private contato.swing.ContatoCheckBox chkBem;
    private contato.swing.ContatoCheckBox chkCentroCusto;
    private contato.swing.ContatoCheckBox chkFiltrarTipoBem;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    /**
     * Holds rdbPeriodo, rdbCentroCusto and rdbBem so that selecting one deselects the others;
     * getReport reads the selection.
     */
    private contato.swing.ContatoButtonGroup grupoQuebra;
    private contato.swing.ContatoPanel pnChklFiltrarBem;
    private contato.swing.ContatoPanel pnlBem;
    private contato.swing.ContatoPanel pnlCentroCusto;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarBem;
    private contato.swing.ContatoPanel pnlFiltrarCentroCusto;
    private contato.swing.ContatoPanel pnlQuebras;
    private contato.swing.ContatoPanel pnlTipoBem;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * Range picker for Bem types; its DAO is set in initPropriets, and isValidBeforePrint and
     * print read its two identifiers.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeTipoBem;
    private contato.swing.ContatoRadioButton rdbBem;
    private contato.swing.ContatoRadioButton rdbCentroCusto;
    private contato.swing.ContatoRadioButton rdbPeriodo;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoBemFinal;
    private contato.swing.ContatoTextField txtDescricaoBemInicial;
    private contato.swing.ContatoTextField txtDescricaoCentroCustoFinal;
    private contato.swing.ContatoTextField txtDescricaoCentroCustoInicial;
    private contato.swing.ContatoLongTextField txtIdBemFinal;
    private contato.swing.ContatoLongTextField txtIdBemInicial;
    private contato.swing.ContatoLongTextField txtIdCentroCustoFinal;
    private contato.swing.ContatoLongTextField txtIdCentroCustoInicial;

    /**
     * Wires the parts that need outside objects. rangeTipoBem gets the Bem type DAO, the Bem type
     * checkbox starts unticked, and this panel registers as the print panel's listener.
     */
    private void initPropriets() {
		// Registers rangeTipoBem with the checkbox's own visibility control, separate from the
		// actionPerformed toggling used for the Bem and cost-center panels.
		chkFiltrarTipoBem.addComponentToControlVisibility(rangeTipoBem);
		rangeTipoBem.setBaseDAO(DAOFactory.getInstance().getTipoBemDAO());
		chkFiltrarTipoBem.setSelected(false);
		printReportPanel1.setListener(this);
		putClientProperty("ACCESS", -10);
    }

    /**
     * Both range panels start hidden to match their unticked checkboxes; actionPerformed keeps
     * visibility in step from then on.
     */
    private void initPanels() {
	pnlCentroCusto.setVisible(false);
	pnlBem.setVisible(false);
    }

    /**
     * Only these two checkboxes report to actionPerformed; chkFiltrarTipoBem got its own listener
     * in initComponents.
     */
    private void addEvent() {
	chkBem.addActionListener(this);
	chkCentroCusto.addActionListener(this);
    }

    /**
     * The default final id of 9999999 leaves the range open upward. After typing only an initial
     * id such as 5, the filter covers 5 through 9999999, and 9999999 still fits an int when print
     * calls intValue. The initial id starts empty, so validation forces a choice once the filter
     * is on.
     */
    private void initFieldsCentroCusto() {

	txtIdCentroCustoFinal.setLong(9999999L);
	txtDescricaoCentroCustoInicial.setText("Centro Custo inexistente");
	txtDescricaoCentroCustoInicial.setEnabled(false);
	txtDescricaoCentroCustoFinal.setText("Centro Custo inexistente");
	txtDescricaoCentroCustoFinal.setEnabled(false);
    }

    /**
     * Copies the checkbox state onto the panel's visibility. Hiding the panel does not clear its
     * fields; print leaves those values out only because it tests the checkbox again.
     */
    private void habilitarPaineisCentroCusto() {
	if (chkCentroCusto.isSelected()) {
	    pnlCentroCusto.setVisible(true);
	} else {
	    pnlCentroCusto.setVisible(false);
	}
    }

    /**
     * Looks up a cost center through CentroCustoUtilities.findCentroCustoAnalitico and writes it
     * to the initial fields. A found record overwrites the id and name, while a null result leaves
     * both fields as they were. A not-found error, a CentroCustoSinteticoException or a service
     * error each keeps the typed id, focuses it, puts its own status text in the description and
     * is logged.
     */
    @SuppressWarnings("element-type-mismatch")
    public void preencherIdCentroCustoInicial(Long id) {
	try {
	    CentroCusto centro = CentroCustoUtilities.findCentroCustoAnalitico(id);
	    if (centro != null) {
		centroCustoInicialToScreen(centro);
	    }
	} catch (CentroCustoNotFoundException ex) {
	    centroCustoInicialNaoEncontrado();
	    logger.error(ex.getClass(), ex);
	} catch (CentroCustoSinteticoException ex) {
	    centroCustoSinteticoInicial();
	    logger.error(ex.getClass(), ex);
	} catch (ExceptionService ex) {
	    erroPesquisarCentroCustoInicial();
	    logger.error(ex.getClass(), ex);
	}
    }

    /**
     * Same flow as preencherIdCentroCustoInicial, but it targets the final id and description
     * fields and their status messages.
     */
    @SuppressWarnings("element-type-mismatch")
    public void preencherIdCentroCustoFinal(Long id) {
	try {
	    CentroCusto centro = CentroCustoUtilities.findCentroCustoAnalitico(id);
	    if (centro != null) {
		centroCustoFinalToScreen(centro);
	    }
	} catch (CentroCustoNotFoundException ex) {
	    centroCustoFinalNaoEncontrado();
	    logger.error(ex.getClass(), ex);
	} catch (CentroCustoSinteticoException ex) {
	    centroCustoSinteticoFinal();
	    logger.error(ex.getClass(), ex);
	} catch (ExceptionService ex) {
	    erroPesquisarCentroCustoFinal();
	    logger.error(ex.getClass(), ex);
	}
    }

    /**
     * Passa as informacoes do CentroCusto para tela
     *
     * @param centro CentroCusto
     */
    private void centroCustoFinalToScreen(CentroCusto centro) {
	if (centro != null) {
	    txtIdCentroCustoFinal.setLong(centro.getIdentificador());
	    txtDescricaoCentroCustoFinal.setText(centro.getNome());
	} else {
	    clearCentroCustoFinal();
	}
    }

    /**
     * Empties both final cost-center fields, including the 9999999 default set at start.
     */
    private void clearCentroCustoFinal() {
	txtIdCentroCustoFinal.clear();
	txtDescricaoCentroCustoFinal.clear();
    }

    /**
     * Passa as informacoes do CentroCusto para tela
     *
     * @param centro CentroCusto
     */
    private void centroCustoInicialToScreen(CentroCusto centro) {
	if (centro != null) {
	    txtIdCentroCustoInicial.setLong(centro.getIdentificador());
	    txtDescricaoCentroCustoInicial.setText(centro.getNome());
	} else {
	    clearCentroCustoInicial();
	}
    }

    /**
     * Counterpart of clearCentroCustoFinal for the initial pair of fields.
     */
    private void clearCentroCustoInicial() {
	txtIdCentroCustoInicial.clear();
	txtDescricaoCentroCustoInicial.clear();
    }

    /**
     * Invocado quando uma ação é executada.
     */
    public void actionPerformed(ActionEvent e) {
	// Dispatches on the event source because one listener serves both checkboxes; any other source
	// is ignored.
	if (e.getSource().equals(chkCentroCusto)) {
	    habilitarPaineisCentroCusto();
	} else if (e.getSource().equals(chkBem)) {
	    habilitarPaineisBem();
	}
    }

	/**
	 * Runs its checks in a fixed order and returns false at the first failure, after showing one
	 * message and, for most checks, focusing the field at fault. Both dates are required, and the
	 * final date may equal the initial one but not precede it. For example, 10 March to 9 March
	 * fails, while 10 March to 10 March passes.
	 */
	@Override
	public boolean isValidBeforePrint(String reportName) {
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
		if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
			DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
			txtDataFinal.requestFocus();
			return false;
		}

		// Range checks apply only while the matching checkbox is ticked, and equal ids pass.
		// Initial 12 with final 12 selects a single cost center; initial 12 with final 7 is
		// rejected. The null checks come first, so the comparison never unboxes a null.
		if (chkCentroCusto.isSelected()) {
			if (txtIdCentroCustoInicial.getLong() == null) {
				DialogsHelper.showError("O campo Centro Custo Inicial é obrigatório!");
				txtIdCentroCustoInicial.requestFocus();
				return false;
			} else if (txtIdCentroCustoFinal.getLong() == null) {
				DialogsHelper.showError("O campo Centro Custo Final é obrigatório!");
				txtIdCentroCustoFinal.requestFocus();
				return false;
			} else if (txtIdCentroCustoFinal.getLong() < txtIdCentroCustoInicial.getLong()) {
				DialogsHelper.showError("O campo Centro Custo Inicial não pode ser maior que o campo Centro Custo Final!");
				return false;
			}
		}

		// Same rules for the Bem range; with the default final 9999999, only the initial id has to
		// be typed.
		if (chkBem.isSelected()) {
			if (txtIdBemInicial.getLong() == null) {
				DialogsHelper.showError("O campo Bem Inicial é obrigatório!");
				txtIdBemInicial.requestFocus();
				return false;
			} else if (txtIdBemFinal.getLong() == null) {
				DialogsHelper.showError("O campo Bem Final é obrigatório!");
				txtIdBemFinal.requestFocus();
				return false;
			} else if (txtIdBemFinal.getLong() < txtIdBemInicial.getLong()) {
				DialogsHelper.showError("O campo Bem Inicial não pode ser maior que o campo Bem Final!");
				return false;
			}
		}

		// Both ends of the Bem type range must be set. The identifiers come back untyped and are
		// cast to Long for the comparison, so the finder has to hold Long ids.
		if (chkFiltrarTipoBem.isSelected()) {
			if (rangeTipoBem.getIdentificadorCodigoInicial() == null || rangeTipoBem.getIdentificadorCodigoFinal() == null) {
				DialogsHelper.showInfo("Informe o Tipo de Bem Inicial e Final.");
				rangeTipoBem.requestFocus();
				return false;
			} else {
				if ((Long) (rangeTipoBem.getIdentificadorCodigoInicial()) > (Long) rangeTipoBem.getIdentificadorCodigoFinal()) {
					DialogsHelper.showInfo("Tipo de Bem Inicial não deve ser Maior que Tipo de Bem Final.");
					rangeTipoBem.requestFocus();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Fills the report parameters and exports using the file chosen by getReport and the output
	 * type supplied by the caller. Id ranges are sent as ints when their checkbox is ticked and as
	 * null otherwise. The ticked case relies on isValidBeforePrint having rejected empty ids,
	 * since intValue on a null Long throws NullPointerException.
	 */
	@Override
	public void print(String reportName, int reportType) {
		try {
			HashMap r = new HashMap();
			r.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
			r.put("DATA_FINAL", txtDataFinal.getCurrentDate());
			// Each filter flag is sent as an int next to its two ids, which are null whenever that
			// filter is off.
			r.put("FILTRAR_CENTRO_CUSTO", chkCentroCusto.isSelectedFlag().intValue());
			r.put("ID_CENTRO_INICIAL", chkCentroCusto.isSelected() ? txtIdCentroCustoInicial.getLong().intValue() : null);
			r.put("ID_CENTRO_FINAL", chkCentroCusto.isSelected() ? txtIdCentroCustoFinal.getLong().intValue() : null);
			r.put("ID_EMPRESA", StaticObjects.getLogedEmpresa());
			r.put("FILTRAR_BEM", chkBem.isSelectedFlag().intValue());
			r.put("ID_BEM_INICIAL", chkBem.isSelected() ? txtIdBemInicial.getLong().intValue() : null);
			r.put("ID_BEM_FINAL", chkBem.isSelected() ? txtIdBemFinal.getLong().intValue() : null);
			// Writing ID_EMPRESA again replaces the company object stored a few lines above, so
			// the map ends up holding the logged company's identifier.
			r.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
			// The Bem type flag is passed as isSelectedFlag returns it, without intValue. Both Bem
			// type ids are sent whatever the checkbox state.
			r.put("P_FILTRAR_TIPO_BEM", chkFiltrarTipoBem.isSelectedFlag());
			r.put("P_ID_TIPO_BEM_INICIAL", (Long) rangeTipoBem.getIdentificadorCodigoInicial());
			r.put("P_ID_TIPO_BEM_FINAL", (Long) rangeTipoBem.getIdentificadorCodigoFinal());
			// exportSQL receives the report path, the parameter map and reportType unchanged; an
			// ExceptionService it raises is logged below and shown as a generic error dialog.
			RelatorioService.exportSQL(getReport(), r, reportType);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

    /**
     * Counterpart of habilitarPaineisCentroCusto for the Bem panel; its fields keep their values
     * while hidden.
     */
    private void habilitarPaineisBem() {
	if (chkBem.isSelected()) {
	    pnlBem.setVisible(true);
	} else {
	    pnlBem.setVisible(false);
	}
    }

    /**
     * These status helpers leave the typed id alone and only swap the description text, then
     * return focus to the id field so it can be corrected right away.
     */
    private void centroCustoInicialNaoEncontrado() {
	txtIdCentroCustoInicial.requestFocus();
	txtDescricaoCentroCustoInicial.setText("Centro Custo não encontrado");
    }

    private void centroCustoSinteticoInicial() {
	txtIdCentroCustoInicial.requestFocus();
	txtDescricaoCentroCustoInicial.setText("Centro Custo sintético");
    }

    private void erroPesquisarCentroCustoInicial() {
	txtIdCentroCustoInicial.requestFocus();
	txtDescricaoCentroCustoInicial.setText("Erro ao pequisar Centro Custo");
    }

    /**
     * Final-side copies of the three status helpers above, writing to the final id and description
     * fields.
     */
    private void centroCustoFinalNaoEncontrado() {
	txtIdCentroCustoFinal.requestFocus();
	txtDescricaoCentroCustoFinal.setText("Centro Custo não encontrado");
    }

    private void centroCustoSinteticoFinal() {
	txtIdCentroCustoFinal.requestFocus();
	txtDescricaoCentroCustoFinal.setText("Centro Custo sintético");
    }

    private void erroPesquisarCentroCustoFinal() {
	txtIdCentroCustoFinal.requestFocus();
	txtDescricaoCentroCustoFinal.setText("Erro ao pequisar Centro Custo");
    }

    /**
     * Looks up a Bem by id through BemUtilities.findBem. A null result clears the id and shows
     * "Bem inexistente", and a found Bem fills the id and description. A service error or a
     * BemNotFoundException each sets its own status text and focuses the id field, and both are
     * logged.
     */
    private void preencherIdBemInicial(Long Inicial) {
	try {
	    Bem bem = BemUtilities.findBem(Inicial);
	    if (bem == null) {
		clearBemInicial();
	    } else {
		preencheBemInicial(bem);
	    }
	} catch (ExceptionService ex) {
	    erroPesquisaBemInicial();
	    logger.error(ex.getClass(), ex);
	} catch (BemNotFoundException ex) {
	    bemInicialNaoEncontrado();
	    logger.error(ex.getClass(), ex);
	}
    }

    /**
     * Same as preencherIdBemInicial for the final fields; a null result here also removes the
     * 9999999 default.
     */
    private void preencherIdBemFinal(Long Final) {
	try {
	    Bem bem = BemUtilities.findBem(Final);
	    if (bem == null) {
		clearBemFinal();
	    } else {
		preencheBemFinal(bem);
	    }
	} catch (ExceptionService ex) {
	    erroPesquisaBemFinal();
	    logger.error(ex.getClass(), ex);
	} catch (BemNotFoundException ex) {
	    bemFinalNaoEncontrado();
	    logger.error(ex.getClass(), ex);
	}
    }

    /**
     * Clears only the id; the description is set back to the same text shown at start rather than
     * emptied.
     */
    private void clearBemInicial() {
	txtIdBemInicial.clear();
	txtDescricaoBemInicial.setText("Bem inexistente");
    }

    /**
     * Overwrites the typed id with the found record's identifier, so the field shows the value
     * actually stored.
     */
    private void preencheBemInicial(Bem bem) {
	txtIdBemInicial.setLong(bem.getIdentificador());
	txtDescricaoBemInicial.setText(bem.getDescricao());
    }

    /**
     * The four Bem status helpers below keep the typed id and differ only in the side they touch
     * and the text they show.
     */
    private void erroPesquisaBemInicial() {
	txtIdBemInicial.requestFocus();
	txtDescricaoBemInicial.setText("Erro ao pesquisar Bem inicial");
    }

    private void bemInicialNaoEncontrado() {
	txtIdBemInicial.requestFocus();
	txtDescricaoBemInicial.setText("Bem inicial não encontrado");
    }

    private void clearBemFinal() {
	txtIdBemFinal.clear();
	txtDescricaoBemFinal.setText("Bem inexistente");
    }

    private void preencheBemFinal(Bem bem) {
	txtIdBemFinal.setLong(bem.getIdentificador());
	txtDescricaoBemFinal.setText(bem.getDescricao());
    }

    private void erroPesquisaBemFinal() {
	txtIdBemFinal.requestFocus();
	txtDescricaoBemFinal.setText("Erro ao pesquisar Bem final");
    }

    private void bemFinalNaoEncontrado() {
	txtIdBemFinal.requestFocus();
	txtDescricaoBemFinal.setText("Bem final não encontrado");
    }

    /**
     * Same defaults as initFieldsCentroCusto: the final Bem id starts at 9999999 and the initial
     * one empty, so only the lower bound must be chosen.
     */
    private void initFieldsBem() {

	txtIdBemFinal.setLong(9999999L);
	txtDescricaoBemInicial.setText("Bem inexistente");
	txtDescricaoBemInicial.setEnabled(false);
	txtDescricaoBemFinal.setText("Bem inexistente");
	txtDescricaoBemFinal.setEnabled(false);
    }

    /**
     * Chooses the compiled report from the break radio buttons, all under the path from
     * CoreReportUtil.getNewPathListagens. Período gives LISTAGEM_CIAP_ICMS and Bem gives the _BEM
     * variant. Every other case, Centro Custo or no selection at all, gives the _CENTRO_CUSTO
     * variant.
     */
    private String getReport() {
	if (rdbPeriodo.isSelected()) {
	    return CoreReportUtil.getNewPathListagens() + "LISTAGEM_CIAP_ICMS.jasper";
	} else if (rdbBem.isSelected()) {
	    return CoreReportUtil.getNewPathListagens() + "LISTAGEM_CIAP_ICMS_BEM.jasper";
	} else {
	    return CoreReportUtil.getNewPathListagens() + "LISTAGEM_CIAP_ICMS_CENTRO_CUSTO.jasper";
	}
    }
}
