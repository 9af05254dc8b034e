package mentor.gui.frame.framework.aboutmentor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * The "about" window of the program: the support tab (tickets, remote access, settings) and the
 * version tab (installed version and the versions released). It can open on either tab.
 */
public class ShowStatusFrame extends JDialog {

    private final JTabbedPane tabStatus = new JTabbedPane();
    private final DadosVersaoFrame pnlVersao = new DadosVersaoFrame();

    private ShowStatusFrame(boolean modal) {
        super(MainFrame.getInstance(), "Sobre o Sistema", modal);
        tabStatus.addTab("Suporte", new SuporteFrame());
        tabStatus.addTab("Versão", pnlVersao);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabStatus, BorderLayout.CENTER);
        setSize(new Dimension(900, 600));
        setLocationRelativeTo(null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public static void showDialog() {
        new ShowStatusFrame(true).setVisible(true);
    }

    public static void showDialogShowVersao(boolean modal) {
        ShowStatusFrame dialog = new ShowStatusFrame(modal);
        dialog.tabStatus.setSelectedComponent(dialog.pnlVersao);
        dialog.setVisible(true);
    }
}
