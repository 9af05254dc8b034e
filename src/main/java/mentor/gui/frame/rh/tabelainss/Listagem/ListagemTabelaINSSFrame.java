/*
 * Swing panel that prints an INSS table listing for a range of codes. The constructor builds the
 * widgets, keeps the menu node selected at that moment and registers itself as the print panel's
 * listener through the PrintReportListener callbacks. isValidBeforePrint checks the two codes, and
 * print puts them and the closing text into a parameter map. It then passes that map to
 * RelatorioService.exportSQL together with the report path built from the stored node. The static
 * isSupported lets callers check that the currently selected node names a list report.
 */
package mentor.gui.frame.rh.tabelainss.Listagem;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class ListagemTabelaINSSFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemTabelaINSSFrame.class);

    /**
     * Read once in the constructor, so getReport keeps using this node even if the menu selection
     * changes later.
     */
    private Nodo nodo;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;

    public ListagemTabelaINSSFrame() {
        initComponents();
        // Taken after initComponents; if no node is selected, nodo stays null and getReport yields
        // an empty path.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Puts the code labels in row 0 and the code fields in row 1 of jPanel2. In the outer grid,
     * jPanel2 goes first with no grid position, the closing-text frame at row 2 and the print
     * panel at row 3, so the three stack from top to bottom.
     */
    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    public String getReport() {
        if (nodo != null) {
            // The listings folder from CoreReportUtil is joined directly with the node's list
            // report name.
            return CoreReportUtil.getPathListagens() + nodo.getListReport();
        }
        return "";
    }

    @Override
    public void print(final String name, final int op) {
        try {
            // The initial code, the final code and the closing text are handed to exportSQL under
            // the keys ID_INICIAL, ID_FINAL and FECHO.
            final HashMap h = new HashMap();

            // The codes are not checked again here; the null checks and the range check are in
            // isValidBeforePrint.
            Long idInicial = txtCodigoInicial.getLong();
            Long idFinal = txtCodigoFinal.getLong();
            h.put("ID_INICIAL", idInicial);
            h.put("ID_FINAL", idFinal);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // op is passed to exportSQL unchanged.
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(final String name) {
        Long i = txtCodigoInicial.getLong();
        Long in = txtCodigoFinal.getLong();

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
        // Equal codes pass, so 5 to 5 is accepted, while initial 10 with final 5 fails here and
        // the focus goes to the final code.
        if(in < i){
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * True only when a node is selected and its list report, turned into text and trimmed, is not
     * empty; a name made only of spaces gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null) && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
