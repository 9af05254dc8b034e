/*
 * Defines four columns for a subdivision's planned cell occupations: cell, start and end
 * date-times with date-time editors, and number of hours.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PrevOcupSubOSColumnModel extends StandardColumnModel {

    /**
     * Only stored and returned through its accessors; no column depends on it.
     */
    private RoteiroProducao roteiroProducao;
    private static final TLogger logger = TLogger.get(PrevOcupSubOSColumnModel.class);

    public PrevOcupSubOSColumnModel() {
        TableColumn column = criaColuna(0, 10, true, "Celula");
        addColumn(column);
        addColumn(getColunaData(1, "Data Inicial"));
        addColumn(getColunaData(2, "Data Final"));
        // Index 3 matches numeroHoras in PrevOcupSubOSTableModel.
        addColumn(criaColuna(3, 10, true, "Nr. Horas"));
    }

    private TableColumn getColunaData(int columnIndex, String title) {
        // The editor is given at creation, then the renderer is replaced with the date-time one,
        // the same way as in the order column model.
        TableColumn column = criaColuna(columnIndex, 5, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }
}
