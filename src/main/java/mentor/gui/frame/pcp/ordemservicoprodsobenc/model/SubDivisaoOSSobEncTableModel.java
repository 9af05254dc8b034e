/*
 * Adapts a list of SubdivisaoOSProdSobEnc rows to a seven-column Swing table, reading most of the
 * columns from each row's parent OrdemServicoProdSobEnc. Only column 6, the closing date, can be
 * edited. setValueAt parses the edited text into a Date and stores it on the row object, so edits
 * go straight into the list the model was built with.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class SubDivisaoOSSobEncTableModel extends StandardTableModel {

    public SubDivisaoOSSobEncTableModel(List objects) {
	super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
	if (columnIndex == 6) {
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
	// These types must match what getValueAt returns for the same index: id and code are Long,
	// columns 2 and 6 are Date, and the order number in column 4 is Short. Any index past 6 falls
	// back to Object.
	switch (columnIndex) {
	    case (0):
		return Long.class;
	    case (1):
		return Long.class;
	    case (2):
		return Date.class;
	    case (3):
		return String.class;
	    case (4):
		return Short.class;
	    case (5):
		return String.class;
	    case (6):
		return Date.class;
	    default:
		return Object.class;
	}
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	SubdivisaoOSProdSobEnc vo = (SubdivisaoOSProdSobEnc) getObjects().get(rowIndex);
	switch (columnIndex) {
	    case (0):
		return vo.getOrdemServicoProdSobEnc().getIdentificador();
	    case (1):
		return vo.getOrdemServicoProdSobEnc().getCodigo();
	    case (2):
		return vo.getOrdemServicoProdSobEnc().getDataPrevInicio();
	    case (3):
		return vo.getOrdemServicoProdSobEnc().getGradeCor().getProdutoGrade().getProduto().getNome();
	    case (4):
		return vo.getNrOrdem();
	    case (5):
		// The lot text is rebuilt on every call by walking the order's production notice, so
		// nothing is cached between repaints.
		return getLotesFabricacao(vo.getOrdemServicoProdSobEnc());
	    case (6):
		return vo.getDataFechamento();


	}
	return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	SubdivisaoOSProdSobEnc vo = (SubdivisaoOSProdSobEnc) getObjects().get(rowIndex);
	switch (columnIndex) {
	    case 6:
		// The cast assumes the cell editor hands back a String. If strToDate yields null, the
		// earlier closing date is kept, so unparsable text leaves the row unchanged.
		Date dataFechamento = DateUtil.strToDate(((String) aValue));
		if (dataFechamento != null) {
		    vo.setDataFechamento(dataFechamento);
		}
		break;
	}
    }

    private Object getLotesFabricacao(OrdemServicoProdSobEnc os) {
	String lote = "";
	if (os != null){
	    if (os.getComunicadoProducao() != null) {
		// Every non-null lot across all items and their grades is added, each followed by "; ".
		// Two lots A and B give "A; B; " with the separator at the end. A null order or a missing
		// production notice yields an empty string.
		for (ItemComunicadoProducao i : os.getComunicadoProducao().getItemComunicadoProducao()) {
		    for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
			if (g.getLoteFabricacao() != null) {
			    lote += g.getLoteFabricacao().getLoteFabricacao();
			    lote += "; ";
			}
		    }
		}
	    }
	}
	return lote;
    }
}
