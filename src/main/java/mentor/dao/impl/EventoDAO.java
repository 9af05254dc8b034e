/*
 * Read-only Hibernate lookups for payroll events and their calculation types. Each method takes
 * the current session from CoreBdUtil, builds an HQL or native SQL string and returns an Evento, a
 * TipoCalculoEvento, an EventoColaborador, a summed value, a map or a raw list. Several methods
 * read their inputs from a CoreRequestContext or a HashMap under fixed keys such as "codigo",
 * "RESCISAO" or "DATA_INICIAL", so callers must store those values under exactly those keys and
 * with the cast types used here. No method commits or closes the session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class EventoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Evento.class;
    }

    /**
     * Reads the Long attribute "codigo" from the request. The attribute must be present, because a
     * null is unboxed for setLong. uniqueResult gives null when no Evento has that code and throws
     * if several do.
     */
    public Evento pegarEventoPorCodigo(CoreRequestContext request) {
        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();

        q = s.createQuery(" from Evento t where t.codigo = :codigo ");
        q.setLong("codigo", (Long) request.getAttribute("codigo"));

        return (Evento) q.uniqueResult();

    }

    public Evento pegarEventoPorChave(String chave) throws ExceptionService {
        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();

        q = s.createQuery(" from Evento t where t.chave = :chave ");
        q.setString("chave", chave);
        // The rows are listed rather than read with uniqueResult, so a duplicate chave raises an
        // ExceptionService that names the key instead of a Hibernate error.
        List retorno = q.list();

        if ((retorno != null) && (!retorno.isEmpty() && (retorno.size() > 1))) {
            throw new ExceptionService("Existe eventos com chave iguais: " + chave);
        }
        // No rows yields null and exactly one row yields that Evento.
        if (retorno.size() == 0) {
            return null;
        }
        return (Evento) retorno.get(0);

    }

    public EventoColaborador findEventoColaboradorFixo(Colaborador c, TipoCalculoEvento tipoCalculo) {
        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String hql = "from EventoColaborador e "
                + "where e.tipoCalculoEvento = :tipoCalculo and "
                + "e.colaborador = :colaborador and  "
                + "e.tipoOcorrencia = :todoMes ";

        Query q = s.createQuery(hql);
        q.setEntity("tipoCalculo", tipoCalculo);
        q.setEntity("colaborador", c);
        q.setShort("todoMes", (short) 0);

        return (EventoColaborador) q.uniqueResult();
    }

    /**
     * Expects "ano" as an Integer and "colaborador" as a Colaborador in the map. The query sums
     * the item values of event code 1009 over the collaborator's payroll movements whose
     * AberturaPeriodo starts or ends in that year, so a period crossing the new year counts toward
     * both years.
     */
    public Double findValorEventoAdiantamentoSalario(HashMap h) {
        Integer ano = (Integer) h.get("ano");
        Colaborador c = (Colaborador) h.get("colaborador");

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(item.valor) "
                + " from AberturaPeriodo a inner join a.movimentoFolha movF inner join movF.itensMovimentoFolha item "
                + "where item.eventoColaborador.tipoCalculoEvento.evento.codigo = 1009  "
                + "and  (((extract(year from a.dataInicio )) = :ano) or ((extract(year from a.dataFinal )) = :ano)) "
                + "and  movF.colaborador = :colaborador";

        Query q = s.createQuery(hql);
        q.setEntity("colaborador", c);
        q.setInteger("ano", ano);
        Double valorItem = (Double) q.uniqueResult();

        // With no matching items the sum is null. Null and negative totals both come back as 0.0,
        // so the result is never null or below zero.
        if ((valorItem == null) || (valorItem < 0.0)) {
            return 0.0;
        }

        return valorItem;
    }

    /**
     * Reads the Recisao under "RESCISAO". It selects calculation types flagged 2 in media13Salario
     * or mediaFerias, and also in mediaAvisoPrevio when avisoIndenizado is 0. All conditions are
     * joined by or, so appending one more needs no parentheses.
     */
    public List findEventoMediaAvisoValor(CoreRequestContext request) {
        Recisao r = (Recisao) request.getAttribute("RESCISAO");
        String hql = " from TipoCalculoEvento tipoCalculo "
                + " where tipoCalculo.media13Salario = 2  "
                + " or  tipoCalculo.mediaFerias = 2 ";
        if (r.getAvisoIndenizado().equals((short) 0)) {
            hql += " or  tipoCalculo.mediaAvisoPrevio = 2";
        }

        // The clause is appended last so that it follows every optional condition and gives a
        // stable order by identificador.
        hql += " order by tipoCalculo.identificador ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Same construction as findEventoMediaAvisoValor, except that each flag is compared with 1
     * instead of 2.
     */
    public List findEventoMediaAvisoRefer(CoreRequestContext request) {
        Recisao r = (Recisao) request.getAttribute("RESCISAO");
        String hql = " from TipoCalculoEvento tipoCalculo "
                + " where tipoCalculo.media13Salario = 1  "
                + " or  tipoCalculo.mediaFerias = 1 ";
        if (r.getAvisoIndenizado().equals((short) 0)) {
            hql += " or  tipoCalculo.mediaAvisoPrevio = 1";
        }

        hql += " order by tipoCalculo.identificador ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Every TipoCalculoEvento whose calculation type has tipoFolha 3, in no particular order.
     */
    public List findItensMovRecisao() {

        String hql = " from TipoCalculoEvento tipoCalculoEvento "
                + " where tipoCalculoEvento.tipoCalculo.tipoFolha = 3 ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Returns the collaborator's events that apply to the payroll window. Month-specific events
     * (tipoOcorrencia 1) match when their mes equals the month of dataInicial. Period events
     * (tipoOcorrencia 2) match when either window date falls inside their range or their dataFinal
     * is null.
     */
    public List findEventoColaboradoresFolha(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");

        // The fetch joins load tipoCalculoEvento, its evento and its tipoCalculo in the same
        // query. distinct removes repeated roots that the joins can produce.
        String hql = " select distinct evento "
                + " from EventoColaborador evento "
                + " inner join fetch evento.tipoCalculoEvento tipoCalculo "
                + " inner join fetch tipoCalculo.evento "
                + " inner join fetch tipoCalculo.tipoCalculo "
                + " where  evento.colaborador = :colaborador "
                + " and (evento.tipoOcorrencia = :mesEspecifico and  evento.mes = :mes  "
                + " or  (evento.tipoOcorrencia = :periodo  "
                + " and ( :dataInicial between evento.dataInicial and evento.dataFinal "
                + " or :dataFinal between evento.dataInicial and evento.dataFinal "
                + "or evento.dataFinal is null))) ";

        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("colaborador", c).
                setShort("mesEspecifico", (short) 1).
                setShort("mes", getMesMovimentoFolha(dataInicial)).
                setShort("periodo", (short) 2).
                setDate("dataInicial", dataInicial).
                setDate("dataFinal", dataFinal).list();
        for (Object obj : l) {
            EventoColaborador e = (EventoColaborador) obj;
            System.out.println(e.getTipoCalculoEvento().getEvento().getCodigo());
        }

        return l;
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added: a date in March gives 2 + 1 = 3, matching the 1
     * to 12 values compared with evento.mes. The month is taken in the JVM's default time zone.
     */
    private short getMesMovimentoFolha(Date dataInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataInicial);
        Integer mes = g.get(Calendar.MONTH) + 1;
        return mes.shortValue();
    }

    /**
     * The single TipoCalculoEvento of event code 1019. The result is null when none exists, and
     * Hibernate throws if several do.
     */
    public TipoCalculoEvento getLiquidoRecisao() {
        String hql = " from TipoCalculoEvento tipo where tipo.evento.codigo = 1019 ";
        return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
    }

    /**
     * Native SQL that returns one Object[] per event: codigo, descricao, summed referencia, summed
     * valor and tipo_evento, ordered by codigo. Because the joins to pessoa, funcao and cbo are
     * inner, movements of collaborators lacking any of them are left out.
     */
    public List getResumoSintetico(CoreRequestContext r) {
        Integer filtrarData = (Integer) r.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");

        String sql
                = " select e.codigo, e.descricao,"
                + "    SUM(i.referencia) AS REFERENCIA, "
                + " sum(i.valor)  AS VALOR , e.tipo_evento"
                + " from centro_custo c"
                + " inner join   colaborador co on (co.id_centro_custo=c.id_centro_custo)"
                + " inner join    pessoa p on (p.id_pessoa =co.id_pessoa)"
                + " inner join    funcao f on (f.id_funcao = co.id_funcao)"
                + " inner join    cbo  cb on (cb.id_cbo =f.id_cbo)"
                + " inner join    movimento_folha m on (m.id_colaborador =co.id_colaborador)"
                + " inner join    item_movimento_folha i  on(i.id_movimento_folha=m.id_movimento_folha)"
                + " inner join    evento_colaborador item on (i.id_evento_colaborador=item.id_evento_colaborador)"
                + " inner join    tipo_calculo_evento tipo on(item.id_tipo_calculo_evento= tipo.id_tipo_calculo_evento)"
                + " inner join    evento e on (e.id_evento = tipo.id_evento)"
                + " inner join    abertura_periodo a on (a.id_abertura_periodo=m.id_abertura_periodo)"
                + " where     (:filtrarData <> 1 OR (a.data_inicial between :dataInicial and :dataFinal))"
                + " group by  e.codigo, e.descricao,e.tipo_evento"
                + " order by e.codigo ";

        // filtrarData is unboxed for setInteger, so "FILTRAR_DATA" must be present in the request.
        List l = CoreBdUtil.getInstance().getSession().createSQLQuery(sql).setInteger("filtrarData", filtrarData)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).list();

        return l;
    }

    /**
     * Selects types whose evento has eventoPadraoRescisao 1 and tipoEvento 0, leaving out those
     * whose campo is "99".
     */
    public List findProventoPadraoRescisao(Recisao recisao) {
        String hql = " from TipoCalculoEvento tipo "
                + " where tipo.evento.eventoPadraoRescisao = :sim "
                + " and  tipo.evento.tipoEvento = :provento and tipo.evento.campo != :ajusteFinal ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).setString("ajusteFinal", "99")
                .setShort("provento", (short) 0).list();
    }

    /**
     * Same filter as findProventoPadraoRescisao but with tipoEvento 1, and campo is not excluded.
     */
    public List findDescontoPadraoRescisao(Recisao recisao) {
        String hql = " from TipoCalculoEvento tipo "
                + " where tipo.evento.eventoPadraoRescisao = :sim "
                + " and  tipo.evento.tipoEvento = :desconto";

        return CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1)
                .setShort("desconto", (short) 1).list();
    }

    // tipoRemuneracao: 2 = non-fixed event, 0 = fixed event still valid, 1 = fixed event already ended
    public HashMap tipoComposicaoRemuneracao(Long idEventoColaborador, Date periodoInicial, Date periodoFinal) throws ExceptionService {

        // The map returned on success holds the entity under "eventoColaborador" and a Short under
        // "tipoRemuneracao".
        HashMap retorno = new HashMap();

        // Step one: a non-fixed event (eventoFixo 0) is classed as 2 whatever its dates are.
        String hql = " select evt "
                + " from EventoColaborador evt "
                + " where  evt.identificador = :idEvento "
                + " and  evt.eventoFixo = :nao ";

        EventoColaborador eventoColaborador = (EventoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setLong("idEvento", idEventoColaborador).setShort("nao", (short) 0).uniqueResult();

        if (eventoColaborador != null) {
            retorno.put("eventoColaborador", eventoColaborador);
            retorno.put("tipoRemuneracao", (short) 2);
            return retorno;
        }

        // Step two: a fixed event that is open-ended or ends on or after periodoFinal is classed
        // as 0.
        hql = " select evt "
                + " from EventoColaborador evt "
                + " where  evt.identificador = :idEvento "
                + " and  evt.eventoFixo = :sim  "
                + " and  (evt.dataFinal is null or evt.dataFinal >= :periodoFinal)";

        eventoColaborador = (EventoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1)
                .setLong("idEvento", idEventoColaborador)
                .setDate("periodoFinal", periodoFinal)
                .uniqueResult();

        if (eventoColaborador != null) {
            retorno.put("eventoColaborador", eventoColaborador);
            retorno.put("tipoRemuneracao", (short) 0);
            return retorno;
        }

        // Step three: a fixed event ending on or before periodoFinal is classed as 1. An end
        // exactly on periodoFinal was already taken by step two, so only earlier ends reach this
        // step.
        hql = " select evt "
                + " from EventoColaborador evt "
                + " where  evt.identificador = :idEvento "
                + " and  evt.eventoFixo = :sim "
                + " and  evt.dataFinal <= :periodoFinal ";

        eventoColaborador = (EventoColaborador) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setLong("idEvento", idEventoColaborador).setShort("sim", (short) 1)
                .setDate("periodoFinal", periodoFinal).uniqueResult();

        if (eventoColaborador != null) {
            retorno.put("eventoColaborador", eventoColaborador);
            retorno.put("tipoRemuneracao", (short) 1);
            return retorno;
        }

        // Every fixed event is caught by step two or three. The exception is therefore reached
        // only when no row has this identificador or its eventoFixo is neither 0 nor 1.
        throw new ExceptionService("Erro com as configurações do Evento Colaborador id: " + idEventoColaborador.toString());

    }

    /**
     * The next code is computed in the database as max + 1, for example 57 when the highest codigo
     * is 56. With no Evento rows, max is null and null is returned.
     */
    public Long findProxCodigoEvento() {
        String hql = " select max(evento.codigo)+1 "
                + " from Evento evento ";

        return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
    }
}
