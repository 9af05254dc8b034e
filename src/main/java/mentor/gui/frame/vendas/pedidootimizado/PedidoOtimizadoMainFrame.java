/*
 * Hosts several sales at once, one per tab, and sends key releases to the sale in the selected
 * tab. The constructor builds the layout, pushes a custom event queue and wires the buttons;
 * afterShow then opens the first sale. Adding, removing or switching tabs updates
 * currentEventListener, which the pushed queue reads on every key release while this panel is the
 * main frame's body content. The static instance lets changeTitle rename a tab from outside, and
 * option-menu choices are forwarded to the selected sale.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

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
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;

public class PedidoOtimizadoMainFrame extends JPanel implements AfterShow, ActionListener, OptionMenuClass {

    private EventListener currentEventListener;
    private static final TLogger logger = TLogger.get(PedidoOtimizadoMainFrame.class);

    private ContatoButton btnAtivarTeclado;
    private ContatoButton btnExcluirVenda;
    private ContatoButton btnNovaVenda;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane tabbedVendas;

    /**
     * The event queue is pushed before initEvents sets the static instance, but this is harmless
     * because the queue does nothing until a listener is set.
     */
    public PedidoOtimizadoMainFrame() {
        initComponents();
        iniciarOuvinteEvento();
        initOtherProperties();
        initEvents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        tabbedVendas = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        btnAtivarTeclado = new ContatoButton();
        btnNovaVenda = new ContatoButton();
        btnExcluirVenda = new ContatoButton();

        setLayout(new GridBagLayout());

        // Both the shown event and the tab change point the key listener at the selected sale, so
        // keys follow whatever tab the user is looking at.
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

        btnAtivarTeclado.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAtivarTeclado.setToolTipText("Ativar teclado");
        btnAtivarTeclado.setMinimumSize(new Dimension(50, 22));
        btnAtivarTeclado.setPreferredSize(new Dimension(50, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAtivarTeclado, gridBagConstraints);

        btnNovaVenda.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovaVenda.setToolTipText("Nova Venda");
        btnNovaVenda.setMaximumSize(new Dimension(113, 22));
        btnNovaVenda.setMinimumSize(new Dimension(50, 22));
        btnNovaVenda.setPreferredSize(new Dimension(50, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(btnNovaVenda, gridBagConstraints);

        btnExcluirVenda.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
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

    /**
     * The pushed queue sees every AWT event in the application, so the checks below return early
     * for anything other than a key release. super.dispatchEvent runs first, so the focused
     * component still receives the key normally before the selected sale is told about it.
     */
    private void iniciarOuvinteEvento() {
        EventQueue e = new EventQueue() {

            @Override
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
                // This check stops keys typed while another screen fills the main frame's body
                // from reaching a sale that is not visible.
                if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoOtimizadoMainFrame)) {
                    return;
                }
                // Only KEY_RELEASED reaches the sale. Presses and typed events are dispatched
                // normally but never forwarded.
                getCurrentEventListener().keyEvent((KeyEvent) event);
            }
        };

        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    EventListener getCurrentEventListener() {
        return currentEventListener;
    }

    void setCurrentEventListener(EventListener currentEventListener) {
        this.currentEventListener = currentEventListener;
    }

    /**
     * afterShow runs before the tab is added, so a sale that fails to start never gets a tab. The
     * new tab is appended and selected, which also fires stateChanged. The explicit
     * setCurrentEventListener then makes sure the new sale receives keys. On
     * FrameDependenceException the error is logged, an info dialog shows the message, and the tabs
     * stay unchanged.
     */
    private void adicionarNovaVenda() {
        try {
            PedidoOtimizadoFrame p = new PedidoOtimizadoFrame();
            p.afterShow();
            tabbedVendas.addTab("Venda", p);
            tabbedVendas.setSelectedIndex(tabbedVendas.getTabCount() - 1);
            setCurrentEventListener(p);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao iniciar a venda. Motivo: \n" + ex.getMessage());
        }
    }

    private void setarEventListenerSel() {
        // Every tab component is cast to EventListener, so anything added to tabbedVendas must
        // implement it. When no tab is selected, getSelectedComponent yields null, the listener
        // becomes null, and key forwarding stops.
        setCurrentEventListener((PedidoOtimizadoMainFrame.EventListener) tabbedVendas.getSelectedComponent());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        adicionarNovaVenda();
    }

    private void initOtherProperties() {
        btnAtivarTeclado.setDontController();
        btnNovaVenda.setDontController();
        btnExcluirVenda.setDontController();
    }

    /**
     * Scans tabs in order and renames only the first whose component equals panel. A panel that is
     * not in any tab leaves all titles unchanged.
     */
    private void changeTitleInternal(String title, Component panel) {
        int i = tabbedVendas.getTabCount();
        for (int j = 0; j < i; j++) {
            Component comp = tabbedVendas.getComponentAt(j);
            if ((comp != null) && (comp.equals(panel))) {
                tabbedVendas.setTitleAt(j, title);
                break;
            }
        }
    }

    /**
     * A single listener serves all three buttons, picked by event source. The keyboard button
     * pushes a new queue onto the system queue and re-points the listener at the selected sale.
     */
    @Override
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
        // Each constructed panel overwrites instance, so changeTitle always targets the most
        // recently built panel.
        instance = this;
        btnAtivarTeclado.addActionListener(this);
        btnExcluirVenda.addActionListener(this);
        btnNovaVenda.addActionListener(this);
    }

    private void excluirVenda() {
        // The last remaining sale can never be removed, and nothing is removed when no tab exists.
        if (tabbedVendas.getTabCount() <= 1) {
            return;
        }
        // Only an answer of 0 from showQuestion removes the tab; any other answer leaves the sale
        // open.
        int op = DialogsHelper.showQuestion("Deseja remover a janela de venda selecionada?");
        if (op == 0) {
            // The key listener is reset here, so it points at the sale selected after removal.
            tabbedVendas.removeTabAt(tabbedVendas.getSelectedIndex());
            setarEventListenerSel();
        }
    }

    /**
     * Ids 1 to 6 only label the menu entries here. processOption passes the chosen OptionMenu to
     * the selected sale without reading it.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Mais opções"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Recarregar pedido"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Imprimir Relatorios"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Visualizar estatísticas do Cliente"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Liberar Pedidos"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Pedidos Reservados"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Assumes every tab holds a PedidoOtimizadoFrame. With no tabs the selected component is
        // null and the option is ignored.
        PedidoOtimizadoFrame ped = (PedidoOtimizadoFrame) tabbedVendas.getSelectedComponent();
        if (ped != null) {
            ped.processOption(option);
        }
    }

    /**
     * Does nothing until a panel has been constructed, because instance is still null.
     */
    public static void changeTitle(String title, Component panel) {
        if (instance != null) {
            instance.changeTitleInternal(title, panel);
        }
    }

    private static PedidoOtimizadoMainFrame instance;

    /**
     * The contract each tab's component must fulfil so that released keys can be forwarded to it.
     */
    interface EventListener {

        public void keyEvent(KeyEvent keyEvent);
    }
}
