/*
 * Reads each row's code, description and type from an Evento reached through the row's
 * collaborator event and its calculation type, and reads reference and value from the row itself.
 * The only write path is setValueAt on column 4. It stores the typed number and sets informarValor
 * on the same row, so the edit and that flag always change together.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events of a rescission, one per row: code, description, earning or deduction, reference
 * and value. The value can be typed only on the events that allow it. Columns as in
 * ItemRescisaoColumnModel.
 */
public class ItemRescisaoTableModel extends StandardTableModel {

    public ItemRescisaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A null flag and any flag other than 1 both keep the cell locked, and every column other
        // than 4 stays read-only on all rows.
        ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);
        return columnIndex == 4 && vo.getPermitirAlterarValor() != null && vo.getPermitirAlterarValor() == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);
        // Runs before the switch for every column, including 3 and 4, so each row is expected to
        // reach an Evento through this chain.
        Evento evento = vo.getEventoColaborador().getTipoCalculoEvento().getEvento();
        switch (columnIndex) {
            case 0:
                return evento.getCodigo();
            case 1:
                return evento.getDescricao();
            case 2:
                // Any tipoEvento other than the deduction constant's value, null included, is
                // shown as Provento.
                return EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue().equals(evento.getTipoEvento()) ? "Desconto" : "Provento";
            case 3:
                return vo.getReferencia();
            case 4:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 4) {
            ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);
            // Column 4 reports Double, so the editor is expected to hand in a Double, and the cast
            // fails on anything else. informarValor is set to 1 only here, alongside the typed
            // value.
            vo.setValor((Double) aValue);
            vo.setInformarValor((short) 1);
        }
    }
}
