/*
 * Sorts payroll or vacation movement items by the type of their event and then by event code. The
 * sort works in place on the list given.
 */
package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MovimentoFolhaUtilities {

    /**
     * Returns the same list instance after sorting it, or null for a null list. An empty list
     * comes back empty. All elements must be of one kind, because the cast for both arguments is
     * chosen from the type of the first.
     */
    public static Collection getListaOrdenada(List movimentos) {
        if (movimentos != null) {
            Collections.sort(movimentos, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    // If the first argument is not an ItemMovimentoFolha, both arguments are
                    // treated as ItemMovimentoFerias. Both branches apply the same ordering rule.
                    if (o1 instanceof ItemMovimentoFolha) {
                        ItemMovimentoFolha m = (ItemMovimentoFolha) o1;
                        ItemMovimentoFolha m2 = (ItemMovimentoFolha) o2;
                        Short tipoEvento = m.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                        Short tipoEvento2 = m2.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                        Long codigoEvento = m.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
                        Long codigoEvento2 = m2.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();

                        // Order is ascending by event type, then by code within a type. For
                        // example, (type 1, code 30), (type 2, code 5), (type 1, code 10) sort as
                        // (1, 10), (1, 30), (2, 5).
                        if (tipoEvento.equals(tipoEvento2)) {
                            return codigoEvento.compareTo(codigoEvento2);
                        } else {
                            return tipoEvento.compareTo(tipoEvento2);
                        }
                    } else {
                        ItemMovimentoFerias m = (ItemMovimentoFerias) o1;
                        ItemMovimentoFerias m2 = (ItemMovimentoFerias) o2;
                        Short tipoEvento = m.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                        Short tipoEvento2 = m2.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                        Long codigoEvento = m.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
                        Long codigoEvento2 = m2.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();

                        // Same ordering as for payroll items: items with equal event types are
                        // ordered by ascending code, otherwise by ascending type.
                        if (tipoEvento.equals(tipoEvento2)) {
                            return codigoEvento.compareTo(codigoEvento2);
                        } else {
                            return tipoEvento.compareTo(tipoEvento2);
                        }
                    }
                }
            });
            // Callers holding the original list see the new order, since no copy is made.
            return movimentos;
        } else {
            return null;
        }
    }
}
