/*
 * Lists ItemPerdaFormFasesProd rows read-only in four columns: the colour grade's identifier and
 * product, the item's auxiliary code, and the colour grade object itself.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemSobraPerdaEvtSobEncTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, Object.class, String.class};

    public ItemSobraPerdaEvtSobEncTableModel(List objects) {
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
        ItemPerdaFormFasesProd vo = (ItemPerdaFormFasesProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both grade-derived columns guard against a missing colour grade and show null in
                // that case. Column 3 hands the grade object itself to the renderer.
                return vo.getGradeCor() != null ? vo.getGradeCor().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade() : null;
            case 2:
                return vo.getCodigoAux();
            case 3:
                return vo.getGradeCor();
        }
        return null;
    }
}
