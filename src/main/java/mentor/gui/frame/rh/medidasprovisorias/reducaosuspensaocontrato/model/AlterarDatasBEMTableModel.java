/*
 * Backs the date-change grid, where each row is a HashMap holding a CadastroReducaoColaborador
 * under "vo" and a Boolean under "valor". The "valor" flag is shown and toggled in the last
 * column, and it unlocks the two date cells of its row. Edits to those cells are parsed and
 * written straight into the employee's benefit start and end dates.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlterarDatasBEMTableModel extends StandardTableModel {

    public AlterarDatasBEMTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, true, true, true
    };
    /**
     * Column classes by index, reported by getColumnClass; its six entries must stay aligned with
     * getColumnCount and the switch indices below.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, String.class, java.util.Date.class, java.util.Date.class, java.lang.Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        // Every row map needs a non-null "valor" entry, since unboxing a missing one throws a
        // NullPointerException here and in getValueAt.
        boolean valor = (Boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            // Date cells are editable only while the row's Alterar flag is true; for example,
            // ticking column 5 on a row makes its columns 3 and 4 editable the next time this is
            // checked.
            case 3:
                return valor;
            case 4:
                return valor;
            case 5:
                return true;
        }
        return false;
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        boolean valor = (Boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // Any adhesion type other than the reduction constant is shown as a suspension.
                if (vo.getTipoAdesao().equals(ConstantsColaborador.ADESAO_REDUCAO)) {
                    return "Redução";
                } else {
                    return "Suspensão";
                }
            case 3:
                return vo.getColaborador().getDataInicioBeneficio();
            case 4:
                return vo.getColaborador().getDataFinalBeneficio();
            case 5:
                return valor;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        switch (columnIndex) {
            case 3:
                // Date edits arrive as text and are parsed with ToolDate.strToDate before being
                // stored on the employee; columns 0 to 2 match no case and are ignored.
                vo.getColaborador().setDataInicioBeneficio(ToolDate.strToDate((String) aValue));
                break;
            case 4:
                vo.getColaborador().setDataFinalBeneficio(ToolDate.strToDate((String) aValue));
                break;
            case 5: {
                h.put("valor", aValue);
                break;
            }
        }
    }

}
