package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * DAO das aberturas de periodo da folha de pagamento.
 */
public class AberturaPeriodoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AberturaPeriodo.class;
    }

    private static Date inicioMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date fimMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(inicioMes(data));
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * A abertura de ordem dada (1 a primeira) entre as que comecam no mes da data, na ordem de
     * inicio; null sem ela.
     */
    public Object findAberturaPorPeriodoOrdem(Date periodo, Short ordem) {
        if (ordem == null || ordem < 1) {
            return null;
        }
        Query q = getSession().createQuery("from AberturaPeriodo a where a.dataInicio between :inicio and :fim"
                + " order by a.dataInicio, a.identificador");
        q.setTimestamp("inicio", inicioMes(periodo));
        q.setTimestamp("fim", fimMes(periodo));
        q.setFirstResult(ordem - 1);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * As aberturas cujo periodo cruza o dado, na ordem de inicio.
     */
    public List findAberturasPorPeriodo(Date dataInicial, Date dataFinal) {
        Query q = getSession().createQuery("from AberturaPeriodo a where a.dataInicio <= :dataFinal and a.dataFinal >= :dataInicial"
                + " order by a.dataInicio, a.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Se a data de pagamento da "aberturaPeriodo" cai num mes diferente do da sua competencia (o
     * do fim do periodo): o IRRF, pelo mes do pagamento, e o INSS, pelo da competencia, caem entao
     * em meses diferentes.
     */
    public Boolean verificarDataPagamentoEntreIrrfEInss(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        if (abertura == null || abertura.getDataPagamento() == null || abertura.getDataFinal() == null) {
            return false;
        }
        return !inicioMes(abertura.getDataPagamento()).equals(inicioMes(abertura.getDataFinal()));
    }

    public Object findUltimaAberturaPeriodo() {
        Query q = getSession().createQuery("from AberturaPeriodo a order by a.dataFinal desc, a.identificador desc");
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Os eventos lancados para o colaborador do movimento (fixos ou ocorrencias) ativos em algum
     * dia do periodo da abertura do movimento.
     */
    public Object findPreEventoColaborador(MovimentoFolha movimentoFolha) {
        Query q = getSession().createQuery("select e from EventoColaborador e, MovimentoFolha m where m.identificador = :idMovimento"
                + " and e.colaborador = m.colaborador and e.ativo = :sim"
                + " and (e.dataInicial is null or e.dataInicial <= m.aberturaPeriodo.dataFinal)"
                + " and (e.dataFinal is null or e.dataFinal >= m.aberturaPeriodo.dataInicio) order by e.identificador");
        q.setLong("idMovimento", movimentoFolha.getIdentificador());
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * O liquido pago ao colaborador do movimento nas folhas de adiantamento salarial cujo periodo
     * cruza o da abertura do movimento; 0 sem adiantamento.
     */
    public Double buscarValorPagamentoAdiantamento(MovimentoFolha movimentoFolha) {
        Query q = getSession().createQuery("select coalesce(sum(x.vrSalarioLiquido), 0) from MovimentoFolha x, MovimentoFolha m"
                + " where m.identificador = :idMovimento and x.colaborador = m.colaborador"
                + " and x.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamento"
                + " and x.aberturaPeriodo.dataInicio <= m.aberturaPeriodo.dataFinal and x.aberturaPeriodo.dataFinal >= m.aberturaPeriodo.dataInicio");
        q.setLong("idMovimento", movimentoFolha.getIdentificador());
        q.setShort("adiantamento", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue());
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * Os itens das ferias do colaborador cujo gozo cruza o mes da data.
     */
    public List findItemMovFerias(Colaborador colaborador, Date dataInicio) {
        Query q = getSession().createQuery("select i from ItemMovimentoFerias i inner join i.ferias f"
                + " where f.periodoAqFeriasColab.colaborador = :colaborador"
                + " and f.dataGozoInicial <= :fim and f.dataGozoFinal >= :inicio order by f.dataGozoInicial, i.identificador");
        q.setEntity("colaborador", colaborador);
        q.setTimestamp("inicio", inicioMes(dataInicio));
        q.setTimestamp("fim", fimMes(dataInicio));
        return q.list();
    }

    /**
     * Os itens das folhas de adiantamento do 13o do colaborador do movimento no ano da abertura do
     * movimento.
     */
    public List findItemMovPagamentoAdiantamento13(MovimentoFolha movimentoFolha) {
        Date fim = movimentoFolha.getAberturaPeriodo().getDataFinal();
        Calendar c = Calendar.getInstance();
        c.setTime(fim);
        c.set(Calendar.DAY_OF_YEAR, 1);
        Query q = getSession().createQuery("select i from ItemMovimentoFolha i inner join i.movimentoFolha m"
                + " where m.colaborador = :colaborador and m.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamento13"
                + " and m.aberturaPeriodo.dataFinal between :inicioAno and :fim order by i.identificador");
        q.setEntity("colaborador", movimentoFolha.getColaborador());
        q.setShort("adiantamento13", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setDate("inicioAno", inicioMes(c.getTime()));
        q.setDate("fim", fim);
        return q.list();
    }

    /**
     * A abertura da folha de pagamento cujo periodo cruza o dado (com movimentos da empresa de
     * identificador dado, quando informado), a mais recente; null sem ela.
     */
    public AberturaPeriodo findAberturaPorPeriodoFolha(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Query q = getSession().createQuery("from AberturaPeriodo a where a.dataInicio <= :dataFinal and a.dataFinal >= :dataInicial"
                + " and a.tipoCalculo.tipoFolha = :folha"
                + (idEmpresa != null ? " and exists (select m from MovimentoFolha m where m.aberturaPeriodo = a and m.empresa.identificador = :idEmpresa)" : "")
                + " order by a.dataInicio desc, a.identificador desc");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("folha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        if (idEmpresa != null) {
            q.setLong("idEmpresa", idEmpresa);
        }
        q.setMaxResults(1);
        return (AberturaPeriodo) q.uniqueResult();
    }

    /**
     * Os itens das rescisoes do colaborador do movimento com demissao no periodo.
     */
    public List findItemMovRecisao(MovimentoFolha movimentoFolha, Date dataInicial, Date dataFinal) {
        Query q = getSession().createQuery("select i from ItemMovimentoRescisao i inner join i.recisao r"
                + " where r.colaborador = :colaborador and r.dataDemissao between :dataInicial and :dataFinal order by i.identificador");
        q.setEntity("colaborador", movimentoFolha.getColaborador());
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Os itens de folha do colaborador ligados a ferias ou a rescisao.
     */
    public List findItemMovInterligados(Colaborador colaborador) {
        Query q = getSession().createQuery("select i from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador"
                + " and (i.itemFeriasFolha is not null or i.itemMovRescisao is not null) order by i.identificador");
        q.setEntity("colaborador", colaborador);
        return q.list();
    }

    /**
     * O dia de volta ao trabalho das ferias do item (o retorno informado, ou o dia seguinte ao
     * fim do gozo), a partir do qual se contam os dias trabalhados.
     */
    public Date calcularDiasTrabalhadosFerias(ItemMovimentoFerias item) {
        Query q = getSession().createQuery("select f.dataRetorno, f.dataGozoFinal from ItemMovimentoFerias i inner join i.ferias f"
                + " where i.identificador = :id");
        q.setLong("id", item.getIdentificador());
        Object[] datas = (Object[]) q.uniqueResult();
        if (datas == null) {
            return null;
        }
        if (datas[0] != null) {
            return (Date) datas[0];
        }
        if (datas[1] == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime((Date) datas[1]);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /**
     * Os movimentos ainda nao finalizados da "aberturaPeriodo", por nome do colaborador.
     */
    public List reprocessoAberturaPeriodo(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        Query q = getSession().createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura"
                + " and (m.finalizado is null or m.finalizado <> :sim) order by m.colaborador.pessoa.nome");
        q.setEntity("abertura", abertura);
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * Os colaboradores com movimento na abertura; centro de custo, sindicato e horario (por
     * identificador) so filtram quando maiores que zero.
     */
    public Object findColaboradoresFromAberturaPeriodo(AberturaPeriodo aberturaPeriodo, Long idCentroCusto, Long idSindicato, Long idHorario) {
        boolean porCentroCusto = idCentroCusto != null && idCentroCusto > 0;
        boolean porSindicato = idSindicato != null && idSindicato > 0;
        boolean porHorario = idHorario != null && idHorario > 0;
        Query q = getSession().createQuery("select distinct c from MovimentoFolha m inner join m.colaborador c"
                + " where m.aberturaPeriodo = :abertura"
                + (porCentroCusto ? " and c.centroCusto.identificador = :idCentroCusto" : "")
                + (porSindicato ? " and c.sindicato.identificador = :idSindicato" : "")
                + (porHorario ? " and c.horarioTrabalho.identificador = :idHorario" : ""));
        q.setEntity("abertura", aberturaPeriodo);
        if (porCentroCusto) {
            q.setLong("idCentroCusto", idCentroCusto);
        }
        if (porSindicato) {
            q.setLong("idSindicato", idSindicato);
        }
        if (porHorario) {
            q.setLong("idHorario", idHorario);
        }
        return q.list();
    }

    /**
     * Os colaboradores ativos da empresa admitidos ate a data e nao demitidos antes dela, por
     * nome.
     */
    public Object findColaboradoresFromPlanilhaIndividual(Date dataInicial, Empresa empresa) {
        return findColaboradoresAtivos(dataInicial, empresa, null);
    }

    /**
     * Como findColaboradoresFromPlanilhaIndividual, so do centro de custo quando o identificador
     * e maior que zero.
     */
    public Object findColaboradoresFromIntegrarPonto(Date dataInicial, Empresa empresa, Long idCentroCusto) {
        return findColaboradoresAtivos(dataInicial, empresa, idCentroCusto != null && idCentroCusto > 0 ? idCentroCusto : null);
    }

    private List findColaboradoresAtivos(Date data, Empresa empresa, Long idCentroCusto) {
        Query q = getSession().createQuery("from Colaborador c where c.empresa = :empresa and c.ativo = :sim"
                + " and c.dataAdmissao <= :data and (c.dataDemissao is null or c.dataDemissao >= :data)"
                + (idCentroCusto != null ? " and c.centroCusto.identificador = :idCentroCusto" : "")
                + " order by c.pessoa.nome");
        q.setEntity("empresa", empresa);
        q.setShort("sim", (short) 1);
        q.setDate("data", data);
        if (idCentroCusto != null) {
            q.setLong("idCentroCusto", idCentroCusto);
        }
        return q.list();
    }

    /**
     * Os tipos de calculo que compoem abertura de periodo, por descricao.
     */
    public List findTipoCalculo() {
        Query q = getSession().createQuery("from TipoCalculo t where t.compoeAberturaPeriodo = :sim order by t.descricao");
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * O fim do periodo da ultima abertura, ou null.
     */
    public Date findUltimaDataFolha() {
        return (Date) getSession().createQuery("select max(a.dataFinal) from AberturaPeriodo a").uniqueResult();
    }

    /**
     * Os impostos das rescisoes (nao complementares) do colaborador pagas no periodo, somados:
     * VALOR_INSS, VALOR_INSS_13, VALOR_IRRF, VALOR_IRRF_13 e VALOR_IRRF_FERIAS.
     */
    public HashMap findImpostosRescisao(Colaborador colaborador, Date dataInicial, Date dataFinal) {
        return findImpostosRescisao(colaborador, dataInicial, dataFinal, false);
    }

    /**
     * Como findImpostosRescisao, das rescisoes complementares.
     */
    public HashMap findImpostosRescisaoComplementar(Colaborador colaborador, Date dataInicial, Date dataFinal) {
        return findImpostosRescisao(colaborador, dataInicial, dataFinal, true);
    }

    private HashMap findImpostosRescisao(Colaborador colaborador, Date dataInicial, Date dataFinal, boolean complementar) {
        Query q = getSession().createQuery("select coalesce(sum(r.vlrInss), 0), coalesce(sum(r.vlrInss13), 0), coalesce(sum(r.vrlIrrf), 0),"
                + " coalesce(sum(r.vlrIrrf13), 0), coalesce(sum(r.vlrIrrfFerias), 0) from Recisao r"
                + " where r.colaborador = :colaborador and r.dataPagamento between :dataInicial and :dataFinal"
                + (complementar ? " and r.recisaoComplementar = :sim" : " and (r.recisaoComplementar is null or r.recisaoComplementar <> :sim)"));
        q.setEntity("colaborador", colaborador);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("sim", (short) 1);
        Object[] valores = (Object[]) q.uniqueResult();
        HashMap ret = new HashMap();
        ret.put("VALOR_INSS", ((Number) valores[0]).doubleValue());
        ret.put("VALOR_INSS_13", ((Number) valores[1]).doubleValue());
        ret.put("VALOR_IRRF", ((Number) valores[2]).doubleValue());
        ret.put("VALOR_IRRF_13", ((Number) valores[3]).doubleValue());
        ret.put("VALOR_IRRF_FERIAS", ((Number) valores[4]).doubleValue());
        return ret;
    }

    /**
     * As adesoes do colaborador a reducao de jornada e salario com vigencia que cruza o periodo.
     */
    public List findAdesoesPeriodo(Colaborador colaborador, Date dataInicio, Date dataFinal) {
        Query q = getSession().createQuery("from CadastroReducaoColaborador c where c.colaborador = :colaborador"
                + " and c.dataInicio <= :dataFinal and (c.dataFinal is null or c.dataFinal >= :dataInicio) order by c.dataInicio");
        q.setEntity("colaborador", colaborador);
        q.setDate("dataInicio", dataInicio);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }
}
