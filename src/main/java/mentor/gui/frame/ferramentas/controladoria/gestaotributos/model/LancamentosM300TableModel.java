/*
 * Shows LancamentosRegistrosEcf rows in two read-only text columns: the item's code and
 * description joined by " - ", and the description of the item's launch type. The type column
 * passes getTipoLancamento to EnumConstTipoLancamentoSecfTabelaDinamica.valueOf and shows the
 * resulting constant's getEnumDesc.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.constants.enums.secftabeladinamica.EnumConstTipoLancamentoSecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentosM300TableModel extends StandardTableModel {

    public LancamentosM300TableModel(List objects) {
        super(objects);
    }
    /**
     * Both false, so nothing here is editable; the length must match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // For code 10 and description Ajuste the cell reads "10 - Ajuste".
                return vo.getItemTabelaDinamica().getCodigo() + " - " + vo.getItemTabelaDinamica().getDescricao();
            case 1:
                return EnumConstTipoLancamentoSecfTabelaDinamica.valueOf(vo.getItemTabelaDinamica().getTipoLancamento()).getEnumDesc();
            default:
                return null;
        }
    }
}
