package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.ImpostoFolha;

/**
 * Items and taxes of a rescission (used by the complementary rescission).
 */
public class RecisaoNovaUtilities {

    /**
     * A rescission line of the collaborator's event; its field (campo) is the event code, at most
     * five characters.
     */
    public static ItemMovimentoRescisao createItemMovimentoRescisao(EventoColaborador evento, Double valor, Double referencia,
            Short informarValor, Short compoeMedia) {
        ItemMovimentoRescisao item = new ItemMovimentoRescisao();
        item.setEventoColaborador(evento);
        item.setValor(valor);
        item.setReferencia(referencia);
        item.setInformarValor(informarValor);
        item.setCompoeMediaRescisao(compoeMedia);
        String codigo = String.valueOf(evento.getTipoCalculoEvento().getEvento().getCodigo().longValue());
        item.setCampo(codigo.length() > 5 ? codigo.substring(0, 5) : codigo);
        return item;
    }

    /**
     * INSS and IRRF of the rescission's items, on the tables in force at the payment date: the
     * salary base (items with INSS/IRRF incidence that are neither 13th salary nor vacation) and the
     * 13th salary base each bear the INSS of the table (ImpostoFolha.inss: by bands when the table is
     * staggered, otherwise the rate of the band of the base, up to the ceiling); the IRRF bases are
     * less the INSS and the deduction per dependant, and the salary IRRF below the table's minimum
     * is not withheld. Then the deductions (items plus taxes) and the net amount. Returns the same
     * rescission.
     */
    public static Recisao calculoImpostosRecisao(Recisao recisao) throws ExceptionService {
        Date data = recisao.getDataPagamento() != null ? recisao.getDataPagamento() : recisao.getDataDemissao();
        TabelaINSS tabelaInss = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(CoreRequestContext.newInstance()
                .setAttribute("periodoInicial", data).setAttribute("periodoFinal", data), "findTabelaPorPeriodo");
        if (tabelaInss == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS neste período");
        }
        TabelaIRRF tabelaIrrf = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(CoreRequestContext.newInstance()
                .setAttribute("dataPagamento", data), "findTabelaPorDataPagamento");
        if (tabelaIrrf == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela IRRF neste período");
        }
        double bcInss = 0.0;
        double bcInss13 = 0.0;
        double bcIrrf = 0.0;
        double bcIrrf13 = 0.0;
        double proventos = 0.0;
        double descontos = 0.0;
        for (Object obj : recisao.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) obj;
            TipoCalculoEvento tp = item.getEventoColaborador().getTipoCalculoEvento();
            double valor = item.getValor() != null ? item.getValor() : 0.0;
            boolean provento = EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue().equals(tp.getEvento().getTipoEvento());
            double sinal = provento ? 1 : -1;
            if (provento) {
                proventos += valor;
            } else {
                descontos += valor;
            }
            Short tipoFolha = tp.getTipoCalculo() != null ? tp.getTipoCalculo().getTipoFolha() : null;
            boolean dec13 = EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue().equals(tipoFolha);
            boolean ferias = EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue().equals(tipoFolha);
            if (tp.getIncidenciaInss() != null && tp.getIncidenciaInss() == 1) {
                if (dec13) {
                    bcInss13 += sinal * valor;
                } else if (!ferias) {
                    bcInss += sinal * valor;
                }
            }
            if (tp.getIncidenciaIrrf() != null && tp.getIncidenciaIrrf() == 1) {
                if (dec13) {
                    bcIrrf13 += sinal * valor;
                } else if (!ferias) {
                    bcIrrf += sinal * valor;
                }
            }
        }
        recisao.setVlrInss(ImpostoFolha.inss(tabelaInss, bcInss));
        recisao.setVlrInss13(ImpostoFolha.inss(tabelaInss, bcInss13));
        double deducaoDependentes = getNrDependentesIrrf(recisao, data) * num(tabelaIrrf.getVrDeducaoPorDependente());
        double irrf = calcularIrrf(tabelaIrrf, bcIrrf - recisao.getVlrInss() - deducaoDependentes);
        recisao.setVrlIrrf(irrf < num(tabelaIrrf.getVrMinimoADescontar()) ? 0.0 : irrf);
        recisao.setVlrIrrf13(calcularIrrf(tabelaIrrf, bcIrrf13 - recisao.getVlrInss13() - deducaoDependentes));
        double impostos = recisao.getVlrInss() + recisao.getVlrInss13() + recisao.getVrlIrrf() + recisao.getVlrIrrf13()
                + num(recisao.getVlrIrrfFerias()) + num(recisao.getVlrIrrfFeriasGozadas());
        recisao.setVlrDescontos(ContatoFormatUtil.arrredondarNumero(descontos + impostos, 2));
        recisao.setVlrLiquido(ContatoFormatUtil.arrredondarNumero(proventos - recisao.getVlrDescontos(), 2));
        return recisao;
    }

    private static double calcularIrrf(TabelaIRRF tabela, double base) throws ExceptionService {
        if (base <= 0) {
            return 0.0;
        }
        ItemTabelaIRRF faixa = null;
        ItemTabelaIRRF ultima = null;
        for (Object o : tabela.getItensTabela()) {
            ItemTabelaIRRF i = (ItemTabelaIRRF) o;
            ultima = i;
            if (i.getValorAte() > base) {
                faixa = i;
                break;
            }
        }
        if (faixa == null) {
            faixa = ultima;
        }
        double valor = base * (faixa.getAliquota() / 100) - num(faixa.getVrDeducao());
        return valor < 0 ? 0.0 : ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    /**
     * Active dependants of the collaborator at the date (not written off before it and within their
     * start and end dates, when given).
     */
    private static int getNrDependentesIrrf(Recisao recisao, Date data) throws ExceptionService {
        List dependentes = (List) ServiceFactory.getColaboradorService().execute(CoreRequestContext.newInstance()
                .setAttribute("colaborador", recisao.getColaborador()), "findDependentesColaborador");
        int nr = 0;
        if (dependentes == null) {
            return nr;
        }
        for (Object o : dependentes) {
            DependenteColaborador d = (DependenteColaborador) o;
            if (d.getAtivo() != null && d.getAtivo() == 1
                    && (d.getDataBaixa() == null || !d.getDataBaixa().before(data))
                    && (d.getDataInicial() == null || !d.getDataInicial().after(data))
                    && (d.getDataFinal() == null || !d.getDataFinal().before(data))) {
                nr++;
            }
        }
        return nr;
    }

    private static double num(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
