/*
 * Shows a modal dialog where the user edits a product's commission ranges as rows in a table and
 * gets back either the edited rows or null. showDialog builds the dialog and blocks in setVisible
 * until the dialog is disposed. It then reads the static comissoes field, which the button
 * handlers set before closing. Confirm stores the table's rows there. Cancel and the window close
 * button store null. Components must exist before listeners and the table model are attached, so
 * the constructor runs its init steps in a fixed order.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabPrecoBaseProdutoComissaoColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabPrecoBaseProdutoComissaoTableModel;

public class AtualizarComissaoDialog extends Dialog implements ActionListener {

    /**
     * Carries the result out of the dialog. showDialog reads it only after the modal dialog has
     * closed, so it holds the caller's list, the table rows or null, depending on how the dialog
     * closed.
     */
    private static List<HashMap> comissoes;

    /**
     * initComponents must run first because initListeners and initTable use the fields it creates.
     * initTable must swap in the commission model before addRows, or the rows would go into the
     * placeholder model.
     */
    public AtualizarComissaoDialog(Frame parent, boolean modal, List<HashMap> listaComissoes, Produto produto) {
        super(parent, modal);
        initComponents();
        initListeners();
        initTable();
        // The caller's own list is kept until confirm, which replaces it with the table's rows.
        comissoes = listaComissoes;
        tblComissoes.addRows(listaComissoes, false);
        lblProduto.setText(produto.getIdentificador() + " - " + produto.getNome());
    }

    private void initComponents() {

        pnlMain = new ContatoPanel();
        pnlActions = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblComissoes = new ContatoTable();
        pnlActions1 = new ContatoPanel();
        btnNovo = new ContatoButton();
        lblProduto = new ContatoLabel();


        // Closing the window goes through closeDialog, which clears the result just as Cancelar
        // does.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        setLayout(new GridBagLayout());

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setLabel("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(120, 20));
        btnConfirmar.setMinimumSize(new Dimension(120, 20));
        btnConfirmar.setPreferredSize(new Dimension(120, 20));
        pnlActions.add(btnConfirmar, new GridBagConstraints());

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(120, 20));
        btnCancelar.setMinimumSize(new Dimension(120, 20));
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlActions.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMain.add(pnlActions, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 252));
        jScrollPane1.setPreferredSize(new Dimension(452, 252));

        // Placeholder four-column model, replaced by the commission model in initTable before any
        // rows are added.
        tblComissoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblComissoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlMain.add(jScrollPane1, gridBagConstraints);

        btnNovo.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovo.setText("Novo");
        btnNovo.setMaximumSize(new Dimension(120, 20));
        btnNovo.setMinimumSize(new Dimension(120, 20));
        btnNovo.setPreferredSize(new Dimension(120, 20));
        btnNovo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        pnlActions1.add(btnNovo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMain.add(pnlActions1, gridBagConstraints);

        lblProduto.setText("contatoLabel1");
        lblProduto.setFont(new Font("Tahoma", 0, 18));
        pnlMain.add(lblProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(pnlMain, gridBagConstraints);

        pack();
    }

    /**
     * Hides the dialog, sets the result to null so the caller sees no change, and then releases
     * the window.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        comissoes = null;
        dispose();
    }

    private void btnNovoActionPerformed(ActionEvent evt) {

    }

    /**
     * Dialog needs an owner frame, so a throwaway Frame is created and disposed once the dialog
     * returns. Because the dialog is modal, setVisible(true) does not return until confirmar,
     * cancelar or closeDialog disposes it. The size is pinned to 670x500 by setting preferred,
     * actual, minimum and maximum size alike.
     */
    public static List<HashMap> showDialog(List<HashMap> listaComissoes, Produto produto) {

        Frame owner = new Frame();
        AtualizarComissaoDialog dialog = new AtualizarComissaoDialog(owner, true, listaComissoes, produto);
        dialog.setLocationRelativeTo(null);
        final Dimension size = new Dimension(670, 500);
        dialog.setPreferredSize(size);
        dialog.setSize(size);
        dialog.setMinimumSize(size);
        dialog.setMaximumSize(size);
        dialog.setVisible(true);
        owner.dispose();

        // Returns the confirmed rows, or null after Cancelar or after closing the window.
        return comissoes;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnNovo)) {
            adicionarComissao();
        }
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        btnNovo.addActionListener(this);
    }

    /**
     * The model starts with null rows and is filled later by the constructor's addRows.
     * setReadWrite lets the user edit cells in place.
     */
    private void initTable() {
        tblComissoes.setModel(new TabPrecoBaseProdutoComissaoTableModel(null));
        tblComissoes.setColumnModel(new TabPrecoBaseProdutoComissaoColumnModel());
        tblComissoes.setReadWrite();
    }

    /**
     * Closes the dialog only if the table has at least one row. comissoes is set to the table's
     * rows, so the caller gets them back instead of null.
     */
    private void confirmar() {

        // An empty or null row list shows an error and leaves the dialog open, so the user can add
        // a row with Novo and confirm again.
        if (tblComissoes.getObjects() != null && !tblComissoes.getObjects().isEmpty()) {
            comissoes = tblComissoes.getObjects();
            dispose();
        } else {
            DialogsHelper.showError("Informe ao menos um valor para a comissão!");
        }
    }

    /**
     * Null tells showDialog's caller that nothing was confirmed.
     */
    private void cancelar() {

        comissoes = null;
        dispose();
    }

    /**
     * Adds a blank range the user fills in through the editable table: initial and final values
     * 0.0, commission percentage 0.0, and ATIVO as short 1. The values are typed as Double and
     * Short to match what the row map carries for these keys.
     */
    private void adicionarComissao() {

        HashMap h = new HashMap();
        h.put("VALOR_INICIAL", 0.0);
        h.put("VALOR_FINAL", 0.0);
        h.put("PERC_COMISSAO", 0.0);
        h.put("ATIVO", (short) 1);
        tblComissoes.addRow(h);
    }

    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnNovo;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblProduto;
    private ContatoPanel pnlActions;
    private ContatoPanel pnlActions1;
    private ContatoPanel pnlMain;
    private ContatoTable tblComissoes;
    // End of variables declaration

}
