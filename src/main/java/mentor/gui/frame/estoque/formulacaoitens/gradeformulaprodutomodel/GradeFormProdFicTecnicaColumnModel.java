/*
 * Lays out a three-column grid: plain columns for model indexes 0 and 1 and a combo column at
 * model index 2, which the private no-argument overload builds.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.columns.DynamicComboTableColumn;

public class GradeFormProdFicTecnicaColumnModel extends StandardColumnModel{

    public GradeFormProdFicTecnicaColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna());
    }    
    
    /**
     * Short codes 0, 1 and 2 are each paired with a label in a raw list, and that list becomes the
     * choices of the combo column at model index 2 with width 15.
     */
    private TableColumn criaColuna(){
        List tmp = new ArrayList();
        tmp.add(new DynamicComboTableColumn.Value(((short)0),"OS"));
        tmp.add(new DynamicComboTableColumn.Value(((short)1),"Lote Fabricação"));
        tmp.add(new DynamicComboTableColumn.Value(((short)2),"SUBOS"));
        DynamicComboTableColumn t = new DynamicComboTableColumn(2, 15, true, "Modelo Ficha", tmp);
        return t;
    }
}
