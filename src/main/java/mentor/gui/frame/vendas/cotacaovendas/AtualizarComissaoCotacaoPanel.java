package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Modal dialog that sets one commission percentage on a sales quote header and on every one of its
 * items. It shows the quote's current percentage and the commission value summed from its items.
 * The user types a percentage, and Calcular copies it into read-only "new" fields together with
 * the commission value it would give. Confirmar writes the copied percentage to the quote and its
 * items and closes; Cancelar clears the held quote and closes. showCotacao opens the dialog, waits
 * while it is modal, and returns the quote it holds: the same, changed object after Confirmar, or
 * null after Cancelar.
 */
public class AtualizarComissaoCotacaoPanel extends javax.swing.JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Quote being edited; Confirmar changes it in place, Cancelar sets it to null, and showCotacao
     * returns whatever this field holds when the dialog closes.
     */
    CotacaoVendas cotacao = null;

    public AtualizarComissaoCotacaoPanel(java.awt.Frame parent, boolean modal, CotacaoVendas cotacao) {
        super(parent, modal);
        // initComponents must run first because it creates the buttons and fields used below.
        initComponents();
        this.cotacao = cotacao;
        btnConfirmar.addActionListener(this);
        btnCalcular.addActionListener(this);
        btnCancelar.addActionListener(this);
        // All four value fields are display-only; txtPercentualComissao is the only input.
        txtNovoValorComissao.setEnabled(false);
        txtNovoPercentualComissao.setEnabled(false);
        txtValorComissaoOriginal.setEnabled(false);
        txtPercentualComissaoOriginal.setEnabled(false);
        // The original percentage comes from the quote header, but the original value is summed
        // from each item's own percentage, so the two may not match when items differ from the
        // header.
        txtPercentualComissaoOriginal.setDouble(cotacao.getPercComissao());
        txtValorComissaoOriginal.setDouble(getValorComissaoOriginal());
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

        // Layout grid: the warning label is in row 0, the percentage input and Calcular in row 1,
        // the original values (column 0) and new values (column 1) in row 2, and the buttons in
        // row 3.
        setPreferredSize(new java.awt.Dimension(318, 142));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(105, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Novos valores:"));

        lblPercentualComissao2.setText("Valor Comissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoValorComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoPercentualComissao, gridBagConstraints);

        lblPercentualComissao1.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtValorComissaoOriginal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtPercentualComissaoOriginal, gridBagConstraints);

        lblPercentualComissao4.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        // A 1x1-pixel field placed at grid cell (1,1) of the content pane.
        contatoDoubleTextField1.setMinimumSize(new java.awt.Dimension(1, 1));
        contatoDoubleTextField1.setPreferredSize(new java.awt.Dimension(1, 1));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoDoubleTextField1, gridBagConstraints);

        contatoLabel1.setText("OBS: Irá alterar a comissão de todos os itens do pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoLabel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Because the dialog is modal, setVisible blocks until it closes; the hidden owner frame is
     * disposed only after that. Closing with the window's close button leaves cotacao unchanged
     * and not null, so the caller gets the object back unmodified.
     */
    public static CotacaoVendas showCotacao(CotacaoVendas cv) {

        // A new invisible JFrame serves as the dialog's parent.
        javax.swing.JFrame owner = new javax.swing.JFrame();
        AtualizarComissaoCotacaoPanel ac = new AtualizarComissaoCotacaoPanel(owner, true, cv);
        ac.setSize(450, 200);
        ac.setLocationRelativeTo(null);
        ac.setVisible(true);
        owner.dispose();
        return ac.cotacao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The three buttons share this listener, and the event source decides which action runs.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarTransacao();
        } else if (e.getSource().equals(btnCalcular)) {
            calcularPercentualComissao();
        }
    }

    private void confirmarTransacao() {

        if (txtNovoPercentualComissao.getDouble() == 0) {
            // Any answer other than OK returns without changes and keeps the dialog open.
            int resp = DialogsHelper.showQuestion("O novo percentual da comissão está 0,00. Deseja continuar?");
            if (resp != JOptionPane.OK_OPTION) {
                return;
            }
        }

        cotacao.setPercComissao(txtNovoPercentualComissao.getDouble());

        // Every item gets the same percentage, overwriting any per-item percentages.
        for (ItemCotacaoVendas item : cotacao.getItemCotacaoVendas()) {
            item.setPercComissao(txtNovoPercentualComissao.getDouble());
        }

        // dispose ends the modal wait in showCotacao, which then returns the changed quote.
        dispose();
    }

    private void calcularPercentualComissao() {
        // Copies the typed percentage and shows the total it would give. Example: items 10.0×2 and
        // 5.0×4 at 3% give 0.6 + 0.6 = 1.2.
        txtNovoPercentualComissao.setDouble(txtPercentualComissao.getDouble());
        txtNovoValorComissao.setDouble(getValorComissaoNovo(txtPercentualComissao.getDouble()));
    }

    private void cancelarTransacao() {
        // Setting the field to null is how showCotacao tells its caller the change was cancelled.
        cotacao = null;
        dispose();
    }

    /**
     * Sums unit value × total quantity × item percentage / 100 over the items. Example: one item
     * of 100.0 × 3 at 5% gives 15.0, and a quote with no items gives 0.0.
     */
    private Double getValorComissaoOriginal() {
        Double vlrAux = 0.0;
        for (ItemCotacaoVendas it : cotacao.getItemCotacaoVendas()) {
            vlrAux = (vlrAux + (it.getValorUnitario() * it.getQuantidadeTotal() * (it.getPercComissao() / 100)));
        }
        return vlrAux;
    }

    /**
     * Same sum as getValorComissaoOriginal, but with one percentage applied to every item instead
     * of each item's own.
     */
    private Double getValorComissaoNovo(Double percentual) {
        Double vlrAux = 0.0;
        for (ItemCotacaoVendas it : cotacao.getItemCotacaoVendas()) {
            vlrAux = (vlrAux + (it.getValorUnitario() * it.getQuantidadeTotal() * (percentual / 100)));
        }
        return vlrAux;
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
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
     * Read-only; holds the percentage that Confirmar applies, and only Calcular fills it.
     */
    private ContatoDoubleTextField txtNovoPercentualComissao;
    private ContatoDoubleTextField txtNovoValorComissao;
    /**
     * The only editable field; its value takes effect only after Calcular copies it.
     */
    private ContatoDoubleTextField txtPercentualComissao;
    private ContatoDoubleTextField txtPercentualComissaoOriginal;
    private ContatoDoubleTextField txtValorComissaoOriginal;
    // End of variables declaration//GEN-END:variables
}
