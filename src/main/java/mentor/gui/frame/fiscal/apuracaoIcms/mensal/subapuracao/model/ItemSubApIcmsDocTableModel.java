/*
 * Shows a list of ItemSubApIcmsDoc rows in a table, reading each row from its own-note item or its
 * third-party note item, whichever is set. The own-note item is checked first. Only the adjustment
 * value in column 6 can be edited, and the edit is written back onto the row object. Column
 * indexes and types must stay in step with the seven columns of ItemSubApIcmsDocColumnModel.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.model;

import com.touchcomp.basementor.model.vo.ItemSubApIcmsDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemSubApIcmsDocTableModel extends StandardTableModel {

    public ItemSubApIcmsDocTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 6 is the only editable column, and setValueAt handles no other column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    /**
     * These types choose the table's renderers and editors; column 6 being Double means its editor
     * passes a Double, which the cast in setValueAt expects.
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
        // The cast assumes every element of the list given to the constructor is an
        // ItemSubApIcmsDoc.
        ItemSubApIcmsDoc vo = (ItemSubApIcmsDoc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // If both items are set, the own-note item wins, and the same precedence is used
                // in every column below.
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
            case 4:
                if (vo.getItemNotaPropria() != null) {
                    // On own notes the name comes from the invoicing unit's client, and on
                    // third-party notes from the supplier, so this one column holds whichever
                    // party the note involves.
                    return vo.getItemNotaPropria().getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 5:
                if (vo.getItemNotaPropria() != null) {
                    // The ICMS value is read from the item's fiscal book entry rather than from
                    // the note item's own fields.
                    return vo.getItemNotaPropria().getItemNotaLivroFiscal().getVrIcms();
                }
                if (vo.getItemNotaTerceiros() != null) {
                    return vo.getItemNotaTerceiros().getItemNotaLivroFiscal().getVrIcms();
                }
            case 6:
                return vo.getValorAjuste();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemSubApIcmsDoc vo = (ItemSubApIcmsDoc) getObject(row);
        switch (column) {
            case 6:
                // The edited value is stored directly on the row's object; no separate save
                // happens in this model.
                vo.setValorAjuste((Double) aValue);
                break;
        }
    }
}
