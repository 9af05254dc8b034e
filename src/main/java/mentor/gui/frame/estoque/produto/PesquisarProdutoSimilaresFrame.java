/*
 * Shows a modal dialog that lists the products of a ProdutosSimilares and returns the rows the
 * user picks. showDialog builds the dialog, fills the table with the products gathered by
 * verificarProdutos, then blocks on setVisible until the dialog is disposed. actionPerformed
 * stores the chosen rows, or an empty list on cancel, in the produto field before disposing, and
 * showDialog returns that field. Closing the window without a button leaves the initial empty
 * list.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.estoque.produto.model.PesquisarProdutoSimilaresColumnModel;
import mentor.gui.frame.estoque.produto.model.PesquisarProdutoSimilaresTableModel;

public class PesquisarProdutoSimilaresFrame extends JDialog implements ActionListener {

    /**
     * Result read by showDialog after the modal wait ends; it starts as an empty list, so closing
     * the window by its title bar returns an empty list rather than null.
     */
    private List<Produto> produto = new ArrayList<>();
    // Variaveis para interface grafica
    private ContatoButton btnCancelar;
    private ContatoButton btnProdutosSelecionados;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    // Fim das Variaveis ....

    /**
     * Cria um novo formulario do Tipo PesquisarProdutoSimilaresFrame.
     */
    public PesquisarProdutoSimilaresFrame() {
        // initTable and initEvents use the table and buttons created by initComponents, so they
        // must run after it.
        initComponents();
        initTable();
        initEvents();
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel from initComponents with an empty model; the
        // rows are added later by showDialog.
        tblProdutos.setModel(new PesquisarProdutoSimilaresTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new PesquisarProdutoSimilaresColumnModel());
    }

    private void initEvents() {
        btnProdutosSelecionados.addActionListener(this);
        btnCancelar.addActionListener(this);
    }

    // <editor-fold defaultstate="collapsed" desc="Inicio dos Componentes">
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnProdutosSelecionados = new ContatoButton();
        btnCancelar = new ContatoButton();
        setLayout(new GridBagLayout());
        // Placeholder model with four blank rows, discarded when the constructor calls initTable.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The table sits in grid row 1 and the button panel in row 0, so the buttons appear above
        // the table; only the table has weights, so only it grows when the dialog is resized.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
        btnProdutosSelecionados.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProdutosSelecionados.setText("Produtos Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(btnProdutosSelecionados, gridBagConstraints);
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(163, 29));
        btnCancelar.setPreferredSize(new Dimension(163, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>
    // Fim dos Componentes

    public static List<Produto> showDialog(ProdutosSimilares produtoSimilares) {
        PesquisarProdutoSimilaresFrame p = new PesquisarProdutoSimilaresFrame();
        p.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        p.setSize(800, 600);
        p.setLocationRelativeTo(null);
        // Modality must be set before setVisible, because setVisible(true) then blocks until
        // dispose, and that ordering lets the return statement read the field only after a button
        // or the window close has ended the dialog.
        p.setModal(true);
        // Rows are loaded before the dialog is shown, since nothing can run on this thread once
        // the modal setVisible call starts blocking.
        p.tblProdutos.addRows(verificarProdutos(produtoSimilares), true);
        p.setVisible(true);
        return p.produto;
    }

    /**
     * Collects each item's Produto in item order, keeping duplicates; produtoSimilares must not be
     * null, or the call on it throws a NullPointerException.
     */
    private static List<Produto> verificarProdutos(ProdutosSimilares produtoSimilares) {
        List<Produto> produto = new ArrayList();
        produtoSimilares.getProdutosSimilaresItens().forEach((p) -> {
            produto.add(p.getProduto());
        });
        return produto;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is compared to tell the two buttons apart; dispose ends the modal wait in
        // showDialog, so the field must be set first.
        if (e.getSource().equals(btnProdutosSelecionados)) {
            produto = tblProdutos.getSelectedObjects();
            dispose();
        } else if (e.getSource().equals(btnCancelar)) {
            // Cancel yields a fresh empty list, never null, so callers can iterate the result
            // without a null check.
            produto = new ArrayList<>();
            dispose();
        }
    }
}
