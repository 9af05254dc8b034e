/*
 * Table model for the period opening grid, with one MovimentoFolha per row. getValueAt returns
 * four descriptive values and eight day counts for each row. setValueAt writes back only the
 * absence, DSR discount and sick-note day values, which are the columns flagged editable (indexes
 * 5, 6 and 7). The canEdit, types and getColumnCount sizes must stay at twelve together.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AberturaPeriodoTableModel extends StandardTableModel{

    public AberturaPeriodoTableModel(List objects) {
        super(objects);
    }

     /**
      * Indexed by column: only indexes 5, 6 and 7 are true, matching the three cases handled in
      * setValueAt.
      */
     boolean[] canEdit = new boolean[]{
        false, false, false, false,false,true,true,true,false,false,false,false    
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class,
        Double.class,Double.class,Double.class,Double.class,Double.class,Double.class,Double.class,Double.class        
    };
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
        // Descriptive columns 0–3 reach through the employee and cost center, so these must be set
        // for every row.
        MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:{
                return vo.getColaborador().getNumeroRegistro();
            }
            case 1:{
                return vo.getCentroCusto().getNome();
            }
            case 2:{
                return vo.getColaborador().getPessoa().getNome();
            }
            case 3:{
                return vo.getColaborador().getTipoColaborador().getDescricao();
            }
            case 4:{
                return vo.getDiasMes();
            }
            case 5:{
                return vo.getDiasFaltosos();
            }
            case 6:{
                return vo.getDiasDescontoDSR();
            }
            case 7:{
                return vo.getDiasAtestado();
            }
            case 8:{
                return vo.getDiasFolgas();
            }
            case 9:{
                return vo.getDiasFeriados();
            }
            case 10:{
                return vo.getDiasUteis();                
            }
            case 11:{
                return vo.getDiasTrabalhados();                
            }
        }
        // Any index outside 0–11 returns null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
       // A null value leaves the field unchanged in every case, and columns other than 5–7 are
       // ignored. Non-null values must be Double, or the cast fails.
       Object obj = getObjects().get(rowIndex);
       MovimentoFolha vo = (MovimentoFolha) obj;
        switch (columnIndex) {
            case 5: {
                if (aValue != null) {
                    vo.setDiasFaltosos((Double) aValue);
                }
                break;
            }
            case 6: {
                if (aValue != null) {
                    vo.setDiasDescontoDSR((Double) aValue);
                }
                break;
            }
            case 7: {
                if (aValue != null) {
                    vo.setDiasAtestado((Double) aValue);
                    // Entering sick-note days also sets informarAtestadoManual to 1; a null entry
                    // leaves both values untouched.
                    vo.setInformarAtestadoManual((short) 1);
                }
                break;
            }
        }
    }
}
