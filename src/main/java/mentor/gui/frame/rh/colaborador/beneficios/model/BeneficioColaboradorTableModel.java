/*
 * Read-only six-column table model that lists meal and food-basket benefit records: identifier,
 * collaborator registration number and name, benefit period, voucher value and basket value.
 */
package mentor.gui.frame.rh.colaborador.beneficios.model;

import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficioColaboradorTableModel extends StandardTableModel {

    /**
     * The first three columns declare concrete classes, so the table can render and compare them
     * by type. The last three stay plain Object.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Object.class, Object.class};

    public BeneficioColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        CadastroBeneficioRefeicaoCesta vo = (CadastroBeneficioRefeicaoCesta) getObject(rowIndex);
        // Column indexes outside 0 to 5 fall through to null.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A record without a collaborator, or a collaborator without a person, gives empty
                // cells instead of failing.
                return vo.getColaborador() != null ? vo.getColaborador().getNumeroRegistro() : null;
            case 2:
                return vo.getColaborador() != null && vo.getColaborador().getPessoa() != null ? vo.getColaborador().getPessoa().getNome() : null;
            case 3:
                return vo.getPeriodoBeneficio();
            case 4:
                return vo.getValorVale();
            case 5:
                return vo.getValorCestaBasica();
        }
        return null;
    }
}
