/*
 * Adapts a list of ItemReinf4020NaoIdentificado rows to the thirteen-column grid laid out by
 * Reinf4020NaoIdentificadoColumnModel. getValueAt reads each column from the row's item, and
 * setValueAt writes each edit straight into that same item, so the list passed to the constructor
 * changes in place. Column 0, the company name, is the only read-only column. Editing column 12
 * also changes other rows, filling in every item that still has no natureza de rendimento.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinf4020NaoIdentificado;
import com.touchcomp.basementor.model.vo.ReinfNaturezaRendimento;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Reinf4020NaoIdentificadoTableModel extends StandardTableModel {

    public Reinf4020NaoIdentificadoTableModel(List c) {
        super(c);
    }

    /**
     * getColumnClass indexes this array by column, so it must keep thirteen entries in the same
     * order as getValueAt; setValueAt casts edited values to these Double and Date classes.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.util.Date.class, java.lang.String.class
    };

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    /**
     * Returns the company person's nome fantasia when isStrWithData accepts it and falls back to
     * getNome otherwise, so a company with a blank nome fantasia shows its nome.
     */
    private String getNomeEmpresa(Empresa empresa) {
        if (ToolMethods.isStrWithData(empresa.getPessoa().getNomeFantasia())) {
            return empresa.getPessoa().getNomeFantasia();
        } else {
            return empresa.getPessoa().getNome();
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinf4020NaoIdentificado vo = (ItemReinf4020NaoIdentificado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNomeEmpresa(vo.getEmpresa());
            case 1:
                return vo.getCpf();
            case 2:
                return vo.getValorBruto();
            case 3:
                return vo.getBaseIrrf();
            case 4:
                return vo.getValorIrrf();
            case 5:
                return vo.getBaseAgregado();
            case 6:
                return vo.getValorAgregado();
            case 7:
                return vo.getBasePis();
            case 8:
                return vo.getValorPis();
            case 9:
                return vo.getBaseCofins();
            case 10:
                return vo.getValorCofins();
            case 11:
                return vo.getDataPagamento();
            case 12:
                // The cell shows the description text, while setValueAt receives the entity object
                // from the combo; with no natureza set the cell shows an empty string rather than
                // null.
                if (vo.getNaturezaRendimento() != null) {
                    return vo.getNaturezaRendimento().getDescricao();
                } else {
                    return "";
                }
        }
        // Columns outside 0 to 12 yield null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemReinf4020NaoIdentificado vo = (ItemReinf4020NaoIdentificado) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setCpf((String) aValue);
                break;
            case 2:
                vo.setValorBruto((Double) aValue);
                break;
            case 3:
                vo.setBaseIrrf((Double) aValue);
                break;
            case 4:
                vo.setValorIrrf((Double) aValue);
                break;
            case 5:
                vo.setBaseAgregado((Double) aValue);
                break;
            case 6:
                vo.setValorAgregado((Double) aValue);
                break;
            case 7:
                vo.setBasePis((Double) aValue);
                break;
            case 8:
                vo.setValorPis((Double) aValue);
                break;
            case 9:
                vo.setBaseCofins((Double) aValue);
                break;
            case 10:
                vo.setValorCofins((Double) aValue);
                break;
            case 11:
                // Column 11 takes a Date from the editor as is; a String is parsed into a Date.
                if (aValue instanceof java.util.Date) {
                    vo.setDataPagamento((java.util.Date) aValue);
                } else {
                    vo.setDataPagamento(ToolDate.strToDate((String) aValue));
                }
                break;
            case 12:
                vo.setNaturezaRendimento((ReinfNaturezaRendimento) aValue);
                // Copies the chosen value into every row whose natureza is still null and leaves
                // rows that already have one alone. For example, with A unset, B set to X and C
                // unset, choosing Y on A sets both A and C to Y and leaves B at X.
                for (ItemReinf4020NaoIdentificado i : (List<ItemReinf4020NaoIdentificado>) getObjects()) {
                    if (ToolMethods.isNull(i.getNaturezaRendimento())) {
                        i.setNaturezaRendimento((ReinfNaturezaRendimento) aValue);
                    }
                }
                break;
        }
    }
}
