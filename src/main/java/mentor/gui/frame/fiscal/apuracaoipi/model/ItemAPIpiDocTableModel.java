/*
 * Adapts a list of ItemAPIpiDoc rows for a Swing table. Each row wraps either an own-issued
 * invoice item or a third-party invoice item, and getValueAt takes the branch for whichever one is
 * set. Only column 6, the adjustment value, can be edited, and setValueAt writes it straight back
 * onto the row object.
 */
package mentor.gui.frame.fiscal.apuracaoipi.model;

import com.touchcomp.basementor.model.vo.ItemAPIpiDoc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemAPIpiDocTableModel extends StandardTableModel {

    /**
     * The list goes to the base model, and its elements must be ItemAPIpiDoc because getValueAt
     * and setValueAt cast each row to that type.
     */
    public ItemAPIpiDocTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex){
            case 6: return true;
                default: return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Integer.class;
            case 4: return String.class;
            case 5: return Double.class;
            // Declaring Double here makes the table's default editor produce Double values, which
            // setValueAt casts directly.
            case 6: return Double.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAPIpiDoc vo = (ItemAPIpiDoc) this.getObject(rowIndex);
        switch (columnIndex) {
            // When a row has neither item, cases 0 to 4 return nothing, so control falls through
            // each following case down to case 5, which returns null.
            case 0: if(vo.getItemNotaPropria() != null)
                return vo.getItemNotaPropria().getIdentificador();
                else if(vo.getItemNotaTerceiros() != null)
                    return vo.getItemNotaTerceiros().getIdentificador();
            case 1: if(vo.getItemNotaPropria() != null)
                return "NF Própria";
                else if(vo.getItemNotaTerceiros() != null)
                    return "NF Terceiros";
            case 2: if(vo.getItemNotaPropria() != null)
                return vo.getItemNotaPropria().getNotaFiscalPropria().getSerie();
                else if(vo.getItemNotaTerceiros() != null)
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
            case 3: if(vo.getItemNotaPropria() != null)
                return vo.getItemNotaPropria().getNotaFiscalPropria().getNumeroNota();
                else if(vo.getItemNotaTerceiros() != null)
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
            case 4: if(vo.getItemNotaPropria() != null)
                return vo.getItemNotaPropria().getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
                else if(vo.getItemNotaTerceiros() != null)
                    return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            // The ICMS value comes only from a third-party item's fiscal-book entry, so own-issued
            // items show an empty cell.
            case 5: if(vo.getItemNotaPropria() == null){
                if(vo.getItemNotaTerceiros() != null)
                    return vo.getItemNotaTerceiros().getItemNotaLivroFiscal().getVrIcms();
            }
            return null;
            case 6: return vo.getValorAjuste();
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemAPIpiDoc vo = (ItemAPIpiDoc) this.getObject(row);
        switch (column) {
            case 6: vo.setValorAjuste((Double) aValue);break;
        }
    }
}
