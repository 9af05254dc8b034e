/*
 * Finds the single closing record of a collaborator's benefits for the month of a given date, with
 * one lookup per benefit kind. Both queries move the date to the last day of its month, compare
 * the stored period for equality, cap the result at one row and return null when nothing matches.
 */
package mentor.service.impl.beneficio;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

public class UtilityAtualizarValoresBeneficios {

    @SuppressWarnings("unchecked")
    public FechamentoColaboradorVT buscarValoresBeneficiosVT(Colaborador colaborador, Date dataApuracao) {
        String hql = " select distinct f "
                + " from FechamentoColaboradorVT f "
                + " where "
                + " f.fechamentoBeneficioVT.periodoPagamento = :periodoApuracao "
                + " and "
                + " f.colaborador = :colaborador ";
        List<FechamentoColaboradorVT> aux = 
                CoreBdUtil.getInstance().getSession().createQuery (
                        hql)
                    .setDate ("periodoApuracao", DateUtil.getDateLastMonthDay (dataApuracao))
                        .setEntity ("colaborador", colaborador)
                            .setMaxResults (1)
                                .list ();
        if (aux != null && !aux.isEmpty ()) {
            return aux.get (0);  
        }
        return null;
    }
    
    @SuppressWarnings("unchecked")
    public FechamentoVAColaborador buscarValoresBeneficiosVA(Colaborador colaborador, Date dataApuracao) {
        String hql = " select distinct f "
                + " from FechamentoVAColaborador f "
                + " where "
                + " f.fechamentoVA.periodoDistribuicao = :periodoDistribuicao "
                + " and "
                + " f.valorDescontoFolha > 0 "
                + " and "
                + " f.colaborador = :colaborador ";
        List<FechamentoVAColaborador> aux = CoreBdUtil.getInstance ().getSession ().createQuery (hql)
                .setDate ("periodoDistribuicao", DateUtil.getDateLastMonthDay (dataApuracao ))
                    .setEntity ("colaborador", colaborador )
                        .setMaxResults (1)
                            .list ();
        if (aux != null && !aux.isEmpty ()) {
            return aux.get (0);
        }
        return null;
    }
    
}
