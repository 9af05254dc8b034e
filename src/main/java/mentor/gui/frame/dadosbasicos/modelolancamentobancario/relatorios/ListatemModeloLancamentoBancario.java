/*
 * Lets the user print a listing report limited to a range of integer codes, for the menu node
 * selected when the panel is built. The embedded PrintReportPanel calls back into this panel as
 * its listener: isValidBeforePrint checks the range first, then print gathers the range and
 * closing text into a parameter map and hands them to RelatorioService. getReport joins the
 * listing folder path with the node's list report name. isSupported lets callers check, before
 * building the panel, that the selected node has a non-blank list report.
 */
package mentor.gui.frame.dadosbasicos.modelolancamentobancario.relatorios;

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

public class ListatemModeloLancamentoBancario extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Menu node captured once in the constructor; getReport reads it later, so a later menu change
     * does not affect this panel.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;

    /**
     * The components must exist before the listener is set on printReportPanel1, so initComponents
     * runs first.
     */
    public ListatemModeloLancamentoBancario() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so that the print panel routes validation and printing through
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoIntegerTextField();
        txtCodigoFinal = new ContatoIntegerTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        lblCodInicial.setText("Código Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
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
                .addGap(0, 50, Short.MAX_VALUE))
        );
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
                .addGap(0, 100, Short.MAX_VALUE))
        );
    }

    /**
     * Only ExceptionService is caught here; it is logged and shown as a generic error dialog, and
     * any other exception propagates to the caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();
            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();
            // The keys ID_INICIAL, ID_FINAL and FECHO are the parameter names passed to the
            // report, so renaming them changes what the report receives.
            parametros.put("ID_INICIAL", idInicial);
            parametros.put("ID_FINAL", idFinal);
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report path comes from getReport; if nodo is null it is an empty string. The op
            // value from the print panel is passed through unchanged.
            RelatorioService.exportSQL(getReport(), parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in order, and the first failure shows its message, moves focus to the offending
     * field and stops. Both codes must be present.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Integer codigoInicial = txtCodigoInicial.getInteger();
        Integer codigoFinal = txtCodigoFinal.getInteger();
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

        // Only a strictly smaller final code is rejected: 5 to 3 fails, while 3 to 3 passes and
        // lists a single code.
        if (codigoFinal < codigoInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Example: with a listing path P and a node list report name R, the result is P followed
     * directly by R, with no separator added here.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    /**
     * Reads the selected node at call time, not the nodo field. A report name that is only
     * whitespace counts as unsupported because it is trimmed before the length check.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
