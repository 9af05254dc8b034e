/*
 * Lets the user enter a code range and the fecho panel's result, then exports a listing report
 * through a SQL-based export. The constructor builds the widgets, captures the menu node selected
 * at that moment and registers itself as the print panel's listener, which is how print and
 * isValidBeforePrint are reached. isValidBeforePrint checks the range, and print builds the
 * parameter map and passes it, with the path from getReport, to RelatorioService.exportSQL.
 * isSupported is static, so it can be asked about the selected node before an instance exists.
 */
package mentor.gui.frame.estoque.requisicao.relatorio;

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

public class ListagemRequisicaoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;

    public ListagemRequisicaoFrame() {
        initComponents();
        // Captured once; later menu selections do not change which report this panel prints.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoIntegerTextField();
        txtCodigoFinal = new ContatoIntegerTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        lblCodInicial.setText("Código Inicial");
        // The labels go into the first grid row left to right, with gridx and gridy left at
        // RELATIVE. The two code fields go into row 1 under them, at columns 0 and 1.
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints1);
        lblCodFinal.setText("Código Final");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(txtCodigoInicial, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Only the final-code cell takes extra space, so both fields stay packed toward the
        // top-left.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtCodigoFinal, gridBagConstraints1);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the content column sits between two gaps that prefer 50 pixels and may
        // stretch, with the code panel indented 78 pixels and the print panel 37. The 400 pixel
        // gap in the outer parallel group sets the preferred width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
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
                .addGap(0, 50, Short.MAX_VALUE)));
        // Vertically the three blocks are stacked with 3 pixel gaps and centred by gaps that
        // prefer 100 pixels and may grow; the 300 pixel gap sets the preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 100, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 100, Short.MAX_VALUE)));
    }

    @Override
    public void print(String name, int op) {
        try {
            // The keys are the names under which the report receives the values: ID_INICIAL and
            // ID_FINAL bound the code range, and FECHO holds the fecho panel's result.
            HashMap params = new HashMap<String, Object>();

            // The values are read again here and not checked; the checks live in
            // isValidBeforePrint, so a null code would pass through as is if that method were
            // skipped.
            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();

            params.put("ID_INICIAL", idInicial);
            params.put("ID_FINAL", idFinal);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // When no node was captured, getReport yields an empty string, and that path is still
            // passed to the export.
            RelatorioService.exportSQL(getReport(), params, op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; it is logged and the user sees a generic message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        Integer codInicial = txtCodigoInicial.getInteger();
        Integer codFinal = txtCodigoFinal.getInteger();

        // The checks run in order, so a missing initial code is reported first, and focus moves to
        // the field to correct. For example, 10 and 5 fail the last check, while 7 and 7 pass
        // because equal codes form a one-code range.
        if (codInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        } else if (codFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        } else if (codFinal < codInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }

    public String getReport() {
        if (nodo != null) {
            // The path is the listings directory followed directly by the node's list report name,
            // with no separator added between them.
            return CoreReportUtil.getPathListagens() + (nodo).getListReport();
        }
        return "";
    }

    public static boolean isSupported() {
        // True only for a selected node whose list report is non-null and not blank after
        // trimming. It reads the current selection, unlike getReport, which uses the node captured
        // at construction.
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && (MenuDispatcher.getSelectedNodo()).getListReport().toString().trim().length() > 0;
    }
}
