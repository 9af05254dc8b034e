/*
 * Builds one table column per planned working day, in list order, titled with the two-digit day of
 * the month and drawn by the production-plan cell renderer.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import java.util.List;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.DiaTrabalhoCelPlanejProdSobEnc;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.renderer.PlanProducaoSobEncCellRenderer;

import mentorcore.tools.DateUtil;

public class AlocacaoDiaTrabEncColumnModel extends StandardColumnModel {

    public AlocacaoDiaTrabEncColumnModel(List diasTrabalhos) {
        for (int i = 0; i < diasTrabalhos.size(); i++) {
            DiaTrabalhoCelPlanejProdSobEnc d = (DiaTrabalhoCelPlanejProdSobEnc) diasTrabalhos.get(i);
            // The column's model index is the day's position in the list, so the table model must
            // serve days in the same order.
            TableColumn t = criaColuna(i, 10, true, DateUtil.dateToStr(d.getDiaPlanejamento(), "dd"));
            t.setCellRenderer(new PlanProducaoSobEncCellRenderer());
            addColumn(t);
        }
    }
}
