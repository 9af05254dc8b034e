/*
 * Drives the table where each ItemXMLDePara row, a note number plus its DeParaFornecedorItem
 * mapping, is linked to an entry product, an operation nature and a fiscal model. The product can
 * be typed by identifier or auxiliary code, picked through the search, barcode or register
 * actions, or cleared. Every product change goes through setProdutoEntrada, which clears the
 * fiscal model on the mapping and on each row sharing it, then refreshes. The fiscal model cell
 * opens only once a product and a nature are set.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.CadastrarProdutoImpNotaFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ProdutoNFeTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ProdutoNFeTableModel.class);

    private boolean naoPerguntarNovamente;
    /**
     * Decides whether the register column opens the product registration dialog or only an info
     * message. The constructor replaces the false default with the caller's value.
     */
    private Boolean permissaoCadastrarProduto = false;

    public ProdutoNFeTableModel(List objects, Boolean permissaoCadastrarProduto) {
        super(objects);
        this.permissaoCadastrarProduto = permissaoCadastrarProduto;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButtonColumn.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return ContatoComboBox.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemXMLDePara itemXML = (ItemXMLDePara) getObject(rowIndex);
        DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
        switch (columnIndex) {
            case 0:
                // A missing note number shows as 0, not as an empty cell.
                return itemXML.getNrNota() != null ? itemXML.getNrNota().intValue() : 0;
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricaoXML();
            case 3:
                // With no entry product the identifier shows 0.
                if (vo.getProdutoEntrada() == null) {
                    return 0;
                } else {
                    return vo.getProdutoEntrada().getIdentificador();
                }
            case 4:
                // With no entry product this case falls through to case 5, which returns an empty
                // string, so both cells show blank.
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getCodigoAuxiliar();
                }
            case 5:
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getNome();
                }
                return "";
            case 9:
                return itemXML.getNaturezaOperacao();
            case 10:
                return itemXML.getModeloFiscal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemXMLDePara itemXML = (ItemXMLDePara) obj;
        DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
        Produto produto = null;
        switch (column) {
            // Identifier and auxiliary-code edits feed the same text lookup, so either can be
            // typed. A null value is ignored, while blank text clears the product inside
            // findProduto.
            case 3:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 4:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 9:
                // A null nature is ignored and the previous one is kept. The nature is stored on
                // both the mapping and the row item; getValueAt and isCellEditable read the row
                // item's copy.
                if (aValue != null) {
                    vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                    itemXML.setNaturezaOperacao((NaturezaOperacao) aValue);
                }
                break;
            case 10:
                // Unlike the nature, a null fiscal model is written through, clearing it on both
                // objects.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                itemXML.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            return true;
        }
        if (columnIndex == 4) {
            return true;
        }
        if (columnIndex == 6) {
            return true;
        }
        if (columnIndex == 7) {
            return true;
        }
        if (columnIndex == 8) {
            return true;
        }
        if (columnIndex == 9) {
            return true;
        }
        if (columnIndex == 10) {
            ItemXMLDePara itemXML = (ItemXMLDePara) getObject(rowIndex);
            DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
            // For example, a row with a product but no nature keeps this cell locked, as does a
            // row with a nature but no product.
            if (itemXML.getNaturezaOperacao() != null && vo.getProdutoEntrada() != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public void action(JTable table, int row, int column) {
        Object obj = getObject(row);
        ItemXMLDePara itemXML = (ItemXMLDePara) obj;
        DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
        Produto produto = null;

        try {
            // Column 6 runs the general search with no text and column 7 the barcode search.
            // Column 8 opens the registration dialog seeded with the mapping's element and current
            // product, or only shows an info message without permission.
            if (column == 6) {
                produto = ProdutoUtilities.findProduto(null);
            } else if (column == 7) {
                produto = ProdutoUtilities.findProdutoPorCodigoBarras();
            } else if (column == 8) {
                if (permissaoCadastrarProduto) {
                    produto = CadastrarProdutoImpNotaFrame.showDialog(vo.getElement(), vo.getProdutoEntrada());
                } else {
                    DialogsHelper.showInfo("Usuário sem permissão inserir/editar registros no recurso 65 - Produto");
                }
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

        // Only a returned product replaces the current one; a cancelled or failed search keeps
        // the current product and the fiscal model.
        if (produto != null) {
            setProdutoEntrada(vo, produto);
        }
    }

    /**
     * Uses the cell text as the search key, and whitespace-only text clears the product through
     * setProdutoEntrada. On failure only a dialog appears, and the mapping keeps its product and
     * fiscal model.
     */
    private void findProduto(Object aValue, DeParaFornecedorItem vo) {
        try {
            String aux = aValue.toString();
            if (aux != null && aux.trim().length() > 0) {
                setProdutoEntrada(vo, ProdutoUtilities.findProduto(aux));
            } else {
                setProdutoEntrada(vo, null);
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

    /**
     * Shared by action and findProduto, so any product change drops the fiscal model picked for
     * the previous product. Rows are matched by reference to the same DeParaFornecedorItem: if two
     * rows share one mapping, both show an empty fiscal model after the refresh, not just the
     * edited row.
     */
    private void setProdutoEntrada(DeParaFornecedorItem vo, Produto produto) {
        vo.setProdutoEntrada(produto);
        vo.setModeloFiscal(null);
        for (Object o : getObjects()) {
            ItemXMLDePara item = (ItemXMLDePara) o;
            if (item.getDeParaFornecedorItem() == vo) {
                item.setModeloFiscal(null);
            }
        }
        refresh();
    }
}
