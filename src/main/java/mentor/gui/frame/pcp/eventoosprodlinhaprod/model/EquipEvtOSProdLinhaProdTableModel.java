/*
 * Adapts a list of production-event equipment rows to a four-column Swing table. Three read-only
 * columns come from the equipment that each row's phase equipment reaches through its cell
 * equipment. The fourth column holds the active configuration and is read and written directly on
 * the row object.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the equipment of a production event (EventoOsProdLinProdEquip), each one of its
 * phase's, in the columns of EquipEvtOSProdLinhaProdColumnModel; the configuration the equipment
 * worked in is chosen in the column's combo.
 */
public class EquipEvtOSProdLinhaProdTableModel extends StandardTableModel {

    /**
     * One class per column, indexed by column. The last is Object, so the combo's chosen
     * configuration reaches setValueAt unconverted.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Object.class};

    public EquipEvtOSProdLinhaProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoOsProdLinProdEquip vo = (EventoOsProdLinProdEquip) getObject(rowIndex);
        // Resolved once per call through the phase equipment and its cell equipment. A null
        // anywhere in that chain throws NullPointerException for every column of the row.
        Equipamento equipamento = vo.getFaseProdutivaEquip().getCelProdutivaEquip().getEquipamento();
        switch (columnIndex) {
            case 0:
                return equipamento.getIdentificador();
            case 1:
                return equipamento.getCodigo();
            case 2:
                return equipamento.getNome();
            case 3:
                return vo.getConfiguracaoAtivo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Other columns are ignored. The value must be a ConfiguracaoPCPAtivo or null, or the cast
        // fails.
        if (column == 3) {
            ((EventoOsProdLinProdEquip) getObject(row)).setConfiguracaoAtivo((ConfiguracaoPCPAtivo) aValue);
        }
    }
}
