/*
 * Read-only table model that shows one ItemNotaFiscalPropria per row, so any other row type makes
 * getValueAt throw ClassCastException. Columns 0 to 4 match ProdutoNotas2020ColumnModel: product
 * identifier and name come from the product, and total and INSS values come from the linked
 * ItemNotaLivroFiscal.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.apuracaoreinf;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoNotas2020TableModel extends StandardTableModel {

    public ProdutoNotas2020TableModel(List objects) {
        super(objects);
    }

    /**
     * Must stay aligned with the getValueAt cases; an index above 4 throws here but yields null in
     * getValueAt.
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
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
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
                // The service type here is read from getTipoServicoReinf; when it is null the cell
                // is "", otherwise "code - description".
                if (vo.getTipoServicoReinf() != null) {
                    return vo.getTipoServicoReinf().getCodigo()+ " - "+ vo.getTipoServicoReinf().getDescricao();
                }
                return "";
        }
        return null;
    }
}
