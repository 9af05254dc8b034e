/*
 * Backs the editable table of index-line definitions, exposing the line number, description and
 * the bold and informa-valor flags, which are stored as 1/0 integers. getValueAt turns those
 * integers into Booleans, and setValueAt turns the bold check box back into 1 or 0, writing into
 * the row objects themselves. The private helper asks the user before discarding a line's formula
 * when the line switches to a typed value, and returns the new flag as 1 or 0.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import contato.dialog.ContatoDialogsHelper;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame;

public class LinhaTableModel extends StandardTableModel{

    IndiceGerencialFrame indEcoFrame;

    public LinhaTableModel(List objects, IndiceGerencialFrame indEcoFrame) {
        super(objects);
        this.indEcoFrame = indEcoFrame;
    }

    /**
     * With value false it returns 0 without prompting. With value true it returns 1 at once when
     * the line has no expression. Otherwise it asks the question: answer 0 clears the expression
     * and returns 1, and any other answer keeps the expression and returns 0.
     */
    private int deletFormulasCaseInformaValor(boolean value, int row){
         int aux;
        if(value){
            aux = 1;
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) getObject(row);
            if(linha.getExpressao()!= null && linha.getExpressao().length()>0){
                int result = ContatoDialogsHelper.showQuestion("Existem fórmulas nesta linha, caso mude para informa valor elas serão perdidas. Continuar?");
                if(0 == result){
                    linha.setExpressao(null);
                    aux = 1;
                }else{
                    aux = 0;
                }
            }

        }else{
            aux = 0;
        }
        return aux;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);
        if(vo == null) return null;
        switch(columnIndex){
            case 0:
                // A line that has not been numbered yet shows 0 instead of an empty cell.
                if(vo.getIndice() != null){
                    return vo.getIndice();
                }else{
                    return 0;
                }
            case 2:
                return vo.getDescricao();
            case 3:
                if(vo.getNegrito()!= null && vo.getNegrito() == 1){
                    return true;
                }else{
                    return false;
                }
            case 4:
                if(vo.getInformaValor() != null && vo.getInformaValor().intValue() == 1){
                    return true;
                }else{
                    return false;
                }
 
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LinhasIndiceGerencial vo = (LinhasIndiceGerencial) getObject(rowIndex);
        switch(columnIndex){
            case 2:
                vo.setDescricao((String) aValue );
                break;
            // aValue must be a non-null Boolean because it is unboxed; true stores 1 and false
            // stores 0.
            case 3:
                if((Boolean) aValue){
                    vo.setNegrito(1);
                }else{
                    vo.setNegrito(0);
                }
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    /**
     * Every column except the line number reports as editable, but setValueAt stores values only
     * for columns 2 and 3.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex == 0){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch(columnIndex){
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
        }
        return Object.class;
    }
}
