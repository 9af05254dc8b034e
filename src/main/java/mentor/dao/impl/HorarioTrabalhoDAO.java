/*
 * Serves the HorarioTrabalho entity and two employee listings. One lists a company's active,
 * non-dismissed employees with the function from their latest salary record and their work
 * schedule. The other selects the employees for time-sheet printing, with optional filters
 * switched by flag values.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class HorarioTrabalhoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return HorarioTrabalho.class;
    }

    /**
     * The subquery keeps, for each employee, only the ColaboradorSalario row with the highest
     * period, so each employee shows once unless two rows share that period. Rows are maps keyed
     * registro, admissao, colaborador, funcao, horario and diaFolga, sorted by name.
     */
    public List getHorarioTrabalhoColaborador(Long empresa) {
        String hql =
                " select   "
                + "    cs.colaborador.numeroRegistro as registro,   "
                + "    cs.colaborador.dataAdmissao as admissao,   "
                + "    cs.colaborador.pessoa.nome as colaborador,   "
                + "    cs.funcao.descricao as funcao,   "
                + "    cs.colaborador.horarioTrabalho.descricaoHorario as horario,  "
                + "   cs.colaborador.horarioTrabalho.diaFolga as diaFolga"
                + " from ColaboradorSalario cs "
                + " where cs.periodo =        "
                + "  (select max(css.periodo) "
                + "   from ColaboradorSalario css "
                + "   where css.colaborador = cs.colaborador ) "
                + " and  (cs.colaborador.dataDemissao is null " + " ) "
                + " and "
                + " cs.colaborador.ativo = :sim "
                + " and "
                + " cs.colaborador.empresa.identificador = :empresa "
                + " order by cs.colaborador.pessoa.nome ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("sim", ((short) 1)).setLong("empresa", empresa)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        for (Object o : l) {
            HashMap map = (HashMap)o;
            DiaHorarioTrabalho trabalho = (DiaHorarioTrabalho) map.get("diaHorario");
        }
        return l;
    }

    /**
     * Each filter has a switch: filtrarCentroCusto or filtrarColaborador equal to 0 ignores the
     * centre or the id range, and idTipoColaborador equal to 100 accepts any type. Every Long is
     * bound with setLong, so none may be null even when its filter is off. Employees admitted on
     * or after dataInicial, those with a Recisao record and inactive ones are left out. For
     * example, filtrarColaborador 1 with ids 10 and 20 keeps ids 10 to 20 inclusive.
     */
    public List getColaboradorImpresaoPonto(Date dataInicial, Date dataFinal, Long idTipoColaborador, Long filtrarColaborador, Long idColaboradorInicial, Long idColaboradorFinal, Long filtrarCentroCusto, Long idCentroCusto, Integer ordenacao, Long empresa) {
        List colaboradores = new ArrayList();
        String hql
                = " from Colaborador c "
                + " where  "
                + " c.dataAdmissao < :dataInicial "
                + " and "
                + "  (:filtrarCentroCusto = 0 or(c.centroCusto.identificador = :idCentroCusto)) "
                + " and  "
                + "  (:filtrarColaborador = 0 or (c.identificador between :idColaboradorInicial and :idColaboradorFinal)) "
                + " and "
                + "  (:idTipoColaborador = 100 or (c.tipoColaborador.identificador = :idTipoColaborador)) "
                + "  "
                + " and "
                + "  not exists (select r.colaborador "
                + "              from Recisao r "
                + "              where r.colaborador = c  "
                + " ) "
                + " and "
                + " c.ativo = :sim"
                + " and "
                + " c.empresa.identificador = :empresa ";

        colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicial", dataInicial)
                .setLong("filtrarCentroCusto", filtrarCentroCusto)
                .setLong("idCentroCusto", idCentroCusto)
                .setLong("filtrarColaborador", filtrarColaborador)
                .setLong("idColaboradorInicial", idColaboradorInicial)
                .setLong("idColaboradorFinal", idColaboradorFinal)
                .setLong("idTipoColaborador", idTipoColaborador).setShort("sim", (short) 1).setLong("empresa", empresa).list();

        return colaboradores;
    }
}
