/*
 * Selection listener for the orders table: when a row is selected, it takes the list stored under
 * "EXPEDICOES" in that row's map and adds it to the expedition table of the same frame.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import java.util.HashMap;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ManutencaoSitPedidosFrameClosure2 implements ListSelectionListener {

    final ManutencaoSitPedidosFrame frame;

    ManutencaoSitPedidosFrameClosure2(final ManutencaoSitPedidosFrame frame) {
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        int index = frame.tblPedidos.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, such as after the selection is
        // cleared, and the expedition table is then left as is.
        if (index > -1) {
            HashMap h = (HashMap) frame.tblPedidos.getSelectedObject();
            List<HashMap> dados = (List<HashMap>) h.get("EXPEDICOES");
            frame.tblExpedicao.addRows(dados, false);
        }

    }

}
