/*
 * Adapts a list of ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab rows to a read-only five-column
 * grid. Its column positions line up with the headers in the AmbTrab column model. getValueAt
 * reads each cell from the row's linked work environment, falling back to another source for the
 * environment name.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoAmbTrabTableModel extends StandardTableModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoAmbTrabTableModel(List objects) {
        super(objects);
    }

    /**
     * Every cell is read-only. Both arrays are indexed by column, so their length must stay equal
     * to the 5 reported by getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{
            Long.class, Long.class, String.class, String.class, String.class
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
        // The list handed to the constructor must hold only this type, or the cast fails here.
        ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab vo = (ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEsocAmbienteTrabalho().getIdentificador();
            case 2:
                return vo.getEsocAmbienteTrabalho().getCodigo();
            case 3:
                // The name comes from the tax allocation's person when both exist. If the
                // allocation is null, or its person is null, the company's person name is shown
                // instead. For example, an environment with no lotacao shows its empresa's name.
                if (ToolMethods.isNull(vo.getEsocAmbienteTrabalho().getLotacaoTributaria()) || ToolMethods.isNull(vo.getEsocAmbienteTrabalho().getLotacaoTributaria().getPessoa())) {
                    return vo.getEsocAmbienteTrabalho().getEmpresa().getPessoa().getNome();
                }
                return vo.getEsocAmbienteTrabalho().getLotacaoTributaria().getPessoa().getNome();
            case 4:
                return vo.getEsocAmbienteTrabalho().getEsocLocalAmbiente().getDescricao();
            default:
                return null;
        }
    }

}
