package mentor.gui.frame.transportador.importarCte.model;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Authorized CT-e read from XML files. Each row is a map holding the CT-e built from the file
 * under "CTE" (and its XML under "XML_AUTORIZADO"): series, number, issue date and the CNPJ of
 * the taker.
 */
public class ImportarCteXmlAutorizadosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{String.class, Long.class, Date.class, String.class};

    public ImportarCteXmlAutorizadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cte cte = (Cte) ((HashMap) getObject(rowIndex)).get("CTE");
        if (cte == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return cte.getSerie();
            case 1:
                return cte.getNumero();
            case 2:
                return cte.getDataEmissao();
            case 3:
                UnidadeFatCliente tomador = cte.getClienteTomador();
                return tomador != null && tomador.getPessoa() != null && tomador.getPessoa().getComplemento() != null
                        ? tomador.getPessoa().getComplemento().getCnpj() : null;
        }
        return null;
    }
}
