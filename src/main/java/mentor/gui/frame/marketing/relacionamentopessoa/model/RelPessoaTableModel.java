/*
 * Shows contact relationships in eight columns, where only the relationship date and the finish
 * date can be changed. setValueAt parses the typed text into the row's RelPessoaContato.
 * getValueAt returns the stored values, several of them as whole objects whose display is left to
 * the column renderers.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class RelPessoaTableModel extends StandardTableModel {

    /**
     * Columns 1 to 4 and 6 are typed Object, so the table has no class-specific default renderer
     * or editor for them and relies on the column model's.
     */
    private final Class[] types = new Class[]{String.class, Object.class, Object.class, Object.class, Object.class, String.class, Object.class, String.class};

    public RelPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Must agree with setValueAt, which handles exactly these two indexes.
        return columnIndex == 3 || columnIndex == 4;
    }

    /**
     * The relationship and solution dates are typed in the table (the column model's date-time
     * editors give them as dd/MM/yyyy-HH:mm text); the checklist saves its generated relationships
     * as they stand.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        if (columnIndex == 3) {
            // The edited value is cast to String and parsed as day/month/year, a hyphen, then
            // hours and minutes. Text in another shape depends on DateUtil.strToDate's handling.
            vo.setDataRelacionamento(DateUtil.strToDate((String) value, "dd/MM/yyyy-HH:mm"));
        } else if (columnIndex == 4) {
            vo.setDataFinalizacao(DateUtil.strToDate((String) value, "dd/MM/yyyy-HH:mm"));
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrProtocolo();
            case 2:
                return vo.getUsuario();
            case 3:
                return vo.getDataRelacionamento();
            case 4:
                return vo.getDataFinalizacao();
            case 5:
                // Shows the person of the client-system user, or an empty cell when no user is
                // set.
                return vo.getUsuarioCliContSistemas() != null ? vo.getUsuarioCliContSistemas().getPessoa() : null;
            case 6:
                return vo.getPrioridadeAtendimento();
            case 7:
                return vo.getProcedenciaSolicitacaoContato();
        }
        // Fallback for a column index beyond 7.
        return null;
    }
}
