/*
 * Column layout for the item detail grid. It shows indexes 2 to 9 of
 * PlanVendasProdItensDetTableModel, covering costs, sale values and margins, each with a
 * ContatoDoubleTextField.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class PlanVendasProdItensDetColumnModel extends StandardColumnModel {
    protected static final TLogger logger = TLogger.get(PlanVendasProdItensDetColumnModel.class);
    
    public PlanVendasProdItensDetColumnModel() {
        // Indexes 0, 1 and 10 of the table model (capacities and usage percent) get no column
        // here, so the grid does not show them.
        addColumn(criaColuna(2,5,true,"Pr. Médio", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3,5,true,"Ult. Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4,5,true,"Valor Venda", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5,5,true,"Total Venda", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(6,5,true,"Margem Pr. Medio", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7,5,true,"Margem Ult. Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8,5,true,"Margem Total Pr. Medio", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(9,5,true,"Margem Total Ult. Custo", new ContatoDoubleTextField(6)));
    }

  
    
}
