/*
 * Swing editing panel for a single FormModCalcPremioProdTrans record. It holds a read-only
 * identifier, a description, a condition-of-application text, a calculation formula and a choice
 * between two calculation types. Token buttons insert an @-delimited token at the selection of
 * either the condition area or the formula area, chosen by whether the button carries a "value1"
 * or a "value2" client property. Component buttons first open a finder for an active
 * ComponenteFrete and build the token from its description. currentObjectToScreen and
 * screenToCurrentObject move data between the widgets and the inherited currentObject, and
 * isValidBeforeSave checks the object that screenToCurrentObject left there. afterShow throws
 * FrameDependenceException unless at least one UnidadeMedidaCTe record exists.
 */
package mentor.gui.frame.transportador.modcalcpremioprodtransp;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.FormModCalcPremioProdTrans;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;
import contato.swing.ContatoToolbarItens;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.calculofrete.CalculoFreteFrame;
import mentor.gui.frame.cadastros.transportes.calculofrete.ValorVarFormCalcFreteFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Acts as its own ActionListener so that one actionPerformed handles every token button wired in
 * initEvents. The four component buttons use anonymous listeners created in initComponents
 * instead. The AfterShow hook runs the dependency check once the panel has been displayed.
 */
public class FormModCalcPremioProdTransFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, AfterShow {

    /**
     * Only this field's getter and setter use it; nothing else in this class reads it.
     */
    private CalculoFreteFrame calculoFreteFrame;
    /**
     * Created in the constructor and used here only to forward afterShow after the unit-of-measure
     * check has passed.
     */
    private ValorVarFormCalcFreteFrame pnlVariavelFormulaCalcFrete;
    /**
     * Records the service failure in afterShow before it is rethrown as a
     * FrameDependenceException.
     */
    private final static TLogger logger = TLogger.get(FormModCalcPremioProdTransFrame.class);

    public FormModCalcPremioProdTransFrame() {
        // initComponents must run first because initEvents and the lines after it dereference the
        // buttons and fields it creates; in any other order they would throw NullPointerException.
        initComponents();
        initEvents();
        // Hands this panel to the toolbar items component created in initComponents.
        contatoToolbarItens1.setBasePanel(this);
        pnlVariavelFormulaCalcFrete = new ValorVarFormCalcFreteFrame();
        initTable();
        // The identifier cannot be typed; it is filled only from a loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
    }

    // "value1" tokens go to the condition field, "value2" tokens to the calculation field
    private void initEvents() {
        btnDistancia.addActionListener(this);
        btnDistancia.putClientProperty("value1", "distancia");
        btnDistancia1.addActionListener(this);
        btnDistancia1.putClientProperty("value2", "distancia");
        btnNrCtes.addActionListener(this);
        btnNrCtes.putClientProperty("value1", "nrCtes");
        btnNrCtes1.addActionListener(this);
        btnNrCtes1.putClientProperty("value2", "nrCtes");
        btnNrPreRpsEmitidos.addActionListener(this);
        btnNrPreRpsEmitidos.putClientProperty("value1", "nrPreRps");
        btnNrPreRpsEmitidos1.addActionListener(this);
        btnNrPreRpsEmitidos1.putClientProperty("value2", "nrPreRps");
        btnNrRpsEmitidos.addActionListener(this);
        btnNrRpsEmitidos.putClientProperty("value1", "nrRps");
        btnNrRpsEmitidos1.addActionListener(this);
        btnNrRpsEmitidos1.putClientProperty("value2", "nrRps");
        btnValorLiquidoRPS.addActionListener(this);
        btnValorLiquidoRPS.putClientProperty("value1", "valorLiquidoRps");
        btnValorLiquidoRPS1.addActionListener(this);
        btnValorLiquidoRPS1.putClientProperty("value2", "valorLiquidoRps");
        btnPercProdMotorista.addActionListener(this);
        btnPercProdMotorista.putClientProperty("value1", "percentual_prod_motorista");
        btnPercProdMotorista1.addActionListener(this);
        btnPercProdMotorista1.putClientProperty("value2", "percentual_prod_motorista");
        btnValorPreRps.addActionListener(this);
        btnValorPreRps.putClientProperty("value1", "valorPreRps");
        btnValorPreRps1.addActionListener(this);
        btnValorPreRps1.putClientProperty("value2", "valorPreRps");
        btnValorTotalCte.addActionListener(this);
        btnValorTotalCte.putClientProperty("value1", "valorCte");
        btnValorTotalCte1.addActionListener(this);
        btnValorTotalCte1.putClientProperty("value2", "valorCte");
        btnValorTotalRPS.addActionListener(this);
        btnValorTotalRPS.putClientProperty("value1", "valorTotalRps");
        btnValorTotalRPS1.addActionListener(this);
        btnValorTotalRPS1.putClientProperty("value2", "valorTotalRps");
        btnVolume.addActionListener(this);
        btnVolume.putClientProperty("value1", "volume");
        btnVolume1.addActionListener(this);
        btnVolume1.putClientProperty("value2", "volume");

        // This token contains dots and is inserted unchanged, giving @qtde.total.nfe@.
        btnQtdeTotalNfe.addActionListener(this);
        btnQtdeTotalNfe.putClientProperty("value1", "qtde.total.nfe");

        btnQtdeTotalNfe1.addActionListener(this);
        btnQtdeTotalNfe1.putClientProperty("value2", "qtde.total.nfe");
    }

