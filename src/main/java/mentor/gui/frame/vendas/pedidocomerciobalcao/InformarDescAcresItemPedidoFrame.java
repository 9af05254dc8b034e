/*
 * Shows a modal dialog for editing the surcharge (acréscimo) and discount of one order item. Each
 * one can be given either as a percentage or as an amount of the item's gross value. showDialog
 * builds the dialog from the item, registers it with the order frame as its key listener, and
 * blocks until the dialog closes. When a surcharge or discount field loses focus, the other half
 * of its pair and the total are recomputed from the gross value. Confirming writes the screen
 * values back into the same item object and returns it. Cancelling clears the held item, so the
 * caller gets null.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * The dialog is its own action and focus listener, so actionPerformed and focusLost each serve
 * every control and branch on the event source. OuvirEventosTeclado lets the order frame forward
 * key presses here once showDialog registers the dialog.
 */
public class InformarDescAcresItemPedidoFrame extends JDialog implements OuvirEventosTeclado, ActionListener, FocusListener {

    /**
     * Declared for this class but not read by any method shown here.
     */
    private static final TLogger logger = TLogger.get(InformarDescAcresItemPedidoFrame.class);
    /**
     * Holds the item being edited and doubles as the dialog's result: the same object after
     * confirmar, null after cancelar.
     */
    private ItemPedidoComercio itemPedidoComercio;

    /**
     * Order matters here: initComponents must create the widgets before initFields attaches
     * listeners to them. The item must be stored before itemToScreen, which dereferences it
     * straight away.
     */
    public InformarDescAcresItemPedidoFrame(Frame parent, boolean modal, ItemPedidoComercio itemPedidoComercio) {
        super(parent, modal);
        initComponents();
        initFields();
        this.itemPedidoComercio = itemPedidoComercio;
        itemToScreen();
        // Routes the window close box through cancelar, so closing the window gives the same null
        // result as the Cancel button. DISPOSE_ON_CLOSE alone would leave the item set and look
        // like a confirmation.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    /**
     * Only the four amount and percentage fields get focus listeners. Product, gross and total are
     * disabled because they are display-only; the total is derived in calcularValores.
     */
    private void initFields() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        rdbTipoAcrescimoPercentual.addActionListener(this);
        rdbTipoAcrescimoValor.addActionListener(this);
        rdbTipoDescontoPercentual.addActionListener(this);
        rdbTipoDescontoValor.addActionListener(this);
        txtValorAcrescimo.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtPercAcrescimo.addFocusListener(this);
        txtPercDesconto.addFocusListener(this);
        txtProduto.setEnabled(false);
        txtValorBruto.setEnabled(false);
        txtValorTotal.setEnabled(false);
    }

