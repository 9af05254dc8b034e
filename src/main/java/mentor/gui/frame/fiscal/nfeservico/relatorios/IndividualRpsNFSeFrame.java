/*
 * Lists the given RPS in a table where every row starts ticked, above a print panel that calls
 * back into this class. getSelecionados gathers the ticked RPS afresh, both for the check before
 * printing and for the print itself. All of them go together as the data source of a single
 * INDIVIDUAL_NFSE.jasper report, which is exported according to the print panel's option.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios;

import net.sf.jasperreports.engine.JRException;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeColumnModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeTableModel;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Prints the NFS-e of the authorised RPS given (the list of the RPS screen): each one ticked in
 * the "Gerar" column goes to the individual NFS-e report.
 */
public class IndividualRpsNFSeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualRpsNFSeFrame.class);
    private final ContatoTable tblRps = new ContatoTable();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    /**
     * A null list gives an empty table. Every element is wrapped without a type check, so each one
     * must be an Rps for the cast in getSelecionados to succeed.
     */
    public IndividualRpsNFSeFrame(List rps) {
        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Marque na coluna Gerar as NFS-e a imprimir");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(lbl, gridBagConstraints);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblRps);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(scroll, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        add(printReportPanel, gridBagConstraints);

        List linhas = new ArrayList();
        if (rps != null) {
            for (Object o : rps) {
                HashMap h = new HashMap();
                h.put("rps", o);
                h.put("gerar", true);
                linhas.add(h);
            }
        }
        tblRps.setModel(new ImpressaoNFSeTableModel(linhas));
        tblRps.setColumnModel(new ImpressaoNFSeColumnModel());
        tblRps.setReadWrite();
        tblRps.setDontController();
        // Makes print and isValidBeforePrint the callbacks of the print panel.
        printReportPanel.setListener(this);
    }

    /**
     * Rebuilt from the table on every call, so it reflects the ticks at that moment. Order follows
     * the table rows, and a missing or null "gerar" counts as unticked.
     */
    private List<Rps> getSelecionados() {
        List<Rps> rps = new ArrayList<>();
        for (Object o : tblRps.getObjects()) {
            HashMap h = (HashMap) o;
            if (Boolean.TRUE.equals(h.get("gerar"))) {
                rps.add((Rps) h.get("rps"));
            }
        }
        return rps;
    }

    @Override
    public void print(String name, int op) {
        try {
            // The report parameters start from an empty map filled with RelatorioService's
            // defaults.
            Map parametros = RelatorioService.getDefaultParams(new HashMap());
            // The path joins CoreReportUtil's individual-report folder with the file name, and op
            // is passed both here and to export.
            JasperPrint print = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_NFSE.jasper",
                    parametros, getSelecionados(), op);
            RelatorioService.export(op, print);
        } catch (ExceptionService | JRException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Refuses printing when no row is ticked, including when the given list was null or empty.
        if (getSelecionados().isEmpty()) {
            DialogsHelper.showError("Nenhuma NFS-e selecionada: o RPS precisa estar autorizado para ser impresso.");
            return false;
        }
        return true;
    }
}
