/*
 * Table model for the tyre-from-invoice grid. Each row is a HashMap with the keys "ITEM"
 * (ItemNotaTerceiros), "PNEU" (Pneu) and "INCLUIR_PNEU" (Short 1 or 0). Columns 0 to 2 show
 * invoice item data and are read-only. Column 3 is the include checkbox, and its stored flag
 * decides whether columns 5 to 10 can be edited. Edits to columns 6 to 10 are written straight
 * onto the row's Pneu object, so the list passed in carries the user's changes. The column 5
 * button calls action(), which assigns a ModeloPneu that column 4 then displays.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.gerarpneupornotaterceiro.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class ItensPneuNotaTerceirosTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ItensPneuNotaTerceirosTableModel.class);

    public ItensPneuNotaTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // JTable picks renderers and editors from these classes, so Boolean gives column 3 a
        // checkbox and Double gives column 9 numeric handling.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButtonColumn.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            case 10:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // The row map must hold these keys. A missing "ITEM" or "PNEU" only changes the columns
        // below to their fallback values.
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        Pneu pneu = (Pneu) hash.get("PNEU");
        ItemNotaTerceiros item = (ItemNotaTerceiros) hash.get("ITEM");
        Short incluir = (Short) hash.get("INCLUIR_PNEU");

        switch (columnIndex) {
            case 0:
                // Without an invoice item the id columns show 0L and the product name shows an
                // empty string, rather than null.
                if (item != null) {
                    return item.getIdentificador();
                }
                return 0L;
            case 1:
                if (item != null) {
                    return item.getProduto().getIdentificador();
                }
                return 0L;
            case 2:
                if (item != null) {
                    return item.getProduto().toString();
                }
                return "";
            case 3:
                // A missing flag reads as unticked. Only the value 1 counts as ticked, so 0 or any
                // other short shows false.
                if (incluir == null) {
                    return false;
                }
                return incluir.shortValue() == 1;
            case 4:
                // Column 4 shows the description of the model picked through the column 5 finder,
                // or an empty string while the tyre has no model. Column 5 has no case here and
                // falls through to null.
                if (pneu != null) {
                    if (pneu.getModeloPneu() != null) {
                        return pneu.getModeloPneu().getDescricao();
                    }
                }

                return "";
            case 6:
                if (pneu != null) {
                    return pneu.getSerie();
                }
                return "";
            case 7:
                if (pneu != null) {
                    return pneu.getNumeroFogo();
                }
                return "";
            case 8:
                if (pneu != null) {
                    return pneu.getCodigoDOT();
                }
                return "";
            case 9:
                if (pneu != null) {
                    return pneu.getSulco();
                }
                return 0d;
            case 10:
                if (pneu != null) {
                    // Returns the Recap object that the column 10 combo selects. An empty string
                    // stands in only when the row has no Pneu.
                    return pneu.getRecap();
                }
                return "";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObjects().get(row);
        Pneu pneu = (Pneu) hash.get("PNEU");
        switch (column) {

            case 3:
                // Stores the checkbox as a short, true to 1 and false to 0. A null value leaves
                // the previous flag in place. Ticking a row makes isCellEditable open columns 5 to
                // 10 for it.
                if (aValue != null) {
                    hash.put("INCLUIR_PNEU", ((Boolean) aValue) == true ? (short) 1 : (short) 0);
                }
                break;
            case 6:
                // Columns 6 to 10 write onto the row's Pneu, which must exist because it is used
                // without a check. Columns 0 to 2, 4 and 5 are ignored here.
                pneu.setSerie((String) aValue);
                break;
            case 7:
                pneu.setNumeroFogo((String) aValue);
                break;
            case 8:
                pneu.setCodigoDOT((String) aValue);
                break;
            case 9:
                pneu.setSulco((Double) aValue);
                break;
            case 10:
                pneu.setRecap((Recap) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        Short incluirPneu = (Short) hash.get("INCLUIR_PNEU");

        // Columns 0 to 2 and 4 are never editable and column 3 always is. For example, a row whose
        // flag is null allows only column 3. After the user ticks it, setValueAt stores 1 and
        // columns 5 to 10 unlock.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                if (incluirPneu == null) {
                    return false;
                }
                return incluirPneu.shortValue() == 1;
            case 6:
                if (incluirPneu == null) {
                    return false;
                }
                return incluirPneu.shortValue() == 1;
            case 7:
                if (incluirPneu == null) {
                    return false;
                }
                return incluirPneu.shortValue() == 1;
            case 8:
                if (incluirPneu == null) {
                    return false;
                }
                return incluirPneu.shortValue() == 1;
            case 9:
                if (incluirPneu == null) {
                    return false;
                }
                return incluirPneu.shortValue() == 1;
            case 10:
                if (incluirPneu == null) {
                    return false;
                }
                return incluirPneu.shortValue() == 1;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public void action(JTable table, int row, int column) {
        HashMap hash = (HashMap) getObject(row);
        Pneu vo = (Pneu) hash.get("PNEU");

        if (column == 5) {
            setFinderModeloPneu(vo);
        } else {
            DialogsHelper.showError("erro ao abrir finder");
        }
    }

    /**
     * FinderFrame.findOne's result is cast to ModeloPneu and set on the tyre as returned. Any
     * exception is logged and its message shown, leaving the tyre's model unchanged.
     */
    private void setFinderModeloPneu(Pneu vo) {
        try {
            ModeloPneu m = (ModeloPneu) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOModeloPneu());
            vo.setModeloPneu(m);
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }
}