    /**
     * Builds the layout: the header rows (toolbar, identifier, description), the calculation-type
     * box, and one "Fórmula" tab holding both text areas with their token toolbars. Inside that
     * tab the gridy values stack a Tokens label, toolbars 5 and 2, the condition area, the Cálculo
     * label, another Tokens label, toolbars 7 and 8 and then the formula area.
     */
    private void initComponents() {
        groupTipoCalculo = new ContatoButtonGroup();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        tabFormulaCalculoFrete = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtCalculo = new ContatoTextArea();
        contatoLabel6 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtCondicaoAplicacao = new ContatoTextArea();
        contatoToolbar2 = new ContatoToolbar();
        btnValorTotalCte = new ContatoButton();
        btnValorTotalCompFrete = new ContatoButton();
        btnNrCtes = new ContatoButton();
        btnDistancia = new ContatoButton();
        btnValorComponent = new ContatoButton();
        btnPercProdMotorista = new ContatoButton();
        btnVolume = new ContatoButton();
        btnQtdeTotalNfe = new ContatoButton();
        contatoLabel5 = new ContatoLabel();
        contatoToolbar5 = new ContatoToolbar();
        btnValorTotalRPS = new ContatoButton();
        btnValorLiquidoRPS = new ContatoButton();
        btnNrRpsEmitidos = new ContatoButton();
        btnNrPreRpsEmitidos = new ContatoButton();
        btnValorPreRps = new ContatoButton();
        contatoLabel9 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoToolbar7 = new ContatoToolbar();
        btnValorTotalRPS1 = new ContatoButton();
        btnValorLiquidoRPS1 = new ContatoButton();
        btnNrRpsEmitidos1 = new ContatoButton();
        btnNrPreRpsEmitidos1 = new ContatoButton();
        btnValorPreRps1 = new ContatoButton();
        contatoToolbar8 = new ContatoToolbar();
        btnValorTotalCte1 = new ContatoButton();
        btnValorTotalCompFrete1 = new ContatoButton();
        btnNrCtes1 = new ContatoButton();
        btnDistancia1 = new ContatoButton();
        btnValorComponente = new ContatoButton();
        btnPercProdMotorista1 = new ContatoButton();
        btnVolume1 = new ContatoButton();
        btnQtdeTotalNfe1 = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        rdbCalcDocADoc = new ContatoRadioButton();
        rdbCalcTodosDocumentos = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // No gridx or gridy is set here, so GridBagLayout places the toolbar by its default
        // RELATIVE position; the other header items use explicit rows 1, 2, 7 and 8.
        add(contatoToolbarItens1, gridBagConstraints);

        txtCalculo.setColumns(20);
        txtCalculo.setRows(5);
        jScrollPane2.setViewportView(txtCalculo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx and ipady add 677 by 73 pixels of internal padding to the scroll pane's minimum
        // size, and weights of 1.0 let it take spare space. The condition area below uses the same
        // values.
        gridBagConstraints.ipadx = 677;
        gridBagConstraints.ipady = 73;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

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
        // The condition area starts out holding a single line break rather than being empty, until
        // currentObjectToScreen replaces the text.
        txtCondicaoAplicacao.setText("\n");
        jScrollPane1.setViewportView(txtCondicaoAplicacao);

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

        btnValorTotalCte.setText("Valor Total Cte");
        btnValorTotalCte.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorTotalCte.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnValorTotalCte);

        btnValorTotalCompFrete.setText("Valor Total Componente");
        btnValorTotalCompFrete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorTotalCompFrete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Component buttons are not wired in initEvents. They call handlers that open a finder
        // before inserting a token.
        btnValorTotalCompFrete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTotalCompFreteActionPerformed(evt);
            }
        });
        contatoToolbar2.add(btnValorTotalCompFrete);

        btnNrCtes.setText("Nr. Ctes");
        btnNrCtes.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrCtes.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnNrCtes);

        btnDistancia.setText("Distancia");
        btnDistancia.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDistancia.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnDistancia);

        btnValorComponent.setText("Valor Componente");
        btnValorComponent.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorComponent.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnValorComponent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorComponentActionPerformed(evt);
            }
        });
        contatoToolbar2.add(btnValorComponent);

        btnPercProdMotorista.setText("Perc. Prod. Motorista");
        btnPercProdMotorista.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnPercProdMotorista.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnPercProdMotorista);

        btnVolume.setText("Volume");
        btnVolume.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnVolume.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnVolume);

        btnQtdeTotalNfe.setText("Qtde Total NFe");
        btnQtdeTotalNfe.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnQtdeTotalNfe.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar2.add(btnQtdeTotalNfe);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoToolbar2, gridBagConstraints);

        contatoLabel5.setText("Condição de Aplicação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The condition-area caption has no explicit row, so it takes the default RELATIVE
        // placement.
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoToolbar5.setRollover(true);

        btnValorTotalRPS.setText("Valor Total Servico");
        btnValorTotalRPS.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorTotalRPS.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar5.add(btnValorTotalRPS);

        btnValorLiquidoRPS.setText("Valor Liquido Servico");
        btnValorLiquidoRPS.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorLiquidoRPS.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar5.add(btnValorLiquidoRPS);

        btnNrRpsEmitidos.setText("Nr Rps Emitidos");
        btnNrRpsEmitidos.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrRpsEmitidos.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar5.add(btnNrRpsEmitidos);

        btnNrPreRpsEmitidos.setText("Nr Pre-Rps Emitidos");
        btnNrPreRpsEmitidos.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrPreRpsEmitidos.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar5.add(btnNrPreRpsEmitidos);

        btnValorPreRps.setText("Valor Pre-Rps");
        btnValorPreRps.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorPreRps.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar5.add(btnValorPreRps);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoToolbar5, gridBagConstraints);

        contatoLabel9.setText("Tokens ");
        contatoLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        contatoLabel11.setText("Tokens ");
        contatoLabel11.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        contatoToolbar7.setRollover(true);

        btnValorTotalRPS1.setText("Valor Total Servico");
        btnValorTotalRPS1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorTotalRPS1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar7.add(btnValorTotalRPS1);

        btnValorLiquidoRPS1.setText("Valor Liquido Servico");
        btnValorLiquidoRPS1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorLiquidoRPS1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar7.add(btnValorLiquidoRPS1);

        btnNrRpsEmitidos1.setText("Nr Rps Emitidos");
        btnNrRpsEmitidos1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrRpsEmitidos1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar7.add(btnNrRpsEmitidos1);

        btnNrPreRpsEmitidos1.setText("Nr Pre-Rps Emitidos");
        btnNrPreRpsEmitidos1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrPreRpsEmitidos1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar7.add(btnNrPreRpsEmitidos1);

        btnValorPreRps1.setText("Valor Pre Rps");
        btnValorPreRps1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorPreRps1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar7.add(btnValorPreRps1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoToolbar7, gridBagConstraints);

        contatoToolbar8.setRollover(true);

        btnValorTotalCte1.setText("Valor Total Cte");
        btnValorTotalCte1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorTotalCte1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar8.add(btnValorTotalCte1);

        btnValorTotalCompFrete1.setText("Valor Total Componente");
        btnValorTotalCompFrete1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorTotalCompFrete1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnValorTotalCompFrete1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTotalCompFrete1ActionPerformed(evt);
            }
        });
        contatoToolbar8.add(btnValorTotalCompFrete1);

        btnNrCtes1.setText("Nr. Ctes");
        btnNrCtes1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnNrCtes1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar8.add(btnNrCtes1);

        btnDistancia1.setText("Distancia");
        btnDistancia1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnDistancia1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar8.add(btnDistancia1);

        btnValorComponente.setText("Valor Componente");
        btnValorComponente.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnValorComponente.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnValorComponente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorComponenteActionPerformed(evt);
            }
        });
        contatoToolbar8.add(btnValorComponente);

        btnPercProdMotorista1.setText("Perc. Prod. Motorista");
        btnPercProdMotorista1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnPercProdMotorista1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar8.add(btnPercProdMotorista1);

        btnVolume1.setText("Volume");
        btnVolume1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnVolume1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar8.add(btnVolume1);

        btnQtdeTotalNfe1.setText("Qtde Total NFe");
        btnQtdeTotalNfe1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnQtdeTotalNfe1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        contatoToolbar8.add(btnQtdeTotalNfe1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoToolbar8, gridBagConstraints);

        // Both text areas and all four token toolbars live in this one tab.
        tabFormulaCalculoFrete.addTab("Fórmula", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(tabFormulaCalculoFrete, gridBagConstraints);

        // The two radio buttons share groupTipoCalculo, so selecting one clears the other. Nothing
        // here preselects either one, so neither is selected until a record with a tipoCalculo is
        // shown or the user picks one.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Formula de calculo"));

        groupTipoCalculo.add(rdbCalcDocADoc);
        rdbCalcDocADoc.setText("Calcular sobre documento a documento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbCalcDocADoc, gridBagConstraints);

        groupTipoCalculo.add(rdbCalcTodosDocumentos);
        rdbCalcTodosDocumentos.setText("Calcular sobre todos os documentos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbCalcTodosDocumentos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Condition-area handler that inserts a TOTAL_ token for a chosen component.
     */
    private void btnValorTotalCompFreteActionPerformed(java.awt.event.ActionEvent evt) {
        setValorTotalComponente1();
    }

    /**
     * Formula-area handler that inserts a TOTAL_ token for a chosen component.
     */
    private void btnValorTotalCompFrete1ActionPerformed(java.awt.event.ActionEvent evt) {
        setValorTotalComponente2();
    }

    /**
     * btnValorComponente (with a trailing e) feeds the formula area, the reverse of what the
     * similar name below might suggest.
     */
    private void btnValorComponenteActionPerformed(java.awt.event.ActionEvent evt) {
        setValorComponente2();
    }

    /**
     * btnValorComponent (no trailing e) feeds the condition area.
     */
    private void btnValorComponentActionPerformed(java.awt.event.ActionEvent evt) {
        setValorComponente1();
    }

    /**
     * Copies the current record into the widgets. A null identifier leaves the identifier field as
     * it was, and a null tipoCalculo leaves the radio buttons unchanged. A tipoCalculo of 0
     * selects document-by-document; any other value, for example 1, selects the all-documents
     * option.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            FormModCalcPremioProdTrans vo = (FormModCalcPremioProdTrans) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // These three setText calls run unconditionally, and JTextComponent.setText with null
            // deletes the old text, so a null field in the record clears its widget.
            txtDescricao.setText(vo.getDescricao());
            txtCondicaoAplicacao.setText(vo.getCondicaoAplicacao());
            txtCalculo.setText(vo.getFormula());
            if (vo.getTipoCalculo() != null) {
                if (vo.getTipoCalculo().shortValue() == (short) 0) {
                    rdbCalcDocADoc.setSelected(true);
                } else {
                    rdbCalcTodosDocumentos.setSelected(true);
                }
            }
        }
    }

    /**
     * Replaces currentObject with a new FormModCalcPremioProdTrans built only from the widgets, so
     * values of the previous object that this panel does not show are not copied over. An
     * identifier of null, 0 or less stays unset. With neither radio button selected, tipoCalculo
     * stays unset; otherwise document-by-document gives 0 and all-documents gives 1.
     */
    @Override
    public void screenToCurrentObject() {
        FormModCalcPremioProdTrans vo = new FormModCalcPremioProdTrans();
        // The null check must come before the comparison, because > unboxes the Long and would
        // throw NullPointerException on null.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCondicaoAplicacao(txtCondicaoAplicacao.getText());
        vo.setFormula(txtCalculo.getText());
        if (rdbCalcDocADoc.isSelected()) {
            vo.setTipoCalculo((short) 0);
        } else if (rdbCalcTodosDocumentos.isSelected()) {
            vo.setTipoCalculo((short) 1);
        }
        currentObject = vo;
    }

    @Override
    public void initializeObject(final Object object) {
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * Description receives first focus because the identifier above it is read-only.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Routes a token button click. If value1 is present the token goes to the condition area
     * through putFormat; otherwise value2 goes to the formula area through putFormat2. The cast
     * assumes the event source is a JButton, which holds for the buttons registered in initEvents.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Client properties are stored as Object and are cast back to String; a button that lacks
        // the property yields null.
        String value1 = (String) ((JButton) e.getSource()).getClientProperty(("value1"));
        String value2 = (String) ((JButton) e.getSource()).getClientProperty(("value2"));

        if (value1 != null) {
            this.putFormat(value1, null);
        } else {
            this.putFormat2(value2, null);
        }

    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Inserts a token into the condition area at the selection start, and does nothing while the
     * main body panel's current state is 0. With formatEnd null or blank the token is wrapped in @
     * signs. A non-blank formatEnd is instead inserted after the selection, shifted by the start
     * text's length. For example, a selection from 5 to 9 with "ab" and "cd" puts "ab" at 5 and
     * "cd" at 11, enclosing the originally selected text. Text is always inserted, never replacing
     * the selection.
     */
    protected void putFormat(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtCondicaoAplicacao.getSelectionStart();
            int end = txtCondicaoAplicacao.getSelectionEnd();

            // Only a null or blank end marker triggers wrapping. Every caller in this class passes
            // null, so every token inserted here is @-wrapped.
            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
                formatStart = "@" + formatStart + "@";
            }

            // The length is taken after wrapping. For "@volume@", end is shifted by 8, matching
            // the characters just inserted ahead of it.
            int formatStartLength = formatStart != null ? formatStart.length() : 0;

            txtCondicaoAplicacao.insert(formatStart, start);
            // JTextArea.insert does nothing for a null or empty string, so with the @-wrapped form
            // this second call adds nothing.
            txtCondicaoAplicacao.insert(formatEnd, end + formatStartLength);

            // Moves the selection start back to where the token begins and returns focus to the
            // area.
            txtCondicaoAplicacao.setSelectionStart(start);
            txtCondicaoAplicacao.requestFocus();
        }
    }

    /**
     * Same algorithm as putFormat, including the state-0 guard, the @ wrapping and the end offset,
     * but applied to the formula area txtCalculo.
     */
    protected void putFormat2(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtCalculo.getSelectionStart();
            int end = txtCalculo.getSelectionEnd();

            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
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
     * Checks the object last stored by screenToCurrentObject, not the widgets, so that conversion
     * must have run first. Otherwise it stops at the first empty required field, in the order
     * description, condition, formula, showing an error and moving focus to that field. The
     * identifier and the calculation type are not checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        FormModCalcPremioProdTrans vo = (FormModCalcPremioProdTrans) currentObject;
        // A missing object fails without any message being shown.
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
        retValue = TextValidation.validateRequired(vo.getFormula());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Formula é obrigatório!");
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

    @Override
    public void deleteAction() throws ExceptionService {
    }

    private void initTable() {
    }

    /**
     * Runs the base afterShow, then requires at least one UnidadeMedidaCTe record. A service error
     * is logged and rethrown, and a null or empty result also throws FrameDependenceException,
     * each with its own message. Only when both checks pass does the variable panel's afterShow
     * run.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        try {
            // Loads every UnidadeMedidaCTe only to confirm the list is non-empty; the list is not
            // kept.
            objects = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Medida CTe!");
        }
        if ((objects == null) || (objects.isEmpty())) {
            throw new FrameDependenceException("Nenhuma Unidades Medida CTe cadastrada!");
        }
        pnlVariavelFormulaCalcFrete.afterShow();
    }

    private void setValorTotalComponente1() {
        ComponenteFrete c = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        if (c == null) {
            return;
        }
        // The prefix is joined before replaceAll runs; a single-space pattern matches only space
        // characters, so tabs and other whitespace stay as they are.
        putFormat(("TOTAL_" + c.getDescricao()).replaceAll(" ", "_"), null);
    }

    /**
     * Formula-area counterpart of setValorTotalComponente1; it builds the same TOTAL_ token and
     * inserts it through putFormat2.
     */
    private void setValorTotalComponente2() {
        ComponenteFrete c = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        if (c == null) {
            return;
        }
        putFormat2(("TOTAL_" + c.getDescricao()).replaceAll(" ", "_"), null);
    }

    private void setValorComponente1() {
        ComponenteFrete c = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        if (c == null) {
            return;
        }
        putFormat(c.getDescricao().replaceAll(" ", "_"), null);
    }

    /**
     * Formula-area counterpart of setValorComponente1; it inserts the plain component token
     * through putFormat2.
     */
    private void setValorComponente2() {
        ComponenteFrete c = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        if (c == null) {
            return;
        }
        putFormat2(c.getDescricao().replaceAll(" ", "_"), null);
    }
    // Variables declaration - do not modify
    private ContatoButton btnDistancia;
    private ContatoButton btnDistancia1;
    private ContatoButton btnNrCtes;
    private ContatoButton btnNrCtes1;
    private ContatoButton btnNrPreRpsEmitidos;
    private ContatoButton btnNrPreRpsEmitidos1;
    private ContatoButton btnNrRpsEmitidos;
    private ContatoButton btnNrRpsEmitidos1;
    private ContatoButton btnPercProdMotorista;
    private ContatoButton btnPercProdMotorista1;
    private ContatoButton btnQtdeTotalNfe;
    private ContatoButton btnQtdeTotalNfe1;
    private ContatoButton btnValorComponent;
    private ContatoButton btnValorComponente;
    private ContatoButton btnValorLiquidoRPS;
    private ContatoButton btnValorLiquidoRPS1;
    private ContatoButton btnValorPreRps;
    private ContatoButton btnValorPreRps1;
    private ContatoButton btnValorTotalCompFrete;
    private ContatoButton btnValorTotalCompFrete1;
    private ContatoButton btnValorTotalCte;
    private ContatoButton btnValorTotalCte1;
    private ContatoButton btnValorTotalRPS;
    private ContatoButton btnValorTotalRPS1;
    private ContatoButton btnVolume;
    private ContatoButton btnVolume1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoToolbar contatoToolbar2;
    private ContatoToolbar contatoToolbar5;
    private ContatoToolbar contatoToolbar7;
    private ContatoToolbar contatoToolbar8;
    private ContatoToolbarItens contatoToolbarItens1;
    /**
     * Holds the two calculation-type radio buttons so that at most one is selected.
     */
    private ContatoButtonGroup groupTipoCalculo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Selected means tipoCalculo 0 in both directions of the screen mapping.
     */
    private ContatoRadioButton rdbCalcDocADoc;
    /**
     * Saved as tipoCalculo 1, and shown for any non-zero stored value.
     */
    private ContatoRadioButton rdbCalcTodosDocumentos;
    private ContatoTabbedPane tabFormulaCalculoFrete;
    /**
     * Formula text, mapped to the record's formula; target of value2 tokens and of putFormat2.
     */
    private ContatoTextArea txtCalculo;
    /**
     * Condition text, mapped to condicaoAplicacao; target of value1 tokens and of putFormat.
     */
    private ContatoTextArea txtCondicaoAplicacao;
    private ContatoTextField txtDescricao;
    /**
     * Read-only; only values above 0 are copied back into the record.
     */
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration
}
