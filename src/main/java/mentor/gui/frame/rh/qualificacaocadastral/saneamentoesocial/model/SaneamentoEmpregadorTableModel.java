/*
 * Read-only table model whose rows are HashMaps, each holding an OpcoesESocial under the key
 * EMPREGADOR and a status value under the key STATUS. Columns 0 to 4 walk from the eSocial options
 * to the company, person and code objects, and column 5 returns the status entry untouched.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import com.touchcomp.basementor.model.vo.OpcoesESocial;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SaneamentoEmpregadorTableModel extends StandardTableModel {

    public SaneamentoEmpregadorTableModel(List objects) {
        super(objects);
    }

    /**
     * Six entries, all false, so no cell is editable; indexes must stay within 0 to 5.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap with an EMPREGADOR entry; a missing key yields null and any
        // column from 0 to 4 then throws.
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        OpcoesESocial vo = (OpcoesESocial) hash.get("EMPREGADOR");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The name is upper-cased at display time, so a mixed-case name such as Acme Ltda
                // shows as ACME LTDA.
                return vo.getEmpresaRh().getEmpresa().getPessoa().getNome().toUpperCase();
            case 2:
                // The CNPJ is read from the person's complement record, so that record must be
                // present.
                return vo.getEmpresaRh().getEmpresa().getPessoa().getComplemento().getCnpj();
            case 3:
                return vo.getClassificacaoTributaria().getCodigo();
            case 4:
                return vo.getNaturezaJuridica().getCodigo();
            case 5:
                // The status is returned exactly as the map stores it; the String column type does
                // not convert it.
                return hash.get("STATUS");
        }
        return null;
    }
}
