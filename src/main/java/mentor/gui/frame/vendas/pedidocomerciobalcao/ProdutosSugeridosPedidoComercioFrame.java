/*
 * Shows a modal dialog in which the user picks, from a list of suggested products, the ones to
 * load into an order, and hands the picks back to the caller. The constructor turns each Produto
 * into a row map with the keys PRODUTO, SELECIONAR and QUANTIDADE and fills the table with them.
 * Confirming (button or F1) keeps the ticked rows. Cancelling (button, F3, Escape or closing the
 * window) keeps an empty list. Either path stores the result in the static produtosSugeridos
 * before disposing, and showDialog returns that field once the modal dialog closes.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ProdutosSugeridosColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ProdutosSugeridosTableModel;

public class ProdutosSugeridosPedidoComercioFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(ProdutosSugeridosPedidoComercioFrame.class);

    /**
     * Static, so it is shared by every instance and each closing path overwrites it with a fresh
     * list; showDialog reads it only after setVisible returns.
     */
    private static List<HashMap> produtosSugeridos;

    /**
     * Creates new form ProdutosSugeridosPedidoComercioFrame
     */
    public ProdutosSugeridosPedidoComercioFrame(List<Produto> produtos) {
        // The order matters: initTable must replace the placeholder model before rows are added,
        // and the fixed 800x600 size (minimum equals maximum) is set before anything is shown.
        initComponents();
        initTable();
        setAdapter();
        initEvents();
        Dimension dimension = new Dimension(800, 600);
        setSize(dimension);
        setPreferredSize(dimension);
        setMinimumSize(dimension);
        setMaximumSize(dimension);
        // Rows go into the ProdutosSugeridosTableModel installed by initTable; for example, three
        // products give three unticked rows with quantity 1.0.
        tblProdutos.addRows(createHashProdutos(produtos), false);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Produtos que serão carregados automaticamento no Pedido");
        getContentPane().add(contatoLabel1, new java.awt.GridBagConstraints());

        // Placeholder model, replaced in initTable.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        // Bold, and four points larger than the default button font; the Cancelar button uses the
        // same styling.
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getStyle() | java.awt.Font.BOLD, btnConfirmar.getFont().getSize()+4));
        btnConfirmar.setHorizontalAlignment(SwingConstants.LEFT);
        btnConfirmar.setMinimumSize(new Dimension(250, 25));
        btnConfirmar.setPreferredSize(new Dimension(250, 25));
        // Confirmar goes in with default constraints and Cancelar at gridx 2, so Confirmar stays
        // to the left.
        contatoPanel1.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize()+4));
        btnCancelar.setHorizontalAlignment(SwingConstants.LEFT);
        btnCancelar.setMinimumSize(new Dimension(250, 25));
        btnCancelar.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        getContentPane().add(contatoPanel1, gridBagConstraints);

    }

    private void initTable() {
        // The table is made editable, and selecionarProduto later reads SELECIONAR from each row
        // map to decide what is kept.
        tblProdutos.setModel(new ProdutosSugeridosTableModel(null));
        tblProdutos.setColumnModel(new ProdutosSugeridosColumnModel());
        tblProdutos.setReadWrite();
    }

    private void cancelar() {
        // An empty list rather than null, so the caller gets "no products" and not a leftover
        // result.
        produtosSugeridos = new ArrayList<>();
        dispose();
    }

    private void setAdapter() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing from the title bar runs the same path as Cancelar, so produtosSugeridos
                // is reset here too.
                cancelar();
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            selecionarProduto();
        }
    }

    /**
     * setModal(true) comes before setVisible, so setVisible blocks until dispose and the static
     * result is ready by the return line; setCurrentListener routes the order frame's key presses
     * to this dialog's ouvirEventosTeclado.
     */
    public static List<HashMap> showDialog(List<Produto> produtos, PedidoComercio2Frame pedidoComercio) {
        ProdutosSugeridosPedidoComercioFrame cons = new ProdutosSugeridosPedidoComercioFrame(produtos);
        pedidoComercio.setCurrentListener(cons);
        cons.setLocationRelativeTo(null);
        cons.setModal(true);
        cons.setVisible(true);
        cons.setSize(400, 300);
        return produtosSugeridos;
    }

    private void initEvents() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
    }

    private List createHashProdutos(List<Produto> produtos) {
        // Each product gets its own map, unticked and with quantity 1.0; an empty product list
        // gives an empty table.
        List<HashMap> lista = new ArrayList<>();
        for (Produto p : produtos) {
            HashMap h = new HashMap();
            h.put("PRODUTO", p);
            h.put("SELECIONAR", false);
            h.put("QUANTIDADE", 1.0);
            lista.add(h);
        }
        return lista;
    }

    private void selecionarProduto() {
        // The result is rebuilt from scratch, so a second confirm does not add to the picks from
        // the first.
        produtosSugeridos = new ArrayList<>();
        List<HashMap> lista = tblProdutos.getObjects();
        for (HashMap h : lista) {
            // Only rows whose SELECIONAR is true are kept; for example, with rows A, B and C and
            // only B ticked, the result holds one map, B's.
            Boolean selecionado = (Boolean) h.get("SELECIONAR");
            if (selecionado) {
                produtosSugeridos.add(h);
            }
        }
        // When nothing is ticked the user is asked; any answer other than yes returns with the
        // dialog still open and the result left empty, while yes closes it.
        if (produtosSugeridos == null || produtosSugeridos.isEmpty()) {
            int question = DialogsHelper.showQuestion("Nenhum produto selecionado, deseja continuar?");
            if (question != JOptionPane.YES_OPTION) {
                return;
            }
            dispose();
        }
        dispose();
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 confirms, F3 and Escape cancel, and any other key is ignored.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            selecionarProduto();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        }
    }

    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    // End of variables declaration
}
