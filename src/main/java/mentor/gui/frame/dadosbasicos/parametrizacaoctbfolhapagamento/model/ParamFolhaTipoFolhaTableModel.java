/*
 * Read-only one-column table model showing the description of the calculation type held by each
 * ParamContabilizacaoFolhaTipoCalculo row. The editability and class arrays have one entry each,
 * matching getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaTipoCalculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamFolhaTipoFolhaTableModel extends StandardTableModel {

    public ParamFolhaTipoFolhaTableModel(List objects) {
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
	// The cast assumes every list element is a ParamContabilizacaoFolhaTipoCalculo, and a row
	// without a calculation type throws. Column indexes past 0 return null.
	ParamContabilizacaoFolhaTipoCalculo vo = (ParamContabilizacaoFolhaTipoCalculo) getObjects().get(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getTipoCalculo().getDescricao();
	}
	return null;
    }

}
