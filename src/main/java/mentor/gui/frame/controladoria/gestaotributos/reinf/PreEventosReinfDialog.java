/*
 * Modal dialog over the main frame that lists pre-events in a table using the PreEvtReinf table
 * and column models, with a close button. showDialog is the only entry point. It shows an info
 * message instead of the dialog when the record has no pre-events, and reports runtime errors
 * instead of propagating them.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.PreEvtReinfColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.PreEvtReinfTableModel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Lists the EFD-Reinf pre-events generated for an item of an apuração: who made each, the kind
 * (inclusion, change, exclusion), its validity and, once sent, the batch, status and receipt.
 */
public class PreEventosReinfDialog extends JDialog {

    private static final TLogger logger = TLogger.get(PreEventosReinfDialog.class);

    private PreEventosReinfDialog(List preEventos) {
        super(MainFrame.getInstance(), "Pré-Eventos Reinf", true);
        ContatoTable tblPreEventos = new ContatoTable();
        // The table starts with an empty model and gets its rows afterwards through addRows.
        tblPreEventos.setModel(new PreEvtReinfTableModel(new ArrayList<>()));
        tblPreEventos.setColumnModel(new PreEvtReinfColumnModel());
        tblPreEventos.setReadWrite();
        tblPreEventos.addRows(preEventos, false);
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(tblPreEventos), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(850, 350);
        setLocationRelativeTo(null);
    }

    /**
     * Reads the list from the record itself. A null or empty list gives the info message and no
     * dialog.
     */
    public static void showDialog(InterfaceVOReinf vo) {
        try {
            List preEventos = vo.getPreEventosReinf();
            if (preEventos == null || preEventos.isEmpty()) {
                DialogsHelper.showInfo("Nenhum pré-evento Reinf foi gerado para o registro.");
                return;
            }
            new PreEventosReinfDialog(preEventos).setVisible(true);
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pré-eventos: " + ex.getMessage());
        }
    }
}
