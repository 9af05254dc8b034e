/*
 * Edits one freight-calculation formula record: a description, a chosen freight component, a
 * condition-of-application text, a calculation text, and a table of variables, each with its own
 * list of values. The two text areas are filled mostly by token buttons. A click on a fixed
 * button, or on a button built for each CT-e unit of measure, wraps a key in @ signs and inserts
 * it at the caret of the condition area (putFormat) or the calculation area (putFormat2), but only
 * while the main body panel's state is not 0. The overridden hooks currentObjectToScreen,
 * screenToCurrentObject and isValidBeforeSave move data between the widgets and currentObject.
 * afterShow fills the component combo and the unit toolbars, and it throws when no unit of measure
 * exists. Selecting a variable row hands its value list to a nested ValorVarFormCalcFreteFrame,
 * and building the object links each variable and each value back to its parent.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.VariavelCalcColumnModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.VariavelCalcTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Suppresses unchecked warnings raised by the raw List, the raw DefaultComboBoxModel and the
 * table-object casts used throughout the class.
 */
@SuppressWarnings("unchecked")
public class FormulaCalculoFreteFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, AfterShow {

    /**
     * Parent calculation frame, held only through the getter and setter below; nothing in this
     * class reads it.
     */
    private CalculoFreteFrame calculoFreteFrame;
    /**
     * Nested panel that edits the value list of whichever variable row is selected in
     * tblVariaveis. It is created in initOtherProperties and placed inside contatoPanel5.
     */
    private ValorVarFormCalcFreteFrame pnlVariavelFormulaCalcFrete;
    /**
     * Records the underlying exception when a lookup in afterShow fails, before that method
     * rethrows it as FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(FormulaCalculoFreteFrame.class);

    /**
     * Order matters here. initComponents creates every widget, initEvents then attaches this panel
     * as listener to the fixed token buttons, and initOtherProperties creates the value subpanel,
     * swaps the table's placeholder model for the variable model and links the checkboxes to their
     * toolbars. Running either later step first would touch fields that are still null.
     */
    public FormulaCalculoFreteFrame() {
        initComponents();
        initEvents();
        initOtherProperties();
    }

