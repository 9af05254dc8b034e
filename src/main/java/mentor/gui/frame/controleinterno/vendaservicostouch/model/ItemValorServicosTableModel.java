/*
 * Table model for a service sale's installment rows, each an ItemVendaServicosTouch showing due
 * date, installment number and amount. Column indexes 0 to 2 line up across getColumnClass,
 * getValueAt and setValueAt, and isCellEditable gates setValueAt. A row with a GrApuracaoItemVenda
 * set is fully read-only. A due date earlier than today is refused with an error dialog.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class ItemValorServicosTableModel extends StandardTableModel {

    public ItemValorServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(rowIndex);
        // Once a row has a GrApuracaoItemVenda, none of its columns can be edited, whatever the
        // index.
        if (vo.getGrApuracaoItemVenda() != null) {
            return false;
        }
        // Without such a link, only the three mapped columns are editable.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * The classes here pick the table's editors, so setValueAt can cast columns 1 and 2 to Short
     * and Double.
     */
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Date.class;
            }
            case 1: {
                return Short.class;
            }
            case 2: {
                return Double.class;
            }
            default:
                return Object.class;
        }
    }

    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getDataVencimento();
            }
            case 1: {
                return vo.getNrParcela();
            }
            case 2: {
                return vo.getValor();
            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        final ItemVendaServicosTouch vo = (ItemVendaServicosTouch) getObject(row);
        switch (column) {
            case 0:
                // The value may come as a String, which is parsed first, or as a Date; either way
                // the time is dropped before comparing.
                Date dataVencimento = ToolDate.dataSemHora(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
                Date dataAtual = ToolDate.dataSemHora(new Date());
                // Both dates are at midnight, so a due date of today at 15:00 is kept, while
                // yesterday is refused and the row keeps its old date.
                if (dataVencimento.before(dataAtual)) {
                    DialogsHelper.showError("Data de vencimento não pode ser inferior a data atual!");
                } else {
                    vo.setDataVencimento(dataVencimento);
                }
                break;
            case 1:
                // An unchecked cast: a value that is not a Short throws ClassCastException.
                vo.setNrParcela((Short) aValue);
                break;
            case 2:
                vo.setValor((Double) aValue);
                break;
            default:
                break;
        }
    }
}
