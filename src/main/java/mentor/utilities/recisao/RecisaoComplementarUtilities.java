/*
 * Builds a complementary termination (rescisão) from an existing one and opens termination records
 * on screen. criarRecisaoComplementar scales the selected items of the original by a percentage.
 * It can also add one salary-complement item computed from earlier payroll entries. It then copies
 * the original's header data and passes the result to RecisaoNovaUtilities for tax calculation.
 * The private helpers create the employee event and the item for each scaled value.
 */
package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;

public class RecisaoComplementarUtilities {

    /**
     * valorPerc is a percentage, so 10 means 10%. itens holds the ItemMovimentoRescisao rows
     * selected from r, which are matched to r's own items by TipoCalculoEvento.
     * calcularSobreFolhasAdicionais must not be null, because it is compared with equals.
     * dataInicio and dataFinal are read only when that flag is 1.
     */
    public static Recisao criarRecisaoComplementar(Recisao r, Double valorPerc, List itens, Date dataPagamento,
            Short compoeDissidioColetivo, Short calcularSobreFolhasAdicionais, Date dataInicio, Date dataFinal) throws ExceptionService {
        List itensComplementares = new ArrayList();
        Recisao recisaoComplementar = new Recisao();
        // The nested loop creates one complementary item for every pair of an original item and a
        // selected item whose TipoCalculoEvento is equal, so a type selected twice yields two
        // items. Example: an original value of 1500.00 at 10% gives round(1500 * 0.10, 2) =
        // 150.00.
        for (ItemMovimentoRescisao itemRecisao : r.getItemRescisao()) {
            for (Object obj : itens) {
                ItemMovimentoRescisao itemTabela = (ItemMovimentoRescisao) obj;
                if (itemTabela.getEventoColaborador().getTipoCalculoEvento().equals(itemRecisao.getEventoColaborador().getTipoCalculoEvento())) {
                    // The new event starts and ends on the original's dismissal date.
                    EventoColaborador evt = criarEventoColaborador(itemRecisao.getEventoColaborador().getTipoCalculoEvento(), r.getColaborador(), r.getDataDemissao(), r.getDataDemissao());
                    Double valorItem = ContatoFormatUtil.arrredondarNumero((itemRecisao.getValor() * (valorPerc / 100)), 2);
                    ItemMovimentoRescisao itemComplementar = criarItemRecisao(evt, valorItem, 0d, (short) 1, (short) 1);
                    itemComplementar.setRecisao(recisaoComplementar);
                    itensComplementares.add(itemComplementar);
                } else {
                    continue;
                }
            }
        }
        // When the flag is 1, this fetches the employee's entries from earlier payroll sheets
        // between dataInicio and dataFinal and nets them into a single salary-complement item. The
        // complement event must be set in the company RH settings, otherwise an ExceptionService
        // stops the build.
        if (calcularSobreFolhasAdicionais.equals((short) 1)) {
            if (StaticObjects.getEmpresaRh().getTpComplementoSalarial() == null) {
                throw new ExceptionService("Primeiro informe o Evento de Complemento Salarial na Empresa Rh.");
            }

            CoreRequestContext ctx = new CoreRequestContext();
            ctx.setAttribute("colaborador", r.getColaborador());
            ctx.setAttribute("periodoInicial", dataInicio);
            ctx.setAttribute("periodoFinal", dataFinal);
            List outrosEventos = (List) CoreServiceFactory.getServiceRecisaoComplementar().execute(ctx, "buscarLancamentosFolhasAnterioresRecisao");
            Double valorComplemento = 0D;
            // Each entry's VALOR is scaled and rounded before it is summed. Provento events add to
            // the total and all other events subtract from it. Example at 10%: a provento of 2000
            // and a desconto of 500 give 200 - 50 = 150.
            for (Object obj : outrosEventos) {
                HashMap hash = (HashMap) obj;
                TipoCalculoEvento tp = (TipoCalculoEvento) hash.get("TP_EVENTO");
                Double valor = (Double) hash.get("VALOR");
                valor = ContatoFormatUtil.arrredondarNumero(valor * (valorPerc / 100), 2);
                if (tp.getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorComplemento += valor;
                } else {
                    valorComplemento -= valor;
                }
            }
            // A net total of zero or less adds no item.
            if (valorComplemento > 0) {
                EventoColaborador evt = criarEventoColaborador(StaticObjects.getEmpresaRh().getTpComplementoSalarial(), r.getColaborador(), r.getDataDemissao(), r.getDataDemissao());
                ItemMovimentoRescisao itemComplementar = RecisaoNovaUtilities.createItemMovimentoRescisao(evt, valorComplemento, 0d, (short) 1, (short) 1);
                itemComplementar.setRecisao(recisaoComplementar);
                itensComplementares.add(itemComplementar);
            }
        }

        // Header fields are copied from the original, except the registration date, which is now,
        // and the payment date, which is the argument. Day counters are set to zero and the
        // averages list starts empty.
        recisaoComplementar.setDataCadastro(new Date());
        recisaoComplementar.setEmpresa(r.getEmpresa());
        recisaoComplementar.setDataAtualizacao(r.getDataAtualizacao());
        recisaoComplementar.setNrRecibo(r.getNrRecibo());
        recisaoComplementar.setTipoContrato(r.getTipoContrato());
        recisaoComplementar.setColaborador(r.getColaborador());
        recisaoComplementar.setCadastroRecisao(r.getCadastroRecisao());
        recisaoComplementar.setAvisoIndenizado(r.getAvisoIndenizado());
        recisaoComplementar.setDataPagamento(dataPagamento);
        recisaoComplementar.setDataDemissao(r.getDataDemissao());
        recisaoComplementar.setDataInicioAviso(r.getDataInicioAviso());
        recisaoComplementar.setDataFimAviso(r.getDataFimAviso());
        recisaoComplementar.setDiasUteis(0d);
        recisaoComplementar.setNrDiasFolgas(0d);
        recisaoComplementar.setNrDiasTrabalhados(0d);
        recisaoComplementar.setNrDiasFolgas(0d);
        recisaoComplementar.setNrDescontoDSR(0d);
        recisaoComplementar.setNrDiasferiados(0d);
        recisaoComplementar.setNrAvosDec(r.getNrAvosDec());
        recisaoComplementar.setNrAvosFerias(r.getNrAvosFerias());
        recisaoComplementar.setMediaRecisao(new ArrayList());
        recisaoComplementar.setItemRescisao(itensComplementares);
        recisaoComplementar.setDataAfastamento(r.getDataAfastamento());
        // Marks this record as complementary.
        recisaoComplementar.setRecisaoComplementar((short) 1);
        recisaoComplementar.setComplementarComDissidio(compoeDissidioColetivo);
        recisaoComplementar.setMaiorSalario(r.getMaiorSalario());
        // Taxes are calculated on the fully populated object, and the returned instance replaces
        // it. The GRRF due date is set after that, from the original's payment date.
        recisaoComplementar = RecisaoNovaUtilities.calculoImpostosRecisao(recisaoComplementar);
        recisaoComplementar.setDataVencimentoGrrf(r.getDataPagamento());
        return recisaoComplementar;
    }

