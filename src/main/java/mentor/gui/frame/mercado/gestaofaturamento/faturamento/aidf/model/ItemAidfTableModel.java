/*
 * Adapts a list of ItemAidf objects to a seven-column table. Columns 0 to 2 show read-only data
 * taken from the item and its linked note item and product. Columns 3 to 6 (authorization, series,
 * first and last number) are editable and written straight back onto the row's object.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.model;

import com.touchcomp.basementor.model.vo.ItemAidf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemAidfTableModel extends StandardTableModel{
    
    public ItemAidfTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Both arrays are indexed by column and hold 7 entries, matching getColumnCount; a column
     * index above 6 would throw ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, true, true, true};
    Class[] types = new Class [] {Long.class, Long.class, String.class, String.class, String.class, Long.class, Long.class};
    
    @Override
    public boolean isCellEditable (int rowIndex, int columnIndex) {                        
        return canEdit [columnIndex];                
    }
    
    @Override
    public int getColumnCount() {
        return 7;
    }
    
    @Override public Class<?> getColumnClass(int columnIndex) {
        return types [columnIndex];
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAidf vo = (ItemAidf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null){
                    return vo.getIdentificador();
                }
                // An item with no identifier yet, such as one not yet saved, shows 0 instead of an
                // empty cell.
                return 0l;
            case 1:
                return vo.getItemNotaPropria().getIdentificador();
            case 2:
                // Product id 12 with name "X" is shown as "12 - X". This column and column 1
                // expect the note item and its product to be present.
                return vo.getItemNotaPropria().getProduto().getIdentificador() + " - " + vo.getItemNotaPropria().getProduto().getNome();
            case 3:
                if (vo.getNrAutorizacao() != null){
                    return vo.getNrAutorizacao();
                }
                return "";                
            case 4:
                if (vo.getSerie() != null){
                    return vo.getSerie();
                }
                return "";
            case 5:
                return vo.getNrInicial();
            case 6:
                return vo.getNrFinal();
        }
        return null;
    }
    
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The casts follow getColumnClass: String for columns 3 and 4 and Long for 5 and 6. Edits
        // to columns 0 to 2 are ignored.
        ItemAidf vo = (ItemAidf) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setNrAutorizacao((String) aValue); break;
            case 4:
                vo.setSerie((String) aValue); break;
            case 5:
                vo.setNrInicial((Long) aValue); break;
            case 6:
                vo.setNrFinal((Long) aValue); break;
        }
    }
}
