/*
 * Read-only table model that lists ItemReinfNotas4010 rows, each rendered entirely from the
 * third-party note it references. Every value comes through getNotaTerceiros and its company and
 * values objects, and none of these are null-checked here. The eight columns match
 * ItemNotas4010ColumnModel. The last column shows IRRF taken from the note's totals.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinfNotas4010;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotas4010TableModel extends StandardTableModel {

    public ItemNotas4010TableModel(List objects) {
        super(objects);
    }
    /**
     * Column classes by index, read by getColumnClass. Their order must follow the cases in
     * getValueAt.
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
        ItemReinfNotas4010 vo = (ItemReinfNotas4010) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNotaTerceiros().getIdentificador();
            case 1:
                // Joins the CNPJ and the display name with a hyphen; for example, CNPJ X and trade
                // name Y give "X-Y".
                return vo.getNotaTerceiros().getEmpresa().getPessoa().getComplemento().getCnpj() + "-" + getNomeEmpresa(vo.getNotaTerceiros().getEmpresa());
            case 2:
                return vo.getNotaTerceiros().getNumeroNota();
            case 3:
                return vo.getNotaTerceiros().getSerie();
            case 4:
                return "Nota Terceiros";
            case 5:
                return vo.getNotaTerceiros().getDataEntrada();
            case 6:
                return vo.getNotaTerceiros().getValoresNfTerceiros().getValorTotal();
            case 7:
                // Withheld IRRF from the note's own totals object.
                return vo.getNotaTerceiros().getValoresNfTerceiros().getValorIrrf();
        }
        return null;
    }

    /**
     * Falls back to the person's name when ToolMethods.isStrWithData rejects the trade name.
     */
    private String getNomeEmpresa(final Empresa empresa) {
        if (ToolMethods.isStrWithData(empresa.getPessoa().getNomeFantasia())) {
            return empresa.getPessoa().getNomeFantasia();
        }
        return empresa.getPessoa().getNome();
    }
}
