/*
 * Read-only four-column table model that lists transport voucher generation rows: registration
 * number, name, period and transport value.
 */
package mentor.gui.frame.rh.colaborador.beneficios.model;

import com.touchcomp.basementor.model.vo.BeneficioGeracaoVT;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficioGeracaoVTTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class};

    public BeneficioGeracaoVTTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        BeneficioGeracaoVT vo = (BeneficioGeracaoVT) getObject(rowIndex);
        // Each cell reads one getter of the row object. Indexes outside 0 to 3 give null.
        switch (columnIndex) {
            case 0:
                return vo.getNumeroRegistro();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getPeriodo();
            case 3:
                return vo.getValorTransporte();
        }
        return null;
    }
}
