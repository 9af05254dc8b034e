/*
 * Shows product NCM changes in a table that cannot be edited in place. For display, each row is
 * read as a HashMap holding a Produto under "produto" and the proposed Ncm under "ncm". The
 * product's identifier, auxiliary code, name and current NCM appear beside the new one. As a
 * button-column listener, action reads the row as a DeParaFornecedorItem, looks up a product
 * through ProdutoUtilities and sets it as that item's entry product. Lookup errors are logged and
 * shown in an error dialog rather than thrown.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ProdutoNCMTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ProdutoNCMTableModel.class);

    public ProdutoNCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((Produto) vo.get("produto")).getIdentificador();
            case 1:
                return ((Produto) vo.get("produto")).getCodigoAuxiliar();
            case 2:
                return ((Produto) vo.get("produto")).getNome();
            case 3:
                // A product without an NCM shows the literal "indefinido". Column 4, in contrast,
                // calls toString on the "ncm" entry directly, so that entry must be present.
                if (((Produto) vo.get("produto")).getNcm() != null) {
                    return ((Produto) vo.get("produto")).getNcm().toString();
                }
                return "indefinido";
            case 4:
                return ((Ncm) vo.get("ncm")).toString();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only; the entry product changes only through action.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public void action(JTable table, int row, int column) {
        Object obj = getObject(row);
        DeParaFornecedorItem vo = (DeParaFornecedorItem) obj;
        Produto produto = null;

        try {
            // Column 5 runs the general search with no search text and column 6 the barcode
            // search. Any other column leaves produto null, so nothing changes.
            if (column == 5) {
                produto = ProdutoUtilities.findProduto(null);
            } else if (column == 6) {
                produto = ProdutoUtilities.findProdutoPorCodigoBarras();
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // When a lookup throws, produto stays null and the row keeps its current entry product.
        if (produto != null) {
            vo.setProdutoEntrada(produto);
        }
    }

    /**
     * Looks up a product by the given text; blank or whitespace-only text clears the entry product
     * instead of searching. aValue must be non-null because toString is called first. Unlike
     * action, not-found and inactive errors show fixed messages here, not the exception text.
     */
    private void findProduto(Object aValue, DeParaFornecedorItem vo) {
        try {
            String aux = aValue.toString();
            if (aux != null && aux.trim().length() > 0) {
                vo.setProdutoEntrada(ProdutoUtilities.findProduto(aux));
            } else {
                vo.setProdutoEntrada(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
    }
}
