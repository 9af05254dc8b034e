/*
 * Shows EsocItemValoresInss items in four read-only columns, translating two stored codes into
 * labels. The payroll indicator becomes a 13º or monthly label, the revenue code is read from the
 * parent values record, and known value types get descriptions while any other code appears as
 * stored.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoinss;

import com.touchcomp.basementor.model.vo.EsocItemValoresInss;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemEsocValoresInssTableModel extends StandardTableModel {

    public ItemEsocValoresInssTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemValoresInss vo = (EsocItemValoresInss) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Only an indicator equal to Short 1 gives the 13º label; any other value, such as
                // 2, shows Mensal, and a null indicator throws NullPointerException.
                if (vo.getIndicativoFolha().equals(new Short("1"))) {
                    return "13º Terceiro";
                } else {
                    return "Mensal";
                }
            }
            case 1: {
                return vo.getEsocValores().getCodigoReceita();
            }
            case 2: {
                // Value types 11, 21 and 31 map to fixed labels; any other code, for example 12,
                // is returned unchanged.
                if (vo.getTipoValor().equals("11")) {
                    return "Base Previdencia Normal";
                } else if (vo.getTipoValor().equals("21")) {
                    return "Valor Descontado";
                } else if (vo.getTipoValor().equals("31")) {
                    return "Salario Familia";
                } else {
                    return vo.getTipoValor();
                }
            }
            case 3: {
                return vo.getValor();
            }
            default:
                return null;
        }
    }
}
