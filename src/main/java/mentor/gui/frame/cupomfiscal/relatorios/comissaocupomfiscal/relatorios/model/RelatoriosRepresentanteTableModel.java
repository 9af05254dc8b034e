/*
 * Shows a list of HashMap rows in a two-column table. Each map holds an
 * ItemApuracaoComissaoCupomFiscal under "vo" and a flag under "gerar". Only the flag column is
 * editable, and edits write straight back into that row's map, so code holding the same list sees
 * which rows were marked.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelatoriosRepresentanteTableModel extends StandardTableModel{

    /**
     * Indexed by column number. Column 0 (the name) is read-only and column 1 (the flag) accepts
     * edits.
     */
    private final Boolean[] editable = {false,true};
    private final Class[] columnClass = {String.class,Boolean.class};

    public RelatoriosRepresentanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap map = (HashMap) getObjects().get(rowIndex);
        ItemApuracaoComissaoCupomFiscal vo =  (ItemApuracaoComissaoCupomFiscal) map.get("vo");
        switch (columnIndex){
            // The representative's person name is passed through ToolString.corrigeNome before
            // display, so the vo, its representative and its person must all be non-null.
            case 0: return ToolString.corrigeNome(vo.getRepresentante().getPessoa().getNome());
            case 1: return map.get("gerar");
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap map = (HashMap) getObjects().get(row);
        switch (column){
            // Only column 1 is stored. Edits to any other column are silently ignored.
            case 1: map.put("gerar", aValue); break;
        }
    }
}
