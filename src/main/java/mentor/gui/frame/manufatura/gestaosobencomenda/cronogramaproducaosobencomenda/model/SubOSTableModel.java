/*
 * Read-only table model with one SubdivisaoOSProdSobEnc per row and five columns: identifier,
 * getNrOrdem, expected closing date, productive phase and expected hours.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubOSTableModel extends StandardTableModel {

    /**
     * Every column is declared Object, so the table draws each cell with its default object
     * renderer, which shows the value's toString.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class};

    public SubOSTableModel(List objects) {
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
        SubdivisaoOSProdSobEnc vo = (SubdivisaoOSProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrOrdem();
            case 2:
                return vo.getDataPrevFechamento();
            case 3:
                return vo.getFaseProdutiva();
            case 4:
                return vo.getHorasPrevistas();
        }
        // A column index outside 0..4 gives an empty cell here.
        return null;
    }
}
