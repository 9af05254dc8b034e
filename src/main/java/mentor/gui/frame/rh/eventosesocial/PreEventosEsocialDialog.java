/*
 * Shows a modal, read-only table of a record's eSocial pre-events, owned by the main frame.
 * showDialog reads the list from the record and reports when it is null or empty; otherwise it
 * builds and opens the dialog. The constructor copies each pre-event into a DefaultTableModel row,
 * so the table holds the values as they were when it opened.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;


/**
 * Lists the eSocial pre-events generated for a record (an admission, a leave, a process...): what
 * each refers to, its validity and the eSocial event it went into, if any.
 */
public class PreEventosEsocialDialog extends JDialog {

    private static final TLogger logger = TLogger.get(PreEventosEsocialDialog.class);
    /**
     * The order must match the row arrays built in the constructor; indexes 2 and 3 are the dates
     * that getColumnClass declares.
     */
    private static final String[] COLUNAS = {"Id.", "Descrição", "Início Validade", "Fim Validade", "Evento eSocial"};

    private PreEventosEsocialDialog(List<EsocPreEvento> preEventos) {
        super(MainFrame.getInstance(), "Pré-Eventos eSocial", true);
        DefaultTableModel model = new DefaultTableModel(COLUNAS, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Declaring Date for the validity columns lets JTable use its date renderer
                // instead of toString.
                return column == 2 || column == 3 ? Date.class : Object.class;
            }
        };
        for (EsocPreEvento p : preEventos) {
            model.addRow(new Object[]{p.getIdentificador(), p.getDescricaoEntidade(), p.getDataInicioVal(),
                p.getDataFimVal(), p.getEsocEvento() != null ? p.getEsocEvento().toString() : "Não gerado"});
        }
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(800, 350);
        // Passing null centers the dialog on the screen, not on the main frame.
        setLocationRelativeTo(null);
    }

    public static void showDialog(InterfaceVOEsocial vo) {
        try {
            List<EsocPreEvento> preEventos = (List<EsocPreEvento>) vo.getPreEventosEsocial();
            if (preEventos == null || preEventos.isEmpty()) {
                DialogsHelper.showInfo("Nenhum pré-evento eSocial foi gerado para o registro.");
                return;
            }
            new PreEventosEsocialDialog(preEventos).setVisible(true);
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pré-eventos: " + ex.getMessage());
        }
    }
}
