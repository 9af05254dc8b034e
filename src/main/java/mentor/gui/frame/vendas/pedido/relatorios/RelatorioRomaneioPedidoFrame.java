/*
 * Builds a report panel for printing a romaneio of orders. Two check boxes each choose a range,
 * one by order code and one by identifier. Before printing, isValidBeforePrint checks the chosen
 * range. print then passes that range, two 0/1 flags and the closing text to the compiled Jasper
 * template named by getReport. The code check box wins over the identifier check box in both
 * methods, so the validated range is always the one that gets printed.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Receives the print panel's callbacks: isValidBeforePrint gates a print request, and print builds
 * the parameters and exports the report.
 */
public class RelatorioRomaneioPedidoFrame extends JPanel implements PrintReportListener {
    
    /**
     * Logs exceptions caught while generating the report.
     */
    private TLogger logger = TLogger.get(RelatorioRomaneioPedidoFrame.class);
    /**
     * Menu node that was selected when the panel was built, read once in the constructor.
     */
    private Nodo nodo;
    // Variables declaration - do not modify
    private ContatoCheckBox chcFiltrarCodigo;
    private ContatoCheckBox chcFiltrarIdentificador;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblCodInicial1;
    private ContatoPanel pnlCodigo;
    private ContatoPanel pnlIdentificador;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;
    private ContatoLongTextField txtIdentificadorFinal;
    private ContatoLongTextField txtIdentificadorInicial;

    // End of variables declaration   
    public RelatorioRomaneioPedidoFrame() {
        // Must run first: every field used below is null until initComponents creates it.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel with the print panel, so its callbacks run when the user asks to
        // print.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        
        // Each range panel is registered with its own check box, passing Boolean.FALSE, so the two
        // filters stay separate.
        chcFiltrarCodigo.addComponentToControlVisibility(pnlCodigo, Boolean.FALSE);
        chcFiltrarIdentificador.addComponentToControlVisibility(pnlIdentificador, Boolean.FALSE);
        
    }
    
