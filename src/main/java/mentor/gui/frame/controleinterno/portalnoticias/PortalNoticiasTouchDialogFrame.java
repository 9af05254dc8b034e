package mentor.gui.frame.controleinterno.portalnoticias;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Non-modal dialog that holds the news panel and is opened on the event thread after a delay.
 */
public class PortalNoticiasTouchDialogFrame extends JDialog {

    /**
     * Creates new form PortalNoticiasTouchDialogFrame
     */
    public PortalNoticiasTouchDialogFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Noticias e Informações");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlPortalNoticiasTouchPanelFrame = new PortalNoticiasTouchPanelFrame();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(pnlPortalNoticiasTouchPanelFrame, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Returns at once; a new thread waits about 20 seconds, so startup is not blocked, then the
     * search starts on the event thread, which builds and shows the dialog.
     */
    public static void showDialog(boolean mostrarTodasNoticias) {
        Thread internal = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored, so the search still runs, just sooner.
                    Thread.sleep(20000);
                } catch (Exception e) {
                }
                SwingUtilities.invokeLater(() -> iniciarBuscaNoticias(mostrarTodasNoticias));
            }
        };
        internal.start();

    }

    private static void iniciarBuscaNoticias(boolean mostrarTodasNoticias) {
        try {
            PortalNoticiasTouchDialogFrame dialog = new PortalNoticiasTouchDialogFrame(MainFrame.getInstance(), false);
            // The dialog is shown only when the panel reports news to show; otherwise it is
            // disposed.
            boolean ret = dialog.pnlPortalNoticiasTouchPanelFrame.iniciarBuscaNoticias(mostrarTodasNoticias);
            if (ret) {
                // The dialog is 200 pixels narrower and shorter than the main frame's largest
                // on-screen size, e.g. 1920x1080 gives 1720x880.
                Dimension d = MainFrame.getInstance().getMaxSizeOnScreen();
                d.height -= 200;
                d.width -= 200;
                dialog.setSize(d);
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            } else {
                dialog.dispose();
            }
        } catch (Exception ex) {
            // Errors are only logged, since this runs with no user action to report to.
            TLogger.get(PortalNoticiasTouchDialogFrame.class).error(ex);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private PortalNoticiasTouchPanelFrame pnlPortalNoticiasTouchPanelFrame;
    // End of variables declaration//GEN-END:variables
}
