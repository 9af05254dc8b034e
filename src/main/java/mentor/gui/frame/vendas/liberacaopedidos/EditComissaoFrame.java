/*
 * Lets the user set one commission percentage on some or all items of an order and recomputes the
 * order straight away. The static show stores the order in pedido, fills the table with its item
 * list and blocks on the modal dialog. Nothing is returned, and the changes stay on the order
 * object passed in. Each button click goes through actionPerformed to atualizar, which writes the
 * typed percentage into the chosen items and then recalculates item values and order totals from
 * pedido.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.liberacaopedidos.model.ItemPedAltComissaoColumnModel;
import mentor.gui.frame.vendas.liberacaopedidos.model.ItemPedAltComissaoTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class EditComissaoFrame extends javax.swing.JDialog implements ActionListener {

    /**
     * Set only by show. atualizar reads it for the recalculation, so a dialog built through the
     * constructor alone would fail there on a null order.
     */
    private Pedido pedido;
    private static final TLogger logger = TLogger.get(EditComissaoFrame.class);
    private ContatoConfirmButton btnSelecionados;
    private ContatoConfirmButton btnTodos;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollScreen;
    private ContatoTable tblItensPedido;
    private ContatoDoubleTextField txtPercComissao;

    public EditComissaoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Replaces the placeholder four-column model set in initComponents before any rows are
        // added.
        tblItensPedido.setModel(new ItemPedAltComissaoTableModel(null));
        tblItensPedido.setColumnModel(new ItemPedAltComissaoColumnModel());
        btnTodos.addActionListener(this);
        btnSelecionados.addActionListener(this);
    }

    private void initComponents() {
        scrollScreen = new ContatoScrollPane();
        tblItensPedido = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnTodos = new ContatoConfirmButton();
        contatoLabel1 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        btnSelecionados = new ContatoConfirmButton();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        tblItensPedido.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        scrollScreen.setViewportView(tblItensPedido);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollScreen, gridBagConstraints);
        btnTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnTodos, gridBagConstraints);
        contatoLabel1.setText("% Comissão");
        contatoPanel1.add(contatoLabel1, new java.awt.GridBagConstraints());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtPercComissao, gridBagConstraints);
        btnSelecionados.setText("Selecionados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnSelecionados, gridBagConstraints);
        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());
        pack();
    }

    public static void show(Pedido vo) {
        EditComissaoFrame ed = new EditComissaoFrame(MainFrame.getInstance(), true);
        ed.pedido = vo;
        // Rows come from the same order that atualizar later recalculates.
        ed.tblItensPedido.addRows(vo.getItemPedido(), false);
        ed.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        ed.setLocationRelativeTo(null);
        ed.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The two checks are independent, but an event has one source, so at most one branch runs
        // per click.
        if (e.getSource().equals(btnSelecionados)) {
            atualizar(tblItensPedido.getSelectedObjects());
        }
        if (e.getSource().equals(btnTodos)) {
            atualizar(tblItensPedido.getObjects());
        }
    }

    private void atualizar(List selectedObjects) {
        try {
            // With an empty selection the loop does nothing, but the order is still recalculated.
            for (Object selectedObject : selectedObjects) {
                ItemPedido i = (ItemPedido) selectedObject;
                // Every chosen item gets the same value: for example, typing 2.5 in the field sets
                // each selected row to 2.5.
                i.setPercComissao(txtPercComissao.getDouble());
            }
            // Item values are recalculated from pedido's own item list, using its representative,
            // operation nature, company, issue date and billing unit plus the global billing
            // options.
            CoreUtilityFactory.getUtilityPedido().calculoValoresPedido(
                    pedido.getItemPedido(),
                    pedido.getRepresentante(),
                    pedido.getNaturezaOperacao(),
                    pedido.getEmpresa(),
                    pedido.getDataEmissao(),
                    pedido.getUnidadeFatCliente(),
                    StaticObjects.getOpcoesFaturamento());
            // Runs after the item pass, so the order totals are computed once item values are
            // already updated.
            CoreUtilityFactory.getUtilityPedido().calcularTotalizadores(pedido, StaticObjects.getOpcaoFinanceira());
            // Repaint so the table shows the new percentages and values without reloading rows.
            tblItensPedido.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao calcular os valores do pedido.");
        }
    }

}