    /**
     * For each termination, this opens a new RecisaoNovaFrame tab and reads the body panel's
     * current content. It relies on the tab just opened being the current content for the cast to
     * succeed. An empty list opens nothing.
     */
    public static void mostrarRecisoes(List recisoes) throws FrameDependenceException {
        for (Object obj : recisoes) {
            Recisao r = (Recisao) obj;
            MenuDispatcher.openNewTabComponent(RecisaoNovaFrame.class, 1);
            RecisaoNovaFrame b1 = (RecisaoNovaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            b1.setCurrentObject(r);
            b1.currentObjectToScreen();
        }
    }

    /**
     * Builds an in-memory EventoColaborador with occurrence type 2 and value 0. The amount is
     * carried by the item rather than by the event.
     */
    private static EventoColaborador criarEventoColaborador(TipoCalculoEvento tipoCalculoEvento, Colaborador colaborador, Date initialDate, Date finalDate) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(colaborador);
        eventoC.setDataInicial(initialDate);
        eventoC.setDataFinal(finalDate);
        eventoC.setTipoCalculoEvento(tipoCalculoEvento);
        eventoC.setTipoOcorrencia((short) 2);
        eventoC.setValor(0d);
        return eventoC;
    }

    /**
     * Copies the value, reference and flags into a new item and sets its campo from the event's
     * code through getCampo.
     */
    private static ItemMovimentoRescisao criarItemRecisao(EventoColaborador e, Double valorItem, Double referencia, Short infomarValor, Short compoeMedia) {
        ItemMovimentoRescisao i = new ItemMovimentoRescisao();
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor(infomarValor);
        i.setEventoColaborador(e);
        i.setCampo(getCampo(e));
        i.setCompoeMediaRescisao(compoeMedia);
        return i;
    }

    /**
     * Takes the text of the event code and cuts it to its first five characters. For example, code
     * 1234567 gives "12345", while code 42 stays "42".
     */
    private static String getCampo(EventoColaborador e) {
        if (e.getTipoCalculoEvento().getEvento().getCodigo().toString().length() > 5) {
            return e.getTipoCalculoEvento().getEvento().getCodigo().toString().substring(0, 5);
        } else {
            return e.getTipoCalculoEvento().getEvento().getCodigo().toString();
        }
    }
}
