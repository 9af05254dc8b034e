/*
 * Turns each row, a HashMap holding a supplier unit and a third-party invoice, into the six
 * read-only columns that NFImpCTeColumnModel lays out. Columns 0 to 4 come from the supplier unit
 * and its person record, and column 5 comes from the invoice. No cell can be edited.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NFImpCTeTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(NFImpCTeTableModel.class);

    public NFImpCTeTableModel(List objects) {
        super(objects);
    }


    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return Long.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a HashMap with at least the keys "unidadeFatFornecedor" and
        // "nota", because the getter chains below dereference them.
        HashMap h = (HashMap) getObject(rowIndex);
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) h.get("unidadeFatFornecedor");
        ModeloFiscal mod = (ModeloFiscal) h.get("modelo");
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");

        switch (columnIndex) {
            case 0: {
                // The supplier id comes from the linked supplier, while the name, documents and
                // state come from the unit's person record.
                return vo.getFornecedor().getIdentificador();
            }
            case 1: {
                return vo.getPessoa().getNome();
            }
            case 2: {
                return vo.getPessoa().getComplemento().getCnpj();
            }
            case 3: {
                return vo.getPessoa().getComplemento().getInscEst();
            }
            case 4: {
                // The state abbreviation is reached through the person's address, then the city,
                // then the federative unit.
                return vo.getPessoa().getEndereco().getCidade().getUf().getSigla();
            }
            case 5: {
                return nota.getNumeroNota();
            }
        }
        // Any index outside 0 to 5 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Must stay at 6 to match the six columns declared in NFImpCTeColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 6;
    }
}
