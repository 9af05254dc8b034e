/*
 * Shows a modal dialog of up to eleven product shortcut buttons and returns the product the user
 * picks, or null if the dialog is closed without a pick. showDialog builds the dialog, fills the
 * buttons from the preferred-products list in the order options, hands the dialog to the order
 * frame through setCurrentListener, and then blocks on setVisible until the dialog is disposed. A
 * pick comes either from a button click through actionPerformed or from an F1 to F11 key code
 * passed to ouvirEventosTeclado. Both paths end in selecionarProduto, which reads the Produto
 * stored on the button and stores it in the produto field that showDialog returns. F12 or the
 * cancel button only dispose the dialog, so produto keeps whatever value it last had.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.OpcoesPedComercioProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class ProdutosMaisPedidosFrame extends javax.swing.JDialog implements ActionListener, OuvirEventosTeclado {

    private final static TLogger logger = TLogger.get(CadastrarClienteFrame.class);
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnProduto1;
    private contato.swing.ContatoButton btnProduto10;
    private contato.swing.ContatoButton btnProduto11;
    private contato.swing.ContatoButton btnProduto2;
    private contato.swing.ContatoButton btnProduto3;
    private contato.swing.ContatoButton btnProduto4;
    private contato.swing.ContatoButton btnProduto5;
    private contato.swing.ContatoButton btnProduto6;
    private contato.swing.ContatoButton btnProduto7;
    private contato.swing.ContatoButton btnProduto8;
    private contato.swing.ContatoButton btnProduto9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblValorTotalPedido;
    private contato.swing.ContatoPanel pnlControls;
    private contato.swing.ContatoPanel pnlValorTotalPedido;
    /**
     * The product chosen by the user and returned by showDialog. It stays null until
     * selecionarProduto runs, and a button with no product also leaves it null. It is never reset
     * on cancel.
     */
    private Produto produto;
    


    /**
     * initComponents must run first because initListeners attaches listeners to the buttons it
     * creates. Until then those button fields are null.
     */
    public ProdutosMaisPedidosFrame(final JFrame frame, final Boolean modal) {
        super(frame, modal);
        initComponents();
        initFields();
        initListeners();
    }
    
    /**
     * Builds a fixed layout. The total label panel sits in row 1 of contatoPanel1 and the button
     * grid in row 2. Inside pnlControls the buttons form three columns: F1 to F3 in row 0, F4 to
     * F6 in row 1, F7 to F9 in row 2, F10 and F11 in row 3, and cancel in row 6. Each button
     * starts with placeholder text and gets a product name only later, in showProduto.
     */
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        pnlValorTotalPedido = new ContatoPanel();
        lblValorTotalPedido = new ContatoLabel();
        pnlControls = new ContatoPanel();
        btnProduto2 = new ContatoButton();
        btnProduto3 = new ContatoButton();
        btnProduto1 = new ContatoButton();
        btnProduto6 = new ContatoButton();
        btnProduto4 = new ContatoButton();
        btnProduto5 = new ContatoButton();
        btnCancelar = new ContatoButton();
        btnProduto7 = new ContatoButton();
        btnProduto11 = new ContatoButton();
        btnProduto8 = new ContatoButton();
        btnProduto9 = new ContatoButton();
        btnProduto10 = new ContatoButton();
        
        getContentPane().setLayout(new java.awt.GridBagLayout());
        
        // The total label gets a font 9 points larger than its default. No text is set on it in
        // this class.
        lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize() + 9f));
        
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
        contatoPanel1.add(pnlValorTotalPedido, gridBagConstraints);
        
        // Every button is styled the same way: bold, 4 points larger, text left-aligned, and a
        // 300x40 preferred size so the grid cells line up. The gridx/gridy pairs, not the order of
        // the add calls, decide where each button appears.
        btnProduto2.setText("F2 - Produto");
        btnProduto2.setFont(btnProduto2.getFont().deriveFont(btnProduto2.getFont().getStyle() | java.awt.Font.BOLD, btnProduto2.getFont().getSize() + 4));
        btnProduto2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto2.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto2.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto2.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto2.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto2, gridBagConstraints);
        
        btnProduto3.setText("F3 - Produto");
        btnProduto3.setFont(btnProduto3.getFont().deriveFont(btnProduto3.getFont().getStyle() | java.awt.Font.BOLD, btnProduto3.getFont().getSize() + 4));
        btnProduto3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto3.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto3.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto3.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto3.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto3, gridBagConstraints);
        
        btnProduto1.setText("F1 - Produto");
        btnProduto1.setFont(btnProduto1.getFont().deriveFont(btnProduto1.getFont().getStyle() | java.awt.Font.BOLD, btnProduto1.getFont().getSize() + 4));
        btnProduto1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto1.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto1.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto1.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto1, gridBagConstraints);
        
        btnProduto6.setText("F6 - Produto");
        btnProduto6.setFont(btnProduto6.getFont().deriveFont(btnProduto6.getFont().getStyle() | java.awt.Font.BOLD, btnProduto6.getFont().getSize() + 4));
        btnProduto6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto6.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto6.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto6.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto6.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto6, gridBagConstraints);
        
        btnProduto4.setText("F4 - Produto");
        btnProduto4.setFont(btnProduto4.getFont().deriveFont(btnProduto4.getFont().getStyle() | java.awt.Font.BOLD, btnProduto4.getFont().getSize() + 4));
        btnProduto4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto4.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto4.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto4.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto4.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto4, gridBagConstraints);
        
        btnProduto5.setText("F5 - Produto");
        btnProduto5.setFont(btnProduto5.getFont().deriveFont(btnProduto5.getFont().getStyle() | java.awt.Font.BOLD, btnProduto5.getFont().getSize() + 4));
        btnProduto5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto5.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto5.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto5.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto5, gridBagConstraints);
        
        // The cancel button is placed at gridy 6 in the middle column. GridBagLayout gives empty
        // rows 4 and 5 no height, so it appears directly below the F10/F11 row.
        btnCancelar.setText("F12 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize() + 4));
        btnCancelar.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnCancelar.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnCancelar.setMaximumSize(new java.awt.Dimension(220, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(300, 40));
        btnCancelar.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnCancelar, gridBagConstraints);
        
        btnProduto7.setText("F7 - Produto");
        btnProduto7.setFont(btnProduto7.getFont().deriveFont(btnProduto7.getFont().getStyle() | java.awt.Font.BOLD, btnProduto7.getFont().getSize() + 4));
        btnProduto7.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto7.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto7.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto7.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto7.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto7, gridBagConstraints);
        
        btnProduto11.setText("F11 - Produto");
        btnProduto11.setFont(btnProduto11.getFont().deriveFont(btnProduto11.getFont().getStyle() | java.awt.Font.BOLD, btnProduto11.getFont().getSize() + 4));
        btnProduto11.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto11.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto11.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto11.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto11.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto11, gridBagConstraints);
        
        btnProduto8.setText("F8 - Produto");
        btnProduto8.setFont(btnProduto8.getFont().deriveFont(btnProduto8.getFont().getStyle() | java.awt.Font.BOLD, btnProduto8.getFont().getSize() + 4));
        btnProduto8.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto8.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto8.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto8.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto8.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto8, gridBagConstraints);
        
        btnProduto9.setText("F9 - Produto");
        btnProduto9.setFont(btnProduto9.getFont().deriveFont(btnProduto9.getFont().getStyle() | java.awt.Font.BOLD, btnProduto9.getFont().getSize() + 4));
        btnProduto9.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto9.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto9.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto9.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto9.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto9, gridBagConstraints);
        
        btnProduto10.setText("F10 - Produto");
        btnProduto10.setFont(btnProduto10.getFont().deriveFont(btnProduto10.getFont().getStyle() | java.awt.Font.BOLD, btnProduto10.getFont().getSize() + 4));
        btnProduto10.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        btnProduto10.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnProduto10.setMaximumSize(new java.awt.Dimension(220, 25));
        btnProduto10.setMinimumSize(new java.awt.Dimension(300, 40));
        btnProduto10.setPreferredSize(new java.awt.Dimension(300, 40));
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 11, 13);
        pnlControls.add(btnProduto10, gridBagConstraints);
        
        // The button grid goes in row 2 of contatoPanel1, below the total panel in row 1. Row 0
        // holds nothing.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        contatoPanel1.add(pnlControls, gridBagConstraints);
        
        // The non-zero weights let contatoPanel1 take the extra space of the content pane when the
        // dialog is larger than its contents.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * A new, invisible JFrame serves as the owner of this modal dialog. It is disposed once the
     * dialog closes so it does not linger. The buttons are filled and the listener is registered
     * before setVisible, because a modal setVisible(true) blocks until dispose is called from
     * selecionarProduto, cancelar or confirmar. The return value is therefore whatever produto
     * held at that moment: a Produto after a successful pick, otherwise null.
     */
    public static Produto showDialog(final PedidoComercio2Frame pedidoComercioFrame) {
        final ProdutosMaisPedidosFrame dialog = new ProdutosMaisPedidosFrame(new JFrame(), true);
        dialog.showProdutosPreferenciais();
        pedidoComercioFrame.setCurrentListener(dialog);
        // Setting size, preferred, minimum and maximum to the same 950x580 pins the dialog to one
        // size. A null argument to setLocationRelativeTo centers it on the screen.
        final Dimension dimension = new Dimension(950, 580);
        dialog.setSize(dimension);
        dialog.setPreferredSize(dimension);
        dialog.setMinimumSize(dimension);
        dialog.setMaximumSize(dimension);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.getOwner().dispose();
        return dialog.produto;
    }

    /**
     * getFocusTraversalKeys returns an unmodifiable set, so the current forward keys are copied
     * into a new HashSet first. Enter is added to the copy and the copy is installed. With no
     * modifiers, Enter then moves focus forward just as Tab does.
     */
    private void initFields() {
        final java.util.Set conjunto = new HashSet(this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conjunto.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conjunto);
    }

    /**
     * All twelve buttons share this dialog as their single ActionListener. actionPerformed tells
     * them apart by the event source.
     */
    private void initListeners() {
        this.btnCancelar.addActionListener(this);
        this.btnProduto1.addActionListener(this);
        this.btnProduto2.addActionListener(this);
        this.btnProduto3.addActionListener(this);
        this.btnProduto4.addActionListener(this);
        this.btnProduto5.addActionListener(this);
        this.btnProduto6.addActionListener(this);
        this.btnProduto7.addActionListener(this);
        this.btnProduto8.addActionListener(this);
        this.btnProduto9.addActionListener(this);
        this.btnProduto10.addActionListener(this);
        this.btnProduto11.addActionListener(this);
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent ae) {
        // The cancel button is also a JButton, so it must be tested first. Otherwise it would
        // reach selecionarProduto, find no "produto" property, and show the info message instead
        // of closing.
        if (ae.getSource().equals(btnCancelar)) {
            this.confirmar();
        } else if (ae.getSource() instanceof JButton) {
            this.selecionarProduto(((JButton) ae.getSource()));
        }
    }

    @Override
    public void ouvirEventosTeclado(final KeyEvent keyEvent) {
        // Each function key maps to its button, so a key press takes the same path as clicking
        // that button. For example, F4 selects whatever showProduto stored on btnProduto4. Key
        // codes other than F1 to F12 are ignored.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F12) {
            this.cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            this.selecionarProduto(this.btnProduto1);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            this.selecionarProduto(this.btnProduto2);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            this.selecionarProduto(this.btnProduto3);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            this.selecionarProduto(this.btnProduto4);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            this.selecionarProduto(this.btnProduto5);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
            this.selecionarProduto(this.btnProduto6);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F7) {
            this.selecionarProduto(this.btnProduto7);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
            this.selecionarProduto(this.btnProduto8);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F9) {
            this.selecionarProduto(this.btnProduto9);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F10) {
            this.selecionarProduto(this.btnProduto10);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F11) {
            this.selecionarProduto(this.btnProduto11);
        }
    }

    /**
     * Called for the cancel button click. It only disposes the dialog, so no product is set and
     * showDialog returns the current produto, normally null.
     */
    private void confirmar() {
        dispose();
    }

    /**
     * Numbers the preferred products from 1 in list order, so list position decides both the
     * button and the function key. The third entry, for example, goes to btnProduto3 and F3. An
     * empty list leaves every button with its placeholder text and no product. Entries past the
     * eleventh fall into the default branch of showProduto and are not shown.
     */
    private void showProdutosPreferenciais() {
        final List<OpcoesPedComercioProd> produtos = StaticObjects.getOpcoesPedidoComercio().getProdutosPreferencias();
        int i = 1;
        for (final OpcoesPedComercioProd opProd : produtos) {
            this.showProduto(opProd, i);
            i++;
        }
    }

    /**
     * Called for the F12 key. Like confirmar, it closes the dialog without touching produto.
     */
    private void cancelar() {
        this.dispose();
    }

    /**
     * Reads the product name through opProd.getProduto(). If that returns null, getNome throws a
     * NullPointerException and the rest of the list is not shown. The label uses "F<n>-name" with
     * no spaces, unlike the "F<n> - Produto" placeholder. The Produto is stored under the client
     * property key "produto", which must match the key read in selecionarProduto. Positions
     * outside 1 to 11 change nothing.
     */
    private void showProduto(final OpcoesPedComercioProd opProd, final int i) {
        final String produto = opProd.getProduto().getNome();
        switch (i) {
            case 1:
                btnProduto1.setText("F1-" + produto);
                btnProduto1.putClientProperty("produto", opProd.getProduto());
                break;
            case 2:
                btnProduto2.setText("F2-" + produto);
                btnProduto2.putClientProperty("produto", opProd.getProduto());
                break;
            case 3:
                btnProduto3.setText("F3-" + produto);
                btnProduto3.putClientProperty("produto", opProd.getProduto());
                break;
            case 4:
                btnProduto4.setText("F4-" + produto);
                btnProduto4.putClientProperty("produto", opProd.getProduto());
                break;
            case 5:
                btnProduto5.setText("F5-" + produto);
                btnProduto5.putClientProperty("produto", opProd.getProduto());
                break;
            case 6:
                btnProduto6.setText("F6-" + produto);
                btnProduto6.putClientProperty("produto", opProd.getProduto());
                break;
            case 7:
                btnProduto7.setText("F7-" + produto);
                btnProduto7.putClientProperty("produto", opProd.getProduto());
                break;
            case 8:
                btnProduto8.setText("F8-" + produto);
                btnProduto8.putClientProperty("produto", opProd.getProduto());
                break;
            case 9:
                btnProduto9.setText("F9-" + produto);
                btnProduto9.putClientProperty("produto", opProd.getProduto());
                break;
            case 10:
                btnProduto10.setText("F10-" + produto);
                btnProduto10.putClientProperty("produto", opProd.getProduto());
                break;
            case 11:
                btnProduto11.setText("F11-" + produto);
                btnProduto11.putClientProperty("produto", opProd.getProduto());
                break;
            default:
                break;
        }
    }

    /**
     * A button without a stored product yields null, for example when fewer than eleven preferred
     * products exist. In that case an info message is shown, the dialog stays open and produto is
     * null. Otherwise the dialog is disposed, which lets the blocked setVisible call in showDialog
     * return the chosen product.
     */
    private void selecionarProduto(final JButton botao) {
        this.produto = (Produto) botao.getClientProperty("produto");
        if (this.produto == null) {
            DialogsHelper.showInfo("Nenhum produto associado ao botão informado.");
        } else {
            this.dispose();
        }
    }




}
