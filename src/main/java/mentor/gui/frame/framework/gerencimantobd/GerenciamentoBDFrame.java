/*
 * Management panel holding a tabbed pane whose only tab, Tickets, is a GerenciamentoTicketsFrame.
 * Its afterShow forwards to that panel, which loads its user list when the frame is shown rather
 * than at construction.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;

public class GerenciamentoBDFrame extends ContatoPanel implements AfterShow {

    TLogger logger = TLogger.get(this.getClass());

    private ClasseModeloBI current;

    public GerenciamentoBDFrame() {
        initComponents();
        initTable();
        putClientProperty("ACCESS", -10);
    }

    private ContatoTabbedPane contatoTabbedPane1;
    private GerenciamentoTicketsFrame pnlTickets;

    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTickets = new GerenciamentoTicketsFrame();
        contatoTabbedPane1.addTab("Tickets", pnlTickets);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with nonzero weights lets the tabbed pane take the panel's spare space in both
        // directions.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    private void initTable() {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Propagates the show event; without it, the Tickets tab would get no user list until its
        // checkbox is toggled.
        pnlTickets.afterShow();
    }

}
