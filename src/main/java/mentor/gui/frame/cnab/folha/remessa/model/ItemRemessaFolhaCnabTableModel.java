/*
 * Table model showing one ItemRemessaFolhaCnab per row in six columns, none editable. Most cells
 * read through the row's employee (colaborador) to its person or cost centre. The event type code
 * is turned into a Portuguese label before display.
 */
package mentor.gui.frame.cnab.folha.remessa.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRemessaFolhaCnabTableModel extends StandardTableModel {

    public ItemRemessaFolhaCnabTableModel(List objects) {
        super(objects);
    }

    /**
     * One flag per column, all false, so no cell can be edited; its length must match the six
     * columns.
     */
    private boolean[] editable = new boolean[]{false, false, false, false, false, false};
    /**
     * Column classes in display order; the table uses them to render and sort, so each must match
     * the type getValueAt returns for that column.
     */
    Class[] types = new Class[]{Long.class, String.class, Double.class, Date.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are taken straight from the backing list by index.
        ItemRemessaFolhaCnab vo = (ItemRemessaFolhaCnab) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getIdentificador();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getValorPgto();
            case 3:
                return vo.getDataPgto();
            case 4:
                return tipoEvento(vo.getTipoEvento());
            case 5:
                // Column 5 shows the name of the employee's cost centre.
                return vo.getColaborador().getCentroCusto().getNome();
            default:
                return null;
        }
    }

    /**
     * Compares the stored code against each known calculation type in turn and returns its label;
     * for example a code equal to CALCULO_FERIAS gives "Férias".
     */
    private Object tipoEvento(Short tipoEvento) {
        if (tipoEvento.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
            return "Folha de Pagamento";
        } else if (tipoEvento.equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) {
            return "Férias";
        } else if (tipoEvento.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
            return "13º Salário";
        } else if (tipoEvento.equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
            return "Recisão";
        } else if (tipoEvento.equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())) {
            return "Adiantamento de Salário";
        } else if (tipoEvento.equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())) {
            return "Adiantamento 13º Salário";
        } else {
            return "";
        }
    }
}
