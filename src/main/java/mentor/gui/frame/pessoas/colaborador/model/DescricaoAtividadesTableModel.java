/*
 * Presents DescricaoAtividadesColaboradores rows as a read-only table of start date, end date and
 * a PPE-usage label. The label is derived from a short code.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.DescricaoAtividadesColaboradores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DescricaoAtividadesTableModel extends StandardTableModel {

    public DescricaoAtividadesTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
        java.util.Date.class, java.util.Date.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        DescricaoAtividadesColaboradores vo = (DescricaoAtividadesColaboradores) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                if (vo.getPeriodoInicial() != null) {
                    return vo.getPeriodoInicial();
                }
                return null;
            case 1:
                if (vo.getPeriodoFinal() != null) {
                    return vo.getPeriodoFinal();
                }
                return null;
            case 2: {
                // Maps the code to a label: 0 gives "Não se Aplica", 1 gives "Não Utilizado" and 2
                // gives "Utilizado". Any other code falls out of the switch and returns null.
                // Expects utilizaEPI to be non-null.
                if (vo.getUtilizaEPI().equals((short) 0)) {
                    return "Não se Aplica";
                } else if (vo.getUtilizaEPI().equals((short) 1)) {
                    return "Não Utilizado";
                } else if (vo.getUtilizaEPI().equals((short) 2)) {
                    return "Utilizado";
                }
            }
        }
        return null;
    }
}
