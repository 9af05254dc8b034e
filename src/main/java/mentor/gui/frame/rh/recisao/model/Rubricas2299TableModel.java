/*
 * Read-only model that turns each Rubricas2299 row into nine columns. Every column except factor
 * and value is taken from the row's tipoCalculo and its event. A null factor or value is shown as
 * 0.0. Each of the five classification columns shows the classification's toString, or placeholder
 * text when it is unset. No cell can be edited, so the model only feeds display.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.Rubricas2299;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Rubricas2299TableModel extends StandardTableModel{
    
    public Rubricas2299TableModel(List objects){
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Every cell is read-only, whatever the row or column.
            return false;
    }
    
    @Override
    public int getColumnCount() {
        return 9;
    }
    
    @Override
    public Class getColumnClass(int columnIndex) {
        
        // The class of each column lets the table pick a renderer: Long for the code, Double for
        // factor and value, and String for the rest. An index past 8 yields Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
        }
        return Object.class;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes the list holds only Rubricas2299. For columns 0, 1 and 4 to 8,
        // tipoCalculo must be non-null, and for columns 0 and 1 its evento must be too.
        Rubricas2299 vo = (Rubricas2299) getObject(rowIndex);
        
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculo().getEvento().getDescricao();
            case 2:
                if (vo.getFatorRubrica() == null) {
                    return 0.0;
                }
                return vo.getFatorRubrica();
            case 3:
                if (vo.getValorRubrica() == null) {
                    return 0.0;
                }
                return vo.getValorRubrica();
            // Columns 4 to 8 each test one classification on tipoCalculo and fall back to
            // placeholder text instead of null, so these String columns never receive null.
            case 4:
                if(vo.getTipoCalculo().getEsocRubricasFolhaPagamento() != null){
                    return vo.getTipoCalculo().getEsocRubricasFolhaPagamento().toString();
                }
                return "Sem informar";
            case 5:
                if(vo.getTipoCalculo().getEsocTipoRubrica()!= null){
                    return vo.getTipoCalculo().getEsocTipoRubrica().toString();
                }
                return "Sem informar";
            case 6:
                if(vo.getTipoCalculo().getEsocRubricaPrevidencia()!= null){
                    return vo.getTipoCalculo().getEsocRubricaPrevidencia().toString();
                }
                return "Sem informar";
            case 7:
                if(vo.getTipoCalculo().getEsocRubricaIrrf()!= null){
                    return vo.getTipoCalculo().getEsocRubricaIrrf().toString();
                }
                return "Sem Informar";
            case 8:
                if(vo.getTipoCalculo().getEsocRubricaFgts()!= null){
                    return vo.getTipoCalculo().getEsocRubricaFgts().toString();
                }
                return "Sem Informar";
        }
        return null;
    }
    
    
}
