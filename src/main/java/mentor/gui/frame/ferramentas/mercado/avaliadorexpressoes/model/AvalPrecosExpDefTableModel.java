package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpTabExpValor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The values an expression table pre-defines for the formulas, one per row: identifier,
 * description and the token written in a formula. Read-only; columns as in
 * AvalPrecosExpDefCollumnModel.
 */
public class AvalPrecosExpDefTableModel extends StandardTableModel {

    public AvalPrecosExpDefTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AvaliadorExpTabExpValor vo = (AvaliadorExpTabExpValor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getToken();
        }
        return null;
    }
}