    /**
     * Builds three stacked panels on the content pane: the product row with gross and total (gridy
     * 0), the discount and surcharge boxes (gridy 1), and the button row (gridy 3).
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        lblPercDesconto1 = new ContatoLabel();
        txtProduto = new ContatoTextField();
        lblPercDesconto2 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField(4);
        lblPercDesconto5 = new ContatoLabel();
        txtValorBruto = new ContatoDoubleTextField(4);
        contatoPanel2 = new ContatoPanel();
        pnlDescontos1 = new ContatoPanel();
        rdbTipoAcrescimoPercentual = new ContatoRadioButton();
        rdbTipoAcrescimoValor = new ContatoRadioButton();
        contatoPanel13 = new ContatoPanel();
        lblPercDesconto4 = new ContatoLabel();
        txtPercAcrescimo = new ContatoDoubleTextField(4);
        lblValorDesconto3 = new ContatoLabel();
        txtValorAcrescimo = new ContatoDoubleTextField();
        pnlDescontos = new ContatoPanel();
        rdbTipoDescontoPercentual = new ContatoRadioButton();
        rdbTipoDescontoValor = new ContatoRadioButton();
        contatoPanel12 = new ContatoPanel();
        lblPercDesconto3 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblValorDesconto2 = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        contatoPanel3 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();

        // Closing also disposes the dialog, and the window listener added in the constructor first
        // nulls the item through cancelar.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        lblPercDesconto1.setText("Produto");
        lblPercDesconto1.setFont(new Font("Tahoma", 0, 14));
        // GridBagConstraints objects are recreated for each component so that settings such as
        // weighty or insets do not carry over to the next component added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(lblPercDesconto1, gridBagConstraints);

        txtProduto.setFont(new Font("Tahoma", 0, 15));
        txtProduto.setMinimumSize(new Dimension(350, 30));
        txtProduto.setPreferredSize(new Dimension(350, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtProduto, gridBagConstraints);

        lblPercDesconto2.setText("Valor Total");
        lblPercDesconto2.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(lblPercDesconto2, gridBagConstraints);

        txtValorTotal.setToolTipText("Informe o percentual de desconto");
        txtValorTotal.setFont(new Font("Tahoma", 0, 18));
        txtValorTotal.setMinimumSize(new Dimension(100, 30));
        txtValorTotal.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorTotal, gridBagConstraints);

        lblPercDesconto5.setText("Valor Bruto");
        lblPercDesconto5.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(lblPercDesconto5, gridBagConstraints);

        txtValorBruto.setToolTipText("Informe o percentual de desconto");
        txtValorBruto.setFont(new Font("Tahoma", 0, 18));
        txtValorBruto.setMinimumSize(new Dimension(100, 30));
        txtValorBruto.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtValorBruto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The product row sits at the top of the content pane; the discount/surcharge panel goes
        // below it and the buttons last.
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pnlDescontos1.setBorder(BorderFactory.createTitledBorder("Acréscimos"));

        // Putting both surcharge radios in one group makes percentage and amount mutually
        // exclusive, which the enable logic and calcularValoresAcrescimo rely on.
        contatoButtonGroup2.add(rdbTipoAcrescimoPercentual);
        rdbTipoAcrescimoPercentual.setText("Percentual");
        rdbTipoAcrescimoPercentual.setFont(new Font("Tahoma", 0, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDescontos1.add(rdbTipoAcrescimoPercentual, gridBagConstraints);

        contatoButtonGroup2.add(rdbTipoAcrescimoValor);
        rdbTipoAcrescimoValor.setText("Valor");
        rdbTipoAcrescimoValor.setFont(new Font("Tahoma", 0, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlDescontos1.add(rdbTipoAcrescimoValor, gridBagConstraints);
        // An empty filler panel placed after the two radios in the surcharge box.
        pnlDescontos1.add(contatoPanel13, new GridBagConstraints());

        lblPercDesconto4.setText("Perc. Acréscimo");
        lblPercDesconto4.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 3);
        pnlDescontos1.add(lblPercDesconto4, gridBagConstraints);

        txtPercAcrescimo.setToolTipText("Informe o percentual de desconto");
        txtPercAcrescimo.setFont(new Font("Tahoma", 0, 18));
        txtPercAcrescimo.setMinimumSize(new Dimension(100, 30));
        txtPercAcrescimo.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDescontos1.add(txtPercAcrescimo, gridBagConstraints);

        lblValorDesconto3.setText("Valor Acréscimo");
        lblValorDesconto3.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 11, 0, 3);
        pnlDescontos1.add(lblValorDesconto3, gridBagConstraints);

        txtValorAcrescimo.setToolTipText("Valor do Desconto");
        txtValorAcrescimo.setFont(new Font("Tahoma", 0, 18));
        txtValorAcrescimo.setMinimumSize(new Dimension(100, 30));
        txtValorAcrescimo.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 11, 0, 3);
        pnlDescontos1.add(txtValorAcrescimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        // The surcharge box goes to the right of the discount box (gridx 4 against gridx 0 with
        // width 4), and both share rows 5 to 8 of contatoPanel2.
        contatoPanel2.add(pnlDescontos1, gridBagConstraints);

        pnlDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));

        // The discount radios get their own group, independent of the surcharge pair, so each box
        // keeps its own percentage-or-amount choice.
        contatoButtonGroup1.add(rdbTipoDescontoPercentual);
        rdbTipoDescontoPercentual.setText("Percentual");
        rdbTipoDescontoPercentual.setFont(new Font("Tahoma", 0, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDescontos.add(rdbTipoDescontoPercentual, gridBagConstraints);

        contatoButtonGroup1.add(rdbTipoDescontoValor);
        rdbTipoDescontoValor.setText("Valor");
        rdbTipoDescontoValor.setFont(new Font("Tahoma", 0, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        pnlDescontos.add(rdbTipoDescontoValor, gridBagConstraints);
        pnlDescontos.add(contatoPanel12, new GridBagConstraints());

        lblPercDesconto3.setText("Perc. Desconto");
        lblPercDesconto3.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 3);
        pnlDescontos.add(lblPercDesconto3, gridBagConstraints);

        txtPercDesconto.setToolTipText("Informe o percentual de desconto");
        txtPercDesconto.setFont(new Font("Tahoma", 0, 18));
        txtPercDesconto.setMinimumSize(new Dimension(100, 30));
        txtPercDesconto.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDescontos.add(txtPercDesconto, gridBagConstraints);

        lblValorDesconto2.setText("Valor Desconto");
        lblValorDesconto2.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 11, 0, 3);
        pnlDescontos.add(lblValorDesconto2, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor do Desconto");
        txtValorDesconto.setFont(new Font("Tahoma", 0, 18));
        txtValorDesconto.setMinimumSize(new Dimension(100, 30));
        txtValorDesconto.setPreferredSize(new Dimension(100, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 11, 0, 3);
        pnlDescontos.add(txtValorDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The discount box spans four columns, so the surcharge box at gridx 4 lands beside it
        // rather than over it.
        contatoPanel2.add(pnlDescontos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        // Enlarges the button's current font by 9 points instead of setting a fixed size.
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new Dimension(200, 25));
        btnCancelar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getSize() + 9f));
        btnConfirmar.setMinimumSize(new Dimension(200, 25));
        btnConfirmar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        // Sizes the dialog to its preferred layout; showDialog later overrides this with a fixed
        // 600x400 size.
        pack();
    }

    /**
     * Receives key presses forwarded by the order frame after showDialog calls setCurrentListener.
     * F3 and Escape cancel; F1 confirms.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            // F1 recomputes both derived values and the total before confirming. A key press does
            // not move focus, so focusLost has not run for the field still being edited, and its
            // latest value would otherwise be saved without its pair. The surcharge and discount
            // steps must come before calcularValores, because the total reads the amount fields
            // they update.
            calcularValoresAcrescimo();
            calcularValoresDesconto();
            calcularValores();
            confirmar();
        }
    }

    /**
     * Blocking entry point. Because the dialog is modal, setVisible(true) returns only after
     * confirmar or cancelar has disposed it. The field read afterwards is the edited item or null.
     */
    public static ItemPedidoComercio showDialog(PedidoComercio2Frame pedidoComercio2, ItemPedidoComercio itemPedidoComercio) {
        InformarDescAcresItemPedidoFrame dialog = new InformarDescAcresItemPedidoFrame(MainFrame.getInstance(), true, itemPedidoComercio);
        // Registers the dialog with the order frame so F1, F3 and Escape handled there reach
        // ouvirEventosTeclado while the dialog is open.
        pedidoComercio2.setCurrentListener(dialog);
        dialog.setLocationRelativeTo(null);
        dialog.setSize(new Dimension(600, 400));
        dialog.setVisible(true);
        return dialog.itemPedidoComercio;
    }

