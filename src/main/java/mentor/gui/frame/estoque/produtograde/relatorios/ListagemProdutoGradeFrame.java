/*
 * Swing panel that collects an initial and a final code, checks them, and sends them with the
 * closing text to the report service. The report it runs is the list report of the menu node that
 * was selected when the panel was built. The constructor builds the widgets, keeps that node and
 * registers itself as the print panel's listener, which this class serves through
 * isValidBeforePrint and print. getReport turns the kept node into a report path. The static
 * isSupported says whether the node selected now names a non-blank report.
 */
package mentor.gui.frame.estoque.produtograde.relatorios;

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

public class ListagemProdutoGradeFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Menu node captured once in the constructor. getReport reads its list report name, so later
     * menu selections do not change which report this panel prints.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;

    public ListagemProdutoGradeFrame() {
        // Must run first, because every widget field stays null until initComponents creates it.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // The defaults span codes 0 to 99999999, so an untouched form passes isValidBeforePrint
        // and covers that whole range.
        txtCodigoInicial.setInteger(0);
        txtCodigoFinal.setInteger(99999999);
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
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(0, 50, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(78, 78, 78).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addGap(37, 37, 37).addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(0, 50, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(0, 100, Short.MAX_VALUE).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3).addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3).addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 100, Short.MAX_VALUE)));
    }

    /**
     * Joins the listings directory with the captured node's list report name. With no node it
     * returns an empty string, and print passes that empty path on as it is.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        } else {
            return "";
        }
    }

    /**
     * Puts ID_INICIAL and ID_FINAL from the code fields and FECHO from the closing component into
     * the map, then exports with the op given by the caller. The codes are read again here and not
     * rechecked. An ExceptionService from the export is logged and shown as an error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();

            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();

            h.put("ID_INICIAL", idInicial); //$NON-NLS-1$
            h.put("ID_FINAL", idFinal); //$NON-NLS-1$
            h.put("FECHO", completaFechoRelatorioFrame1.getResult()); //$NON-NLS-1$
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório."); //$NON-NLS-1$
        }
    }

    /**
     * Checks in order that the initial code is present, the final code is present, and the final
     * is not below the initial. The first failure shows a message, focuses a field and returns
     * false. Equal codes pass, so 7 to 7 is accepted, while 10 to 5 fails and focuses the final
     * field.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Integer i = txtCodigoInicial.getInteger();
        Integer in = txtCodigoFinal.getInteger();
        if (i == null) {
            DialogsHelper.showError("Informe o código inicial."); //$NON-NLS-1$
            txtCodigoInicial.requestFocus();
            return false;
        }
        if (in == null) {
            DialogsHelper.showError("Informe o código final."); //$NON-NLS-1$
            txtCodigoFinal.requestFocus();
            return false;
        }
        if (in < i) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final."); //$NON-NLS-1$
            txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Static check against the node selected right now, not the one an instance captured. It is
     * true only when a node is selected and its list report, turned to text and trimmed, is
     * non-empty, so a name made only of spaces counts as missing.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
