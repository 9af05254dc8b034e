/*
 * Panel for printing a list report over a range of codes. The report file comes from the menu node
 * that was selected when the panel was built, placed under the listings path. isValidBeforePrint
 * requires both codes and a start no greater than the end. print then sends the range and the
 * closing text as report parameters. The static isSupported lets callers check, before building
 * the panel, whether the current menu node names a non-blank list report.
 */
package mentor.gui.frame.estoque.formulacaoitens.relatorio;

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

public class ListagemFormulacaoProdutoFrame extends JPanel implements PrintReportListener {

    /**
     * Logs under RelatorioListagemFrame's name, not this class's.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Menu node captured once in the constructor; getReport keeps using it even if the menu
     * selection changes afterwards.
     */
    private Nodo nodo;

    public ListagemFormulacaoProdutoFrame() {
        
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        this.printReportPanel1.setListener(this);
    }

    /**
     * jPanel2 is a two-column grid, with the labels on row 0 and the code fields below them on row
     * 1.
     */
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

        // Horizontally, three panels sit between two flexible gaps of preferred size 50 that can
        // shrink to 0 or grow, which keeps them centered. The code panel is indented by 78 and the
        // print panel by 37 relative to the closing-text panel. The parallel 400 gap makes the
        // preferred width at least 400.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(0, 50, Short.MAX_VALUE).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(78, 78, 78).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addGap(37, 37, 37).addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(0, 50, Short.MAX_VALUE))
        );
        // Vertically, the code panel, closing-text panel and print panel follow each other with
        // fixed 3-pixel gaps between flexible margins of preferred size 100. The parallel gap
        // makes the preferred height at least 300.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(0, 100, Short.MAX_VALUE).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3).addComponent(completaFechoRelatorioFrame1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3).addComponent(printReportPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 100, Short.MAX_VALUE))
        );
    }

    /**
     * Reads the range again from the fields rather than reusing the values checked in
     * isValidBeforePrint. The first argument is ignored, and the second is passed unchanged to
     * exportSQL.
     */
    @Override
    public void print(String string, int int1) {

        try {

            HashMap h = new HashMap();

            Integer idInicial = txtCodigoInicial.getInteger();
            Integer idFinal = txtCodigoFinal.getInteger();

            h.put("ID_INICIAL", idInicial);
            h.put("ID_FINAL", idFinal);

            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // getReport yields an empty string when no menu node was selected at construction, and
            // exportSQL then receives that string.
            RelatorioService.exportSQL(getReport(), h, int1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The checks run in order: missing start, missing end, then end below start, and each one
     * shows an error and moves focus. With start 10 and end 5 the third check fails and focus goes
     * to the end field. Start 5 with end 5 passes, since equal codes are allowed.
     */
    @Override
    public boolean isValidBeforePrint(String string) {

        Integer i = txtCodigoInicial.getInteger();
        Integer in = txtCodigoFinal.getInteger();
        if (i == null){
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        }
        if (in == null){
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        if (in < i){
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Joins the listings path and the node's list-report name directly, with no separator added
     * here.
     */
    public String getReport() {

        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    /**
     * Checks the current menu selection, not the node stored in this panel. A node whose
     * list-report name is null, empty or only whitespace is unsupported, so a name of three spaces
     * returns false.
     */
    public static boolean isSupported() {

        return (MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }
    /**
     * Created in initComponents; txtCodigoInicial and txtCodigoFinal supply ID_INICIAL and
     * ID_FINAL.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoIntegerTextField txtCodigoFinal;
    private ContatoIntegerTextField txtCodigoInicial;
}
