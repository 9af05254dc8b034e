/*
 * Table model for ItemReinfNotas4020 rows in which only the income nature column, index 11, can be
 * edited. Columns 0 to 5 come from the referenced third-party note, while columns 6 to 10 are
 * amounts read from the item itself. An edit flows from the combo editor of
 * ItemNotas4020ColumnModel into setValueAt, which stores the chosen object on the item. getValueAt
 * then displays that object's description.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4020;
import com.touchcomp.basementor.model.vo.ReinfNaturezaRendimento;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotas4020TableModel extends StandardTableModel {

    public ItemNotas4020TableModel(List objects) {
        super(objects);
    }

    /**
     * Twelve types are listed to match the column model, and getColumnCount reports all 12.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.util.Date.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.String.class
    };

    /**
     * Only index 11 is editable; its editor is the combo that ItemNotas4020ColumnModel installs.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Reports 12, matching types and getValueAt, which cover indexes 0 to 11.
        return 12;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex
    ) {
        ItemReinfNotas4020 vo = (ItemReinfNotas4020) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNotaTerceiros().getIdentificador();
            case 1:
                return vo.getNotaTerceiros().getEmpresa().getPessoa().getComplemento().getCnpj() + "-" + getNomeEmpresa(vo.getNotaTerceiros().getEmpresa());
            case 2:
                return vo.getNotaTerceiros().getNumeroNota();
            case 3:
                return vo.getNotaTerceiros().getSerie();
            case 4:
                return "Nota Terceiros";
            case 5:
                return vo.getNotaTerceiros().getDataEntrada();
            // From here on, the values are the item's own IRRF, aggregated, COFINS, PIS and CSLL
            // amounts, not the note's totals.
            case 6:
                return vo.getValorIrrf();
            case 7:
                return vo.getValorAgregado();
            case 8:
                return vo.getValorCofins();
            case 9:
                return vo.getValorPis();
            case 10:
                return vo.getValorCsll();
            case 11:
                // An item with no income nature yet shows an empty cell instead of null.
                if (vo.getNaturezaRendimento() != null) {
                    return vo.getNaturezaRendimento().getDescricao();
                }
                return "";
        }
        return null;
    }

    /**
     * Prefers the trade name when ToolMethods.isStrWithData accepts it, and otherwise uses the
     * person's name.
     */
    private String getNomeEmpresa(final Empresa empresa) {
        if (ToolMethods.isStrWithData(empresa.getPessoa().getNomeFantasia())) {
            return empresa.getPessoa().getNomeFantasia();
        }
        return empresa.getPessoa().getNome();
    }

    /**
     * Writes only column 11, and any other index is ignored. The cast expects the
     * ReinfNaturezaRendimento object that the column's combo editor delivers.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemReinfNotas4020 vo = (ItemReinfNotas4020) getObject(rowIndex);
        switch (columnIndex) {
            case 11:
                vo.setNaturezaRendimento((ReinfNaturezaRendimento) aValue);
                break;
        }
    }
}
