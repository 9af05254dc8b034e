/*
 * Read-only table model in which each row is a CteCalcPremioProdTransp, and all five columns are
 * read from its linked Cte. Column 3 is computed by summing the quantities of the Cte's note
 * lists, and column 4 is the receivable amount from the Cte's tax values.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp.model;

import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.CteNf;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CteCalcPremioProdTransTableModel extends StandardTableModel {

    public CteCalcPremioProdTransTableModel(List objects) {
        super(objects);
    }

    /**
     * Seven entries, but getColumnCount reports 5, so only indexes 0 to 4 are looked up.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Column classes in the same order as the cases in getValueAt and the headers in
     * CteCalcPremioProdTransColumnModel.
     */
    Class[] types = new Class[]{Long.class, String.class, Date.class, Double.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 5;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        CteCalcPremioProdTransp vo = (CteCalcPremioProdTransp) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCte().getNumero();
            case 1:
                return vo.getCte().getSerie();
            case 2:
                return vo.getCte().getDataEmissao();
            case 3:
                return getQtdTotalNfe(vo.getCte());                
            case 4:
                // Reads through getCteVlrImpostos, so the Cte must carry its tax values for this
                // cell.
                return vo.getCte().getCteVlrImpostos().getVrReceber();
        }
        return null;
    }
    
    /**
     * Adds getQtdTotalNF over the CteNf, CTeNFe and CTeOutros lists of the Cte. For example, CteNf
     * items of 10 and 5 plus one CTeOutros of 3 give 18.0, and three empty lists give 0.0.
     */
    private Double getQtdTotalNfe(Cte cte){
        double qtde = 0;
        for (CteNf cteNf : cte.getCteNf()) {
            qtde += cteNf.getQtdTotalNF();
        }
        for (CTeNFe cteNf : cte.getCteNfe()) {
            qtde += cteNf.getQtdTotalNF();
        }
        for (CTeOutros cteNf : cte.getCteOutros()) {
            qtde += cteNf.getQtdTotalNF();
        }
        return qtde;
    }
}
