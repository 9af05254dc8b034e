/*
 * Panel for a modal dialog that prints DANFEs. The constructor keeps only the notes with status
 * 100 or 101 and adds each one as a row {note, Boolean.TRUE}. The panel registers itself as the
 * listener of its PrintReportPanel. print walks the rows and prints every ticked note, choosing
 * the cancelled layout for status 101.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.utilities.nota.NotaUtilities;
import mentorcore.exceptions.ExceptionService;

/**
 * Prints the DANFE of the authorized (status 100) or cancelled (status 101) NF-e of a list; each
 * note is a row [note, print flag] that starts ticked. The notes not yet authorized are shown by
 * PreImpressaoDanfeFrame instead.
 */
public class ImpressaoDanfeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoDanfeFrame.class);

    private ContatoTable tblNotas;
    private PrintReportPanel printReportPanel;

    public ImpressaoDanfeFrame(List notas) {
        initComponents();
        // The model is set before preencherTabela, because addRows fills whatever model the table
        // holds at that moment.
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        printReportPanel.setListener(this);
        preencherTabela(notas);
    }

    private void initComponents() {
        JScrollPane jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        ContatoLabel lblInfo = new ContatoLabel();
        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());
        lblInfo.setText("Selecione os Danfes a serem impressos na coluna imprimir");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(lblInfo, c);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));
        jScrollPane1.setPreferredSize(new Dimension(375, 275));
        jScrollPane1.setViewportView(tblNotas);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(jScrollPane1, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        add(printReportPanel, c);
    }

    /**
     * A null list gives an empty table. A note with a null status is skipped. A list holding notes
     * with statuses 100, 101 and 102 gives two rows, because 102 matches neither test.
     */
    private void preencherTabela(List notas) {
        List aux = new ArrayList();
        if (notas != null) {
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if (n.getStatus() != null && (n.getStatus().shortValue() == 100 || n.getStatus().shortValue() == 101)) {
                    // Each row starts ticked. Column 1 is later read back as a Boolean in print.
                    aux.add(new Object[]{n, true});
                }
            }
        }
        tblNotas.addRows(aux, false);
    }

    /**
     * A cancelled note prints with its cancellation mark; one failing note is reported and the
     * others still print.
     */
    @Override
    public void print(String name, int op) {
        for (Object o : tblNotas.getObjects()) {
            Object[] row = (Object[]) o;
            // Unticked rows are skipped, so only the notes the user leaves ticked are printed.
            if ((Boolean) row[1]) {
                NotaFiscalPropria nota = (NotaFiscalPropria) row[0];
                try {
                    // getStatus is not null here, because preencherTabela admitted only notes
                    // whose status was 100 or 101.
                    if (nota.getStatus().shortValue() == 101) {
                        NotaUtilities.imprimirDanfeCanceladoNotaPropria(nota, op);
                    } else {
                        NotaUtilities.imprimirDanfeNotaPropria(nota, op);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only an empty table is refused. A table whose rows are all unticked passes this check,
        // and print then prints nothing.
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhuma nota a ser impressa: só notas autorizadas ou canceladas imprimem o Danfe.");
            return false;
        }
        return true;
    }

    /**
     * The dialog is modal, so showDialog returns only after the user closes it.
     * setLocationRelativeTo(null) centres the dialog on the screen.
     */
    public static void showDialog(List notas) {
        ImpressaoDanfeFrame imp = new ImpressaoDanfeFrame(notas);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }
}
