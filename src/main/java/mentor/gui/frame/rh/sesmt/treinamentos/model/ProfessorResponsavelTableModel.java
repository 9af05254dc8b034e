/*
 * Read-only table model that casts each row to EsocTreinCapacRespTrein and shows four columns: the
 * row's own identifier, then the linked trainer's identifier, name and professional type. The
 * column order matches ProfessorResponsavelColumnModel.
 */
package mentor.gui.frame.rh.sesmt.treinamentos.model;

import com.touchcomp.basementor.model.vo.EsocTreinCapacRespTrein;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProfessorResponsavelTableModel extends StandardTableModel {

    public ProfessorResponsavelTableModel(List objects) {
	super(objects);
    }

    /**
     * No column is editable; isCellEditable and getColumnClass index these arrays directly, so
     * both must keep four entries to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};

    Class[] types = new Class[]{
	Long.class, Long.class, String.class, String.class
    };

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
	EsocTreinCapacRespTrein vo = (EsocTreinCapacRespTrein) getObject(rowIndex);

	switch (columnIndex) {
	    case 0:
		return vo.getIdentificador();
	    case 1:
		// Columns 1 to 3 need the row to have a trainer, and columns 2 and 3 also need its person
		// and its professional type.
		return vo.getProfessorResponsavel().getIdentificador();
	    case 2:
		return vo.getProfessorResponsavel().getPessoa().getNome();
	    case 3:
		// Joins the code and the description with " - ", so code 3 with description Técnico is
		// shown as "3 - Técnico".
		return vo.getProfessorResponsavel().getTipoProfissional().getCodigo() + " - " + vo.getProfessorResponsavel().getTipoProfissional().getDescricao();
	    default:
		return null;
	}
    }
}
