/*
 * Turns a standard history template into text for one title settlement and reads settlement
 * amounts and messages. completarHistoricoPadrao pulls the replacement tokens out of the
 * HistoricoPadrao description, asks getFixedValue for each token's value from the BaixaTitulo, and
 * rebuilds the string from the key-to-text map. getFixedValue picks the source by token key; many
 * branches split on the settlement group's pagRec flag, reading the Pag cheque lists and
 * third-party notes when it is 0 and the Rec lists and own notes otherwise. Note numbers come from
 * services through findNumeroNotaTerceiroTitulo, and getBaixaExedeValorTitulo pulls an @-delimited
 * text out of an exception chain.
 */
package mentor.utilities.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class BaixaTituloUtillities {

    /**
     * Replaces each token found in the standard history description with its value for the
     * settlement. A branch that returns null, such as a missing payee or name, yields an empty
     * string.
     */
    public static String completarHistoricoPadrao(BaixaTitulo b, HistoricoPadrao h) throws ExceptionService {
        String st = h.getDescricao();
        // Raw list: each element is cast to StringToken in the loop, so any other element type
        // raises ClassCastException.
        List token = ToolString.getReplaceTokens(st);
        HashMap m = new HashMap();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            Object v = getFixedValue(sk.getChave(), b);
            // A key that appears more than once in the template maps to a single entry holding the
            // same value.
            m.put(sk.getChave(), v != null ? v.toString() : "");
        }
        st = ToolString.build(st, m);
        return st;
    }

    /**
     * Maps one token key to its value for settlement b. Keys are compared ignoring case, except
     * nrTitulo, which must match exactly. A null key, a null b, an unknown key or a branch that
     * finds no data ends with the empty string at the bottom. Some note fields are returned as
     * their getters give them and become text through toString in completarHistoricoPadrao.
     * nomePessoa and nomePessoaTitulo, and dtVencTitulo and dataVencimentoTitulo, give the same
     * values.
     */
    private static Object getFixedValue(String valor, BaixaTitulo b) throws ExceptionService {
        if (valor == null) {
            return "";
        } else if (b != null && valor.equals("nrTitulo")) {
            return b.getTitulo().getIdentificador().toString();
        } else if (b != null && valor.equalsIgnoreCase("numeroNotaTitulo")) {
            // Resolved through a service call, so this token can raise ExceptionService.
            return findNumeroNotaTerceiroTitulo(b);
        } else if (b != null && valor.equalsIgnoreCase("nomePessoaTitulo")) {
            return b.getTitulo().getPessoa().getNome();
        } else if (b != null && valor.equalsIgnoreCase("cfpPessoaTitulo")) {
            return b.getTitulo().getPessoa().getComplemento().getCnpj();
        } else if (b != null && valor.equalsIgnoreCase("dataBaixaTitulo")) {
            return DateUtil.dateToStr(b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
        } else if (b != null && valor.equalsIgnoreCase("favorecidoCheque")) {
            // With no own cheque this branch skips its return and falls to the empty string at the
            // end of the method.
            if (b.getCheque() != null) {
                return b.getCheque().getFavorecido();
            }
        } else if (b != null && valor.equalsIgnoreCase("nrChequeProprio")) {
            if (b.getCheque() != null) {
                return ContatoFormatUtil.formataNumero(b.getCheque().getNumero(), 2);
            }
        } else if (b != null && valor.equalsIgnoreCase("nrChequeTerceiros")) {
            String cheques = "";
            // Appends each third-party cheque number from the list chosen by pagRec, each followed
            // by a comma.
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                for (Object o : b.getGrupoDeBaixaFormas().getChequeTerceirosPag()) {
                    ChequeTerceiros c = (ChequeTerceiros) o;
                    cheques += c.getNumero().toString() + ",";
                }
            } else {
                for (Object o : b.getGrupoDeBaixaFormas().getChequeTerceirosRec()) {
                    ChequeTerceiros c = (ChequeTerceiros) o;
                    cheques += c.getNumero().toString() + ",";
                }
            }
            if (!cheques.isEmpty()) {
                // Drops the trailing comma: cheques 10 and 25 build "10,25," and return "10,25";
                // with no cheques the empty string is returned.
                return cheques.substring(0, cheques.trim().length() - 1);
            }
            return cheques;
        } else if (b != null && valor.equalsIgnoreCase("vlrChequeProprio")) {
            if (b.getCheque() != null) {
                return ContatoFormatUtil.formataNumero(b.getCheque().getValor(), 2);
            }
        } else if (b != null && valor.equalsIgnoreCase("vlrChequeTerceirosBaixa")) {
            // Sums the values of the same pagRec-selected cheque list; with no cheques
            // Double.toString gives "0.0".
            Double vrCheques = 0.0;
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                for (Object o : b.getGrupoDeBaixaFormas().getChequeTerceirosPag()) {
                    ChequeTerceiros c = (ChequeTerceiros) o;
                    vrCheques += c.getValor();
                }
            } else {
                for (Object o : b.getGrupoDeBaixaFormas().getChequeTerceirosRec()) {
                    ChequeTerceiros c = (ChequeTerceiros) o;
                    vrCheques += c.getValor();
                }
            }
            return vrCheques.toString();
        } else if (b != null && valor.equalsIgnoreCase("dtVencimentoChequeBaixa")) {
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                // Only the first cheque's due date is used. An empty selected cheque list gives
                // empty text.
                if (!b.getGrupoDeBaixaFormas().getChequeTerceirosPag().isEmpty()) {
                    return DateUtil.dateToStr(((ChequeTerceiros) b.getGrupoDeBaixaFormas().getChequeTerceirosPag().get(0)).getDataVencimento());
                }
                return "";
            }
            // A non-zero pagRec reads the Rec list; if it is empty the branch falls through to the
            // empty string at the end.
            if (!b.getGrupoDeBaixaFormas().getChequeTerceirosRec().isEmpty()) {
                return DateUtil.dateToStr(((ChequeTerceiros) b.getGrupoDeBaixaFormas().getChequeTerceirosRec().get(0)).getDataVencimento());
            }
        } else if (b != null && valor.equalsIgnoreCase("dtVencTitulo")) {
            return DateUtil.dateToStr(b.getTitulo().getDataVencimento());
        } else if (b != null && valor.equalsIgnoreCase("valorTotalBaixa")) {
            // Adds getValor, vrJuros, vrMulta, vrContribSocial, vrConfins, vrPis and the net
            // amount from getValoresPagRec, then subtracts vrDesconto. Example: valor 100, juros
            // 5, multa 2, net 1, desconto 3, the rest 0, gives "105.0".
            Double vrTotal = b.getValor() + b.getVrJuros() + b.getVrMulta() + b.getVrContribSocial() + b.getVrConfins() + getValoresPagRec(b) + b.getVrPis() - b.getVrDesconto();
            return vrTotal.toString();
        } else if (b != null && valor.equalsIgnoreCase("valorTotalChequesBaixa")) {
            // sem valor definido: resulta em texto vazio
        } else if (b != null && valor.equalsIgnoreCase("nomePessoa")) {
            return b.getTitulo().getPessoa().getNome();
        } else if (b != null && valor.equalsIgnoreCase("dataVencimentoTitulo")) {
            return DateUtil.dateToStr(b.getTitulo().getDataVencimento());
        } else if (b != null && valor.equalsIgnoreCase("tipodocFinanceiro")) {
            return b.getTitulo().getTipoDoc().getNome();
        } else if (b != null && valor.equalsIgnoreCase("observacao")) {
            return b.getTitulo().getObservacao();
        } else if (b != null && valor.equalsIgnoreCase("serieNota")) {
            // The serieNota, nrNota, dtEmissaoNota and dtEntSaidaNota branches share one rule:
            // pagRec 0 reads the third-party note linked to the title, any other value reads the
            // title's own note, and a missing link or note gives empty text.
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                if (b.getTitulo().getInfPagamentoNfTerceiros() != null && b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
                    return b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getSerie();
                }
                return "";
            } else {
                if (b.getTitulo().getInfPagamentoNfPropria() != null && b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                    return b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getSerie();
                }
                return "";
            }
        } else if (b != null && valor.equalsIgnoreCase("nrNota")) {
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                if (b.getTitulo().getInfPagamentoNfTerceiros() != null && b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
                    return b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                }
                return "";
            } else {
                if (b.getTitulo().getInfPagamentoNfPropria() != null && b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                    return b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
                }
                return "";
            }
        } else if (b != null && valor.equalsIgnoreCase("dtEmissaoNota")) {
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                if (b.getTitulo().getInfPagamentoNfTerceiros() != null && b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
                    return b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getDataEmissao();
                }
                return "";
            } else {
                if (b.getTitulo().getInfPagamentoNfPropria() != null && b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                    return b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getDataEmissaoNota();
                }
                return "";
            }
        } else if (b != null && valor.equalsIgnoreCase("dtEntSaidaNota")) {
            if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().shortValue() == (short) 0) {
                if (b.getTitulo().getInfPagamentoNfTerceiros() != null && b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
                    return b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getDataEntrada();
                }
                return "";
            } else {
                if (b.getTitulo().getInfPagamentoNfPropria() != null && b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                    return b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getDataEntradaSaida();
                }
                return "";
            }
        } else if (b != null && b.getGrupoDeBaixaFormas() != null && valor.equalsIgnoreCase("dataBaixa")) {
            return DateUtil.dateToStr(b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
        } else if (b != null && valor.equalsIgnoreCase("favorecido")) {
            // sem valor definido: resulta em texto vazio
        } else if (b != null && valor.equalsIgnoreCase("vlrDesconto")) {
            // Amount tokens from here on pass 3 as the second argument of
            // ContatoFormatUtil.formataNumero, while the own-cheque amounts above pass 2.
            return ContatoFormatUtil.formataNumero(b.getVrDesconto(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrAtMonetaria")) {
            return ContatoFormatUtil.formataNumero(b.getVrAtualizacaoMonetariaRecebida(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrAtMonetariaPag")) {
            return ContatoFormatUtil.formataNumero(b.getVrAtualizacaoMonetariaPaga(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrDespesaBancaria")) {
            return ContatoFormatUtil.formataNumero(b.getVrDespBancariaPaga(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrDespesaBancariaRec")) {
            return ContatoFormatUtil.formataNumero(b.getVrDespBancariaRecebida(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrMulta")) {
            return ContatoFormatUtil.formataNumero(b.getVrMulta(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrPis")) {
            return ContatoFormatUtil.formataNumero(b.getVrPis(), 3);
        } else if (b != null && valor.equalsIgnoreCase("vlrConfins")) {
            return ContatoFormatUtil.formataNumero(b.getVrConfins(), 3);
        } else if (b != null && valor.equalsIgnoreCase("observacaoBaixa")) {
            return b.getObservacao();
        } else if (b != null && valor.equalsIgnoreCase("vlrContSocial")) {
            return ContatoFormatUtil.formataNumero(b.getVrContribSocial(), 3);
        }
        return "";
    }

    /**
     * Prefers the third-party note: the own-note service is asked only when the title has no
     * third-party note link, and a title with neither gives empty text. Unlike nrNota, pagRec is
     * not consulted, and the service result is returned unchanged as the token value.
     */
    private static Object findNumeroNotaTerceiroTitulo(BaixaTitulo b) throws ExceptionService {
        if (b.getTitulo().getInfPagamentoNfTerceiros() != null && b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaFiscalTerceiros", b.getTitulo().getInfPagamentoNfTerceiros().getNotaFiscalTerceiros());
            return ServiceFactory.getNotaFiscalTerceirosService().execute(r, "findNumeroNotaTerceiroTitulo");
        } else if (b.getTitulo().getInfPagamentoNfPropria() != null && b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaFiscalPropria", b.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria());
            return ServiceFactory.getServiceNotaFiscalPropria().execute(r, "findNumeroNotaPropriaTitulo");
        } else {
            return "";
        }
    }

    public static String getBaixaExedeValorTitulo(ExceptionService e) {
        // percorre a cadeia de causas procurando um texto entre "@"
        for (Throwable ex = e; ex != null; ex = ex.getCause()) {
            int init = ex.getMessage() != null ? ex.getMessage().indexOf("@") : -1;
            if (init > -1) {
                String aux = ex.getMessage().substring(init + 1);
                int end = aux.indexOf("@");
                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        return "";
    }

    /**
     * Nets the bank expenses, monetary adjustments and card fee for valorTotalBaixa. pagRec 0
     * counts paid minus received plus vrTaxaCartao; any other value gives exactly the negation.
     * Example: despesa paga 4, recebida 1, adjustments 0, taxa 2 gives 5 with pagRec 0 and -5
     * otherwise.
     */
    private static double getValoresPagRec(BaixaTitulo b) {
        Double valorTotal = 0.0;
        if (b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec().equals((short) 0)) {
            valorTotal += (b.getVrDespBancariaPaga() - b.getVrDespBancariaRecebida() + b.getVrAtualizacaoMonetariaPaga()
                    - b.getVrAtualizacaoMonetariaRecebida() + b.getVrTaxaCartao());
        } else {
            valorTotal += ((-b.getVrDespBancariaPaga() + b.getVrDespBancariaRecebida() - b.getVrAtualizacaoMonetariaPaga()
                    + b.getVrAtualizacaoMonetariaRecebida()) - b.getVrTaxaCartao());
        }
        return valorTotal;
    }


}
