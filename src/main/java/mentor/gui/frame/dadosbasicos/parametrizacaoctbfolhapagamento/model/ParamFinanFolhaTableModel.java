/*
 * Read-only one-column table model showing the payroll type description of each
 * ParamFinanFolhaTipoFolha row. Editability and class come from one-element arrays that match
 * getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import com.touchcomp.basementor.model.vo.ParamFinanFolhaTipoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamFinanFolhaTableModel extends StandardTableModel {

    public ParamFinanFolhaTableModel(List objects) {
	super(objects);
    }

    boolean[] canEdit = new boolean[]{
	false
    };
    Class[] types = new Class[]{
	String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
	return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
	return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	// The cast and the lookup assume every list element is a ParamFinanFolhaTipoFolha with a
	// payroll type set. Column indexes past 0 fall through to null.
	ParamFinanFolhaTipoFolha vo = (ParamFinanFolhaTipoFolha) getObjects().get(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getTipoFolha().getDescricao();
	}
	return null;
    }

}
