/*
 * Lists collaborators entitled to transport vouchers, and saves a voucher control after working
 * out each item's deduction. The deduction is the voucher value, capped at 6% of the
 * collaborator's nominal salary for the period. All items are computed first, then the control is
 * saved in one call.
 */
package mentor.service.impl.controlevaletransportes;

import com.touchcomp.basementor.model.vo.ControleValeTransporte;
import com.touchcomp.basementor.model.vo.ItemControleValeTransporte;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceControleValeTransportes extends Service {

    public static final String FIND_COLABORADORES_VALE_TRANSPORTES = "findColaboradoresValeTransportes";

    public static final String SALVAR_CONTROLE_VALE_TRANSPORTES = "salvarControleValeTransportes";

    /// ********** Metodo de Consulta
    public List findColaboradoresValeTransportes(CoreRequestContext r) {
        // Filters come from the context as period, company, voucher code and cost centre ids.
        Date periodo = (Date) r.getAttribute("periodo");
        Long empresa = (Long) r.getAttribute("empresa");
        Long codigoVale = (Long) r.getAttribute("codigoVale");
        Long centroCusto = (Long) r.getAttribute("centroCusto");
        // The DAO takes codigoVale first, in a different order from the reads above.
        return DAOFactory.getInstance().getDAOControleValeTransportes().getColaboradoresComDireitoValeTransportes(codigoVale, periodo, empresa, centroCusto);
    }

    ///************ Método de Logica
    public Object salvarControleValeTransportes(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        ControleValeTransporte vo = (ControleValeTransporte) request.getAttribute("vo");
        for (ItemControleValeTransporte item : vo.getItensValeTransportes()) {
            // Nominal salary is looked up per collaborator for the control's period.
            Double vlrSalario = new Double(CalculoEventoUtilities.getSalarioNominal(item.getColaborador(), vo.getPeriodo()));
            // desconto limitado a 6% do salario nominal
            vlrSalario = ContatoFormatUtil.arrredondarNumero(vlrSalario * 0.06, 2);
            // Vouchers of 150.00 are capped to 120.00, while vouchers of 90.00 are deducted in
            // full; an equal value takes the else branch with the same result.
            if (vlrSalario < item.getVlrVales()) {
                item.setQtdadeDescontar(vlrSalario);
            } else {
                item.setQtdadeDescontar(item.getVlrVales());
            }
        }
        // The same instance passed in is saved and returned.
        DAOFactory.getInstance().getDAOControleValeTransportes().saveOrUpdate(vo);
        return vo;
    }

}
