/*
 * Adapts a list of AtualizacaoVTLocalTrabalho rows to a read-only two-column table. Each cell
 * reads through the row's LocalTrabalho.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.atualizacaovt.model;

import com.touchcomp.basementor.model.vo.AtualizacaoVTLocalTrabalho;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LocalTrabalhoTableModel extends StandardTableModel {

    public LocalTrabalhoTableModel(List objects) {
        super(objects);
    }
    /**
     * Both flags are false, so no cell is editable. Indexes above 1 would fall outside this array,
     * and getColumnCount keeps requests within 0 and 1.
     */
    boolean[] canEdit = new boolean[]
    {
        false, false
    };
    Class[] types = new Class[]
    {
        Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to AtualizacaoVTLocalTrabalho, so the list given to the constructor
        // must hold only that type.
        AtualizacaoVTLocalTrabalho vo = ((AtualizacaoVTLocalTrabalho) getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getLocalTrabalho().getIdentificador();
            case 1:
                // The description is shown upper-cased; for example, "sede" displays as "SEDE".
                // Any index other than 0 or 1 falls through and yields null.
                return vo.getLocalTrabalho().getDescricao().toUpperCase();
        }
        return null;
    }
}
