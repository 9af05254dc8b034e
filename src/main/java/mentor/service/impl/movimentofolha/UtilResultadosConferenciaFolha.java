/*
 * Builds the payroll-check summary for a company INSS calculation as two maps, admissions first
 * and terminations second. Each map holds CONFERENCIA, a label, and QTDADE, a count of payroll
 * movements summed over all linked periods. Each also holds REGISTRO, a count of staff or
 * termination records within the first period's dates only. All counts come from HQL count queries
 * run on the shared CoreBdUtil session.
 */
package mentor.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilResultadosConferenciaFolha {

    /**
     * The returned list always has two entries, in this order: admissions, then terminations.
     */
    public List resultadosConferenciaFolha(CalculoInssEmpresa vo) {
        List<HashMap> retorno = new ArrayList<HashMap>();
        HashMap hash = new HashMap<String, Object>();
        HashMap hashRecisao = new HashMap<String, Object>();
        Long contador = (long) 0;
        Long contadorAdmissao = (long) 0;
        Long contadorRecisao = (long) 0;
        String hql = "";
        // The date range for the REGISTRO counts comes from the first linked period. An empty
        // period list throws here.
        AberturaPeriodo abertura = vo.getAberturasPeriodo().get(0).getAberturaPeriodo();
        for (CalculoInssAberturaPeriodo c : vo.getAberturasPeriodo()) {
            hql = " select count(m.identificador) "
                    + " from MovimentoFolha m "
                    + " where  m.colaborador.dataAdmissao between :dataInicial and :dataFinal "
                    + " and  m.aberturaPeriodo = :aberturaPeriodo ";
            // Movements of staff admitted within each period's own dates are counted per period
            // and summed. For example, periods with 4 and 1 such movements give QTDADE 5.
            contadorAdmissao += (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setDate("dataInicial", c.getAberturaPeriodo().getDataInicio())
                    .setDate("dataFinal", c.getAberturaPeriodo().getDataFinal())
                    .setEntity("aberturaPeriodo", c.getAberturaPeriodo()).uniqueResult();

            hql = " select count(mov.identificador) "
                    + " from MovimentoFolha mov "
                    + " where  mov.statusFolha.codigo = :recisao "
                    + " and  mov.aberturaPeriodo = :abertura ";
            // Counts the period's movements whose status code equals 3, the value bound to
            // :recisao, and adds them to the termination total.
            contadorRecisao += (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setShort("recisao", (short) 3)
                    .setEntity("abertura", c.getAberturaPeriodo()).uniqueResult();

        }

        hash.put("CONFERENCIA", "ADMISSÕES");
        hash.put("QTDADE", contadorAdmissao);

        // Termination entries are kept in a separate map.
        hashRecisao.put("CONFERENCIA", "DEMISSÕES");
        hashRecisao.put("QTDADE", contadorRecisao);

        hql = " select count(c.identificador) "
                + " from Colaborador c "
                + " where   c.dataAdmissao between :dataInicial and :dataFinal "
                + " and  c.empresa.identificador = :empresa ";
        // Counts the company's staff admitted within the first period's dates, matched on the
        // company's identificador, whatever their movements.
        contador = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicial", abertura.getDataInicio()).setDate("dataFinal", abertura.getDataFinal())
                .setEntity("empresa", vo.getEmpresa()).uniqueResult();

        hash.put("REGISTRO", contador);
        // The admission map is added first, then the termination map.
        retorno.add(hash);

        hql = " select count(r.identificador) "
                + " from Recisao r "
                + " where  r.dataAfastamento between :dataInicio and :dataFinal "
                + " and  r.empresa = :empresa ";
        // Counts the company's termination records whose leave date falls within the first
        // period's dates.
        contador = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", abertura.getDataInicio())
                .setDate("dataFinal", abertura.getDataFinal())
                .setEntity("empresa", vo.getEmpresa()).uniqueResult();
        // REGISTRO for terminations goes into the termination map.
        hashRecisao.put("REGISTRO", contador);

        retorno.add(hashRecisao);

        return retorno;
    }

}
