/*
 * Read-only table model that shows each row as a member event posting across four columns:
 * identifier, movement date, a direction label and the operation value. Rows come from the list
 * passed to the constructor, and every cell read fetches the row by index and casts it.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import com.touchcomp.basementor.constants.enums.eventocooperado.EnumConstEventoCooperado;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCoopJurosLancEvtCoopProvisaoJurosIrrfTableModel extends StandardTableModel{

	public ItemCoopJurosLancEvtCoopProvisaoJurosIrrfTableModel(List objects) {
		super(objects);
	}
	
	/**
	 * Indexed by column. Its length of four matches getColumnCount, so getColumnClass with any
	 * larger index throws ArrayIndexOutOfBoundsException.
	 */
	Class[] types = new Class [] {
			Long.class, Date.class, String.class, Double.class
	};
	
	public boolean isCellEditable(int rowIndex, int columnIndex){
		return false;
	}
	
	public int getColumnCount() {
		return 4;
	}
	
	public Class getColumnClass(int columnIndex){
		return types[columnIndex];
	}
	
	public Object getValueAt(int rowIndex, int columnIndex){
		LancamentoEventoCooperado vo = (LancamentoEventoCooperado) this.getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getIdentificador();
		case 1:
			return vo.getDataMovimento();
		case 2:
			// A posting whose event debit/credit flag equals the debit constant reads as
			// "Pagamento"; any other flag value reads as "Recebimento".
			return ToolMethods.isEquals(vo.getEventoCooperado().getDebCred(), Short.valueOf(EnumConstEventoCooperado.EVENTO_COOPERADO_DEBITO.getValue())) ? "Pagamento" : "Recebimento";
		case 3:
			return vo.getValorOperacao();
		default:
			return null;
		}	
	}
	

}
