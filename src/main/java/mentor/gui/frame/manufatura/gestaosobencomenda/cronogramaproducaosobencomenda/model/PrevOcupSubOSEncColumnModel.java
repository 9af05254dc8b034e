/*
 * Defines the occupancy table's columns: cell, start and end as date-time columns with their own
 * editor and renderer, then hours and expected-efficiency hours. It also holds a production route
 * that callers can set and read.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class PrevOcupSubOSEncColumnModel extends StandardColumnModel {

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private RoteiroProducao roteiroProducao;
    private static final TLogger logger = TLogger.get(PrevOcupSubOSEncColumnModel.class);

    public PrevOcupSubOSEncColumnModel() {
        TableColumn t = criaColuna(0, 10, true, "Celula");
        addColumn(t);
        addColumn(getColunaData(1, "Data Inicial"));
        addColumn(getColunaData(2, "Data Final"));
        addColumn(criaColuna(3, 10, true, "Nr. Horas"));
        addColumn(criaColuna(4, 10, true, "Nr. Horas Efic"));
    }

    /**
     * Uses a date-time text field as editor and a date-time renderer, matching columns 1 and 2 of
     * the occupancy table model.
     */
    private TableColumn getColunaData(int columnIndex, String titulo) {
        TableColumn t = criaColuna(columnIndex, 5, true, titulo, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }
}
