package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The agronomic prescriptions of an invoice (made on the prescription screen, which links them
 * to it): their number and the CPF of the technician responsible, read only.
 */
public class DadosRecAgroTableModel extends StandardTableModel {

    public DadosRecAgroTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: // Nr. Receita
                return Long.class;
            case 1: // CPF Responsável Técnico
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ReceitaAgronomica vo = (ReceitaAgronomica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrReceita();
            case 1:
                Pessoa tecnico = vo.getTecnicoAgricola() != null ? vo.getTecnicoAgricola().getPessoa() : null;
                return tecnico != null && tecnico.getComplemento() != null ? tecnico.getComplemento().getCnpj() : "";
        }
        return null;
    }
}
