/*
 * Saves the tyre in "pneu" through its DAO. Then, only for a tyre that had no identifier before
 * the save and only when movement type 1 exists, it records an opening movement copied from the
 * saved tyre.
 */
package mentorcore.service.impl.manutencequipamentos;

import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Saves a tyre; a new one also gets its first movement, its entry in stock (movement type 1),
 * with the tread, retread and date it was registered with.
 */
public class ServicePneu extends CoreService {

    private static final Long TIPO_MOVIMENTO_ESTOQUE = 1L;

    public Pneu gerarPneuAndMovimentoPneuEstoque(CoreRequestContext request) throws ExceptionDatabase {
        Pneu pneu = (Pneu) request.getAttribute("pneu");
        // Checked before the save, since saving can give the tyre an identifier.
        boolean novo = pneu.getIdentificador() == null;
        pneu = (Pneu) CoreDAOFactory.getInstance().getDAOPneu().saveOrUpdate(pneu);
        TipoMovimentoPneu estoque = CoreDAOFactory.getInstance().getDAOTipoMovimentoPneu().findByPrimaryKey(TIPO_MOVIMENTO_ESTOQUE);
        // An existing tyre, or a missing type 1, gets no movement and raises no error.
        if (novo && estoque != null) {
            MovimentoPneu movimento = new MovimentoPneu();
            movimento.setPneu(pneu);
            movimento.setTipoMovimentoPneu(estoque);
            movimento.setEmpresa(pneu.getEmpresa());
            movimento.setDataCadastro(pneu.getDataCadastro());
            movimento.setDataMovimento(pneu.getDataCadastro());
            movimento.setRecap(pneu.getRecap());
            movimento.setSulco(pneu.getSulco());
            // Both readings start at zero, so this movement adds nothing to the distance summed by
            // getTotalOdometroRodadoPorPneu.
            movimento.setOdometro(0.0);
            movimento.setOdometroRodado(0.0);
            CoreDAOFactory.getInstance().getDAOMovimentoPneu().saveOrUpdate(movimento);
        }
        return pneu;
    }
}
