/*
 * Read-only table model listing RubricasFerias, one per row. Code and description come from the
 * event of the item's tipoCalculo. Factor and value are shown as Double, with null displayed as
 * 0.0. Columns 4 to 8 read five eSocial settings of that same tipoCalculo and show each one as its
 * toString text. When a setting is null they show a "Sem informar" placeholder instead, so those
 * columns never hold null.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.RubricasFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RubricasFeriasTableModel extends StandardTableModel {

    public RubricasFeriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Locked for every row and column, whatever the item holds.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Unlike the array-based models in this package, an index outside 0 to 8 gets Object.class
        // rather than an exception.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a RubricasFerias whose tipoCalculo is non-null. Columns 0 and 1 also
        // need its event to be set.
        RubricasFerias vo = (RubricasFerias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculo().getEvento().getDescricao();
            case 2:
                // A null factor or value is displayed as 0.0 and left null on the entity.
                if ((vo.getFatorRubrica()) == null) {
                    return 0.0;
                }
                return vo.getFatorRubrica();
            case 3:
                if ((vo.getValorRubrica()) == null) {
                    return 0.0;
                }
                return vo.getValorRubrica();
            case 4:
                // The nature cell shows the setting's toString text, or "Sem informar" when it is
                // null. Columns 5 and 6 follow the same pattern.
                if ((vo.getTipoCalculo().getEsocRubricasFolhaPagamento()) != null) {
                    return vo.getTipoCalculo().getEsocRubricasFolhaPagamento().toString();
                }
                return "Sem informar";
            case 5:
                if ((vo.getTipoCalculo().getEsocTipoRubrica() != null)) {
                    return vo.getTipoCalculo().getEsocTipoRubrica().toString();
                }
                return "Sem informar";
            case 6:
                if ((vo.getTipoCalculo().getEsocRubricaPrevidencia()) != null) {
                    return vo.getTipoCalculo().getEsocRubricaPrevidencia().toString();
                }
                return "Sem informar";
            case 7:
                if ((vo.getTipoCalculo().getEsocRubricaIrrf()) != null) {
                    return vo.getTipoCalculo().getEsocRubricaIrrf().toString();
                }
                // The placeholder here and in column 8 is "Sem Informar" with a capital I. Columns
                // 4 to 6 use "Sem informar", so any code matching this text must allow for both
                // forms.
                return "Sem Informar";
            case 8:
                if ((vo.getTipoCalculo().getEsocRubricaFgts()) != null) {
                    return vo.getTipoCalculo().getEsocRubricaFgts().toString();
                }
                return "Sem Informar";
        }
        return null;
    }
}
