/*
 * Exposes ItemReinf4040 rows as eight columns and writes edits back into the same row objects.
 * getValueAt reads the payment date, IRRF base and amount, the nature description, the
 * escrituração date and the CPF. setValueAt parses or casts the incoming value for each column
 * and, for the nature column, also copies the choice to other rows. The types array,
 * getColumnCount and both switches share the same 0 to 7 index layout.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinf4040;
import com.touchcomp.basementor.model.vo.ReinfNaturezaRendimento;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Editable view of ItemReinf4040 rows, where every column except the company accepts edits.
 */
public class Item4040TableModel extends StandardTableModel {

    public Item4040TableModel(List objects) {
        super(objects);
    }

    /**
     * getColumnClass indexes this array, so it must keep eight entries in the same order as the
     * switch cases.
     */
    Class[] types = {
            String.class, Date.class, Double.class, Double.class, Double.class, String.class, Date.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != 0;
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinf4040 vo = (ItemReinf4040) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return getDadosEmpresa(vo.getEmpresa());
            }
            case 1: {
                return vo.getDataPagamento();
            }
            case 2: {
                return vo.getBaseIrrf();
            }
            case 3: {
                return vo.getVlrIrrf();
            }
            case 4: {
                return vo.getLiquido();
            }
            case 5: {
                if (vo.getNaturezaRendimento() != null) {
                    // Only the description text is shown, while an edit to this column must supply
                    // a whole ReinfNaturezaRendimento object.
                    return vo.getNaturezaRendimento().getDescricao();
                } else {
                    return "";
                }
            }
            case 6:{
                return vo.getDataEscrituracao();
            }
            case 7:{
                return vo.getCpf();
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemReinf4040 vo = (ItemReinf4040) getObject(rowIndex);
        switch (columnIndex) {
            case 1:{
                // Date edits arrive as text: the value is cast to String and parsed with
                // ToolDate.strToDate, here and for column 6.
                vo.setDataPagamento(ToolDate.strToDate((String) aValue));
                break;
            }
            case 2:{
                // Amount edits are cast straight to Double, so the editor must supply a Double for
                // columns 2 to 4.
                vo.setBaseIrrf((Double) aValue);
                break;
            }
            case 3:{
                vo.setVlrIrrf((Double) aValue);
                break;
            }
            case 4:{
                vo.setLiquido((Double) aValue);
                break;
            }
            case 5:{
                // The cast requires a ReinfNaturezaRendimento, which is the kind of object the
                // combo editor built by Item4040ColumnModel for model index 5 holds.
                vo.setNaturezaRendimento((ReinfNaturezaRendimento)aValue);
                // rows still without a natureza receive the chosen one as well
                for (ItemReinf4040 i : (List<ItemReinf4040>) getObjects()) {
                    // Rows that already have a natureza keep it. For example, with three rows
                    // where only the second has one, choosing a value on the first also sets the
                    // third.
                    if(ToolMethods.isNull(i.getNaturezaRendimento())){
                        i.setNaturezaRendimento((ReinfNaturezaRendimento)aValue);
                    }
                }
                break;
            }
            case 6:{
                vo.setDataEscrituracao(ToolDate.strToDate((String) aValue));
                break;
            }
            case 7:{
                vo.setCpf((String) aValue);
                break;
            }
            default:
                // Column 0 is not editable, so only an index outside 1 to 7 ends up here.
                throw new AssertionError();
        }
    }


    /**
     * Formats "<CNPJ> - <name>", taking the trade name when ToolMethods.isStrWithData accepts it
     * and the registered name otherwise.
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
