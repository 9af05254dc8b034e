/*
 * Shows read-only rows, where each row is a HashMap keyed by upper-case names such as NR_COO,
 * VALOR and STATUS. getValueAt casts each entry to the type that getColumnClass reports. The
 * exceptions are the number and status columns, which accept more than one numeric type. The
 * STATUS code is turned into a description through EnumConstNFeStatus, and codes it does not know
 * get a fixed message.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NFCeByControleCaixaTableModel extends StandardTableModel{


    public NFCeByControleCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 5 reports Boolean, so the TEF flag shows as a check box in a JTable; any index
        // past 7 reports Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be HashMaps; any other row type throws ClassCastException here.
        HashMap hash = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                Object ob = hash.get("NR_COO");
                // The number may be a Long or an Integer. A null passes through the Integer cast
                // as null, and any other type, such as Short, fails that cast.
                if (ob instanceof Long) {
                    return (Long) ob;
                } else {
                    return (Integer) ob;
                }
            case 1:
                return (Date) hash.get("DATA_EMISSAO");
            case 2:
                return (Double) hash.get("VALOR_TOTAL_BRUTO");
            case 3:
                return (String) hash.get("FORMA_PAGAMENTO");
            case 4:
                return (String) hash.get("BANDEIRA_CARTAO");
            case 5:
                // PERMITIR_TEF is read as a Number and turned into a Boolean by
                // TMethods.isAffirmative.
                return TMethods.isAffirmative((Number)hash.get("PERMITIR_TEF"));
            case 6:
                return (Double) hash.get("VALOR");
            case 7:
                // A null STATUS skips this block and reaches the final return null.
                if (hash.get("STATUS") != null) {
                    ob = hash.get("STATUS");
                    // STATUS may be an Integer or a Short. The Short branch widens the value with
                    // intValue, so a Short 5 is looked up exactly as an Integer 5 would be.
                    if(ob instanceof Integer){
                        // getByCodigo is called once to test and once to read. Codes it returns
                        // null for get the fixed support message instead of a description.
                        if (EnumConstNFeStatus.getByCodigo((Integer) hash.get("STATUS")) != null) {
                            return EnumConstNFeStatus.getByCodigo((Integer) hash.get("STATUS")).getDescricao();
                        } else {
                            return "Rejeição/Inconsitência ainda não tratada pelo sistema. Contate o suporte tecnico";
                        }
                    }else{
                        if (EnumConstNFeStatus.getByCodigo(((Short) hash.get("STATUS")).intValue()) != null) {
                            return EnumConstNFeStatus.getByCodigo(((Short) hash.get("STATUS")).intValue()).getDescricao();
                        } else {
                            return "Rejeição/Inconsitência ainda não tratada pelo sistema. Contate o suporte tecnico";
                        }
                    }
                }
        }
        return null;
    }

}
