/*
 * Turns a multi-OS production batch into one saved production-line event per sub-OS, each with a
 * production notice generated for that sub-OS's quantity. processarEvtMultOs first loads both
 * parametrization lists and the stock-balance list into fields, then walks every group and sub-OS.
 * For each one it calls gerarEvento, which fills the event from the batch header, attaches the
 * collaborator, calls gerarComunicado and saves through ServiceEventoOsProducaoLinhaProdImpl. A
 * single AuxGradesQtd is shared by all those calls and then checked once with
 * analisarQtdFaltantes. If that check fails, every sub-OS's generated-event reference is cleared
 * and an ExceptionService is thrown.
 */
package mentor.service.impl.eventooslinhaprod;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.comunicadoproducao.CompComunicadoProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementorservice.service.impl.eventoosproducaolinhaprod.ServiceEventoOsProducaoLinhaProdImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Package-private helper; ServiceEventoOSLinhaProd creates a new instance for each
 * processarEvtMultOs request.
 */
class AuxProcessEvtSubOSMult {

    /**
     * Null until findSaldoEstoque runs; it then holds the balances up to the batch's final date
     * for the batch's company.
     */
    private List<SaldoEstoqueGeralBasico> saldosEstoqueDispCache = null;
    /**
     * Both parametrization lists are reloaded in full at the start of every processarEvtMultOs
     * call.
     */
    private List<ParametrizacaoCtbComProd> paramComunicado;
    private List<ParametrizacaoCtbRequisicao> paramRequisicao;

    public AuxProcessEvtSubOSMult() {
    }