    /**
     * Only confirmar writes to the item, so cancelling leaves the caller's item untouched. The
     * reference is nulled so showDialog can tell the caller nothing was confirmed.
     */
    private void cancelar() {
        this.itemPedidoComercio = null;
        this.dispose();
    }

    /**
     * Both radios of a pair call the same method, because it reads which radio is selected rather
     * than which one fired the event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            // The button path confirms with the field values as they stand; unlike F1, it does not
            // call the calcular methods itself.
            confirmar();
        } else if (e.getSource().equals(rdbTipoAcrescimoPercentual)) {
            habilitaDesabilitaAcrescimo();
        } else if (e.getSource().equals(rdbTipoAcrescimoValor)) {
            habilitaDesabilitaAcrescimo();
        } else if (e.getSource().equals(rdbTipoDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbTipoDescontoValor)) {
            habilitaDesabilitaDesconto();
        }
    }

    /**
     * Copies the item into the fields and then sets the enabled state to match. The item, its
     * produto and both tipo values must be non-null, because each is dereferenced directly.
     */
    private void itemToScreen() {
        this.txtProduto.setText(this.itemPedidoComercio.getProduto().getNome());
        this.txtValorBruto.setDouble(this.itemPedidoComercio.getValorTotalBruto());
        this.txtValorTotal.setDouble(this.itemPedidoComercio.getValorTotal());
        this.txtPercAcrescimo.setDouble(this.itemPedidoComercio.getPercAcrescimo());
        this.txtPercDesconto.setDouble(this.itemPedidoComercio.getPercentualDesconto());
        this.txtValorAcrescimo.setDouble(this.itemPedidoComercio.getValorAcrescimo());
        this.txtValorDesconto.setDouble(this.itemPedidoComercio.getValorDesconto());
        // tipo 0 = percentual, demais = valor
        if (this.itemPedidoComercio.getTipoDesconto().shortValue() == 0) {
            this.rdbTipoDescontoPercentual.setSelected(true);
        } else {
            this.rdbTipoDescontoValor.setSelected(true);
        }
        if (this.itemPedidoComercio.getTipoAcrescimo().shortValue() == 0) {
            this.rdbTipoAcrescimoPercentual.setSelected(true);
        } else {
            this.rdbTipoAcrescimoValor.setSelected(true);
        }
        // Each of these calls requests focus on its editable field. The discount call runs last,
        // so its field is the one that ends up with the focus request.
        habilitaDesabilitaAcrescimo();
        habilitaDesabilitaDesconto();
    }

