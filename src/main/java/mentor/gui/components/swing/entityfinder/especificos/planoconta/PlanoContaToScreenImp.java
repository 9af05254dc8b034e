/*
 * Supplies the texts the search field shows for a chart-of-accounts entry. These are fixed labels,
 * the reduced code as the identifier and the entity's own toString as its name.
 */
package mentor.gui.components.swing.entityfinder.especificos.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;

import mentorcore.exceptions.ExceptionService;

public class PlanoContaToScreenImp implements ObjectToScreenInterface {

    @Override
    public String getLabelIdString(Class entity) throws ExceptionService {
        return "Reduzida";
    }

    @Override
    public String getLabelNameEntityString(Class entity) throws ExceptionService {
        return "Plano Conta";
    }

    @Override
    public String getIdString(Object o) throws ExceptionService {
        // Casts without a check, so only PlanoConta objects may be passed here.
        return ((PlanoConta) o).getReduzida();
    }

    @Override
    public String getNameString(Object o) throws ExceptionService {
        return o.toString();
    }
}
