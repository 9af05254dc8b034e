/*
 * Read-only Swing table model that shows one row per ItemReinfNotas2010. Each cell is read from
 * the third-party note that the item references. Every value goes through getNotaTerceiros and its
 * company, person and values objects, and none of these are null-checked here. The eight column
 * indexes used in getValueAt must stay aligned with the types array and with the column model that
 * displays this table.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2010;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotas2010TableModel extends StandardTableModel {

    public ItemNotas2010TableModel(List objects) {
        super(objects);
    }
    /**
     * Class for each column index 0 to 7, read by getColumnClass. An entry must change together
     * with the matching case in getValueAt.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.util.Date.class, java.lang.Double.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex
    ) {
        ItemReinfNotas2010 vo = (ItemReinfNotas2010) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNotaTerceiros().getIdentificador();
            case 1:
                // Builds "<CNPJ>-<name>". For example, CNPJ X with no usable trade name gives "X-"
                // followed by the registered name from getNomeEmpresa.
                return vo.getNotaTerceiros().getEmpresa().getPessoa().getComplemento().getCnpj() + "-" + getNomeEmpresa(vo.getNotaTerceiros().getEmpresa());
            case 2:
                return vo.getNotaTerceiros().getNumeroNota();
            case 3:
                return vo.getNotaTerceiros().getSerie();
            case 4:
                // Constant label, because every row of this model comes from a third-party note.
                return "Nota Terceiros";
            case 5:
                return vo.getNotaTerceiros().getDataEntrada();
            case 6:
                return vo.getNotaTerceiros().getValoresNfTerceiros().getValorTotal();
            case 7:
                return vo.getNotaTerceiros().getValoresNfTerceiros().getValorInss();
        }
        return null;
    }

    /**
     * Returns the trade name when ToolMethods.isStrWithData accepts it, and the person's name
     * otherwise.
     */
    private String getNomeEmpresa(final Empresa empresa) {
        if (ToolMethods.isStrWithData(empresa.getPessoa().getNomeFantasia())) {
            return empresa.getPessoa().getNomeFantasia();
        }
        return empresa.getPessoa().getNome();
    }
}
