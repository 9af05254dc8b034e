/*
 * Read-only table model that turns each ParametrizacaoCtbComProdSub row into three cells taken
 * from its sub-species: the identifier, the name and the parent species name. Column count,
 * classes and editability come from fixed arrays indexed by column, so both arrays must keep the
 * same length as getColumnCount.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProdSub;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamComProdEspecieTableModel extends StandardTableModel{
    boolean[] canEdit = new boolean[]{
        false, false,false};
    
    Class[] types = new Class[]{
        Long.class,String.class, String.class};

    public ParamComProdEspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast without a check, so the list must hold only ParametrizacaoCtbComProdSub. A
        // row with a null sub-species throws in every column.
        ParametrizacaoCtbComProdSub param = (ParametrizacaoCtbComProdSub) getObjects().get(rowIndex);
        SubEspecie subEspecie = param.getSubespecie();
        switch (columnIndex) {
            case 0:
                return subEspecie.getIdentificador();

            case 1:
                return subEspecie.getNome();

            case 2:
                return subEspecie.getEspecie().getNome();
        }
        return null;
    }

}
