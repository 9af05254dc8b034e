/*
 * Keeps the financial side of a fiscal coupon (cupom fiscal) in step with its payments.
 * gerarAtualizarPagamentoCupomFiscal walks the payments by payment-type code. For cash or cheque
 * it attaches a bank movement, and for debit card, credit card and store credit it builds
 * receivable titles, taking rates and collection wallets from the company's financial options.
 * atualizarPagamentoAndMovBancarioCupomFiscal groups the current cash and cheque totals and
 * compares them with the coupon stored under the same printer and COO number. It moves the
 * difference into the movements held by the coupon's ReducaoZ and then saves the coupon. Database
 * access goes through DAOFactory, and the objects passed in are changed in place.
 */
package mentor.service.impl.cupomfiscal;

import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalDeducaoTaxa;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.OpcoesCupomFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.PagamentoCupomFiscal;
import com.touchcomp.basementor.model.vo.ReducaoZ;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

class AuxPagamentoCupomFiscal {

    /**
     * Entry point for re-saving a coupon that was already issued. It first gathers the grouped
     * totals and the stored copy, then adjusts and saves the ReducaoZ movements, and only then
     * writes the coupon itself. A database error at either save comes out as ExceptionService.
     */
    public static CupomFiscal atualizarPagamentoAndMovBancarioCupomFiscal(CupomFiscal vo) throws ExceptionService {
        HashMap hash = agruparPagamentos(vo);
        ReducaoZ reducaoZ = findReducaoZFromCupomFiscal(vo);
        // The stored copy is looked up by printer and COO number before the save further down, so
        // its payments are the ones in place before this call, and the deltas below depend on that
        // order. A null result counts as zero old cash and cheque.
        CupomFiscal old = findCupomFiscalOld(vo.getCupom().getImpressoraFiscal(), vo.getCupom().getNrCOO());
        try {
            // The cash and cheque movements of the cupom's ReducaoZ take the change in its totals;
            // a cupom not yet in a ReducaoZ has no movements to update.
            if (reducaoZ != null) {
                // Cash and cheque go through twin methods. Each returns the movement the ReducaoZ
                // should keep: the same object with a new value, a freshly saved one, or null.
                reducaoZ.setMovimentoBancario(atualizarPagamentosVendasVista(hash, reducaoZ.getMovimentoBancario(), old, reducaoZ, vo));
                reducaoZ.setMovBancarioCheques(atualizarPagamentosVendasCheques(hash, reducaoZ.getMovBancarioCheques(), old, reducaoZ, vo));
                // The ReducaoZ is saved with both adjusted movement references before the coupon,
                // so a failure here leaves the coupon unsaved.
                atualizarReducaoZ(reducaoZ);
            }
            // A cancelled coupon loses its payments and titles before it is stored. The instance
            // returned by the DAO replaces the argument.
            vo = atualizarCupomFiscal(vo);
            return vo;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Rebuilds the coupon's financial entries from its payments without saving anything, so the
     * caller must persist the result. Titles are wiped and regenerated on every run. Cash and
     * cheque movements already attached to a payment are reused and overwritten, so a second call
     * does not duplicate them. A null or empty payment list leaves the titles untouched.
     */
    static CupomFiscal gerarAtualizarPagamentoCupomFiscal(CupomFiscal cupomFiscal) throws ExceptionService {
        if (cupomFiscal.getCupom().getPagamentoCupomFiscal() != null) {
            if (!cupomFiscal.getCupom().getPagamentoCupomFiscal().isEmpty()) {
                // The list is cleared once, before the loop, so several card or store-credit
                // payments of the same coupon append their titles one after another into a single
                // list.
                cupomFiscal.getTitulos().clear();
                for (Object o : cupomFiscal.getCupom().getPagamentoCupomFiscal()) {
                    PagamentoCupomFiscal pagamentoCupomFiscal = (PagamentoCupomFiscal) o;
                    // A payment whose form, type or type code is missing is skipped instead of
                    // failing.
                    if (pagamentoCupomFiscal.getFormasPagCupomFiscal() != null
                            && pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento() != null
                            && pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo() != null) {
                        // Codes 1, 0, 2, 6 and 8 are handled as the inline notes say. A payment
                        // with any other code gets neither a movement nor a title.
                        if (pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 1) {//dinheiro
                            gerarMovimentoBancarioVista(pagamentoCupomFiscal, cupomFiscal);
                        } else if (pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 0) {//cheque
                            gerarMovimentoBancarioCheque(pagamentoCupomFiscal, cupomFiscal);
                        } else if (pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 2) {//cartao debito
                            gerarTituloCartaoDebito(pagamentoCupomFiscal, cupomFiscal);
                        } else if (pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 6) {//cartao credito
                            gerarTituloCartaoCredito(pagamentoCupomFiscal, cupomFiscal);
                        } else if (pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 8) {//crediario
                            gerarTituloCartaoCrediario(pagamentoCupomFiscal, cupomFiscal);
                        }
                    }
                }
            }
        }
        return cupomFiscal;
    }

    /**
     * Sums the current payments into a map keyed DINHEIRO (code 1) or CHEQUE (code 0). Other codes
     * are left out, and a key is absent when no payment of that kind exists. Two cash payments of
     * 30 and 20 give DINHEIRO=50.0. Unlike the loop above, it does not guard against a null form,
     * type or code.
     */
    private static HashMap agruparPagamentos(CupomFiscal vo) {
        HashMap hash = new HashMap();
        for (Object o : vo.getCupom().getPagamentoCupomFiscal()) {
            PagamentoCupomFiscal p = (PagamentoCupomFiscal) o;
            if (p.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 1) {//DINHEIRO
                if (hash.containsKey("DINHEIRO")) {
                    Double valor = (Double) hash.get("DINHEIRO");
                    hash.put("DINHEIRO", valor + p.getValor());
                } else {
                    hash.put("DINHEIRO", p.getValor());
                }
            } else if (p.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 0) {//CHEQUE
                if (hash.containsKey("CHEQUE")) {
                    Double valor = (Double) hash.get("CHEQUE");
                    hash.put("CHEQUE", valor + p.getValor());
                } else {
                    hash.put("CHEQUE", p.getValor());
                }
            }
        }
        return hash;
    }

    /**
     * Returns the ReducaoZ that holds the coupon, or null when the DAO finds none.
     */
    public static ReducaoZ findReducaoZFromCupomFiscal(CupomFiscal vo) {
        return DAOFactory.getInstance().getCupomFiscalDAO().findReducaoZFromCupomFiscal(vo);
    }


    /**
     * Reads the stored coupon for the given printer and sequential COO number, which serves as the
     * baseline for the payment deltas.
     */
    private static CupomFiscal findCupomFiscalOld(final ImpressoraFiscal imp, final Long nrSequencial) {
        return DAOFactory.getInstance().getCupomFiscalDAO().findCupomFiscalPorNumeroAndImpressora(imp, nrSequencial);
    }

    /**
     * Returns the cash movement the ReducaoZ should keep. For an active coupon it swaps the old
     * cash share of the movement for the new one. For a cancelled coupon it only removes the old
     * share.
     */
    private static MovimentoBancario atualizarPagamentosVendasVista(final HashMap hash, final MovimentoBancario movBancarioVista, final CupomFiscal old, final ReducaoZ reducaoZ, final CupomFiscal vo) throws ExceptionDatabase {
        Double valorPagVistaOld = getValorPagamentoVistaOld(old);
        Double valorPagVistaAtual = 0d;
        // Cancelado 0 means the coupon stands; any other value takes the branch that only removes.
        if (vo.getCancelado().equals((short) 0)) {
            if (hash.get("DINHEIRO") != null)
                valorPagVistaAtual = (Double) hash.get("DINHEIRO");
            if (movBancarioVista != null) {
                // Delta update: a movement of 500.00 whose coupon had 80.00 cash and now has
                // 100.00 becomes 500.00 - 80.00 + 100.00 = 520.00. The movement is not saved here;
                // it is set back on the ReducaoZ, which the caller saves.
                movBancarioVista.setValor(movBancarioVista.getValor() - valorPagVistaOld + valorPagVistaAtual);
                return movBancarioVista;
            } else if (valorPagVistaAtual > 0) {
                // With no movement yet, one is created and saved straight away, but only when
                // there is cash to record. An active coupon with zero cash and no movement yields
                // null.
                return (MovimentoBancario) DAOFactory.getInstance().getMovimentoBancarioDAO().saveOrUpdate(getMovimentoBancarioVista(reducaoZ, valorPagVistaAtual));
            }
        } else if (movBancarioVista != null) {
            // A cancelled coupon pulls its whole stored cash amount out of the movement, e.g.
            // 520.00 - 100.00 = 420.00.
            movBancarioVista.setValor(movBancarioVista.getValor() - valorPagVistaOld
            );
            return movBancarioVista;
        }
        // Reached for a cancelled coupon without a movement, or for an active one with no movement
        // and no cash.
        return null;
    }

    /**
     * Applies the same delta rule as the cash version to the cheque total (code 0) and the
     * ReducaoZ's cheque movement. A newly created movement uses the cheque account.
     */
    private static MovimentoBancario atualizarPagamentosVendasCheques(final HashMap hash, final MovimentoBancario movBancarioCheques, final CupomFiscal old, final ReducaoZ reducaoZ, final CupomFiscal vo) throws ExceptionDatabase {
        Double valorPagChequesOld = getValorPagamentoChequesOld(old);
        Double valorPagChequesAtual = 0d;
        if (vo.getCancelado().equals((short) 0)) {
            if (hash.get("CHEQUE") != null)
                valorPagChequesAtual = (Double) hash.get("CHEQUE");
            if (movBancarioCheques != null) {
                movBancarioCheques.setValor(movBancarioCheques.getValor() - valorPagChequesOld + valorPagChequesAtual);
                return movBancarioCheques;
            } else if (valorPagChequesAtual > 0) {
                return (MovimentoBancario) DAOFactory.getInstance().getMovimentoBancarioDAO().saveOrUpdate(getMovimentoBancarioVendasCheque(reducaoZ, valorPagChequesAtual));
            }
        } else if (movBancarioCheques != null) {
            movBancarioCheques.setValor(movBancarioCheques.getValor() - valorPagChequesOld
            );
            return movBancarioCheques;
        }
        return null;
    }

    /**
     * Adds up the stored coupon's code 1 payments. A missing coupon, inner cupom or payment list
     * gives 0.
     */
    private static Double getValorPagamentoVistaOld(final CupomFiscal old) {
        Double valor = 0d;
        if (old != null && old.getCupom() != null && old.getCupom().getPagamentoCupomFiscal() != null) {
            for (Object o : old.getCupom().getPagamentoCupomFiscal()) {
                PagamentoCupomFiscal p = (PagamentoCupomFiscal) o;
                if (p.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 1)
                    valor += p.getValor();
            }
        }
        return valor;
    }

    /**
     * Adds up the stored coupon's code 0 payments, with the same zero fallback as the cash
     * version.
     */
    private static Double getValorPagamentoChequesOld(final CupomFiscal old) {
        Double valor = 0d;
        if (old != null && old.getCupom() != null && old.getCupom().getPagamentoCupomFiscal() != null) {
            for (Object o : old.getCupom().getPagamentoCupomFiscal()) {
                PagamentoCupomFiscal p = (PagamentoCupomFiscal) o;
                if (p.getFormasPagCupomFiscal().getTipoPagamento().getCodigo().shortValue() == 0)
                    valor += p.getValor();
            }
        }
        return valor;
    }

    /**
     * Returns whatever the DAO's saveOrUpdate returns, so callers must use the result rather than
     * the argument.
     */
    private static CupomFiscal atualizarCupomFiscal(CupomFiscal vo) throws ExceptionDatabase {
        // Cancelado 1 swaps in empty lists, so the stored coupon keeps no payments or titles.
        if (vo.getCancelado().equals((short) 1)) {
            vo.getCupom().setPagamentoCupomFiscal(new ArrayList());
            vo.setTitulos(new ArrayList());
        }
        return (CupomFiscal) DAOFactory.getInstance().getCupomFiscalDAO().saveOrUpdate(vo);
    }

    /**
     * Saves the ReducaoZ with whatever movement references were set on it above.
     */
    private static void atualizarReducaoZ(final ReducaoZ reducaoZ) throws ExceptionDatabase {
        DAOFactory.getInstance().getDAOReducaoZ().saveOrUpdate(reducaoZ);
    }

    /**
     * Builds an unsaved credit movement (debCred 1) for the day's cash sales of a ReducaoZ. It is
     * dated at the ReducaoZ issue date and described with that date and the CRZ counter.
     */
    private static MovimentoBancario getMovimentoBancarioVista(final ReducaoZ reducaoZ, Double valorPagVista) {
        MovimentoBancario m = new MovimentoBancario();
        m.setDataCadastro(new Date());
        // The issue date is passed as both the date and the time part of the timestamp.
        m.setDataLancamento(ContatoDateUtil.toTimestamp(reducaoZ.getDataEmissao(), reducaoZ.getDataEmissao()));
        m.setEmpresa(reducaoZ.getEmpresa());
        m.setDebCred((short) 1);
        // The account comes from the options object held by StaticObjects, not from the ReducaoZ's
        // company as in the per-payment methods further down.
        m.setContaValor(StaticObjects.getOpcoesCupomFiscal().getContaValorVendaDinheiro());
        m.setHistorico("Movimento Bancario gerado pelos cupons fiscais com venda a vista do dia "
                + DateUtil.dateToStr(reducaoZ.getDataEmissao()) + " referente a ReducaoZ nr: " + reducaoZ.getContadorCRZ().toString());
        m.setValor(valorPagVista);
        return m;
    }

    /**
     * Cheque counterpart of the cash movement builder; only the account and the history text
     * differ.
     */
    private static MovimentoBancario getMovimentoBancarioVendasCheque(final ReducaoZ reducaoZ, Double valorPagChequesAtual) {
        MovimentoBancario m = new MovimentoBancario();
        m.setDataCadastro(new Date());
        m.setDataLancamento(ContatoDateUtil.toTimestamp(reducaoZ.getDataEmissao(), reducaoZ.getDataEmissao()));
        m.setEmpresa(reducaoZ.getEmpresa());
        m.setDebCred((short) 1);
        m.setContaValor(StaticObjects.getOpcoesCupomFiscal().getContaValorVendaCheque());
        m.setHistorico("Movimento Bancario gerado pelos cupons fiscais com vendas recebidas com cheque de terceiros do dia "
                + DateUtil.dateToStr(reducaoZ.getDataEmissao()) + " referente a ReducaoZ nr: " + reducaoZ.getContadorCRZ().toString());
        m.setValor(valorPagChequesAtual);
        return m;
    }

    /**
     * Loads the single coupon options record of a company through the generic lookup below.
     */
    private static OpcoesCupomFiscal getOpcoesCupomFiscal(Empresa empresa) throws ExceptionService {
        return (OpcoesCupomFiscal) loadUniqueEntity(CoreDAOFactory.getInstance().getDAOOpcoesCupomFiscal(), empresa);
    }

    /**
     * Loads the single financial options record of a company, the source of collection wallets and
     * of interest, fine and discount rates.
     */
    private static OpcoesFinanceiras getOpcoesFinanceiras(Empresa empresa) throws ExceptionService {
        return (OpcoesFinanceiras) loadUniqueEntity(CoreDAOFactory.getInstance().getOpcoesFinanceirasDAO(), empresa);
    }

    /**
     * Finds the one entity whose empresa field equals the given company; callers cast the result.
     */
    private static Object loadUniqueEntity(CoreBaseDAO entityDAO, Empresa empresa) throws ExceptionService {
        return CoreService.simpleFindByCriteriaUniqueResult(entityDAO, "empresa", empresa, 0);
    }

    /**
     * Fills a cash movement for one payment, reusing the one already linked so reruns overwrite
     * instead of adding. The amount is the payment's full value, and the account is the company's
     * cash sale account.
     */
    private static void gerarMovimentoBancarioVista(PagamentoCupomFiscal pagamentoCupomFiscal, CupomFiscal cupomFiscal) throws ExceptionService {
        MovimentoBancario movimentoBancario = pagamentoCupomFiscal.getMovimentoBancario() == null ? new MovimentoBancario() : pagamentoCupomFiscal.getMovimentoBancario();
        movimentoBancario.setDataCadastro(new Date());
        // Unlike the ReducaoZ movements, the launch timestamp combines the coupon's issue date
        // with its issue hour.
        movimentoBancario.setDataLancamento(ContatoDateUtil.toTimestamp(cupomFiscal.getCupom().getDataEmissao(), cupomFiscal.getCupom().getHoraEmissao()));
        movimentoBancario.setEmpresa(cupomFiscal.getCupom().getEmpresa());
        movimentoBancario.setDebCred((short) 1);
        movimentoBancario.setContaValor(getOpcoesCupomFiscal(cupomFiscal.getCupom().getEmpresa()).getContaValorVendaDinheiro());
        movimentoBancario.setHistorico("Movimento Financeiro gerado pelo cupom fiscal nr "
                + cupomFiscal.getCupom().getNrCOO() + " com venda a vista do dia " + DateUtil.dateToStr(cupomFiscal.getCupom().getDataEmissao()));
        movimentoBancario.setValor(pagamentoCupomFiscal.getValor());
        pagamentoCupomFiscal.setMovimentoBancario(movimentoBancario);
    }

    /**
     * Same as the cash version, but booked to the company's cheque sale account with a cheque
     * history text.
     */
    private static void gerarMovimentoBancarioCheque(PagamentoCupomFiscal pagamentoCupomFiscal, CupomFiscal cupomFiscal) throws ExceptionService {
        MovimentoBancario movimentoBancario = pagamentoCupomFiscal.getMovimentoBancario() == null ? new MovimentoBancario() : pagamentoCupomFiscal.getMovimentoBancario();
        movimentoBancario.setDataCadastro(new Date());
        movimentoBancario.setDataLancamento(ContatoDateUtil.toTimestamp(cupomFiscal.getCupom().getDataEmissao(), cupomFiscal.getCupom().getHoraEmissao()));
        movimentoBancario.setEmpresa(cupomFiscal.getCupom().getEmpresa());
        movimentoBancario.setDebCred((short) 1);
        // Options are loaded per company on every call, so each payment triggers its own lookup.
        movimentoBancario.setContaValor(getOpcoesCupomFiscal(cupomFiscal.getCupom().getEmpresa()).getContaValorVendaCheque());
        movimentoBancario.setHistorico("Movimento Financeiro gerado pelo cupom fiscal nr "
                + cupomFiscal.getCupom().getNrCOO() + " com venda com cheque de terceiros no dia " + DateUtil.dateToStr(cupomFiscal.getCupom().getDataEmissao()));
        movimentoBancario.setValor(pagamentoCupomFiscal.getValor());
        pagamentoCupomFiscal.setMovimentoBancario(movimentoBancario);
    }

    /**
     * Builds one receivable title for a debit card payment, with the card fee taken off its value
     * and due after the form's shift in days. The counterparty is the person set on the payment
     * form, so that form must carry one.
     */
    private static void gerarTituloCartaoDebito(PagamentoCupomFiscal p, CupomFiscal cupom) throws ExceptionService {
        OpcoesFinanceiras opcoes = getOpcoesFinanceiras(cupom.getCupom().getEmpresa());
        Titulo titulo = new Titulo();
        titulo.setEmpresa(cupom.getCupom().getEmpresa());
        titulo.setDataCadastro(cupom.getCupom().getDataEmissao());
        // Provisao 1, naoCompoeFluxo 0 and pagRec 1 are set the same way on every title this class
        // builds.
        titulo.setProvisao((short) 1);
        titulo.setNaoCompoeFluxo((short) 0);
        titulo.setPessoa(p.getFormasPagCupomFiscal().getPessoa());
        if (p.getFormasPagCupomFiscal().getPessoa().getPessoaDadosFinanceiros() != null)
            titulo.setCartCobrancaDestino(p.getFormasPagCupomFiscal().getPessoa().getPessoaDadosFinanceiros().getCarteiraCobranca());
        titulo.setPagRec((short) 1);
        // The collection wallet comes from the financial options through HelperOpcoesFinanceiras,
        // chosen by pagRec. cartCobrancaDestino is set only when the person has financial data.
        titulo.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(titulo.getPagRec()));
        titulo.setDataEmissao(cupom.getCupom().getDataEmissao());
        titulo.setPlanoConta(p.getFormasPagCupomFiscal().getPlanoConta());
        titulo.setObservacao("CF " + cupom.getCupom().getNrCOO() + ". Debito: " + p.getFormasPagCupomFiscal().getDescricao());
        titulo.setValor(p.getValor());
        // The fee is the payment value times the card rate, rounded to two places: 200.00 at 2.5
        // gives 5.00.
        titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero((titulo.getValor() * (p.getFormasPagCupomFiscal().getTaxaCartao() / 100)), 2));
        // The stored value is net of the fee: 200.00 - 5.00 = 195.00.
        titulo.setValor(ContatoFormatUtil.arrredondarNumero(titulo.getValor() - titulo.getValorDespBancPaga(), 2));
        // The due date is the issue date plus diasDeslocamento, and dataVencimentoBase keeps the
        // same date.
        titulo.setDataVencimento(DateUtil.nextDays(cupom.getCupom().getDataEmissao(), p.getFormasPagCupomFiscal().getDiasDeslocamento().intValue()));
        titulo.setDataVencimentoBase(titulo.getDataVencimento());
        titulo.setCupomFiscal(cupom);
        titulo.setNumParcTituloEstnota((short) 1);
        // The financial options are read again rather than reusing opcoes. Interest per day is
        // worked out from the net value set above.
        setarPercJurosMultaDesconto(titulo, AuxPagamentoCupomFiscal.getOpcoesFinanceiras(cupom.getCupom().getEmpresa()));
        cupom.getTitulos().add(titulo);
    }

