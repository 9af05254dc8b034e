/*
 * Read-only table model that lists ItemMovimentoRescisao rows by event code, description and a
 * Provento or Desconto label. Whether a cell can be edited and what type each column has both come
 * from fixed arrays indexed by column, and every value is returned as a String.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventosRecComplementarAuxTablemodel extends StandardTableModel {
	
	public EventosRecComplementarAuxTablemodel(List objects) {
		super(objects);
	}

	/**
	 * One entry per column. An index of 3 or more throws ArrayIndexOutOfBoundsException, so these
	 * arrays and getColumnCount must stay the same length.
	 */
	boolean[] canEdit = new boolean[] { false, false, false };
	Class[] types = new Class[] { String.class, String.class, String.class, };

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

		ItemMovimentoRescisao vo = ((ItemMovimentoRescisao) getObjects().get(rowIndex));

		switch (columnIndex) {
		case 0: {
			return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().toString();
		}
		case 1: {
			return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
		}
		case 2: {			
			// Only an event type equal to the EVENTO_PROVENTO value is labelled Provento; every
			// other type falls through to Desconto.
			if(vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())){
			    return "Provento";
			}				
			return	"Desconto";			
		}
		default: {
			return null;
		}
		}
	}

}
