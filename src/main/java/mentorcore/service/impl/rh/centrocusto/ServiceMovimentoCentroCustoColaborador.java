package mentorcore.service.impl.rh.centrocusto;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The allocation of collaborators to a cost centre in a period.
 */
public class ServiceMovimentoCentroCustoColaborador extends CoreService {

    /**
     * One allocation item, its days still to be filled in, for each collaborator of
     * "colaboradores" that is active and not dismissed.
     */
    public List<ItemMovCentroCustoColaborador> movimentacaoColaboradoresCentroCusto(CoreRequestContext request) throws ExceptionService {
        List<Colaborador> colaboradores = request.getAttribute("colaboradores");
        List<ItemMovCentroCustoColaborador> itens = new ArrayList<>();
        if (colaboradores == null) {
            return itens;
        }
        for (Colaborador c : colaboradores) {
            if (c.getAtivo() == null || c.getAtivo() != 1 || c.getDataDemissao() != null) {
                continue;
            }
            ItemMovCentroCustoColaborador item = new ItemMovCentroCustoColaborador();
            item.setColaborador(c);
            item.setNrDiasAlocado(0.0);
            itens.add(item);
        }
        return itens;
    }
}
