/*
 * Shows the suggestions for a text field in an undecorated window placed under it. Each key
 * released in the field either closes the list, moves focus into it, or runs the query again and
 * refills the shared model. Enter or a double click in the table hands the chosen row to the
 * listener. The window is created once and then only shown or hidden.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.contatoselector.model.SelectorTableModel;
import mentor.gui.components.swing.entityfinder.model.DefaultAutoCompColumnModel;

import mentorcore.exceptions.ExceptionService;

/**
 * The list of an auto-complete field: as the user types, the records the query finds show in a
 * window under the field; arrow down goes into the list, Enter or a double click takes the row,
 * Escape closes it.
 */
public class DefaultAutoSelectorFrame extends JPanel {

    private static final TLogger logger = TLogger.get(DefaultAutoSelectorFrame.class);

    private final ContatoTextField textField;
    private final DefaultAutoSelectorQuery query;
    private final SelectorTableModel model = new SelectorTableModel(new ArrayList());
    private final JTable table = new JTable();
    private DefaultAutoSelectorListener listener;
    private JWindow window;

    public DefaultAutoSelectorFrame(ContatoTextField textField, DefaultAutoSelectorQuery query) {
        this.textField = textField;
        this.query = query;
        // Columns are not rebuilt from the model, so the custom column model set next stays in
        // place when the rows change.
        table.setAutoCreateColumnsFromModel(false);
        table.setModel(model);
        table.setColumnModel(new DefaultAutoCompColumnModel());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        // keyReleased is used so that getText already includes the key just typed.
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                typed(e);
            }
        });
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    e.consume();
                    select();
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    close();
                    textField.requestFocus();
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    select();
                }
            }
        });
    }

    public void setListener(DefaultAutoSelectorListener listener) {
        this.listener = listener;
    }

    private void typed(KeyEvent e) {
        int key = e.getKeyCode();
        // Escape, Enter, Tab and F1 to F12 are not search input, so they only hide the list.
        if (key == KeyEvent.VK_ESCAPE || key == KeyEvent.VK_ENTER || key == KeyEvent.VK_TAB || (key >= KeyEvent.VK_F1 && key <= KeyEvent.VK_F12)) {
            close();
            return;
        }
        if (key == KeyEvent.VK_DOWN && isPopupShowingWithItens()) {
            // The window is made focusable only here, so the table can take the arrow keys; the
            // first row is selected to start from.
            window.setFocusableWindowState(true);
            window.toFront();
            table.requestFocus();
            table.setRowSelectionInterval(0, 0);
            return;
        }
        String text = textField.getText();
        // Text that is too short, or a read-only field, hides the list instead of searching. With
        // the minimum of 2, typing "a" closes it and "ab" searches.
        if (!textField.isEditable() || text == null || text.trim().length() < query.getMinimunLenght()) {
            close();
            return;
        }
        try {
            List rows = query.find(text);
            model.setObjects(rows);
            if (rows.isEmpty()) {
                close();
            } else {
                showList();
            }
        } catch (ExceptionService ex) {
            // A failed search is logged and the list hidden, so typing goes on without an error
            // shown.
            logger.error(ex.getClass(), ex);
            close();
        }
    }

    private void showList() {
        if (window == null) {
            Window owner = SwingUtilities.getWindowAncestor(textField);
            window = new JWindow(owner);
            window.setContentPane(this);
        }
        if (!window.isVisible()) {
            Point location = textField.getLocationOnScreen();
            window.setSize(new Dimension(Math.max(textField.getWidth(), 300), 200));
            window.setLocation(location.x, location.y + textField.getHeight());
            // A window that is not focusable lets the keys keep going to the text field while the
            // list is open.
            window.setFocusableWindowState(false);
            window.setVisible(true);
        }
    }

    /**
     * Hands the chosen row to the listener and closes the list.
     */
    private void select() {
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        // The view index is mapped to the model index in case the table is sorted or filtered.
        Object[] selecionado = (Object[]) model.getObject(table.convertRowIndexToModel(row));
        // The list is closed before the listener runs, so the listener may move focus or change
        // the field freely.
        close();
        if (listener != null) {
            listener.registroSelecionado(selecionado);
        }
    }

    public void close() {
        if (window != null) {
            window.setVisible(false);
        }
    }

    public boolean isPopupShowingWithItens() {
        return window != null && window.isVisible() && model.getRowCount() > 0;
    }
}
