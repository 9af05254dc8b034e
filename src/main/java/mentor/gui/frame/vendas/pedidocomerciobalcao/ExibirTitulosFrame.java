/*
 * Shows a list of generated titles in a modal dialog and hands the same list back to the caller,
 * or null if the user cancels. showDialog builds the dialog over a temporary JFrame owner and
 * registers it with the order frame through setCurrentListener. It then blocks on setVisible until
 * the dialog is disposed. Confirming (button or F1) only disposes, so the list comes back
 * unchanged. Cancelling (button, F3 or the window close box) clears the list first, and that null
 * is the cancel signal. Enter is added to the forward focus-traversal keys.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;

public class ExibirTitulosFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(CadastrarClienteFrame.class);

    /**
     * The list shown in the table and returned by showDialog. Only cancelar sets it to null, so a
     * null result always means the dialog was cancelled.
     */
    private List titulos;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel pnlValorTotalPedido1;
    private JScrollPane scrollItensPedido;
    private ContatoTable tblTitulos;

    /**
     * initComponents must run first because initTable replaces the placeholder model it installs,
     * and rows can only be added once the real model is in place.
     */
    public ExibirTitulosFrame(JFrame frame, Boolean modal, List titulos) {
        super(frame, modal);
        initComponents();
        initFields();
        initListeners();
        initTable();
        this.titulos = titulos;
        tblTitulos.addRows(titulos, false);
        // Sends the window close box through cancelar, so closing the window counts as a cancel
        // and not as a confirm.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        scrollItensPedido = new javax.swing.JScrollPane();
        tblTitulos = new ContatoTable();
        pnlValorTotalPedido1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // Placeholder four-column model that initTable discards.
        tblTitulos.setModel(new DefaultTableModel(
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
        tblTitulos.setFont(tblTitulos.getFont().deriveFont(tblTitulos.getFont().getStyle() | Font.BOLD, tblTitulos.getFont().getSize()+2));
        tblTitulos.setRowHeight(20);
        scrollItensPedido.setViewportView(tblTitulos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The table sits in row 0 across three columns and takes all extra space in both
        // directions (weights 1.0).
        contatoPanel1.add(scrollItensPedido, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(new Font("Ubuntu", Font.BOLD, 19)); // NOI18N
        btnConfirmar.setMaximumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlValorTotalPedido1.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | Font.BOLD, btnCancelar.getFont().getSize()+4));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlValorTotalPedido1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        // The button panel goes in row 4, below the table, with a 5-pixel top gap.
        contatoPanel1.add(pnlValorTotalPedido1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * owner is a new, never-shown JFrame used only as the dialog parent, and it is disposed once
     * the modal dialog closes.
     */
    public static List showDialog(PedidoComercio2Frame pedidoComercioFrame, List titulos) {
        JFrame owner = new JFrame();
        ExibirTitulosFrame cd = new ExibirTitulosFrame(owner, true, titulos);
        pedidoComercioFrame.setCurrentListener(cd);
        // The same 720x580 is used for the size, preferred, minimum and maximum sizes, which pins
        // the dialog to that size.
        Dimension dimension = new Dimension(720, 580);
        cd.setSize(dimension);
        cd.setPreferredSize(dimension);
        cd.setMinimumSize(dimension);
        cd.setMaximumSize(dimension);
        cd.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until confirmar or cancelar disposes it.
        // titulos then holds the original list or null.
        cd.setVisible(true);
        owner.dispose();
        return cd.titulos;
    }

    /**
     * Copies the existing forward traversal keys (such as Tab) and adds a plain Enter, so Enter
     * also moves focus to the next component. A copy is needed because getFocusTraversalKeys
     * returns an unmodifiable set.
     */
    private void initFields() {
        @SuppressWarnings("unchecked")
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
    }

    /**
     * The list is cleared before dispose so that, when the blocked setVisible in showDialog
     * returns, it already reads null.
     */
    private void cancelar() {
        titulos = null;
        this.dispose();
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (ae.getSource().equals(btnCancelar)) {
            cancelar();
        }
    }

    /**
     * Callback for the OuvirEventosTeclado role: F1 confirms and F3 cancels, and any other key is
     * ignored.
     */
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            cancelar();
        }
    }

    /**
     * Leaves titulos untouched, so showDialog returns the list exactly as it was passed in.
     */
    private void confirmar() {
        this.dispose();
    }

    private void initTable() {
        tblTitulos.setModel(new TituloGeradoTableModel(null));
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(true));
    }
}
