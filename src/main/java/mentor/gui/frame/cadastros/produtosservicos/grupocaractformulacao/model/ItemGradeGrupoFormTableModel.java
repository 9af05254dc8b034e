/*
 * Exposes ItemGradeGrupoFormProduto rows to the nine columns laid out by
 * ItemGradeGrupoFormColumnModel. Columns 0 to 4 read product, colour and unit data through the
 * item's grade colour. Column 5 holds the quantity, 7 the natureza chosen in the combo editor, and
 * 8 a Boolean view of a short flag. Column 6 is the Converter button, whose clicks arrive in
 * action and overwrite the quantity with the conversion dialog's result.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.ferramentas.unidadefatconversao.SelecionarUnidadeFatConversaoFrame;

public class ItemGradeGrupoFormTableModel extends StandardTableModel implements ContatoButtonColumnListener {
    
	/**
	 * Logger.
	 */
	private static final TLogger logger = TLogger.get(ItemGradeGrupoFormTableModel.class);
	
	public ItemGradeGrupoFormTableModel(List objects) {
        super(objects);
    }
    
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 8 is editable here, so its setValueAt branch stores the flag from the table.
        switch (columnIndex) {
            case 0:
                return false;
                
            case 1:
                return false;
                
            case 2:
                return false;
                
            case 3:
                return false;
                
            case 4:
                return false;
                
            case 5:
                return true;
                
            case 6:
                return true;
          
            case 7:
                return true;
          
            case 8:
                return true;
          
            default:
            	return false;
        }
    }
    
    @Override
    public int getColumnCount() {
    	// Nine columns, so the flag column at model index 8 lies inside the reported range.
    	return 9;
    }

    /**
     * Column 8 reports Boolean, which JTable's default handling shows as a check box; column 7
     * reports String even though getValueAt returns a NaturezaRequisicao object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
                
            case 1:
                return String.class;
                
            case 2:
                return String.class;
                
            case 3:
                return String.class;
                
            case 4:
                return String.class;
                
            case 5:
                return Double.class;
                
            case 6:
            	return String.class;
            	
            case 7:
            	return String.class;
            	
            case 8:
            	return Boolean.class;
                
            default:
            	return Object.class;
        }
        
    }
    
    /**
     * Column 6 has no case, so edits there change nothing; columns 5, 7 and 8 write straight to
     * the item.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) (getObject(rowIndex));
		switch (columnIndex) {
		case 5:
			item.setQuantidade((Double) aValue);
			break;
		case 7:
			item.setNaturezaRequisicao((NaturezaRequisicao)aValue);
			break;
		case 8:
			// The Boolean is stored as a short: true becomes 1 and false becomes 0, which
			// getValueAt maps back. A null value would fail when unboxed.
			if ( ((Boolean) aValue).booleanValue() ){
				item.setNaoRequisitarAutomatico((short) 1);
			} else {
				item.setNaoRequisitarAutomatico((short) 0);
			}
			break;
		}
        
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
    	// Reads the list directly, and columns 0 to 4 assume a non-null grade colour.
    	ItemGradeGrupoFormProduto item = (ItemGradeGrupoFormProduto) getObjects().get(rowIndex);
		
    	switch (columnIndex) {
    		case 0:
	    		return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            
    		case 1:
	    		return item.getGradeCor().getProdutoGrade().getProduto().getNome();
                
    		case 2:
	    		return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                
            case 3:
            	return item.getGradeCor().getCor().getNome();
                
            case 4:
            	return item.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
          
            case 5:
				return item.getQuantidade();

            case 7:
            	return item.getNaturezaRequisicao();

            case 8:
            	// A missing flag reads as false, and only the value 1 reads as true, so a stored 2
            	// would also show unchecked.
            	return (item.getNaoRequisitarAutomatico() != null && item.getNaoRequisitarAutomatico() == 1);
				
	        default:
	        	return null;
    	}
    	
    	
    }
    
	/**
	 * Any column index triggers the dialog for the clicked row, and the returned double replaces
	 * the quantity; for example, a result of 3.0 is what column 5 then reads back.
	 */
	@Override
	public void action(JTable table, int row, int column) {
		
		ItemGradeGrupoFormProduto s = (ItemGradeGrupoFormProduto) getObjects().get(row);
		if (s != null) {
			double converted = SelecionarUnidadeFatConversaoFrame.showDialog();
			s.setQuantidade(converted);
		}
	}
    
}
