/*
 * Turns a text field into a type-ahead lookup. When a key is released in the field with two or
 * more characters, it sends the text, DAO and search field to the "getSelectorList" service and
 * adds the results as rows in a table. That table is shown in a borderless window just below the
 * field. Choosing a row with Enter, a double click or the confirm button loads the entity through
 * the DAO and hands it to the registered listener. Escape, cancel, shorter text or loss of window
 * focus dispose the window, which is created once and reused.
 */
package mentor.gui.components.swing.contatoselector;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.contatoselector.model.SelectorColumnModel;
import mentor.gui.components.swing.contatoselector.model.SelectorTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * One instance handles every event itself: key, mouse and focus events from its table, focus
 * events from the text field, and focus changes of the popup window.
 */
public class ContatoSelectorFrame extends JPanel implements FocusListener, KeyListener, MouseListener, WindowFocusListener {

    private static final TLogger logger = TLogger.get(ContatoSelectorFrame.class);

    private ContatoTextField jTextField;
    private SelectorListener listener;
    private JWindow currentWindow;
    private CoreBaseDAO baseDAO;
    private String searchField;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;


    /**
     * initComponents must run first because it creates tblDados. jTextField must be assigned
     * before initKeyEvent, which attaches its adapter through that field.
     */
    public ContatoSelectorFrame(ContatoTextField text, CoreBaseDAO dao, String searchField) {

        initComponents();
        text.addFocusListener(this);
        jTextField = text;
        // Replaces the designer's four-column placeholder model with the selector's own table and
        // column models.
        tblDados.setModel(new SelectorTableModel(null));
        tblDados.setColumnModel(new SelectorColumnModel());
        setFocusable(false);
        tblDados.setGetOutTableLastCell(false);
        tblDados.setProcessFocusFirstCell(false);
        initKeyEvent();
        baseDAO = dao;
        this.searchField = searchField;
        tblDados.addKeyListener(this);
        tblDados.addMouseListener(this);
        tblDados.addFocusListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder only; the constructor overwrites this model right after initComponents
        // returns.
        tblDados.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblDados);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding grows the scroll pane's minimum size by 377 by 273 pixels beyond the
        // table's own minimum.
        gridBagConstraints.ipadx = 377;
        gridBagConstraints.ipady = 273;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setMinimumSize(new Dimension(51, 20));
        btnConfirmar.setPreferredSize(new Dimension(51, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        // The confirm and cancel buttons sit side by side in contatoPanel1, which is placed in
        // grid row 1 below the table.
        contatoPanel1.add(btnConfirmar, new GridBagConstraints());

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setMinimumSize(new Dimension(51, 20));
        btnCancelar.setPreferredSize(new Dimension(51, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>

    private void btnCancelarActionPerformed(ActionEvent evt) {
        hidePopup();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        // Confirm uses the same selection path as Enter and double click, so it does nothing while
        // no row is selected.
        tblDadosKeyPressed();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    private void initKeyEvent() {
        jTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Enter, Escape and F1 to F12 never start a search; they hide the popup instead,
                // as does text shorter than two characters. For example, typing "a" hides the
                // window, and typing "ab" queries with "ab".
                if (getjTextField().getText() != null && getjTextField().getText().length() > 1 &&
                        (e.getKeyCode() != KeyEvent.VK_ESCAPE) &&
                        (e.getKeyCode() != KeyEvent.VK_F1) &&
                        (e.getKeyCode() != KeyEvent.VK_ENTER) &&
                        (e.getKeyCode() != KeyEvent.VK_F2) &&
                        (e.getKeyCode() != KeyEvent.VK_F3) &&
                        (e.getKeyCode() != KeyEvent.VK_F4) &&
                        (e.getKeyCode() != KeyEvent.VK_F5) &&
                        (e.getKeyCode() != KeyEvent.VK_F6) &&
                        (e.getKeyCode() != KeyEvent.VK_F7) &&
                        (e.getKeyCode() != KeyEvent.VK_F8) &&
                        (e.getKeyCode() != KeyEvent.VK_F9) &&
                        (e.getKeyCode() != KeyEvent.VK_F10) &&
                        (e.getKeyCode() != KeyEvent.VK_F11) &&
                        (e.getKeyCode() != KeyEvent.VK_F12)) {
                    showOptions(getjTextField().getText());
                } else {
                    hidePopup();
                }
            }
        });
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        // Only events from the table are handled here; key releases in the text field go through
        // the adapter in initKeyEvent.
        if (evt.getSource().equals(tblDados)) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                tblDadosKeyPressed();
            } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                hidePopup();
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Only a double click selects; a single click just moves the table's row selection.
        if (evt.getClickCount() == 2) {
            tblDadosKeyPressed();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * split takes a regular expression, so the dot is escaped; "a.b" yields ["a", "b"].
     */
    private String[] getFields(String searchField) {
        return searchField.split("\\.");
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        // Clicking elsewhere takes focus from the popup, which closes it.
        close();
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }

    public JTextField getjTextField() {
        return jTextField;
    }

    /**
     * The query runs on every call, so a window that is already open shows the new results.
     * Position and size are set only when the window is hidden. For example, a field at screen
     * point (100, 200) that is 24 pixels high gets a window at (100, 224), as wide as the field
     * and 300 pixels tall.
     */
    private void showOptions(String text) {
        setElement(text);
        Point location = getjTextField().getLocationOnScreen();
        if (currentWindow == null) {
            // The window is owned by the main frame and shows this panel as its content. dispose
            // does not discard the object, so later calls reuse it.
            currentWindow = new JWindow(MainFrame.getInstance());
            currentWindow.addWindowFocusListener(this);
            currentWindow.setContentPane(this);
        }
        if (!currentWindow.isVisible()) {
            currentWindow.setPreferredSize(new Dimension(jTextField.getWidth(), 300));
            currentWindow.setSize(new Dimension(jTextField.getWidth(), 300));
            currentWindow.setLocation(location.x, location.y + jTextField.getHeight());
            // A non-focusable window lets keystrokes keep going to the text field while results
            // update. requestFocus turns focusability back on.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setFocusable(false);
            currentWindow.setVisible(true);
        }
    }

    private void setElement(String text) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The service receives its input as request attributes under the keys "text", "dao"
            // and "searchField".
            request.setAttribute("text", text);
            request.setAttribute("dao", baseDAO);
            request.setAttribute("searchField", searchField);
            List list = (List) CoreServiceFactory.getServiceSelector().execute(request, "getSelectorList");
            tblDados.addRows(list, false);
        } catch (ExceptionService ex) {
            // If the service fails, the error is logged and the table keeps its previous rows.
            Logger.getLogger(ContatoSelectorFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void hidePopup() {
        if (currentWindow != null) {
            currentWindow.dispose();
        }
    }

    private void tblDadosKeyPressed() {
        // With no selected row, nothing happens and the window stays open.
        if (tblDados.getSelectedObject() != null) {
            try {
                // Each row is an Object[] whose first element is the entity's Long primary key,
                // used for the lookup through baseDAO.
                Object[] selected = (Object[]) tblDados.getSelectedObject();
                listener.elementoSelecionado(Service.simpleFindByPrimaryKey(baseDAO, (Long) selected[0]), jTextField);
            } catch (ExceptionService ex) {
                // If the lookup fails, the listener is not called, but focus still moves on and
                // the window is still disposed.
                logger.error(ex.getClass(), ex);
            }
            // Focus moves to the component after the text field before the window closes.
            jTextField.transferFocus();
            currentWindow.dispose();
        }
    }

    public void close() {
        hidePopup();
    }    

    @Override
    public void requestFocus() {        
        // The window must already exist, meaning showOptions has run. Its focusability, switched
        // off in showOptions, is restored so the table can take focus, and the first row is
        // selected.
        currentWindow.setFocusableWindowState(true);
        currentWindow.requestFocusInWindow();
        tblDados.requestFocus();
        tblDados.setSelectRows(0, 0);
        tblDados.requestFocusInWindow();        
    }   

    /**
     * Receives the entity loaded for the chosen row together with the text field that started the
     * search.
     */
    public interface SelectorListener {

        public void elementoSelecionado(Object element, ContatoTextField contatoTextField);
    }
}
