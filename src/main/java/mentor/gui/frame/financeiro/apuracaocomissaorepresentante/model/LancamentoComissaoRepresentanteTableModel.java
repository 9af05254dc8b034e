/*
 * Read-only table model listing representative commission entries, one
 * LancamentoComissaoRepresentante per row, in five columns: entry identifier, date, value, type
 * and note.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoComissaoRepresentanteTableModel extends StandardTableModel {

    /**
     * Five entries, matching getColumnCount; getColumnClass indexes this array with no range
     * check, so a column index above 4 throws.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class};

    public LancamentoComissaoRepresentanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificadorLancamento();
            case 1:
                return vo.getDataLancamento();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getTipoLancamento();
            case 4:
                return vo.getObservacao();
        }
        return null;
    }
}
