package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeFormProdFicTecnica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the technical sheet models of a formulation (GradeFormProdFicTecnica), in the columns
 * of GradeFormProdFicTecnicaColumnModel: the model's id and description, and where its sheet is
 * filled, chosen in the column's combo (0 OS, 1 lot, 2 sub-OS).
 */
public class GradeFormProdFicTecnicaTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, String.class, Object.class};

    public GradeFormProdFicTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeFormProdFicTecnica vo = (GradeFormProdFicTecnica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getModeloFichaTecnica() != null ? vo.getModeloFichaTecnica().getIdentificador() : null;
            case 1:
                return vo.getModeloFichaTecnica() != null ? vo.getModeloFichaTecnica().getDescricao() : "";
            case 2:
                return vo.getTipoModeloFicha();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        if (column == 2 && aValue != null) {
            ((GradeFormProdFicTecnica) getObject(row)).setTipoModeloFicha((Short) aValue);
        }
    }
}
