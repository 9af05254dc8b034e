/*
 * Eight columns in model order: plate, then tare and the two capacities edited in a
 * ContatoDoubleTextField, then three combo columns built by combo, then Principal. Each combo is
 * filled once, when the column model is built, so records added later appear only in a new
 * instance.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Columns of ManifestoCteVeiculoTableModel: plate, tare and capacities typed; wheel type, body type
 * and licensing state picked from combos, which hand the table model the record it stores.
 */
public class ManifestoCteVeiculoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ManifestoCteVeiculoColumnModel.class);

    public ManifestoCteVeiculoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Placa"));
        addColumn(criaColuna(1, 10, true, "Tara", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(2, 10, true, "Capacidade Peso", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(3, 10, true, "Capacidade Volume", new ContatoDoubleTextField(2)));
        addColumn(combo(4, "Tipo Rodado", TipoRodadoVeiculo.class));
        addColumn(combo(5, "Tipo Carroceria", TipoCarroceriaVeiculo.class));
        addColumn(combo(6, "UF Licenciamento", UnidadeFederativa.class));
        addColumn(criaColuna(7, 8, true, "Principal"));
    }

    /**
     * Loads every record of the given class through its DAO and adds each one to the combo. A
     * failed lookup is only logged: the column is still added, with an empty combo. Unlike
     * criaColuna, no width is set, so TableColumn's default width applies.
     */
    private TableColumn combo(int index, String header, Class vo) {
        TableColumn column = new TableColumn(index);
        column.setHeaderValue(header);
        ContatoComboBox combo = new ContatoComboBox();
        List items = new ArrayList();
        try {
            items = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAO(vo));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        for (Object o : items) {
            combo.addItem(o);
        }
        column.setCellEditor(new DefaultCellEditor(combo));
        return column;
    }
}
