/*
 * Backs the CST table with a list of ParamReceitaPisCofinsCST rows. Columns 0 and 1 show the row's
 * incidence code and description, 2 and 3 its plan account code and description, and 4 is a
 * button. Only column 4 is editable. Clicking it reaches action, which opens a finder over active
 * plan accounts and stores the chosen account on the row. The canEdit and types arrays are indexed
 * by column, so their five entries must stay in step with getColumnCount.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model;

import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsCST;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOPlanoConta;
import mentorcore.finder.BaseFilter;

public class ParamReceitaPisCofinsCSTTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    /**
     * Indexed directly by column number, so any index above 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false,true};
    Class[] types = new Class[]{String.class,String.class,String.class,String.class, ContatoButton.class};

    public ParamReceitaPisCofinsCSTTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamReceitaPisCofinsCST vo = (ParamReceitaPisCofinsCST) getObjects().get(rowIndex);
        switch(columnIndex){
            case 0:
                return vo.getIncidenciaPisCofins().getCodigo();
            case 1:
                return vo.getIncidenciaPisCofins().getDescricao();
            case 2:
                // A row with no plan account shows empty strings in columns 2 and 3 instead of
                // failing on null.
                if(vo.getPlanoConta() != null){
                    return vo.getPlanoConta().getCodigo();
                }
                return "";
            case 3:
                if(vo.getPlanoConta() != null){
                    return vo.getPlanoConta().getDescricao();
                }
                return "";
            case 4:
                // The button column has no cell value of its own.
                return null;
        }
        return null;

    }

    @Override
    public void action(JTable jtable, int arg1, int arg2) {
        // arg1 is used as the row index, and arg2 is compared against the button column's index.
        Object obj = getObject(arg1);
        ParamReceitaPisCofinsCST vo = (ParamReceitaPisCofinsCST)obj;

        if (arg2 == 4){
            DAOPlanoConta daoPlanoConta = CoreDAOFactory.getInstance().getDAOPlanoConta();
            // The finder is limited by a single filter, ativo equal to 1. If nothing is picked, pc
            // is null and the row keeps its current plan account.
            PlanoConta pc = (PlanoConta) FinderFrame.findOne(daoPlanoConta, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
            if (pc != null) {
                vo.setPlanoConta(pc);
            }
        }

    }

}
