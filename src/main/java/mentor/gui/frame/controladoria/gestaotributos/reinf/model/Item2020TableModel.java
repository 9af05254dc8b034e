/*
 * Shows ItemReinf2020 rows as seven read-only columns. It pulls person data, a construction-work
 * flag, the CNO code and a contract type derived from two short indicators, plus a company label
 * built by getDadosEmpresa. isCellEditable always returns false, so this model has no write path.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinf2020;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Item2020TableModel extends StandardTableModel {

    public Item2020TableModel(List objects) {
        super(objects);
    }

    /**
     * getColumnClass indexes this array directly, so its length and order must match
     * getColumnCount and the cases of getValueAt. An index of 7 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = {Long.class, String.class, String.class, Boolean.class, String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinf2020 vo = (ItemReinf2020) getObject(rowIndex);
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
                // This Boolean column is true only when the work indicator equals short 1, and it
                // assumes the indicator is set.
                return vo.getIndicadorObra().equals((short) 1);
            }
            case 4: {
                if (vo.getCno() != null) {
                    return vo.getCno().getCodigo();
                } else {
                    return "";
                }
            }
            case 5: {
                // The contract type applies only to construction work. Obra 1 with empreitada 1
                // gives "Total", obra 1 with empreitada 2 gives "Parcial", and any other pair,
                // such as obra 1 with empreitada 3, gives an empty string.
                if ((vo.getIndicadorObra().equals((short) 1)) && (vo.getIndicadorEmpreitada().equals((short) 1))) {
                    return "Total";
                } else if ((vo.getIndicadorObra().equals((short) 1)) && (vo.getIndicadorEmpreitada().equals((short) 2))) {
                    return "Parcial";
                } else {
                    return "";
                }
            }
            case 6: {
                return getDadosEmpresa(vo.getEmpresa());
            }
        }
        return null;
    }


    /**
     * Builds "<CNPJ> - <name>". It prefers the trade name when ToolMethods.isStrWithData accepts
     * it and falls back to the registered name otherwise.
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
