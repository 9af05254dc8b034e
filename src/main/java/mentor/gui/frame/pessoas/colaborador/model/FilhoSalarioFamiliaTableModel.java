/*
 * Renders FilhoSalFamiliaColab rows as three read-only text columns: the child's name, the birth
 * city's description and a Sim or Não flag. All three declared types are String, matching what
 * getValueAt returns.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FilhoSalarioFamiliaTableModel extends StandardTableModel {

    public FilhoSalarioFamiliaTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false, false
    };
    Class[] types = new Class[]{
            String.class, String.class, String.class
    };


    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FilhoSalFamiliaColab vo = ( FilhoSalFamiliaColab )getObject(rowIndex);
        switch (columnIndex){
            case 0: return vo.getNomeFilho();
            case 1: return vo.getCidadeNascimento().getDescricao();
            case 2:{
                // Only a stored value of 1 shows Sim; 0 or any other number shows Não.
                if (vo.getFilhoInvalido().shortValue() == 1){
                    return "Sim";
                } else{
                    return "Não";
                }
            }
        }
        return null;
    }



}
