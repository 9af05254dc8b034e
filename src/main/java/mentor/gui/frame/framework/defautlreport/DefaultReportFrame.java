/*
 * Opens a modeless dialog that holds up to two report panels, each in its own tab, sized to fit
 * them and centred on the screen; its title names the class of the calling screen.
 */
package mentor.gui.frame.framework.defautlreport;

import contato.swing.ContatoPanel;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The report options of a screen: its single-record report and its list report, one tab each.
 */
public class DefaultReportFrame extends JDialog {

    private DefaultReportFrame(ContatoPanel individual, ContatoPanel listagem) {
        super(MainFrame.getInstance(), "Relatórios", false);
        JTabbedPane tabs = new JTabbedPane();
        // A null panel gets no tab, so a screen can offer just one kind of report; with both
        // panels null the dialog opens empty.
        if (individual != null) {
            tabs.addTab("Individual", individual);
        }
        if (listagem != null) {
            tabs.addTab("Listagem", listagem);
        }
        getContentPane().add(tabs);
        pack();
        setLocationRelativeTo(null);
    }

    public static DefaultReportFrame showReportFrame(BasePanel screen, ContatoPanel individual, ContatoPanel listagem) {
        DefaultReportFrame frame = new DefaultReportFrame(individual, listagem);
        frame.setTitle("Relatórios - " + screen.getClass().getSimpleName());
        frame.setVisible(true);
        return frame;
    }
}