    /**
     * Splits a credit card payment into nrParcelas titles due every 30 days. The card fee is
     * deducted either wholly from the first parcel or spread over all of them, and rounding
     * leftovers go back into this payment's first parcel.
     */
    private static void gerarTituloCartaoCredito(PagamentoCupomFiscal p, CupomFiscal cupom) throws ExceptionService {
        Short nrParcelas = p.getFormasPagCupomFiscal().getNrParcelas();
        OpcoesFinanceiras opcoes = getOpcoesFinanceiras(cupom.getCupom().getEmpresa());
        // A zero or negative parcel count produces no title.
        if (nrParcelas > 0) {
            Double vlrTotalAcu = 0d;
            Double vlrTaxaAcu = 0d;
            Double vrDesp = 0d;
            // Single-parcel deduction: the fee on 300.00 at rate 3 is 9.00, all on parcel 1.
            // Otherwise each of three parcels bears 9.00 / 3 = 3.00.
            if (p.getFormasPagCupomFiscal().getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue()) {
                vrDesp = p.getValor() * (p.getFormasPagCupomFiscal().getTaxaCartao() / 100);
            } else {
                // taxa dividida igualmente entre as parcelas
                vrDesp = p.getValor() * (p.getFormasPagCupomFiscal().getTaxaCartao() / 100) / nrParcelas;
            }
            int indicePrimeiroTitulo = cupom.getTitulos().size();
            // Unrounded gross share per parcel; 100.00 / 3 is 33.333...
            Double valorTitulo = p.getValor() / nrParcelas;
            for (int i = 1; i <= nrParcelas; i++) {
                Titulo titulo = new Titulo();
                titulo.setEmpresa(cupom.getCupom().getEmpresa());
                // Credit and store-credit titles stamp the current time as registration date,
                // while the debit title uses the coupon's issue date.
                titulo.setDataCadastro(new Date());
                titulo.setProvisao((short) 1);
                titulo.setNaoCompoeFluxo((short) 0);
                titulo.setPessoa(p.getFormasPagCupomFiscal().getPessoa());
                if (p.getFormasPagCupomFiscal().getPessoa().getPessoaDadosFinanceiros() != null)
                    titulo.setCartCobrancaDestino(p.getFormasPagCupomFiscal().getPessoa().getPessoaDadosFinanceiros().getCarteiraCobranca());
                titulo.setPagRec((short) 1);
                titulo.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(titulo.getPagRec()));
                titulo.setDataEmissao(cupom.getCupom().getDataEmissao());
                titulo.setPlanoConta(p.getFormasPagCupomFiscal().getPlanoConta());
                titulo.setObservacao("CF " + cupom.getCupom().getNrCOO() + ". Credito: " + p.getFormasPagCupomFiscal().getDescricao());
                // Parcel i falls due i times 30 days after issue: 30, 60 and 90 days for three
                // parcels.
                titulo.setDataVencimento(DateUtil.nextDays(cupom.getCupom().getDataEmissao(), i * 30));
                titulo.setDataVencimentoBase(titulo.getDataVencimento());
                titulo.setCupomFiscal(cupom);
                // Under single deduction, parcel 1 bears the full rounded fee and the rest none.
                // With 300.00, three parcels and rate 3, the values end as 91.00, 100.00 and
                // 100.00.
                if (p.getFormasPagCupomFiscal().getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue()) {
                    if (i == 1) {
                        titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2));
                    } else {
                        titulo.setValorDespBancPaga(0d);
                    }
                } else {
                    // Spread deduction rounds each parcel's fee share and collects what the
                    // rounding dropped in vlrTaxaAcu, to be put back on the first parcel.
                    titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2, 1));
                    vlrTaxaAcu += (vrDesp - titulo.getValorDespBancPaga());
                }
                // The gross share is rounded and the part cut off is collected in vlrTotalAcu. If
                // 33.333... rounds to 33.33 each time, three parcels leave about 0.01 for the
                // first one.
                titulo.setValor(ContatoFormatUtil.arrredondarNumero(valorTitulo, 2, 1));
                vlrTotalAcu += (valorTitulo - titulo.getValor());
                // The net parcel value is the rounded gross share minus that parcel's fee.
                titulo.setValor(ContatoFormatUtil.arrredondarNumero(titulo.getValor() - titulo.getValorDespBancPaga(), 2));
                titulo.setNumParcTituloEstnota((short) i);
                setarPercJurosMultaDesconto(titulo, AuxPagamentoCupomFiscal.getOpcoesFinanceiras(cupom.getCupom().getEmpresa()));
                cupom.getTitulos().add(titulo);
            }
            // The first title of this payment sits at the list size taken before the loop. That list
            // is cleared only once per run, so titles added by earlier payments of the same cupom
            // come before these ones.
            if (cupom.getTitulos().size() > indicePrimeiroTitulo) {
                // The leftovers reach the first parcel after its interest was set, so its per-day
                // interest is based on the value before this adjustment.
                Titulo t1 = cupom.getTitulos().get(indicePrimeiroTitulo);
                t1.setValor(t1.getValor() + vlrTotalAcu);
                t1.setValorDespBancPaga(t1.getValorDespBancPaga() + vlrTaxaAcu);
            }
        }
    }

    /**
     * Store-credit version of the parcel split, with the same 30-day schedule and rounding carry.
     * The titles go to the coupon's own customer instead of the payment form's person, so that
     * customer must be set.
     */
    private static void gerarTituloCartaoCrediario(PagamentoCupomFiscal p, CupomFiscal cupom) throws ExceptionService {
        Short nrParcelas = p.getFormasPagCupomFiscal().getNrParcelas();
        OpcoesFinanceiras opcoes = getOpcoesFinanceiras(cupom.getCupom().getEmpresa());
        if (nrParcelas > 0) {
            Double vlrTotalAcu = 0d;
            Double vlrTaxaAcu = 0d;
            // vrDesp is not changed below, so each parcel's fee works out to zero and its value
            // equals its rounded share, whichever deduction mode the form holds.
            Double vrDesp = 0d;
            int indicePrimeiroTitulo = cupom.getTitulos().size();
            Double valorTitulo = p.getValor() / nrParcelas;
            for (int i = 1; i <= nrParcelas; i++) {
                Titulo titulo = new Titulo();
                titulo.setEmpresa(cupom.getCupom().getEmpresa());
                titulo.setDataCadastro(new Date());
                titulo.setProvisao((short) 1);
                titulo.setNaoCompoeFluxo((short) 0);
                titulo.setPessoa(cupom.getPessoa());
                if (cupom.getPessoa().getPessoaDadosFinanceiros() != null)
                    titulo.setCartCobrancaDestino(cupom.getPessoa().getPessoaDadosFinanceiros().getCarteiraCobranca());
                titulo.setPagRec((short) 1);
                titulo.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(titulo.getPagRec()));
                titulo.setDataEmissao(cupom.getCupom().getDataEmissao());
                titulo.setPlanoConta(p.getFormasPagCupomFiscal().getPlanoConta());
                // The note names the customer rather than the payment form.
                titulo.setObservacao("CF " + cupom.getCupom().getNrCOO() + ". Crediario: " + cupom.getPessoa().getNome());
                titulo.setDataVencimento(DateUtil.nextDays(cupom.getCupom().getDataEmissao(), i * 30));
                titulo.setDataVencimentoBase(titulo.getDataVencimento());
                titulo.setCupomFiscal(cupom);
                if (p.getFormasPagCupomFiscal().getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue()) {
                    if (i == 1) {
                        titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2));
                    } else {
                        titulo.setValorDespBancPaga(0d);
                    }
                } else {
                    titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2, 1));
                    vlrTaxaAcu += (vrDesp - titulo.getValorDespBancPaga());
                }
                titulo.setValor(ContatoFormatUtil.arrredondarNumero(valorTitulo, 2, 1));
                vlrTotalAcu += (valorTitulo - titulo.getValor());
                titulo.setValor(ContatoFormatUtil.arrredondarNumero(titulo.getValor() - titulo.getValorDespBancPaga(), 2));
                titulo.setNumParcTituloEstnota((short) i);
                setarPercJurosMultaDesconto(titulo, AuxPagamentoCupomFiscal.getOpcoesFinanceiras(cupom.getCupom().getEmpresa()));
                cupom.getTitulos().add(titulo);
            }
            // Same leftover carry as the credit card path, applied to the first title this payment
            // added.
            if (cupom.getTitulos().size() > indicePrimeiroTitulo) {
                Titulo t1 = cupom.getTitulos().get(indicePrimeiroTitulo);
                t1.setValor(t1.getValor() + vlrTotalAcu);
                t1.setValorDespBancPaga(t1.getValorDespBancPaga() + vlrTaxaAcu);
            }
        }
    }

    private static List<TituloRepresentante> getTituloRepresentantes(final Titulo titulo, final CupomFiscal cupom) {
        List<TituloRepresentante> representantes = new ArrayList();
        for (ItemCupomFiscal itemCupomFiscal : cupom.getItemCupomFiscal()) {
            TituloRepresentante tituloRepresentante = containsRepresentante(representantes, itemCupomFiscal.getRepresentante());
            if (tituloRepresentante == null) {
                tituloRepresentante = new TituloRepresentante();
                tituloRepresentante.setTitulo(titulo);
                tituloRepresentante.setRepresentante(itemCupomFiscal.getRepresentante());
                tituloRepresentante.setPercComissao(itemCupomFiscal.getRepresentante().getComissaoFaturamento());
                tituloRepresentante.setVrBCComissao(itemCupomFiscal.getValorTotal());
            } else {
                tituloRepresentante.setVrBCComissao(tituloRepresentante.getVrBCComissao() + itemCupomFiscal.getValorTotal());
            }
        }
        return representantes;
    }

    private static TituloRepresentante containsRepresentante(final List<TituloRepresentante> representantes, final Representante representante) {
        for (TituloRepresentante tituloRepresentante : representantes) {
            if (tituloRepresentante.getRepresentante().equals(representante))
                return tituloRepresentante;
        }
        return null;
    }

    /**
     * Sets interest, discount and fine rates on a receivable (pagRec 1) from the financial
     * options. The rate entry for the title's payment method overrides them when one exists, and a
     * missing rate becomes 0. Any other pagRec zeroes all four.
     */
    private static void setarPercJurosMultaDesconto(Titulo t, OpcoesFinanceiras op) {
        if (t.getPagRec() == (short) 1) {
            Double percJuros = op.getPercJurosMes();
            Double percDesc = op.getPercDescMes();
            Double percMulta = op.getPercMulta();
            // With a null payment method the lookup returns null and the options' own rates stay.
            OpcoesFinanceirasTaxas opTaxas = AuxPagamentoCupomFiscal.getOpcoesFinanceirasTaxas(t.getMeioPagamento(), op);
            if (opTaxas != null) {
                percJuros = opTaxas.getPercJurosMes();
                percDesc = opTaxas.getPercDescMes();
                percMulta = opTaxas.getPercMulta();
            }
            if (percJuros != null) {
                t.setPercJurosMes(percJuros);
                // Daily interest is a 30-day share of the monthly rate on the current value: 97.00
                // at rate 3 gives 97.00 × 0.03 / 30 = 0.097.
                t.setVrJurosDia((t.getValor() * (percJuros / 100) / 30));
            } else {
                t.setPercJurosMes(0d);
                t.setVrJurosDia(0d);
            }
            if (percDesc != null) {
                t.setPercDescontoMes(percDesc);
            } else {
                t.setPercDescontoMes(0d);
            }
            if (percMulta != null) {
                t.setPercMulta(percMulta);
            } else {
                t.setPercMulta(0d);
            }
        } else {
            t.setPercMulta(0d);
            t.setPercJurosMes(0d);
            t.setVrJurosDia(0d);
            t.setPercDescontoMes(0d);
        }
    }

    /**
     * Returns the first rate entry whose payment method equals the given one, or null for a null
     * method or no match.
     */
    private static OpcoesFinanceirasTaxas getOpcoesFinanceirasTaxas(final MeioPagamento meioPagamento, final OpcoesFinanceiras op) {
        if (meioPagamento != null) {
            for (OpcoesFinanceirasTaxas taxa : op.getTaxas()) {
                if (taxa.getMeioPagamento().equals(meioPagamento))
                    return taxa;
            }
        }
        return null;
    }

}
