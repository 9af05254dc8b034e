/*
 * Builds, saves and deletes invoices (FaturaCte) that group a payer's CT-e and RPS documents under
 * a GeracaoFaturamento, reading every input from named CoreRequestContext attributes. Generation
 * runs gerarFatura or gerarFaturaClienteTomador into criarFaturaPessoa, which loads a person's
 * documents, detaches them from the session and adds their amounts into a fresh invoice. Saving
 * runs salvarFatura, which persists the generation and then posts an accounting batch per invoice.
 * It also writes the invoice link on each document and clears links for the documents passed to
 * detach. It can optionally issue boletos and a bordero, and finally re-reads the record to check
 * document counts.
 */
package mentor.service.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.Context;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class ServiceGeracaoFaturamento extends Service {

    /**
     * Each value equals the name of a public method below, so renaming a method requires changing
     * its matching constant too.
     */
    public static final String SALVAR_FATURA = "salvarFatura";
    public static final String DELETAR_FATURA = "deletarFatura";
    public static final String DESACOPLAR_FATURA_CTE = "desacoplarFaturaCte";
    public static final String DESACOPLAR_CTE_RPS_FATURA = "desacoplarCteFatura";
    public static final String GERAR_FATURA = "gerarFatura";
    public static final String GERAR_FATURA_CLIENTE_TOMADOR = "gerarFaturaClienteTomador";
    public static final String SALVAR_BORDERO = "salvarBordero";
    public static final String GET_GERACAO_FATURAMENTO_COM_CTE = "getGeracaoFaturamentoComCTe";

    public static final String DESACOPLAR_SALVAR_CTE_RPS_FATURA = "desacoplarSalvarCteFatura";

    /**
     * Requires the attributes "vo", "listCte" and "listRps"; both lists are iterated directly, so
     * they must be non-null (empty is fine). The update runs first so that the accounting batch,
     * links and boletos below refer to the persisted generation returned by the DAO.
     */
    public GeracaoFaturamento salvarFatura(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase,
            ExceptionGeracaoTitulos, ExceptionGeracaoBoletos, ContatoOpenToolsException {
        GeracaoFaturamento vo = (GeracaoFaturamento) r.getAttribute("vo");
        vo = (GeracaoFaturamento) DAOFactory.getInstance().getGeracaoFaturamentoDAO().update(vo);

        // Prints each invoice's stored CT-e count next to its loaded list size to standard error,
        // before any link is written.
        System.err.println("PONTO 2");
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                System.err.println("QUANTIDADE PAI : " + f.getNrCtes());
                System.err.println("QUANTIDADE FILHO 1: " + f.getCte().size());
            }
        }

        //LANÇAR LOTE CONTABIL E ATUALIZAR CTES E RPS DA FATURA
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {

            for (FaturaCte f : t.getFaturaCte()) {

                // One accounting batch per invoice, built with the transport accounting options
                // and kept on the invoice.
                f.setLoteContabil(ServiceFactory.getServiceLancamento().integrarGeracaoFaturamento(f, StaticObjects.getOpcoesContTransp()));

                // Writes this invoice into each of its CT-e and RPS records, so the count check in
                // validarFatura can find them when it re-reads the record.
                for (Cte c : f.getCte()) {                    
                    DAOFactory.getInstance().getCteDAO().atualizarFaturaCte(c, f);
                }

                for (Rps rps : f.getRps()) {
                    DAOFactory.getInstance().getRpsDAO().atualizarFaturaRps(rps, f);
                }

            }
        }
        //Desaclopar CTE da fatura
        List<Cte> listCte = (List<Cte>) r.getAttribute("listCte");
        // Clears the invoice link of each CT-e and RPS passed for detaching; this runs after
        // linking, so a document present in both an invoice and these lists ends up unlinked.
        for (Cte cte : listCte) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarCteFatura(cte);
        }
        //Desacoplar RPS da fatura
        List<Rps> listRps = (List<Rps>) r.getAttribute("listRps");
        for (Rps rps : listRps) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarRpsFatura(rps);
        }

        // Boletos and bordero are produced only when the billing option equals exactly 1; any
        // other value skips them.
        if (StaticObjects.getOpcoesFaturamentoTransp().getGerarBoletoFatura()
                == 1) {
            gerarBoletoBordero(vo);
        }

        // Runs last, after all writes above, so a count mismatch raises ExceptionService only once
        // the links, batches and boletos have already been processed.
        validarFatura(vo);

        return vo;
    }

    /**
     * Flattens the titles of every invoice into one list, creating one bordero item per title in
     * the same order. Boletos are skipped when there are no titles. The bordero is built only when
     * gerarBorderoCnab is 1, and null counts as "no", even if the item list is empty.
     */
    private void gerarBoletoBordero(GeracaoFaturamento vo) throws ExceptionService, ExceptionGeracaoBoletos, ContatoOpenToolsException, ExceptionDatabase {
        List<Titulo> titulosBorderoBoleto = new ArrayList<Titulo>();
        List<ItemBorderoCobranca> listItemBordero = new ArrayList<ItemBorderoCobranca>();
        for (TipoOperacaoGeracaoFaturamento o : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : o.getFaturaCte()) {
                for (Titulo t : f.getTitulos()) {
                    ItemBorderoCobranca item = new ItemBorderoCobranca();
                    item.setTitulo(t);
                    listItemBordero.add(item);
                    titulosBorderoBoleto.add(t);
                }
            }
        }
        if (!titulosBorderoBoleto.isEmpty()) {
            goToCreateBoleto(titulosBorderoBoleto, vo.getCarteiraCobranca());
        }
        if (vo.getGerarBorderoCnab() != null) {
            if (vo.getGerarBorderoCnab() == 1) {
                gerarBorderoTitulos(listItemBordero, vo);
            }
        }
    }

    /**
     * Boleto errors do not abort the save: they are shown in a dialog, and any output files that
     * were produced are still opened one by one.
     */
    private void goToCreateBoleto(List titulos, CarteiraCobranca carteiraCobranca) throws ExceptionGeracaoBoletos, ContatoOpenToolsException {
        ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, carteiraCobranca, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());

        if (res.hasErrors()) {
            DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
        }

        for (DataOutputBI dataOut : res.getDataOutput()) {
            if (dataOut.getFile() != null) {
                ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
            }
        }
    }

    /**
     * Reuses the generation's existing bordero or creates one, then replaces its items with the
     * given list. Each item gets a back-reference to the bordero before saving, and the instance
     * returned by saveOrUpdate replaces the one on the generation.
     */
    private void gerarBorderoTitulos(List<ItemBorderoCobranca> itensBordero, GeracaoFaturamento vo) throws ExceptionService, ExceptionDatabase {
        CoreRequestContext requestContext = new CoreRequestContext();

        if (vo.getBorderoTitulo() == null) {
            vo.setBorderoTitulo(new BorderoTitulos());
        }
        vo.getBorderoTitulo().setCarteiraCobranca(vo.getCarteiraCobranca());

        vo.getBorderoTitulo().setCarteiraOrigem(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 1));

        vo.getBorderoTitulo().setDataBordero(new Date());
        vo.getBorderoTitulo().setDataCadastro(new Date());
        vo.getBorderoTitulo().setEmpresa(StaticObjects.getLogedEmpresa());
        vo.getBorderoTitulo().setItemBorderoCobranca(itensBordero);
        for (ItemBorderoCobranca i : itensBordero) {
            i.setBorderoCobranca(vo.getBorderoTitulo());
        }
        vo.setBorderoTitulo((BorderoTitulos) DAOFactory.getInstance().getBorderoTitulosDAO().saveOrUpdate(vo.getBorderoTitulo()));
    }

    /**
     * Re-reads the generation by identifier so the collections reflect what was stored, then
     * requires each invoice's nrCtes and nrRps to equal its linked CT-e and RPS counts. For
     * example, nrCtes 5 with 4 linked CT-es throws, naming that invoice's identifier.
     */
    private void validarFatura(Object currentObject) throws ExceptionService {
        GeracaoFaturamento g = (GeracaoFaturamento) currentObject;
        g = (GeracaoFaturamento) simpleFindByPrimaryKey(DAOFactory.getInstance().getGeracaoFaturamentoDAO(), g.getIdentificador());

        for (TipoOperacaoGeracaoFaturamento to : g.getTipoOperacaoGeracaoFatur()) {

            for (FaturaCte f : to.getFaturaCte()) {

                if (!f.getNrCtes().equals(f.getCte().size())) {
                    throw new ExceptionService("O numero de CTes não confere com o carregado inicialmente. Fatura: " + f.getIdentificador() + ". Entrar em contato com o suporte.");
                }
                if (!f.getNrRps().equals(f.getRps().size())) {
                    throw new ExceptionService("O numero de RPS não confere com o carregado inicialmente. Fatura: " + f.getIdentificador() + ". Entrar em contato com o suporte.");
                }
            }
        }
    }

    /**
     * Each invoice must have at least one title, because only the first is read (get(0) fails on
     * an empty list). That title is captured before the invoice's CT-e and RPS links are deleted,
     * and its boletos are deleted afterwards. The generation itself is deleted last, and the
     * method always returns null.
     */
    public GeracaoFaturamento deletarFatura(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        GeracaoFaturamento vo = (GeracaoFaturamento) r.getAttribute("vo");

        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                Titulo titulo = f.getTitulos().get(0);

                DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCte(f);

                DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCteRps(f);

                for (BoletoTitulo b : titulo.getBoletoTitulo()) {
                    CoreDAOFactory.getInstance().getDAOBoletoTitulo().deletarTituloBoleto(b);
                }
            }
        }

        DAOFactory.getInstance().getGeracaoFaturamentoDAO().delete(vo);
        return null;
    }

    /**
     * An invoice without an identifier was never saved, so there is nothing to delete and the call
     * does nothing.
     */
    public GeracaoFaturamento desacoplarFaturaCte(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        FaturaCte f = (FaturaCte) r.getAttribute("vo");

        if (f.getIdentificador() != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCte(f);
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCteRps(f);
        }
        return null;
    }

    /**
     * The "cte" and "rps" attributes are each optional, so either or both may be absent and only
     * the present ones are unlinked.
     */
    public GeracaoFaturamento desacoplarCteFatura(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Cte f = (Cte) r.getAttribute("cte");

        if (f != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarCteFatura(f);
        }

        Rps rps = (Rps) r.getAttribute("rps");
        if (rps != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarRpsFatura(rps);
        }
        return null;
    }

    /**
     * Each row from the two queries is an Object[] holding the person at index 0 and a due-day
     * offset at index 1. CT-e rows come first and only the first row per person is kept, so rows
     * (P1,10), (P1,15), (P2,null) give P1 10 days and P2 0 days. Invoices follow HashMap key
     * order, not query order.
     */
    public List<FaturaCte> gerarFatura(final CoreRequestContext r) throws ExceptionService {

        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Date dateCalcVenc = (Date) r.getAttribute("dateCalcVenc");
        ClassificacaoClientes classificacaoCliente = (ClassificacaoClientes) r.getAttribute("classificacaoCliente");
        TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) r.getAttribute("tipoOperacaoGeracaoFatur");
        Short gerarTipoOperUnificado = (Short) r.getAttribute("gerarTipoOperUnificado");

        List pessoasTomadorasCte = DAOFactory.getInstance().getCteDAO().getPessoasTomadorasCte(classificacaoCliente, dataIn, dataFim, ti, gerarTipoOperUnificado);
        pessoasTomadorasCte.addAll(DAOFactory.getInstance().getRpsDAO().getPessoasTomadorasRps(dataIn, dataFim, ti, gerarTipoOperUnificado));

        HashMap base = new HashMap();

        for (Object o : pessoasTomadorasCte) {

            Object[] ob = (Object[]) o;

            if (!base.containsKey(ob[0])) {
                base.put(ob[0], ob[1]);
            }
        }

        Set keys = base.keySet();
        List fat = new ArrayList();

        for (Object o : keys) {
            Pessoa p = (Pessoa) o;
            Integer numDiasVenc = (Integer) base.get(o);
            numDiasVenc = numDiasVenc == null ? 0 : numDiasVenc;
            fat.add(criarFaturaPessoa(classificacaoCliente, dataIn, dataFim, p, numDiasVenc, dateCalcVenc, ti, gerarTipoOperUnificado));
        }
        return fat;
    }

    /**
     * Totals start at 0.0 and the lists start empty so that atualizarFatura and atualizarFaturaRps
     * can add to them directly.
     */
    private FaturaCte criarFatura(Pessoa p, int numDiasVenc, Date dataVenc, TipoOperacaoGeracaoFaturamento ti) {
        FaturaCte f = new FaturaCte();
        f.setPessoa(p);
        f.setDataVencimento(calcularDataVencimento(dataVenc, numDiasVenc));
        f.setValorPrestacao(0.0);
        f.setValorReceber(0.0);
        f.setBaseCalcIcms(0.0);
        f.setVrIcms(0.0);
        f.setTipoOperacaoGeracaoFatur(ti);
        f.setCte(new ArrayList<Cte>());
        f.setRps(new ArrayList<Rps>());
        return f;
    }

    /**
     * Adds the CT-e's tax-record amounts to the four totals and keeps nrCtes equal to the list
     * size, the figure that validarFatura later compares.
     */
    private void atualizarFatura(FaturaCte f, Cte c) {
        f.setValorPrestacao(f.getValorPrestacao() + c.getCteVlrImpostos().getVrPrestacao());
        f.setValorReceber(f.getValorReceber() + c.getCteVlrImpostos().getVrReceber());
        f.setBaseCalcIcms(f.getBaseCalcIcms() + c.getCteVlrImpostos().getBaseCalcIcms());
        f.setVrIcms(f.getVrIcms() + c.getCteVlrImpostos().getVrIcms());
        f.getCte().add(c);
        f.setNrCtes(f.getCte().size());
    }

    /**
     * Adds whole days with calendar rollover, so day 28 of a 31-day month plus 5 days gives day 2
     * of the following month; zero days returns the same instant.
     */
    private Date calcularDataVencimento(Date dataVenc, int numDiasVencimento) {
        GregorianCalendar data = new GregorianCalendar();
        data.setTime(dataVenc);
        data.add(GregorianCalendar.DATE, numDiasVencimento);
        return data.getTime();
    }

    /**
     * An RPS adds its service value to the prestação total and its net NFS-e value to the
     * receivable total, but contributes nothing to ICMS. Unlike the CT-e path, it also sets the
     * RPS's back-reference to the invoice.
     */
    private void atualizarFaturaRps(FaturaCte f, Rps r) {
        f.setValorPrestacao(f.getValorPrestacao() + r.getValorServico());
        f.setValorReceber(f.getValorReceber() + r.getValorLiquidoNfse());
        r.setFaturaCte(f);
        f.getRps().add(r);
        f.setNrRps(f.getRps().size());
    }

    /**
     * Requires a "cliente" attribute whose billing data and payment condition are set. The
     * due-date offset is taken from the number of installments of that payment condition.
     */
    public FaturaCte gerarFaturaClienteTomador(final CoreRequestContext r) {

        ClassificacaoClientes classificacaoCliente = (ClassificacaoClientes) r.getAttribute("classificacaoCliente");
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Date dateCalcVenc = (Date) r.getAttribute("dateCalcVenc");
        Cliente c = (Cliente) r.getAttribute("cliente");
        TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) r.getAttribute("tipoOperacaoGeracaoFatur");
        Short gerarTipoOperUnificado = (Short) r.getAttribute("gerarTipoOperUnificado");
        return criarFaturaPessoa(classificacaoCliente, dataIn, dataFim, c.getPessoa(), c.getFaturamento().getCondicaoPagamento().getNumeroParcelas(), dateCalcVenc, ti, gerarTipoOperUnificado);
    }

    /**
     * Documents are evicted right after loading so that Hibernate does not flush the changes made
     * to them here, such as the RPS invoice reference. Those links are written later by
     * salvarFatura.
     */
    private FaturaCte criarFaturaPessoa(ClassificacaoClientes classificacaoClientes, Date dataIn, Date dataFim, Pessoa p, Integer numDiasVenc, Date dataVenc, TipoOperacaoGeracaoFaturamento ti, Short gerarTipoOperUnificado) {
        FaturaCte f = criarFatura(p, numDiasVenc, dataVenc, ti);

        List ctes = DAOFactory.getInstance().getCteDAO().buscarCtes(classificacaoClientes, dataIn, dataFim, ti, p, gerarTipoOperUnificado);

        for (Object ob : ctes) {
            Cte c = (Cte) ob;
            CoreBdUtil.getInstance().getSession().evict(c);
            atualizarFatura(f, c);
        }

        List rps = DAOFactory.getInstance().getRpsDAO().buscarRps(dataIn, dataFim, ti, p, gerarTipoOperUnificado);

        for (Object obj : rps) {
            Rps rp = (Rps) obj;
            CoreBdUtil.getInstance().getSession().evict(rp);
            atualizarFaturaRps(f, rp);
        }
        // The invoice value is receivable minus discount plus surcharge, so 1000 receivable with
        // 50 discount and 20 surcharge gives 970.
        f.setVlrFatura(f.getValorReceber() - f.getVlrDesconto() + f.getVlrAcrescimo());

        return f;
    }

    /**
     * The bordero is saved first so that the managed instance returned by the DAO is the one
     * attached to the generation when the generation is saved.
     */
    public void salvarBordero(final CoreRequestContext r) throws ExceptionDatabase {

        BorderoTitulos borderoTitulos = (BorderoTitulos) r.getAttribute("borderoTitulos");
        GeracaoFaturamento geracaoFaturamento = (GeracaoFaturamento) r.getAttribute("geracaoFaturamento");
        borderoTitulos = (BorderoTitulos) DAOFactory.getInstance().getBorderoTitulosDAO().saveOrUpdate(borderoTitulos);
        geracaoFaturamento.setBorderoTitulo(borderoTitulos);
        DAOFactory.getInstance().getGeracaoFaturamentoDAO().saveOrUpdate(geracaoFaturamento);

    }

    public GeracaoFaturamento getGeracaoFaturamentoComCTe(CoreRequestContext request) throws ExceptionService {
        Cte cte = (Cte) request.getAttribute("cte");
        return DAOFactory.getInstance().getGeracaoFaturamentoDAO().getGeracaoFaturamentoComCTe(cte);
    }

    /**
     * Performs the same detaching as salvarFatura for "listCte" and "listRps" (both must be
     * non-null), then saves only the given invoice. It posts no accounting batch, issues no
     * boletos, skips the count check and always returns null.
     */
    public GeracaoFaturamento desacoplarSalvarCteFatura(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        //Desaclopar CTE da fatura
        List<Cte> listCte = (List<Cte>) r.getAttribute("listCte");
        for (Cte cte : listCte) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarCteFatura(cte);
        }
        //Desacoplar RPS da fatura
        List<Rps> listRps = (List<Rps>) r.getAttribute("listRps");
        for (Rps rps : listRps) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarRpsFatura(rps);
        }
        //salvar FaturaCte
        FaturaCte faturaCte = (FaturaCte) r.getAttribute("faturaCte");
        DAOFactory.getInstance().getFaturaCteDAO().saveOrUpdate(faturaCte);
        return null;
    }
}
