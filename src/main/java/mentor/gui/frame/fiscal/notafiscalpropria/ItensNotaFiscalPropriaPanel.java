package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;

/**
 * Items of an own invoice. Saved items are removed only when setLiberarTodosItens allows it; the
 * purpose of issue decides whether an item may have no quantity (a complementary invoice).
 */
public class ItensNotaFiscalPropriaPanel extends ContatoPanel implements ActionListener {

    /**
     * Purpose of issue (finalidadeEmissao) of an ordinary invoice; other purposes complement or
     * adjust values and may carry items without quantity.
     */
    private static final Short FINALIDADE_NORMAL = 1;

    private final ContatoButton btnRemover;
    private final ContatoTable tblItens;
    private final ContatoDoubleTextField txtVrProdutos;
    private Boolean liberarTodosItens = false;
    private Short finalidadeEmissao = FINALIDADE_NORMAL;

    public ItensNotaFiscalPropriaPanel() {
        super(new GridBagLayout());
        tblItens = new ContatoTable();
        btnRemover = new ContatoButton();
        txtVrProdutos = new ContatoDoubleTextField();

        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(scroll, gridBagConstraints);

        btnRemover.setText("Remover");
        btnRemover.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Valor dos Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        add(lbl, gridBagConstraints);

        txtVrProdutos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        add(txtVrProdutos, gridBagConstraints);

        tblItens.setModel(new ItemNotaPropriaTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        tblItens.setReadWrite();
    }

    public List<ItemNotaFiscalPropria> getList() {
        return tblItens.getObjects();
    }

    public void setList(List<ItemNotaFiscalPropria> itens) {
        tblItens.addRows(itens != null ? itens : new ArrayList(), false);
        calcularTotal();
    }

    public void clear() {
        tblItens.clear();
        txtVrProdutos.setDouble(0.0);
    }

    public void setLiberarTodosItens(Boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
    }

    public void setFinalidadeEmissao(Short finalidadeEmissao) {
        this.finalidadeEmissao = finalidadeEmissao != null ? finalidadeEmissao : FINALIDADE_NORMAL;
    }

    /**
     * Sum of the product values of the items (quantity times unit value where the product value
     * is not yet set).
     */
    public Double calcularTotal() {
        double total = 0.0;
        for (ItemNotaFiscalPropria item : getList()) {
            total += getValorProduto(item);
        }
        txtVrProdutos.setDouble(total);
        return total;
    }

    static double getValorProduto(ItemNotaFiscalPropria item) {
        if (item.getVrProduto() != null && item.getVrProduto() > 0.0) {
            return item.getVrProduto();
        }
        if (item.getQuantidadeTotal() != null && item.getValorUnitario() != null) {
            return item.getQuantidadeTotal() * item.getValorUnitario();
        }
        return 0.0;
    }

    /**
     * Message of the first item that cannot go on the invoice, or null when all can.
     */
    public String validarItens() {
        if (getList().isEmpty()) {
            return "Informe ao menos um item na nota.";
        }
        for (ItemNotaFiscalPropria item : getList()) {
            if (item.getProduto() == null) {
                return "Há item sem produto informado.";
            }
            boolean semQuantidade = item.getQuantidadeTotal() == null || item.getQuantidadeTotal() <= 0.0;
            if (semQuantidade && FINALIDADE_NORMAL.equals(finalidadeEmissao)) {
                return "Informe a quantidade do item " + item.getProduto() + ".";
            }
        }
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemover)) {
            List<ItemNotaFiscalPropria> selecionados = tblItens.getSelectedObjects();
            for (ItemNotaFiscalPropria item : selecionados) {
                if (item.getIdentificador() != null && !liberarTodosItens) {
                    DialogsHelper.showError("Itens já salvos não podem ser removidos desta nota.");
                    return;
                }
            }
            tblItens.deleteSelectedRowsFromStandardTableModel();
            calcularTotal();
        }
    }
}
