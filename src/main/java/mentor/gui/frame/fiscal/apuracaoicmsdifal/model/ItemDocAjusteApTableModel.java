/*
 * Adapts a list of ItemDocAjusteApuracaoIcmsDifal to a table in which each row is tied to either
 * getItemNotaPropria or getItemNotaTerceiros. Columns 0 to 5 are read from whichever of the two is
 * set, checking getItemNotaPropria first. Only column 6, the adjustment value, can be edited and
 * written back.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.model;

import com.touchcomp.basementor.model.vo.ItemDocAjusteApuracaoIcmsDifal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemDocAjusteApTableModel extends StandardTableModel {

    public ItemDocAjusteApTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    /**
     * Column 6 is declared Double, which matches the cast in setValueAt.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDocAjusteApuracaoIcmsDifal vo = (ItemDocAjusteApuracaoIcmsDifal) getObject(rowIndex);
        // Most cases have no break. When neither invoice item is set, control falls into the next
        // case, and finally reaches case 5, which returns null.
        switch (columnIndex) {
            case 0:
                // If both items are set, getItemNotaPropria wins in every column.
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getIdentificador();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getIdentificador();
                }
            case 1:
                if (vo.getItemNotaPropria() != null) {
                    return "NF Própria";
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return "NF Terceiros";
                }
            // Example: a row with only getItemNotaTerceiros set, asked for column 2, fails the
            // first check and returns the series of that row's NotaFiscalTerceiros.
            case 2:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getSerie();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
                }
            case 3:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getNumeroNota();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                }
            // Follows a chain from the item to a person's name; any null link along it throws
            // NullPointerException when the cell is read.
            case 4:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 5:
                if (vo.getItemNotaPropria() != null) {
                    return vo.getItemNotaPropria().getItemNotaLivroFiscal().getVrIcms();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getItemNotaLivroFiscal().getVrIcms();
                }
                return null;
            // Read straight from the adjustment record, so it is shown even when neither item is
            // set.
            case 6:
                return vo.getValorAjuste();
            default:
                return null;
        }

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // row is a model index here, because JTable converts view rows before calling setValueAt.
        ItemDocAjusteApuracaoIcmsDifal vo = (ItemDocAjusteApuracaoIcmsDifal) getObject(row);
        switch (column) {
            case 6:
                // Any column other than 6 is ignored, in line with isCellEditable. A value that is
                // not a Double fails this cast with ClassCastException.
                vo.setValorAjuste((Double) aValue);
        }
    }

}
