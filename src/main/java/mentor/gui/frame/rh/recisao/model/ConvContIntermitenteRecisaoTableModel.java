/*
 * Read-only table model that shows one IntegracaoRecisaoContIntermitente per row. Each row reads a
 * name, an identifier and three dates from the row's convocation. getColumnClass returns String,
 * Long and Date types so the table can render the dates, and isCellEditable locks every cell.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.IntegracaoRecisaoContIntermitente;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConvContIntermitenteRecisaoTableModel extends StandardTableModel {

	public ConvContIntermitenteRecisaoTableModel(List objects) {
		super(objects);		
	}

	
	@Override
	public int getColumnCount() {
		// Fixed at five to match cases 0 to 4 of getValueAt and getColumnClass; any other index
		// gets Object.class and null.
		return 5;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
    	return false;
	}
		
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		 switch(columnIndex){
         	case 0:
         		return String.class;
         	case 1:
         		return Long.class;
         	case 2:
         		return Date.class;
         	case 3:
         		return Date.class;
         	case 4:
         		return Date.class;         		         		
         	default:
         		return Object.class;
         }
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		IntegracaoRecisaoContIntermitente vo = (IntegracaoRecisaoContIntermitente) getObject(rowIndex);		
	
		switch(columnIndex){
			case 0:
				// Uses the convocation's own person when there is one, otherwise the company's
				// person. Either name must be non-null, since toUpperCase is called on it.
				if (vo.getConvocacao().getPessoa() != null) {
					return vo.getConvocacao().getPessoa().getNome().toUpperCase();
				}
				return vo.getConvocacao().getEmpresa().getPessoa().getNome().toUpperCase();
			case 1:
				return vo.getConvocacao().getIdentificador();
			case 2:
				return vo.getConvocacao().getDataInicio();
			case 3:				
				return vo.getConvocacao().getDataFinal();
			case 4:				
				return vo.getConvocacao().getDataPagamento();
			default:
				return null;
		}
	}
	
}
