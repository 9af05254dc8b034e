/*
 * Read-only one-column table model listing the collaborator type description of each
 * ParamContabilizacaoTipoColaborador row. The editability and class arrays hold one entry each,
 * matching getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import com.touchcomp.basementor.model.vo.ParamContabilizacaoTipoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamFolhaTipoColabTableModel extends StandardTableModel {

    public ParamFolhaTipoColabTableModel(List objects) {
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
	// Every list element must be a ParamContabilizacaoTipoColaborador with a collaborator type
	// set, or this cast or the lookup below throws. Other columns give null.
	ParamContabilizacaoTipoColaborador vo = (ParamContabilizacaoTipoColaborador) getObjects().get(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getTipoColaborador().getDescricao();
	}
	return null;
    }

}
