/*
 * Offers the same code-range listing report as an embeddable panel, with integer inputs in place
 * of long ones. The constructor builds the widgets, captures the currently selected menu node and
 * registers the panel as listener of the print panel. isValidBeforePrint rejects a missing bound
 * or an end below the start. print maps the Integer bounds and the closing text to ID_INICIAL,
 * ID_FINAL and FECHO and exports them through RelatorioService.exportSQL, using a report path
 * built from the captured node. The static isSupported checks the live menu selection for a
 * non-blank listing report.
 */
package mentor.gui.frame.manutencequipamentos.manutencaoequipamento.relatorio;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemManutencaoEquipamentoFrame1 extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);


    /**
     * Captured once in the constructor; null here makes getReport return an empty path.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoIntegerTextField contatoIntegerTextField1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;

    /**
     * Creates new form ListagemManutencaoEquipamentoFrame1
     */
    public ListagemManutencaoEquipamentoFrame1() {
        // initComponents has to come first, because setListener is called on printReportPanel1,
        // which initComponents creates.
        initComponents();
        // Later changes to the menu selection do not affect this panel, since the node is stored
        // here once.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }


    /**
     * Places the labels on row 0 and the integer fields on row 1 of a grid, then centres the range
     * grid, closing-text panel and print panel vertically in a group layout on the panel itself.
     */
    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoIntegerTextField();
        txtCodigoFinal = new ContatoIntegerTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoIntegerTextField1 = new ContatoIntegerTextField();

        lblCodInicial.setText("Código Inicial");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        // The left inset of 5 here and on the end field separates the second column from the
        // first.
        lblCodFinal.setText("Código Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        // Weights of 1.0 give the end field's cell all spare space in the grid, and the NORTHWEST
        // anchor keeps the field in the cell's top-left corner instead of centred.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        contatoIntegerTextField1.setText("contatoIntegerTextField1");

        // The layout is installed on the panel itself and there is no pack, so the panel takes
        // whatever size its container gives it within these groups.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The flexible gaps of preferred size 50 on each side, and 100 above and below in the
        // vertical group, centre the column of components as the panel is resized.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(0, 50, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(78, 78, 78)
                                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(37, 37, 37)
                                                .addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 50, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(0, 100, Short.MAX_VALUE)
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(3, 3, 3)
                                .addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(3, 3, 3)
                                .addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 100, Short.MAX_VALUE))
        );
    }


    /**
     * Exports with the Integer bounds under ID_INICIAL and ID_FINAL and the closing text under
     * FECHO, passing op through unchanged. Only ExceptionService is caught, logged and shown as a
     * generic error.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap<>();
            // getInteger can return null; print does not check for it, because the checks are kept
            // in isValidBeforePrint.
            Integer idInicial = this.txtCodigoInicial.getInteger();
            Integer idFinal = this.txtCodigoFinal.getInteger();

            params.put("ID_INICIAL", idInicial);
            params.put("ID_FINAL", idFinal);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportSQL(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks in order: start present, end present, end not below start. The first failure shows a
     * message, focuses the relevant field and returns false. For start 3 and end 8 the result is
     * true; for start 8 and end 3 the end field gets focus and the result is false.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Integer codigoInicial = this.txtCodigoInicial.getInteger();
        Integer codigoFinal = this.txtCodigoFinal.getInteger();

        if (codigoInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        }

        if (codigoFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        // Both Integers are non-null at this point, so unboxing for the comparison is safe from
        // null.
        if (codigoFinal < codigoInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Builds the report path from the listings directory plus the node's list report name, or ""
     * when no node was captured.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        } else {
            return "";
        }
    }

    /**
     * Re-reads the selection on every call. It is true only when a node is selected and its list
     * report is non-null and non-blank after trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }


}
