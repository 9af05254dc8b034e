/*
 * Exposes a list of PlanoConta entries as a read-only three-column table of dotted account code,
 * reduced code and description. getValueAt casts each row and formats the code through
 * PlanoContaFormatter, so the grid shows 1.1.1.01.00001 while the entity keeps the raw digits
 * 1110100001.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;

public class PlanoContaTableModel extends StandardTableModel{

    boolean[] canEdit = new boolean[]{false,false,false,false};
    Class[] types = new Class [] { java.lang.String.class,
            java.lang.String.class,
            java.lang.String.class
        };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
    }

    public PlanoContaTableModel(List objects){
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // A JTable only asks about these three columns, so only the first three canEdit entries
        // are read.
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a PlanoConta, or this cast throws ClassCastException.
        PlanoConta planoConta =  ((PlanoConta) getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:{  //Conta contabil
                // The check matters because formatterConta throws on a null code, so an empty cell
                // is shown instead.
                if (planoConta.getCodigo() != null){
                    return PlanoContaFormatter.formatterConta(planoConta.getCodigo());
                }
                return null;
            }
            case 1: { //Conta reduzida
                if (planoConta.getReduzida() != null){
                    return planoConta.getReduzida();
                }
                return null;
            }
            case 2:{ //Conta descrição
                if (planoConta.getDescricao() != null){
                    return planoConta.getDescricao();
                }
                return null;
            }
            default:{
                return null;
            }
        }
    }


}