    /**
     * Routes the fixed token buttons to the single actionPerformed dispatcher below, which maps
     * each source to its key. The two Nr. Dias Médios buttons are registered in
     * initOtherProperties instead.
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
        btnValorTotalComImpostos1.addActionListener(this);
        btnValorTotalComImpostos2.addActionListener(this);
        btnValorPedagio1.addActionListener(this);
        btnValorPedagio2.addActionListener(this);
        btnValorRemDest.addActionListener(this);
        btnValorRemDest1.addActionListener(this);
        btnQtdItensNF.addActionListener(this);
        btnQtdItensNF1.addActionListener(this);
        btnDistanciaTomPrestador.addActionListener(this);
        btnDistanciaTomPrestador1.addActionListener(this);
        btnTaxaServicoTomPrest.addActionListener(this);
        btnTaxaServicoTomPrest1.addActionListener(this);
        btnCubagemConjTransp1.addActionListener(this);
        btnCubagemConjTransp.addActionListener(this);
        btnCapPesoConjTransp.addActionListener(this);
        btnCapPesoConjTransp1.addActionListener(this);
        btnNrEixosConjTransp.addActionListener(this);
        btnNrEixosConjTransp1.addActionListener(this);
        btnValorFreteProgramacaoViagem.addActionListener(this);
        btnValorFreteProgramacaoViagem1.addActionListener(this);
    }

    /**
     * Builds the layout: a toolbar row on top and a tabbed pane with three tabs. Dados holds
     * identifier, component and description; Fórmula holds the condition and calculation areas
     * with their token toolbars; Variáveis holds the variable table and a cell for the value
     * subpanel.
     */
    private void initComponents() {

        java.awt.GridBagConstraints gridBagConstraints;

        contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        tabFormulaCalculoFrete = new contato.swing.ContatoTabbedPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbComponenteFrete = new contato.swing.ContatoComboBox();
        lblComponeneteFrete = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtCalculo = new contato.swing.ContatoTextArea();
        contatoToolbar1 = new contato.swing.ContatoToolbar();
        btnDistancia2 = new contato.swing.ContatoButton();
        btnPesoTotal2 = new contato.swing.ContatoButton();
        btnCubagem2 = new contato.swing.ContatoButton();
        btnValorTotal2 = new contato.swing.ContatoButton();
        btnNrDiasMedios1 = new contato.swing.ContatoButton();
        btnValorTotalComImpostos2 = new contato.swing.ContatoButton();
        contatoLabel6 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtCondicaoAplicacao = new contato.swing.ContatoTextArea();
        contatoToolbar2 = new contato.swing.ContatoToolbar();
        btnValorPedagio1 = new contato.swing.ContatoButton();
        btnValorTotal4 = new contato.swing.ContatoButton();
        btnValorRemDest = new contato.swing.ContatoButton();
        btnQtdItensNF = new contato.swing.ContatoButton();
        btnCubagemConjTransp = new contato.swing.ContatoButton();
        btnCapPesoConjTransp = new contato.swing.ContatoButton();
        btnNrEixosConjTransp = new contato.swing.ContatoButton();
        btnValorFreteProgramacaoViagem = new contato.swing.ContatoButton();
        contatoLabel5 = new contato.swing.ContatoLabel();
        toolbarTipoCargaCTe1 = new contato.swing.ContatoToolbar();
        toolbarTipoCargaCTe2 = new contato.swing.ContatoToolbar();
        contatoToolbar3 = new contato.swing.ContatoToolbar();
        btnDistancia1 = new contato.swing.ContatoButton();
        btnPesoTotal1 = new contato.swing.ContatoButton();
        btnCubagem1 = new contato.swing.ContatoButton();
        btnValorTotal1 = new contato.swing.ContatoButton();
        btnNrDiasMedios = new contato.swing.ContatoButton();
        btnValorTotalComImpostos1 = new contato.swing.ContatoButton();
        contatoToolbar4 = new contato.swing.ContatoToolbar();
        btnValorPedagio2 = new contato.swing.ContatoButton();
        btnValorTotal3 = new contato.swing.ContatoButton();
        btnValorRemDest1 = new contato.swing.ContatoButton();
        btnQtdItensNF1 = new contato.swing.ContatoButton();
        btnCubagemConjTransp1 = new contato.swing.ContatoButton();
        btnCapPesoConjTransp1 = new contato.swing.ContatoButton();
        btnNrEixosConjTransp1 = new contato.swing.ContatoButton();
        btnValorFreteProgramacaoViagem1 = new contato.swing.ContatoButton();
        contatoToolbar5 = new contato.swing.ContatoToolbar();
        btnDistanciaTomPrestador = new contato.swing.ContatoButton();
        btnTaxaServicoTomPrest = new contato.swing.ContatoButton();
        toolbarTipoCargaCTe3 = new contato.swing.ContatoToolbar();
        contatoToolbar6 = new contato.swing.ContatoToolbar();
        btnDistanciaTomPrestador1 = new contato.swing.ContatoButton();
        btnTaxaServicoTomPrest1 = new contato.swing.ContatoButton();
        toolbarTipoCargaCTe4 = new contato.swing.ContatoToolbar();
        chcTokensExclusivosRPSNFSE = new contato.swing.ContatoCheckBox();
        chcTokensTransportadoraCTe = new contato.swing.ContatoCheckBox();
        chcTokensNFPropriaTerceiros = new contato.swing.ContatoCheckBox();
        chcTokensExclusivosRPSNFSE1 = new contato.swing.ContatoCheckBox();
        chcTokensTransportadoraCTe1 = new contato.swing.ContatoCheckBox();
        chcTokensNFPropriaTerceiros1 = new contato.swing.ContatoCheckBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblVariaveis = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        contatoPanel5 = new contato.swing.ContatoPanel();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        // Placement 2 is the JTabbedPane LEFT constant, so the tabs run down the left edge.
        tabFormulaCalculoFrete.setTabPlacement(2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        // A change of component may copy its description into an empty description field; see
        // preencherCampo.
        cmbComponenteFrete.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbComponenteFreteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbComponenteFrete, gridBagConstraints);

        lblComponeneteFrete.setText("Componente Frete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(lblComponeneteFrete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        tabFormulaCalculoFrete.addTab("Dados", contatoPanel4);

        txtCalculo.setColumns(20);
        txtCalculo.setRows(5);
        jScrollPane2.setViewportView(txtCalculo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The large internal padding gives the calculation area its starting size, and fill BOTH
        // with full weights lets it grow with the panel.
        gridBagConstraints.ipadx = 677;
        gridBagConstraints.ipady = 73;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoToolbar1.setRollover(true);

        // Text positions 0 and 3 are the SwingConstants CENTER and BOTTOM, which centre the label
        // under any icon; every token button uses the same pair.
        btnDistancia2.setText("Distancia");
        btnDistancia2.setHorizontalTextPosition(0);
        btnDistancia2.setVerticalTextPosition(3);
        contatoToolbar1.add(btnDistancia2);

        btnPesoTotal2.setText("Peso Total");
        btnPesoTotal2.setHorizontalTextPosition(0);
        btnPesoTotal2.setVerticalTextPosition(3);
        contatoToolbar1.add(btnPesoTotal2);

        btnCubagem2.setText("Cubagem");
        btnCubagem2.setHorizontalTextPosition(0);
        btnCubagem2.setVerticalTextPosition(3);
        contatoToolbar1.add(btnCubagem2);

        btnValorTotal2.setText("Valor Total");
        btnValorTotal2.setHorizontalTextPosition(0);
        btnValorTotal2.setVerticalTextPosition(3);
        contatoToolbar1.add(btnValorTotal2);

        btnNrDiasMedios1.setText("Nr. Dias Médios");
        btnNrDiasMedios1.setHorizontalTextPosition(0);
        btnNrDiasMedios1.setVerticalTextPosition(3);
        contatoToolbar1.add(btnNrDiasMedios1);

        btnValorTotalComImpostos2.setText("Valor Total com Impostos");
        btnValorTotalComImpostos2.setHorizontalTextPosition(0);
        btnValorTotalComImpostos2.setVerticalTextPosition(3);
        contatoToolbar1.add(btnValorTotalComImpostos2);

        // Row 21 places this toolbar just above the calculation area at row 24. Every toolbar from
        // row 13 down feeds the calculation text, and every toolbar in rows 1 to 10 feeds the
        // condition text at row 11.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoToolbar1, gridBagConstraints);

        contatoLabel6.setText("Cálculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtCondicaoAplicacao.setColumns(20);
        txtCondicaoAplicacao.setRows(5);
        txtCondicaoAplicacao.setText("\n");
        jScrollPane1.setViewportView(txtCondicaoAplicacao);

        // The condition area sits at row 11, below all of its token toolbars, and stretches with
        // the panel like the calculation area.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 677;
        gridBagConstraints.ipady = 73;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoToolbar2.setRollover(true);

        btnValorPedagio1.setText("Valor Pedagio");
        btnValorPedagio1.setHorizontalTextPosition(0);
        btnValorPedagio1.setVerticalTextPosition(3);
        contatoToolbar2.add(btnValorPedagio1);

        btnValorTotal4.setText("Valor Total");
        btnValorTotal4.setHorizontalTextPosition(0);
        btnValorTotal4.setVerticalTextPosition(3);
        contatoToolbar2.add(btnValorTotal4);

        btnValorRemDest.setText("Valor Rem.Dest");
        btnValorRemDest.setHorizontalTextPosition(0);
        btnValorRemDest.setVerticalTextPosition(3);
        contatoToolbar2.add(btnValorRemDest);

        btnQtdItensNF.setText("Qtd itens NF");
        btnQtdItensNF.setHorizontalTextPosition(0);
        btnQtdItensNF.setVerticalTextPosition(3);
        contatoToolbar2.add(btnQtdItensNF);

        // The label reads Cap. Cubagem, but the key inserted in actionPerformed is
        // capCubagemConjTransportador; a button's text and its token need not match.
        btnCubagemConjTransp.setText("Cap. Cubagem Conj. Transp");
        btnCubagemConjTransp.setHorizontalTextPosition(0);
        btnCubagemConjTransp.setVerticalTextPosition(3);
        contatoToolbar2.add(btnCubagemConjTransp);

        btnCapPesoConjTransp.setText("Cap. Peso Conj. Transp");
        btnCapPesoConjTransp.setHorizontalTextPosition(0);
        btnCapPesoConjTransp.setVerticalTextPosition(3);
        contatoToolbar2.add(btnCapPesoConjTransp);

        btnNrEixosConjTransp.setText("Nr. Eixos Conj. Transp");
        btnNrEixosConjTransp.setHorizontalTextPosition(0);
        btnNrEixosConjTransp.setVerticalTextPosition(3);
        contatoToolbar2.add(btnNrEixosConjTransp);

        btnValorFreteProgramacaoViagem.setText("Vr. Frete Prog. Viagem");
        btnValorFreteProgramacaoViagem.setHorizontalTextPosition(0);
        btnValorFreteProgramacaoViagem.setVerticalTextPosition(3);
        contatoToolbar2.add(btnValorFreteProgramacaoViagem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoToolbar2, gridBagConstraints);

        contatoLabel5.setText("Condição de Aplicação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        // Empty at this point; montarToolbar later adds one button per CT-e unit of measure, and
        // those buttons write into the condition area.
        toolbarTipoCargaCTe1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(toolbarTipoCargaCTe1, gridBagConstraints);

        // Filled later by montarToolbar with unit buttons that write into the calculation area.
        toolbarTipoCargaCTe2.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(toolbarTipoCargaCTe2, gridBagConstraints);

        contatoToolbar3.setRollover(true);

        btnDistancia1.setText("Distancia");
        btnDistancia1.setHorizontalTextPosition(0);
        btnDistancia1.setVerticalTextPosition(3);
        contatoToolbar3.add(btnDistancia1);

        btnPesoTotal1.setText("Peso Total");
        btnPesoTotal1.setHorizontalTextPosition(0);
        btnPesoTotal1.setVerticalTextPosition(3);
        contatoToolbar3.add(btnPesoTotal1);

        btnCubagem1.setText("Cubagem");
        btnCubagem1.setHorizontalTextPosition(0);
        btnCubagem1.setVerticalTextPosition(3);
        contatoToolbar3.add(btnCubagem1);

        btnValorTotal1.setText("Valor Total");
        btnValorTotal1.setHorizontalTextPosition(0);
        btnValorTotal1.setVerticalTextPosition(3);
        contatoToolbar3.add(btnValorTotal1);

        btnNrDiasMedios.setText("Nr. Dias Médios");
        btnNrDiasMedios.setHorizontalTextPosition(0);
        btnNrDiasMedios.setVerticalTextPosition(3);
        contatoToolbar3.add(btnNrDiasMedios);

        btnValorTotalComImpostos1.setText("Valor Total com Impostos");
        btnValorTotalComImpostos1.setHorizontalTextPosition(0);
        btnValorTotalComImpostos1.setVerticalTextPosition(3);
        contatoToolbar3.add(btnValorTotalComImpostos1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(contatoToolbar3, gridBagConstraints);

        contatoToolbar4.setRollover(true);

        btnValorPedagio2.setText("Valor Pedagio");
        btnValorPedagio2.setHorizontalTextPosition(0);
        btnValorPedagio2.setVerticalTextPosition(3);
        contatoToolbar4.add(btnValorPedagio2);

        btnValorTotal3.setText("Valor Total");
        btnValorTotal3.setHorizontalTextPosition(0);
        btnValorTotal3.setVerticalTextPosition(3);
        // Besides this handler, which has an empty body, initEvents registers the panel itself on
        // this button, and that listener inserts the valorTotal token.
        btnValorTotal3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTotal3ActionPerformed(evt);
            }
        });
        contatoToolbar4.add(btnValorTotal3);

        btnValorRemDest1.setText("Valor Rem.Dest");
        btnValorRemDest1.setHorizontalTextPosition(0);
        btnValorRemDest1.setVerticalTextPosition(3);
        contatoToolbar4.add(btnValorRemDest1);

        btnQtdItensNF1.setText("Qtd itens NF");
        btnQtdItensNF1.setHorizontalTextPosition(0);
        btnQtdItensNF1.setVerticalTextPosition(3);
        contatoToolbar4.add(btnQtdItensNF1);

        btnCubagemConjTransp1.setText("Cubagem Conj. Transp");
        btnCubagemConjTransp1.setHorizontalTextPosition(0);
        btnCubagemConjTransp1.setVerticalTextPosition(3);
        contatoToolbar4.add(btnCubagemConjTransp1);

        btnCapPesoConjTransp1.setText("Cap. Peso Conj. Transp");
        btnCapPesoConjTransp1.setHorizontalTextPosition(0);
        btnCapPesoConjTransp1.setVerticalTextPosition(3);
        contatoToolbar4.add(btnCapPesoConjTransp1);

        btnNrEixosConjTransp1.setText("Nr. Eixos Conj. Transp");
        btnNrEixosConjTransp1.setHorizontalTextPosition(0);
        btnNrEixosConjTransp1.setVerticalTextPosition(3);
        contatoToolbar4.add(btnNrEixosConjTransp1);

        btnValorFreteProgramacaoViagem1.setText("Vr. Frete Prog. Viagem");
        btnValorFreteProgramacaoViagem1.setHorizontalTextPosition(0);
        btnValorFreteProgramacaoViagem1.setVerticalTextPosition(3);
        contatoToolbar4.add(btnValorFreteProgramacaoViagem1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoToolbar4, gridBagConstraints);

        contatoToolbar5.setRollover(true);

        btnDistanciaTomPrestador.setText("Distancia");
        btnDistanciaTomPrestador.setHorizontalTextPosition(0);
        btnDistanciaTomPrestador.setVerticalTextPosition(3);
        contatoToolbar5.add(btnDistanciaTomPrestador);

        btnTaxaServicoTomPrest.setText("Taxa Serviço");
        btnTaxaServicoTomPrest.setHorizontalTextPosition(0);
        btnTaxaServicoTomPrest.setVerticalTextPosition(3);
        // As with btnValorTotal3, the key taxaServico is inserted by the shared dispatcher
        // registered in initEvents, not by this handler.
        btnTaxaServicoTomPrest.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTaxaServicoTomPrestActionPerformed(evt);
            }
        });
        contatoToolbar5.add(btnTaxaServicoTomPrest);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoToolbar5, gridBagConstraints);

        // Row 3 unit toolbar for the RPS/NFSe block of the condition area, filled by
        // montarToolbar.
        toolbarTipoCargaCTe3.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(toolbarTipoCargaCTe3, gridBagConstraints);

        contatoToolbar6.setRollover(true);

        btnDistanciaTomPrestador1.setText("Distancia");
        btnDistanciaTomPrestador1.setHorizontalTextPosition(0);
        btnDistanciaTomPrestador1.setVerticalTextPosition(3);
        contatoToolbar6.add(btnDistanciaTomPrestador1);

        btnTaxaServicoTomPrest1.setText("Taxa Serviço");
        btnTaxaServicoTomPrest1.setHorizontalTextPosition(0);
        btnTaxaServicoTomPrest1.setVerticalTextPosition(3);
        btnTaxaServicoTomPrest1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTaxaServicoTomPrest1ActionPerformed(evt);
            }
        });
        contatoToolbar6.add(btnTaxaServicoTomPrest1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoToolbar6, gridBagConstraints);

        // Row 15 unit toolbar for the RPS/NFSe block of the calculation area, filled by
        // montarToolbar.
        toolbarTipoCargaCTe4.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(toolbarTipoCargaCTe4, gridBagConstraints);

        // Font style 1 is bold. Each of the six checkboxes shows or hides the toolbars tied to it
        // in initOtherProperties.
        chcTokensExclusivosRPSNFSE.setText("Tokens exclusivos para RPS/NFSe Transportes");
        chcTokensExclusivosRPSNFSE.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcTokensExclusivosRPSNFSE, gridBagConstraints);

        chcTokensTransportadoraCTe.setText("Tokens exclusivos para transportadora/CTe");
        chcTokensTransportadoraCTe.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcTokensTransportadoraCTe, gridBagConstraints);

        chcTokensNFPropriaTerceiros.setText("Tokens exclusivos para Nota propria e Nota terceiros");
        chcTokensNFPropriaTerceiros.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcTokensNFPropriaTerceiros, gridBagConstraints);

        chcTokensExclusivosRPSNFSE1.setText("Tokens exclusivos para RPS/NFSe Transportes");
        chcTokensExclusivosRPSNFSE1.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(chcTokensExclusivosRPSNFSE1, gridBagConstraints);

        chcTokensTransportadoraCTe1.setText("Tokens exclusivos para transportadora/CTe");
        chcTokensTransportadoraCTe1.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(chcTokensTransportadoraCTe1, gridBagConstraints);

        chcTokensNFPropriaTerceiros1.setText("Tokens exclusivos para Nota propria e Nota terceiros");
        chcTokensNFPropriaTerceiros1.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(chcTokensNFPropriaTerceiros1, gridBagConstraints);

        tabFormulaCalculoFrete.addTab("Fórmula", contatoPanel1);

        // Gives the variable list a fixed size, while contatoPanel5 beside it, which has weight
        // and fill, takes the extra space.
        jScrollPane3.setMinimumSize(new java.awt.Dimension(300, 402));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(300, 402));

        // Placeholder model only; initTable replaces it with VariavelCalcTableModel and its column
        // model.
        tblVariaveis.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblVariaveis);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        // Add and Remove act on variable rows only; the values of a variable are edited in the
        // subpanel.
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new java.awt.GridBagConstraints());

        contatoPanel2.add(contatoPanel3, new java.awt.GridBagConstraints());

        // contatoPanel5 spans two rows beside the table and stays empty until initOtherProperties
        // adds the value subpanel to it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        tabFormulaCalculoFrete.addTab("Variáveis", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(tabFormulaCalculoFrete, gridBagConstraints);
    }

    /**
     * Delegates to the overload without arguments, which appends a blank variable row.
     */
    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    /**
     * Delegates to the overload that deletes the selected rows.
     */
    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * A combo fires item events for both deselection and selection. preencherCampo acts only when
     * an item is selected and the description is blank, so the extra call has no effect.
     */
    private void cmbComponenteFreteItemStateChanged(java.awt.event.ItemEvent evt) {
        preencherCampo();
    }

    /**
     * Empty; actionPerformed, which initEvents also registers on this button, inserts its token.
     */
    private void btnValorTotal3ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; the shared dispatcher inserts taxaServico into the condition area.
     */
    private void btnTaxaServicoTomPrestActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; the shared dispatcher inserts taxaServico into the calculation area.
     */
    private void btnTaxaServicoTomPrest1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Fills the widgets only when currentObject is set; with null nothing is touched. The
     * identifier field is written only for a non-null id, and the entity's variables are appended
     * to the table through addRows.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FormulaCalculoFrete vo = (FormulaCalculoFrete) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            cmbComponenteFrete.setSelectedItem(vo.getComponenteFrete());
            txtCondicaoAplicacao.setText(vo.getCondicaoAplicacao());
            txtCalculo.setText(vo.getCalculo());
            tblVariaveis.addRows(vo.getVariavelFormulaCalcFrete(), false);
        }
    }

    /**
     * Builds a fresh FormulaCalculoFrete from the widgets and replaces currentObject with it,
     * rather than updating the instance that was loaded.
     */
    @Override
    public void screenToCurrentObject() {
        FormulaCalculoFrete vo = new FormulaCalculoFrete();
        // A null identifier, or one of zero or less, leaves the id unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCondicaoAplicacao(txtCondicaoAplicacao.getText());
        vo.setCalculo(txtCalculo.getText());
        // getVariavelFormulaCalcFrete also points each variable, and each of that variable's
        // values, back to this new vo, so the parent links refer to the object being built.
        vo.setVariavelFormulaCalcFrete(getVariavelFormulaCalcFrete(vo));
        vo.setComponenteFrete((ComponenteFrete) cmbComponenteFrete.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object arg0) {
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFormulaCalculoFreteDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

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
        } else if (e.getSource().equals(btnQtdItensNF)) {
            putFormat("qtdTotalItensNF", "");

        } else if (e.getSource().equals(btnDistanciaTomPrestador)) {
            // Same key as btnDistancia1; the RPS/NFSe toolbar reuses distancia.
            putFormat("distancia", "");
        } else if (e.getSource().equals(btnTaxaServicoTomPrest)) {
            putFormat("taxaServico", "");

        } else if (e.getSource().equals(btnCubagemConjTransp)) {
            putFormat("capCubagemConjTransportador", "");
        } else if (e.getSource().equals(btnCapPesoConjTransp)) {
            putFormat("capPesoConjTransportador", "");

        } else if (e.getSource().equals(btnNrEixosConjTransp)) {
            putFormat("nrEixosConjTransportador", "");

        } else if (e.getSource().equals(btnValorFreteProgramacaoViagem)) {
            putFormat("valorFreteProgramacaoViagem", "");

        }
        // This chain starts with its own if rather than else-if, so it is tested even after a
        // match above. No button is listed in both chains, so each click inserts at most one
        // token.
        if (e.getSource().equals(btnValorPedagio2)) {
            putFormat2("valorPedagio", "");
        } else if (e.getSource().equals(btnDistancia2)) {
            putFormat2("distancia", "");
        } else if (e.getSource().equals(btnPesoTotal2)) {
            putFormat2("pesoTotal", "");
        } else if (e.getSource().equals(btnCubagem2)) {
            putFormat2("cubagem", "");

        } else if (e.getSource().equals(btnValorTotal1)) {
            // Sits in the second chain but calls putFormat, so this button writes into the
            // condition area like the rest of contatoToolbar3.
            putFormat("valorTotal", "");

        } else if (e.getSource().equals(btnValorTotal2)) {
            putFormat2("valorTotal", "");
        } else if (e.getSource().equals(btnValorTotal3)) {
            putFormat2("valorTotal", "");

        } else if (e.getSource().equals(btnValorTotalComImpostos1)) {
            putFormat("valorTotalComImpostos", "");
        } else if (e.getSource().equals(btnValorTotalComImpostos2)) {
            putFormat2("valorTotalComImpostos", "");

        } else if (e.getSource().equals(btnNrDiasMedios1)) {
            putFormat2("nrDiasMedios", "");

        } else if (e.getSource().equals(btnValorRemDest1)) {
            putFormat2("valorRemDest", "");

        } else if (e.getSource().equals(btnQtdItensNF1)) {
            putFormat2("qtdTotalItensNF", "");

        } else if (e.getSource().equals(btnDistanciaTomPrestador1)) {
            putFormat2("distancia", "");
        } else if (e.getSource().equals(btnTaxaServicoTomPrest1)) {
            putFormat2("taxaServico", "");

        } else if (e.getSource().equals(btnCubagemConjTransp1)) {
            putFormat2("capCubagemConjTransportador", "");
        } else if (e.getSource().equals(btnCapPesoConjTransp1)) {
            putFormat2("capPesoConjTransportador", "");

        } else if (e.getSource().equals(btnNrEixosConjTransp1)) {
            putFormat2("nrEixosConjTransportador", "");

        } else if (e.getSource().equals(btnValorFreteProgramacaoViagem1)) {
            putFormat2("valorFreteProgramacaoViagem", "");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    protected void putFormat(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtCondicaoAplicacao.getSelectionStart();
            int end = txtCondicaoAplicacao.getSelectionEnd();

            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
                formatStart = "@" + formatStart + "@";
            }
            // The length is taken after wrapping, so the end insertion lands past the text just
            // inserted. Example: selection 5..9 with @pesoTotal@ (11 chars) puts formatEnd at 20.
            int formatStartLength = (formatStart != null) ? formatStart.length() : 0;
            txtCondicaoAplicacao.insert(formatStart, start);
            txtCondicaoAplicacao.insert(formatEnd, end + formatStartLength);
            // Resets the selection start to the token's first character and returns focus to the
            // area, so the user keeps working there.
            txtCondicaoAplicacao.setSelectionStart(start);
            txtCondicaoAplicacao.requestFocus();
        }
    }

    /**
     * Twin of putFormat that writes into the calculation area instead. The same state-0 guard, the
     * same @ wrapping and the same offset arithmetic apply.
     */
    protected void putFormat2(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtCalculo.getSelectionStart();
            int end = txtCalculo.getSelectionEnd();

            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
                formatStart = "@" + formatStart + "@";
            }
            int formatStartLength = (formatStart != null) ? formatStart.length() : 0;
            txtCalculo.insert(formatStart, start);
            txtCalculo.insert(formatEnd, end + formatStartLength);
            txtCalculo.setSelectionStart(start);
            txtCalculo.requestFocus();
        }
    }

    /**
     * Checks currentObject, as built by screenToCurrentObject, in a fixed order: description,
     * condition of application, calculation, then the variables. The first failure shows its
     * message, focuses the matching field, and returns false. A null currentObject returns false
     * without any message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        FormulaCalculoFrete vo = (FormulaCalculoFrete) currentObject;
        if (vo == null) {
            return false;
        }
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
        // validarVariaveis shows its own message on failure, so none is shown here.
        retValue = validarVariaveis(vo);
        if (!retValue) {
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
     * Appends a new, empty VariavelFormulaCalcFrete row. Its description and values are filled
     * later in the table and the value subpanel, and isValidBeforeSave rejects the form until both
     * are set.
     */
    private void btnAdicionarActionPerformed() {
        VariavelFormulaCalcFrete v = new VariavelFormulaCalcFrete();
        tblVariaveis.addRow(v);
    }

    /**
     * Removes the selected rows; since initTable sets single selection, that is at most one row.
     */
    private void btnRemoverActionPerformed() {
        tblVariaveis.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Replaces the placeholder model with the variable table and column models and makes the table
     * editable. Selection is limited to one row so the value subpanel always reflects a single
     * variable. On each selection change, the selected variable's value list is passed to the
     * subpanel and first() is called on it.
     */
    private void initTable() {
        tblVariaveis.setModel(new VariavelCalcTableModel(null));
        tblVariaveis.setColumnModel(new VariavelCalcColumnModel());
        tblVariaveis.setReadWrite();
        tblVariaveis.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                // Selection events also fire when the selection is cleared; this check skips them,
                // so the subpanel keeps the last list it was given.
                if (tblVariaveis.getSelectedObject() != null) {
                    VariavelFormulaCalcFrete v = (VariavelFormulaCalcFrete) tblVariaveis.getSelectedObject();
                    pnlVariavelFormulaCalcFrete.setList(v.getValoresVariavel());
                    pnlVariavelFormulaCalcFrete.first();
                }
            }
        });
        tblVariaveis.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Walks the table rows, sets each variable's parent to vo and each of its values' parent to
     * that variable, so the object graph links both ways before saving. The table's object list is
     * then returned as the variable list for vo.
     */
    private List<VariavelFormulaCalcFrete> getVariavelFormulaCalcFrete(FormulaCalculoFrete vo) {
        for (Object o : tblVariaveis.getObjects()) {
            VariavelFormulaCalcFrete v = (VariavelFormulaCalcFrete) o;
            v.setFormulaCalculoFrete(vo);
            for (Object ob : v.getValoresVariavel()) {
                ValorVariavelFormulaCalcFrete vv = (ValorVariavelFormulaCalcFrete) ob;
                vv.setVariavelFormCalcFrete(v);
            }
        }
        return tblVariaveis.getObjects();
    }

    /**
     * Checks every variable of vo in list order and stops at the first one that has a blank
     * description or no values. An empty variable list passes, because the loop never runs and
     * retValue stays true. Example: a variable described Peso with an empty value list fails with
     * the message Informe ao menos um valor para a variável Peso.
     */
    private boolean validarVariaveis(FormulaCalculoFrete vo) {
        boolean retValue = true;
        for (Object o : vo.getVariavelFormulaCalcFrete()) {
            VariavelFormulaCalcFrete v = (VariavelFormulaCalcFrete) o;
            retValue = TextValidation.validateRequired(v.getDescricao());
            if (!retValue) {
                DialogsHelper.showError("Informe a descrição das variáveis");
                return false;
            }
            retValue = v.getValoresVariavel() != null && !v.getValoresVariavel().isEmpty();
            if (!retValue) {
                DialogsHelper.showError("Informe ao menos um valor para a variável " + v.getDescricao());
                return false;
            }
        }
        return retValue;
    }

    /**
     * Loads the panel's lookups once it has been shown. Components whose ativo equals SIM fill the
     * combo, and an empty result leaves the combo's current model in place rather than failing.
     * CT-e units of measure are required: a lookup error or an empty list throws
     * FrameDependenceException; otherwise each unit becomes token buttons and the value subpanel
     * runs its own afterShow.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;

        try {
            objects = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // The cause's message is appended to the text of the new exception; the exception
            // object itself goes only to the log.
            throw new FrameDependenceException("Erro ao pesquisar os Componentes de Frete!" + e.getMessage());
        }

        if (objects != null && !objects.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbComponenteFrete.setModel(model);
        }

        try {
            objects = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Medida CTe!" + e.getMessage());
        }
        // With no units, the exception is thrown before montarToolbar and the subpanel's afterShow
        // run.
        if (objects == null || objects.isEmpty()) {
            throw new FrameDependenceException("Nenhuma Unidades Medida CTe cadastrada!");
        } else {
            // The toolbars are built before the subpanel's afterShow, and any
            // FrameDependenceException from that call propagates out of this method.
            montarToolbar(objects);
            pnlVariavelFormulaCalcFrete.afterShow();
            return;
        }
    }

    /**
     * Copies the selected component's description into the description field only when that field
     * is blank after trimming, so text the user typed is never overwritten. Example: choosing a
     * component described Pedágio while the field is empty fills in Pedágio; choosing another
     * component afterwards leaves it unchanged.
     */
    private void preencherCampo() {
        if ((cmbComponenteFrete.getSelectedItem() != null) && (txtDescricao.getText().trim().length() <= 0)) {
            txtDescricao.setText(((ComponenteFrete) cmbComponenteFrete.getSelectedItem()).getDescricao());
        }
    }

    private void montarToolbar(List objects) {
        for (Object o : objects) {
            UnidadeMedidaCte u = (UnidadeMedidaCte) o;
            ContatoButton b1 = new ContatoButton(u.getDescricao());
            ContatoButton b2 = new ContatoButton(u.getDescricao());
            ContatoButton b3 = new ContatoButton(u.getDescricao());
            ContatoButton b4 = new ContatoButton(u.getDescricao());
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

    /**
     * Finishes setup once the generated layout exists. The two Nr. Dias Médios buttons join the
     * shared dispatcher here, and the value subpanel is created before initTable installs the
     * models. The identifier field becomes read-only and the toolbar's clone button is hidden.
     */
    private void initOtherProperties() {
        contatoToolbarItens1.setBasePanel(this);
        btnNrDiasMedios1.addActionListener(this);
        btnNrDiasMedios.addActionListener(this);
        pnlVariavelFormulaCalcFrete = new ValorVarFormCalcFreteFrame();
        initTable();
        txtIdentificador.setReadOnly();
        contatoToolbarItens1.getBtnClone().setVisible(false);

        // Each checkbox shows or hides the toolbars registered with it. The three without a suffix
        // govern the condition-area toolbars for RPS/NFSe, transporter/CT-e, and own and
        // third-party notes; the three ending in 1 govern the matching calculation-area toolbars.
        chcTokensExclusivosRPSNFSE.addComponentToControlVisibility(contatoToolbar5);
        chcTokensExclusivosRPSNFSE.addComponentToControlVisibility(toolbarTipoCargaCTe3);

        chcTokensTransportadoraCTe.addComponentToControlVisibility(contatoToolbar2);
        chcTokensTransportadoraCTe.addComponentToControlVisibility(toolbarTipoCargaCTe1);

        chcTokensNFPropriaTerceiros.addComponentToControlVisibility(contatoToolbar3);

        chcTokensExclusivosRPSNFSE1.addComponentToControlVisibility(contatoToolbar6);
        chcTokensExclusivosRPSNFSE1.addComponentToControlVisibility(toolbarTipoCargaCTe4);

        chcTokensTransportadoraCTe1.addComponentToControlVisibility(contatoToolbar4);
        chcTokensTransportadoraCTe1.addComponentToControlVisibility(toolbarTipoCargaCTe2);

        chcTokensNFPropriaTerceiros1.addComponentToControlVisibility(contatoToolbar1);

        // Places the value subpanel in contatoPanel5, the cell that initComponents reserved beside
        // the variable table.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlVariavelFormulaCalcFrete, gridBagConstraints);
    }

    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnCapPesoConjTransp;
    private contato.swing.ContatoButton btnCapPesoConjTransp1;
    private contato.swing.ContatoButton btnCubagem1;
    private contato.swing.ContatoButton btnCubagem2;
    private contato.swing.ContatoButton btnCubagemConjTransp;
    private contato.swing.ContatoButton btnCubagemConjTransp1;
    private contato.swing.ContatoButton btnDistancia1;
    private contato.swing.ContatoButton btnDistancia2;
    private contato.swing.ContatoButton btnDistanciaTomPrestador;
    private contato.swing.ContatoButton btnDistanciaTomPrestador1;
    private contato.swing.ContatoButton btnNrDiasMedios;
    private contato.swing.ContatoButton btnNrDiasMedios1;
    private contato.swing.ContatoButton btnNrEixosConjTransp;
    private contato.swing.ContatoButton btnNrEixosConjTransp1;
    private contato.swing.ContatoButton btnPesoTotal1;
    private contato.swing.ContatoButton btnPesoTotal2;
    private contato.swing.ContatoButton btnQtdItensNF;
    private contato.swing.ContatoButton btnQtdItensNF1;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoButton btnTaxaServicoTomPrest;
    private contato.swing.ContatoButton btnTaxaServicoTomPrest1;
    private contato.swing.ContatoButton btnValorFreteProgramacaoViagem;
    private contato.swing.ContatoButton btnValorFreteProgramacaoViagem1;
    private contato.swing.ContatoButton btnValorPedagio1;
    private contato.swing.ContatoButton btnValorPedagio2;
    private contato.swing.ContatoButton btnValorRemDest;
    private contato.swing.ContatoButton btnValorRemDest1;
    private contato.swing.ContatoButton btnValorTotal1;
    private contato.swing.ContatoButton btnValorTotal2;
    private contato.swing.ContatoButton btnValorTotal3;
    private contato.swing.ContatoButton btnValorTotal4;
    private contato.swing.ContatoButton btnValorTotalComImpostos1;
    private contato.swing.ContatoButton btnValorTotalComImpostos2;
    private contato.swing.ContatoCheckBox chcTokensExclusivosRPSNFSE;
    private contato.swing.ContatoCheckBox chcTokensExclusivosRPSNFSE1;
    private contato.swing.ContatoCheckBox chcTokensNFPropriaTerceiros;
    private contato.swing.ContatoCheckBox chcTokensNFPropriaTerceiros1;
    private contato.swing.ContatoCheckBox chcTokensTransportadoraCTe;
    private contato.swing.ContatoCheckBox chcTokensTransportadoraCTe1;
    private contato.swing.ContatoComboBox cmbComponenteFrete;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoToolbar contatoToolbar1;
    private contato.swing.ContatoToolbar contatoToolbar2;
    private contato.swing.ContatoToolbar contatoToolbar3;
    private contato.swing.ContatoToolbar contatoToolbar4;
    private contato.swing.ContatoToolbar contatoToolbar5;
    private contato.swing.ContatoToolbar contatoToolbar6;
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblComponeneteFrete;
    private contato.swing.ContatoTabbedPane tabFormulaCalculoFrete;
    /**
     * Holds VariavelFormulaCalcFrete rows once initTable has run; its single selection drives the
     * value subpanel.
     */
    private contato.swing.ContatoTable tblVariaveis;
    /**
     * Unit toolbars, empty until montarToolbar fills them. Toolbars 1 and 3 feed the condition
     * area, and toolbars 2 and 4 feed the calculation area.
     */
    private contato.swing.ContatoToolbar toolbarTipoCargaCTe1;
    private contato.swing.ContatoToolbar toolbarTipoCargaCTe2;
    private contato.swing.ContatoToolbar toolbarTipoCargaCTe3;
    private contato.swing.ContatoToolbar toolbarTipoCargaCTe4;
    /**
     * Target of putFormat2 and of every calculation-area toolbar.
     */
    private contato.swing.ContatoTextArea txtCalculo;
    /**
     * Target of putFormat and of every condition-area toolbar.
     */
    private contato.swing.ContatoTextArea txtCondicaoAplicacao;
    private contato.swing.ContatoTextField txtDescricao;
    /**
     * Made read-only in initOtherProperties; screenToCurrentObject copies its value only when it
     * is above zero.
     */
    private contato.swing.ContatoLongTextField txtIdentificador;

    /**
     * Listener for unit buttons in the condition-area toolbars. The clicked button's own text
     * becomes the key passed to putFormat, which wraps it in @ signs. montarToolbar creates one
     * instance per button.
     */
    private class ActionToolbar1 implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The cast relies on montarToolbar attaching this listener only to ContatoButton
            // instances.
            JButton b = (JButton) e.getSource();
            putFormat(b.getText(), "");

        }

    }

    /**
     * Same as ActionToolbar1, but it sends the button's text to the calculation area through
     * putFormat2.
     */
    private class ActionToolbar2 implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            JButton b = (JButton) e.getSource();
            putFormat2(b.getText(), "");

        }
    }

}
