/*
 * Shows a counter-sales panel that holds several concurrent sales, each in its own tab as a
 * PedidoComercio2Frame, with buttons to add a sale, remove the selected one and re-enable keyboard
 * forwarding. A custom EventQueue pushed onto the system queue dispatches every event normally and
 * then hands key releases to the listener bound to the selected tab, but only while the main
 * frame's body shows this panel. That listener is rebound whenever the tab selection changes, the
 * tab pane is shown, or a sale is added or removed. The menu options are declared here, but the
 * selected sale tab carries them out, and a static instance lets changeTitle rename tabs from
 * outside.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;

public class PedidoOtimComercioMainFrame extends javax.swing.JPanel implements AfterShow, ActionListener, OptionMenuClass {

    /**
     * Set in initEvents to the most recently constructed panel; changeTitle goes through it, so
     * only the last panel created receives title changes.
     */
    private static PedidoOtimComercioMainFrame instance;

    /**
     * Tab component that receives forwarded key releases; while it is null the custom queue
     * forwards nothing.
     */
    private EventListener currentEventListener;

    private static final TLogger logger = TLogger.get(PedidoOtimComercioMainFrame.class);

    /**
     * initOtherProperties and initEvents use the buttons, so they must run after initComponents
     * has created them.
     */
    public PedidoOtimComercioMainFrame() {
        initComponents();
        iniciarOuvinteEvento();
        initOtherProperties();
        initEvents();
    }

    /**
     * The tab pane sits at column 0, row 1, spans three rows and takes all extra space; the button
     * strip is added with default constraints and fills horizontally. Both tab pane listeners keep
     * the current key listener in step with the visible tab.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        tabbedVendas = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        btnAtivarTeclado = new ContatoButton();
        btnNovaVenda = new ContatoButton();
        btnExcluirVenda = new ContatoButton();

        setLayout(new GridBagLayout());

        tabbedVendas.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                tabbedVendasComponentShown(evt);
            }
        });
        tabbedVendas.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                setarEventListenerSel();
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabbedVendas, gridBagConstraints);

        // In the button strip, the keyboard button is in the rightmost column (2); the new-sale
        // button at column 0 has the only horizontal weight, so it absorbs extra width.
        btnAtivarTeclado.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAtivarTeclado.setToolTipText("Ativar teclado");
        btnAtivarTeclado.setMinimumSize(new Dimension(50, 22));
        btnAtivarTeclado.setPreferredSize(new Dimension(50, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAtivarTeclado, gridBagConstraints);

        btnNovaVenda.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnNovaVenda.setToolTipText("Nova Venda");
        btnNovaVenda.setMaximumSize(new Dimension(113, 22));
        btnNovaVenda.setMinimumSize(new Dimension(50, 22));
        btnNovaVenda.setPreferredSize(new Dimension(50, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(btnNovaVenda, gridBagConstraints);

        btnExcluirVenda.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnExcluirVenda.setToolTipText("Excluir Venda Corrente?");
        btnExcluirVenda.setMaximumSize(new Dimension(113, 22));
        btnExcluirVenda.setMinimumSize(new Dimension(50, 22));
        btnExcluirVenda.setPreferredSize(new Dimension(50, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnExcluirVenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel1, gridBagConstraints);
    }//GEN-END:initComponents

    private void tabbedVendasComponentShown(ComponentEvent evt) {//GEN-FIRST:event_tabbedVendasComponentShown
        setarEventListenerSel();
    }//GEN-LAST:event_tabbedVendasComponentShown

    // Forwards key releases to the current sale tab while this frame is displayed
    private void iniciarOuvinteEvento() {
        // super.dispatchEvent runs first, so every event, keys included, is delivered normally
        // before any forwarding; only KEY_RELEASED events reach the sale tab.
        EventQueue e = new EventQueue() {
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (!(event instanceof KeyEvent)) {
                    return;
                }
                if (event.getID() != KeyEvent.KEY_RELEASED) {
                    return;
                }
                if (getCurrentEventListener() == null) {
                    return;
                }
                // If the body panel or its content is null, the key is silently dropped; if
                // another screen is showing, it is dropped too, so sale tabs react only while this
                // panel is displayed.
                if (MainFrame.getInstance().getBodyPanel() != null && MainFrame.getInstance().getBodyPanel().getContent() != null) {
                    if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoOtimComercioMainFrame)) {
                        return;
                    }
                    getCurrentEventListener().keyEvent((KeyEvent) event);
                }
            }
        };
        // push installs this queue in place of the current system queue for later events; the
        // keyboard button calls this method again and so pushes a further queue on top.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    EventListener getCurrentEventListener() {
        return currentEventListener;
    }

    void setCurrentEventListener(EventListener currentEventListener) {
        this.currentEventListener = currentEventListener;
    }

    /**
     * The new frame's afterShow runs before it is added as a tab titled "Venda" and selected as
     * the last tab. Selecting it already fires the change listener, and the explicit set binds it
     * again. On FrameDependenceException the error is logged and shown, and no tab is added.
     */
    private void adicionarNovaVenda() {
        try {
            PedidoComercio2Frame p = new PedidoComercio2Frame();
            p.afterShow();
            tabbedVendas.addTab("Venda", p);
            tabbedVendas.setSelectedIndex(tabbedVendas.getTabCount() - 1);
            setCurrentEventListener(p);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao iniciar a venda. Motivo: \n" + ex.getMessage());
        }
    }

    /**
     * The cast requires every tab component to implement EventListener; with no tab selected,
     * getSelectedComponent gives null and forwarding stops.
     */
    private void setarEventListenerSel() {
        setCurrentEventListener((EventListener) tabbedVendas.getSelectedComponent());
    }

    /**
     * Showing the panel starts it with one sale tab, unless creating that sale fails.
     */
    public void afterShow() throws FrameDependenceException {
        adicionarNovaVenda();
    }

    private void initOtherProperties() {
        btnAtivarTeclado.setDontController();
        btnNovaVenda.setDontController();
        btnExcluirVenda.setDontController();
    }

    /**
     * Compares each tab's component with panel using equals and renames only the first match; a
     * panel that is not a tab leaves every title unchanged.
     */
    private void changeTitleInternal(String title, Component panel) {
        int i = tabbedVendas.getTabCount();
        for (int j = 0; j < i; j++) {
            Component comp = tabbedVendas.getComponentAt(j);
            if (comp != null) {
                if (comp.equals(panel)) {
                    tabbedVendas.setTitleAt(j, title);
                    break;
                }
            }
        }
    }

    /**
     * The keyboard button pushes a new forwarding queue and rebinds the listener to the selected
     * tab, which restores forwarding if the listener was lost.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAtivarTeclado)) {
            iniciarOuvinteEvento();
            setarEventListenerSel();
        } else if (e.getSource().equals(btnExcluirVenda)) {
            excluirVenda();
        } else if (e.getSource().equals(btnNovaVenda)) {
            adicionarNovaVenda();
        }
    }

    private void initEvents() {
        instance = this;
        btnAtivarTeclado.addActionListener(this);
        btnExcluirVenda.addActionListener(this);
        btnNovaVenda.addActionListener(this);
    }

    private void excluirVenda() {
        // The last remaining sale can never be removed: with one tab the method returns without
        // asking. For example, with two tabs and a confirmed question, one tab remains and becomes
        // the listener.
        if (tabbedVendas.getTabCount() <= 1) {
            return;
        }
        int op = DialogsHelper.showQuestion("Deseja remover a janela de venda selecionada?");
        if (op == JOptionPane.YES_OPTION) {
            // After removing the selected tab the current listener is rebound to the tab now
            // selected.
            tabbedVendas.removeTabAt(tabbedVendas.getSelectedIndex());
            setarEventListenerSel();
        }
    }

    /**
     * Option ids run from 2 to 8; the ids are passed unchanged to the selected sale tab, which
     * decides what each one does.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Pre-Venda"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Imprimir Pedido"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Imprimir Romaneio"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Liberar Pedidos"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Mais opções"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Recarregar pedido"));
        options.add(OptionMenu.newInstance().setIdOption(8).setTexto("Reimprimir pedido"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Assumes the selected tab is a PedidoComercio2Frame; with no tab selected the option is
        // ignored.
        PedidoComercio2Frame ped = (PedidoComercio2Frame) tabbedVendas.getSelectedComponent();
        if (ped != null) {
            ped.processOption(option);
        }
    }

    /**
     * Static entry point for sale tabs to rename their own tab; does nothing before any panel has
     * been constructed.
     */
    public static void changeTitle(String title, Component panel) {
        if (instance != null) {
            instance.changeTitleInternal(title, panel);
        }
    }

    /**
     * Implemented by the sale tabs so the custom event queue can pass them key releases.
     */
    static interface EventListener {

        void keyEvent(KeyEvent event);
    }
    private ContatoButton btnAtivarTeclado;
    private ContatoButton btnExcluirVenda;
    private ContatoButton btnNovaVenda;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane tabbedVendas;
}
