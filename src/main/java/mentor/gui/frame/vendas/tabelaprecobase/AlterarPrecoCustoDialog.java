/*
 * A modal Swing dialog that gathers options for a cost-price update and hands them back to the
 * caller as a map. Two radio groups choose the cost source (last cost, average cost or purchase
 * unit price) and whether the sale price or only the profit margin is recalculated. Two check
 * boxes add search options. The static showDialog method opens the dialog, blocks until Confirmar
 * or Cancelar disposes it, then returns the map built by the confirm handler, or null.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.toolbaritens.ContatoToolbarCancelButton;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class AlterarPrecoCustoDialog extends JDialog {

    /**
     * Result of the dialog: it stays null until Confirmar builds it, and Cancelar sets it to null.
     * Keys are ULTIMO_PRECO (Integer 0, 1 or 2), ATUALIZAR_PRECO_VENDA, PESQ_ULT_CUSTO_IND_EMPRESA
     * and BUSCAR_SOMENTE_NF_COMPRA (Boolean). showDialog reads it after the dialog closes.
     */
    private HashMap h;
    private ContatoToolbarCancelButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcBuscarSomenteNFS;
    private ContatoCheckBox chcPesqUltCustoIndependenteEmp;
    /**
     * Groups the two "Atualizar:" radios, so selecting one deselects the other.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Groups the three cost-source radios; the confirm handler turns the selected one into the
     * ULTIMO_PRECO code.
     */
    private ContatoButtonGroup groupOperador;
    private ContatoPanel pnlButtons;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlSubEspecie;
    private ContatoRadioButton rdbAtualizarMargemLucro;
    private ContatoRadioButton rdbAtualizarPrecoVenda;
    private ContatoRadioButton rdbPrecoCompra;
    private ContatoRadioButton rdbPrecoCustoMedio;
    private ContatoRadioButton rdbUltimoPrecoCusto;

    /**
     * Creates new form AlterarPrecoCustoDialog
     */
    public AlterarPrecoCustoDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // Defaults are set after initComponents because the buttons do not exist before it runs.
        // If the user confirms at once, the map holds ULTIMO_PRECO 0, ATUALIZAR_PRECO_VENDA true,
        // PESQ_ULT_CUSTO_IND_EMPRESA true and BUSCAR_SOMENTE_NF_COMPRA false. Each group also
        // starts with one selection, so the confirm handler's else branches are reached only by a
        // real user choice.
        rdbUltimoPrecoCusto.setSelected(true);
        rdbAtualizarPrecoVenda.setSelected(true);
        chcPesqUltCustoIndependenteEmp.setSelected(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupOperador = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlButtons = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        btnCancelar = new ContatoToolbarCancelButton();
        pnlFiltros = new ContatoPanel();
        pnlEspecie = new ContatoPanel();
        pnlSubEspecie = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbUltimoPrecoCusto = new ContatoRadioButton();
        rdbPrecoCustoMedio = new ContatoRadioButton();
        rdbPrecoCompra = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbAtualizarPrecoVenda = new ContatoRadioButton();
        rdbAtualizarMargemLucro = new ContatoRadioButton();
        chcPesqUltCustoIndependenteEmp = new ContatoCheckBox();
        chcBuscarSomenteNFS = new ContatoCheckBox();

        // Keeps the window from shrinking below 420x350 when the user resizes it.
        setMinimumSize(new Dimension(420, 350));
        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(120, 30));
        btnConfirmar.setPreferredSize(new Dimension(120, 30));
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        pnlButtons.add(btnConfirmar, gridBagConstraints);

        // The icon is loaded from the classpath root, so the image has to be packaged with the
        // application.
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar ");
        btnCancelar.setMaximumSize(new Dimension(99, 33));
        btnCancelar.setMinimumSize(new Dimension(120, 30));
        btnCancelar.setPreferredSize(new Dimension(120, 30));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        pnlButtons.add(btnCancelar, gridBagConstraints);

        // pnlFiltros, pnlEspecie and pnlSubEspecie get no children in this class, so they only
        // occupy their grid rows. pnlEspecie uses row 9, the same row as pnlButtons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        getContentPane().add(pnlFiltros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(pnlSubEspecie, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Preço de Custo"));

        groupOperador.add(rdbUltimoPrecoCusto);
        rdbUltimoPrecoCusto.setText("Atualizar para último preço de custo");
        rdbUltimoPrecoCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbUltimoPrecoCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(rdbUltimoPrecoCusto, gridBagConstraints);

        groupOperador.add(rdbPrecoCustoMedio);
        rdbPrecoCustoMedio.setText("Atualizar para preço de custo médio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(rdbPrecoCustoMedio, gridBagConstraints);

        groupOperador.add(rdbPrecoCompra);
        rdbPrecoCompra.setText("Atualizar para preço de compra (Valor Unitário)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(rdbPrecoCompra, gridBagConstraints);

        // Default constraints leave gridx and gridy as RELATIVE, so GridBagLayout places this
        // panel after the previously added component rather than in a fixed row.
        getContentPane().add(contatoPanel1, new GridBagConstraints());

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Atualizar:"));

        contatoButtonGroup1.add(rdbAtualizarPrecoVenda);
        rdbAtualizarPrecoVenda.setText("Atualizar preço de venda considerando a margem de lucro.");
        rdbAtualizarPrecoVenda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAtualizarPrecoVendaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(rdbAtualizarPrecoVenda, gridBagConstraints);

        contatoButtonGroup1.add(rdbAtualizarMargemLucro);
        rdbAtualizarMargemLucro.setText("Recalcular somente a margem de lucro de acordo com o preço de custo e venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(rdbAtualizarMargemLucro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Row layout of the content pane: update-mode panel at row 1, NF check box at row 2,
        // company check box at row 3, filters at row 4, buttons at row 9.
        getContentPane().add(contatoPanel2, gridBagConstraints);

        chcPesqUltCustoIndependenteEmp.setText("Pesquisar última custo independente da empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        getContentPane().add(chcPesqUltCustoIndependenteEmp, gridBagConstraints);

        chcBuscarSomenteNFS.setText("Pesquisar Somente Notas Fiscais(CFOP Compra). Se desmarcado, será pesquisado ultima entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        getContentPane().add(chcBuscarSomenteNFS, gridBagConstraints);

        // Sizes the dialog to its components' preferred sizes; it must run after all components
        // are added.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated listener only forwards to the no-argument handler, which holds the confirm
     * logic outside the generated block.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        btnConfirmButonActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        btnCancelarActionPerformed();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Nothing needs to happen when the selection changes; the radio states are read only when
     * Confirmar is pressed.
     */
    private void rdbUltimoPrecoCustoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbUltimoPrecoCustoActionPerformed
    }//GEN-LAST:event_rdbUltimoPrecoCustoActionPerformed

    private void rdbAtualizarPrecoVendaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbAtualizarPrecoVendaActionPerformed
    }//GEN-LAST:event_rdbAtualizarPrecoVendaActionPerformed

    /**
     * Convenience overload with the fixed title "Alterar Margem de Lucro".
     */
    public static HashMap showDialog() {
        return AlterarPrecoCustoDialog.showDialog("Alterar Margem de Lucro");
    }

    /**
     * Blocks until the dialog is disposed, because it is created modal. The result is null if
     * Cancelar was pressed, or if the window was closed without confirming, since h is only
     * assigned in the confirm and cancel handlers. A fresh parent JFrame is created on every call
     * and is disposed once the dialog closes.
     */
    public static HashMap showDialog(String title) {

        JFrame owner = new JFrame();
        AlterarPrecoCustoDialog alterarMargem = new AlterarPrecoCustoDialog(owner, true);
        // A null argument centres the dialog on the screen instead of on the owner frame, which is
        // never shown.
        alterarMargem.setLocationRelativeTo(null);
        alterarMargem.setTitle(title);
        alterarMargem.setVisible(true);
        owner.dispose();

        // Disposing the dialog releases its native resources but does not clear its fields, so the
        // map built before dispose can still be read here.
        return alterarMargem.h;
    }

    /**
     * Builds a new map on each confirm, so the caller never gets options left over from an earlier
     * run. For example, with "preço de custo médio" and "Recalcular somente a margem" selected and
     * only the NF box ticked, the map is ULTIMO_PRECO=1, ATUALIZAR_PRECO_VENDA=false,
     * PESQ_ULT_CUSTO_IND_EMPRESA=false, BUSCAR_SOMENTE_NF_COMPRA=true.
     */
    private void btnConfirmButonActionPerformed() {
        h = new HashMap();
        if (rdbUltimoPrecoCusto.isSelected()) {
            h.put("ULTIMO_PRECO", 0);
        } else if (rdbPrecoCustoMedio.isSelected()) {
            h.put("ULTIMO_PRECO", 1);
        } else {
            h.put("ULTIMO_PRECO", 2);
        }
        // true means the sale price is recomputed from the margin; false means only the margin is
        // recomputed from the current cost and sale prices.
        if(rdbAtualizarPrecoVenda.isSelected()){
            h.put("ATUALIZAR_PRECO_VENDA",true);
        }else{
            h.put("ATUALIZAR_PRECO_VENDA",false);
        }
        // The check box state is autoboxed to Boolean, so callers should read these two values as
        // Boolean.
        h.put("PESQ_ULT_CUSTO_IND_EMPRESA", chcPesqUltCustoIndependenteEmp.isSelected());
        h.put("BUSCAR_SOMENTE_NF_COMPRA",chcBuscarSomenteNFS.isSelected());
        // Closing the modal dialog lets setVisible return in showDialog, which then reads h.
        dispose();
    }

    private void btnCancelarActionPerformed() {
        // Setting h to null is how a caller tells a cancel apart from a confirm, since confirm
        // always leaves a non-null map.
        h = null;
        dispose();
    }
}
