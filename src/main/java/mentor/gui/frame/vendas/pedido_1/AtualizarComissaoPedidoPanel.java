/*
 * Modal dialog that applies one commission percentage to every item of an order and recomputes the
 * order's commission total and effective percentage. The original totals come read-only from the
 * order header. Calcular checks the typed percentage against each item's minimum and maximum, and
 * only if every item passes does it write that percentage to all items and fill the read-only new
 * fields. Confirmar copies those new fields to the header, and Cancelar nulls the returned order.
 * showPedido is the entry point: it saves item percentages before the blocking setVisible and puts
 * them back unless Confirmar ran, because Calcular changes the items in place.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;

public class AtualizarComissaoPedidoPanel extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The order being edited and the value showPedido returns; Cancelar sets it to null. The
     * constructor and the calculation methods dereference it, so it must be non-null when the
     * dialog is built.
     */
    Pedido pedido = null;
    /**
     * Percentage taken off both sums in getValorItens and getValorComissao; null, zero or a
     * negative value skips that reduction.
     */
    Double percDescontoSuframa = 0.0;
    /**
     * Set only by Confirmar; showPedido reads it after the dialog closes to decide whether to put
     * back the item percentages.
     */
    boolean confirmado = false;

    private ContatoButton btnCalcular;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoDoubleTextField contatoDoubleTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel8;
    private ContatoLabel lblPercentualComissao;
    private ContatoLabel lblPercentualComissao1;
    private ContatoLabel lblPercentualComissao2;
    private ContatoLabel lblPercentualComissao3;
    private ContatoLabel lblPercentualComissao4;
    /**
     * Read-only result of Calcular: the effective percentage, which Confirmar copies to the order
     * header.
     */
    private ContatoDoubleTextField txtNovoPercentualComissao;
    /**
     * Read-only result of Calcular: the commission total, which Confirmar copies to the order
     * header and checks for zero.
     */
    private ContatoDoubleTextField txtNovoValorComissao;
    /**
     * The one editable input: the percentage Calcular checks and applies to every item; it is
     * reset to 0 when a bound is broken.
     */
    private ContatoDoubleTextField txtPercentualComissao;
    private ContatoDoubleTextField txtPercentualComissaoOriginal;
    private ContatoDoubleTextField txtValorComissaoOriginal;

    public AtualizarComissaoPedidoPanel(java.awt.Frame parent, boolean modal, Pedido pedido, Double percDescontoSuframa) {
        super(parent, modal);
        // Components must exist before the listeners and values below are set, so initComponents
        // runs first.
        initComponents();
        this.pedido = pedido;
        this.percDescontoSuframa = percDescontoSuframa;
        btnConfirmar.addActionListener(this);
        btnCalcular.addActionListener(this);
        btnCancelar.addActionListener(this);
        // Only the typed percentage stays editable; the result and original fields are filled by
        // code alone.
        txtNovoValorComissao.setEnabled(false);
        txtNovoPercentualComissao.setEnabled(false);
        txtValorComissaoOriginal.setEnabled(false);
        txtPercentualComissaoOriginal.setEnabled(false);
        // The originals are read from the order header, not recomputed from the items.
        txtValorComissaoOriginal.setDouble(pedido.getTotalComissao());
        txtPercentualComissaoOriginal.setDouble(pedido.getPercComissao());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        lblPercentualComissao2 = new ContatoLabel();
        txtNovoValorComissao = new ContatoDoubleTextField();
        txtNovoPercentualComissao = new ContatoDoubleTextField();
        lblPercentualComissao1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        lblPercentualComissao = new ContatoLabel();
        txtPercentualComissao = new ContatoDoubleTextField();
        btnCalcular = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        lblPercentualComissao3 = new ContatoLabel();
        txtValorComissaoOriginal = new ContatoDoubleTextField();
        txtPercentualComissaoOriginal = new ContatoDoubleTextField();
        lblPercentualComissao4 = new ContatoLabel();
        contatoDoubleTextField1 = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();

        // DISPOSE_ON_CLOSE lets the window's close button end the modal wait in showPedido without
        // setting confirmado or clearing pedido.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(105, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Novos valores:"));

        lblPercentualComissao2.setText("Valor Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoValorComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoPercentualComissao, gridBagConstraints);

        lblPercentualComissao1.setText("% Comissão:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblPercentualComissao.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPercentualComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtPercentualComissao, gridBagConstraints);

        btnCalcular.setText("Calcular");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores Originais"));

        lblPercentualComissao3.setText("Valor Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtValorComissaoOriginal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtPercentualComissaoOriginal, gridBagConstraints);

        lblPercentualComissao4.setText("% Comissão:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoDoubleTextField1.setMinimumSize(new java.awt.Dimension(1, 1));
        contatoDoubleTextField1.setPreferredSize(new java.awt.Dimension(1, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoDoubleTextField1, gridBagConstraints);

        contatoLabel1.setText("OBS: Irá alterar a comissão de todos os itens do pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        // pack sizes the dialog to its components, but showPedido then overrides that with
        // setSize(450, 200).
        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the three buttons have this listener registered, so the final else is reached by
        // Calcular alone.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarTransacao();
        } else {
            calcularPercentualComissao();
        }
    }

    /**
     * Copies the calculated values to the order header. The item percentages were already changed
     * by Calcular, not here; Confirmar keeps them.
     */
    private void confirmarTransacao() {

        // A zero total needs an explicit OK, for example when 0% was applied or the order has no
        // items. Any other answer returns with the dialog open and nothing written.
        if (txtNovoValorComissao.getDouble().doubleValue() == 0.0) {
            int resp = DialogsHelper.showQuestion("O novo valor da comissão está 0,00. Deseja continuar?");
            if (resp != JOptionPane.OK_OPTION) {
                return;
            }
        }

        // Both values come from the read-only fields, so they reflect the last successful
        // Calcular, or the header's own values after a failed one.
        pedido.setPercComissao(txtNovoPercentualComissao.getDouble());
        pedido.setTotalComissao(txtNovoValorComissao.getDouble());
        // Set before dispose, which ends the modal wait in showPedido, where this flag is read.
        confirmado = true;
        this.dispose();
    }

    /**
     * Blocks until the modal dialog closes. It returns null after Cancelar, otherwise the same
     * order instance. Closing the window also returns the order; without Confirmar the items get
     * back the percentages Calcular changed.
     */
    public static Pedido showPedido(Pedido p, Double percDescontoSuframa) {
        // The owner is a new JFrame, and the constructor loads the original totals from p before
        // anything is shown.
        AtualizarComissaoPedidoPanel cc = new AtualizarComissaoPedidoPanel(new JFrame(), true, p, percDescontoSuframa);
        // Saved before setVisible because the modal call blocks and Calcular overwrites each
        // item's percentage in place.
        List<Double> percentuais = new ArrayList<>();
        for (ItemPedido itemPedido : p.getItemPedido()) {
            percentuais.add(itemPedido.getPercComissao());
        }
        cc.setSize(450, 200);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);

        // After Cancelar or a window close the saved values are written back by index, which
        // relies on the item list keeping its order and size while the dialog is open. Example:
        // items at 3% and 7%, Calcular with 5% sets both to 5, and closing without Confirmar puts
        // back 3 and 7.
        if (!cc.confirmado) {
            for (int i = 0; i < percentuais.size(); i++) {
                p.getItemPedido().get(i).setPercComissao(percentuais.get(i));
            }
        }
        // Null after Cancelar, otherwise the same instance passed in; the items are restored
        // through p because cc.pedido may be null.
        return cc.pedido;
    }

    private void calcularPercentualComissao() {
        // Message header; one line per out-of-range item is appended below.
        StringBuilder sb = new StringBuilder();
        sb.append("O percentual de comissão informado não está entre o percentual mínimo e máximo informado na Tabela Preço Pessoa para os produtos:");
        Boolean achou = false;
        for (ItemPedido itemPedido : pedido.getItemPedido()) {
            // A missing bound counts as 0, and 0 means that side has no bound.
            Double percPessoaMinimo = itemPedido.getPercComissaoMin() == null ? 0.0 : itemPedido.getPercComissaoMin().doubleValue();
            // Example: min 2, max 0 accepts 2 or more with no upper limit; min 0, max 5 accepts 0
            // and rejects 6; min 2, max 5 rejects 1.5 and 5.5.
            Double percPessoaMaximo = itemPedido.getPercComissaoMax() == null ? 0.0 : itemPedido.getPercComissaoMax().doubleValue();
            // Se o item tiver % mínimo ou máximo de comissão, o % informado precisa estar dentro desse intervalo
            if (((percPessoaMinimo > 0) || (percPessoaMaximo > 0)) && ((txtPercentualComissao.getDouble() < percPessoaMinimo) || ((percPessoaMaximo > 0) && (txtPercentualComissao.getDouble() > percPessoaMaximo)))) {
                sb.append("Prod: " + itemPedido.getProduto().getIdentificador() + "-" + itemPedido.getProduto().getNome() + " Perc. Minimo: " + percPessoaMinimo.toString() + " Perc. Maximo: " + percPessoaMaximo.toString() + " Perc. Informado: " + txtPercentualComissao.getDouble() + "\n");
                // The loop keeps going so every failing item is listed, not only the first.
                achou = true;
            }
        }

        // All or nothing: items change only when none broke a bound, and then the totals are
        // recomputed from them.
        if (!achou) {
            for (ItemPedido itemPedido : pedido.getItemPedido()) {
                itemPedido.setPercComissao(txtPercentualComissao.getDouble());
            }
            calcularComissao();
        } else {
            DialogsHelper.showBigInfo(sb.toString());

            // Clears the typed value and shows the header's current totals in the new fields, so a
            // later Confirmar writes those same header values back. Items keep whatever an earlier
            // successful Calcular set.
            txtPercentualComissao.setDouble(0.0);
            txtPercentualComissao.requestFocus();

            txtNovoValorComissao.setDouble(pedido.getTotalComissao());
            txtNovoPercentualComissao.setDouble(pedido.getPercComissao());

        }
    }

    /**
     * Value first, then the percentage, because getPercComissao divides this value by the items'
     * total.
     */
    private void calcularComissao() {
        Double valorComissao = getValorComissao();
        Double percComissao = getPercComissao(valorComissao);
        txtNovoValorComissao.setDouble(valorComissao);
        txtNovoPercentualComissao.setDouble(percComissao);
    }

    private Double getValorItens() {
        Double vlrAux = 0.0;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            // Net item value is gross total minus discount; for example, 1000 gross with 100
            // discount adds 900.
            vlrAux += (it.getValorTotalBruto() - it.getValorDesconto());
        }
        // With a Suframa percentage of 10, 900 becomes 900 - 90 = 810.
        if ((percDescontoSuframa != null) && (percDescontoSuframa > 0.0)) {
            Double valorSuframa = (((vlrAux * percDescontoSuframa.doubleValue()) / 100.0));
            vlrAux -= (valorSuframa);
        }
        return vlrAux;
    }

    private Double getValorComissao() {
        Double vlrAux = 0.0;
        for (Object o : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) o;
            // Each item's net value times its own percentage: 900 at 5% adds 45.
            vlrAux += (((it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100.0)));
        }
        // Same Suframa cut as getValorItens: 45 at 10 becomes 40.5. Both sums shrink by the same
        // factor, so the percentage does not change with Suframa: 40.5 / 810 * 100 = 5.
        if ((percDescontoSuframa != null) && (percDescontoSuframa > 0.0)) {
            Double valorSuframa = (((vlrAux * percDescontoSuframa.doubleValue()) / 100.0));
            vlrAux -= (valorSuframa);
        }
        return vlrAux;
    }

    private Double getPercComissao(Double valorComissao) {
        Double valorItens = getValorItens();
        // A zero or negative value or base returns 0. This also avoids dividing by zero when there
        // are no items or a Suframa of 100 or more leaves nothing.
        if ((valorComissao > 0.0) && (valorItens > 0.0)) {
            return ((valorComissao / valorItens) * 100.0);
        }
        return 0.0;
    }

    /**
     * Only clears the returned order; showPedido puts the item percentages back, not this method.
     */
    private void cancelarTransacao() {
        pedido = null;
        dispose();
    }

    /**
     * Only for checking the commission percentage of an item, without the window.
     */
    public AtualizarComissaoPedidoPanel() {
    }

    /**
     * Whether the percentage is within the item's minimum and maximum commission (when it has
     * them); when not, says so.
     */
    public boolean verificarPercentualMinMax(ItemPedido itemPedido, Double percentual) {
        // The bounds are held as int here, with null read as 0, meaning no bound.
        int minimo = itemPedido.getPercComissaoMin() == null ? 0 : itemPedido.getPercComissaoMin();
        int maximo = itemPedido.getPercComissaoMax() == null ? 0 : itemPedido.getPercComissaoMax();
        // Same rule as Calcular: min 3, max 8 rejects 2.5 and 9, and min 0, max 0 accepts any
        // value.
        if ((minimo > 0 || maximo > 0) && (percentual < minimo || (maximo > 0 && percentual > maximo))) {
            DialogsHelper.showInfo("O percentual de comissão informado não está entre o percentual mínimo e máximo do produto "
                    + itemPedido.getProduto().getIdentificador() + "-" + itemPedido.getProduto().getNome()
                    + ". Perc. Mínimo: " + minimo + " Perc. Máximo: " + maximo + " Perc. Informado: " + percentual);
            // Returns false after telling the user; this method never changes the item.
            return false;
        }
        return true;
    }
}
