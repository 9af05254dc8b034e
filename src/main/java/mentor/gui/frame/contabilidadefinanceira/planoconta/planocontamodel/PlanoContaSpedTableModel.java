/*
 * Exposes a list of PlanoContaContabilSped links as a read-only four-column table showing the
 * linked PlanoContaSped's code, description and validity dates. For each cell the row is cast from
 * the underlying list and unwrapped to its PlanoContaSped, and then the column switch picks the
 * field.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import com.touchcomp.basementor.model.vo.PlanoContaContabilSped;
import com.touchcomp.basementor.model.vo.PlanoContaSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaSpedTableModel extends StandardTableModel{

    boolean[] canEdit = new boolean[]{false,false,false,false};
    /**
     * Declaring the last two columns as Date lets a JTable use its date renderer for the validity
     * values instead of showing toString text.
     */
    Class[] types = new Class [] { java.lang.String.class,
            java.lang.String.class,
            java.util.Date.class,
            java.util.Date.class
        };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
    }

    public PlanoContaSpedTableModel(List objects){
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a PlanoContaContabilSped with a non-null PlanoContaSped;
        // otherwise the cast or the field reads throw.
        PlanoContaContabilSped vo = ((PlanoContaContabilSped) getObjects().get(rowIndex));
        PlanoContaSped planoContaSped = vo.getPlanoContaSped();
        switch (columnIndex) {
            case 0:{ //Código
                return planoContaSped.getCodigo();
            }
            case 1: { //Descrição
                return planoContaSped.getDescricao();
            }
            case 2:{ //Data Inicio
                if (planoContaSped.getDataInicioValidade() != null){
                    return planoContaSped.getDataInicioValidade();
                }
                return null;
            }
            case 3: { //Data Final
                    if(planoContaSped.getDataFimValidade() != null){
                        return planoContaSped.getDataFimValidade();
                    }
                return null;
            }
            default:{
                return null;
            }
        }
    }
}
