/*
 * Lists CadastroLinhaTransporte records in a read-only table with four columns: the operator's
 * person name, the description, the manager's description and the fare.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LinhaTransporteTableModel extends StandardTableModel{
    
    public LinhaTransporteTableModel(List objects){
        super(objects);
    }

     Class[] types = new Class[]{String.class, String.class, String.class, Double.class };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so no setValueAt override is needed.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CadastroLinhaTransporte vo = (CadastroLinhaTransporte) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Reads the name through the operator and its person, so both must be set; a
                // column outside 0 to 3 returns null.
                return vo.getOperadoraLinha().getPessoa().getNome();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getGerenciadora().getDescricao();
            case 3:
                return vo.getTarifa();
        }
        return null;
    }
    
    
}
