/*
 * Read-only table model listing one FolhaCompPosterior per row. Each row shows the employee's
 * registration, name and function, followed by nine day counts for the current and previous month.
 * isCellEditable returns false for every cell. The twelve classes in types match getColumnCount,
 * with three String columns followed by nine Double columns.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import com.touchcomp.basementor.model.vo.FolhaCompPosterior;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AdiantamentoBenecifioTableModel extends StandardTableModel{

    public AdiantamentoBenecifioTableModel(List objects) {        
        super(objects);
    }

     boolean[] canEdit = new boolean[]{
        false    
    };

    Class[] types = new Class[]{ java.lang.String.class, java.lang.String.class,
        java.lang.String.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class,
        Double.class   
    };
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FolhaCompPosterior vo = (FolhaCompPosterior) getObject(rowIndex);
        switch (columnIndex) {
            case 0:{
                return vo.getColaborador().getNumeroRegistro();
            }
            case 1:{
                return vo.getColaborador().getPessoa().getNome();
            }
            case 2:{
                // The function description is read through getColaborador().getFuncao(), so every
                // row's employee needs a function set, as well as a person for column 1.
                return vo.getColaborador().getFuncao().getDescricao();
            }
            case 3:{
                // Columns 3 to 6 come from current-month day counts, and columns 7 to 11 use the
                // values read for the previous month and absences.
                return vo.getDiasDireito();
            }
            case 4:{
                return vo.getDiasAfastados();
            }
            case 5:{
                return vo.getFaltas();
            }
            case 6:{
                return vo.getDiasFerias();
            }
            case 7:{
                return vo.getDiasPagosMesAnterior();                
            }
            case 8:{
                return vo.getDiasDireitoMesAnterior();                
            }
            case 9:{
                return vo.getFaltas();                
            }
            case 10:{
                return vo.getAfastamentoMesAnterior();                
            }
            case 11:{
                return vo.getFeriasMesAnterior();                
            }
        }
        // Indexes outside 0–11 return null.
        return null;
    }

    
}
