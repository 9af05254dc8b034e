/*
 * Adapts a list of FaseProdutivaTpRecurso rows to a JTable. The first two columns show the linked
 * resource type and are read only. Columns 2 to 4 write the quantities and the active flag back
 * into the row object.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the resource types of a productive phase (FaseProdutivaTpRecurso), in the columns of
 * FaseProdutivaTpRecursoColumnModel; quantities and the active flag are typed.
 */
public class FaseProdutivaTpRecursoTableModel extends StandardTableModel {

    /**
     * Column classes by index. getColumnClass indexes this array directly, so it must hold one
     * entry for each of the five columns getColumnCount reports.
     */
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Boolean.class};

    public FaseProdutivaTpRecursoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier and description come from the resource type and stay fixed. Every column
        // from index 2 up can be edited.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaseProdutivaTpRecurso vo = (FaseProdutivaTpRecurso) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoRecurso().getIdentificador();
            case 1:
                return vo.getTipoRecurso().getDescricao();
            case 2:
                return vo.getQuantidadeRecursos();
            case 3:
                return vo.getQuantidadeHoras();
            case 4:
                // A null ativo shows as unchecked. Only a stored 1 shows as checked, so 0 or any
                // other number reads as false.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FaseProdutivaTpRecurso vo = (FaseProdutivaTpRecurso) getObject(row);
        switch (column) {
            case 2:
                vo.setQuantidadeRecursos((Double) aValue);
                break;
            case 3:
                vo.setQuantidadeHoras((Double) aValue);
                break;
            case 4:
                // Anything other than Boolean.TRUE, null included, is stored as 0, which mirrors
                // how getValueAt reads the flag.
                vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
    }
}
