/*
 * Backs the nature-of-revenue table with ParamReceitaPisCofinsNatReceita rows. Each row refers to
 * an NCM or a product, plus a nature of revenue. Columns 0 and 1 read the NCM, 2 to 4 the product,
 * and 5 the nature. Only column 5 is editable, and setValueAt writes the combo selection back to
 * the row. Which of columns 0 to 4 appear is decided by ParamReceitaPisCofinsNCMColumnModel.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model;

import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsNatReceita;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamReceitaPisCofinsNCMTableModel extends StandardTableModel{

    /**
     * Per-column flags and classes indexed by column number. Column 2 is typed Long for the
     * product identifier, and column 5 carries the combo class.
     */
    boolean[] canEdit = new boolean[]{false, false,false, false,false,true};
    Class[] types = new Class[]{String.class,String.class,Long.class,String.class,String.class, ContatoComboBox.class};

    public ParamReceitaPisCofinsNCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamReceitaPisCofinsNatReceita vo = (ParamReceitaPisCofinsNatReceita) getObjects().get(rowIndex);
        switch(columnIndex){
            case 0:
                if(vo.getNcm() != null){
                    return vo.getNcm().getCodigo();
                }
                return "";

            case 1:
                if(vo.getNcm() != null){
                    return vo.getNcm().getDescricao();
                }
                return "";
            case 2:
                if(vo.getProduto() != null){
                    return vo.getProduto().getIdentificador();
                }
                // Returns null rather than an empty string, in line with the Long type declared
                // for this column.
                return null;
            case 3:
                if(vo.getProduto() != null){
                    return vo.getProduto().getCodigoAuxiliar();
                }
                return "";
            case 4:
                if(vo.getProduto() != null){
                    return vo.getProduto().getNome();
                }
                return "";
            case 5:
                // Returns the entity itself, so the combo editor can show it and preselect it.
                return vo.getNaturezaReceitaPisCofins();
        }
        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        Object obj = getObjects().get(row);
        ParamReceitaPisCofinsNatReceita vo = (ParamReceitaPisCofinsNatReceita)obj;
        switch(column){
            case 5:
                // A null selection is ignored, so the row keeps its current nature. Values sent to
                // any other column are dropped.
                if(aValue != null){
                    vo.setNaturezaReceitaPisCofins((NaturezaReceitaPisCofins)aValue);
                }
                break;
        }
    }



}
