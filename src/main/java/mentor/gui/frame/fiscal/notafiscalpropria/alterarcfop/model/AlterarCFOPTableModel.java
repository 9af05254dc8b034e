/*
 * Table model whose rows are HashMaps holding an item under "ITEM_NOTA" and, once one is picked, a
 * Cfop under "NOVO_CFOP". getValueAt derives the five display columns from the item and its map. A
 * click in button column 5 reaches action, which opens the CFOP finder and stores the chosen Cfop
 * in that row's map. The dialog's salvarItens later reads the same map.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.model;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

public class AlterarCFOPTableModel extends StandardTableModel implements ContatoButtonColumnListener{

	private TLogger logger = TLogger.get(getClass());
	
	public AlterarCFOPTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {	
		case 0: return Long.class;
		case 1: return Long.class;	
		case 2: return String.class;
		case 3: return String.class;
		case 4: return String.class;
		case 5: return ContatoButtonColumn.class;
		default: return Object.class;
		}
	}
	
	@Override
	public int getColumnCount() {
		return 6;
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the button column is editable, so it can take clicks; the other columns are display
		// only.
		switch (columnIndex) {
		case 0: return false;
		case 1: return false;
		case 2: return false;
		case 3: return false;
		case 4: return false;
		case 5: return true;
		default: return false;
		}
	}
	
	@Override
    public void action(JTable table, int row, int column) {
        // getObject returns the row's map itself, so putting "NOVO_CFOP" into it changes the same
        // object the dialog reads on save.
        HashMap hash = (HashMap) getObject(row);
        if (column == 5) {
            setFinderCFOP(hash);
        } else {
            DialogsHelper.showError("erro ao abrir finder");
        }
    }
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setFinderCFOP(HashMap hash){
        try {
            Cfop cc = (Cfop) FinderFrame.findOne(DAOFactory.getInstance().getDAOCfop());
            // A null result, as when the finder returns no selection, keeps any CFOP picked
            // earlier for that row.
            if (cc != null) {
                hash.put("NOVO_CFOP", cc);
            }
        } catch (Exception e) {
            // On failure the error is logged and shown, and the row's map is left as it was.
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }
	
	@SuppressWarnings("rawtypes")
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		// Every row must hold an item under "ITEM_NOTA"; a missing product or number falls back to
		// 0 or an empty string.
		HashMap hash = (HashMap) getObjects().get(rowIndex);
		ItemNotaFiscalPropria itemNota = (ItemNotaFiscalPropria) hash.get("ITEM_NOTA");
		
		switch (columnIndex) {
		case 0:
			if(itemNota.getNumeroItem() != null)
				return itemNota.getNumeroItem();
			else 
				return 0;
		case 1:
			if(itemNota.getProduto() != null)
				return itemNota.getProduto().getIdentificador();
			else 
				return 0;
		case 2:
			if(itemNota.getProduto() != null)
				return itemNota.getProduto().getNome();
			else
				return "";
		case 3:
			if(itemNota.getItemNotaLivroFiscal().getCfop() != null)
				return itemNota.getItemNotaLivroFiscal().getCfop().getCodigo();
			else 
				return "";
		case 4:
			// Stays empty until a CFOP has been picked for this row through the button column.
			if(hash.get("NOVO_CFOP") != null){
				Cfop novoCfop = (Cfop) hash.get("NOVO_CFOP");
				return novoCfop.getCodigo();
			}else 
				return "";
		default:
			return null;
		}
		
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int column) {
				
	}

}
