/*
 * Table model over TempEtiqItemEmbProduto rows. It shows each row's product and grade colour, the
 * packaging item with its quantity, the number of labels and the resulting production quantity.
 * All display values are read through the row's GradeCor and its ItemProdutoEmbalagem. The only
 * edit that stores data is the label count, and it also derives the production quantity from the
 * packaging quantity.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar.TempEtiqItemEmbProduto;

public class TempEtiqItemEmbProdutoTableModel extends StandardTableModel {

    public TempEtiqItemEmbProdutoTableModel(List objects) {
        super(objects);
    }

    private static final TLogger logger = TLogger.get(TempEtiqItemEmbProdutoTableModel.class);

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return false;
            }
            case 4: {
                return true;
            }
            case 5: {
                return false;
            }
            case 6: {
                return true;
            }
            case 7: {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return Double.class;
            }
            case 6: {
                return Integer.class;
            }
            case 7: {
                return Double.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TempEtiqItemEmbProduto vo = (TempEtiqItemEmbProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            }
            case 1: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            }
            case 2: {
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            }
            case 3: {
                return vo.getGradeCor().getCor().getNome();
            }
            case 4: {
                // The packaging text joins the packaging product's name and its colour name. For
                // example, product "Box" with colour "Blue" gives "Box - Blue".
                return vo.getItemProdutoEmbalagem().getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + vo.getItemProdutoEmbalagem().getGradeCor().getCor().getNome();
            }
            case 5: {
                return vo.getItemProdutoEmbalagem().getQuantidade();
            }
            case 6: {
                return vo.getQtdeEtiqueta();
            }
            case 7: {
                return vo.getQtdeProducao();
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TempEtiqItemEmbProduto vo = (TempEtiqItemEmbProduto) getObjects().get(row);

        switch (column) {
            case 6: {
                // The value is cast to Integer, which relies on the Integer class declared for
                // column 6.
                Integer qtdeEtiqueta = (Integer) aValue;
                vo.setQtdeEtiqueta(qtdeEtiqueta);
                // The production quantity follows the label count: labels times units per
                // packaging. For example, 3 labels with a packaging quantity of 12.0 give 36.0.
                vo.setQtdeProducao(qtdeEtiqueta * vo.getItemProdutoEmbalagem().getQuantidade());
                break;
            }

        }

    }
}
