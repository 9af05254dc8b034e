/*
 * Defines the five columns of a read-only grid that, for each control-point type, shows the final
 * collection and the new-meter collection. The column indices line up with the String, Timestamp,
 * Integer, Timestamp and Integer values that ItemTrocaSubComponenteTableModel returns. The two
 * date/time columns are built through getColunaData; the others come straight from the inherited
 * criaColuna.
 */
package mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTrocaSubComponenteColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ItemTrocaSubComponenteColumnModel.class);

    public ItemTrocaSubComponenteColumnModel() {
        addColumn(criaColuna(0, 40, true, "Tipo Ponto Controle"));
        addColumn(getColunaData(1, "Data/Hora Coleta Final"));
        addColumn(criaColuna(2, 40, true, "Valor Coleta Final"));
        addColumn(getColunaData(3, "Data/Hora Coleta Novo Medidor"));
        addColumn(criaColuna(4, 40, true, "Valor Coleta Novo Medidor"));
    }

    /**
     * Builds a date/time column by passing a ContatoTableDateTimeTextField to criaColuna as its
     * editor, then replacing the renderer so the Timestamp cells at indices 1 and 3 display as
     * date and time.
     */
    private TableColumn getColunaData(int indice, String titulo) {
        TableColumn coluna = criaColuna(indice, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }
}
