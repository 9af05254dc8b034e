/*
 * Lists EsocItemValoresIrrf items in three read-only columns, taking rows by index from
 * getObjects(). The revenue code comes from the parent values record, the value type code is
 * turned into a label through a chain of string comparisons, and the amount is returned unchanged.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoirrf;

import com.touchcomp.basementor.model.vo.EsocItemValoresIrrf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemEsocValoresIrrfTableModel extends StandardTableModel {

    public ItemEsocValoresIrrfTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };
    /**
     * Column 1 is declared String because every branch of the label chain returns text, including
     * the fallback.
     */
    Class[] types = new Class[]{
            String.class, String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemValoresIrrf vo = (EsocItemValoresIrrf) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getEsocValores().getCodigoReceita();
            }
            case 1: {
                // Each comparison uses equals on the stored string, so codes must match exactly:
                // "11" gives Base Mensal but "011" falls through to the fallback, and a null type
                // throws NullPointerException on the first check.
                if (vo.getTipoValor().equals("13")) {
                    return "Base Ferias";
                } else if (vo.getTipoValor().equals("9")) {
                    return "Verbas não consideradas como base";
                } else if (vo.getTipoValor().equals("11")) {
                    return "Base Mensal";
                } else if (vo.getTipoValor().equals("72")) {
                    return "Diarias";
                } else if (vo.getTipoValor().equals("41")) {
                    return "Valor Inss";
                } else if (vo.getTipoValor().equals("33")) {
                    return "Irrf Ferias";
                } else if (vo.getTipoValor().equals("43")) {
                    return "Provisao Inss Feris";
                } else if (vo.getTipoValor().equals("31")) {
                    return "Irrf Mensal";
                } else if (vo.getTipoValor().equals("75")) {
                    return "Abono Pecuniario";
                } else {
                    // Unlisted codes keep their value followed by a suffix, so "12" displays as
                    // "12: Verificar no Manual".
                    return vo.getTipoValor()+": Verificar no Manual";
                }
            }
            case 2: {
                return vo.getValor();
            }
            default:
                return null;
        }
    }
}