    /**
     * Each event is saved inside gerarEvento during the loop. So when the final quantity check
     * fails, the sub-OS references are cleared but events already passed to saveOrUpdate are not
     * removed by this method.
     */
    void processarEvtMultOs(EventoOSProdLinMult eventoOSProdLinMult, CacheSaldoProduto cacheSaldoProduto) throws ExceptionService, Exception {
        paramComunicado = getTodasParamComProd();
        paramRequisicao = getTodasParametrizacoes();
        findSaldoEstoque(eventoOSProdLinMult.getDataFinal(), eventoOSProdLinMult.getEmpresa());
        AuxGradesQtd aux = new AuxGradesQtd();
        // Every sub-OS of every group is processed. An eventoGerado already present on the sub-OS
        // is updated and saved again instead of being replaced.
        for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
            for (EventoOSProdLinMultSubOS subOS : evento.getSubOS()) {
                subOS.setEventoGerado(gerarEvento(subOS, evento, aux, cacheSaldoProduto));
            }
        }
        try {
            // Runs only after all sub-OS events exist; any ExceptionBase from it triggers the
            // clearing loop below.
            aux.analisarQtdFaltantes();
        } catch (ExceptionBase ex) {
            // Discards the generated events when quantities are missing
            for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
                for (EventoOSProdLinMultSubOS subOS : evento.getSubOS()) {
                    subOS.setEventoGerado(null);
                }
            }
            // Only the message is carried over; the ExceptionBase is not attached as a cause here,
            // unlike in gerarComunicado.
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Queries own-stock balances by product, grade and stock centre up to dataBase, passing the
     * company identifier twice. It uses the DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO and
     * TIPO_CENTRO_ESTOQUE_PROPRIO enum values; the remaining literal and null arguments are passed
     * as they stand.
     */
    private void findSaldoEstoque(Date dataBase, Empresa empresa) throws ExceptionService {
        saldosEstoqueDispCache = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoPorGradeCentroEstoqueBasico(null, null, dataBase, empresa.getIdentificador(), empresa.getIdentificador(),
                null, null, null, null, 4, 2, 2,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
    }

    /**
     * Copies dates, company, appointment type, event type, shift and classification from the batch
     * header. Hours come from the header's dataInicial and dataFinal, so both must be set.
     * dataCadastro is reset to now, even for a reused event.
     */
    private EventoOsProducaoLinhaProd gerarEvento(EventoOSProdLinMultSubOS subOS, EventoOSProdLinMultGC evento, AuxGradesQtd auxGradeCor, CacheSaldoProduto cacheSaldoProduto) throws ExceptionService, ExceptionDatabase, Exception {
        EventoOsProducaoLinhaProd ev = subOS.getEventoGerado();
        if (ev == null) {
            ev = new EventoOsProducaoLinhaProd();
        }
        ev.setDataAbertura(evento.getEventoOSProdLinMult().getDataInicial());
        ev.setDataFechamento(evento.getEventoOSProdLinMult().getDataFinal());
        ev.setDataCadastro(new Date());
        ev.setEmpresa(evento.getEventoOSProdLinMult().getEmpresa());
        // Throws ExceptionService before anything is saved when the sub-OS has no production
        // route.
        ev.setFaseProdutiva(getFaseProdutiva(subOS));
        ev.setHoraEvento(DateUtil.calcularDifHoras(ev.getDataAbertura(), ev.getDataFechamento()));
        ev.setSubdivisaoOSProd(subOS.getSubDivisaoOS());
        ev.setTipoApontEvento(evento.getEventoOSProdLinMult().getTipoApontEvento());
        ev.setTipoEvento(evento.getEventoOSProdLinMult().getTipoEvento());
        ev.setTurnoDeTrabalho(evento.getEventoOSProdLinMult().getTurnoDeTrabalho());
        ev.setClassificacaoEvento(evento.getEventoOSProdLinMult().getClassificacaoEvento());

        // With a header collaborator, the event gets a new one-element list whose entry points
        // back to ev; without one, it gets an empty list. In both cases any earlier list on a
        // reused event is replaced.
        if (evento.getEventoOSProdLinMult().getColaborador() != null) {
            ColabEvtOsProdLinhaProd cc = new ColabEvtOsProdLinhaProd();
            cc.setColaborador(evento.getEventoOSProdLinMult().getColaborador());
            cc.setEventoOsProducao(ev);
            List aux = new ArrayList();
            aux.add(cc);
            ev.setColaboradoresEvtProd(aux);
        } else {
            ev.setColaboradoresEvtProd(new ArrayList<ColabEvtOsProdLinhaProd>());
        }
        // The notice is generated before saving, so the saved event already carries the
        // ComunicadoProducao that gerarComunicado sets on it.
        gerarComunicado(ev, subOS, auxGradeCor, cacheSaldoProduto);
        ServiceEventoOsProducaoLinhaProdImpl service = Context.get(ServiceEventoOsProducaoLinhaProdImpl.class);
        // The caller stores the instance returned by saveOrUpdate on the sub-OS, not the local one
        // built above.
        ev = service.saveOrUpdate(ev);
        return ev;
    }

    /**
     * The phase is the first active one of the sub-OS's route, as
     * CompRoteiroProducao.getFirstAtiva returns it.
     */
    private FaseProdutiva getFaseProdutiva(EventoOSProdLinMultSubOS subOS) throws ExceptionService {
        if (subOS.getSubDivisaoOS().getRoteiroProducao() == null) {
            throw new ExceptionService("SubOS sem roteiro de producao informado ID(OS): " + subOS.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getIdentificador());
        }
        return CompRoteiroProducao.getFirstAtiva(subOS.getSubDivisaoOS().getRoteiroProducao());
    }

    /**
     * Builds one TempOSLinhaProducao item from the sub-OS quantity (passed for both quantity
     * arguments), its stock centre and lot, the PRODUCAO type, and the sub-OS grade formula and
     * colour. It wraps that item in a TempOSLinhaResultado, and CompComunicadoProducao fills in
     * the notice.
     */
    private void gerarComunicado(EventoOsProducaoLinhaProd ev, EventoOSProdLinMultSubOS subOS, AuxGradesQtd auxGradeCor, CacheSaldoProduto cacheSaldoProduto) throws ExceptionService {
        try {
            TempOSLinhaProducao item = new TempOSLinhaProducao(subOS.getQuantidadeProd(), subOS.getQuantidadeProd(), subOS.getCentroEstoque(), subOS.getLoteFabricacao(),
                    TipoProducaoUtilities.getTipoProducao(EnumConstTipoProducao.PRODUCAO.getValue()), null, ev.getSubdivisaoOSProd().getGradeFormulaProduto(), ev.getSubdivisaoOSProd().getGradeCor(), new ArrayList(), 0.0);
            List itens = new LinkedList();
            itens.add(item);
            TempOSLinhaResultado temp = new TempOSLinhaResultado(ev.getSubdivisaoOSProd(), itens);
            // Seeds temp with the event's current notice, which is null for a new event. The
            // notice read back from temp after generation is the one kept on the event.
            temp.setComProducaoGerado(ev.getComunicadoProducao());
            CompComunicadoProducao compComunicado = Context.get(CompComunicadoProducao.class);
            // Uses the event's phase and closing date, with the logged-in company from
            // StaticObjects instead of the event's own company.
            compComunicado.gerarComunicadoProducaoLinhaProducao(temp, ev.getFaseProdutiva(), ev.getDataFechamento(), false, StaticObjects.getLogedEmpresa());
            ev.setComunicadoProducao(temp.getComProducaoGerado());
            // Links the notice back to the event and copies the grade formula's rateio type, so
            // both sides of the relation are set before the event is saved.
            temp.getComProducaoGerado().setEventoOsProducao(ev);
            temp.getComProducaoGerado().setTipoRateioDesmProdConjunta(ev.getSubdivisaoOSProd().getGradeFormulaProduto().getTipoRateioDesmProdConjunta());
        } catch (ExceptionBase ex) {
            TLogger.get(getClass()).error(ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Loads every ParametrizacaoCtbRequisicao through Service.simpleFindAll; called once per batch
     * from processarEvtMultOs.
     */
    private List<ParametrizacaoCtbRequisicao> getTodasParametrizacoes() throws ExceptionService {
        return Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao());
    }

    private List<ParametrizacaoCtbComProd> getTodasParamComProd() throws ExceptionService {
        return Service.simpleFindAll(DAOFactory.getInstance().getDAOParametrizacaoCtbComProd());
    }

}