    /**
     * Builds the panel as a single GridBagLayout column. Identifier check box is on row 1 and its
     * range panel on row 2. Code check box is on row 5 and its panel on row 6. The closing-text
     * component is on row 7 and the print panel on row 8. Rows 3 and 4 hold nothing, so
     * GridBagLayout gives them no height.
     */
    private void initComponents() {

        pnlCodigo = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chcFiltrarCodigo = new ContatoCheckBox();
        chcFiltrarIdentificador = new ContatoCheckBox();
        pnlIdentificador = new ContatoPanel();
        lblCodInicial1 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtIdentificadorInicial = new ContatoLongTextField();
        txtIdentificadorFinal = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        pnlCodigo.setBorder(BorderFactory.createTitledBorder(null, "Codigo de Pedido", TitledBorder.CENTER, TitledBorder.TOP));
        lblCodInicial.setText("Inicial");
        // The labels leave gridx and gridy at their defaults, so "Inicial" and "Final" fall left
        // to right on row 0, above the two text fields placed explicitly on row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCodigo.add(lblCodInicial, gridBagConstraints);
        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        pnlCodigo.add(lblCodFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCodigo.add(txtCodigoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlCodigo.add(txtCodigoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlCodigo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has a non-zero weighty, so it takes all the spare vertical space.
        // The filters therefore stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
        // Setting both minimum and preferred size keeps the closing-text component at least 42
        // pixels high. HORIZONTAL fill still lets it stretch to the panel's width.
        completaFechoRelatorioFrame1.setMinimumSize(new Dimension(200, 42));
        completaFechoRelatorioFrame1.setPreferredSize(new Dimension(200, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        chcFiltrarCodigo.setText("Filtrar por C\u00f3digo do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        add(chcFiltrarCodigo, gridBagConstraints);
        chcFiltrarIdentificador.setText("Filtrar por Identificador do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        add(chcFiltrarIdentificador, gridBagConstraints);
        pnlIdentificador.setBorder(BorderFactory.createTitledBorder(null, "Codigo de Pedido", TitledBorder.CENTER, TitledBorder.TOP));
        lblCodInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIdentificador.add(lblCodInicial1, gridBagConstraints);
        lblCodFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        pnlIdentificador.add(lblCodFinal1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIdentificador.add(txtIdentificadorInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlIdentificador.add(txtIdentificadorFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlIdentificador, gridBagConstraints);
    }
    
    /**
     * Appends the fixed template file name to the directory from CoreReportUtil. No separator is
     * added, so the directory string must already end with one.
     */
    public String getReport() {
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_ROMANEIO_PEDIDO.jasper";
    }
    
    @Override
    public void print(String name, int op) {
        // Only ExceptionService is caught. It is logged and shown as a generic error dialog, and
        // nothing is exported.
        try {
            
            
            Map parametros = new HashMap();
            
            // With neither box checked, both ends of the range stay null and are passed to the
            // report as null.
            Integer idInicial = null;
            Integer idFinal = null;
            // At most one of the two flags ends up as 1; with neither box checked both stay 0. The
            // report reads them to decide which column the ID range applies to.
            int filtrarCodigo = 0;
            int filtrarIdentificador = 0;
            // Checked before the identifier box, so if both are ticked the code range is used.
            // getLong() returning null would make intValue() throw here, which is why the null
            // checks in isValidBeforePrint must pass first. The Long is narrowed to int here,
            // keeping only its low 32 bits.
            if (chcFiltrarCodigo.isSelected()) {
                idInicial = txtCodigoInicial.getLong().intValue();
                idFinal = txtCodigoFinal.getLong().intValue();
                filtrarCodigo = 1;
            } else if (chcFiltrarIdentificador.isSelected()) {
                idInicial = txtIdentificadorInicial.getLong().intValue();
                idFinal = txtIdentificadorFinal.getLong().intValue();
                filtrarIdentificador = 1;
            }
            
            parametros.put("ID_INICIAL", idInicial);
            parametros.put("ID_FINAL", idFinal);
            parametros.put("FILTRAR_CODIGO", filtrarCodigo);
            parametros.put("FILTRAR_IDENTIFICADOR", filtrarIdentificador);
            // Passes whatever closing text the user filled in the closing-text component.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            
            // op is forwarded unchanged to the export, which decides the output for that print
            // option.
            RelatorioService.exportSQL(getReport(), parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }
    
    @Override
    public boolean isValidBeforePrint(String name) {
        // Uses the same if/else-if order as print, so only the range that print will actually use
        // is checked. Each failure shows a message, moves focus to the field at fault and stops at
        // the first problem.
        if (chcFiltrarCodigo.isSelected()) {
            Long valorInicial = txtCodigoInicial.getLong();
            Long valorFinal = txtCodigoFinal.getLong();
            
            if (valorInicial == null) {
                DialogsHelper.showError("Informe o código inicial.");
                txtCodigoInicial.requestFocus();
                return false;
            }
            if (valorFinal == null) {
                DialogsHelper.showError("Informe o código final.");
                txtCodigoFinal.requestFocus();
                return false;
            }
            
            // Equal ends are accepted as a one-value range. For example, inicial 10 and final 5
            // gives 5 < 10, so the error is shown and focus goes to the final field.
            if (valorFinal < valorInicial) {
                DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
                txtCodigoFinal.requestFocus();
                return false;
            }
        } else if (chcFiltrarIdentificador.isSelected()) {
            Long valorInicial = txtIdentificadorInicial.getLong();
            Long valorFinal = txtIdentificadorFinal.getLong();
            
            if (valorInicial == null) {
                DialogsHelper.showError("Informe o Identificador inicial.");
                txtIdentificadorInicial.requestFocus();
                return false;
            }
            if (valorFinal == null) {
                DialogsHelper.showError("Informe o Identificador final.");
                txtIdentificadorFinal.requestFocus();
                return false;
            }
            
            if (valorFinal < valorInicial) {
                DialogsHelper.showError("Identificador inicial não pode ser maior que o Identificador final.");
                txtIdentificadorFinal.requestFocus();
                return false;
            }
        }
        // With no filter box checked there is nothing to check, and printing always proceeds.
        return true;
    }
    
    /**
     * Static check, done without an instance, for whether this panel can be offered. It needs a
     * selected menu node whose report list exists and whose toString() is not blank after
     * trimming. The node is looked up again for each condition, and && stops at the first one that
     * fails, so a null node or list never reaches the later calls.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
