/*
 * Adapts a list of LeiuteRetornoQualificacao rows to a read-only 21-column Swing table, with
 * getValueAt mapping each column index to one getter.
 */
package mentor.gui.frame.rh.qualificacaocadastral.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.service.impl.rh.colaborador.model.LeiuteRetornoQualificacao;

/**
 * Lines of the return file of the cadastral qualification, one column per field of the file
 * (0 CPF, 1 NIS, 2 name, 3 birth date, 4 to 20 the return codes); read only.
 */
public class RetornoQualificacaoCadastralTableModel extends StandardTableModel {

    public RetornoQualificacaoCadastralTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the cases in getValueAt, which cover 0 to 20; a larger count would show empty
        // cells from the null fallback.
        return 21;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declares String for every column, the birth date one included, so the class-based
        // renderer choice is the same for all columns.
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be LeiuteRetornoQualificacao; any other object in the list throws
        // ClassCastException here.
        LeiuteRetornoQualificacao vo = (LeiuteRetornoQualificacao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCpf();
            case 1:
                return vo.getNis();
            case 2:
                return vo.getNome();
            case 3:
                return vo.getDataNascimento();
            case 4:
                return vo.getCodNisInv();
            case 5:
                return vo.getCodCpfInv();
            case 6:
                return vo.getCodNomeInv();
            case 7:
                return vo.getCodDnInv();
            case 8:
                return vo.getCodCnisNis();
            case 9:
                return vo.getCodCnisDn();
            case 10:
                return vo.getCodCnisObito();
            case 11:
                return vo.getCodCnisCpf();
            case 12:
                return vo.getCodCnisCpfNaoInfo();
            case 13:
                return vo.getCodCpfNaoConsta();
            case 14:
                return vo.getCodCpfNulo();
            case 15:
                return vo.getCodCpfCancelado();
            case 16:
                return vo.getCodCpfSuspenso();
            case 17:
                return vo.getCodCpfDn();
            case 18:
                return vo.getCodCpfNome();
            case 19:
                return vo.getCodOrientacaoCpf();
            case 20:
                return vo.getCodOrientacaoNis();
        }
        // Reached only for an index outside 0 to 20.
        return null;
    }
}
