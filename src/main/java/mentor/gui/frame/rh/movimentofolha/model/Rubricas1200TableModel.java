/*
 * Read-only table model showing one Rubricas1200 record per row across nine columns that match
 * Rubricas1200ColumnModel by index. Code and description come from the event of the record's
 * calculation type. Factor and value are numbers. The remaining five columns print the eSocial
 * classifications attached to that calculation type.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.model.vo.Rubricas1200;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Rubricas1200TableModel extends StandardTableModel {

    public Rubricas1200TableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Double for factor and value matches what getValueAt returns, including the 0.0 default;
     * every classification column is text.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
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
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Rubricas1200 vo = (Rubricas1200) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read through the calculation type and its event without a null
                // check, so both must be set on every row.
                return vo.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculo().getEvento().getDescricao();
            case 2:
                // A missing factor or value is shown as 0.0 rather than as an empty cell, so a
                // record with neither factor nor value reads 0.0 in both columns.
                if (vo.getFatorRubrica() == null) {
                    return 0.0;
                } else {
                    return vo.getFatorRubrica();
                }
            case 3:
                if (vo.getValorRubrica() == null) {
                    return 0.0;
                } else {
                    return vo.getValorRubrica();
                }
            case 4:
                // Each classification column prints the object's toString when it is present and a
                // placeholder otherwise; columns 4 to 6 use "Sem informar", while columns 7 and 8
                // use "Sem Informar" with a capital I.
                if (vo.getTipoCalculo().getEsocRubricasFolhaPagamento() != null) {
                    return vo.getTipoCalculo().getEsocRubricasFolhaPagamento().toString();
                } else {
                    return "Sem informar";
                }
            case 5:
                if (vo.getTipoCalculo().getEsocTipoRubrica() != null) {
                    return vo.getTipoCalculo().getEsocTipoRubrica().toString();
                } else {
                    return "Sem informar";
                }
            case 6:
                if (vo.getTipoCalculo().getEsocRubricaPrevidencia() != null) {
                    return vo.getTipoCalculo().getEsocRubricaPrevidencia().toString();
                } else {
                    return "Sem informar";
                }
            case 7:
                if (vo.getTipoCalculo().getEsocRubricaIrrf() != null) {
                    return vo.getTipoCalculo().getEsocRubricaIrrf().toString();
                } else {
                    return "Sem Informar";
                }
            case 8:
                if (vo.getTipoCalculo().getEsocRubricaFgts() != null) {
                    return vo.getTipoCalculo().getEsocRubricaFgts().toString();
                } else {
                    return "Sem Informar";
                }
        }
        return null;
    }
}
