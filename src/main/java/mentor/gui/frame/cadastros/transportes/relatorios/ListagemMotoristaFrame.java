/*
 * Builds a Swing panel that prints a driver listing limited to a range of codes, together with a
 * closing text chosen in an embedded panel. The constructor lays out the widgets, captures the
 * menu node selected at that moment and registers the panel as listener of the print panel through
 * the PrintReportListener methods below. The report path joins the shared listing directory with
 * the node's list report name. isSupported lets callers check beforehand that such a name exists.
 * Export errors are logged and shown in a dialog rather than thrown.
 */
package mentor.gui.frame.cadastros.transportes.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemMotoristaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemMotoristaFrame.class);
    /**
     * Menu node captured once at construction; when it is null, getReport yields an empty path.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;

    public ListagemMotoristaFrame() {
        initComponents();
        // Read after initComponents from whatever menu entry is selected when the panel is built,
        // so later menu changes do not affect this panel.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // Outer grid: the range panel takes the first row, the closing-text panel row 2 and the
        // print panel row 3.
        setLayout(new java.awt.GridBagLayout());

        lblCodInicial.setText("Código Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Código Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        // The code fields sit on row 1 under their labels, the initial code in column 0 and the
        // final code in column 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * Concatenates the listing directory and the node's report name. With no node it returns an
     * empty string, and print passes that to the export unchanged.
     */
    public String getReport() {
        if (nodo != null) {
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    @Override
    public void print(String name, int op) {
        try{
            // The range and the closing text go to the export as named parameters. The keys are
            // plain strings, so renaming one here changes the name the export receives.
            HashMap h = new HashMap();
            // Fields are read again here instead of reusing the values from validation, so they
            // reflect the fields at print time.
            Long idInicial    = txtCodigoInicial.getLong();
            Long idFinal      = txtCodigoFinal.getLong();

            h.put("ID_INICIAL", idInicial);
            h.put("ID_FINAL", idFinal);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            //print
            RelatorioService.exportSQL(getReport(), h, op);
        }catch (ExceptionService ex){
            // Logged with the exception class and reported with a generic message;
            // ExceptionService never leaves this method.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Long i = txtCodigoInicial.getLong();
        Long in = txtCodigoFinal.getLong();

        // Checks a missing initial code first, then a missing final code, then a reversed range.
        // For example, 10 to 5 fails the third check while 5 to 5 passes. Each failure moves focus
        // to the field to correct.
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
     * Static, so it can be used before creating the panel. It is true only when a node is selected
     * and its list report, converted to text and trimmed, is non-empty; a name made only of spaces
     * gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null)
               && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                   && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
