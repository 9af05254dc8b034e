/*
 * Hosts report panels in a non-modal dialog, one tab each, titled after the selected menu node.
 * openDefaultRelatoriosBaseFrame builds a new dialog and adds the individual-report and
 * listing-report panels whose static isSupported checks pass. It shows the dialog only if at least
 * one tab was added; otherwise it disposes of the dialog. Callers can also use getInstance and
 * putPanel to fill the dialog themselves.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoTabbedPane;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;

public class RelatoriosBaseFrame extends JDialog {

    private ContatoTabbedPane tabbedPrincipal;

    /**
     * The constructor is private, so dialogs are created through getInstance.
     */
    private RelatoriosBaseFrame(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();

        Nodo currentRecurso = MenuDispatcher.getSelectedNodo();

        // With no selected node, the title is simply left unset.
        if (currentRecurso != null) {
            setTitle("Relatórios do recurso " + currentRecurso.getDescricao());
        }
    }

    /**
     * Each call creates a new dialog owned by the main frame. It is sized 800x800 and centered on
     * the screen because the relative component is null.
     */
    public static RelatoriosBaseFrame getInstance() {
        RelatoriosBaseFrame r = new RelatoriosBaseFrame(MainFrame.getInstance(), false);

        r.setSize(800, 800);
        r.setLocationRelativeTo(null);

        return r;
    }

    public void putPanel(String name, Component comp) {
        getTabbedPrincipal().add(name, comp);
    }

    /**
     * A tab run count above zero is the test used here to decide that at least one panel was
     * added.
     */
    public boolean isSupported() {
        return tabbedPrincipal.getTabRunCount() > 0;
    }

    public static void openDefaultRelatoriosBaseFrame(boolean modal) {
        RelatoriosBaseFrame r = getInstance();

        if (RelatorioIndividualFrame.isSupported()) {
            r.putPanel("Relatório Individual", new RelatorioIndividualFrame());
        }

        if (RelatorioListagemFrame.isSupported()) {
            r.putPanel("Relatório Listagem", new RelatorioListagemFrame());
        }

        // An empty dialog is disposed so that no blank window is left allocated.
        if (r.isSupported()) {
            r.setVisible(true);
        } else {
            r.dispose();
        }
    }

    private void initComponents() {
        tabbedPrincipal = new ContatoTabbedPane();

        // DISPOSE_ON_CLOSE releases the dialog when it is closed, since each opening builds a new
        // one.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // BOTH fill with full weights makes the tab pane take up the entire content area as the
        // dialog is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(tabbedPrincipal, gridBagConstraints);

        pack();
    }

    public ContatoTabbedPane getTabbedPrincipal() {
        return tabbedPrincipal;
    }

    public void setTabbedPrincipal(ContatoTabbedPane tabbedPrincipal) {
        this.tabbedPrincipal = tabbedPrincipal;
    }
}
