/*
 * Supplies the cells of the order release table from a list of HashMap rows keyed by upper-case
 * names, with an optional Pedido under the key "pedido". Reads go through getValueAt, which for
 * the release flag and date (indexes 14 and 15) prefers the Pedido's liberation record over the
 * map values. Only index 13, the next situation, is editable, and setValueAt writes the chosen
 * value back into the same row map under "SITUACAO_PEDIDO", where the caller can read it.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class DesbloqueioPedTableModel extends StandardTableModel {

    @SuppressWarnings("unused")
	private final TLogger logger = TLogger.get(DesbloqueioPedTableModel.class);

    public DesbloqueioPedTableModel(List objects) {
        super(objects);
    }

    /**
     * The declared classes let the table pick renderers: index 14 is Boolean so it shows as a
     * check box, and index 15 is String because getValueAt already formats the date as text.
     */
    @Override
    @SuppressWarnings("rawtypes")
	public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:/*idPedido*/
                return Long.class;
            case 1:/*numero Doc*/
                return String.class;
            case 2:/*data emissao*/
                return Date.class;
            case 3:/*data prev saida*/
                return Date.class;
            case 4:/*id cliente*/
                return Long.class;
            case 5:/*nome cliente*/
                return String.class;
            case 6:/* CNPJ cliente*/
                return String.class;
            case 7:/*Observacao*/
                return String.class;
            case 8:/*representante*/
                return String.class;
            case 9:/*id ped mobile*/
                return Long.class;
            case 10:/*Valor*/
                return Double.class;
            case 11:/*Sit ant.*/
                return String.class;
            case 12:/*Sit atual*/
                return String.class;
            case 13:/*prox situacao*/
                return String.class;
            case 14:/*Liberado*/
                return Boolean.class;
            case 15:/*Data Liberacao*/
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 13:
                return true;
            default:
                return false;
        }
    }

    /**
     * This returns 16, so the column model shows index 15 and getValueAt answers it. The count
     * covers indexes 0 to 15.
     */
    @Override
    public int getColumnCount() {
        return 16;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap, or this cast throws ClassCastException. A missing "pedido"
        // key leaves p null, which switches indexes 14 and 15 to the map values.
        HashMap h = (HashMap) getObjects().get(rowIndex);
        Pedido p = (Pedido) h.get("pedido");
        switch (columnIndex) {
            case 0:/*idPedido*/
                return h.get("ID_PEDIDO");
            case 1:/*numero Doc*/
                return h.get("NR_PEDIDO");
            case 2:/*data emissao*/
                return h.get("DATA_EMISSAO");
            case 3:/*data prev saida*/
                return h.get("DATA_PREV");
            case 4:/*id cliente*/
                return h.get("ID_CLIENTE");
            case 5:/*nome cliente*/
                return h.get("CLIENTE");
            case 6:/* CNPJ cliente*/
                return h.get("CNPJ");
            case 7:/*Observacao*/
                return h.get("OBSERVACAO");
            case 8:/*representante*/
                return h.get("REPRESENTANTE");
            case 9:/*id ped mobile*/
                return h.get("ID_PEDIDO_MOBILE");
            case 10:/*Valor*/
                return h.get("VALOR_TOTAL");
            case 11:/*Sit ant.*/
                return h.get("SITUACAO_PEDIDO_ANT");
            case 12:/*Sit atual*/
                return h.get("SITUACAO_PEDIDO_ATUAL");
            case 13:/*prox situacao*/
                return h.get("SITUACAO_PEDIDO");
            case 14:/*Liberado*/
                if (p != null) {

                    // With a Pedido present, its liberation record and its liberado value are
                    // assumed non-null; the flag is true only when liberado is 1.
                    return p.getLiberacaoPedidoPed().getLiberado().shortValue() == 1;
                }
                // Without a Pedido, a missing LIBERADO reads as false; a present value must be a
                // Short, so (short) 1 gives true and (short) 0 gives false.
                return h.get("LIBERADO") != null && ((Short) h.get("LIBERADO")).shortValue() == 1;
            case 15:/*Data Liberacao*/
                Date lib = null;
                if (p != null) {

                    lib = p.getLiberacaoPedidoPed().getDataLiberacaoTdItens();
                } else {
                    lib = (Date) h.get("DATA_LIBERACAO");
                }

                // A null date from either source leaves the cell empty instead of formatting it.
                if (lib != null) {
                    return DateUtil.dateToStr(lib);
                } else {
                    return null;
                }

            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Edits on any column other than 13 are ignored; the value is stored as given, so the cell
        // holds whatever object the combo editor returns.
        HashMap h = (HashMap) getObjects().get(row);
        Pedido p = (Pedido) h.get("pedido");
        switch (column) {
            case 13:/*prox situacao*/
                h.put("SITUACAO_PEDIDO", aValue);
                break;
        }
    }
}
