/*
 * Collects a range of integer codes and a closing text, checks the range, and runs the list report
 * of the menu node selected when the panel was built. The constructor builds the widgets, captures
 * the node from MenuDispatcher and registers this panel as the PrintReportPanel listener, so it
 * supplies the isValidBeforePrint and print callbacks. print sends the two codes and the closing
 * text as ID_INICIAL, ID_FINAL and FECHO to an SQL-based export of the path given by getReport.
 * isSupported lets callers check the current selection before building the panel.
 */
package mentor.gui.frame.suprimentos.ordemcompra.listagens;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemOrdemCompraFrame extends ContatoPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Menu node read once in the constructor. getReport takes its list report name from here, so a
     * later change of menu selection does not change which report this panel exports.
     */
    private Nodo nodo;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;

    public ListagemOrdemCompraFrame() {
        // initComponents must run first because it creates printReportPanel1. Calling setListener
        // before it would dereference a null field.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Builds an inner panel with the two labels above the two code fields. It then places that
     * panel, the closing-text picker (row 1) and the print panel (row 3) on this panel. Only
     * txtCodigoFinal gets weightx and weighty of 1.0, so spare space in the inner panel goes to
     * its cell.
     */
    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoIntegerTextField();
        txtCodigoFinal = new ContatoIntegerTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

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

        add(jPanel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

    }



    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            // The values are read straight from the fields at print time. For example, entries of
            // 10 and 25 reach the report as ID_INICIAL=10 and ID_FINAL=25.
            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();
            params.put("ID_INICIAL", idInicial);
            params.put("ID_FINAL", idFinal);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The path comes from getReport, which is the empty string when no node was captured.
            RelatorioService.exportSQL(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs three checks in order: initial code present, final code present, and final not below
     * initial. The first failure shows a message, moves focus to the offending field and returns
     * false. Equal codes pass, so 5 to 5 is accepted, while 7 to 3 fails with focus on the final
     * field.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Integer idInicial = txtCodigoInicial.getInteger();
        Integer idFinal = txtCodigoFinal.getInteger();

        if (idInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        }
        if (idFinal == null){
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        
        if (idFinal < idInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Concatenates the listagens directory from CoreReportUtil with the captured node's list
     * report name. Without a node it returns an empty string instead of a path.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    /**
     * Static check against the current menu selection. It is true only when a node is selected and
     * its list report is non-null and not blank after trim, so a name made of spaces counts as
     * unsupported.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }
}
