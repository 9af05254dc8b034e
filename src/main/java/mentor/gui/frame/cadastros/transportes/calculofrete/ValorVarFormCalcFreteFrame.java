/*
 * Edits one ValorVariavelFormulaCalcFrete record through four fields: a read-only identifier, a
 * description, a condition text and a calculation text. currentObjectToScreen and
 * screenToCurrentObject copy these between the fields and currentObject. Rows of token buttons sit
 * above each of the two text areas. Clicking one inserts its token, wrapped in @ signs, at the
 * selection of the area below it: putFormat serves the condition area and putFormat2 the
 * calculation area, and both act only while the main body panel's state is not 0. The fixed token
 * buttons are wired when the panel is built; afterShow adds unit buttons from a UnidadeMedidaCte
 * lookup and fails the frame when none exist.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete;

import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;
import contato.swing.ContatoToolbarItens;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Serves as the ActionListener for the fixed token buttons, so one actionPerformed maps each of
 * them to a token name. The unit buttons built in montarToolbar use the inner ActionToolbar1 and
 * ActionToolbar2 listeners instead, because their token is read back from the button caption
 * rather than chosen per button.
 */
public class ValorVarFormCalcFreteFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Kept only through its getter and setter; no code in this class reads it.
     */
    private CalculoFreteFrame calculoFreteFrame;
    /**
     * Used by afterShow to record a failed unit lookup before that failure is rethrown as a
     * FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(ValorVarFormCalcFreteFrame.class);
    /**
     * Token buttons come in pairs, one in a toolbar above the condition area and one above the
     * calculation area. The target area follows the toolbar a button sits in and its branch in
     * actionPerformed, not the suffix of its name: btnQtdItensNF1 writes to the condition, while
     * btnQtdItensNF writes to the calculation.
     */
    private ContatoButton btnCapPesoConjTransp;
    private ContatoButton btnCapPesoConjTransp1;
    private ContatoButton btnCubagem1;
    private ContatoButton btnCubagem2;
    private ContatoButton btnCubagemConjTransportador;
    private ContatoButton btnCubagemConjTransportador1;
    private ContatoButton btnDistancia1;
    private ContatoButton btnDistancia2;
    private ContatoButton btnDistanciaTomPrestador;
    private ContatoButton btnDistanciaTomPrestador1;
    private ContatoButton btnNrDiasMedios;
    private ContatoButton btnNrDiasMedios1;
    private ContatoButton btnNrEixosConjTransp;
    private ContatoButton btnNrEixosConjTransp1;
    private ContatoButton btnPesoTotal1;
    private ContatoButton btnPesoTotal2;
    private ContatoButton btnQtdItensNF;
    private ContatoButton btnQtdItensNF1;
    private ContatoButton btnTaxaServicoTomPrest;
    private ContatoButton btnTaxaServicoTomPrest1;
    private ContatoButton btnValorPedagio1;
    private ContatoButton btnValorPedagio2;
    private ContatoButton btnValorRemDest;
    private ContatoButton btnValorRemDest1;
    private ContatoButton btnValorTotal1;
    private ContatoButton btnValorTotal2;
    private ContatoButton btnValorTotal3;
    private ContatoButton btnValorTotal4;
    /**
     * Group headings. The three without a suffix head the token groups above the condition area,
     * and the three ending in 1 head the groups above the calculation area. The constructor pairs
     * each one with the toolbars of its group.
     */
    private ContatoCheckBox chcTokensExclusivosRPSNFSE;
    private ContatoCheckBox chcTokensExclusivosRPSNFSE1;
    private ContatoCheckBox chcTokensNFPropriaTerceiros;
    private ContatoCheckBox chcTokensNFPropriaTerceiros1;
    private ContatoCheckBox chcTokensTransportadoraCTe;
    private ContatoCheckBox chcTokensTransportadoraCTe1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoToolbar contatoToolbar1;
    private ContatoToolbar contatoToolbar2;
    private ContatoToolbar contatoToolbar3;
    private ContatoToolbar contatoToolbar4;
    private ContatoToolbar contatoToolbar5;
    private ContatoToolbar contatoToolbar6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * These toolbars are empty when built and get one button per UnidadeMedidaCte in
     * montarToolbar. Toolbars 1 and 3 feed the condition area, and 2 and 4 feed the calculation
     * area.
     */
    private ContatoToolbar toolbarTipoCargaCTe1;
    private ContatoToolbar toolbarTipoCargaCTe2;
    private ContatoToolbar toolbarTipoCargaCTe3;
    private ContatoToolbar toolbarTipoCargaCTe4;
    /**
     * Insertion target of putFormat2, and the source of the calculation text that
     * isValidBeforeSave requires.
     */
    private ContatoTextArea txtCalculo;
    /**
     * Insertion target of putFormat. It holds a single newline until currentObjectToScreen loads a
     * record.
     */
    private ContatoTextArea txtCondicaoAplicacao;
    private ContatoTextField txtDescricao;
    /**
     * Made read-only in the constructor, so it only displays the record's identifier.
     * screenToCurrentObject copies it back only when it is positive.
     */
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because every component field used below stays null until it
     * creates it.
     */
    public ValorVarFormCalcFreteFrame() {
        initComponents();
        initEvents();
        // Links the standard item toolbar to this panel and hides its clone button.
        contatoToolbarItens1.setBasePanel(this);
        // The two average-days buttons are registered here rather than in initEvents. Between
        // them, the two places attach this panel to every fixed token button, so dropping either
        // set of calls leaves those buttons with no effect.
        btnNrDiasMedios1.addActionListener(this);
        btnNrDiasMedios.addActionListener(this);
        txtIdentificador.setReadOnly();
        contatoToolbarItens1.getBtnClone().setVisible(false);
        
        // Hands each condition-side group's toolbars to the check box above it: the box at grid
        // row 6 with rows 7 and 8, the box at row 9 with rows 10 and 11, and the box at row 12
        // with row 13. The pairing has to match the rows set in initComponents.
        chcTokensExclusivosRPSNFSE.addComponentToControlVisibility(contatoToolbar5);
        chcTokensExclusivosRPSNFSE.addComponentToControlVisibility(toolbarTipoCargaCTe3);
        chcTokensTransportadoraCTe.addComponentToControlVisibility(contatoToolbar3);
        chcTokensTransportadoraCTe.addComponentToControlVisibility(toolbarTipoCargaCTe1);
        chcTokensNFPropriaTerceiros.addComponentToControlVisibility(contatoToolbar2);
        
        // The same pairing on the calculation side: the box at row 16 with rows 17 and 18, the box
        // at row 20 with rows 22 and 23, and the box at row 24 with row 25.
        chcTokensExclusivosRPSNFSE1.addComponentToControlVisibility(contatoToolbar6);
        chcTokensExclusivosRPSNFSE1.addComponentToControlVisibility(toolbarTipoCargaCTe4);
        chcTokensTransportadoraCTe1.addComponentToControlVisibility(contatoToolbar4);
        chcTokensTransportadoraCTe1.addComponentToControlVisibility(toolbarTipoCargaCTe2);
        chcTokensNFPropriaTerceiros1.addComponentToControlVisibility(contatoToolbar1);
    }

	/**
	 * Routes the fixed token buttons to actionPerformed. A new fixed token button needs a call
	 * here and a branch in actionPerformed, or clicking it inserts nothing.
	 */
	private void initEvents() {
        btnDistancia1.addActionListener(this);
        btnDistancia2.addActionListener(this);
        btnPesoTotal1.addActionListener(this);
        btnPesoTotal2.addActionListener(this);
        btnCubagem1.addActionListener(this);
        btnCubagem2.addActionListener(this);
        btnValorTotal1.addActionListener(this);
        btnValorTotal2.addActionListener(this);
        btnValorTotal3.addActionListener(this);
        btnValorTotal4.addActionListener(this);
        btnValorRemDest.addActionListener(this);
        btnValorRemDest1.addActionListener(this);
        btnValorPedagio1.addActionListener(this);
        btnValorPedagio2.addActionListener(this);
        btnQtdItensNF.addActionListener(this);
        btnQtdItensNF1.addActionListener(this);
        btnDistanciaTomPrestador.addActionListener(this);
        btnDistanciaTomPrestador1.addActionListener(this);
        btnTaxaServicoTomPrest.addActionListener(this);
        btnTaxaServicoTomPrest1.addActionListener(this);
        btnCubagemConjTransportador.addActionListener(this);
        btnCubagemConjTransportador1.addActionListener(this);
        btnCapPesoConjTransp.addActionListener(this);
        btnCapPesoConjTransp1.addActionListener(this);
        btnNrEixosConjTransp.addActionListener(this);
        btnNrEixosConjTransp1.addActionListener(this);
    }

    /**
     * Lays the form out in one GridBagLayout column, top to bottom: identifier in rows 1 and 2,
     * description in 3 and 4, the condition label in 5, the condition token groups in 6 to 13, the
     * condition area in 14, the calculation label in 15, the calculation token groups in 16 to 25
     * and the calculation area in 26. Components are added out of row order, so their placement
     * comes from gridy alone.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
		contatoLabel3 = new ContatoLabel();
		txtIdentificador = new ContatoLongTextField();
		contatoLabel4 = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		contatoLabel5 = new ContatoLabel();
		jScrollPane1 = new JScrollPane();
		txtCondicaoAplicacao = new ContatoTextArea();
		contatoLabel6 = new ContatoLabel();
		jScrollPane2 = new JScrollPane();
		txtCalculo = new ContatoTextArea();
		contatoToolbarItens1 = new ContatoToolbarItens();
		contatoToolbar2 = new ContatoToolbar();
		btnDistancia1 = new ContatoButton();
		btnPesoTotal1 = new ContatoButton();
		btnCubagem1 = new ContatoButton();
		btnValorTotal1 = new ContatoButton();
		btnNrDiasMedios = new ContatoButton();
		contatoToolbar1 = new ContatoToolbar();
		btnDistancia2 = new ContatoButton();
		btnPesoTotal2 = new ContatoButton();
		btnCubagem2 = new ContatoButton();
		btnValorTotal2 = new ContatoButton();
		btnNrDiasMedios1 = new ContatoButton();
		toolbarTipoCargaCTe1 = new ContatoToolbar();
		toolbarTipoCargaCTe2 = new ContatoToolbar();
		contatoToolbar3 = new ContatoToolbar();
		btnValorPedagio1 = new ContatoButton();
		btnValorTotal4 = new ContatoButton();
		btnValorRemDest = new ContatoButton();
		btnQtdItensNF1 = new ContatoButton();
		btnCubagemConjTransportador = new ContatoButton();
		btnNrEixosConjTransp = new ContatoButton();
		btnCapPesoConjTransp = new ContatoButton();
		contatoToolbar4 = new ContatoToolbar();
		btnValorPedagio2 = new ContatoButton();
		btnValorTotal3 = new ContatoButton();
		btnValorRemDest1 = new ContatoButton();
		btnQtdItensNF = new ContatoButton();
		btnCubagemConjTransportador1 = new ContatoButton();
		btnNrEixosConjTransp1 = new ContatoButton();
		btnCapPesoConjTransp1 = new ContatoButton();
		contatoToolbar5 = new ContatoToolbar();
		btnDistanciaTomPrestador = new ContatoButton();
		btnTaxaServicoTomPrest = new ContatoButton();
		toolbarTipoCargaCTe3 = new ContatoToolbar();
		contatoToolbar6 = new ContatoToolbar();
		btnDistanciaTomPrestador1 = new ContatoButton();
		btnTaxaServicoTomPrest1 = new ContatoButton();
		toolbarTipoCargaCTe4 = new ContatoToolbar();
		chcTokensExclusivosRPSNFSE = new ContatoCheckBox();
		chcTokensTransportadoraCTe = new ContatoCheckBox();
		chcTokensNFPropriaTerceiros = new ContatoCheckBox();
		chcTokensExclusivosRPSNFSE1 = new ContatoCheckBox();
		chcTokensTransportadoraCTe1 = new ContatoCheckBox();
		chcTokensNFPropriaTerceiros1 = new ContatoCheckBox();

		setLayout(new GridBagLayout());

		contatoLabel3.setText("Identificador");
		GridBagConstraints gridBagConstraints;
		// A fresh GridBagConstraints is made for each component, so that settings such as
		// gridwidth, fill or insets do not carry over into the next one.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtIdentificador, gridBagConstraints);

		contatoLabel4.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtDescricao, gridBagConstraints);

		contatoLabel5.setText("Condição de Aplicação");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel5, gridBagConstraints);

		txtCondicaoAplicacao.setColumns(20);
		txtCondicaoAplicacao.setRows(5);
		// This newline is what the condition area shows on a new, unloaded form.
		txtCondicaoAplicacao.setText("\n");
		jScrollPane1.setViewportView(txtCondicaoAplicacao);

		// Both text areas get weightx and weighty of 1.0 with fill BOTH, so they share any spare
		// space equally. The ipadx of 677 and ipady of 73 enlarge their minimum size.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 677;
		gridBagConstraints.ipady = 73;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jScrollPane1, gridBagConstraints);

		contatoLabel6.setText("Cálculo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel6, gridBagConstraints);

		txtCalculo.setColumns(20);
		txtCalculo.setRows(5);
		jScrollPane2.setViewportView(txtCalculo);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 677;
		gridBagConstraints.ipady = 73;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jScrollPane2, gridBagConstraints);

		contatoToolbarItens1.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		// No gridx or gridy is set here, so this toolbar keeps the RELATIVE defaults rather than a
		// fixed row.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(contatoToolbarItens1, gridBagConstraints);

		// Condition-side toolbar. The caption is only what the user sees; the token actually
		// inserted is chosen in actionPerformed.
		contatoToolbar2.setRollover(true);
		btnDistancia1.setText("Distancia");
		btnDistancia1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnDistancia1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar2.add(btnDistancia1);

		btnPesoTotal1.setText("Peso Total");
		btnPesoTotal1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnPesoTotal1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar2.add(btnPesoTotal1);

		btnCubagem1.setText("Cubagem");
		btnCubagem1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCubagem1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar2.add(btnCubagem1);

		btnValorTotal1.setText("Valor Total");
		btnValorTotal1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorTotal1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar2.add(btnValorTotal1);

		btnNrDiasMedios.setText("Nr. Dias Médios");
		btnNrDiasMedios.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNrDiasMedios.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar2.add(btnNrDiasMedios);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Row 13 puts this group last, directly above the condition area at row 14.
		add(contatoToolbar2, gridBagConstraints);

		contatoToolbar1.setRollover(true);
		btnDistancia2.setText("Distancia");
		btnDistancia2.setHorizontalTextPosition(SwingConstants.CENTER);
		btnDistancia2.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar1.add(btnDistancia2);

		btnPesoTotal2.setText("Peso Total");
		btnPesoTotal2.setHorizontalTextPosition(SwingConstants.CENTER);
		btnPesoTotal2.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar1.add(btnPesoTotal2);

		btnCubagem2.setText("Cubagem");
		btnCubagem2.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCubagem2.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar1.add(btnCubagem2);

		btnValorTotal2.setText("Valor Total");
		btnValorTotal2.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorTotal2.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar1.add(btnValorTotal2);

		btnNrDiasMedios1.setText("Nr. Dias Médios");
		btnNrDiasMedios1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNrDiasMedios1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar1.add(btnNrDiasMedios1);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 25;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Row 25 puts this group directly above the calculation area at row 26.
		add(contatoToolbar1, gridBagConstraints);

		// Left empty here and filled by montarToolbar; fill BOTH lets it stretch across its
		// eight-column span.
		toolbarTipoCargaCTe1.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(toolbarTipoCargaCTe1, gridBagConstraints);

		toolbarTipoCargaCTe2.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		add(toolbarTipoCargaCTe2, gridBagConstraints);

		contatoToolbar3.setRollover(true);
		btnValorPedagio1.setText("Valor Pedagio");
		btnValorPedagio1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorPedagio1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnValorPedagio1);

		btnValorTotal4.setText("Valor Total");
		btnValorTotal4.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorTotal4.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnValorTotal4);

		btnValorRemDest.setText("Valor Rem.Dest");
		btnValorRemDest.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorRemDest.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnValorRemDest);

		btnQtdItensNF1.setText("Qtd itens NF");
		btnQtdItensNF1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnQtdItensNF1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnQtdItensNF1);

		btnCubagemConjTransportador.setText("Cubabem Conj. Transp.");
		btnCubagemConjTransportador.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCubagemConjTransportador.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnCubagemConjTransportador);

		btnNrEixosConjTransp.setText("Nr. Eixos Conj. Transp");
		btnNrEixosConjTransp.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNrEixosConjTransp.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnNrEixosConjTransp);

		btnCapPesoConjTransp.setText("Cap. Peso Conj. Transp");
		btnCapPesoConjTransp.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCapPesoConjTransp.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar3.add(btnCapPesoConjTransp);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(contatoToolbar3, gridBagConstraints);

		contatoToolbar4.setRollover(true);
		btnValorPedagio2.setText("Valor Pedagio");
		btnValorPedagio2.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorPedagio2.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnValorPedagio2);

		btnValorTotal3.setText("Valor Total");
		btnValorTotal3.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorTotal3.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnValorTotal3);

		btnValorRemDest1.setText("Valor Rem.Dest");
		btnValorRemDest1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnValorRemDest1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnValorRemDest1);

		btnQtdItensNF.setText("Qtd itens NF");
		btnQtdItensNF.setHorizontalTextPosition(SwingConstants.CENTER);
		btnQtdItensNF.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnQtdItensNF);

		btnCubagemConjTransportador1.setText("Cubabem Conj. Transp.");
		btnCubagemConjTransportador1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCubagemConjTransportador1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnCubagemConjTransportador1);

		btnNrEixosConjTransp1.setText("Nr. Eixos Conj. Transp");
		btnNrEixosConjTransp1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnNrEixosConjTransp1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnNrEixosConjTransp1);

		btnCapPesoConjTransp1.setText("Cap. Peso Conj. Transp");
		btnCapPesoConjTransp1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnCapPesoConjTransp1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar4.add(btnCapPesoConjTransp1);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(contatoToolbar4, gridBagConstraints);

		contatoToolbar5.setRollover(true);
		btnDistanciaTomPrestador.setText("Distancia");
		btnDistanciaTomPrestador.setHorizontalTextPosition(SwingConstants.CENTER);
		btnDistanciaTomPrestador.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar5.add(btnDistanciaTomPrestador);

		btnTaxaServicoTomPrest.setText("Taxa Serviço");
		btnTaxaServicoTomPrest.setHorizontalTextPosition(SwingConstants.CENTER);
		btnTaxaServicoTomPrest.setVerticalTextPosition(SwingConstants.BOTTOM);
		// This button ends up with two listeners. This anonymous one calls an empty handler, while
		// the one added in initEvents inserts the taxaServico token through actionPerformed.
		btnTaxaServicoTomPrest.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				btnTaxaServicoTomPrestActionPerformed(evt);
			}
		});
		contatoToolbar5.add(btnTaxaServicoTomPrest);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 1, 0, 0);
		add(contatoToolbar5, gridBagConstraints);

		toolbarTipoCargaCTe3.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(toolbarTipoCargaCTe3, gridBagConstraints);

		contatoToolbar6.setRollover(true);
		btnDistanciaTomPrestador1.setText("Distancia");
		btnDistanciaTomPrestador1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnDistanciaTomPrestador1.setVerticalTextPosition(SwingConstants.BOTTOM);
		contatoToolbar6.add(btnDistanciaTomPrestador1);

		btnTaxaServicoTomPrest1.setText("Taxa Serviço");
		btnTaxaServicoTomPrest1.setHorizontalTextPosition(SwingConstants.CENTER);
		btnTaxaServicoTomPrest1.setVerticalTextPosition(SwingConstants.BOTTOM);
		// As with its condition-side twin, this listener reaches an empty handler; the token
		// itself comes from actionPerformed.
		btnTaxaServicoTomPrest1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				btnTaxaServicoTomPrest1ActionPerformed(evt);
			}
		});
		contatoToolbar6.add(btnTaxaServicoTomPrest1);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 1, 0, 0);
		add(contatoToolbar6, gridBagConstraints);

		toolbarTipoCargaCTe4.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(toolbarTipoCargaCTe4, gridBagConstraints);

		chcTokensExclusivosRPSNFSE.setText("Tokens exclusivos para RPS/NFSe Transportes");
		// Style 1 is Font.BOLD, so every group heading shows in bold 11-point Tahoma.
		chcTokensExclusivosRPSNFSE.setFont(new Font("Tahoma", 1, 11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(chcTokensExclusivosRPSNFSE, gridBagConstraints);

		chcTokensTransportadoraCTe.setText("Tokens exclusivos para transportadora/CTe");
		chcTokensTransportadoraCTe.setFont(new Font("Tahoma", 1, 11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(chcTokensTransportadoraCTe, gridBagConstraints);

		chcTokensNFPropriaTerceiros.setText("Tokens exclusivos para Nota propria e Nota terceiros");
		chcTokensNFPropriaTerceiros.setFont(new Font("Tahoma", 1, 11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(chcTokensNFPropriaTerceiros, gridBagConstraints);

		chcTokensExclusivosRPSNFSE1.setText("Tokens exclusivos para RPS/NFSe Transportes");
		chcTokensExclusivosRPSNFSE1.setFont(new Font("Tahoma", 1, 11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(chcTokensExclusivosRPSNFSE1, gridBagConstraints);

		chcTokensTransportadoraCTe1.setText("Tokens exclusivos para transportadora/CTe");
		chcTokensTransportadoraCTe1.setFont(new Font("Tahoma", 1, 11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(chcTokensTransportadoraCTe1, gridBagConstraints);

		chcTokensNFPropriaTerceiros1.setText("Tokens exclusivos para Nota propria e Nota terceiros");
		chcTokensNFPropriaTerceiros1.setFont(new Font("Tahoma", 1, 11));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(chcTokensNFPropriaTerceiros1, gridBagConstraints);
	}//GEN-END:initComponents

	/**
	 * Empty handler reached through the anonymous listener. Clicking this button does its work
	 * only through actionPerformed.
	 */
	private void btnTaxaServicoTomPrestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTaxaServicoTomPrestActionPerformed
	}//GEN-LAST:event_btnTaxaServicoTomPrestActionPerformed

	/**
	 * Empty handler for the calculation-side twin; its insertion also happens in actionPerformed.
	 */
	private void btnTaxaServicoTomPrest1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTaxaServicoTomPrest1ActionPerformed
	}//GEN-LAST:event_btnTaxaServicoTomPrest1ActionPerformed

    /**
     * Copies the current record into the fields. With no current object nothing changes, and a
     * null identifier leaves whatever the identifier field already shows.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ValorVariavelFormulaCalcFrete vo = (ValorVariavelFormulaCalcFrete) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCondicaoAplicacao.setText(vo.getCondicaoAplicacao());
            txtCalculo.setText(vo.getCalculo());
        }
    }

    /**
     * Replaces currentObject with a new record built from the four fields, so any property of the
     * previous object that is not mapped here is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        ValorVariavelFormulaCalcFrete vo = new ValorVariavelFormulaCalcFrete();
        // A null identifier, zero or a negative value leaves the new record's identifier unset; a
        // value of 15 would be copied. Checking for null first keeps an empty field away from the
        // > 0 comparison.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCondicaoAplicacao(txtCondicaoAplicacao.getText());
        vo.setCalculo(txtCalculo.getText());
        currentObject = vo;
    }

    /**
     * Returns null; this panel supplies no DAO of its own.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * Focus starts on the description, since the identifier field above it is read-only.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Matches the event source against each fixed button, then passes the token name to putFormat
     * for the condition area or putFormat2 for the calculation area. Some names repeat:
     * btnDistancia1 and btnDistanciaTomPrestador both insert distancia into the condition, and
     * btnValorTotal1 and btnValorTotal4 both insert valorTotal. A source that matches no branch is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnDistancia1)) {
            putFormat("distancia", "");
        } else if (e.getSource().equals(btnPesoTotal1)) {
            putFormat("pesoTotal", "");
        } else if (e.getSource().equals(btnNrDiasMedios)) {
            putFormat("nrDiasMedios", "");
        } else if (e.getSource().equals(btnCubagem1)) {
            putFormat("cubagem", "");
        } else if (e.getSource().equals(btnValorPedagio1)) {
            putFormat("valorPedagio", "");
        } else if (e.getSource().equals(btnValorTotal4)) {
            putFormat("valorTotal", "");
        } else if (e.getSource().equals(btnValorRemDest)) {
            putFormat("valorRemDest", "");
        } else if (e.getSource().equals(btnQtdItensNF1)) {
            putFormat("qtdTotalItensNF", "");
        } else if (e.getSource().equals(btnDistanciaTomPrestador)) {
            putFormat("distancia", "");
        } else if (e.getSource().equals(btnTaxaServicoTomPrest)) {
            putFormat("taxaServico", "");
        } else if (e.getSource().equals(btnCubagemConjTransportador)) {
            putFormat("capCubagemConjTransportador", "");
        } else if (e.getSource().equals(btnCapPesoConjTransp)) {
            putFormat("capPesoConjTransportador", "");
        } else if (e.getSource().equals(btnNrEixosConjTransp)) {
            putFormat("nrEixosConjTransportador", "");
        } else if (e.getSource().equals(btnValorPedagio2)) {
            putFormat2("valorPedagio", "");
        } else if (e.getSource().equals(btnDistancia2)) {
            putFormat2("distancia", "");
        } else if (e.getSource().equals(btnPesoTotal2)) {
            putFormat2("pesoTotal", "");
        } else if (e.getSource().equals(btnCubagem2)) {
            putFormat2("cubagem", "");
        } else if (e.getSource().equals(btnValorTotal1)) {
            putFormat("valorTotal", "");
        } else if (e.getSource().equals(btnValorTotal2)) {
            putFormat2("valorTotal", "");
        } else if (e.getSource().equals(btnNrDiasMedios1)) {
            putFormat2("nrDiasMedios", "");
        } else if (e.getSource().equals(btnValorTotal3)) {
            putFormat2("valorTotal", "");
        } else if (e.getSource().equals(btnValorRemDest1)) {
            putFormat2("valorRemDest", "");
        } else if (e.getSource().equals(btnQtdItensNF)) {
            putFormat2("qtdTotalItensNF", "");
        } else if (e.getSource().equals(btnDistanciaTomPrestador1)) {
            putFormat2("distancia", "");
        } else if (e.getSource().equals(btnTaxaServicoTomPrest1)) {
            putFormat2("taxaServico", "");
        } else if (e.getSource().equals(btnCubagemConjTransportador1)) {
            putFormat2("capCubagemConjTransportador", "");
        } else if (e.getSource().equals(btnCapPesoConjTransp1)) {
            putFormat2("capPesoConjTransportador", "");
        } else if (e.getSource().equals(btnNrEixosConjTransp1)) {
            putFormat2("nrEixosConjTransportador", "");
        }
    }

    /**
     * Empty, so a delete request does nothing in this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Empty, so a confirm request does nothing in this panel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    // Without an end format the token is wrapped as @token@ at the caret
    protected void putFormat(String formatStart, String formatEnd) {
        // Acts only while the body panel's current state is not 0. In state 0 a click leaves the
        // text and the focus unchanged.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            // The selection is read before any insert, because inserting text shifts every later
            // offset.
            int start = txtCondicaoAplicacao.getSelectionStart();
            int end = txtCondicaoAplicacao.getSelectionEnd();
            if (formatEnd == null || formatEnd.trim().length() < 1) {
                formatStart = "@" + formatStart + "@";
            }
            // The end marker goes after the selection, shifted by the length of the start marker.
            // For example, selecting offsets 4 to 7 with markers X( and ) puts X( at 4 and ) at 7
            // + 2 = 9, which wraps the selection. Every caller passes an empty end, so distancia
            // becomes @distancia@ (11 characters) at offset 4, any selected text follows it
            // unchanged, and the empty end insert adds nothing.
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            txtCondicaoAplicacao.insert(formatStart, start);
            txtCondicaoAplicacao.insert(formatEnd, end + formatStartLength);
            // Sets the selection start to the offset where the token was inserted, then gives the
            // area focus so the user can keep typing.
            txtCondicaoAplicacao.setSelectionStart(start);
            txtCondicaoAplicacao.requestFocus();
        }
    }

    /**
     * Does the same as putFormat on the calculation area; the state check, the wrapping and the
     * offset arithmetic must stay in step with it.
     */
    protected void putFormat2(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtCalculo.getSelectionStart();
            int end = txtCalculo.getSelectionEnd();
            if (formatEnd == null || formatEnd.trim().length() < 1) {
                formatStart = "@" + formatStart + "@";
            }
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            txtCalculo.insert(formatStart, start);
            txtCalculo.insert(formatEnd, end + formatStartLength);
            txtCalculo.setSelectionStart(start);
            txtCalculo.requestFocus();
        }
    }

    /**
     * Checks the record held in currentObject, not the fields, so screenToCurrentObject must have
     * run for edits to be seen. With no current object it returns false without a message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ValorVariavelFormulaCalcFrete vo = (ValorVariavelFormulaCalcFrete) currentObject;
        if (vo == null) {
            return false;
        }
        // The description, condition and calculation are checked in that order. The first one that
        // fails validateRequired shows its own error, focuses its field and ends the check.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCondicaoAplicacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Condições de Aplicação é obrigatório!");
            txtCondicaoAplicacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCalculo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Cálculo é obrigatório!");
            txtCalculo.requestFocus();
            return false;
        }
        return retValue;
    }

    public CalculoFreteFrame getCalculoFreteFrame() {
        return calculoFreteFrame;
    }

    public void setCalculoFreteFrame(CalculoFreteFrame calculoFreteFrame) {
        this.calculoFreteFrame = calculoFreteFrame;
    }

    /**
     * Only delegates to BasePanel; the override adds no behaviour.
     */
    @Override
    public void setList(List list) {
        super.setList(list);        
    }

    /**
     * Loads the UnidadeMedidaCte records through the service layer and builds the unit buttons
     * from them. A service error is logged and rethrown as a FrameDependenceException, and a null
     * or empty result throws one as well, so buttons are built only when at least one unit exists.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        try {
            // The result is an untyped list; montarToolbar casts each element to UnidadeMedidaCte.
            objects = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Medida CTe!");
        }
        if ((objects == null) || (objects.isEmpty())) {
            throw new FrameDependenceException("Nenhuma Unidades Medida CTe cadastrada!");
        } else {
            montarToolbar(objects);
        }
    }

    /**
     * Creates four buttons per unit, one for each unit toolbar, because a Swing component can
     * belong to only one container at a time. Buttons are appended without clearing the toolbars,
     * so a second call adds a second set. With three units, each toolbar gets three buttons,
     * twelve in all.
     */
    private void montarToolbar(List objects) {
        for (Object o : objects) {
            UnidadeMedidaCte u = (UnidadeMedidaCte) o;
            // The unit's description serves as both the caption and the token, because the
            // listeners read it back with getText.
            ContatoButton b1 = new ContatoButton(u.getDescricao());
            ContatoButton b2 = new ContatoButton(u.getDescricao());
            ContatoButton b3 = new ContatoButton(u.getDescricao());
            ContatoButton b4 = new ContatoButton(u.getDescricao());
            // b1 and b3 write to the condition area and b2 and b4 to the calculation area. Each
            // button gets its own listener instance; the listeners hold no state.
            b1.addActionListener(new ActionToolbar1());
            b2.addActionListener(new ActionToolbar2());
            b3.addActionListener(new ActionToolbar1());
            b4.addActionListener(new ActionToolbar2());
            toolbarTipoCargaCTe1.add(b1);
            toolbarTipoCargaCTe2.add(b2);
            toolbarTipoCargaCTe3.add(b3);
            toolbarTipoCargaCTe4.add(b4);
        }
    }

    private class ActionToolbar1 implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            JButton b = (JButton) e.getSource();
            putFormat(b.getText(), "");
        }

    }

    /**
     * Works like ActionToolbar1 but sends the caption to putFormat2, so the token goes into the
     * calculation area.
     */
    private class ActionToolbar2 implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            JButton b = (JButton) e.getSource();
            putFormat2(b.getText(), "");
        }

    }

}
