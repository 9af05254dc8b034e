/*
 * Read-only three-column table model describing the event behind each
 * ParamContabilizacaoFolhaEventos row: its code, its description, and whether it is a provento or
 * a desconto. Every cell walks from the row to its calculation type and then to the event, so both
 * must be set.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaEventos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamFolhaEventosTableModel extends StandardTableModel {

    public ParamFolhaEventosTableModel(List objects) {
	super(objects);
    }

    boolean[] canEdit = new boolean[]{
	false, false, false
    };
    Class[] types = new Class[]{
	Long.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
	return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
	return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	ParamContabilizacaoFolhaEventos vo = (ParamContabilizacaoFolhaEventos) getObjects().get(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getTipoCalculo().getEvento().getCodigo();
	    case 1:
		return vo.getTipoCalculo().getEvento().getDescricao();
	    case 2:
		// Any event type that does not equal the EVENTO_PROVENTO value is labelled Desconto,
		// whatever that value is. A null event type throws here, because equals is called on it.
		if (vo.getTipoCalculo().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
		    return " Provento ";
		}
		return "Desconto";
	}
	return null;
    }

}
