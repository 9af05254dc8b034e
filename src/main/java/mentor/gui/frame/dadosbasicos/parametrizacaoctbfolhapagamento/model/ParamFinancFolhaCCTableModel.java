/*
 * Read-only two-column table model giving the code and the name of the cost center on each
 * ParamFinanFolhaCentroCusto row. The order matches the titles in
 * ParamFinanceiraFolhaCCColumnModel.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import com.touchcomp.basementor.model.vo.ParamFinanFolhaCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamFinancFolhaCCTableModel extends StandardTableModel {

    public ParamFinancFolhaCCTableModel(List objects) {
	super(objects);
    }

    boolean[] canEdit = new boolean[]{
	false, false
    };
    Class[] types = new Class[]{
	String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
	// Each row needs a cost center set, or either column throws. Code and name are read from the
	// entity on every call, so changes to it appear the next time the cell is read.
	ParamFinanFolhaCentroCusto vo = (ParamFinanFolhaCentroCusto) getObjects().get(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getCentroCusto().getCodigo();
	    case 1:
		return vo.getCentroCusto().getNome();
	}
	return null;
    }

}
