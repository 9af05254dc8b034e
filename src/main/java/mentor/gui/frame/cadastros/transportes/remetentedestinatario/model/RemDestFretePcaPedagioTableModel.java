/*
 * Adapts a list of RemDestFretePcaPedagio entries to a four-column table. Editability and column
 * types come from arrays indexed by column. Reads show an empty name and a zero count in place of
 * nulls, and writes go straight into the entries.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.RemDestFretePcaPedagio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RemDestFretePcaPedagioTableModel extends StandardTableModel{


    public RemDestFretePcaPedagioTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column number, so they must keep four entries in step with
     * getColumnCount. The plaza name in column 0 is read-only.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true};
    Class[] types = new Class[]{String.class, Short.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
        RemDestFretePcaPedagio vo = (RemDestFretePcaPedagio) getObject(rowIndex);

        switch (columnIndex){
            case 0:
                if (vo.getPracaPedagio().getPessoa().getNome() != null)
                    return vo.getPracaPedagio().getPessoa().getNome();
                else
                    return "";
            case 1:
                // A null count displays as 0, but the entry stays null until it is edited.
                if (vo.getQtdOcorrencia() != null)
                    return vo.getQtdOcorrencia();
                else
                    return (short) 0;
            case 2:
                return vo.getValorPedagio();
            case 3:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        RemDestFretePcaPedagio vo = (RemDestFretePcaPedagio) obj;

        switch (column) {
            case 0:
                // canEdit marks column 0 read-only, so this branch runs only when setValueAt is
                // called directly. It renames the plaza's person.
                if (aValue != null) {
                    vo.getPracaPedagio().getPessoa().setNome((String) aValue);
                }
                break;
            case 1:
                // A null count is ignored and the previous value is kept.
                if (aValue != null) {
                    vo.setQtdOcorrencia((Short) aValue);
                }
                break;
            case 2:
                vo.setValorPedagio((Double) aValue);
                break;
            case 3:
                String st = (String) aValue;
                // Notes are cut to 200 characters; for example, a 250-character note keeps
                // characters 0 to 199.
                if (st.length() > 200){
                    st = st.substring(0, 200);
                }
                vo.setObservacao(st);
                break;
        }
    }

}
