/*
 * Backs an editable table of OutrasObrigLivroFiscal rows and maps eleven column indexes to fields
 * of each row object. Typed edits go through setValueAt, which writes amounts and the manual flag
 * straight into the row and resolves typed product codes through ProdutoUtilities. Clicks on the
 * button columns 1 and 5 arrive through action and open a search for an adjustment type or a
 * product. Both paths change the row object in place in the list held by the base model. Lookup
 * exceptions are logged and shown as error dialogs, so they never reach the table.
 */
package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class OutrasObrigacoesLivroFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(OutrasObrigacoesLivroFiscalTableModel.class);

    public OutrasObrigacoesLivroFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 and 4 only show text filled in by the lookups. Every other index up to 10 is
        // editable, including the button columns 1 and 5, and any index outside 0 to 10 is
        // read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // JTable uses these classes to pick a renderer and editor. ContatoButton is used for the
        // search columns, Long for the product identifier, Double for the four amounts and Boolean
        // for the manual-adjustment checkbox.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return ContatoButton.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast is unchecked, so the list passed to the constructor must hold only
        // OutrasObrigLivroFiscal objects.
        OutrasObrigLivroFiscal vo = ((OutrasObrigLivroFiscal) getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                if (vo.getTipoAjusteIcmsDocFiscal() != null) {
                    return vo.getTipoAjusteIcmsDocFiscal().toString();
                } else {
                    return "";
                }
            // The button columns carry no data of their own.
            case 1:
                return null;
            case 2:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getIdentificador();
                } else {
                    return "";
                }
            case 3:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getCodigoAuxiliar();
                } else {
                    return "";
                }
            case 4:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getNome();
                } else {
                    return "";
                }
            case 5:
                return null;
            case 6:
                return vo.getVlrBCIcmsIcmsST();
            case 7:
                return vo.getAliquotaIcms();
            case 8:
                return vo.getVlrIcmsIcmsST();
            case 9:
                return vo.getVlrOutros();
            case 10:
                // Only a stored 1 reads as true. A stored 0, or any other short value, reads as
                // false.
                return vo.getAjusteManual().equals(Short.valueOf((short) 1));
        }
        return null;
    }

    /**
     * Writes to columns 0, 1, 4 and 5 fall through the switch and are ignored. Columns 2 and 3
     * both hand the typed text to the same product lookup and replace the row's product. Because
     * of that, editing either one also changes columns 2, 3 and 4 on the next read.
     */
    public void setValueAt(Object aValue, int row, int column) {
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObjects().get(row);
        switch (column) {
            case 2:
                findProduto(aValue, vo);
                break;
            case 3:
                findProduto(aValue, vo);
                break;
            case 6:
                // The casts rely on getColumnClass declaring Double for columns 6 to 9, so the
                // editor delivers a Double.
                vo.setVlrBCIcmsIcmsST(((Double) aValue));
                break;
            case 7:
                vo.setAliquotaIcms(((Double) aValue));
                break;
            case 8:
                vo.setVlrIcmsIcmsST(((Double) aValue));
                break;
            case 9:
                vo.setVlrOutros(((Double) aValue));
                break;
            case 10:
                // True stores 1 and false stores 0, which matches the comparison in getValueAt.
                Boolean manual = (Boolean) aValue;
                if (manual == true) {
                    vo.setAjusteManual(Short.valueOf((short) 1));
                } else {
                    vo.setAjusteManual(Short.valueOf((short) 0));
                }
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        if (columnIndex == 1) {
            findTipoAjuste(jtable, rowIndex, columnIndex);
        } else if (columnIndex == 5) {
            findProduto(jtable, rowIndex, columnIndex);
        }
    }

    /**
     * A non-null pick from the finder replaces the row's adjustment type and repaints the table so
     * column 0 shows it. A null result clears the type without a repaint.
     */
    private void findTipoAjuste(JTable jtable, int rowIndex, int columnIndex) {
        TipoAjusteICMSDocFiscal tipoAjuste = (TipoAjusteICMSDocFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoAjusteICMSDocFiscal());
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObject(rowIndex);
        if (tipoAjuste != null) {
            vo.setTipoAjusteIcmsDocFiscal(tipoAjuste);
            jtable.repaint();
        } else {
            vo.setTipoAjusteIcmsDocFiscal(null);
        }
    }

    /**
     * Passes a null key to ProdutoUtilities.findProduto for the product search. A null result
     * clears the row's product. Each of the three checked exceptions is logged and gets its own
     * error message, and the row keeps its old product because setProduto is never reached.
     */
    private void findProduto(JTable jtable, int rowIndex, int columnIndex) {
        try {
            OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObject(rowIndex);
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProduto(produto);
                jtable.repaint();
            } else {
                vo.setProduto(null);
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

    /**
     * Resolves text typed into column 2 or 3. Null, empty or whitespace-only input clears the
     * product. Any other input is passed to the lookup untrimmed, so typing " 15" sends " 15",
     * while typing "  " clears the product. A Long from column 2 is turned into its decimal text
     * first.
     */
    private void findProduto(Object aValue, OutrasObrigLivroFiscal vo) {
        try {
            String aux = aValue != null ? aValue.toString() : null;
            if ((aux != null) && (aux.trim().length() > 0)) {
                vo.setProduto(ProdutoUtilities.findProduto(aux));
            } else {
                vo.setProduto(null);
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
