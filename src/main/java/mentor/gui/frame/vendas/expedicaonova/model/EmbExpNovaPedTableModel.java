/*
 * Shows a list of EmbalagemExpedicao as the eight-column package table, one row per object,
 * matching the columns built by EmbExpNovaPedColumnModel. Reads map each column to a getter.
 * Writes go straight into the row object, except on the seal column, which may open dialogs and
 * also stamps the current user and the conference date. The volume and weight columns open for
 * editing only on Direto boxes.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class EmbExpNovaPedTableModel extends StandardTableModel{

    public EmbExpNovaPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        EmbalagemExpedicao vo = (EmbalagemExpedicao) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                // Volumes and weights follow isToEdit, so changing the box type in column 7 locks
                // or unlocks columns 2 to 5 for that row right away.
                return isToEdit(vo);
            case 3:
                return isToEdit(vo);
            case 4:
                return isToEdit(vo);
            case 5:
                return isToEdit(vo);
            case 6: //lacre
                return true;
            case 7: //tipo de caixa
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;                
            case 6:
                return Boolean.class;
            case 7:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmbalagemExpedicao vo = (EmbalagemExpedicao) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrEmbalagem();
            case 1:
                return vo.getEmbalagem();
            case 2:
                return vo.getVolume();
            case 3:
                return vo.getVolumeUtilizado();
            case 4:
                return vo.getPesoBruto();
            case 5:
                return vo.getPesoLiquido();
            case 6:
                // Maps the short flag to a checkbox: only 1 shows as checked, and both null and 0
                // show as unchecked.
                return ((vo.getLacraEmbalagem() != null) && (vo.getLacraEmbalagem().shortValue() == (short) 1));                
            case 7:
                // Returns the raw Short code; the column's renderer turns it into Direto,
                // Individual or Lote.
                return vo.getOpcaoCaixa();
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        EmbalagemExpedicao vo = (EmbalagemExpedicao) this.getObject(row);
        // Column 0 has no case, so the package number is never written here.
        switch (column) {
            case 1:
                vo.setEmbalagem((Embalagem) aValue);
                break;
            case 2:
                vo.setVolume((Double) aValue);
                break;
            case 3:
                vo.setVolumeUtilizado((Double) aValue);
                break;
            case 4:
                vo.setPesoBruto((Double) aValue);
                break;
            case 5:
                vo.setPesoLiquido((Double) aValue);
                break;
            // Unsealing (false) needs a justification of at least 10 characters. "danificada" (10
            // characters) is stored and the change goes on. "rasgada" (7 characters) or a
            // cancelled dialog (null) shows a message and returns before anything is written, so
            // the seal stays as it was.
            case 6:
                Boolean aux = (Boolean) aValue;
                if(!aux){
                    String just = DialogsHelper.showInputTextValidSize("Informe o motivo para retirar o lacre da embalagem.", 500);
                    if((just != null) && (just.length() >= 10)){
                        vo.setJustificativa(just);
                    } else {
                        DialogsHelper.showInfo("É necessário informar a justificativa com ao menos 10 caracteres.");
                        return;
                    }
                }
                // Sealing and unsealing both record the logged-in user. Only sealing (value 1)
                // sets dataConferencia to now, so unsealing keeps the earlier conference date.
                vo.setUsuario(StaticObjects.getUsuario());
                vo.setLacraEmbalagem((aux != null) && (aux) ? (short) 1 : (short) 0);                
                if(vo.getLacraEmbalagem().equals((short) 1)){
                    vo.setDataConferencia(new Date());
                }
                break;
            case 7:
                // The combo editor returns a TipoCaixa, and its code is stored; a null selection
                // clears opcaoCaixa.
                EmbExpNovaPedColumnModel.TipoCaixa t = (EmbExpNovaPedColumnModel.TipoCaixa) aValue;
                vo.setOpcaoCaixa((t != null) ? t.getTipoCaixa() : null);
                break;
        }
    }

    // volumes e pesos só são editáveis quando a caixa é do tipo "Direto" (1)
    private boolean isToEdit(EmbalagemExpedicao vo){
        return ((vo.getOpcaoCaixa() != null) && (vo.getOpcaoCaixa().shortValue() == (short) 1));
    }
}
