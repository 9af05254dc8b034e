/*
 * Read-only table model that casts each row to BaseInssEscalonada and shows its INSS base, rate,
 * value and origin, matching the headers of BaseEscaladaInssColumnModel. getValueAt returns each
 * getter's result as it is, with no substitute for null.
 */
package mentor.gui.frame.rh.tabelainss.model;

import com.touchcomp.basementor.model.vo.BaseInssEscalonada;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaseEscalonadaTableModel extends StandardTableModel {

    public BaseEscalonadaTableModel(List objects) {
	super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false};

    /**
     * Column classes indexed by column number, in the same order as the cases in getValueAt; like
     * canEdit, this array needs four entries to match getColumnCount.
     */
    Class[] types = new Class[]{
	Double.class, Double.class, Double.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
	return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
	return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	BaseInssEscalonada vo = (BaseInssEscalonada) getObject(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getBaseInss();
	    case 1:
		return vo.getAliquota();
	    case 2:
		return vo.getValor();
	    case 3:
		return vo.getOrigem();
	    default:
		return null;
	}
    }
}
