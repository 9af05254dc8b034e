package mentor.gui.frame.dadosbasicos.versaomentor.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import contato.swing.table.model.ContatoTableModel;

import java.util.List;

/**
 * The known problems of a version: the support tickets of error kinds opened on it, with the
 * client, the date, the solution and the version that carries the fix. Columns as in
 * ProblemasConhVersaoColumnModel.
 */
public class ProblemasConhVersaoTableModel extends ContatoTableModel {

    public ProblemasConhVersaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrProtocolo();
            case 1:
                return vo.getProcedenciaSolicitacaoContato();
            case 2:
                return vo.getVersaoAtual();
            case 3:
                return vo.getClienteContSistemas();
            case 4:
                return vo.getDataRelacionamento();
            case 5:
                return vo.getSolucao();
            case 6:
                return vo.getVersaoSerDisponibilizada();
            case 7:
                return vo.getAssunto();
            case 8:
                return vo.getDescricaoTecnica();
        }
        return null;
    }
}
