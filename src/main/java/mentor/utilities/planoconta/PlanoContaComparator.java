/*
 * Orders PlanoConta objects by their codes' own compareTo. If either argument is not a PlanoConta,
 * the result is 1, whichever side it is on.
 */
package mentor.utilities.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Comparator;

@SuppressWarnings("PMD")
public class PlanoContaComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        if (!(o1 instanceof PlanoConta)) {
            return 1;
        }
        if (!(o2 instanceof PlanoConta)) {
            return 1;
        }
        PlanoConta p1 = (PlanoConta) o1;
        PlanoConta p2 = (PlanoConta) o2;
        return p1.getCodigo().compareTo(p2.getCodigo());
    }

}
