/*
 * Builds a report panel that prints a listing over an inclusive range of record ids for the menu
 * node selected when the panel is created. The report path is either a fixed full path given to
 * the constructor or the node's list-report name under the listings base path. After
 * isValidBeforePrint accepts the range, print exports the report through RelatorioService's
 * Hibernate export. The parameters are the two ids and the closing text. The static isSupported
 * lets RelatoriosBaseFrame decide whether to show this tab.
 */
package mentor.gui.frame.framework.relatorios;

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

public class RelatorioListagemFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * Taken from MenuDispatcher at construction and not refreshed afterwards.
     */
    private Nodo nodo;

    /**
     * A non-empty value takes precedence over the node's list report in getReport.
     */
    private String fullPath;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;

    private ContatoPanel jPanel2;

    private ContatoLabel lblCodFinal;

    private ContatoLabel lblCodInicial;

    private PrintReportPanel printReportPanel1;

    private ContatoLongTextField txtCodigoFinal;

    private ContatoLongTextField txtCodigoInicial;

    public RelatorioListagemFrame() {

        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();

        printReportPanel1.setListener(this);
    }

    public RelatorioListagemFrame(String fullPath) {

        initComponents();

        nodo = MenuDispatcher.getSelectedNodo();

        printReportPanel1.setListener(this);

        this.fullPath = fullPath;
    }

    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        // The labels use default constraints, which puts them in the row above the text fields
        // placed at gridy 1. The initial field keeps a 3-pixel right gap from the final field.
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

        // The range panel is added first with default constraints; the closing-text and print
        // panels follow at explicit rows 2 and 3 of column 0.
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

    /**
     * Resolution order: a non-empty fullPath, then the node's list-report name, then null. A
     * list-report name that is blank or equals "null" in any case yields null. Example: list
     * report "L.jasper" with no fullPath returns the listings base path followed by "L.jasper".
     */
    public String getReport() {
        if ((fullPath != null) && (fullPath.length() > 0)) {
            return fullPath;
        } else if ((nodo.getListReport() != null) && (nodo.getListReport().trim().length() != 0) && (!nodo.getListReport().equalsIgnoreCase("null"))) {
            return ((nodo != null) ? CoreReportUtil.getPathListagens() + nodo.getListReport() : null);
        } else {
            return null;
        }
    }

    @Override
    public void print(String name, int op) {
        try {

            HashMap h = new HashMap();

            // The ids stay as Long in the map, and both may be null if print runs without a prior
            // successful validation.
            Long idInicial = txtCodigoInicial.getLong();
            Long idFinal = txtCodigoFinal.getLong();
            h.put("ID_INICIAL", idInicial);
            h.put("ID_FINAL", idFinal);

            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // getReport is evaluated twice; a null path shows an info message instead of
            // exporting.
            if (getReport() != null) {
                RelatorioService.exportHibernate(getReport(), h, op);
            } else {
                DialogsHelper.showInfo("Relatório indisponível.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Long i = txtCodigoInicial.getLong();
        Long in = txtCodigoFinal.getLong();

        // Checks initial, then final, then order, stopping at the first failure. Equal bounds
        // pass: 4 and 4 prints one record, while 10 and 4 is refused with focus on the final
        // field.
        if (i == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        } else if (in == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        } else if (in.longValue() < i.longValue()) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Reads the live menu selection, not the captured node. A name consisting of the text "null"
     * still counts as supported here, although getReport rejects it.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (0 < MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length());
    }
}
