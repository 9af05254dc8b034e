/*
 * Read-only table model for interest items, each linked to a member event posting. The first four
 * columns are read through that linked posting, and the last two, rate and calculated value, come
 * from the item itself. Cells are computed on demand from the row list handed to the constructor.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import com.touchcomp.basementor.constants.enums.eventocooperado.EnumConstEventoCooperado;
import com.touchcomp.basementor.model.vo.ItemCoopJurLancEvtCoop;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCoopJurosLancEvtCoopTableModel extends StandardTableModel{

	public ItemCoopJurosLancEvtCoopTableModel(List objects) {
		super(objects);
	}
	
	/**
	 * One class per column. The length of six must stay equal to getColumnCount, because
	 * getColumnClass indexes this array directly.
	 */
	Class[] types = new Class [] {
			Long.class, Date.class, String.class, Double.class, Double.class, Double.class
	};
	
	public boolean isCellEditable(int rowIndex, int columnIndex){
		return false;
	}
	
	public int getColumnCount() {
		return 6;
	}
	
	public Class getColumnClass(int columnIndex){
		return types[columnIndex];
	}
	
	public Object getValueAt(int rowIndex, int columnIndex){
		// Every row object must be an ItemCoopJurLancEvtCoop, since any other type fails this cast
		// with ClassCastException.
		ItemCoopJurLancEvtCoop vo = (ItemCoopJurLancEvtCoop) this.getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getLancamentoEventoCooperado().getIdentificador();
		case 1:
			return vo.getLancamentoEventoCooperado().getDataMovimento();
		case 2:
			// Uses the same direction rule as the IRRF model: the debit flag gives "Pagamento" and
			// every other value gives "Recebimento".
			return ToolMethods.isEquals(vo.getLancamentoEventoCooperado().getEventoCooperado().getDebCred(), Short.valueOf(EnumConstEventoCooperado.EVENTO_COOPERADO_DEBITO.getValue())) ? "Pagamento" : "Recebimento";
		case 3:
			return vo.getLancamentoEventoCooperado().getValorOperacao();
		case 4:
			return vo.getAliquota();
		case 5:
			return vo.getValorCalculado();
		default:
			return null;
		}	
	}
	

}
