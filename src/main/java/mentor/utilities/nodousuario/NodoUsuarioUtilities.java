/*
 * Fills a panel with clickable labels for the current user's most used menu nodes and opens the
 * matching screen when one is clicked. preencherNodos clears the panel and fetches the logged-in
 * user's most used nodes, passing 15. It then stacks one label per node in a single GridBag
 * column. Each label stores its NodoUsuario as a client property, which the click listener reads
 * back to load the node's frame class by name and dispatch to it. Errors while filling are logged
 * rather than propagated.
 */
package mentor.utilities.nodousuario;

import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.utilities.usuario.UsuarioUtilities;

public class NodoUsuarioUtilities {

    private static final TLogger logger = TLogger.get(NodoUsuarioUtilities.class);

    /**
     * Synchronized on the class, so concurrent refreshes run one at a time instead of interleaving
     * removeAll and adds.
     */
    public static synchronized void preencherNodos(final ContatoPanel pnlNodosMaisUtilizados) {
        try {
            pnlNodosMaisUtilizados.removeAll();
            pnlNodosMaisUtilizados.repaint();
            List<NodoUsuario> nodos = UsuarioUtilities.getNodosMaisUtilizados(StaticObjects.getUsuario(), 15);
            int i = 0;
            for (NodoUsuario nodo : nodos) {
                ContatoLabel cl = getLabelNodosMaisAcessados(pnlNodosMaisUtilizados);
                cl.setText(nodo.getNodo().getDescricao());
                cl.putClientProperty("nodoGrupo", nodo);
                GridBagConstraints g = new GridBagConstraints();
                g.gridx = 0;
                g.gridy = i;
                g.anchor = GridBagConstraints.NORTHWEST;
                // Only the last label gets weight 1 in both directions and absorbs the spare
                // space, so the stack stays packed at the top-left; with 3 nodes, row 2 takes it.
                if (i == nodos.size() - 1) {
                    g.weightx = 1;
                    g.weighty = 1;
                }
                pnlNodosMaisUtilizados.add(cl, g);
                i++;
            }
            // revalidate re-runs the layout after the children changed; repaint alone would not
            // reposition them.
            pnlNodosMaisUtilizados.revalidate();
            pnlNodosMaisUtilizados.repaint();
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private static ContatoLabel getLabelNodosMaisAcessados(final ContatoPanel father) {
        ContatoLabel c = new ContatoLabel();
        c.setToolTipText("Clique para acessar.");
        c.setForeground(new Color(51, 51, 51));
        // Uses the label's default font enlarged by one point.
        Font f = c.getFont().deriveFont(c.getFont().getSize() + 1f);
        c.setFont(f);
        c.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // The hand cursor is set on the parent panel, not the label, and the default
                // cursor is restored on exit.
                father.setCursor(Cursor.getPredefinedCursor(12));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                father.setCursor(Cursor.getPredefinedCursor(0));
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                try {
                    // The label is the event source; it reads back the NodoUsuario that
                    // preencherNodos stored under "nodoGrupo".
                    NodoUsuario nodoGrupo = (NodoUsuario) ((ContatoLabel) e.getSource()).getClientProperty("nodoGrupo");
                    LinkClass l = new LinkClass();
                    // The frame class is loaded by name, so an unknown class name shows an error
                    // dialog instead of navigating.
                    l.setClassGoTo(Class.forName(nodoGrupo.getNodo().getFrameClass()));
                    l.setState(0);
                    MenuDispatcher.gotToResource(l);
                    MainFrame.getInstance().requestFocus();
                } catch (ClassNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao acessar o recurso.");
                }
            }
        });
        return c;
    }
}