    /**
     * Only one field of the discount pair is editable at a time: the chosen one. The other is
     * filled in by calcularValoresDesconto, so the user never edits both sides of the pair.
     */
    private void habilitaDesabilitaDesconto() {
        if (this.rdbTipoDescontoPercentual.isSelected()) {
            this.txtPercDesconto.setEnabled(true);
            this.txtPercDesconto.requestFocus();
            this.txtValorDesconto.setEnabled(false);
        } else {
            this.txtPercDesconto.setEnabled(false);
            this.txtValorDesconto.setEnabled(true);
            this.txtValorDesconto.requestFocus();
        }
    }

    /**
     * Same rule for the surcharge pair: the selected mode's field is enabled and focused, and the
     * other stays disabled and derived.
     */
    private void habilitaDesabilitaAcrescimo() {
        if (this.rdbTipoAcrescimoPercentual.isSelected()) {
            this.txtPercAcrescimo.setEnabled(true);
            this.txtPercAcrescimo.requestFocus();
            this.txtValorAcrescimo.setEnabled(false);
        } else {
            this.txtPercAcrescimo.setEnabled(false);
            this.txtValorAcrescimo.setEnabled(true);
            this.txtValorAcrescimo.requestFocus();
        }
    }

    /**
     * Nothing to do when a field gains focus; the method exists only because FocusListener
     * requires it.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving any of the four editable fields recomputes that field's pair and then the total.
     * Values set in code through setDouble do not trigger this, because only real focus changes
     * fire it.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(this.txtPercAcrescimo)) {
            calcularValoresAcrescimo();
            calcularValores();
        } else if (e.getSource().equals(this.txtValorAcrescimo)) {
            calcularValoresAcrescimo();
            calcularValores();
        } else if (e.getSource().equals(this.txtPercDesconto)) {
            calcularValoresDesconto();
            calcularValores();
        } else if (e.getSource().equals(this.txtValorDesconto)) {
            calcularValoresDesconto();
            calcularValores();
        }
    }

    /**
     * Derives one side of the surcharge pair from the side the user edits, always against the
     * gross value. Percentage mode example: 10 % of gross 250.00 gives 10/100*250 = 25.00, rounded
     * to 2 places.
     */
    private void calcularValoresAcrescimo() {
        if (this.rdbTipoAcrescimoPercentual.isSelected()) {
            Double valor = ContatoFormatUtil.arrredondarNumero(this.txtPercAcrescimo.getDouble() / 100 * this.txtValorBruto.getDouble(), 2);
            this.txtValorAcrescimo.setDouble(valor);
        } else if (this.rdbTipoAcrescimoValor.isSelected()) {
            // Amount mode example: a surcharge of 25 on gross 200 gives 25/200*100 = 12.5, rounded
            // to 4 places. An amount of zero or below sets the percentage to 0 without dividing.
            Double percAcresCalc = 0.0;
            if (this.txtValorAcrescimo.getDouble() > 0) {
                percAcresCalc = ContatoFormatUtil.arrredondarNumero((this.txtValorAcrescimo.getDouble() / this.txtValorBruto.getDouble()) * 100, 4);
            } else {
                percAcresCalc = 0.0;
            }
            this.txtPercAcrescimo.setDouble(percAcresCalc);
        }
    }

    /**
     * Mirrors calcularValoresAcrescimo for the discount pair. Example: 5 % of gross 300.00 gives
     * 15.00, and an amount of 15 on gross 300 gives back 5.0. If neither radio is selected,
     * nothing changes.
     */
    private void calcularValoresDesconto() {
        if (this.rdbTipoDescontoPercentual.isSelected()) {
            Double valor = ContatoFormatUtil.arrredondarNumero(this.txtPercDesconto.getDouble() / 100 * this.txtValorBruto.getDouble(), 2);
            this.txtValorDesconto.setDouble(valor);
        } else if (this.rdbTipoDescontoValor.isSelected()) {
            Double percDescontoCalc = 0.0;
            if (this.txtValorDesconto.getDouble() > 0) {
                percDescontoCalc = ContatoFormatUtil.arrredondarNumero((this.txtValorDesconto.getDouble() / this.txtValorBruto.getDouble()) * 100, 4);
            } else {
                percDescontoCalc = 0.0;
            }
            this.txtPercDesconto.setDouble(percDescontoCalc);
        }
    }

