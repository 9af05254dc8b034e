/*
 * Presents a list of EsocCondAmbTrabAmbTrab objects as a read-only five-column table. Each row
 * fetches its object by index and reads its linked work environment. That environment gives the
 * ids, the code, a display name taken from its tax allocation or its company, and the location
 * description.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAmbTrab;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel extends StandardTableModel {

    public EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel(List objects) {
        super(objects);
    }

    /**
     * No cell in any of the five columns can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    /**
     * Column 2 holds the code and is declared String; columns 0 and 1 are Long.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocCondAmbTrabAmbTrab vo = (EsocCondAmbTrabAmbTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEsocAmbienteTrabalho().getIdentificador();
            case 2:
                return vo.getEsocAmbienteTrabalho().getCodigo();
            case 3:
                // Uses the tax allocation's person when present, otherwise the company's person
                if (ToolMethods.isNotNull(vo.getEsocAmbienteTrabalho().getLotacaoTributaria())
                        && ToolMethods.isNotNull(vo.getEsocAmbienteTrabalho().getLotacaoTributaria().getPessoa())) {
                    return vo.getEsocAmbienteTrabalho().getLotacaoTributaria().getPessoa().getNome();
                } else {
                    // With no tax allocation, or no person on it, the company and its person must
                    // be set; for example, an allocation whose person is null still falls through
                    // to this line.
                    return vo.getEsocAmbienteTrabalho().getEmpresa().getPessoa().getNome();
                }
            case 4:
                return vo.getEsocAmbienteTrabalho().getEsocLocalAmbiente().getDescricao();
        }
        // Reached for any column index outside 0 to 4.
        return null;
    }

}
