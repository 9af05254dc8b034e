/*
 * Read-only table model that turns each CteGlobalizadoPagtoTranspAgregado in the constructor's
 * list into a row of three cells. getValueAt casts the row object and follows its
 * previous-transport document to each displayed value. isCellEditable and getColumnClass index the
 * two arrays below by column, so each array must keep as many entries as getColumnCount returns.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.CteGlobalizadoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CteGlobalizadoPgtoAgregTableModel extends StandardTableModel {

    public CteGlobalizadoPgtoAgregTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column is read-only, so the table never calls setValueAt for these rows.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        CteGlobalizadoPagtoTranspAgregado vo = (CteGlobalizadoPagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getDocAntTransporteCTe().getEmissorDocAntCTe().getCte().getNumero();
            }
            case 1: {
                // número do CTe anterior contido na chave de acesso
                return vo.getDocAntTransporteCTe().getChaveCTe().substring(25, 34);
            }
            case 2: {
                // Sums the item values of the previous document; for example, items of 10.0 and
                // 5.5 give 15.5, and a document with no items shows 0.0.
                Double valor = 0.0;
                for (ItemCteDocAnt i : vo.getDocAntTransporteCTe().getItemCteDocAnt()) {
                    valor += i.getValor();
                }
                return valor;
            }

        }
        return null;
    }
}
