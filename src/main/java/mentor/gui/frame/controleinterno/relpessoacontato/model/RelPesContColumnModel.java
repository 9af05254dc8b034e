/*
 * Defines the eight columns of the person-contact list: identifier, protocol, origin, forecast and
 * finishing dates, client, user and finished. The two date columns go through one helper that adds
 * a date-time text field editor and a date-time renderer. The rest are plain columns from
 * criaColuna.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelPesContColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(RelPesContColumnModel.class);

    public RelPesContColumnModel() {
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 3, true, "Protocolo"));
        addColumn(criaColuna(2, 3, true, "Procedencia"));
        addColumn(getColunaData(3, "Previsão"));
        addColumn(getColunaData(4, "Finalização"));
        addColumn(criaColuna(5, 3, true, "Cliente"));
        addColumn(criaColuna(6, 8, true, "Usuário"));
        addColumn(criaColuna(7, 8, true, "Finalizado"));
    }

    private TableColumn getColunaData(int index, String titulo) {
        TableColumn coluna = criaColuna(index, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

}
