package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * DAO das rescisoes dos colaboradores. Os metodos que recebem o pedido leem a rescisao em
 * "RESCISAO" (ou "RECISAO").
 */
public class DAORecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Recisao.class;
    }

    private static Recisao getRecisao(CoreRequestContext request) {
        Recisao r = (Recisao) request.getAttribute("RESCISAO");
        return r != null ? r : (Recisao) request.getAttribute("RECISAO");
    }

    private static Date mesesAntes(Date data, int meses) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.MONTH, -meses);
        return c.getTime();
    }

    /**
     * A media mensal, nos 12 meses antes da demissao, dos eventos que compoem a media dada
     * (mediaFerias ou media13Salario) pagos ao colaborador nas folhas de pagamento.
     */
    private Double mediaEventos(Recisao recisao, String media) {
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoFolha i inner join i.movimentoFolha m"
                + " where m.colaborador = :colaborador and i.eventoColaborador.tipoCalculoEvento." + media + " > 0"
                + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :folha"
                + " and m.aberturaPeriodo.dataFinal > :inicio and m.aberturaPeriodo.dataFinal <= :fim");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setShort("folha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setDate("inicio", mesesAntes(recisao.getDataDemissao(), 12));
        q.setDate("fim", recisao.getDataDemissao());
        return ((Number) q.uniqueResult()).doubleValue() / 12;
    }

    public Double findTotalValorMediaFeriasAviso(CoreRequestContext request) {
        return mediaEventos(getRecisao(request), "mediaFerias");
    }

    public Double findTotalValorMedia13(CoreRequestContext request) {
        return mediaEventos(getRecisao(request), "media13Salario");
    }

    /**
     * O ultimo dia de gozo das ultimas ferias do colaborador, ou null.
     */
    public Date findDataUltimaFerias(Colaborador colaborador) {
        Query q = getSession().createQuery("select max(f.dataGozoFinal) from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador");
        q.setEntity("colaborador", colaborador);
        return (Date) q.uniqueResult();
    }

    /**
     * Os itens de folha dos 12 meses antes da demissao que compoem a media de ferias.
     */
    public List getItensMediaFeriasRecisao(CoreRequestContext request) {
        Recisao recisao = getRecisao(request);
        Query q = getSession().createQuery("select i from ItemMovimentoFolha i inner join i.movimentoFolha m"
                + " where m.colaborador = :colaborador and i.eventoColaborador.tipoCalculoEvento.mediaFerias > 0"
                + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :folha"
                + " and m.aberturaPeriodo.dataFinal > :inicio and m.aberturaPeriodo.dataFinal <= :fim"
                + " order by m.aberturaPeriodo.dataFinal, i.identificador");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setShort("folha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setDate("inicio", mesesAntes(recisao.getDataDemissao(), 12));
        q.setDate("fim", recisao.getDataDemissao());
        return q.list();
    }

    /**
     * Os eventos fixos ativos do colaborador vigentes na data (da empresa do RH, quando dado).
     */
    public List findEventosFixosColaboradores(Colaborador colaborador, Date data, EmpresaRh empresaRh) {
        Query q = getSession().createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = :sim and e.ativo = :sim"
                + " and (e.dataInicial is null or e.dataInicial <= :data) and (e.dataFinal is null or e.dataFinal >= :data)"
                + (empresaRh != null ? " and e.colaborador.empresa = :empresa" : "") + " order by e.identificador");
        q.setEntity("colaborador", colaborador);
        q.setShort("sim", (short) 1);
        q.setDate("data", data);
        if (empresaRh != null) {
            q.setEntity("empresa", empresaRh.getEmpresa());
        }
        return q.list();
    }

    /**
     * Os eventos fixos ativos do colaborador cujo tipo de evento e provento.
     */
    public List findEventosFixosColaboradoresProventos(Colaborador colaborador) {
        Query q = getSession().createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = :sim and e.ativo = :sim"
                + " and e.tipoCalculoEvento.evento.tipoEvento = :provento order by e.identificador");
        q.setEntity("colaborador", colaborador);
        q.setShort("sim", (short) 1);
        q.setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue());
        return q.list();
    }

    /**
     * As rescisoes da empresa logada com demissao entre "dataInicial" e "dataFinal".
     */
    public List getDesligamentosPeriodos(CoreRequestContext request) {
        Query q = getSession().createQuery("from Recisao r where r.dataDemissao between :dataInicial and :dataFinal and r.empresa = :empresa"
                + " order by r.dataDemissao, r.identificador");
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * O item de arredondamento (evento de arredondamento do RH da empresa) da ultima folha de
     * pagamento do colaborador antes da demissao, ou null.
     */
    public Object findPreEventoColaborador(Recisao recisao) {
        Query q = getSession().createQuery("select i from ItemMovimentoFolha i inner join i.movimentoFolha m, EmpresaRh e"
                + " where m.colaborador = :colaborador and e.empresa = m.empresa and i.eventoColaborador.tipoCalculoEvento = e.tipoCalculoArrendFerias"
                + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :folha and m.aberturaPeriodo.dataFinal < :demissao"
                + " order by m.aberturaPeriodo.dataFinal desc");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setShort("folha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setDate("demissao", recisao.getDataDemissao());
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * O liquido pago ao colaborador em adiantamentos salariais do mes da demissao; 0 sem eles.
     */
    public Double buscarValorPagamentoAdiantamento(Recisao recisao) {
        Calendar c = Calendar.getInstance();
        c.setTime(recisao.getDataDemissao());
        c.set(Calendar.DAY_OF_MONTH, 1);
        Query q = getSession().createQuery("select coalesce(sum(m.vrSalarioLiquido), 0) from MovimentoFolha m where m.colaborador = :colaborador"
                + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamento and m.aberturaPeriodo.dataFinal >= :inicio"
                + " and m.aberturaPeriodo.dataInicio <= :demissao");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setShort("adiantamento", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue());
        q.setDate("inicio", c.getTime());
        q.setDate("demissao", recisao.getDataDemissao());
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * O valor dos itens de ferias das ferias do colaborador da rescisao com gozo iniciado no mes
     * da demissao e do tipo de calculo "tipoCalculoEvento".
     */
    public Double findTotalValorEventoFerias(CoreRequestContext request) {
        Recisao recisao = getRecisao(request);
        Calendar c = Calendar.getInstance();
        c.setTime(recisao.getDataDemissao());
        c.set(Calendar.DAY_OF_MONTH, 1);
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoFerias i inner join i.ferias f"
                + " where f.periodoAqFeriasColab.colaborador = :colaborador and i.eventoColaborador.tipoCalculoEvento = :tipo"
                + " and f.dataGozoInicial between :inicio and :demissao");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setEntity("tipo", request.getAttribute("tipoCalculoEvento"));
        q.setDate("inicio", c.getTime());
        q.setDate("demissao", recisao.getDataDemissao());
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * O valor, na rescisao, do evento de tipo de calculo "tipoCalculoEvento"; 0 sem ele.
     */
    public Double findValorEventoRecisao(CoreRequestContext request) {
        Query q = getSession().createQuery("select coalesce(sum(i.valor), 0) from ItemMovimentoRescisao i where i.recisao = :recisao"
                + " and i.eventoColaborador.tipoCalculoEvento = :tipo");
        q.setEntity("recisao", getRecisao(request));
        q.setEntity("tipo", request.getAttribute("tipoCalculoEvento"));
        return ((Number) q.uniqueResult()).doubleValue();
    }

    /**
     * Os tres ultimos movimentos de folha de pagamento do colaborador antes da demissao, do mais
     * recente ao mais antigo.
     */
    public List findUltimoTresSalarios(CoreRequestContext request) {
        Recisao recisao = getRecisao(request);
        Query q = getSession().createQuery("from MovimentoFolha m where m.colaborador = :colaborador"
                + " and m.aberturaPeriodo.tipoCalculo.tipoFolha = :folha and m.aberturaPeriodo.dataInicio <= :demissao"
                + " order by m.aberturaPeriodo.dataInicio desc");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setShort("folha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        q.setDate("demissao", recisao.getDataDemissao());
        q.setMaxResults(3);
        return q.list();
    }

    /**
     * Os saldos de salario negativos (levados para a proxima folha) das folhas do colaborador da
     * rescisao.
     */
    public Object findVlrSaldoSalarioNegativo(Recisao recisao) {
        Query q = getSession().createQuery("from PreEventoSaldoNegativo p where p.movimentoFolha.colaborador = :colaborador"
                + " order by p.movimentoFolha.aberturaPeriodo.dataFinal desc");
        q.setEntity("colaborador", recisao.getColaborador());
        return q.list();
    }

    /**
     * Os emprestimos consignados do colaborador ainda em desconto na data do afastamento.
     */
    public List findEmprestimoConsignadoRescisao(Colaborador colaborador, Date dataAfastamento) {
        Query q = getSession().createQuery("from CadastroEventoConsignado c where c.colaborador = :colaborador"
                + " and c.dataInicioDesconto <= :data and (c.dataFinalDesconto is null or c.dataFinalDesconto >= :data) order by c.identificador");
        q.setEntity("colaborador", colaborador);
        q.setDate("data", dataAfastamento);
        return q.list();
    }

    /**
     * "S" quando a admissao ou a demissao do colaborador e de mes anterior ao do periodo (a
     * declaracao ao CAGED e de atualizacao), "N" senao.
     */
    public String getAtualizacaoCaged(Date periodo, Colaborador colaborador) {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicioMes = c.getTime();
        Query q = getSession().createQuery("select max(r.dataDemissao) from Recisao r where r.colaborador = :colaborador and r.dataDemissao <= :periodo");
        q.setEntity("colaborador", colaborador);
        q.setDate("periodo", periodo);
        Date movimento = (Date) q.uniqueResult();
        if (movimento == null) {
            movimento = colaborador.getDataAdmissao();
        }
        return movimento != null && movimento.before(inicioMes) ? "S" : "N";
    }

    /**
     * O saldo do banco de horas do colaborador, da apuracao mais recente a mais antiga.
     */
    public List buscarQuantidadeHorasBd(Colaborador colaborador) {
        Query q = getSession().createQuery("from ColaboradorBancoHoras b where b.colaborador = :colaborador"
                + " order by b.controleBdHoras.periodoApuracao desc, b.identificador desc");
        q.setEntity("colaborador", colaborador);
        return q.list();
    }

    /**
     * A receita bruta da empresa logada no periodo (total dos livros fiscais das notas proprias
     * de saida nao canceladas), base da contribuicao sobre a receita (bloco 0145).
     */
    public Double getValorTotalReceitaBloco0145(Date dataInicial, Date dataFinal) {
        Query q = getSession().createQuery("select coalesce(sum(l.valorTotal), 0) from NotaFiscalPropria n inner join n.livrosFiscais l"
                + " where n.empresa = :empresa and n.dataEntradaSaida between :dataInicial and :dataFinal"
                + " and l.entradaSaidaNaturezaOp = :saida and (l.cancelado is null or l.cancelado <> :sim)");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("saida", (short) 1);
        q.setShort("sim", (short) 1);
        return ((Number) q.uniqueResult()).doubleValue();
    }
}
