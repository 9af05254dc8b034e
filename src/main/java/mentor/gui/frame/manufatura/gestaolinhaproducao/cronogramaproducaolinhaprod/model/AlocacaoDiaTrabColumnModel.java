/*
 * Builds one table column per planned working day, in list order, so column i shows day i of the
 * list. Each header is the day of month as two digits, and each column draws its cells with
 * PlanProducaoLinProdCellRenderer.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import java.util.List;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;
import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.renderer.PlanProducaoLinProdCellRenderer;

import mentorcore.tools.DateUtil;

public class AlocacaoDiaTrabColumnModel extends StandardColumnModel {

    public AlocacaoDiaTrabColumnModel(List diasTrabalhos) {
        for (int i = 0; i < diasTrabalhos.size(); i++) {
            DiaTrabalhoCelPlanejProd diaTrabalho = (DiaTrabalhoCelPlanejProd) diasTrabalhos.get(i);
            // List items must be DiaTrabalhoCelPlanejProd, or the cast fails.
            TableColumn column = criaColuna(i, 10, true, DateUtil.dateToStr(diaTrabalho.getDiaPlanejamento(), "dd"));
            column.setCellRenderer(new PlanProducaoLinProdCellRenderer());
            addColumn(column);
        }
    }

}
