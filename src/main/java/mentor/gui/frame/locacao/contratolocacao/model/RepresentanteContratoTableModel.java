/*
 * Maps RepresentanteContratoComissao rows to four columns: representative identificador,
 * representative name, commission percent and contract identificador. Only the percent is
 * editable, and setValueAt writes it back to the row. The model always reports four columns, even
 * when RepresentanteContratoColumnModel leaves the contract column out of view.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RepresentanteContratoTableModel extends StandardTableModel {
    
    public RepresentanteContratoTableModel(List objects) {
        super(objects);
    }
    
    @Override
    public int getColumnCount() {
        return 4;
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Long.class;
            default:
                return null;
        }
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RepresentanteContratoComissao vo = (RepresentanteContratoComissao) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRepresentante().getIdentificador();
            case 1:
                return vo.getRepresentante().getPessoa().getNome();
            case 2:
                // A stored percent of 0 displays the representative's own percent. For example, a
                // row at 0 for a representative at 5.0 shows 5.0, but the row keeps 0 until the
                // cell is edited.
                if(vo.getPercentualComissao() == 0) {
                    return vo.getRepresentante().getPercentualComissao();
                }
                return vo.getPercentualComissao();
            case 3:
                if(vo.getContratoLocacao() != null) {
                    return vo.getContratoLocacao().getIdentificador();
                }
                // Rows not yet linked to a contract show 0.
                return 0;
        }
        // Any index beyond 3 renders as an empty string.
        return "";
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RepresentanteContratoComissao vo = (RepresentanteContratoComissao) this.getObject(row);
        switch (column) {
            case 2:
                vo.setPercentualComissao((Double) aValue);
                break;
        }
    }
    
}
