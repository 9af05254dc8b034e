/*
 * Backs the product-mapping table with a list of DeParaItensNotaPropria, one per row. It shows
 * code, upper-cased description, product, client name, natureza de operação and fiscal model
 * across seven columns. Only columns 3, 5 and 6 can be edited. Column 3 acts as a button: action
 * opens a product search and stores the chosen product on the row. Setting a natureza in column 5
 * needs a product first, and the same value is then copied to every other row that has a product
 * but no natureza yet.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class DeParaNotaPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public DeParaNotaPropriaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed directly by column number, so this array and the types array must both keep seven
     * entries to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, true, false, true, true
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class,
        ContatoButtonColumn.class, java.lang.String.class, ContatoComboBox.class,
        ContatoComboBox.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Cells 5 and 6 write straight into the row object; other columns are ignored here.
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObjects().get(row);
        switch (column) {
            case 5:
                // Example: row A has a product and no natureza, B has a product and natureza X,
                // and C has no product. Choosing Y on B sets B to Y and fills A with Y. C is left
                // alone because it has no product. Choosing Y on A instead changes only A, because
                // B already has a natureza.
                if (vo.getProduto() != null) {
                    vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                    for (Iterator it = getObjects().iterator(); it.hasNext();) {
                        DeParaItensNotaPropria d = (DeParaItensNotaPropria) it.next();
                        if ((d.getProduto() != null) && (d.getNaturezaOperacao() == null)) {
                            d.setNaturezaOperacao((NaturezaOperacao) aValue);
                        }
                    }
                } else {
                    // The chosen value is dropped, so the cell keeps its previous natureza.
                    DialogsHelper.showError("Primeiro, informe o Produto.");
                }
                break;
            case 6:
                // Unlike column 5, a fiscal model is stored even when the row has no product.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                // The description must not be null, since it is upper-cased without a check.
                return vo.getDescricao().toUpperCase();
            case 2:
                if (vo.getProduto() != null) {
                    // Shown as identifier, a hyphen and the upper-cased name; for example
                    // identifier 15 with name "parafuso" reads "15-PARAFUSO". An empty string is
                    // shown while no product is set.
                    return vo.getProduto().getIdentificador().toString() + "-" + vo.getProduto().getNome().toUpperCase();
                } else {
                    return "";
                }
            case 4:
                // Requires each row to have a client with a pessoa and a name.
                return vo.getCliente().getPessoa().getNome().toUpperCase();
            case 5:
                if (vo.getNaturezaOperacao() != null) {
                    return vo.getNaturezaOperacao();
                }
                return null;
            case 6:
                if (vo.getModeloFiscal() != null) {
                    return vo.getModeloFiscal();
                }
                return null;
        }
        // Column 3, the button column, and any unknown column show no value.
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObject(row);
        switch (column) {
            case 3:
                setarProduto(vo);
                break;
        }
    }

    /**
     * Opens the product search by calling findProduto with null. The row is changed only when a
     * product comes back. Not-found, service and inactive-product exceptions are each logged and
     * shown, and the row's product stays as it was.
     */
    private void setarProduto(DeParaItensNotaPropria vo) {
        try {
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProduto(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