    /**
     * Total equals gross plus surcharge amount minus discount amount, for example 200 + 25 - 10 =
     * 215. It reads only the amount fields, so the calcular methods for the pairs must run first
     * whenever a percentage was the last value edited.
     */
    private void calcularValores() {
        this.txtValorTotal.setDouble(this.txtValorBruto.getDouble() + this.txtValorAcrescimo.getDouble() - this.txtValorDesconto.getDouble());
    }

    /**
     * Writes the screen back into the item, then disposes the dialog while the item is still held,
     * so showDialog returns it.
     */
    private void confirmar() {
        // An amount above zero marks the item as having a surcharge (flag 1) and stores which mode
        // was used: 0 for percentage, 1 for amount.
        if (this.txtValorAcrescimo.getDouble() > 0) {
            this.itemPedidoComercio.setValorAcrescimo(this.txtValorAcrescimo.getDouble());
            this.itemPedidoComercio.setPercAcrescimo(this.txtPercAcrescimo.getDouble());
            this.itemPedidoComercio.setAcrescimoItem((short) 1);
            if (this.rdbTipoAcrescimoPercentual.isSelected()) {
                this.itemPedidoComercio.setTipoAcrescimo((short) 0);
            } else {
                this.itemPedidoComercio.setTipoAcrescimo((short) 1);
            }
        } else {
            // With an amount of zero or below, the flag becomes 0 and the field values are still
            // copied. The item's tipoAcrescimo is left as it was.
            this.itemPedidoComercio.setAcrescimoItem((short) 0);
            this.itemPedidoComercio.setValorAcrescimo(txtValorAcrescimo.getDouble());
            this.itemPedidoComercio.setPercAcrescimo(txtPercAcrescimo.getDouble());
        }
        // Same rule for the discount: flag 1 and its mode are stored only when the amount is above
        // zero.
        if (this.txtValorDesconto.getDouble() > 0) {
            this.itemPedidoComercio.setValorDesconto(this.txtValorDesconto.getDouble());
            this.itemPedidoComercio.setPercentualDesconto(this.txtPercDesconto.getDouble());
            this.itemPedidoComercio.setDescontoItem((short) 1);
            if (this.rdbTipoDescontoPercentual.isSelected()) {
                this.itemPedidoComercio.setTipoDesconto((short) 0);
            } else {
                this.itemPedidoComercio.setTipoDesconto((short) 1);
            }
        } else {
            // Without a positive discount, the flag is 0, the values are copied as they are, and
            // tipoDesconto is not changed.
            this.itemPedidoComercio.setDescontoItem((short) 0);
            this.itemPedidoComercio.setValorDesconto(txtValorDesconto.getDouble());
            this.itemPedidoComercio.setPercentualDesconto(txtPercDesconto.getDouble());
        }
        // The stored total is rebuilt from the item's own gross value and the amounts just
        // written; txtValorTotal is not read. Example: gross 200, surcharge 25, discount 10 gives
        // 215.
        this.itemPedidoComercio.setValorTotal(this.itemPedidoComercio.getValorTotalBruto() + this.itemPedidoComercio.getValorAcrescimo() - this.itemPedidoComercio.getValorDesconto());
        this.dispose();
    }

    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    /**
     * Groups the two discount radios (percentage and amount).
     */
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Groups the two surcharge radios (percentage and amount).
     */
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDesconto2;
    private ContatoLabel lblPercDesconto3;
    private ContatoLabel lblPercDesconto4;
    private ContatoLabel lblPercDesconto5;
    private ContatoLabel lblValorDesconto2;
    private ContatoLabel lblValorDesconto3;
    private ContatoPanel pnlDescontos;
    private ContatoPanel pnlDescontos1;
    private ContatoRadioButton rdbTipoAcrescimoPercentual;
    private ContatoRadioButton rdbTipoAcrescimoValor;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoDoubleTextField txtPercAcrescimo;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoTextField txtProduto;
    private ContatoDoubleTextField txtValorAcrescimo;
    /**
     * The gross value that every percentage and amount conversion and the total divide by or add
     * to. It is loaded once from the item and never edited on screen.
     */
    private ContatoDoubleTextField txtValorBruto;
    private ContatoDoubleTextField txtValorDesconto;
    /**
     * Display-only result of calcularValores; confirmar computes the item's total on its own
     * instead of reading this field.
     */
    private ContatoDoubleTextField txtValorTotal;
    // End of variables declaration

}
