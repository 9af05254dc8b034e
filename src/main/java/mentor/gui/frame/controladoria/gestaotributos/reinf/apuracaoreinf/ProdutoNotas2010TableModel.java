/*
 * Read-only table model that shows one ItemNotaTerceiros per row, so every object in the list must
 * be of that type or getValueAt throws ClassCastException. Columns 0 to 4 line up with
 * ProdutoNotas2010ColumnModel: product identifier and name come from the item's product, and total
 * and INSS values come from its linked ItemNotaLivroFiscal.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoNotas2010TableModel extends StandardTableModel {

    public ProdutoNotas2010TableModel(List objects) {
        super(objects);
    }

    /**
     * The index order must match the cases in getValueAt; any index above 4 makes getColumnClass
     * throw, while getValueAt returns null.
     */
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getItemNotaLivroFiscal().getValorTotal();
            case 3:
                return vo.getItemNotaLivroFiscal().getVrInss();
            case 4:
                // With no service type the cell shows an empty string; otherwise it shows code and
                // description joined by " - ", e.g. "A1" and "Limpeza" give "A1 - Limpeza".
                if (vo.getTipoServico() != null) {
                    return vo.getTipoServico().getCodigo()+ " - "+ vo.getTipoServico().getDescricao();
                }
                return "";
        }
        return null;
    }
}
