/*
 * Shows ItemReinf4010 rows as four read-only columns: the person's id, name and CNPJ, plus a
 * company label from getDadosEmpresa. Column classes come from the types array, and getValueAt
 * returns null for any index outside 0 to 3.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinf4010;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Item4010TableModel extends StandardTableModel {

    public Item4010TableModel(List objects) {
        super(objects);
    }

    /**
     * getColumnClass indexes this array directly, so it must keep the four entries that
     * getColumnCount reports.
     */
    Class[] types = {Long.class, String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinf4010 vo = (ItemReinf4010) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getPessoa().getIdentificador();
            }
            case 1: {
                return vo.getPessoa().getNome();
            }
            case 2: {
                return vo.getPessoa().getComplemento().getCnpj();
            }
            case 3: {
                return getDadosEmpresa(vo.getEmpresa());
            }
        }
        return null;
    }


    /**
     * Joins the CNPJ and the name with " - ", using the trade name when it has text and the
     * registered name otherwise.
     */
    private String getDadosEmpresa(Empresa empresa) {
        StringBuilder sb = new StringBuilder();
        sb.append(empresa.getPessoa().getComplemento().getCnpj());
        sb.append(" - ");
        if (ToolMethods.isStrWithData(empresa.getPessoa().getNomeFantasia())) {
            sb.append(empresa.getPessoa().getNomeFantasia());
        } else {
            sb.append(empresa.getPessoa().getNome());
        }
        return sb.toString();
    }
}
