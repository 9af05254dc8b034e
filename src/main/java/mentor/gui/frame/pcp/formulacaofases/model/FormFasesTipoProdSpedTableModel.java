/*
 * Shows FormulacaoFasesTpProdSped rows read-only in two columns, identifier and description, each
 * taken straight from the row object.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.FormulacaoFasesTpProdSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FormFasesTipoProdSpedTableModel extends StandardTableModel {

    /**
     * Both columns are Object, so the table's default renderer shows each value's toString.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public FormFasesTipoProdSpedTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Always false, so values change only through the row objects, never through the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FormulacaoFasesTpProdSped vo = (FormulacaoFasesTpProdSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
