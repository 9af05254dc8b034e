/*
 * Shows a list of EsocLotacaoTributaria5011 records as a read-only four-column text table. Columns
 * 0 and 1 guard against a record that has no linked LotacaoTributaria, while FPAS and the
 * third-party code are read from the record itself.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocLotacaoTributaria5011;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssLotacaoTableModel extends StandardTableModel {

    public TotInssLotacaoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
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
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocLotacaoTributaria5011 _esocLotacaoTributaria5011 = (EsocLotacaoTributaria5011) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // When no allocation is linked, the code cell is empty (null) and no exception is
                // thrown.
                if (_esocLotacaoTributaria5011.getLotacaoTributaria() != null) {
                    return _esocLotacaoTributaria5011.getLotacaoTributaria().getCodigo();
                }
                return null;

            case 1:
                if (_esocLotacaoTributaria5011.getLotacaoTributaria() != null) {
                    // The name comes from the allocation's own person when it has one, and
                    // otherwise from its company's person; for example, an allocation tied only to
                    // a company shows that company's name in upper case.
                    if (_esocLotacaoTributaria5011.getLotacaoTributaria().getPessoa() != null) {
                        return _esocLotacaoTributaria5011.getLotacaoTributaria().getPessoa().getNome().toUpperCase();
                    } else {
                        return _esocLotacaoTributaria5011.getLotacaoTributaria().getEmpresa().getPessoa().getNome().toUpperCase();
                    }
                } else {
                    // A missing allocation shows this fixed upper-case text in place of a name.
                    return "LOTACAO NÃO ENCONTRADA";
                }

            case 2:
                return _esocLotacaoTributaria5011.getFpas();
            case 3:
                return _esocLotacaoTributaria5011.getCodigoTerceiros();
        }
        return null;
    }
}
