/*
 * Collects a numeric code range and exports a listing report for it in a standalone window. The
 * constructor builds the widgets, captures the menu node selected at that moment, and registers
 * the frame as the print panel's listener for its isValidBeforePrint and print callbacks.
 * Validation rejects a missing bound or an end below the start. print puts the two Long bounds and
 * the closing text into a parameter map and passes it to RelatorioService.exportSQL, together with
 * a report path built from the captured node. The static isSupported reads the current menu
 * selection and reports whether it names a non-blank listing report.
 */
package mentor.gui.frame.manutencequipamentos.manutencaoequipamento.relatorio;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.JFrame;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemManutencaoEquipamentoFrame extends JFrame implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);


    /**
     * Menu node captured in the constructor; its list report name picks the report file in
     * getReport, and a null node makes getReport return an empty path.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;

    /**
     * initComponents must run before setListener, because printReportPanel1 is still null until
     * initComponents creates it.
     */
    public ListagemManutencaoEquipamentoFrame() {
        initComponents();
        // Read only once here, so a later change of menu selection does not change which report
        // this frame exports.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }


    /**
     * Lays out the range inputs in a grid, with labels on row 0 and fields on row 1, then stacks
     * the range panel, the closing-text panel and the print panel in a centred group layout.
     */
    private void initComponents() {
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // The labels set no gridx or gridy, so GridBagLayout places them relatively across row 0:
        // the start label lands in column 0 and the end label in column 1.
        lblCodInicial.setText("Código Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Código Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);
        // Each field is placed explicitly at row 1, under the label in the same column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtCodigoFinal, gridBagConstraints);


        // The parallel gaps with preferred sizes 400 and 300 make the content pane prefer at least
        // 400 by 300, and the flexible gaps on each side keep the stacked components centred as
        // the window grows.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 400, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                                        .addGap(0, 50, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 300, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(0, 100, Short.MAX_VALUE)
                                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(3, 3, 3)
                                        .addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(3, 3, 3)
                                        .addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 100, Short.MAX_VALUE)))
        );
        // Sizes the window to the preferred sizes computed by the group layout.
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread; the report path still comes
        // from whatever MenuDispatcher reports as selected at construction.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ListagemManutencaoEquipamentoFrame().setVisible(true);
            }
        });
    }


    /**
     * Sends the bounds under ID_INICIAL and ID_FINAL and the closing text under FECHO, and passes
     * op through unchanged. Only ExceptionService is caught, logged and shown as a generic error;
     * other exceptions propagate to the caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap<>();
            // getLong can yield null for these fields; print does not check for null itself,
            // because the checks live in isValidBeforePrint.
            Long idInicial = this.txtCodigoInicial.getLong();
            Long idFinal = this.txtCodigoFinal.getLong();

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
     * Runs three checks in order: start present, end present, end not below start. The first check
     * that fails shows a message, moves focus to the offending field and returns false. With start
     * 10 and end 5, the third check fails and focus goes to the end field; equal bounds such as 7
     * and 7 pass, so a single code is allowed.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Long codigoInicial = this.txtCodigoInicial.getLong();
        Long codigoFinal = this.txtCodigoFinal.getLong();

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

        // Both values are known non-null here, so unboxing for the comparison cannot throw.
        if (codigoFinal < codigoInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Joins the listings directory with the node's list report name; with no node it returns "",
     * and print passes that empty path to exportSQL.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        } else {
            return "";
        }
    }

    /**
     * Queries MenuDispatcher afresh on each call, independent of any instance's captured node. It
     * is true only if a node is selected and its list report, after toString and trim, is
     * non-empty; a name of "   " yields false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }


}
