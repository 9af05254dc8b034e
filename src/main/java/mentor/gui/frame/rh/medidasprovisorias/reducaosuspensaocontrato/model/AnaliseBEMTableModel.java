/*
 * Backs the analysis grid, whose rows are HashMaps carrying a CadastroReducaoColaborador under
 * "vo" and a Boolean "valor" flag. Unlike the date-change grid, the dates shown and edited here
 * are the adhesion record's own start and end dates, not the employee's benefit dates. The
 * reduction percentage is shown read-only. Ticking the Alterar column sets "valor", which opens
 * the two date cells of that row for editing.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnaliseBEMTableModel extends StandardTableModel {

    public AnaliseBEMTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, true, true, false, true
    };
    /**
     * Column classes by index, with the Double percentage at position 5; all seven entries must
     * stay aligned with getColumnCount and the switch cases.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, String.class, java.util.Date.class, java.util.Date.class, java.lang.Double.class, java.lang.Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        // A row map without a "valor" entry fails here when unboxed, so every row must carry one.
        boolean valor = (Boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            // Start and end dates are editable only while the row's flag in column 6 is true.
            case 3:
                return valor;
            case 4:
                return valor;
            case 5:
                return false;
            case 6:
                return true;

        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        boolean valor = (Boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                // The name is suffixed with the parent reduction record's identifier, so name N
                // with identifier 12 shows as "N-12".
                return vo.getColaborador().getPessoa().getNome() + "-" + vo.getCadastroReducao().getIdentificador();
            case 2:
                // Anything other than the reduction constant is labelled as a suspension.
                if (vo.getTipoAdesao().equals(ConstantsColaborador.ADESAO_REDUCAO)) {
                    return "Redução";
                } else {
                    return "Suspensão";
                }
            case 3:
                return vo.getDataInicio();
            case 4:
                return vo.getDataFinal();
            case 5:
                return vo.getPercentualReducao();
            case 6:
                return valor;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        switch (columnIndex) {
            case 3:
                // Date edits are expected as text; they are parsed by ToolDate.strToDate and set
                // on the adhesion record, while columns 0 to 2 and the percentage are never
                // written.
                vo.setDataInicio(ToolDate.strToDate((String) aValue));
                break;
            case 4:
                vo.setDataFinal(ToolDate.strToDate((String) aValue));
                break;
            case 6: {
                h.put("valor", aValue);
                break;
            }
        }
    }

}
