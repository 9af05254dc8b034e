/*
 * Shows a formulation's SPED production types as two read-only cells per row. The first is the
 * identifier of the linked production type. The second is a description found by matching that
 * type's code against the constants of EnumConstTipoProducaoSped.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.GradeFormulaProdTpProdSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the SPED production types of a formulation (GradeFormulaProdTpProdSped), in the
 * columns of TipoProdSpedColumnModel: the type's id and the description of its code.
 */
public class TipoProdSpedTableModel extends StandardTableModel {

    Class[] types = new Class[]{Long.class, String.class};

    public TipoProdSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeFormulaProdTpProdSped vo = (GradeFormulaProdTpProdSped) getObject(rowIndex);
        // Column 0 returns early, so every other index reaches the description lookup below.
        if (columnIndex == 0) {
            return vo.getTipoProducaoSped().getIdentificador();
        }
        // Scans the constants in order, and the first one whose value equals the code gives its
        // toString. When none matches, the code itself is shown as text.
        for (EnumConstTipoProducaoSped e : EnumConstTipoProducaoSped.values()) {
            if (e.value.equals(vo.getTipoProducaoSped().getCodigo())) {
                return e.toString();
            }
        }
        return String.valueOf(vo.getTipoProducaoSped().getCodigo());
    }
}
