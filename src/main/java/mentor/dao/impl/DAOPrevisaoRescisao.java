/*
 * Data access for termination forecasts (PrevisaoRecisao): one query picks the employees a
 * forecast covers, and another reads a saved forecast's items back as alias-keyed rows for
 * reports. Both run on the session from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PrevisaoRecisao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOPrevisaoRescisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PrevisaoRecisao.class;
    }
    
    /**
     * Lists active employees whose tipoColaborador identifier is 3 or 0, admitted strictly before
     * periodoPrevisao and not dismissed before it, ordered by name. Their company identifier must
     * lie in the inclusive range idEmpresaInicial to idEmpresaFinal. A centroCusto of 0 matches
     * all cost centres. None of the Long arguments may be null, since setLong takes a primitive.
     */
    public List findColaboradorPrevisaoRescisao(Date periodoPrevisao, Long idEmpresaInicial, Long idEmpresaFinal, Long centroCusto){
        String hql = " select c "
                + " from Colaborador c "
                + " where  c.ativo = 1  and  (c.tipoColaborador.identificador = 3  or "
                + "    c.tipoColaborador.identificador = 0)  and  c.dataAdmissao < :periodoPrevisao  "
                + " and  (c.dataDemissao is null or c.dataDemissao >= :periodoPrevisao )  "
                + " and  c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal  "
                + " and  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto)  "
                + " order by c.pessoa.nome ";
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("periodoPrevisao", periodoPrevisao).setLong("idEmpresaInicial", idEmpresaInicial)
                .setLong("idEmpresaFinal", idEmpresaFinal).setLong("centroCusto", centroCusto).list();
        return l;
    }
    
    /**
     * Each row is a map keyed by alias. Rows are sorted by cost centre name, then by employee
     * name.
     */
    public List getDadosPrevisaoRescisao(PrevisaoRecisao previsao) {
        // Ordering by centroCusto.nome joins the cost centre as an inner join, so items whose
        // employee has no cost centre are not returned.
        String hql = " select  item.colaborador.pessoa.nome as nome, "
                + " item.colaborador.identificador as identificador, "
                + " item.colaborador.numeroRegistro as numeroRegistro, "
                + " item.colaborador.dataAdmissao as admissao, "
                + " item.vlrLiquido as liquido, "
                + " item.vlrFgts as fgts, "
                + " item.vlrMultaFgts as multaFgts, "
                + " item.vlrTotalGeral as totalGeral,"
                + " item.colaborador.centroCusto.codigo as codigoCentroCusto, "
                + " item.colaborador.centroCusto.nome as nomeCentroCusto,"
                + " item.vlrTotalFgts as totalFgts, "
                + " item.saldoFgts as saldoFgts,"
                + " item.vlrSalarioNominal as salarioNominal,"
                + " item.vlrFeriasIndenizadas as feriasIndenizadas, "
                + " item.vlrDecimoTerceiroIndenizado as decimoTerceiro, "
                + " item.vlrAvisoIndenizado as avisoIndezado, "
                + " item.saldoSalario as saldoSalario, "
                + " item.vlrDec as vlrDec , "
                + " item.vlrFerias as VlwFerias"
                + " from ItemPrevisaoRecisao item "
                + " where item.previsao = :previsao "
                + " order by item.colaborador.centroCusto.nome, item.colaborador.pessoa.nome";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("previsao", previsao).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();

    }
}
