/*
 * Lays out the nine sub-order columns, indexes 0 to 8, in the same order EvtMulSubOSTableModel
 * serves values; the CelulaProdutiva passed in is only stored on the instance.
 */
package mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import mentor.gui.components.table.StandardColumnModel;

public class EvtMulSubOSColumnModel extends StandardColumnModel{

    private CelulaProdutiva cel;

    public EvtMulSubOSColumnModel(CelulaProdutiva cel) {
        this.cel = cel;
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 15, true, "Nr Ordem"));
        addColumn(criaColuna(3, 15, true, "Data Prevista"));
        addColumn(criaColuna(4, 15, true, "Planejamento"));
        // Quantidade at index 5 is the one column the table model marks editable.
        addColumn(criaColuna(5, 15, true, "Quantidade"));
        addColumn(criaColuna(6, 15, true, "Centro Estoque"));
        addColumn(criaColuna(7, 15, true, "Lote Fabricacao"));
        addColumn(criaColuna(8, 15, true, "Id Evento"));
    }
}
