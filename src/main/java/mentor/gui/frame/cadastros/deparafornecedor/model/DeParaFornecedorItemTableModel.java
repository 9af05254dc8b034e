/*
 * Adapts a list of DeParaFornecedorItem objects to a 13-column table. Columns 0 to 7 show an exit
 * product and an entry product, and columns 8 to 12 hold grade, lot, nature of operation, fiscal
 * model and a code. A product can be set in two ways: typing an id or auxiliary code, which
 * setValueAt hands as text to ProdutoUtilities.findProduto, or clicking button column 3 or 7,
 * which action routes to a lookup called with null. Both paths catch lookup failures, log them and
 * show a dialog. Column indexes must agree with the column model in this package.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class DeParaFornecedorItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DeParaFornecedorItemTableModel.class);

    public DeParaFornecedorItemTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the name columns 2 and 6 are read-only, since they are derived from the chosen product;
     * button columns 3 and 7 stay editable but have no setValueAt branch, and clicks on them are
     * handled by action.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    /**
     * JTable looks up default renderers and editors by this class; columns 3, 7 and 8 to 11 report
     * component classes even though their cell values are null or domain objects.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButton.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButton.class;
            case 8:
                return ContatoComboBox.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return ContatoComboBox.class;
            case 11:
                return ContatoComboBox.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast without a check, so the list given to the constructor must hold
        // only DeParaFornecedorItem instances.
        DeParaFornecedorItem vo = (DeParaFornecedorItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getProdutoSaida() != null) {
                    return vo.getProdutoSaida().getIdentificador();
                }
                // With no product set, the id, code and name cells show an empty string; for
                // example, a fresh row shows blanks in columns 0, 1 and 2.
                return "";
            case 1:
                if (vo.getProdutoSaida() != null) {
                    return vo.getProdutoSaida().getCodigoAuxiliar();
                }
                return "";
            case 2:
                if (vo.getProdutoSaida() != null) {
                    return vo.getProdutoSaida().getNome();
                }
                return "";
            case 3:
                // Button cells carry no value.
                return null;
            case 4:
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getIdentificador();
                }
                return "";
            case 5:
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getCodigoAuxiliar();
                }
                return "";
            case 6:
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getNome();
                }
                return "";
            case 7:
                return null;
            // Columns 8 to 11 return the stored objects themselves, which may be null.
            case 8:
                return vo.getGradeCor();
            case 9:
                return vo.getLoteFabricacao();
            case 10:
                return vo.getNaturezaOperacao();
            case 11:
                return vo.getModeloFiscal();
            case 12:
                return vo.getCodigo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DeParaFornecedorItem vo = (DeParaFornecedorItem) getObjects().get(row);
        switch (column) {
            // The id column and the auxiliary code column share one text lookup, so whichever
            // value was typed is passed as text to findProduto.
            case 0:
                findProdutoSaida(aValue, vo);
                break;
            case 1:
                findProdutoSaida(aValue, vo);
                break;
            case 4:
                findProdutoEntrada(aValue, vo);
                break;
            case 5:
                findProdutoEntrada(aValue, vo);
                break;
            case 8:
                // Each cast expects the type of object held by that column's combo; a value of any
                // other type throws ClassCastException.
                vo.setGradeCor((GradeCor) aValue);
                break;
            case 9:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 10:
                vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                break;
            case 11:
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 12:
                vo.setCodigo((String)aValue);
                break;
            // Columns 2, 3, 6 and 7 land here and are ignored.
            default:
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // Only the two button columns trigger a lookup; a click in any other column does nothing.
        if (columnIndex == 3) {
            findProdutoSaida(jtable, rowIndex, columnIndex);
        } else if (columnIndex == 7) {
            findProdutoEntrada(jtable, rowIndex, columnIndex);
        }
    }

    private void findProdutoEntrada(JTable jtable, int rowIndex, int columnIndex) {
        try {
            DeParaFornecedorItem vo = (DeParaFornecedorItem) getObject(rowIndex);
            // The lookup is called with null instead of typed text. A non-null product replaces
            // the entry product and the table is repainted so cells 4 to 6 refresh, while a null
            // result clears the product.
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProdutoEntrada(produto);
                jtable.repaint();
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
            DialogsHelper.showError("Produto Inativo!");
        }
    }

    private void findProdutoSaida(JTable jtable, int rowIndex, int columnIndex) {
        try {
            DeParaFornecedorItem vo = (DeParaFornecedorItem) getObject(rowIndex);
            // Same flow as the entry lookup, but it sets the exit product shown in columns 0 to 2.
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProdutoSaida(produto);
                jtable.repaint();
            } else {
                vo.setProdutoSaida(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inativo!");
        }
    }

    private void findProdutoEntrada(Object aValue, DeParaFornecedorItem vo) {
        try {
            // Blank or whitespace-only input clears the product without a lookup; for example "  "
            // trims to length 0 and sets null, while "123" is searched.
            String aux = aValue != null ? aValue.toString() : null;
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
            DialogsHelper.showError("Produto Inativo!");
        }
    }

    private void findProdutoSaida(Object aValue, DeParaFornecedorItem vo) {
        try {
            // Mirrors the entry version for the exit product and is reached from columns 0 and 1.
            String aux = aValue != null ? aValue.toString() : null;
            if (aux != null && aux.trim().length() > 0) {
                vo.setProdutoSaida(ProdutoUtilities.findProduto(aux));
            } else {
                vo.setProdutoSaida(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inativo!");
        }
    }
}
